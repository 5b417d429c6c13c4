/*
 * Connects an order-details activity to its layout. The constructor looks up each view by id under
 * a root, stores it in a field on the activity, and gives six of them a debounced click listener
 * that forwards to the activity's onViewClicked. Those six views are also kept here so that unbind
 * can detach their listeners. unbind then nulls every view field on the activity and works only
 * once; a second call throws. Construction has to finish before the activity reads any of these
 * fields.
 */
package com.milatec.ceramshop.ui.mine.my_order.details;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.view.MeasureWebView;

public class OrderDetailsAty_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then uses it as the already-cleared guard.
     */
    private OrderDetailsAty target;

    /**
     * The six clickable views are kept so unbind can take their listeners off again.
     */
    private View shopNameView;
    private View functionThreeView;
    private View functionTwoView;
    private View functionOneView;
    private View buyerPhoneView;
    private View vendorPhoneView;

    public OrderDetailsAty_ViewBinding(OrderDetailsAty target) {
        // With no root given, the search runs from the window's decor view, so any view in the
        // activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent or the view has the wrong type; the quoted
     * description names the field in that error.
     */
    public OrderDetailsAty_ViewBinding(OrderDetailsAty target, View view) {
        this.target = target;

        target.orderDetailsTvAddressInfo = Utils.findRequiredViewAsType(view, R.id.order_details_tv_address_info, "field 'orderDetailsTvAddressInfo'", TextView.class);
        // A clickable view is fetched once as a plain View, cast for the field, and the uncast
        // reference is saved for unbind.
        View view1 = Utils.findRequiredView(view, R.id.order_details_tv_shop_name, "field 'orderDetailsTvShopName' and method 'onViewClicked'");
        target.orderDetailsTvShopName = Utils.castView(view1, R.id.order_details_tv_shop_name, "field 'orderDetailsTvShopName'", TextView.class);
        shopNameView = view1;
        // ButterKnife's debouncing listener drops a click that comes right after another one until
        // the next main-thread frame, even when the two clicks land on different bound views.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All six listeners call the same method with the tapped view, so onViewClicked
                // has to tell the controls apart itself.
                target.onViewClicked(clickedView);
            }
        });
        target.orderDetailsRvCommodity = Utils.findRequiredViewAsType(view, R.id.order_details_rv_commodity, "field 'orderDetailsRvCommodity'", RecyclerView.class);
        target.orderDetailsTvShippingFee = Utils.findRequiredViewAsType(view, R.id.order_details_tv_shipping_fee, "field 'orderDetailsTvShippingFee'", TextView.class);
        target.orderDetailsTvTotal = Utils.findRequiredViewAsType(view, R.id.order_details_tv_total, "field 'orderDetailsTvTotal'", TextView.class);
        // A ConstraintLayout Group: setting its visibility shows or hides all the views it
        // references at once, as with the coupon row here.
        target.orderDetailsGroupCouponDiscount = Utils.findRequiredViewAsType(view, R.id.order_details_group_coupon_discount, "field 'orderDetailsGroupCouponDiscount'", Group.class);
        target.orderDetailsTvCouponDiscount = Utils.findRequiredViewAsType(view, R.id.order_details_tv_coupon_discount, "field 'orderDetailsTvCouponDiscount'", TextView.class);
        target.orderDetailsTvAmountPayable = Utils.findRequiredViewAsType(view, R.id.order_details_tv_amount_payable, "field 'orderDetailsTvAmountPayable'", TextView.class);
        target.orderDetailsTvOrderCode = Utils.findRequiredViewAsType(view, R.id.order_details_tv_order_code, "field 'orderDetailsTvOrderCode'", TextView.class);
        target.orderDetailsTvTime = Utils.findRequiredViewAsType(view, R.id.order_details_tv_time, "field 'orderDetailsTvTime'", TextView.class);
        target.orderDetailsTvStatus = Utils.findRequiredViewAsType(view, R.id.order_details_tv_status, "field 'orderDetailsTvStatus'", TextView.class);
        target.orderDetailsGroupPaymentWay = Utils.findRequiredViewAsType(view, R.id.order_details_group_payment_way, "field 'orderDetailsGroupPaymentWay'", Group.class);
        target.orderDetailsTvPaymentWay = Utils.findRequiredViewAsType(view, R.id.order_details_tv_payment_way, "field 'orderDetailsTvPaymentWay'", TextView.class);
        target.orderDetailsGroupRefundReason = Utils.findRequiredViewAsType(view, R.id.order_details_group_refund_reason, "field 'orderDetailsGroupRefundReason'", Group.class);
        target.orderDetailsTvRefundReason = Utils.findRequiredViewAsType(view, R.id.order_details_tv_refund_reason, "field 'orderDetailsTvRefundReason'", TextView.class);
        target.orderDetailsGroupRefusalCause = Utils.findRequiredViewAsType(view, R.id.order_details_group_refusal_cause, "field 'orderDetailsGroupRefusalCause'", Group.class);
        target.orderDetailsTvRefusalCause = Utils.findRequiredViewAsType(view, R.id.order_details_tv_refusal_cause, "field 'orderDetailsTvRefusalCause'", TextView.class);
        target.orderDetailsGroupRefundSum = Utils.findRequiredViewAsType(view, R.id.order_details_group_refund_sum, "field 'orderDetailsGroupRefundSum'", Group.class);
        target.orderDetailsTvRefundSum = Utils.findRequiredViewAsType(view, R.id.order_details_tv_refund_sum, "field 'orderDetailsTvRefundSum'", TextView.class);
        target.orderDetailsGroupRefundAccount = Utils.findRequiredViewAsType(view, R.id.order_details_group_refund_account, "field 'orderDetailsGroupRefundAccount'", Group.class);
        target.orderDetailsTvRefundAccount = Utils.findRequiredViewAsType(view, R.id.order_details_tv_refund_account, "field 'orderDetailsTvRefundAccount'", TextView.class);
        target.orderDetailsTvRemarks = Utils.findRequiredViewAsType(view, R.id.order_details_tv_remarks, "field 'orderDetailsTvRemarks'", TextView.class);
        // The console group and the three function buttons below it are bound as a set. Each
        // button follows the same find, cast, save and listen steps as the shop name.
        target.orderDetailsGroupConsole = Utils.findRequiredViewAsType(view, R.id.order_details_group_console, "field 'orderDetailsGroupConsole'", Group.class);
        View view2 = Utils.findRequiredView(view, R.id.order_details_tv_function_three, "field 'orderDetailsTvFunctionThree' and method 'onViewClicked'");
        target.orderDetailsTvFunctionThree = Utils.castView(view2, R.id.order_details_tv_function_three, "field 'orderDetailsTvFunctionThree'", TextView.class);
        functionThreeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.order_details_tv_function_two, "field 'orderDetailsTvFunctionTwo' and method 'onViewClicked'");
        target.orderDetailsTvFunctionTwo = Utils.castView(view3, R.id.order_details_tv_function_two, "field 'orderDetailsTvFunctionTwo'", TextView.class);
        functionTwoView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.order_details_tv_function_one, "field 'orderDetailsTvFunctionOne' and method 'onViewClicked'");
        target.orderDetailsTvFunctionOne = Utils.castView(view4, R.id.order_details_tv_function_one, "field 'orderDetailsTvFunctionOne'", TextView.class);
        functionOneView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The buyer and vendor labels are plain fields. Only their phone views get click
        // listeners.
        target.buyerTv = Utils.findRequiredViewAsType(view, R.id.buyer_tv, "field 'buyerTv'", TextView.class);
        View view5 = Utils.findRequiredView(view, R.id.buyer_phone_tv, "field 'buyerPhoneTv' and method 'onViewClicked'");
        target.buyerPhoneTv = Utils.castView(view5, R.id.buyer_phone_tv, "field 'buyerPhoneTv'", TextView.class);
        buyerPhoneView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.vendorTv = Utils.findRequiredViewAsType(view, R.id.vendor_tv, "field 'vendorTv'", TextView.class);
        View view6 = Utils.findRequiredView(view, R.id.vendor_phone_tv, "field 'vendorPhoneTv' and method 'onViewClicked'");
        target.vendorPhoneTv = Utils.castView(view6, R.id.vendor_phone_tv, "field 'vendorPhoneTv'", TextView.class);
        vendorPhoneView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Bound last, with no listener. Its type is the project's own web view class.
        target.imagesWv = Utils.findRequiredViewAsType(view, R.id.images_wv, "field 'imagesWv'", MeasureWebView.class);
    }

    @Override
    public void unbind() {
        // The field is copied into a local and cleared before any other step, so a repeated call
        // fails at once rather than half-clearing state.
        OrderDetailsAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point every view field on the activity is null. Any activity code that still
        // touches them after unbind will throw a NullPointerException.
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

        // Each anonymous listener holds the activity. Removing the listeners stops the views from
        // keeping the activity reachable, and nulling the saved views lets them be collected.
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
