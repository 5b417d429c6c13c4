/*
 * Fills one commodity row layout per collected item with the cover image, name, formatted price,
 * goods code and shop name. It registers the shop label as a clickable child so that the
 * activity's child-click listener can open that shop. The sales, market price and freight views
 * are set to GONE for every row of this list.
 */
package com.milatec.ceramshop.ui.mine.my_collect.adt;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.text.HtmlCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.MyCollGoodsBean;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

/**
 * 描述　我的收藏 适配器
 */

public class MyCollectAdt extends BaseQuickAdapter<MyCollGoodsBean.CollectCommodityBean, BaseViewHolder> {

    public MyCollectAdt(List<MyCollGoodsBean.CollectCommodityBean> data) {
        super(R.layout.listitem_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollGoodsBean.CollectCommodityBean item) {
        // Loads the cover from its URL, with img_default passed as the default drawable.
        ImageLoader.loadUrl2Image(item.getCover_path(), (ImageView) helper.getView(R.id.commodity_iv_cover), R.drawable.img_default);
        String price = item.getPrice();
        // The trade price resource is formatted with two color values and the price, then parsed
        // as HTML with CSS colors enabled so those colors take effect. A missing or blank price
        // shows as 0.00.
        String strPrice = String.format(ResourceUtils.getString(mContext, R.string.str_trade_price_value)
                , 0x666666
                , ResourceUtils.getColor(mContext, R.color.clr_default_money)
                , checkStr(price, "0.00"));

        String tempMarketPrice = item.getMarket_price();
        String strMarketPrice = String.format(ResourceUtils.getString(mContext, R.string.str_raw_price), checkStr(tempMarketPrice, "0.00"));

        String tempSales = item.getSales();
        String strSales = String.format(ResourceUtils.getString(mContext, R.string.str_sales_volume_value), checkStr(tempSales, "0"));
        // addOnClickListener sends taps on the shop label to the activity's onItemChildClick with
        // this row's position.
        helper.addOnClickListener(R.id.commodity_tv_shop)
                .setText(R.id.commodity_tv_name, item.getGoods_name())
                .setText(R.id.commodity_tv_price, HtmlCompat.fromHtml(strPrice, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS))
                .setText(R.id.commodity_tv_raw_price, HtmlCompat.fromHtml(strMarketPrice, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS))
                .setText(R.id.commodity_tv_code, String.format(ResourceUtils.getString(mContext, R.string.str_commodity_code), item.getGoods_sn()))
                .setText(R.id.commodity_tv_sales, strSales)
                .setText(R.id.commodity_tv_shop, item.getShop_name())
                .setGone(R.id.commodity_tv_sales, false)
                .setGone(R.id.commodity_tv_raw_price, false)
                .setGone(R.id.commodity_tv_freight, false)
        ;
    }


    /**
     * Returns defaultStr for null, empty or whitespace-only input and otherwise the original
     * untrimmed string. For example, a price of "  " becomes "0.00", while " 12.5" is returned
     * unchanged.
     */
    private String checkStr(String str, final String defaultStr) {
        return TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim()) ? defaultStr : str;
    }

}
