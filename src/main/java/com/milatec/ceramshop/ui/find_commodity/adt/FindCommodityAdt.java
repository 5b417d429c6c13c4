/*
 * Binds ListCommodityBean items to the listitem_commodity row layout for a BaseQuickAdapter list.
 * For each row, convert loads the cover image, then builds the price, market price, code and sales
 * texts from format resources and parses the two price texts as HTML with CSS colours. It hides
 * the sales, raw price and freight views, and reports taps on the shop name as item child clicks.
 */
package com.milatec.ceramshop.ui.find_commodity.adt;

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

/**
 * 找货 Adapter
 *
 */

public class FindCommodityAdt extends BaseQuickAdapter<ListCommodityBean, BaseViewHolder> {

    public FindCommodityAdt(List<ListCommodityBean> data) {
        super(R.layout.listitem_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListCommodityBean item) {
        ImageLoader.loadUrl2Image(item.getCover_path(), (ImageView) helper.getView(R.id.commodity_iv_cover), R.drawable.img_default);

        String price = item.getPrice();
        // The trade price template gets three arguments in this order: a literal number, a colour
        // from resources and the price. A blank price is shown as "0.00".
        String tradePriceFormat = String.format(ResourceUtils.getString(mContext, R.string.str_trade_price_value),
                        0x666666,
                        ResourceUtils.getColor(mContext, R.color.clr_default_money),
                    checkStr(price, "0.00"));

        // Market price and sales follow the same blank-to-default rule, with "0" as the default
        // for sales.
        String marketPrice = item.getMarket_price();
        String marketPriceFormat = String.format(ResourceUtils.getString(mContext, R.string.str_raw_price),
                checkStr(marketPrice, "0.00"));

        String sales = item.getSales();
        String salesFormat = String.format(ResourceUtils.getString(mContext, R.string.str_sales_volume_value),
                checkStr(sales, "0"));

        //*******************公共属性设置
        helper.setText(R.id.commodity_tv_name, item.getGoods_name())
                .setText(R.id.commodity_tv_price, HtmlCompat.fromHtml(tradePriceFormat, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS))
                .setText(R.id.commodity_tv_raw_price, HtmlCompat.fromHtml(marketPriceFormat, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS))
                .setText(R.id.commodity_tv_code, String.format(ResourceUtils.getString(mContext, R.string.str_commodity_code), item.getGoods_sn()))
                .setText(R.id.commodity_tv_sales, salesFormat)
                .setText(R.id.commodity_tv_shop, item.getShop_name())
                .setGone(R.id.commodity_tv_sales, false) //暂不设置
                .setGone(R.id.commodity_tv_raw_price, false) //暂且不用了
                .setGone(R.id.commodity_tv_freight, false)//暂且不用设置！！！
                .addOnClickListener(R.id.commodity_tv_shop);
    }

    /**
     * Returns defaultValue for null, empty or whitespace-only input and otherwise the original
     * string untrimmed. For example, "  " becomes "0.00" for a price, while " 12 " stays " 12 ".
     */
    private String checkStr(String str, String defaultValue) {
        return str == null || TextUtils.isEmpty(str.trim()) ? defaultValue : str;
    }
}
