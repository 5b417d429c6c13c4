/*
 * Binds the order details views into fields of a ShopOrderDetailsAty through Butterknife and wires
 * six of them to its onViewClicked method. The second constructor looks up each view by id in
 * source and stores it in the activity. For each clickable view it also keeps the view in a field
 * here and attaches a debouncing listener. unbind may run once: it clears the activity's fields
 * first and then detaches the six listeners through the kept views.
 */
package com.milatec.ceramshop.ui.mine.shop_order.details;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.view.MeasureWebView;

public class ShopOrderDetailsAty_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses that to refuse a second call.
     */
    private ShopOrderDetailsAty target;

    /**
     * These six hold the views that received click listeners, so unbind can still detach them
     * after the activity's own fields are cleared.
     */
    private View shopNameView;
    private View functionThreeView;
    private View functionTwoView;
    private View functionOneView;
    private View buyerPhoneView;
    private View vendorPhoneView;

    public ShopOrderDetailsAty_ViewBinding(ShopOrderDetailsAty target) {
        // Looks up views under the window's decor view, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can capture it and call into the activity
     * directly.
     */
    public ShopOrderDetailsAty_ViewBinding(final ShopOrderDetailsAty target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException with the quoted description if the id
        // is missing from source or the view has another type.
        target.orderDetailsTvAddressInfo = Utils.findRequiredViewAsType(source, R.id.order_details_tv_address_info, "field 'orderDetailsTvAddressInfo'", TextView.class);
        View view;
        // A clickable view is found first as a plain View and cast separately, so the same
        // instance can be stored in the activity, kept in shopNameView and given a listener. The
        // description names both the field and the method, so a missing view reports both.
        view = Utils.findRequiredView(source, R.id.order_details_tv_shop_name, "field 'orderDetailsTvShopName' and method 'onViewClicked'");
        target.orderDetailsTvShopName = Utils.castView(view, R.id.order_details_tv_shop_name, "field 'orderDetailsTvShopName'", TextView.class);
        shopNameView = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has run
        // the re-enable it posted on the previous click. That state is shared by all such
        // listeners, so a fast second tap on any of these views is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same onViewClicked with itself as v, so any
                // per-view behavior has to be chosen from the view passed in.
                target.onViewClicked(v);
            }
        });
        target.orderDetailsRvCommodity = Utils.findRequiredViewAsType(source, R.id.order_details_rv_commodity, "field 'orderDetailsRvCommodity'", RecyclerView.class);
        target.orderDetailsTvShippingFee = Utils.findRequiredViewAsType(source, R.id.order_details_tv_shipping_fee, "field 'orderDetailsTvShippingFee'", TextView.class);
        target.orderDetailsTvTotal = Utils.findRequiredViewAsType(source, R.id.order_details_tv_total, "field 'orderDetailsTvTotal'", TextView.class);
        target.orderDetailsGroupCouponDiscount = Utils.findRequiredViewAsType(source, R.id.order_details_group_coupon_discount, "field 'orderDetailsGroupCouponDiscount'", Group.class);
        target.orderDetailsTvCouponDiscount = Utils.findRequiredViewAsType(source, R.id.order_details_tv_coupon_discount, "field 'orderDetailsTvCouponDiscount'", TextView.class);
        target.orderDetailsTvAmountPayable = Utils.findRequiredViewAsType(source, R.id.order_details_tv_amount_payable, "field 'orderDetailsTvAmountPayable'", TextView.class);
        target.orderDetailsTvOrderCode = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_code, "field 'orderDetailsTvOrderCode'", TextView.class);
        target.orderDetailsTvTime = Utils.findRequiredViewAsType(source, R.id.order_details_tv_time, "field 'orderDetailsTvTime'", TextView.class);
        target.orderDetailsTvStatus = Utils.findRequiredViewAsType(source, R.id.order_details_tv_status, "field 'orderDetailsTvStatus'", TextView.class);
        target.orderDetailsGroupPaymentWay = Utils.findRequiredViewAsType(source, R.id.order_details_group_payment_way, "field 'orderDetailsGroupPaymentWay'", Group.class);
        target.orderDetailsTvPaymentWay = Utils.findRequiredViewAsType(source, R.id.order_details_tv_payment_way, "field 'orderDetailsTvPaymentWay'", TextView.class);
        target.orderDetailsGroupRefundReason = Utils.findRequiredViewAsType(source, R.id.order_details_group_refund_reason, "field 'orderDetailsGroupRefundReason'", Group.class);
        target.orderDetailsTvRefundReason = Utils.findRequiredViewAsType(source, R.id.order_details_tv_refund_reason, "field 'orderDetailsTvRefundReason'", TextView.class);
        target.orderDetailsGroupRefusalCause = Utils.findRequiredViewAsType(source, R.id.order_details_group_refusal_cause, "field 'orderDetailsGroupRefusalCause'", Group.class);
        target.orderDetailsTvRefusalCause = Utils.findRequiredViewAsType(source, R.id.order_details_tv_refusal_cause, "field 'orderDetailsTvRefusalCause'", TextView.class);
        target.orderDetailsGroupRefundSum = Utils.findRequiredViewAsType(source, R.id.order_details_group_refund_sum, "field 'orderDetailsGroupRefundSum'", Group.class);
        target.orderDetailsTvRefundSum = Utils.findRequiredViewAsType(source, R.id.order_details_tv_refund_sum, "field 'orderDetailsTvRefundSum'", TextView.class);
        target.orderDetailsGroupRefundAccount = Utils.findRequiredViewAsType(source, R.id.order_details_group_refund_account, "field 'orderDetailsGroupRefundAccount'", Group.class);
        target.orderDetailsTvRefundAccount = Utils.findRequiredViewAsType(source, R.id.order_details_tv_refund_account, "field 'orderDetailsTvRefundAccount'", TextView.class);
        target.orderDetailsTvRemarks = Utils.findRequiredViewAsType(source, R.id.order_details_tv_remarks, "field 'orderDetailsTvRemarks'", TextView.class);
        target.orderDetailsGroupConsole = Utils.findRequiredViewAsType(source, R.id.order_details_group_console, "field 'orderDetailsGroupConsole'", Group.class);
        // Function buttons three, two and one follow the same pattern as the shop name view, each
        // with its own kept field and listener.
        view = Utils.findRequiredView(source, R.id.order_details_tv_function_three, "field 'orderDetailsTvFunctionThree' and method 'onViewClicked'");
        target.orderDetailsTvFunctionThree = Utils.castView(view, R.id.order_details_tv_function_three, "field 'orderDetailsTvFunctionThree'", TextView.class);
        functionThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_details_tv_function_two, "field 'orderDetailsTvFunctionTwo' and method 'onViewClicked'");
        target.orderDetailsTvFunctionTwo = Utils.castView(view, R.id.order_details_tv_function_two, "field 'orderDetailsTvFunctionTwo'", TextView.class);
        functionTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_details_tv_function_one, "field 'orderDetailsTvFunctionOne' and method 'onViewClicked'");
        target.orderDetailsTvFunctionOne = Utils.castView(view, R.id.order_details_tv_function_one, "field 'orderDetailsTvFunctionOne'", TextView.class);
        functionOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.buyerTv = Utils.findRequiredViewAsType(source, R.id.buyer_tv, "field 'buyerTv'", TextView.class);
        // The buyer and vendor phone views are clickable, while buyerTv and vendorTv beside them
        // are bound without listeners.
        view = Utils.findRequiredView(source, R.id.buyer_phone_tv, "field 'buyerPhoneTv' and method 'onViewClicked'");
        target.buyerPhoneTv = Utils.castView(view, R.id.buyer_phone_tv, "field 'buyerPhoneTv'", TextView.class);
        buyerPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vendorTv = Utils.findRequiredViewAsType(source, R.id.vendor_tv, "field 'vendorTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vendor_phone_tv, "field 'vendorPhoneTv' and method 'onViewClicked'");
        target.vendorPhoneTv = Utils.castView(view, R.id.vendor_phone_tv, "field 'vendorPhoneTv'", TextView.class);
        vendorPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like the other views without a listener, imagesWv only needs its field cleared in
        // unbind.
        target.imagesWv = Utils.findRequiredViewAsType(source, R.id.images_wv, "field 'imagesWv'", MeasureWebView.class);
    }

    @Override
    public void unbind() {
        ShopOrderDetailsAty target = this.target;
        // A second unbind throws here, before any kept view below could be dereferenced after
        // being set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears all thirty-one activity fields set by the constructor, including the six
        // clickable ones, so the activity holds no view references afterwards.
        target.orderDetailsTvAddressInfo = null;
        target.orderDetailsTvShopName = null;
        target.orderDetailsRvCommodity = null;
        target.orderDetailsTvShippingFee = null;
        target.orderDetailsTvTotal = null;
        target.orderDetailsGroupCouponDiscount = null;
        target.orderDetailsTvCouponDiscount = null;
        target.orderDetailsTvAmountPayable = null;
        target.orderDetailsTvOrderCode = null;
        target.orderDetailsTvTime = null;
        target.orderDetailsTvStatus = null;
        target.orderDetailsGroupPaymentWay = null;
        target.orderDetailsTvPaymentWay = null;
        target.orderDetailsGroupRefundReason = null;
        target.orderDetailsTvRefundReason = null;
        target.orderDetailsGroupRefusalCause = null;
        target.orderDetailsTvRefusalCause = null;
        target.orderDetailsGroupRefundSum = null;
        target.orderDetailsTvRefundSum = null;
        target.orderDetailsGroupRefundAccount = null;
        target.orderDetailsTvRefundAccount = null;
        target.orderDetailsTvRemarks = null;
        target.orderDetailsGroupConsole = null;
        target.orderDetailsTvFunctionThree = null;
        target.orderDetailsTvFunctionTwo = null;
        target.orderDetailsTvFunctionOne = null;
        target.buyerTv = null;
        target.buyerPhoneTv = null;
        target.vendorTv = null;
        target.vendorPhoneTv = null;
        target.imagesWv = null;

        // Removing each listener also drops the view's link to the activity through the captured
        // target; the kept field is then nulled.
        shopNameView.setOnClickListener(null);
        shopNameView = null;
        functionThreeView.setOnClickListener(null);
        functionThreeView = null;
        functionTwoView.setOnClickListener(null);
        functionTwoView = null;
        functionOneView.setOnClickListener(null);
        functionOneView = null;
        buyerPhoneView.setOnClickListener(null);
        buyerPhoneView = null;
        vendorPhoneView.setOnClickListener(null);
        vendorPhoneView = null;
    }
}
