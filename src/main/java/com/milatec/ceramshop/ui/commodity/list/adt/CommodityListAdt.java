/*
 * Binds each ListCommodityBean to a listitem_commodity row. convert loads the cover image and
 * fills the name, code and shop texts. It builds the price, market price and sales strings from
 * format resources, with checkStr supplying a fallback when a value is blank. The two price
 * strings are parsed as HTML with CSS colours enabled, and the shop label is registered as a
 * clickable child view.
 */
package com.milatec.ceramshop.ui.commodity.list.adt;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.text.HtmlCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.ListCommodityBean;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class CommodityListAdt extends BaseQuickAdapter<ListCommodityBean, BaseViewHolder> {
    public CommodityListAdt(List<ListCommodityBean> data) {
        super(R.layout.listitem_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListCommodityBean item) {
        ImageLoader.loadUrl2Image(
                item.getCover_path(),
                (ImageView) helper.getView(R.id.commodity_iv_cover),
                R.drawable.img_default
        );

        String text_price = item.getPrice();
        // The price resource is formatted with three arguments in this order: the literal
        // 0x666666, the money colour read from resources, then the price or "0.00". Its
        // placeholders must accept that order and those types, or String.format throws.
        String content_price = String.format(
                ResourceUtils.getString(mContext, R.string.str_trade_price_value),
                0x666666,
                ResourceUtils.getColor(mContext, R.color.clr_default_money),
                checkStr(text_price, "0.00")
        );
        String text_raw_price = item.getMarket_price();
        // The market price falls back to "0.00" in the same way, and its resource takes a single
        // argument.
        String content_raw_price = String.format(
                ResourceUtils.getString(mContext, R.string.str_raw_price),
                checkStr(text_raw_price, "0.00")
        );
        String text_sale_amount = item.getSales();
        // The sales count falls back to "0" rather than "0.00". This text is set as plain text,
        // not parsed as HTML.
        String content_sale_amount = String.format(
                ResourceUtils.getString(mContext, R.string.str_sales_volume_value),
                checkStr(text_sale_amount, "0")
        );
        helper
                .addOnClickListener(R.id.commodity_tv_shop)
                .setText(R.id.commodity_tv_name, item.getGoods_name())
                .setText(R.id.commodity_tv_price, HtmlCompat.fromHtml(content_price, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS))
                .setText(R.id.commodity_tv_raw_price, HtmlCompat.fromHtml(content_raw_price, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS))
                .setText(R.id.commodity_tv_code, String.format(ResourceUtils.getString(mContext, R.string.str_commodity_code), item.getGoods_sn()))
                .setText(R.id.commodity_tv_sales, content_sale_amount)
                .setText(R.id.commodity_tv_shop, item.getShop_name())
                .setGone(R.id.commodity_tv_sales, false)
                .setGone(R.id.commodity_tv_raw_price, false)
                .setGone(R.id.commodity_tv_freight, false);
    }

    /**
     * Returns _default when _str is null or only whitespace, e.g. "  " gives "0.00".
     */
    private String checkStr(String _str, String _default) {
        // The null test must come first, because calling trim on null would throw.
        if (null == _str || TextUtils.isEmpty(_str.trim())) {
            return _default;
        }
        return _str;
    }
}
