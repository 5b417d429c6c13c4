/*
 * Binds the member's own coupons to listitem_my_coupon rows, with amount, title, condition and
 * validity range filled in by convert. The whole row's selected state is set from isUsable(), so
 * the row layout can style usable and unusable coupons differently.
 */
package com.milatec.ceramshop.ui.coupon.adt;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.MyCouponBean;
import com.milatec.ceramshop.utils.ResourceUtils;

import java.util.List;

public class UseCouponAdt extends BaseQuickAdapter<MyCouponBean, BaseViewHolder> {

    public UseCouponAdt(List<MyCouponBean> data) {
        super(R.layout.listitem_my_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponBean item) {
        helper.itemView.setSelected(item.isUsable());
        // Same fallback as the claim list: an empty or null face value is shown as "0.00" in the
        // str_money format.
        String faceValue = item.getFace_value();
        if (TextUtils.isEmpty(faceValue)) {
            faceValue = "0.00";
        }
        helper.setText(R.id.my_coupon_tv_sum, String.format(ResourceUtils.getString(mContext, R.string.str_money), faceValue))
                .setText(R.id.my_coupon_tv_title, item.getCoupon_name())
                .setText(R.id.my_coupon_tv_limit, item.getCoupon_condition())
                .setText(R.id.my_coupon_tv_indate, item.getEffective_date() + "-" + item.getInvalid_date());
    }
}
