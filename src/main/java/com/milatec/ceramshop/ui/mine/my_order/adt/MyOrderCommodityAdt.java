/*
 * Fills one goods row inside an order card with the cover image, name, specification, price and
 * quantity. Price and quantity are read from string resources and formatted with their values. A
 * blank value falls back to "0.00" for price and "0" for quantity. The price is also parsed as
 * HTML.
 */
package com.milatec.ceramshop.ui.mine.my_order.adt;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.text.HtmlCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.order_info.OrderCommodityBean;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

/**
 * description ： 我的订单列表 商品
 */
public class MyOrderCommodityAdt extends BaseQuickAdapter<OrderCommodityBean, BaseViewHolder> {

    public MyOrderCommodityAdt(List<OrderCommodityBean> data) {
        super(R.layout.listitem_my_order_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCommodityBean item) {
        // The cover URL goes to ImageLoader along with img_default as its default drawable.
        ImageLoader.loadUrl2Image(item.getCover_path(), (ImageView) helper.getView(R.id.my_order_iv_cover), R.drawable.img_default);
        helper.setText(R.id.my_order_tv_commodity_name, item.getGoods_name())
                .setText(R.id.my_order_tv_specification, item.getGoods_attr_desc())
                .setText(R.id.my_order_tv_price, fromHtml(format(getStr(R.string.str_money_big), checkStr(item.getPrice(), "0.00"))))
                .setText(R.id.my_order_tv_number, format(getStr(R.string.str_number_have_hint), checkStr(item.getQuantity(), "0")));
    }

    private String getStr(int resId) {
        return ResourceUtils.getString(mContext, resId);
    }

    private String format(String format, Object... args) {
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        return String.format(format, args);
    }

    private CharSequence fromHtml(String source) {
        return HtmlCompat.fromHtml(source, 256);
    }

    /**
     * Null, empty or whitespace-only input gives the default; any other input is kept as is,
     * including its spaces.
     */
    private String checkStr(String str, String defaultStr) {
        return str == null || TextUtils.isEmpty(str.trim()) ? defaultStr : str;
    }

}
