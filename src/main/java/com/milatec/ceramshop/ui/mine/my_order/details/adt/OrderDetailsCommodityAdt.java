/*
 * Binds each ordered commodity to one list row. It loads the cover image, fills the name, spec,
 * price and quantity text, and hides the evaluate button while still registering it for child
 * clicks. The private helpers feed that step: checkStr substitutes a default for blank values,
 * getStr reads a string template, format fills it, and fromHtml turns the filled price template
 * into styled text.
 */
package com.milatec.ceramshop.ui.mine.my_order.details.adt;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.text.HtmlCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.order_info.OrderCommodityBean;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

/**
 * Describe 详情页商品数据适配器
 */
public class OrderDetailsCommodityAdt extends BaseQuickAdapter<OrderCommodityBean, BaseViewHolder> {

    public OrderDetailsCommodityAdt(@Nullable List<OrderCommodityBean> data) {
        // Every row uses the same item layout; the list may be null, as its annotation allows.
        super(R.layout.listitem_order_details_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderCommodityBean item) {
        ImageLoader.loadUrl2Image(item.getCover_path(), (ImageView) holder.getView(R.id.my_order_iv_cover), R.drawable.img_default);

        // setGone with false hides the evaluate button, so its registered click can't fire from
        // this list. A blank price falls back to "0.00" and a blank quantity to "0" before the
        // templates are filled.
        holder.addOnClickListener(R.id.my_order_tv_evaluate)
                .setText(R.id.my_order_tv_commodity_name, item.getGoods_name())
                .setText(R.id.my_order_tv_specification, item.getGoods_attr_desc())
                .setText(R.id.my_order_tv_price, fromHtml(format(getStr(R.string.str_money_big), checkStr(item.getPrice(), "0.00"))))
                .setText(R.id.my_order_tv_number, format(getStr(R.string.str_number_have_hint), checkStr(item.getQuantity(), "0")))
                .setGone(R.id.my_order_tv_evaluate, false);
    }

    /**
     * 获取资源文字
     *
     * @param strResId Id
     * @return 文字
     */
    private String getStr(@StringRes int strResId) {
        return ResourceUtils.getString(mContext, strResId);
    }

    /**
     * 格式化字符串
     *
     * @param format 格式化模板
     * @param args   需要填充的字段
     * @return 格式化后的字符串
     */
    private String format(String format, Object... args) {
        // An empty or null template yields "", so String.format never runs on it.
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        return String.format(format, args);
    }

    /**
     * 格式化html文本
     * 解析成带有格式的数据<br />
     * eg:<br />
     * <pre>{@code
     *      String str = "<span>测试数据</span>";
     *      textView.setText(fromHtml(str));
     * }</pre>
     *
     * @param html 源字符串
     * @return 格式化的字符串
     */
    private CharSequence fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS);
    }

    /**
     * check数据
     *
     * @param s          原始数据
     * @param defaultStr 默认数据
     * @return 数据
     */
    private String checkStr(String s, String defaultStr) {
        // Whitespace-only input counts as blank, so "  " becomes the default, while " 5 " is
        // returned untrimmed.
        return s == null || TextUtils.isEmpty(s.trim()) ? defaultStr : s;
    }
}
