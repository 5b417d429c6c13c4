/*
 * Binds one shop's section of the order-confirmation list: shop name, shipping fee, level
 * discount, subtotal, coupon line, an editable remark, and a nested list of that shop's goods
 * drawn by OrderCommodityAdt. Clicks on the shop name and coupon views go out through the
 * adapter's child-click listener, so the hosting screen decides what they do. Remarks typed by the
 * user are written straight back into the row's ShopInfoBean, so reading the beans afterwards
 * yields what was typed.
 */
package com.milatec.ceramshop.ui.confirm_order.adt;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.flow.ConfirmOrderBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.utils.ResourceUtils;

import java.util.List;

/**
 * 描述：确认订单数据适配器
 */
public class ConfirmOrderAdt extends BaseQuickAdapter<ConfirmOrderBean.ShopListBean, BaseViewHolder> {
    public ConfirmOrderAdt(@Nullable List<ConfirmOrderBean.ShopListBean> data) {
        // Every row inflates listitem_confirm_order; the list passed in may be null.
        super(R.layout.listitem_confirm_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderBean.ShopListBean item) {
        ConfirmOrderBean.ShopListBean.ShopInfoBean shopInfo = item.getShop_info();
        EditText remarkEdt = helper.getView(R.id.confirm_order_edt_remark);
        Object oldWatcher = remarkEdt.getTag(R.id.confirm_order_edt_remark);
        if (oldWatcher instanceof TextWatcher) {
            remarkEdt.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The shipping fee is always shown as zero formatted through str_money, and the
        // level-discount group is kept visible (setGone false) whatever the discount value is.
        helper.addOnClickListener(R.id.confirm_order_tv_shop_name, R.id.confirm_order_tv_coupon)
                .setText(R.id.confirm_order_tv_shop_name, shopInfo.getShop_name())
                .setText(R.id.confirm_order_tv_shipping_fee, String.format(getStr(R.string.str_money), "0.00"))
                .setText(R.id.confirm_order_tv_level_discount, shopInfo.getDiscount())
                .setText(R.id.confirm_order_tv_subtotal, String.format(getStr(R.string.str_money), checkStr(shopInfo.getShop_pay_amounts(), "0.00")))
                .setText(R.id.confirm_order_edt_remark, shopInfo.getShop_remark())
                .setGone(R.id.confirm_order_group_level_discount, false);
        TextView couponTv = helper.getView(R.id.confirm_order_tv_coupon_info);
        // A non-empty m_cpn_id means a coupon is chosen, so its amount is shown. Otherwise the
        // text is set to "" so the hint shows the usable coupon count instead; for example,
        // can_use_coupon "3" is passed into str_coupon_number. Clearing the text matters because
        // recycled rows keep their old text.
        if (!TextUtils.isEmpty(shopInfo.getM_cpn_id())) {
            couponTv.setText(String.format(getStr(R.string.str_discount), checkStr(shopInfo.getCoupon_amounts(), "0.00")));
        } else {
            couponTv.setText("");
        }
        couponTv.setHint(String.format(getStr(R.string.str_coupon_number), checkStr(shopInfo.getCan_use_coupon(), "0")));

        // Each bind builds a fresh OrderCommodityAdt over this shop's goods list.
        commodityList(helper.getView(R.id.confirm_order_rv_commodity), item.getGoods_list());

        // The watcher captures this row's shopInfo and stores the trimmed text, so a remark made
        // only of spaces is stored as empty.
        TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                shopInfo.setShop_remark(remarkEdt.getText().toString().trim());
            }
        };
        remarkEdt.addTextChangedListener(remarkWatcher);
        remarkEdt.setTag(R.id.confirm_order_edt_remark, remarkWatcher);
    }

    /**
     * 商品列表
     */
    private void commodityList(RecyclerView rv, List<ConfirmOrderBean.ShopListBean.GoodsListBean> data) {
        // The layout manager and the divider are added only when absent, so a recycled
        // RecyclerView does not stack a second divider on each bind.
        if (rv == null) {
            return;
        }
        if (rv.getLayoutManager() == null) {
            rv.setLayoutManager(new LinearLayoutManager(mContext));
        }
        if (rv.getItemDecorationCount() == 0) {
            DpLinearLayoutDecoration decoration = new DpLinearLayoutDecoration(mContext, LinearLayoutManager.VERTICAL, 1);
            decoration.setButtcockLine(true);
            rv.addItemDecoration(decoration);
        }
        rv.setAdapter(new OrderCommodityAdt(data));
    }

    /**
     * Returns def when str is null, empty or only whitespace, for example " " gives "0.00";
     * otherwise it returns str untrimmed.
     */
    private String checkStr(String str, String def) {
        return null == str || TextUtils.isEmpty(str.trim()) ? def : str;
    }

    /**
     * Resolves the string against mContext, the adapter's context.
     */
    private String getStr(@StringRes int strId) {
        return ResourceUtils.getString(mContext, strId);
    }
}
