/*
 * Shows the outcome of a payment started in PaymentAty: success or failure, the amount and a
 * message. initialized() reads the three extras and treats a missing result as failure.
 * onCreateActivity() then sets the title, icon state, amount visibility, hint and button text from
 * them. Leaving by back or by the button closes this screen and, on success, also closes
 * PaymentAty through AppManager. On failure PaymentAty stays underneath, so the user can pay
 * again.
 */
package com.milatec.ceramshop.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.utils.MyOrderUtils;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.ui.BasePresenter;

/**
 * <pre>
 *     desc   : 支付结果
 * </pre>
 */
public class PaymentResultAty extends BaseAty {

    /**
     * Extra keys filled in by PaymentAty.paymentResult().
     */
    public static final String KEY_PAYMENT_RESULT = "paymentResult";
    public static final String KEY_PAYMENT_SUM = "paymentSum";
    public static final String KEY_RESULT_MSG = "resultMsg";

    /**
     * Only VALUE_RESULT_SUCCEED counts as success. Any other value, including the empty-result
     * default, is shown as failure.
     */
    public static final String VALUE_RESULT_SUCCEED = "succeed";
    public static final String VALUE_RESULT_FAILS = "fails";

    @BindView(R.id.payment_result_iv_icon)
    ImageView paymentResultIvIcon;
    @BindView(R.id.payment_result_tv_sum)
    TextView paymentResultTvSum;
    @BindView(R.id.payment_result_tv_hint)
    TextView paymentResultTvHint;
    @BindView(R.id.payment_result_tv_function)
    TextView paymentResultTvFunction;

    private String paymentResult;
    private String paymentSum;
    private String resultMsg;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_payment_result;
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

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(VALUE_RESULT_SUCCEED.equals(paymentResult) ? R.string.str_payment_succeed : R.string.str_payment_fails);
        // The sum goes into the money format even on failure, where the view is then hidden.
        paymentResultTvSum.setText(String.format(ResourceUtils.getString(this, R.string.str_money), paymentSum));
        if (VALUE_RESULT_SUCCEED.equals(paymentResult)) {
            setTitle(R.string.str_payment_succeed);
            // The icon's selected state marks success, and failure clears it.
            paymentResultIvIcon.setSelected(true);
            paymentResultTvSum.setVisibility(View.VISIBLE);
            // An empty server message falls back to the standard success text.
            paymentResultTvHint.setText(TextUtils.isEmpty(resultMsg) ? getStr(R.string.str_payment_succeed) : resultMsg);
            paymentResultTvFunction.setVisibility(View.VISIBLE);
            paymentResultTvFunction.setText(R.string.str_i_see);
            // Sets the order-list refresh flag here as well, so a success reaching this screen
            // from any caller refreshes orders.
            MyOrderUtils.getInstance().setAllRefresh(true);
        } else {
            setTitle(R.string.str_payment_fails);
            paymentResultIvIcon.setSelected(false);
            paymentResultTvSum.setVisibility(View.GONE);
            paymentResultTvHint.setText(TextUtils.isEmpty(resultMsg) ? getStr(R.string.str_payment_fails) : resultMsg);
            paymentResultTvFunction.setVisibility(View.VISIBLE);
            // The retry label only closes this screen and returns to PaymentAty, which the failure
            // paths leave open.
            paymentResultTvFunction.setText(R.string.str_pay_again);
        }
    }

    @Override
    protected void initialized() {
        Intent intent = getIntent();
        paymentResult = intent.getStringExtra(KEY_PAYMENT_RESULT);
        paymentSum = intent.getStringExtra(KEY_PAYMENT_SUM);
        resultMsg = intent.getStringExtra(KEY_RESULT_MSG);

        // 防止数据传递出现问题,默认设置为失败
        if (TextUtils.isEmpty(paymentResult)) {
            paymentResult = VALUE_RESULT_FAILS;
        }

    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onBackPressed() {
        // Logs the result value on each back press.
        Log.e("PaymentResultAty", paymentResult);
        // 返回时判定结果,支付成功则同时关闭支付界面
        if (VALUE_RESULT_SUCCEED.equals(paymentResult)) {
            Log.e("PaymentResultAty", "支付成功");
            AppManager.getInstance().killActivity(PaymentAty.class);
        }
        finish();
    }

    @OnClick(R.id.payment_result_tv_function)
    public void onViewClicked(View view) {
        // Only the function button is bound here. Both of its labels end in finish() and differ
        // only in whether PaymentAty is closed too.
        switch (view.getId()) {
            case R.id.payment_result_tv_function:
                // 判定结果,支付成功则同时关闭支付界面
                if (VALUE_RESULT_SUCCEED.equals(paymentResult)) {
                    AppManager.getInstance().killActivity(PaymentAty.class);
                }
                finish();
                break;
        }
    }

    /**
     * 跳转到首页
     */
    private void returnHomePage() {
        Bundle bundle = new Bundle();
        // Passes the id of the index tab view as the "showContent" extra.
        bundle.putInt("showContent", R.id.main_tv_index);
        startActivity(MainAty.class, bundle);
    }
}
