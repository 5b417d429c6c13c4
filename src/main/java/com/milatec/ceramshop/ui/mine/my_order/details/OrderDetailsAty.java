/*
 * Shows one order's details and drives the actions a buyer can take on it. The order id comes from
 * the launching intent; orderDetail posts it to the server, and showDetails fills the labels, the
 * goods list and the picture WebView from the reply. showDetails also stores the reply in
 * detailBean and picks which function buttons to show from the order status and refund status. The
 * click handlers read detailBean again to decide what each button does. Every action request, once
 * complete, sets the shared MyOrderUtils list-refresh flag and reloads this order, and onResume
 * reloads it when the details-refresh flag is set.
 */
package com.milatec.ceramshop.ui.mine.my_order.details;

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
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.my_order.apply_refund.ApplyRefundAty;
import com.milatec.ceramshop.ui.mine.my_order.details.adt.OrderDetailsCommodityAdt;
import com.milatec.ceramshop.ui.mine.my_order.evaluate.ShopEvaluateAty;
import com.milatec.ceramshop.ui.payment.PaymentAty;
import com.milatec.ceramshop.ui.shop.ShopAty;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.MyOrderUtils;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.ceramshop.view.MeasureWebView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderDetailsAty extends BaseAty {

    /**
     * Intent extra key for the order id this screen reads in initialized; the same key is used in
     * the bundle handed to ShopEvaluateAty.
     */
    public static final String KEY_ORDER_ID = "orderId";

    @BindView(R.id.order_details_tv_shop_name)
    TextView orderDetailsTvShopName;
    @BindView(R.id.order_details_tv_status)
    TextView orderDetailsTvStatus;
    @BindView(R.id.order_details_tv_function_one)
    TextView orderDetailsTvFunctionOne;
    @BindView(R.id.order_details_tv_function_two)
    TextView orderDetailsTvFunctionTwo;
    @BindView(R.id.order_details_group_console)
    Group orderDetailsGroupConsole;
    @BindView(R.id.order_details_tv_address_info)
    TextView orderDetailsTvAddressInfo;
    @BindView(R.id.order_details_tv_function_three)
    TextView orderDetailsTvFunctionThree;
    @BindView(R.id.order_details_rv_commodity)
    RecyclerView orderDetailsRvCommodity;
    @BindView(R.id.order_details_tv_shipping_fee)
    TextView orderDetailsTvShippingFee;
    @BindView(R.id.order_details_tv_total)
    TextView orderDetailsTvTotal;
    @BindView(R.id.order_details_tv_coupon_discount)
    TextView orderDetailsTvCouponDiscount;
    @BindView(R.id.order_details_group_coupon_discount)
    Group orderDetailsGroupCouponDiscount;
    @BindView(R.id.order_details_tv_amount_payable)
    TextView orderDetailsTvAmountPayable;
    @BindView(R.id.order_details_tv_order_code)
    TextView orderDetailsTvOrderCode;
    @BindView(R.id.order_details_tv_payment_way)
    TextView orderDetailsTvPaymentWay;
    @BindView(R.id.order_details_group_payment_way)
    Group orderDetailsGroupPaymentWay;
    @BindView(R.id.order_details_tv_time)
    TextView orderDetailsTvTime;
    @BindView(R.id.order_details_tv_remarks)
    TextView orderDetailsTvRemarks;
    @BindView(R.id.order_details_tv_refund_reason)
    TextView orderDetailsTvRefundReason;
    @BindView(R.id.order_details_group_refund_reason)
    Group orderDetailsGroupRefundReason;
    @BindView(R.id.order_details_tv_refund_sum)
    TextView orderDetailsTvRefundSum;
    @BindView(R.id.order_details_group_refund_sum)
    Group orderDetailsGroupRefundSum;
    @BindView(R.id.order_details_tv_refund_account)
    TextView orderDetailsTvRefundAccount;
    @BindView(R.id.order_details_group_refund_account)
    Group orderDetailsGroupRefundAccount;
    @BindView(R.id.order_details_tv_refusal_cause)
    TextView orderDetailsTvRefusalCause;
    @BindView(R.id.order_details_group_refusal_cause)
    Group orderDetailsGroupRefusalCause;
    @BindView(R.id.buyer_tv)
    TextView buyerTv;
    @BindView(R.id.buyer_phone_tv)
    TextView buyerPhoneTv;
    @BindView(R.id.vendor_tv)
    TextView vendorTv;
    @BindView(R.id.vendor_phone_tv)
    TextView vendorPhoneTv;
    @BindView(R.id.images_wv)
    MeasureWebView imagesWv;

    /**
     * Created with no data in onCreateActivity and filled by setNewData once each detail response
     * is shown.
     */
    private OrderDetailsCommodityAdt mMyOrderCommodityAdt;

    /**
     * Read from the intent in initialized and sent with every request made here, so each refresh
     * and action targets the same order.
     */
    private String orderId;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after super.onCreate has set the layout, or the @BindView
        // fields stay null when later callbacks touch them.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // Prepares the views once: a goods list without its own scrolling and a WebView for the
        // order pictures.
        setTitle(R.string.str_order_details);

        // The overridden layout manager returns false from canScrollVertically, so the goods list
        // does not scroll by itself and takes no vertical scroll gestures.
        orderDetailsRvCommodity.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        DpLinearLayoutDecoration itemDecoration = new DpLinearLayoutDecoration(this, LinearLayoutManager.VERTICAL);
        // Enables an extra option on the divider decoration before it is attached to the goods
        // list.
        itemDecoration.setButtcockLine(true);
        orderDetailsRvCommodity.addItemDecoration(itemDecoration);
        // Starts with null data; the rows appear only when showDetails passes the goods list from
        // a response.
        mMyOrderCommodityAdt = new OrderDetailsCommodityAdt(null);
        orderDetailsRvCommodity.setAdapter(mMyOrderCommodityAdt);

        // Setting a plain WebViewClient keeps navigations inside this WebView rather than handing
        // them to an outside browser.
        imagesWv.setWebViewClient(new WebViewClient());
        WebSettings settings = imagesWv.getSettings();
        settings.setSupportZoom(false);// 禁止缩放
        settings.setDisplayZoomControls(false); // 隐藏控制条
        // JavaScript and database storage are turned on for the HTML that showDetails loads from
        // the order's pictures field.
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; the requests in this class are made directly through ApiTool.
        return null;
    }

    @Override
    protected void initialized() {
        // The screen closes when the login check fails or when the intent carries no order id.
        if (!LoginStatusUtils.checkLoginStatus(this))
            finish();

        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        if (TextUtils.isEmpty(orderId)) finish();
    }

    @Override
    protected void requestData() {
        // The progress indicator is shown before the first detail request.
        showProgress();
        // The details-refresh flag is cleared before the first fetch, so a flag left over from
        // earlier does not make onResume request the same data a second time.
        MyOrderUtils.getInstance().setDetailsRefresh(false);
        orderDetail(UserUtils.getUserId(), orderId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen can set this shared flag; when it is set on return, the order is fetched
        // again without showing progress.
        if (MyOrderUtils.getInstance().isDetailsRefresh()) {
            orderDetail(UserUtils.getUserId(), orderId);
        }
    }

    @OnClick({R.id.order_details_tv_shop_name, R.id.order_details_tv_function_one, R.id.order_details_tv_function_two, R.id.order_details_tv_function_three,
            R.id.vendor_phone_tv, R.id.buyer_phone_tv})
    public void onViewClicked(View view) {
        // Clicks are dropped when the login check fails, and also until a detail response has been
        // shown, since every branch below reads detailBean.
        if (!LoginStatusUtils.checkLoginStatus(this)) return;

        if (detailBean == null) return;

        // The shop name opens that shop by its id, the three function buttons delegate by their
        // current meaning, and the phone labels dial whatever number is displayed.
        switch (view.getId()) {
            case R.id.order_details_tv_shop_name:
                Bundle shopBundle = new Bundle();
                shopBundle.putString("shopId", detailBean.getShop_id());
                startActivity(ShopAty.class, shopBundle);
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
                dial(vendorPhoneTv.getText().toString());
                break;
            case R.id.buyer_phone_tv:
                dial(buyerPhoneTv.getText().toString());
                break;
        }
    }

    private void dial(String phone) {
        // An empty label, for example when the response had no phone number, does nothing.
        if (TextUtils.isEmpty(phone)) return;

        // ACTION_DIAL only opens the dialer with the number filled in and places no call; the tel:
        // URI is built by plain concatenation, so "12345" becomes "tel:12345".
        Intent intent = new Intent(Intent.ACTION_DIAL)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    private void addressInfo(String name, String phone, String address) {
        // The string resource is a template with three placeholders filled in order with name,
        // phone and address. The result is parsed as HTML, so markup in the template is rendered.
        String value = format(ResourceUtils.getString(this, R.string.str_delivery_address_info), name, phone, address);

        String resultVal = value;
        orderDetailsTvAddressInfo.setText(fromHtml(resultVal));
    }

    /**
     * 点击功能按钮一
     */
    private void clickFunctionOne() {
        // The status switch below matches the labels showDetails gave button one: status 1 pays, 3
        // applies for a refund, 4 confirms receipt and 5 evaluates. Statuses 2, 7 and 11 do
        // nothing.
        if (detailBean == null) return;

        Bundle bundleData = new Bundle();
        if (!TextUtils.isEmpty(detailBean.getRefund_status())) {
            switch (detailBean.getRefund_status()) {
                case "1":
                case "2":
                case "3":
                case "4":
                default:
                    break;
            }
        }

        switch (detailBean.getStatus()) {
            case "1":
                // 立即付款
                bundleData.putString("type", "order");
                // PaymentAty gets type "order" together with this order's id.
                bundleData.putString("orderId", orderId);
                startActivity(PaymentAty.class, bundleData);
                break;
            case "2":
                break;
            case "3":
                // 申请退款
                bundleData.putString("orderId", orderId);
                startActivity(ApplyRefundAty.class, bundleData);
                break;
            case "4":
                // 确认收货
                new HintDialog()
                        .setHintContent(getStr(R.string.str_order_receiving_hint))
                        .setCallback(new HintDialog.Callback() {
                            @Override
                            public void onConfirm(View v, String content) {
                                showProgress();
                                // Runs only after the user confirms in the hint dialog; signFor
                                // then reloads this order.
                                signFor(UserUtils.getUserId(), orderId);
                            }

                            @Override
                            public void onCancel(View v, String content) {
                            }
                        })
                        .show(getSupportFragmentManager(), "receiving");
                break;
            case "5":
                // 评价
                Bundle evaluateBundle = new Bundle();
                evaluateBundle.putString(KEY_ORDER_ID, orderId);
                startActivity(ShopEvaluateAty.class, evaluateBundle);
                break;
            case "7":
                break;
            case "11":
                break;
        }
    }

    /**
     * 点击功能按钮二
     */
    private void clickFunctionTwo() {
        if (detailBean == null) return;

        Bundle bundleData = new Bundle();
        // Refund status "1" is handled first and returns early, because showDetails relabels
        // button two as cancel-apply in that case whatever the order status is.
        if (!TextUtils.isEmpty(detailBean.getRefund_status())) {
            switch (detailBean.getRefund_status()) {
                case "1": // 申请退款
                    // When confirmed, the pending refund request is withdrawn through
                    // cancelRefundOrder, which then reloads the order.
                    new HintDialog()
                            .setHintContent(getStr(R.string.str_cancel_order_apply_refund_hint))
                            .setCallback(new HintDialog.Callback() {
                                @Override
                                public void onConfirm(View v, String content) {
                                    // 取消订单退款申请
                                    showProgress();
                                    cancelRefundOrder(UserUtils.getUserId(), orderId);
                                }

                                @Override
                                public void onCancel(View v, String content) {
                                }
                            })
                            .show(getSupportFragmentManager(), null);
                    return;
                case "2": // 同意退款
                case "3":
                default:
                    break;
            }
        }

        // For statuses 1 and 2 button two cancels the order behind a confirmation dialog. For
        // statuses 4 and 5 it opens the refund request screen, matching the apply-refund label set
        // in showDetails.
        switch (detailBean.getStatus()) {
            case "1":
            case "2":
                // 取消订单,
                new HintDialog()
                        .setTitle(getStr(R.string.str_hint))
                        .setHintContent(getStr(R.string.str_cancel_order_hint))
                        .setConfirmHint(getStr(R.string.str_confirm))
                        .setCancelHint(getStr(R.string.str_cancel))
                        .setCallback(new HintDialog.Callback() {
                            @Override
                            public void onConfirm(View v, String tag) {
                                // The dialog is shown with orderId as its tag, and the tag handed
                                // back to onConfirm is passed on as the order id. No reason id is
                                // sent.
                                cancelOrder(getUserId_2(), tag, null);
                            }

                            @Override
                            public void onCancel(View v, String tag) {
                            }
                        })
                        .show(getSupportFragmentManager(), orderId);
                break;
            case "4":
                // 申请退款
                bundleData.putString("orderId", orderId);
                // The same refund screen is opened for status 4 and status 5.
                startActivity(ApplyRefundAty.class, bundleData);
                break;
            case "5":
                // 申请退款
                bundleData.putString("orderId", orderId);
                startActivity(ApplyRefundAty.class, bundleData);
                break;
        }
    }

    /**
     * 点击功能按钮三
     */
    private void clickFunctionThree() {
        if (detailBean == null) return;

        if (!TextUtils.isEmpty(detailBean.getRefund_status())) {
            switch (detailBean.getRefund_status()) {
                case "1":
                case "2":
                case "3":
                case "4":
                default:
                    break;
            }
        }

        switch (detailBean.getStatus()) {
            case "1":
                break;
            case "2":
                break;
            case "3":
                break;
            case "5":
                break;
        }
    }

    /**
     * Holds the last non-null detail response. It stays null until the first response arrives, and
     * the click handlers rely on that to ignore early taps.
     */
    private OrderDetailBean detailBean;

    /**
     * 显示订单详情
     */
    private void showDetails(OrderDetailBean bean) {
        // A null payload changes nothing, so the fields and buttons from an earlier response stay
        // on screen.
        if (bean == null) return;

        this.detailBean = bean;

        // 地址信息
        addressInfo(bean.getContacts(), bean.getMobile(),bean.getCity_name() + " " + bean.getDistrict_name() + " " + bean.getAddress());

        // 商家名
        orderDetailsTvShopName.setText(bean.getShop_name());

        // 配送费
        orderDetailsTvShippingFee.setText(format(getStr(R.string.str_money), "0.00"));

        // 合计
        orderDetailsTvTotal.setText(format(getStr(R.string.str_money), checkStr(bean.getGoods_amounts(), "0.00")));

        // 优惠
        boolean isDiscount = Float.parseFloat("0.00") < Float.parseFloat(checkStr(bean.getCoupon_amounts(), "0.00"));
        // The discount row is shown only when the coupon amount parses to more than zero. For
        // example "5.00" gives 5.0 > 0.0 and shows the row, while a null or empty amount falls
        // back to "0.00" and hides it. A value that is not numeric makes Float.parseFloat throw
        // NumberFormatException.
        orderDetailsGroupCouponDiscount.setVisibility(isDiscount ? View.VISIBLE : View.GONE);
        orderDetailsTvCouponDiscount.setText(format(getStr(R.string.str_discount), checkStr(bean.getCoupon_amounts(), "0.00")));

        // 实付款
        String actualPaymentVal = format(getStr(R.string.str_actual_payment), getClr(R.color.clr_default_money), checkStr(bean.getPay_amounts(), "0.00"));
        // The actual-payment template takes a colour first and then the amount, and the result is
        // parsed as HTML so the amount shows in that colour.
        String resultVal = actualPaymentVal;
        orderDetailsTvAmountPayable.setText(fromHtml(resultVal));

        // 订单号
        orderDetailsTvOrderCode.setText(bean.getOrder_sn());

        // The order-time template gets the raw create_time string from the response.
        orderDetailsTvTime.setText(format(getStr(R.string.str_order_time_value), bean.getCreate_time()));
        orderDetailsTvStatus.setText(bean.getStatus_name());
        orderDetailsTvPaymentWay.setText(bean.getPayment_name());
        orderDetailsTvRemarks.setText(bean.getRemark());

        buyerTv.setText(bean.getMember_name());
        buyerPhoneTv.setText(bean.getMember_mobile());

        vendorTv.setText(bean.getShop_name());
        vendorPhoneTv.setText(bean.getShop_mobile());

        // The pictures field is loaded as an HTML document in UTF-8 with no base URL.
        imagesWv.loadDataWithBaseURL(null, bean.getPictures(), "text/html", "UTF-8", null);

        // ======================================== 设置功能按钮 ========================================

        // 默认隐藏操作按钮
        orderDetailsGroupConsole.setVisibility(View.GONE);
        // All buttons and their container are hidden first, so a refreshed order with a new status
        // does not keep buttons left over from the previous response.
        orderDetailsTvFunctionThree.setVisibility(View.GONE);
        orderDetailsTvFunctionTwo.setVisibility(View.GONE);
        orderDetailsTvFunctionOne.setVisibility(View.GONE);

        // Sets which buttons show and what they say for each order status. Status 1 shows pay and
        // cancel, and 2 shows cancel. Status 3 shows apply-refund on button one, but only when no
        // refund is in progress. Status 4 shows confirm-receipt and, with no refund, apply-refund
        // on button two. Status 5 shows apply-refund when there is no refund and evaluate unless
        // is_comm is "1". Statuses 6 to 11 show nothing.
        switch (bean.getStatus()) {
            case "1":
                orderDetailsTvFunctionTwo.setVisibility(View.VISIBLE);
                orderDetailsTvFunctionOne.setVisibility(View.VISIBLE);
                orderDetailsTvFunctionOne.setText(R.string.str_immediate_payment);
                orderDetailsTvFunctionTwo.setText(R.string.str_cancel_order);
                break;
            case "2":
                // 取消订单
                orderDetailsTvFunctionTwo.setVisibility(View.VISIBLE);
                orderDetailsTvFunctionTwo.setText(R.string.str_cancel_order);
                break;
            case "3":
                if (TextUtils.isEmpty(bean.getRefund_status())) {
                    // 申请退款
                    orderDetailsTvFunctionOne.setVisibility(View.VISIBLE);
                    orderDetailsTvFunctionOne.setText(R.string.str_apply_refund);
                }
                break;
            case "4":
                if (TextUtils.isEmpty(bean.getRefund_status())) {
                    // 申请退款
                    orderDetailsTvFunctionTwo.setVisibility(View.VISIBLE);
                    orderDetailsTvFunctionTwo.setText(R.string.str_apply_refund);
                }
                // 确认收货
                orderDetailsTvFunctionOne.setVisibility(View.VISIBLE);
                // Confirm-receipt appears on button one for status 4 whether or not a refund is in
                // progress.
                orderDetailsTvFunctionOne.setText(R.string.str_confirm_receiving);
                break;
            case "5":
                if (TextUtils.isEmpty(bean.getRefund_status())) { // 不存在退款，显示申请退款按钮
                    // 申请退款
                    orderDetailsTvFunctionTwo.setVisibility(View.VISIBLE);
                    orderDetailsTvFunctionTwo.setText(R.string.str_apply_refund);
                }

                // 评价
                if (!"1".equals(bean.getIs_comm())) { // 没有评价则显示评价按钮
                    // Any is_comm value other than "1", including null, counts as not yet
                    // evaluated.
                    orderDetailsTvFunctionOne.setVisibility(View.VISIBLE);
                    orderDetailsTvFunctionOne.setText(R.string.str_evaluate);
                }
                break;
            case "6":
                break;
            case "7":
                break;
            case "8":
                break;
            case "9":
                break;
            case "10":
                break;
            case "11":
                break;
        }

        // The goods rows are replaced with the list from this response.
        mMyOrderCommodityAdt.setNewData(bean.getGoods_list());

        // ======================================== 设置退款信息 ========================================

        // 默认隐藏退款信息
        orderDetailsGroupRefundReason.setVisibility(View.GONE);
        // All refund rows start hidden and the payment-way row visible. Each refund row is then
        // shown again only when its data is present.
        orderDetailsGroupRefusalCause.setVisibility(View.GONE);
        orderDetailsGroupRefundSum.setVisibility(View.GONE);
        orderDetailsGroupRefundAccount.setVisibility(View.GONE);
        orderDetailsGroupPaymentWay.setVisibility(View.VISIBLE);

        // 退款原因
        orderDetailsGroupRefundReason.setVisibility(TextUtils.isEmpty(bean.getRefund_reason()) ? View.GONE : View.VISIBLE);
        // The refund reason row shows only for a non-empty reason string.
        orderDetailsTvRefundReason.setText(bean.getRefund_reason());

        // 退款金额
        boolean isRefundSumVisibility = Float.parseFloat("0.00") < Float.parseFloat(checkStr(bean.getRefund_amounts(), "0.00"));
        // The refund amount row uses the same greater-than-zero test as the discount: "12.50"
        // shows it, while an empty value hides it and displays "0.00".
        orderDetailsGroupRefundSum.setVisibility(isRefundSumVisibility ? View.VISIBLE : View.GONE);
        orderDetailsTvRefundSum.setText(format(getStr(R.string.str_money), checkStr(bean.getRefund_amounts(), "0.00")));

        // 退款账户
        boolean isRefundAccountVisibility = Float.parseFloat("0.00") < Float.parseFloat(checkStr(bean.getRefund_amounts(), "0.00"));
        // The refund account row uses the same amount test as the refund sum, so the two rows
        // always appear or disappear together. Its text is a fixed resource and is not taken from
        // the response.
        orderDetailsGroupRefundAccount.setVisibility(isRefundAccountVisibility ? View.VISIBLE : View.GONE);
        orderDetailsTvRefundAccount.setText(R.string.str_raw_payment_account);

        // 拒绝原因
        orderDetailsGroupRefusalCause.setVisibility(TextUtils.isEmpty(bean.getRefuse_refund_reason()) ? View.GONE : View.VISIBLE);
        // The refusal cause row shows only for a non-empty refuse_refund_reason.
        orderDetailsTvRefusalCause.setText(bean.getRefuse_refund_reason());

        // This runs after the status switch so it can override it. Refund status "1" leaves only
        // button two, relabelled cancel-apply. Refund status "2" hides all three buttons. After
        // this, the console container is shown if any button is still visible; otherwise it stays
        // hidden.
        if (!TextUtils.isEmpty(detailBean.getRefund_status())) {
            switch (detailBean.getRefund_status()) {
                case "1": // 申请退款
                    orderDetailsTvFunctionThree.setVisibility(View.GONE);
                    orderDetailsTvFunctionOne.setVisibility(View.GONE);

                    orderDetailsTvFunctionTwo.setVisibility(View.VISIBLE);
                    orderDetailsTvFunctionTwo.setText(R.string.str_cancel_apply);
                    break;
                case "2": // 同意退款
                    // 修改按钮显示
                    orderDetailsTvFunctionThree.setVisibility(View.GONE);
                    orderDetailsTvFunctionTwo.setVisibility(View.GONE);
                    orderDetailsTvFunctionOne.setVisibility(View.GONE);
                    break;
                case "3":
                case "4":
                    break;
            }
        }

        // 显示操作按钮的容器
        if (orderDetailsTvFunctionOne.getVisibility() == View.VISIBLE || orderDetailsTvFunctionTwo.getVisibility() == View.VISIBLE || orderDetailsTvFunctionThree.getVisibility() == View.VISIBLE)
            orderDetailsGroupConsole.setVisibility(View.VISIBLE);
    }

    /**
     * 改变所有评论商品的评价状态
     * <p>
     * 可用于(立即评价, 已评价)状态切换
     *
     * @param datas  需要改变的集合
     * @param status 是否已评价
     */
    private void changAllCommodityEvaluateStatus(List<OrderCommodityBean> datas, String status) {
        // ListUtils.getSize gives the loop bound, and each element is passed on to
        // changeCommodityEvaluateStatus, which skips null elements.
        if (datas == null) return;

        int size = ListUtils.getSize(datas);
        for (int i = 0; i < size; i++) {
            OrderCommodityBean orderCommodity = datas.get(i);
            changeCommodityEvaluateStatus(orderCommodity, status);
        }
    }

    /**
     * 改变评论商品的评价状态
     * <p>
     * 可用于(立即评价, 已评价)状态切换
     *
     * @param orderCommodity 需要改变的对象
     * @param status         是否已评价
     */
    private void changeCommodityEvaluateStatus(OrderCommodityBean orderCommodity, String status) {
        // A null or empty status is stored as "", any other value is stored as given, and the bean
        // is changed in place.
        if (orderCommodity == null) return;

        // 未评论
        if (TextUtils.isEmpty(status))
            orderCommodity.setIs_comm("");
        else
            // 已评论
            orderCommodity.setIs_comm(status);
    }

    //================================================================================================================== 工具 ==============================================================================↓

    private String format(String content, Object... params) {
        // An empty or null template returns "" instead of calling String.format. The parameters
        // are used in the order of the template's placeholders.
        if (TextUtils.isEmpty(content)) return "";

        return String.format(content, params);
    }

    private CharSequence fromHtml(String content) {
        // Converts the formatted HTML strings into styled text, with CSS colour names in the
        // markup read as CSS colours.
        return HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS);
    }

    private String checkStr(String content, String defaultStr) {
        // Returns the fallback for null or empty input; for example checkStr("", "0.00") gives
        // "0.00" and checkStr("3.2", "0.00") gives "3.2".
        return TextUtils.isEmpty(content) ? defaultStr : content;
    }

    // ============================================================================== 网络请求 ===========================================================================↓

    /**
     * 订单详情
     *
     * @param m_id     会员ID
     * @param order_id 订单id
     */
    private void orderDetail(String m_id, String order_id) {
        // Posts the member id and order id. The completion callback passes the data payload
        // straight to showDetails, which returns early on null.
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("order_id", order_id);
        new ApiTool<MilaTecResponse<OrderDetailBean>>().postApi("OrderInfo/orderDetail", params, new ApiListener<MilaTecResponse<OrderDetailBean>>() {
            @Override
            public void onComplete(MilaTecResponse<OrderDetailBean> response, Call call, Response innerResponse) {
                showDetails(response.getData());
            }
        });
    }

    /**
     * 确认收货
     *
     * @param m_id     会员ID
     * @param order_id 订单id
     */
    private void signFor(String m_id, String order_id) {
        // After the server accepts receipt, its message is shown as a toast, the list-refresh flag
        // is set and the order is fetched again so buttons and status match the new state.
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("order_id", order_id);
        new ApiTool<MilaTecResponse<Void>>().postApi("OrderInfo/signFor", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response innerResponse) {
                showToast(response.getMessage());

                MyOrderUtils.getInstance().setListRefresh(true);
                orderDetail(UserUtils.getUserId(), order_id);
            }
        });
    }

    /**
     * 取消申请退款
     *
     * @param m_id     会员ID
     * @param order_id 订单id
     */
    private void cancelRefundOrder(String m_id, String order_id) {
        // Follows the same completion steps as signFor: toast the server message, set the
        // list-refresh flag, then reload this order.
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("order_id", order_id);
        new ApiTool<MilaTecResponse<Void>>().postApi("OrderInfo/cancelRefundOrder", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response innerResponse) {
                showToast(response.getMessage());

                MyOrderUtils.getInstance().setListRefresh(true);
                orderDetail(UserUtils.getUserId(), order_id);
            }
        });
    }

    /**
     * 取消订单
     *
     * @param m_id      会员ID
     * @param order_id  订单id
     * @param reason_id 原因id
     */
    private void cancelOrder(String m_id, String order_id, String reason_id) {
        // The reason id is put into the params even though the only caller passes null. On
        // completion the same toast, flag and reload steps run as in the other actions.
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("order_id", order_id);
        params.put("reason_id", reason_id);
        new ApiTool<MilaTecResponse<Void>>().postApi("OrderInfo/cancelOrder", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response innerResponse) {
                showToast(response.getMessage());

                MyOrderUtils.getInstance().setListRefresh(true);
                orderDetail(UserUtils.getUserId(), order_id);
            }
        });
    }

}
