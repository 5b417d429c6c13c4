/*
 * Fills each listitem_commodity_manage row from a ListCommodityBean: the selected state, the cover
 * image, the name, the code and a price built from HTML. Clicks on the select icon go to the
 * adapter's child-click listener, so selection is toggled outside this class.
 */
package com.milatec.ceramshop.ui.mine.commodity_manage.adt;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.text.HtmlCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.ListCommodityBean;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class CommodityManageAdt extends BaseQuickAdapter<ListCommodityBean, BaseViewHolder> {

    public CommodityManageAdt(List<ListCommodityBean> data) {
        super(R.layout.listitem_commodity_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListCommodityBean item) {
        // This must be set on every bind because row holders are recycled; a row would otherwise
        // keep the selected state of an earlier item.
        helper.itemView.setSelected(item.isSelected());

        ImageLoader.loadUrl2Image(item.getCover_path(), helper.getView(R.id.cart_iv_cover), R.drawable.img_default);

        // addOnClickListener forwards taps on cart_iv_select to the adapter's item-child click
        // listener instead of handling them here.
        helper
                .addOnClickListener(R.id.cart_iv_select)
                .setText(R.id.name_tv, item.getGoods_name())
                .setText(R.id.code_tv, formatStr(getStr(R.string.str_commodity_code), !TextUtils.isEmpty(item.getGoods_sn()) ? item.getGoods_sn() : ""))
                .setText(R.id.price_tv, tradePrice(item.getPrice()))
        ;
    }

    /**
     * A missing or empty price is shown as "0.00". The format then receives, in order, the fixed
     * int, the resolved money colour and the price. The placeholders in the resource decide how
     * these appear, and the result is parsed as HTML.
     */
    private CharSequence tradePrice(String price) {
        if (TextUtils.isEmpty(price)) {
            price = "0.00";
        }
        return formHtml(
                formatStr(getStr(R.string.str_trade_price_value),
                        3355443, getColor(R.color.clr_default_money),
                        price
                ));
    }

    /**
     * 获取资源文件中的字符串
     *
     * @param resId 字符串资源ID
     */
    private String getStr(int resId) {
        return mContext.getResources().getString(resId);
    }

    /**
     * 获取资源文件中的颜色
     *
     * @param colorResId 颜色资源ID
     */
    @SuppressLint("ResourceType")
    @ColorInt
    private int getColor(@ColorRes int colorResId) {
        // On API 23 and later the theme-aware overload is used; older versions fall back to the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return mContext.getResources().getColor(colorResId, mContext.getTheme());
        } else {
            return mContext.getResources().getColor(colorResId);
        }
    }

    /**
     * 格式化字符串
     *
     * @param strId    格式字符串
     * @param formArgs 字符串内占位符
     * @return 格式化后完整字符，即 format() 方法
     */
    public String formatStr(String strId, Object... formArgs) {
        // strId is the format text itself, not a resource id. A placeholder that does not match
        // its argument makes String.format throw an IllegalFormatException.
        return String.format(strId, formArgs);
    }

    /**
     * 获取Html样式CharSequence
     *
     * @param htmlStr html字符串
     */
    public CharSequence formHtml(String htmlStr) {
        // FROM_HTML_OPTION_USE_CSS_COLORS makes named colours in the HTML resolve to their CSS
        // values.
        return HtmlCompat.fromHtml(htmlStr, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS);
    }

}
