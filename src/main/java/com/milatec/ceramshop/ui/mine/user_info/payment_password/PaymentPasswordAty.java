/*
 * Sets the user's payment password after an SMS-style verification code. On open it shows the
 * formatted account and attaches an AppCountdown to the get-code view. Tapping get-code disables
 * that view and posts the raw account with a fixed unique code to "Verify/getVerify". On success
 * the countdown starts; on error the view is re-enabled. Tapping confirm validates the code, the
 * password and its repeat, then posts them to "Center/modifyPayPass". On success the locally
 * stored user is marked with is_pay_pass "1" and the screen closes.
 */
package com.milatec.ceramshop.ui.mine.user_info.payment_password;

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
import com.milatec.ceramshop.config.User;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

public class PaymentPasswordAty extends BaseAty {


    /**
     * Created and attached to the get-code view in onCreateActivity, and started only from the
     * getVerify success callback.
     */
    private AppCountdown appCountdown;
    /**
     * Sent as unique_code on every verification request from this screen.
     */
    private final String uniqueCode = "set_pay_pass";

    @BindView(R.id.payment_password_tv_phone)
    TextView paymentPasswordTvPhone;
    @BindView(R.id.payment_password_edt_verify)
    EditText paymentPasswordEdtVerify;
    @BindView(R.id.payment_password_tv_get_verify)
    TextView paymentPasswordTvGetVerify;
    @BindView(R.id.payment_password_edt_password)
    EditText paymentPasswordEdtPassword;
    /**
     * Despite its id, this field holds the repeated payment password: onViewClicked compares it
     * with paymentPasswordEdtPassword.
     */
    @BindView(R.id.change_phone_edt_newest_verify)
    EditText changePhoneEdtNewestVerify;
    @BindView(R.id.payment_password_tv_confirm)
    TextView paymentPasswordTvConfirm;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_setting_payment_password);
        // The formatted account is only for display; requests send getAccount().
        paymentPasswordTvPhone.setText(UserUtils.getUser().getAccount_format());
        appCountdown = new AppCountdown();
        // play attaches the countdown to the view here; counting begins only on start after a code
        // is sent.
        appCountdown.play(paymentPasswordTvGetVerify);
    }

    @Override
    protected void initialized() {
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_payment_password;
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
    protected void requestData() {

    }

    @OnClick({R.id.payment_password_tv_get_verify, R.id.payment_password_tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payment_password_tv_get_verify:
                // The view is disabled before the request so a second tap cannot send another
                // code. Only onError turns it back on.
                showProgress();
                view.setEnabled(false);
                getVerify(UserUtils.getUser().getAccount(), uniqueCode);
                break;
            case R.id.payment_password_tv_confirm:
                // The checks run in order: code, password, repeat. Each empty field shows its own
                // hint, and the first failure ends the tap.
                String verify = Commonly.getViewText(paymentPasswordEdtVerify);
                String password = Commonly.getViewText(paymentPasswordEdtPassword);
                String confirmPassword = Commonly.getViewText(changePhoneEdtNewestVerify);
                if (TextUtils.isEmpty(verify)) {
                    showToast(paymentPasswordEdtVerify.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast(paymentPasswordEdtPassword.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    showToast(changePhoneEdtNewestVerify.getHint().toString());
                    return;
                }
                // An exact String.equals match is required, so "1234" against "1243" stops here
                // with no request.
                if (!password.equals(confirmPassword)) {
                    showToast(R.string.str_inconsistent_password_hint);
                    return;
                }
                showProgress();
                // Sends both the user id and the raw account along with the code and both password
                // entries.
                modifyPayPass(getUserId_2(), UserUtils.getUser().getAccount(), verify, password, confirmPassword);
                break;
        }
    }

    private void getVerify(String account, String unique_code) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("unique_code", unique_code);
        new ApiTool<>().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response2) {
                showToast(response.getMessage());
                // The countdown starts only after the server accepted the code request, so a
                // failed send shows no timer.
                appCountdown.start();
            }

            @Override
            public void onError(String message, Call call, Response response) {
                // Default error handling runs first, then the get-code view is re-enabled so the
                // user can retry.
                super.onError(message, call, response);
                paymentPasswordTvGetVerify.setEnabled(true);
            }
        });
    }

    private void modifyPayPass(String m_id, String account, String verify, String pay_pass, String re_pay_pass) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("account", account);
        params.put("verify", verify);
        params.put("pay_pass", pay_pass);
        params.put("re_pay_pass", re_pay_pass);
        // Only success is overridden; on failure the default handler runs and the screen stays
        // open for another try.
        new ApiTool<>().postApi("Center/modifyPayPass", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response2) {
                // The cached user is updated and saved through application, with no refetch. Later
                // reads of is_pay_pass therefore see "1" right away. No toast is shown here,
                // unlike getVerify.
                User user = UserUtils.getUser();
                user.setIs_pay_pass("1");
                application.setUserInfo(user);
                finish();
            }
        });
    }

}
