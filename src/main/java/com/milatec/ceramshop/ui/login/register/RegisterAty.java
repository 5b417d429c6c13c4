/*
 * Checks the phone number first for both buttons, then dispatches the click by view id. Requesting
 * a code disables that button: a failed request turns it back on, while a successful one shows the
 * server message and starts the countdown attached to the button. Confirming checks the code and
 * both passwords on the client before posting them to the register endpoint. The countdown is
 * created in onCreateActivity and stopped in onDestroy.
 */
package com.milatec.ceramshop.ui.login.register;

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
 * 注册：手机号 + 验证码 + 两次密码，注册成功后提示服务器返回的信息并回到登录页
 */
public class RegisterAty extends BaseAty {

    /**
     * 获取验证码时的 unique_code
     */
    private final String fUniqueCode = "register";

    @BindView(R.id.register_edt_phone)
    EditText registerEdtPhone;
    @BindView(R.id.register_edt_verify)
    EditText registerEdtVerify;
    @BindView(R.id.register_tv_get_verify)
    TextView registerTvGetVerify;
    @BindView(R.id.register_edt_password)
    EditText registerEdtPassword;
    @BindView(R.id.register_edt_affirm_password)
    EditText registerEdtAffirmPassword;
    @BindView(R.id.register_tv_confirm)
    TextView registerTvConfirm;

    /**
     * Attached to the get-verify button when the screen is created, and started only from
     * getVerify's success callback.
     */
    private AppCountdown appCountdown;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_register;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_register_aty_title);
        // The countdown is tied to the get-verify button here; start() is called only after a code
        // request succeeds.
        appCountdown = new AppCountdown();
        appCountdown.play(registerTvGetVerify);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before the base class tears down, and only if it was created.
        if (appCountdown != null) {
            appCountdown.stop();
        }
        super.onDestroy();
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

    @OnClick({R.id.register_tv_get_verify, R.id.register_tv_confirm})
    public void onViewClicked(View view) {
        // 两个按钮都先要求填写手机号，为空时提示输入框的 hint
        String phone = Commonly.getViewText(registerEdtPhone);
        if (TextUtils.isEmpty(phone)) {
            showToast(registerEdtPhone.getHint().toString());
            return;
        }
        switch (view.getId()) {
            case R.id.register_tv_get_verify:
                // The button is disabled before the request so repeated taps cannot send several
                // code requests. onError turns it back on.
                view.setEnabled(false);
                showProgress();
                getVerify(phone, fUniqueCode);
                break;
            case R.id.register_tv_confirm:
                String verifyCode = Commonly.getViewText(registerEdtVerify);
                String password = Commonly.getViewText(registerEdtPassword);
                String rePassword = Commonly.getViewText(registerEdtAffirmPassword);
                // 按界面顺序检查，第一个为空的输入框提示它的 hint
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast(registerEdtVerify.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast(registerEdtPassword.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(rePassword)) {
                    showToast(registerEdtAffirmPassword.getHint().toString());
                    return;
                }
                // Equality is checked only after all three fields are non-empty. For example,
                // "abc" with a confirmation of "abd" reaches this toast, while an empty
                // confirmation gets its own hint instead.
                if (!password.equals(rePassword)) {
                    showToast(R.string.str_register_aty_inconsistent_password_hint);
                    return;
                }
                showProgress();
                // Both passwords are sent, so re_password goes to the server alongside password
                // even though they were just found equal.
                register(phone, verifyCode, password, rePassword);
                break;
            default:
                break;
        }
    }

    // Passport/register
    private void register(String account, String verify, String password, String rePassword) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("verify", verify);
        params.put("password", password);
        params.put("re_password", rePassword);
        // Only onComplete is overridden, so failures get ApiListener's default handling.
        new ApiTool<MilaTecResponse<Void>>().postApi("Passport/register", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> voidMilaTecResponse, Call call, Response response) {
                showToast(voidMilaTecResponse.getMessage());
                // 回到登录页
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
                // The base handling runs first, then the button disabled in onViewClicked is
                // enabled again so the user can retry.
                super.onError(error, call, response);
                registerTvGetVerify.setEnabled(true);
            }

            @Override
            public void onComplete(MilaTecResponse<Void> response1, Call call, Response response) {
                showToast(response1.getMessage());
                // On success the button is left disabled here and the countdown is started.
                appCountdown.start();
            }
        });
    }
}
