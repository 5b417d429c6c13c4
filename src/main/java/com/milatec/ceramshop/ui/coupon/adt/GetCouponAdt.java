/*
 * Binds each coupon-center entry to a listitem_get_coupon row, with the amount, name, condition
 * and validity range filled in by convert. It registers get_coupon_tv_get as a child-click view,
 * so taps on that button reach the hosting screen's item-child listener instead of the row click.
 */
package com.milatec.ceramshop.ui.coupon.adt;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.index.CouponCenterBean;
import com.milatec.ceramshop.utils.ResourceUtils;

import java.util.List;

public class GetCouponAdt extends BaseQuickAdapter<CouponCenterBean.ListBean, BaseViewHolder> {

    public GetCouponAdt(List<CouponCenterBean.ListBean> data) {
        super(R.layout.listitem_get_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponCenterBean.ListBean item) {
        // An empty or null face value falls back to "0.00" before it goes into the str_money
        // format, so the amount never formats an empty value.
        String faceValue = item.getFace_value();
        if (TextUtils.isEmpty(faceValue)) {
            faceValue = "0.00";
        }
        // The get button's selected state follows is_receive: "1" leaves it unselected, while "0"
        // or null selects it.
        helper
                .addOnClickListener(R.id.get_coupon_tv_get)
                .setText(R.id.get_coupon_tv_sum, String.format(ResourceUtils.getString(mContext, R.string.str_money), faceValue))
                .setText(R.id.get_coupon_tv_name, item.getName())
                .setText(R.id.get_coupon_tv_astrict, item.getCoupon_condition())
                .setText(R.id.get_coupon_tv_time, item.getEffective_date() + "-" + item.getInvalid_date());
        // GetCouponAty claims only through a selected button: one the member has not received yet
        helper.getView(R.id.get_coupon_tv_get).setSelected(!"1".equals(item.getIs_receive()));
    }
}
