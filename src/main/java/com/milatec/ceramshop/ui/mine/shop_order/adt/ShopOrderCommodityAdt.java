/*
 * Fills each goods row inside an order row with the cover image, name, attribute text, price and
 * quantity. ShopOrderAdt creates one of these adapters per order row and hands it that order's
 * goods list.
 */
package com.milatec.ceramshop.ui.mine.shop_order.adt;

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

public class
ShopOrderCommodityAdt extends BaseQuickAdapter<OrderCommodityBean, BaseViewHolder> {

    public ShopOrderCommodityAdt(@Nullable List<OrderCommodityBean> data) {
        super(R.layout.listitem_my_order_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCommodityBean item) {
        ImageLoader.loadUrl2Image(item.getCover_path(), (ImageView) helper.getView(R.id.my_order_iv_cover), R.drawable.img_default);
        // The price fills str_money_big and is parsed as HTML, defaulting to "0.00" when blank.
        // The quantity fills str_number_have_hint as plain text, defaulting to "0".
        helper.setText(R.id.my_order_tv_commodity_name, item.getGoods_name())
                .setText(R.id.my_order_tv_specification, item.getGoods_attr_desc())
                .setText(R.id.my_order_tv_price, fromHtml(format(getStr(R.string.str_money_big), checkStr(item.getPrice(), "0.00"))))
                .setText(R.id.my_order_tv_number, format(getStr(R.string.str_number_have_hint), checkStr(item.getQuantity(), "0")));
    }

    private String getStr(@StringRes int resId) {
        return ResourceUtils.getString(mContext, resId);
    }

    /**
     * A null or empty pattern returns "" rather than reaching String.format.
     */
    private String format(String format, Object... args) {
        if (TextUtils.isEmpty(format)) return "";
        return String.format(format, args);
    }

    private CharSequence fromHtml(String source) {
        return HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS);
    }

    /**
     * Only the check trims: for example, "  " yields affirm, while " 2 " comes back as " 2 " with
     * its spaces.
     */
    private String checkStr(String validated, String affirm) {
        // Null or blank values fall back to the default.
        return null == validated || TextUtils.isEmpty(validated.trim()) ? affirm : validated;
    }
}
