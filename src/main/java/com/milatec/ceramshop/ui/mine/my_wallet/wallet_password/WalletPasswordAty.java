/*
 * Sets the wallet payment password after phone verification. The formatted account is shown, and
 * tapping the code button disables it and posts the account with uniqueCode to Verify/getVerify.
 * appCountdown starts only on success, and the button is re-enabled on error. Confirm posts the
 * user id, account, code and both password fields to Center/modifyPayPass; on success the cached
 * user is marked as having a pay password and the screen closes.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.wallet_password;

import android.os.Bundle;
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
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

public class WalletPasswordAty extends BaseAty {

    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.verify_code_edt)
    EditText verifyCodeEdt;
    @BindView(R.id.acquire_verify_code_tv)
    TextView acquireVerifyCodeTv;
    @BindView(R.id.password_edt)
    EditText passwordEdt;
    @BindView(R.id.confirm_password_edt)
    EditText confirmPasswordEdt;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;

    /**
     * Fixed value sent as unique_code with every code request from this screen.
     */
    private final String uniqueCode = "set_pay_pass";

    private AppCountdown appCountdown;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_wallet_password;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_wallet_password);

        phoneTv.setText(UserUtils.getUser().getAccount_format());

        // The countdown is handed the code button once here, and each successful code request
        // calls start() on this same instance.
        appCountdown = new AppCountdown();
        appCountdown.play(acquireVerifyCodeTv);
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The countdown is stopped whenever the screen stops; the field stays null until
        // onCreateActivity has run.
        if (appCountdown != null)
            appCountdown.stop();
    }

    @OnClick({R.id.acquire_verify_code_tv, R.id.confirm_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.acquire_verify_code_tv:
                // Disabling first blocks repeat taps while the request is in flight; in this class
                // the button is re-enabled only on error.
                acquireVerifyCodeTv.setEnabled(false);
                getVerify(UserUtils.getUser().getAccount(), uniqueCode);
                break;

            case R.id.confirm_tv:
                // Both password fields are sent, as pay_pass and re_pay_pass, exactly as typed,
                // along with the code field's text.
                modifyPayPass(UserUtils.getUserId(), UserUtils.getUser().getAccount(), Commonly.getViewText(verifyCodeEdt), Commonly.getViewText(passwordEdt), Commonly.getViewText(confirmPasswordEdt));
                break;

            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerify(String account, String unique_code) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("unique_code", unique_code);
        new ApiTool<MilaTecResponse<Void>>().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response httpResponse) {
                showToast(response.getMessage());
                // The countdown starts only after a successful reply, so a failed request never
                // starts it.
                appCountdown.start();
            }

            @Override
            public void onError(String message, Call call, Response httpResponse) {
                super.onError(message, call, httpResponse);

                acquireVerifyCodeTv.setEnabled(true);
            }
        });
    }

    /**
     * 修改支付密码
     */
    private void modifyPayPass(String m_id, String account, String verify, String password, String re_password) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("account", account);
        params.put("verify", verify);
        params.put("pay_pass", password);
        params.put("re_pay_pass", re_password);
        new ApiTool<MilaTecResponse<Void>>().postApi("Center/modifyPayPass", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response httpResponse) {
                showToast(response.getMessage());
                // The cached user's is_pay_pass is set to "1" and stored back through
                // application.setUserInfo before finishing, so later reads of the user see a pay
                // password as set without a new fetch.
                User user = UserUtils.getUser();
                user.setIs_pay_pass("1");
                application.setUserInfo(user);
                finish();
            }
        });
    }
}
