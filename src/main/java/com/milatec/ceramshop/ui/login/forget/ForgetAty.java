/*
 * Forgot-password screen that resets a password in two requests. Get-verify posts the phone and
 * the "find_pass" code to Verify/getVerify, then starts the countdown bound to that button.
 * Confirm checks that every field is filled and the two passwords match, posts them to
 * Passport/findPass, toasts the server message and closes the screen. Both buttons need a
 * non-empty phone first, and the countdown is created in onCreateActivity before any click can use
 * it.
 */
package com.milatec.ceramshop.ui.login.forget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.config.AppCountdown;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description <br>
 * 忘记密码
 */
public class ForgetAty extends BaseAty {


    public static final String KEY_ACCOUNT = "account";

    /**
     * Sent as unique_code with each verify request, so the server issues the code for this flow.
     */
    private final String fUniqueCode = "find_pass";
    @BindView(R.id.forget_edt_phone)
    EditText forgetEdtPhone;
    @BindView(R.id.forget_edt_verify)
    EditText forgetEdtVerify;
    @BindView(R.id.forget_tv_get_verify)
    TextView forgetTvGetVerify;
    @BindView(R.id.forget_edt_password)
    EditText forgetEdtPassword;
    @BindView(R.id.forget_edt_affirm_password)
    EditText forgetEdtAffirmPassword;
    @BindView(R.id.forget_tv_confirm_change)
    TextView forgetTvConfirmChange;

    /**
     * Created and attached to the get-verify button in onCreateActivity; started only after a
     * verify request succeeds.
     */
    private AppCountdown appCountdown;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_forget;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_forget_password);
        appCountdown = new AppCountdown();
        // The countdown is given the get-verify TextView, so it drives that button once start() is
        // called.
        appCountdown.play(forgetTvGetVerify);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.forget_tv_get_verify, R.id.forget_tv_confirm_change})
    public void onViewClicked(View view) {
        // The phone check runs before the switch, so both buttons stop with the field's hint as a
        // toast when the phone is empty.
        String phone = Commonly.getViewText(forgetEdtPhone);
        if (TextUtils.isEmpty(phone)) {
            showToast(forgetEdtPhone.getHint().toString());
            return;
        }
        switch (view.getId()) {
            case R.id.forget_tv_get_verify:
                // The button stays disabled while the request runs; only onError in getVerify
                // re-enables it, and success hands it to the countdown.
                view.setEnabled(false);
                showProgress();
                getVerify(phone, fUniqueCode);
                break;
            case R.id.forget_tv_confirm_change:
                String verifyCode = Commonly.getViewText(forgetEdtVerify);
                String password = Commonly.getViewText(forgetEdtPassword);
                String rePassword = Commonly.getViewText(forgetEdtAffirmPassword);
                // Fields are checked in screen order and the first empty one toasts its hint; for
                // example, a filled code with an empty password shows the password hint and never
                // reaches the match test.
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast(forgetEdtVerify.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast(forgetEdtPassword.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(rePassword)) {
                    showToast(forgetEdtAffirmPassword.getHint().toString());
                    return;
                }
                // Runs only once both passwords are non-empty; "abc123" against "abc124" shows the
                // mismatch toast and sends nothing.
                if (!password.equals(rePassword)) {
                    showToast(R.string.str_inconsistent_password_hint);
                    return;
                }
                // The progress indicator is shown before the request; findPass's listener does not
                // dismiss it itself before the activity finishes.
                showProgress();
                findPass(phone, verifyCode, password, rePassword);
                break;
            default:
                break;
        }
    }

    // Passport/findPass
    private void findPass(String account, String verify, String password, String rePassword) {
        // Both passwords are sent as password and re_password, even though they were already
        // checked as equal.
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("verify", verify);
        params.put("password", password);
        params.put("re_password", rePassword);
        new ApiTool<MilaTecResponse<Void>>().postApi("Passport/findPass", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> voidMilaTecResponse, Call call, Response response) {
                showToast(voidMilaTecResponse.getMessage());
                finish();
            }
        });
    }

    // Verify/getVerify
    private void getVerify(String account, String uniqueCode) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("unique_code", uniqueCode);
        new ApiTool<MilaTecResponse<Void>>().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onError(String error, Call call, Response response) {
                super.onError(error, call, response);
                forgetTvGetVerify.setEnabled(true);
            }

            @Override
            public void onComplete(MilaTecResponse<Void> response1, Call call, Response response) {
                showToast(response1.getMessage());
                // The countdown starts only after the server confirms the code was sent, so a
                // failed request never locks the button.
                appCountdown.start();
            }
        });
    }
}
