/*
 * Shows one order from the shop's side and lets the shop act on it. requestData shows a progress
 * indicator, clears the shared details-refresh flag and posts ShopOrder/orderDetail with the shop
 * id and the order id. The response goes to showDetails, which stores it in detailBean, fills
 * every view, and picks the labels and visibility of up to three bottom buttons from status and
 * refund_status. Clicks on those buttons pass through onViewClicked to handlers that repeat the
 * same status mapping, so each action matches the label shown. Every successful action sets the
 * shared list-refresh flag and reloads the details, and onResume also reloads when the shared
 * details flag is set.
 */
package com.milatec.ceramshop.ui.mine.shop_order.details;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.order_info.OrderCommodityBean;
import com.milatec.ceramshop.bean.order_info.OrderDetailBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.dialog.cancel_order.CancelOrderDialog;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.my_order.details.adt.OrderDetailsCommodityAdt;
import com.milatec.ceramshop.ui.mine.shop_order.refuse_refund.RefuseRefundAty;
import com.milatec.ceramshop.ui.shop.ShopAty;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.MyOrderUtils;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.ceramshop.view.MeasureWebView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Activity whose views are bound by ButterKnife; it creates no presenter, and all network work is
 * done here through ApiTool.
 */
public class ShopOrderDetailsAty extends BaseAty {
    /**
     * Intent extra key that initialized reads; the caller must put a non-empty order id under it,
     * or the screen finishes.
     */
    public static final String KEY_ORDER_ID = "orderId";

    @BindView(R.id.order_details_rv_commodity)
    RecyclerView orderDetailsRvCommodity;
    /**
     * Adapter for the order's goods rows; it starts with no data and gets the goods list in each
     * showDetails call.
     */
    private OrderDetailsCommodityAdt mMyOrderCommodityAdt;
    @BindView(R.id.order_details_tv_shipping_fee)
    TextView orderDetailsTvShippingFee;
    @BindView(R.id.order_details_tv_total)
    TextView orderDetailsTvTotal;
    @BindView(R.id.order_details_tv_amount_payable)
    TextView orderDetailsTvAmountPayable;
    @BindView(R.id.order_details_tv_order_code)
    TextView orderDetailsTvOrderCode;
    @BindView(R.id.order_details_tv_time)
    TextView orderDetailsTvTime;
    @BindView(R.id.order_details_tv_status)
    TextView orderDetailsTvStatus;
    @BindView(R.id.order_details_tv_payment_way)
    TextView orderDetailsTvPaymentWay;
    @BindView(R.id.order_details_tv_remarks)
    TextView orderDetailsTvRemarks;
    @BindView(R.id.order_details_tv_address_info)
    TextView orderDetailsTvAddressInfo;
    @BindView(R.id.order_details_group_console)
    Group orderDetailsGroupConsole;
    @BindView(R.id.order_details_tv_function_one)
    TextView orderDetailsTvFunctionOne;
    @BindView(R.id.order_details_tv_function_two)
    TextView orderDetailsTvFunctionTwo;
    @BindView(R.id.order_details_tv_function_three)
    TextView orderDetailsTvFunctionThree;
    @BindView(R.id.vendor_tv)
    TextView vendorTv; // 商家
    @BindView(R.id.vendor_phone_tv)
    TextView vendorPhoneTv; // 商家电话
    @BindView(R.id.buyer_tv)
    TextView buyerTv; // 购买者
    @BindView(R.id.buyer_phone_tv)
    TextView buyerPhoneTv; // 购买者电话
    @BindView(R.id.order_details_tv_shop_name)
    TextView orderDetailsTvShopName;
    @BindView(R.id.order_details_group_refund_reason)
    Group orderDetailsGroupRefundReason; // 退款原因
    @BindView(R.id.order_details_tv_refund_reason)
    TextView orderDetailsTvRefundReason; // 退款原因
    @BindView(R.id.order_details_group_refusal_cause)
    Group orderDetailsGroupRefusalCause; // 拒绝原因
    @BindView(R.id.order_details_tv_refusal_cause)
    TextView orderDetailsTvRefusalCause; // 拒绝原因
    @BindView(R.id.order_details_group_refund_sum)
    Group orderDetailsGroupRefundSum; // 退款金额
    @BindView(R.id.order_details_tv_refund_sum)
    TextView orderDetailsTvRefundSum; // 退款金额
    @BindView(R.id.order_details_group_refund_account)
    Group orderDetailsGroupRefundAccount; // 退款方式
    @BindView(R.id.order_details_tv_refund_account)
    TextView orderDetailsTvRefundAccount; // 退款方式
    @BindView(R.id.order_details_group_payment_way)
    Group orderDetailsGroupPaymentWay; // 支付方式
    @BindView(R.id.order_details_tv_coupon_discount)
    TextView orderDetailsTvCouponDiscount; // 优惠卷折扣
    @BindView(R.id.order_details_group_coupon_discount)
    Group orderDetailsGroupCouponDiscount; // 优惠卷折扣
    @BindView(R.id.images_wv)
    MeasureWebView imagesWv; // 图片
    /**
     * Read once from the intent in initialized and reused for the first load and every reload
     * after an action.
     */
    private String orderId; // 订单编号
    /**
     * Stays null until the first detail response arrives; the click handlers return early while it
     * is null, so buttons do nothing before then.
     */
    private OrderDetailBean detailBean; // 订单详情数据

    /**
     * Sets up views that do not depend on order data: the goods list, its dividers, and the
     * WebView that shows the order's pictures.
     */
    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_order_details);
        // With vertical scrolling turned off, the list does not scroll on its own, and its rows
        // lay out in full inside the page.
        orderDetailsRvCommodity.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        DpLinearLayoutDecoration layoutDecoration = new DpLinearLayoutDecoration(this, LinearLayoutManager.VERTICAL);
        // Turns on the decoration's butt-joined divider option on the vertical divider between
        // goods rows.
        layoutDecoration.setButtcockLine(true);
        orderDetailsRvCommodity.addItemDecoration(layoutDecoration);
        // Passing null starts the adapter empty; showDetails later supplies rows through
        // setNewData.
        mMyOrderCommodityAdt = new OrderDetailsCommodityAdt(null);
        orderDetailsRvCommodity.setAdapter(mMyOrderCommodityAdt);
        // A plain WebViewClient keeps any page navigation inside this WebView instead of handing
        // it to another app.
        imagesWv.setWebViewClient(new WebViewClient());
        WebSettings settings = imagesWv.getSettings();
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        // JavaScript and database storage are turned on for the HTML loaded from the order's
        // pictures field.
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
    }

    /**
     * Validates the entry state: the user must be logged in and the intent must carry an order id,
     * or finish() is called.
     */
    @Override
    protected void initialized() {
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        if (TextUtils.isEmpty(orderId)) {
            finish();
        }
    }

    /**
     * First load: the details-refresh flag is cleared before the request, so onResume does not
     * fire a second fetch for the same data.
     */
    @Override
    protected void requestData() {
        showProgress();
        MyOrderUtils.getInstance().setDetailsRefresh(false);
        orderDetail(UserUtils.getShopId(), orderId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the shared flag reads true; the flag is cleared only in requestData,
        // so while it stays true each resume repeats the fetch.
        if (MyOrderUtils.getInstance().isDetailsRefresh()) {
            orderDetail(UserUtils.getShopId(), orderId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the views of this activity's
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shop_order_details;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Single click entry for the phone numbers, the shop name and the three bottom buttons.
     */
    @OnClick({R.id.vendor_phone_tv, R.id.buyer_phone_tv, R.id.order_details_tv_shop_name, R.id.order_details_tv_function_one, R.id.order_details_tv_function_two, R.id.order_details_tv_function_three})
    public void onViewClicked(View view) {
        // Checks login on every click and returns without action when the check fails.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            return;
        }
        // Before the first detail response nothing here has data to use, so every click is
        // ignored.
        if (detailBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.order_details_tv_shop_name:
                Bundle bundleShop = new Bundle();
                // The shop screen receives the shop id under the key "shopId", taken from the
                // loaded order.
                bundleShop.putString("shopId", detailBean.getShop_id());
                startActivity(ShopAty.class, bundleShop);
                break;
            case R.id.order_details_tv_function_one:
                clickFunctionOne();
                break;
            case R.id.order_details_tv_function_two:
                clickFunctionTwo();
                break;
            case R.id.order_details_tv_function_three:
                clickFunctionThree();
                break;
            case R.id.vendor_phone_tv:
                // The number is read back from the TextView that showDetails filled, so it dials
                // whatever the server sent as shop_mobile.
                dial(vendorPhoneTv.getText().toString());
                break;
            case R.id.buyer_phone_tv:
                dial(buyerPhoneTv.getText().toString());
                break;
        }
    }

    /**
     * 拨号
     *
     * @param phone 联系人号码
     */
    private void dial(String phone) {
        // A number that was never filled or is empty leaves the method without opening anything.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call, and no call permission is needed; for example, "12345" becomes the URI
        // tel:12345.
        startActivity(new Intent(Intent.ACTION_DIAL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse("tel:" + phone)));
    }

    /**
     * 送货信息
     *
     * @param receiveName 收货人
     * @param receiveTel  收货人手机/电话
     * @param address     收货地址
     */
    private void addressInfo(String receiveName, String receiveTel, String address) {
        // The resource string takes the name, phone and address as format arguments, and the
        // result is parsed as HTML so markup in the resource is styled.
        String formatter = ResourceUtils.getString(this, R.string.str_delivery_address_info);
        String format = format(formatter, receiveName, receiveTel, address);
        orderDetailsTvAddressInfo.setText(fromHtml(format));
    }

    /**
     * 点击第一个功能按钮事件
     */
    private void clickFunctionOne() {
        // Handles the first bottom button, whose meaning depends on the same refund_status and
        // status values that showDetails used for its label.
        if (detailBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // A refund in progress takes priority: for refund_status "1", the button showed the
        // confirm-refund label, so the confirm-refund dialog opens and the method returns before
        // the order status is checked.
        if (!TextUtils.isEmpty(detailBean.getRefund_status())) {
            String refund_status = detailBean.getRefund_status();
            // Turns the refund_status string into an index: "1" to "4" map to 0 to 3, and any
            // other value maps to -1.
            int i;
            switch (refund_status) {
                case "1":
                    i = 0;
                    break;
                case "2":
                    i = 1;
                    break;
                case "3":
                    i = 2;
                    break;
                case "4":
                    i = 3;
                    break;
                default:
                    i = -1;
                    break;
            }
            switch (i) {
                case 0:
                    new HintDialog()
                            .setTitle(getStr(R.string.str_hint))
                            .setHintContent(getStr(R.string.str_confirm_refund_hint))
                            .setCancelHint(getStr(R.string.str_cancel))
                            .setConfirmHint(getStr(R.string.str_confirm))
                            .setCallback(new HintDialog.Callback() {
                                @Override
                                public void onConfirm(View v, String orderRefundId) {
                                    // The id received by the confirm callback is passed to agree
                                    // as the order refund id, with no remark.
                                    agree(UserUtils.getShopId(), orderRefundId, null);
                                }

                                @Override
                                public void onCancel(View v, String id) {

                                }
                            })
                            .show(getSupportFragmentManager(), detailBean.getOrder_refund_id());
                    return;
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
        }
        // Reached when there is no refund, or its status is not "1"; the order status string is
        // mapped to an index the same way showDetails does.
        String status = detailBean.getStatus();
        int i;
        // Mapping: "1"→0, "2"→1, "3"→2, "4"→3, "5"→4, "7"→5, "11"→6, anything else→-1; note that
        // "6" and values from "8" to "10" fall into -1.
        switch (status) {
            case "1":
                i = 0;
                break;
            case "2":
                i = 1;
                break;
            case "3":
                i = 2;
                break;
            case "4":
                i = 3;
                break;
            case "5":
                i = 4;
                break;
            case "7":
                i = 5;
                break;
            case "11":
                i = 6;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                break;
            case 1: // 待接单
                // Index 1 (status "2") matches the take-order label; confirming calls receipt with
                // the id received by the callback.
                new HintDialog()
                        .setTitle(getStr(R.string.str_hint))
                        .setHintContent(getStr(R.string.str_take_orders_hint))
                        .setCancelHint(getStr(R.string.str_cancel))
                        .setConfirmHint(getStr(R.string.str_confirm))
                        .setCallback(new HintDialog.Callback() {
                            @Override
                            public void onConfirm(View v, String id) {
                                receipt(UserUtils.getShopId(), id);
                            }

                            @Override
                            public void onCancel(View v, String id) {

                            }
                        })
                        .show(getSupportFragmentManager(), detailBean.getOrder_id());
                break;
            case 2: // 待发货
                // Index 2 (status "3") matches the confirm-shipments label; confirming calls
                // deliver.
                new HintDialog()
                        .setTitle(getStr(R.string.str_hint))
                        .setHintContent(getStr(R.string.str_shipments_hint))
                        .setCancelHint(getStr(R.string.str_cancel))
                        .setConfirmHint(getStr(R.string.str_confirm))
                        .setCallback(new HintDialog.Callback() {
                            @Override
                            public void onConfirm(View v, String id) {
                                deliver(UserUtils.getShopId(), id);
                            }

                            @Override
                            public void onCancel(View v, String id) {

                            }
                        })
                        .show(getSupportFragmentManager(), detailBean.getOrder_id());
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
        }
    }

    /**
     * 点击第二个功能按钮事件
     */
    private void clickFunctionTwo() {
        // Handles the second bottom button, using the same priority: refund state first, then
        // order status.
        if (detailBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(detailBean.getRefund_status())) {
            String refund_status = detailBean.getRefund_status();
            int i;
            switch (refund_status) {
                case "1":
                    i = 0;
                    break;
                case "2":
                    i = 1;
                    break;
                case "3":
                    i = 2;
                    break;
                case "4":
                    i = 3;
                    break;
                default:
                    i = -1;
                    break;
            }
            // For refund_status "1", the button showed the refuse-refund label, so the refund
            // refusal screen opens with the refund id under "orderRefundId".
            switch (i) {
                case 0:
                    bundle.putString("orderRefundId", detailBean.getOrder_refund_id());
                    startActivity(RefuseRefundAty.class, bundle);
                    return;
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
        }
        String status = detailBean.getStatus();
        int i;
        // Same string-to-index mapping as in clickFunctionOne and showDetails; the handlers and
        // showDetails must change together to keep labels and actions in line.
        switch (status) {
            case "1":
                i = 0;
                break;
            case "2":
                i = 1;
                break;
            case "3":
                i = 2;
                break;
            case "4":
                i = 3;
                break;
            case "5":
                i = 4;
                break;
            case "7":
                i = 5;
                break;
            case "11":
                i = 6;
                break;
            default:
                i = -1;
                break;
        }
        // Indexes 0 to 2 (status "1", "2" or "3") all fall through to the cancel dialog, run in
        // shop mode for the loaded order id.
        switch (i) {
            case 0:
            case 1: // 待接单
            case 2: // 待发货
                new CancelOrderDialog()
                        .setOrderId(detailBean.getOrder_id())
                        .setShop(true)
                        .setCallback(new CancelOrderDialog.Callback() {
                            // After a cancel succeeds, the order lists are marked for refresh and
                            // this screen reloads, so the buttons are rebuilt for the new status.
                            @Override
                            public void onSucceed() {
                                MyOrderUtils.getInstance().setListRefresh(true);
                                orderDetail(UserUtils.getShopId(), orderId);
                            }
                        })
                        .show(getSupportFragmentManager(), null);
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
        }
    }

    /**
     * 点击第三个功能按钮事件
     */
    private void clickFunctionThree() {
        // Handler for the third bottom button, following the same refund-first, then order-status
        // mapping as the other two handlers.
        if (detailBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(detailBean.getRefund_status())) {
            String refund_status = detailBean.getRefund_status();
            int i;
            // refund_status "1" to "4" map to 0 to 3, and other values map to -1.
            switch (refund_status) {
                case "1":
                    i = 0;
                    break;
                case "2":
                    i = 1;
                    break;
                case "3":
                    i = 2;
                    break;
                case "4":
                    i = 3;
                    break;
                default:
                    i = -1;
                    break;
            }
            switch (i) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
        }
        String status = detailBean.getStatus();
        int i;
        // Order status mapping identical to the one in showDetails.
        switch (status) {
            case "1":
                i = 0;
                break;
            case "2":
                i = 1;
                break;
            case "3":
                i = 2;
                break;
            case "4":
                i = 3;
                break;
            case "5":
                i = 4;
                break;
            case "7":
                i = 5;
                break;
            case "11":
                i = 6;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
        }
    }

    /**
     * 展示订单详情
     *
     * @param orderDetailBean 订单详情数据
     */
    private void showDetails(OrderDetailBean orderDetailBean) {
        // A response without data leaves the screen and detailBean unchanged.
        if (orderDetailBean == null) {
            return;
        }
        // Stored before the views are filled, so clicks that come after this call see the same
        // data the labels were built from.
        detailBean = orderDetailBean;
        // The address line joins city, district and street with single spaces, then fills the
        // delivery format with the contact name and mobile.
        addressInfo(orderDetailBean.getContacts(), orderDetailBean.getMobile(), orderDetailBean.getCity_name() + " " + orderDetailBean.getDistrict_name() + " " + orderDetailBean.getAddress());
        orderDetailsTvShopName.setText(orderDetailBean.getShop_name());
        // The shipping fee is always shown as zero through the money format.
        orderDetailsTvShippingFee.setText(format(getStr(R.string.str_money), "0.00"));
        orderDetailsTvTotal.setText(format(getStr(R.string.str_money), checkStr(orderDetailBean.getGoods_amounts(), "0.00")));
        // The coupon row shows only when the amount is above zero: an empty coupon_amounts becomes
        // "0.00" and stays hidden, while "5.00" makes it visible. A value that is not a number
        // would make parseFloat throw NumberFormatException.
        orderDetailsGroupCouponDiscount.setVisibility(Float.parseFloat("0.00") < Float.parseFloat(checkStr(orderDetailBean.getCoupon_amounts(), "0.00")) ? View.VISIBLE : View.GONE);
        orderDetailsTvCouponDiscount.setText(format(getStr(R.string.str_discount), checkStr(orderDetailBean.getCoupon_amounts(), "0.00")));
        // The payable line is HTML: the money color and the paid amount (default "0.00") are
        // placed into the format before parsing.
        orderDetailsTvAmountPayable.setText(fromHtml(format(getStr(R.string.str_actual_payment), getClr(R.color.clr_default_money), checkStr(orderDetailBean.getPay_amounts(), "0.00"))));
        orderDetailsTvOrderCode.setText(orderDetailBean.getOrder_sn());
        orderDetailsTvTime.setText(format(getStr(R.string.str_order_time_value), orderDetailBean.getCreate_time()));
        orderDetailsTvStatus.setText(orderDetailBean.getStatus_name());
        orderDetailsTvPaymentWay.setText(orderDetailBean.getPayment_name());
        orderDetailsTvRemarks.setText(orderDetailBean.getRemark());
        buyerTv.setText(orderDetailBean.getMember_name());
        buyerPhoneTv.setText(orderDetailBean.getMember_mobile());
        vendorTv.setText(orderDetailBean.getShop_name());
        vendorPhoneTv.setText(orderDetailBean.getShop_mobile());
        // 自定义图片
        imagesWv.loadDataWithBaseURL(null, orderDetailBean.getPictures(), "text/html", "UTF-8", null);

        // 底部按钮
        orderDetailsGroupConsole.setVisibility(View.GONE);
        orderDetailsTvFunctionThree.setVisibility(View.GONE);
        orderDetailsTvFunctionTwo.setVisibility(View.GONE);
        orderDetailsTvFunctionOne.setVisibility(View.GONE);
        // Chooses the bottom buttons from the order status, using the same index mapping as the
        // click handlers.
        String status = orderDetailBean.getStatus();
        int i;
        switch (status) {
            case "1":
                i = 0;
                break;
            case "2":
                i = 1;
                break;
            case "3":
                i = 2;
                break;
            case "4":
                i = 3;
                break;
            case "5":
                i = 4;
                break;
            case "7":
                i = 5;
                break;
            case "11":
                i = 6;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                break;
            case 1: // 待接单
                // Index 1 (status "2"): button one takes the order, and button two cancels it.
                orderDetailsTvFunctionOne.setVisibility(View.VISIBLE);
                orderDetailsTvFunctionOne.setText(R.string.str_take_order);
                orderDetailsTvFunctionTwo.setVisibility(View.VISIBLE);
                orderDetailsTvFunctionTwo.setText(R.string.str_cancel_order);
                break;
            case 2: // 待发货
                // Index 2 (status "3"): button one confirms shipment, and button two still
                // cancels.
                orderDetailsTvFunctionOne.setVisibility(View.VISIBLE);
                orderDetailsTvFunctionOne.setText(R.string.str_confirm_shipments);
                orderDetailsTvFunctionTwo.setVisibility(View.VISIBLE);
                orderDetailsTvFunctionTwo.setText(R.string.str_cancel_order);
                break;
            case 3:
                break;
        }

        // Replaces the goods rows with the list from this response.
        mMyOrderCommodityAdt.setNewData(orderDetailBean.getGoods_list());

        // 退款信息
        orderDetailsGroupRefundReason.setVisibility(View.GONE); // 退款原因
        orderDetailsGroupRefusalCause.setVisibility(View.GONE); // 拒绝理由
        orderDetailsGroupRefundSum.setVisibility(View.GONE); // 退款金额
        orderDetailsGroupRefundAccount.setVisibility(View.GONE); // 退款方式
        orderDetailsGroupPaymentWay.setVisibility(View.VISIBLE); // 支付方式

        // 退货详情

        orderDetailsGroupRefundReason.setVisibility(TextUtils.isEmpty(orderDetailBean.getRefund_reason()) ? View.GONE : View.VISIBLE);
        orderDetailsTvRefundReason.setText(orderDetailBean.getRefund_reason()); // 退款原因
        // The refund amount row and the refund account row both depend on refund_amounts being
        // above zero, so they appear and hide together; for example, "12.50" shows both and "0.00"
        // hides both.
        orderDetailsGroupRefundSum.setVisibility(Float.parseFloat("0.00") < Float.parseFloat(checkStr(orderDetailBean.getRefund_amounts(), "0.00")) ? View.VISIBLE : View.GONE);
        orderDetailsTvRefundSum.setText(format(getStr(R.string.str_money), checkStr(orderDetailBean.getRefund_amounts(), "0.00"))); // 退款金额
        orderDetailsGroupRefundAccount.setVisibility(Float.parseFloat("0.00") < Float.parseFloat(checkStr(orderDetailBean.getRefund_amounts(), "0.00")) ? View.VISIBLE : View.GONE);
        orderDetailsTvRefundAccount.setText(R.string.str_raw_payment_account); // 退款方式
        // 退款申请拒绝后显示拒绝理由
        orderDetailsGroupRefusalCause.setVisibility(TextUtils.isEmpty(orderDetailBean.getRefuse_refund_reason()) ? View.GONE : View.VISIBLE); // 拒绝理由
        orderDetailsTvRefusalCause.setText(orderDetailBean.getRefuse_refund_reason()); // 拒绝理由
        // 退款中
        if (!TextUtils.isEmpty(orderDetailBean.getRefund_status())) {
            String refund_status = orderDetailBean.getRefund_status();
            int i1;
            // Same refund_status mapping as the click handlers: "1" to "4" map to 0 to 3, and
            // other values map to -1.
            switch (refund_status) {
                case "1":
                    i1 = 0;
                    break;
                case "2":
                    i1 = 1;
                    break;
                case "3":
                    i1 = 2;
                    break;
                case "4":
                    i1 = 3;
                    break;
                default:
                    i1 = -1;
                    break;
            }
            switch (i1) {
                case 0: // 等待处理
                    // For refund_status "1", buttons one and two become confirm-refund and
                    // refuse-refund, shown only when shop_attitude is exactly "0"; any other value
                    // hides them, even if the order status had shown them.
                    orderDetailsTvFunctionOne.setVisibility("0".equals(orderDetailBean.getShop_attitude()) ? View.VISIBLE : View.GONE);
                    orderDetailsTvFunctionOne.setText(R.string.str_confirm_refund);
                    orderDetailsTvFunctionTwo.setVisibility("0".equals(orderDetailBean.getShop_attitude()) ? View.VISIBLE : View.GONE);
                    orderDetailsTvFunctionTwo.setText(R.string.str_refuse_refund);
                    orderDetailsTvFunctionThree.setVisibility(View.GONE);
                    break;
                // refund_status "2" hides all three buttons, whatever the order status chose.
                case 1:
                    orderDetailsTvFunctionThree.setVisibility(View.GONE);
                    orderDetailsTvFunctionTwo.setVisibility(View.GONE);
                    orderDetailsTvFunctionOne.setVisibility(View.GONE);
                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
        }

        // The button group becomes visible only if at least one button is still visible; for
        // example, status "3" with no refund shows the group, while status "3" with refund_status
        // "2" leaves it hidden.
        if (orderDetailsTvFunctionOne.getVisibility() == View.VISIBLE || orderDetailsTvFunctionTwo.getVisibility() == View.VISIBLE || orderDetailsTvFunctionThree.getVisibility() == View.VISIBLE) {
            orderDetailsGroupConsole.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 修改商品评价状态
     *
     * @param orderCommodityBean 评价商品的Bean
     * @param isComm             评价状态
     */
    private void changeCommodityEvaluateStatus(OrderCommodityBean orderCommodityBean, String isComm) {
        // A null item is ignored; otherwise a null or empty status is stored as an empty string,
        // never as null.
        if (orderCommodityBean == null) {
            return;
        }
        orderCommodityBean.setIs_comm(TextUtils.isEmpty(isComm) ? "" : isComm);
    }

    /**
     * 格式化字符串
     *
     * @param format 需要格式化的源字符串
     * @param o      参数
     * @return 格式化成功后的字符串
     */
    private String format(String format, Object... o) {
        // A null or empty format string gives "", so a missing resource shows blank text instead
        // of reaching String.format.
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        // The arguments are passed as varargs, and the format string must supply a placeholder for
        // each argument used.
        return String.format(format, o);
    }

    /**
     * 用HTML标签格式化字符串
     *
     * @param source 需要格式化的字符串
     * @return HTML标签
     */
    private CharSequence fromHtml(String source) {
        // The CSS colors flag makes color names in the markup use CSS color values.
        return HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS);
    }

    /**
     * 判断字符串是否为空
     *
     * @param source 需要判断的字符串
     * @param s      默认字符串
     * @return 如果传入的字符串为空，返回默认字符串，反之返回传入的字符串
     */
    private String checkStr(String source, String s) {
        // Both null and "" count as empty; for example, checkStr(null, "0.00") returns "0.00", and
        // checkStr("3.20", "0.00") returns "3.20".
        return TextUtils.isEmpty(source) ? s : source;
    }

    /**
     * 商家订单详情
     */
    private void orderDetail(String shopId, String orderId) {
        // Posts the shop id and order id, and hands the response data to showDetails, which
        // returns without changes when the data is null.
        HttpParams httpParams = new HttpParams();
        httpParams.put("shop_id", shopId);
        httpParams.put("order_id", orderId);
        new ApiTool<MilaTecResponse<OrderDetailBean>>().postApi("ShopOrder/orderDetail", httpParams, new ApiListener<MilaTecResponse<OrderDetailBean>>() {
            @Override
            public void onComplete(MilaTecResponse<OrderDetailBean> response, Call call, Response rawResponse) {
                showDetails(response.getData());
            }
        });
    }

    /**
     * 同意退款
     */
    private void agree(String shopId, String orderRefundId, String finishRefundRemark) {
        // The remark is sent under finish_refund_remark; the confirm dialog path passes null for
        // it.
        HttpParams httpParams = new HttpParams();
        httpParams.put("shop_id", shopId);
        httpParams.put("order_refund_id", orderRefundId);
        httpParams.put("finish_refund_remark", finishRefundRemark); // 处理备注
        new ApiTool<MilaTecResponse<Void>>().postApi("ShopOrder/agree", httpParams, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                // On completion, the server message is shown, the order lists are marked for
                // refresh and the details reload to rebuild the buttons; here orderId is the
                // activity field.
                showToast(response.getMessage());
                MyOrderUtils.getInstance().setListRefresh(true);
                orderDetail(UserUtils.getShopId(), orderId);
            }
        });
    }

    /**
     * 商家订单接单
     */
    private void receipt(String shopId, String orderId) {
        // Accepts the order; the orderId parameter shadows the field.
        HttpParams httpParams = new HttpParams();
        httpParams.put("shop_id", shopId);
        httpParams.put("order_id", orderId);
        new ApiTool<MilaTecResponse<Void>>().postApi("ShopOrder/receipt", httpParams, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                showToast(response.getMessage());
                MyOrderUtils.getInstance().setListRefresh(true);
                // Inside the callback, orderId refers to the method parameter, so the reload
                // fetches the order that was just accepted.
                orderDetail(UserUtils.getShopId(), orderId);
            }
        });
    }

    /**
     * 商家订单发货
     */
    private void deliver(String shopId, String orderId) {
        // Marks the order as shipped, using the same post, toast, list-flag and reload steps as
        // receipt.
        HttpParams httpParams = new HttpParams();
        httpParams.put("shop_id", shopId);
        httpParams.put("order_id", orderId);
        new ApiTool<MilaTecResponse<Void>>().postApi("ShopOrder/deliver", httpParams, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                showToast(response.getMessage());
                MyOrderUtils.getInstance().setListRefresh(true);
                // orderId is again the parameter, so the reload shows the order that was just
                // marked shipped.
                orderDetail(UserUtils.getShopId(), orderId);
            }
        });
    }
}
