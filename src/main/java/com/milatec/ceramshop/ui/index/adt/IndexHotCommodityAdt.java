/*
 * Binds each hot-sale commodity to a listitem_commodity row: cover image, name, HTML-styled trade
 * and market prices, commodity code, sales count and shop name. Blank price, market price or sales
 * strings fall back to "0.00" or "0" through checkStr. The shop name is the only view given a
 * child click listener. The sales, raw-price and freight views are set gone, so they stay hidden
 * even though text is set on two of them.
 */
package com.milatec.ceramshop.ui.index.adt;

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

public class IndexHotCommodityAdt extends BaseQuickAdapter<ListCommodityBean, BaseViewHolder> {
    public IndexHotCommodityAdt(List<ListCommodityBean> data) {
        super(R.layout.listitem_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListCommodityBean item) {
        // img_default is the placeholder while the cover loads.
        ImageLoader.loadUrl2Image(item.getCover_path(), (ImageView) helper.getView(R.id.commodity_iv_cover), R.drawable.img_default);
        // The trade price template takes three arguments: a fixed colour int, the money colour
        // resource and the price, which defaults to "0.00" when blank.
        String price = item.getPrice();
        // 6710886 = 0x666666
        String mTradePrice = String.format(ResourceUtils.getString(mContext, R.string.str_trade_price_value),
                6710886,
                ResourceUtils.getColor(mContext, R.color.clr_default_money), checkStr(price, "0.00"));
        String market_price = item.getMarket_price();
        String mRawPrice = String.format(ResourceUtils.getString(mContext, R.string.str_raw_price), checkStr(market_price, "0.00"));
        String sales = item.getSales();
        String salesVolume = String.format(ResourceUtils.getString(mContext,
                R.string.str_sales_volume_value), checkStr(sales, "0"));
        // Only the shop name registers a child click, so taps on it reach the adapter's
        // child-click callback instead of the row click.
        helper.addOnClickListener(R.id.commodity_tv_shop)
                .setText(R.id.commodity_tv_name, item.getGoods_name())
                .setText(R.id.commodity_tv_price, HtmlCompat.fromHtml(mTradePrice, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS))
                .setText(R.id.commodity_tv_raw_price, HtmlCompat.fromHtml(mRawPrice, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS))
                .setText(R.id.commodity_tv_code, String.format(ResourceUtils.getString(mContext, R.string.str_commodity_code), item.getGoods_sn()))
                .setText(R.id.commodity_tv_sales, salesVolume)
                .setText(R.id.commodity_tv_shop, item.getShop_name())
                .setGone(R.id.commodity_tv_sales, false)
                .setGone(R.id.commodity_tv_raw_price, false)
                .setGone(R.id.commodity_tv_freight, false);
    }

    /**
     * Null, empty and whitespace-only values count as missing, e.g. "  " yields defaultStr, while
     * " 12 " is returned untrimmed.
     */
    private String checkStr(String value, String defaultStr) {
        return value == null || TextUtils.isEmpty(value.trim()) ? defaultStr : value;
    }
}
