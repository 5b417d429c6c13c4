/*
 * Draws one goods row inside a shop section of the confirm-order list, reusing the my-order
 * commodity layout for cover image, name, specification text, price and quantity. The price goes
 * through a string resource and HtmlCompat, so markup in str_money_big, including CSS colours,
 * styles the amount.
 */
package com.milatec.ceramshop.ui.confirm_order.adt;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.flow.ConfirmOrderBean;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

/**
 * 描述：确认订单中的商品数据适配器
 */
public class OrderCommodityAdt extends BaseQuickAdapter<ConfirmOrderBean.ShopListBean.GoodsListBean, BaseViewHolder> {
    public OrderCommodityAdt(@Nullable List<ConfirmOrderBean.ShopListBean.GoodsListBean> data) {
        super(R.layout.listitem_my_order_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderBean.ShopListBean.GoodsListBean item) {
        ImageLoader.loadUrl2Image(item.getCover_path(), (ImageView) helper.getView(R.id.my_order_iv_cover), R.drawable.img_default);
        // The quantity is inserted into str_number_have_hint; the price goes through price() for
        // the fallback and HTML styling.
        helper.setText(R.id.my_order_tv_commodity_name, item.getGoods_name())
                .setText(R.id.my_order_tv_specification, item.getGoods_attr_desc())
                .setText(R.id.my_order_tv_price, price(item.getShowPrice()))
                .setText(R.id.my_order_tv_number, String.format(ResourceUtils.getString(mContext, R.string.str_number_have_hint), item.getQuantity()));
    }

    /**
     * A null or empty price falls back to "0.00" before formatting, so the row never shows a blank
     * amount; the formatted text is then parsed as HTML with CSS colour support.
     */
    private CharSequence price(String price) {
        if (TextUtils.isEmpty(price)) {
            price = "0.00";
        }
        String pStr = String.format(ResourceUtils.getString(mContext, R.string.str_money_big), price);
        return HtmlCompat.fromHtml(pStr, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS);
    }
}
