/*
 * Lets a logged-in user move their account to a new phone number. The current account is shown,
 * and two buttons each request a verification code: one for the current account with code
 * "modify_mobile" and one for the typed new number with "register". Confirm checks that both codes
 * and the new number are filled, then posts them to Center/modifyAccount. getVerify's callbacks
 * use the same code string to pick which countdown to start on success or which button to
 * re-enable on failure. A successful change closes the screen with RESULT_OK.
 */
package com.milatec.ceramshop.ui.mine.user_info.change_phone;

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
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 更换手机
 */
public class ChangePhoneAty extends BaseAty {

    @BindView(R.id.change_phone_tv_raw_phone)
    TextView changePhoneTvRawPhone;
    @BindView(R.id.change_phone_edt_raw_verify)
    EditText changePhoneEdtRawVerify;
    @BindView(R.id.change_phone_tv_get_raw_verify)
    TextView changePhoneTvGetRawVerify;
    @BindView(R.id.change_phone_edt_newest_phone)
    EditText changePhoneEdtNewestPhone;
    @BindView(R.id.change_phone_edt_newest_verify)
    EditText changePhoneEdtNewestVerify;
    @BindView(R.id.change_phone_tv_get_newest_verify)
    TextView changePhoneTvGetNewestVerify;
    @BindView(R.id.change_phone_tv_confirm)
    TextView changePhoneTvConfirm;

    /**
     * Drives the current-number code button and is started only after a successful "modify_mobile"
     * request.
     */
    private AppCountdown mRawPhoneCountdown;
    /**
     * Drives the new-number code button and is started after a successful "register" request.
     */
    private AppCountdown mNewestPhoneCountdown;

    /**
     * Uses the bound views and reads the stored user for the account text. Each countdown is
     * handed its button through play before any start call.
     */
    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_change_phone_account);

        changePhoneTvRawPhone.setText(UserUtils.getUser().getAccount_format());
        mRawPhoneCountdown = new AppCountdown();
        mRawPhoneCountdown.play(changePhoneTvGetRawVerify);
        mNewestPhoneCountdown = new AppCountdown();
        mNewestPhoneCountdown.play(changePhoneTvGetNewestVerify);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_change_phone;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Closes the screen when the login check fails.
     */
    @Override
    protected void initialized() {
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.change_phone_tv_confirm, R.id.change_phone_tv_get_newest_verify, R.id.change_phone_tv_get_raw_verify})
    public void onViewClicked(View view) {
        // The login check is repeated on every tap, and nothing is sent when it fails.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            return;
        }
        String newestPhone;
        String rawVerify;
        String newestVerify;
        switch (view.getId()) {
            case R.id.change_phone_tv_get_raw_verify:
                // The button is disabled before the request so that repeated taps cannot send
                // another one. getVerify's onError turns it back on, while success starts its
                // countdown instead.
                view.setEnabled(false);
                showProgress();
                // The code string passed here must match a case in getVerify's callbacks, or
                // neither a countdown nor a button is touched afterwards.
                getVerify(UserUtils.getUser().getAccount(), "modify_mobile");
                break;
            case R.id.change_phone_tv_get_newest_verify:
                newestPhone = Commonly.getViewText(changePhoneEdtNewestPhone);
                // Input that is only whitespace counts as empty, and the field's hint text is
                // reused as the toast message.
                if (TextUtils.isEmpty(newestPhone.trim())) {
                    showToast(changePhoneEdtNewestPhone.getHint().toString());
                    return;
                }

                view.setEnabled(false);
                showProgress();
                getVerify(newestPhone, "register");
                break;
            case R.id.change_phone_tv_confirm:
                newestPhone = Commonly.getViewText(changePhoneEdtNewestPhone);
                rawVerify = Commonly.getViewText(changePhoneEdtRawVerify);
                newestVerify = Commonly.getViewText(changePhoneEdtNewestVerify);
                // Checks run in the order raw code, new number, new code, and they stop at the
                // first blank one. For example, a filled new number with a blank raw code shows
                // only the raw-code hint and sends nothing.
                if (TextUtils.isEmpty(rawVerify.trim())) {
                    showToast(changePhoneEdtRawVerify.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(newestPhone.trim())) {
                    showToast(changePhoneEdtNewestPhone.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(newestVerify.trim())) {
                    showToast(changePhoneEdtNewestVerify.getHint().toString());
                    return;
                }

                showProgress();
                // The trimmed strings are used only for the checks; the values sent are the ones
                // getViewText returned. The current account comes from the stored user, not from a
                // field.
                modifyAccount(getUserId_2(), UserUtils.getUser().getAccount(), rawVerify, newestPhone, newestVerify);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the change request. Only onComplete is overridden, so failures go to ApiListener's own
     * onError. On completion the server's message is shown, RESULT_OK is set for the caller and
     * the screen closes.
     */
    private void modifyAccount(String m_id, String account, String verify, String new_account, String new_verify) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("account", account);
        params.put("verify", verify);
        params.put("new_account", new_account);
        params.put("new_verify", new_verify);
        new ApiTool<Void>().postApi("Center/modifyAccount", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response httpResponse) {
                showToast(response.getMessage());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * The listener captures uniqueCode, and it later chooses which countdown or button the
     * response affects. Any other string still sends the request but leaves both untouched.
     */
    private void getVerify(String account, String uniqueCode) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("unique_code", uniqueCode);
        new ApiTool<Void>().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response httpResponse) {
                showToast(response.getMessage());
                switch (uniqueCode) {
                    case "register":
                        mNewestPhoneCountdown.start();
                        break;
                    case "modify_mobile":
                        mRawPhoneCountdown.start();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String message, Call call, Response httpResponse) {
                // After the listener's default error handling, only the button for this request is
                // re-enabled. For example, a failed "register" request frees the new-number
                // button, while the current-number button stays as it was.
                super.onError(message, call, httpResponse);
                switch (uniqueCode) {
                    case "register":
                        changePhoneTvGetNewestVerify.setEnabled(true);
                        break;
                    case "modify_mobile":
                        changePhoneTvGetRawVerify.setEnabled(true);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
