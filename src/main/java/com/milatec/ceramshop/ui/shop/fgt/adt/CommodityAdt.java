/*
 * Binds each commodity bean to one list row by loading its cover image and filling in the name,
 * goods code, trade price, market price, sales volume and shop name from localized format strings.
 * Blank price and sales fields are replaced by defaults through checkStr before formatting. The
 * price strings are parsed as HTML, with CSS colours enabled, so the formatted markup can colour
 * the text.
 */
package com.milatec.ceramshop.ui.shop.fgt.adt;

import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.ListCommodityBean;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class CommodityAdt extends BaseQuickAdapter<ListCommodityBean, BaseViewHolder> {
    public CommodityAdt(List<ListCommodityBean> data) {
        super(R.layout.listitem_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListCommodityBean item) {
        ImageLoader.loadUrl2Image(item.getCover_path(), helper.getView(R.id.commodity_iv_cover), R.drawable.img_default);
        String tradePrice = checkStr(item.getPrice(), "0.00");
        // The trade price format receives three arguments in this order: the fixed value 0x666666,
        // the money colour read from resources, then the price text, for example "12.50", or
        // "0.00" when the price is blank.
        tradePrice = String.format(ResourceUtils.getString(mContext, R.string.str_trade_price_value), 0x666666, ResourceUtils.getColor(mContext, R.color.clr_default_money), tradePrice);
        String rawPrice = checkStr(item.getMarket_price(), "0.00");
        rawPrice = String.format(ResourceUtils.getString(mContext, R.string.str_raw_price), rawPrice);
        String sales = checkStr(item.getSales(), "0");
        sales = String.format(ResourceUtils.getString(mContext, R.string.str_sales_volume_value), sales);
        // Taps on the shop view reach the adapter's child-click listener. Passing false to setGone
        // sets a view to GONE, so the shop name, sales, raw price and freight views stay hidden
        // even though their text is set here.
        helper.addOnClickListener(R.id.commodity_tv_shop)
                .setText(R.id.commodity_tv_name, item.getGoods_name())
                .setText(R.id.commodity_tv_price, HtmlCompat.fromHtml(tradePrice, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS))
                .setText(R.id.commodity_tv_raw_price, HtmlCompat.fromHtml(rawPrice, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS))
                .setText(R.id.commodity_tv_code, String.format(ResourceUtils.getString(mContext, R.string.str_commodity_code), item.getGoods_sn()))
                .setText(R.id.commodity_tv_sales, sales)
                .setText(R.id.commodity_tv_shop, item.getShop_name())
                .setGone(R.id.commodity_tv_shop, false)
                .setGone(R.id.commodity_tv_sales, false)
                .setGone(R.id.commodity_tv_raw_price, false)
                .setGone(R.id.commodity_tv_freight, false)
        ;
    }

    /**
     * Returns def when str is null, empty or only whitespace, and otherwise returns str untrimmed;
     * for example "  " gives "0.00" and " 12 " stays " 12 ".
     */
    private String checkStr(String str, String def) {
        if (null == str || TextUtils.isEmpty(str.trim())) return def;
        return str;
    }
}
