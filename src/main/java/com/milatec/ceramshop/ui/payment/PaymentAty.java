/*
 * Lets a logged-in user pick a payment channel and pay for one of three things, chosen by the
 * "type" extra: a system order, a manufacturer entry keyed by a code, or a security deposit.
 * initialized() reads and checks the intent extras, onCreateActivity() shows or hides the channel
 * buttons and preselects one, and requestData() loads or shows the amount. Tapping the pay button
 * posts an order request for the chosen channel. Online channels hand the returned PayRequest to
 * TabPay, while the offline channel ("3") for orders and entries goes straight to the confirm
 * call. After TabPay reports back, a delayed confirm call for the current type opens
 * PaymentResultAty or, for deposits, updates the stored user, and the fields type, paymentWay and
 * paymentSum carry state between all these steps.
 */
package com.milatec.ceramshop.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.flow.BondPriceBean;
import com.milatec.ceramshop.bean.flow.PayBean;
import com.milatec.ceramshop.config.User;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.MyOrderUtils;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.pay.TabPay;
import com.milatec.tab.pay.listener.PayStatusCallback;
import com.milatec.tab.pay.modle.PayRequest;
import com.milatec.tab.ui.BasePresenter;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <pre>
 *     desc   : 支付方式
 *              支付结果通过 TabPay.payStatusCallback 回调,延时500ms后向接口确认,
 *              参考 {@link PaymentAty#onResume()} 中的使用
 * </pre>
 */
public class PaymentAty extends BaseAty {

    /**
     * Intent extra keys read in initialized(). KEY_TYPE should hold one of the PARAM_ values
     * below, and an empty or absent type falls back to PARAM_ORDER.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_ORDER_MASTER_ID = "orderMasterId";
    public static final String KEY_CODE = "code";
    public static final String KEY_SUM = "sum";
    // 处理厂家入驻支付
    public static final String PARAM_MANUFACTURERS_ENTER = "manufacturersEnter";
    // 处理系统下单支付
    public static final String PARAM_ORDER = "order";
    // 处理保证金支付
    public static final String PARAM_SECURITY_DEPOSIT = "securityDeposit";

    @BindView(R.id.payment_conlay_root)
    ConstraintLayout paymentConlayRoot;         // 这里直接使用父布局,底下内部属性可以直接访问
    @BindView(R.id.payment_tv_amount_paid)
    TextView paymentTvAmountPaid;

    /**
     * The three channel buttons. Their selected state marks the chosen channel, and
     * initializePaymentWay() keeps exactly one of them selected once any has been clicked.
     */
    @BindView(R.id.payment_tv_wechat)
    TextView paymentTvWechat;
    @BindView(R.id.payment_tv_ali)
    TextView paymentTvAli;
    @BindView(R.id.payment_tv_offline)
    TextView paymentTvOffline;
    /**
     * Pay button, whose taps are routed to onViewClicked().
     */
    @BindView(R.id.payment_tv_payment)
    TextView paymentTvPayment;

    /**
     * Selects which payment flow runs, and every switch in the class branches on it. It starts as
     * PARAM_ORDER and is overwritten from the intent in initialized().
     */
    private String type = PARAM_ORDER;
    private String code;
    private String orderId;
    private String orderMasterId;
    /**
     * Amount shown at the top and passed to PaymentResultAty. Empty values become "0.00" before
     * display, and orders and deposits replace it with the amount returned by the server.
     */
    private String paymentSum = "0.00";
    /**
     * Channel code sent as "payment", taken from the table in initializePaymentWay(). It stays
     * null until a channel button is first selected.
     */
    private String paymentWay;


    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_payment_way);
        // Wires the channel buttons and clicks the default one, which fills paymentWay.
        initializePaymentWay(paymentConlayRoot);
        // Entry payments hide the wechat and offline buttons, leaving only ali. The switch below
        // repeats this for entries and orders, and deposits hide only offline.
        paymentTvWechat.setVisibility(PARAM_MANUFACTURERS_ENTER.equals(type) ? View.GONE : View.VISIBLE);
        paymentTvOffline.setVisibility(PARAM_MANUFACTURERS_ENTER.equals(type) ? View.GONE : View.VISIBLE);
        switch (type) {
            case PARAM_MANUFACTURERS_ENTER:         // 处理厂家入驻支付
                paymentTvWechat.setVisibility(View.GONE);
                paymentTvOffline.setVisibility(View.GONE);
                break;
            case PARAM_ORDER:                       // 处理系统下单支付
                paymentTvWechat.setVisibility(View.VISIBLE);
                paymentTvOffline.setVisibility(View.VISIBLE);
                break;
            case PARAM_SECURITY_DEPOSIT:            // 处理保证金支付
                paymentTvOffline.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initialized() {
        // 拦截未登录场景
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }

        // Reads all extras whatever the type, so fields a flow does not use keep whatever was
        // passed, possibly null.
        Intent intent = getIntent();
        type = intent.getStringExtra(KEY_TYPE);
        if (TextUtils.isEmpty(type)) {
            type = PARAM_ORDER;
        }
        code = intent.getStringExtra(KEY_CODE);
        paymentSum = intent.getStringExtra(KEY_SUM);
        orderId = intent.getStringExtra(KEY_ORDER_ID);
        orderMasterId = intent.getStringExtra(KEY_ORDER_MASTER_ID);

        // Each flow checks the extras it depends on. Entry needs both code and sum. Order needs at
        // least one of orderId and orderMasterId, so orderId set with orderMasterId absent passes.
        // Deposit needs none, and any other type closes the screen.
        switch (type) {
            case PARAM_MANUFACTURERS_ENTER:         // 处理厂家入驻支付
                if (TextUtils.isEmpty(code) || TextUtils.isEmpty(paymentSum)) {
                    finish();
                }
                break;
            case PARAM_ORDER:                       // 处理系统下单支付
                if (TextUtils.isEmpty(orderId) && TextUtils.isEmpty(orderMasterId)) {
                    finish();
                }
                break;
            case PARAM_SECURITY_DEPOSIT:            // 处理保证金支付
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void requestData() {
        // Only orders and deposits ask the server for the amount. Entries show the sum passed in,
        // with "0.00" when it is empty.
        switch (type) {
            case PARAM_MANUFACTURERS_ENTER:         // 处理厂家入驻支付, 使用外部传过来的参数
                if (TextUtils.isEmpty(paymentSum)) {
                    paymentSum = "0.00";
                }
                showAmountPaid(paymentSum);
                break;
            case PARAM_ORDER:                       // 处理系统下单支付
                // Shows a progress indicator while Flow/pay loads the order amount.
                showProgress();
                pay(UserUtils.getUserId(), orderId, orderMasterId);
                break;
            case PARAM_SECURITY_DEPOSIT:            // 处理保证金支付
                bondPrice(getUserId_2());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 支付结果回调监听,延时500ms后向接口确认
        TabPay.payStatusCallback(new PayStatusCallback() {
            @Override
            public void callback() {
                // The confirm call runs 500 ms later on the Timer's background thread, not inside
                // the callback itself. Each callback creates a new Timer.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Confirmation here uses UserUtils.getUserId() for every type, while the
                        // offline branches in doPay() and payCodeOrder() pass getUserId_2().
                        switch (type) {
                            case PARAM_MANUFACTURERS_ENTER:             // 处理厂家入驻支付
                                appCodeCallback(UserUtils.getUserId(), code);
                                break;
                            case PARAM_ORDER:                           // 处理系统下单支付
                                appCallback(UserUtils.getUserId(), orderId, orderMasterId);
                                break;
                            case PARAM_SECURITY_DEPOSIT:                // 处理保证金支付
                                appBondCallback(UserUtils.getUserId());
                                break;
                        }
                    }
                }, 500);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_payment;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定
        ButterKnife.bind(this);
    }

    /**
     * Re-checks login and returns without a request if that check fails. Otherwise it starts the
     * order request for the current type with whichever channel is selected.
     */
    @OnClick(R.id.payment_tv_payment)
    public void onViewClicked() {
        // 拦截未登录场景
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            return;
        }
        switch (type) {
            case PARAM_MANUFACTURERS_ENTER:         // 处理厂家入驻支付, 使用外部传过来的参数
                payCodeOrder(UserUtils.getUserId(), paymentWay, code);
                break;
            case PARAM_ORDER:                       // 处理系统下单支付
                doPay(UserUtils.getUserId(), paymentWay, orderId, orderMasterId);
                break;
            case PARAM_SECURITY_DEPOSIT:            // 处理保证金支付
                payBondOrder(UserUtils.getUserId(), paymentWay);
                break;
        }
    }

    /**
     * 初始化选取的支付方式
     *
     * @param parent 父布局,直接使用父布局中的属性进行操作即可
     */
    private void initializePaymentWay(ConstraintLayout parent) {
        // A null parent skips all wiring and the default selection, leaving paymentWay null.
        if (parent == null) {
            return;
        }

        // 视图ID与接口支付方式参数的对应关系: 2 微信, 1 支付宝, 3 线下
        SparseArray<String> paymentWayArray = new SparseArray<>();
        paymentWayArray.append(R.id.payment_tv_wechat, "2");
        paymentWayArray.append(R.id.payment_tv_ali, "1");
        paymentWayArray.append(R.id.payment_tv_offline, "3");
        int length = paymentWayArray.size();

        for (int index = 0; index < length; index++) {
            // SparseArray keys are the view ids, so keyAt() walks the three buttons and gives each
            // one the same listener logic.
            parent.getViewById(paymentWayArray.keyAt(index)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the button that is already selected changes nothing.
                    if (v.isSelected()) {
                        return;
                    }
                    // Selects only the clicked button and clears the other two. For example,
                    // tapping the ali button leaves wechat and offline unselected and sets
                    // paymentWay to "1".
                    for (int index = 0; index < length; index++) {
                        parent.getViewById(paymentWayArray.keyAt(index)).setSelected(v.getId() == paymentWayArray.keyAt(index));
                    }
                    paymentWay = paymentWayArray.get(v.getId());
                }
            });
        }
        // 进入默认选中的支付方式
        switch (type) {
            // performClick() runs the listener above, so the default also fills paymentWay.
            // Entries, whose wechat button is hidden, get "1", and every other type gets "2".
            case PARAM_MANUFACTURERS_ENTER:         // 处理厂家入驻支付, 使用外部传过来的参数
                parent.getViewById(R.id.payment_tv_ali).performClick();
                break;
            case PARAM_ORDER:                       // 处理系统下单支付
                parent.getViewById(R.id.payment_tv_wechat).performClick();
                break;
            case PARAM_SECURITY_DEPOSIT:            // 处理保证金支付
                parent.getViewById(R.id.payment_tv_wechat).performClick();
                break;
            default:
                parent.getViewById(R.id.payment_tv_wechat).performClick();
                break;
        }
    }

    /**
     * 跳转到支付结果界面
     *
     * @param result 支付结果
     * @param sum    支付金额
     * @param msg    提示信息,若为空,给出默认提示
     */
    private void paymentResult(String result, String sum, String msg) {
        // Packs the result, sum and message under PaymentResultAty's keys. An empty msg lets that
        // screen fall back to its default text.
        Bundle bundle = new Bundle();
        bundle.putString(PaymentResultAty.KEY_PAYMENT_RESULT, result);
        bundle.putString(PaymentResultAty.KEY_PAYMENT_SUM, sum);
        bundle.putString(PaymentResultAty.KEY_RESULT_MSG, msg);
        startActivity(PaymentResultAty.class, bundle);
    }

    /**
     * 展示支付金额
     *
     * @param sum 支付金额
     */
    public void showAmountPaid(String sum) {
        // An empty sum shows as "0.00". The format string gets the sum first and the money color
        // second, and the HTML is parsed with CSS colors enabled.
        if (TextUtils.isEmpty(sum)) {
            sum = "0.00";
        }
        String originHtml;
        // Deposits use their own label. Every other type, unknown ones included, uses the
        // amount-paid label.
        switch (type) {
            case PARAM_MANUFACTURERS_ENTER:         // 处理厂家入驻支付, 使用外部传过来的参数
                originHtml = String.format(getStr(R.string.str_amount_paid), sum, getClr(R.color.clr_default_money));
                break;
            case PARAM_ORDER:                       // 处理系统下单支付
                originHtml = String.format(getStr(R.string.str_amount_paid), sum, getClr(R.color.clr_default_money));
                break;
            case PARAM_SECURITY_DEPOSIT:            // 处理保证金支付
                originHtml = String.format(getStr(R.string.str_security_deposit_sum), sum, getClr(R.color.clr_default_money));
                break;
            default:
                originHtml = String.format(getStr(R.string.str_amount_paid), sum, getClr(R.color.clr_default_money));
                break;
        }
        paymentTvAmountPaid.setText(HtmlCompat.fromHtml(originHtml, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS));
    }

    /**
     * 系统下单生成支付订单
     */
    private void pay(final String mId, final String orderId, final String orderMasterId) {
        // Posts the user, order and master-order ids to Flow/pay, then shows the returned
        // pay_amounts, or "0.00" when it is empty.
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("order_id", orderId);
        params.put("order_master_id", orderMasterId);
        new ApiTool<>().postApi("Flow/pay", params, new ApiListener<MilaTecResponse<PayBean>>() {
            @Override
            public void onComplete(MilaTecResponse<PayBean> response, Call call, Response resp) {
                PayBean data = response.getData();
                paymentSum = data.getPay_amounts();
                if (TextUtils.isEmpty(paymentSum)) {
                    paymentSum = "0.00";
                }
                showAmountPaid(paymentSum);
            }
        });
    }

    /**
     * 执行系统下单支付接口
     */
    private void doPay(final String mId, final String payment, final String orderId, final String orderMasterId) {
        // Posts the chosen channel with the order ids to Flow/doPay.
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("payment", payment);
        params.put("order_id", orderId);
        params.put("order_master_id", orderMasterId);
        new ApiTool<>().postApi("Flow/doPay", params, new ApiListener<MilaTecResponse<PayRequest>>() {

            @Override
            public void onComplete(MilaTecResponse<PayRequest> response, Call call, Response resp) {
                // 线下支付直接回调至接口
                if (!"3".equals(payment)) {
                    // Online channels hand the returned PayRequest to TabPay, whose result arrives
                    // later through the callback registered in onResume().
                    TabPay.pay(PaymentAty.this, response.getData());
                } else {
                    // Offline confirms at once, with no 500 ms delay and without going through
                    // TabPay.
                    appCallback(getUserId_2(), orderId, orderMasterId);
                }
            }

            @Override
            public void onError(String msg, Call call, Response resp) {
                // A failed request opens the failure screen with the server message and the
                // current sum, and this screen stays open underneath.
                paymentResult(PaymentResultAty.VALUE_RESULT_FAILS, paymentSum, msg);
            }
        });
    }

    /**
     * 生成支付订单
     */
    private void payCodeOrder(final String mId, final String payment, final String code) {
        // Same flow as doPay(), but keyed by the entry code at Flow/payCodeOrder. Offline confirms
        // through appCodeCallback().
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("payment", payment);
        params.put("code", code);
        new ApiTool<>().postApi("Flow/payCodeOrder", params, new ApiListener<MilaTecResponse<PayRequest>>() {

            @Override
            public void onComplete(MilaTecResponse<PayRequest> response, Call call, Response resp) {
                // 线下支付直接回调至接口
                if (!"3".equals(payment)) {
                    TabPay.pay(PaymentAty.this, response.getData());
                } else {
                    appCodeCallback(getUserId_2(), code);
                }
            }

            @Override
            public void onError(String msg, Call call, Response resp) {
                paymentResult(PaymentResultAty.VALUE_RESULT_FAILS, paymentSum, msg);
            }
        });
    }

    /**
     * 支付结果回调至接口
     */
    private void appCallback(final String mId, final String orderId, String orderMasterId) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("order_id", orderId);
        params.put("order_master_id", orderMasterId);
        // Unlike the other requests, this one passes the activity to postApi as an extra first
        // argument.
        new ApiTool<>().postApi(this, "Flow/appCallback", params, new ApiListener<MilaTecResponse<Void>>() {

            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response resp) {
                // Success opens the result screen, sets the order-list refresh flag and closes
                // this screen, so going back from the result does not return here.
                paymentResult(PaymentResultAty.VALUE_RESULT_SUCCEED, paymentSum, response.getMessage());
                // 刷新订单
                MyOrderUtils.getInstance().setAllRefresh(true);
                finish();
            }

            @Override
            public void onError(String msg, Call call, Response resp) {
                // On failure this screen stays open, so the retry button on the result screen
                // comes back to it.
                paymentResult(PaymentResultAty.VALUE_RESULT_FAILS, paymentSum, msg);
            }
        });
    }

    /**
     * 支付结果回调至接口
     */
    private void appCodeCallback(final String mId, String code) {
        // Confirms an entry payment by code. On success it shows the result screen and closes,
        // without setting the order refresh flag.
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("code", code);
        new ApiTool<>().postApi("Flow/appCodeCallback", params, new ApiListener<MilaTecResponse<Void>>() {

            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response resp) {
                paymentResult(PaymentResultAty.VALUE_RESULT_SUCCEED, paymentSum, response.getMessage());
                finish();
            }

            @Override
            public void onError(String msg, Call call, Response resp) {
                paymentResult(PaymentResultAty.VALUE_RESULT_FAILS, paymentSum, msg);
            }
        });
    }

    /**
     * 获取保证金金额
     *
     * @param mId 用户ID
     */
    private void bondPrice(final String mId) {
        // Fetches the deposit amount from Flow/bondPrice and shows it, with "0.00" for an empty
        // price.
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        new ApiTool<>().postApi("Flow/bondPrice", params, new ApiListener<MilaTecResponse<BondPriceBean>>() {

            @Override
            public void onComplete(MilaTecResponse<BondPriceBean> response, Call call, Response resp) {
                BondPriceBean data = response.getData();
                paymentSum = data.getPrice();
                if (TextUtils.isEmpty(paymentSum)) {
                    paymentSum = "0.00";
                }
                showAmountPaid(paymentSum);
            }
        });
    }

    /**
     * 执行保证金下单操作
     *
     * @param mId     用户ID
     * @param payment 支付方式
     */
    private void payBondOrder(final String mId, final String payment) {
        // Passes the returned PayRequest to TabPay for any channel. There is no offline branch,
        // which matches the offline button being hidden for deposits.
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("payment", payment);
        new ApiTool<>().postApi("Flow/payBondOrder", params, new ApiListener<MilaTecResponse<PayRequest>>() {

            @Override
            public void onComplete(MilaTecResponse<PayRequest> response, Call call, Response resp) {
                TabPay.pay(PaymentAty.this, response.getData());
            }
        });
    }

    /**
     * 保证金支付结果回调至接口,成功后标记用户已缴纳保证金
     *
     * @param mId 用户ID
     */
    public void appBondCallback(final String mId) {
        // Confirms the deposit. On success it shows the server message as a toast instead of
        // opening PaymentResultAty, marks the cached user with is_bond "1", saves it through
        // application.setUserInfo and closes the screen.
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        new ApiTool<>().postApi("Flow/appBondCallback", params, new ApiListener<MilaTecResponse<Void>>() {

            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response resp) {
                showToast(response.getMessage());
                User user = UserUtils.getUser();
                user.setIs_bond("1");
                application.setUserInfo(user);
                finish();
            }
        });
    }
}
