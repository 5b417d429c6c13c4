/*
 * Binds each cart item to one of two layouts chosen by its item type: type 1 shows the quantity as
 * formatted text, type 16 shows the bare number with clickable minus and plus. Both layouts share
 * the selected state on the item view, cover image with a placeholder, seckill tag, name,
 * specification and an HTML-formatted price.
 */
package com.milatec.ceramshop.ui.cart.adt;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.text.HtmlCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.cart.CartListBean;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class CartCommodityAdt extends BaseMultiItemQuickAdapter<CartListBean.ListBean.GoodsListBean, BaseViewHolder> {

    public CartCommodityAdt(List<CartListBean.ListBean.GoodsListBean> data) {
        super(data);
        // These type values must match those CartPresenterImpl.checkCartList stamps on the beans.
        addItemType(1, R.layout.listitem_cart_commodity_default);
        addItemType(16, R.layout.listitem_cart_commodity_edit);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartListBean.ListBean.GoodsListBean item) {
        helper.itemView.setSelected(item.isSelected());
        ImageLoader.loadUrl2Image(item.getCover_path(),
                (ImageView) helper.getView(R.id.cart_iv_cover),
                R.drawable.img_default);

        // A blank price shows as "0.00"; the formatted string is parsed as HTML with CSS colours.
        String price = String.format(getStr(R.string.str_money_big), checkStr(item.getCart_price(), "0.00"));
        // setGone shows the seckill tag only when is_seckill is "1" and hides it otherwise.
        helper.addOnClickListener(R.id.cart_iv_select)
                .setGone(R.id.cart_iv_seckill_tag, "1".equals(item.getIs_seckill()))
                .setText(R.id.cart_tv_name, item.getGoods_name())
                .setText(R.id.cart_tv_specification, item.getGoods_attr_desc())
                .setText(R.id.cart_tv_price, HtmlCompat.fromHtml(price, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS));
        String number = checkStr(item.getQuantity(), "0");
        // Any other item type leaves the number view untouched.
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.cart_tv_number, String.format(getStr(R.string.str_number), number));
                break;
            case 16:
                helper.addOnClickListener(R.id.cart_tv_minus, R.id.cart_tv_add)
                        .setText(R.id.cart_tv_number, number);
                break;
        }
    }

    private String checkStr(String str, String defaultStr) {
        // Whitespace-only counts as missing, but a valid value is returned untrimmed.
        return (str == null || TextUtils.isEmpty(str.trim())) ? defaultStr : str;
    }

    private String getStr(int resId) {
        return ResourceUtils.getString(mContext, resId);
    }
}
