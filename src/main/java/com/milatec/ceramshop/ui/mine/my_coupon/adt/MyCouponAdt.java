/*
 * Renders each MyCouponBean into a listitem_my_coupon row. The row's selected state follows the
 * coupon's usability, and the row shows the face value as money text, the name, the use condition
 * and the validity range.
 */
package com.milatec.ceramshop.ui.mine.my_coupon.adt;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.MyCouponBean;
import com.milatec.ceramshop.utils.ResourceUtils;

import java.util.List;

/**
 * Description：我的优惠券适配器
 */
public class MyCouponAdt extends BaseQuickAdapter<MyCouponBean, BaseViewHolder> {
    public MyCouponAdt(List<MyCouponBean> data) {
        super(R.layout.listitem_my_coupon, data);
    }

    @Override
    protected void convert( BaseViewHolder holder,MyCouponBean item) {
        // Rows are selected only for usable coupons; the unavailable ones that MyCouponAty marks
        // as not usable render unselected.
        holder.itemView.setSelected(item.isUsable());
        String faceValue = item.getFace_value();
        // A null or empty face value falls back to "0.00" before being formatted into the
        // str_money string.
        String sum = TextUtils.isEmpty(faceValue) ? "0.00" : faceValue;
        // The validity text joins the effective and invalid dates with "-".
        holder.setText(R.id.my_coupon_tv_sum, String.format(ResourceUtils.getString(mContext, R.string.str_money), sum))
                .setText(R.id.my_coupon_tv_title, item.getCoupon_name())
                .setText(R.id.my_coupon_tv_limit, item.getCoupon_condition())
                .setText(R.id.my_coupon_tv_indate, item.getEffective_date() + "-" + item.getInvalid_date());
    }
}
