/*
 * Lets a logged-in user change their login password. The screen closes on open if the login check
 * fails. A confirm tap checks login again, reads the old, new and repeated password fields, and
 * stops at the first problem with a toast. If all checks pass, it posts the user id and the three
 * values to "Center/modifyPassword". On completion it shows the server's message and closes.
 * ButterKnife injects the views into the package-private fields in onCreate, and
 * LoginPasswordAty_ViewBinding routes the confirm tap to onViewClicked.
 */
package com.milatec.ceramshop.ui.mine.user_info.login_password;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

public class LoginPasswordAty extends BaseAty {

    @BindView(R.id.login_password_edt_raw_password)
    EditText loginPasswordEdtRawPassword;
    @BindView(R.id.login_password_edt_newest_password)
    EditText loginPasswordEdtNewestPassword;
    @BindView(R.id.login_password_edt_confirm_newest_password)
    EditText loginPasswordEdtConfirmNewestPassword;
    @BindView(R.id.login_password_tv_confirm)
    TextView loginPasswordTvConfirm;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_change_login_password);
    }

    @Override
    protected void initialized() {
        // When the check fails the screen finishes at once, so the form is never used without a
        // login.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_login_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * There is no presenter; the only network work is the direct ApiTool call in modifyPassword.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Nothing is loaded up front; every server call starts from the confirm tap.
     */
    @Override
    protected void requestData() {

    }

    @OnClick(R.id.login_password_tv_confirm)
    public void onViewClicked() {
        // Checked again at tap time, not only on open, so a confirm with no valid login sends
        // nothing.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            return;
        }

        String rawPassword = Commonly.getViewText(loginPasswordEdtRawPassword);
        String newestPassword = Commonly.getViewText(loginPasswordEdtNewestPassword);
        String confirmNewestPassword = Commonly.getViewText(loginPasswordEdtConfirmNewestPassword);
        // Checks run in field order and stop at the first failure. The failing field's own hint
        // becomes the toast text, so an empty old password shows that field's hint.
        if (TextUtils.isEmpty(rawPassword)) {
            showToast(loginPasswordEdtRawPassword.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(newestPassword)) {
            showToast(loginPasswordEdtNewestPassword.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(confirmNewestPassword)) {
            showToast(loginPasswordEdtConfirmNewestPassword.getHint().toString());
            return;
        }
        // String.equals compares exactly, so "abc1" and "ABC1" count as a mismatch and nothing is
        // sent.
        if (!newestPassword.equals(confirmNewestPassword)) {
            showToast(R.string.str_inconsistent_password_hint);
            return;
        }

        // Progress is shown only after every check passes, so rejected input never starts a
        // request.
        showProgress();
        modifyPassword(getUserId_2(), rawPassword, newestPassword, confirmNewestPassword);
    }

    /**
     * Sends four form fields; the repeated password is posted as well, even though it already
     * equals the new one here.
     */
    private void modifyPassword(String m_id, String password, String new_password, String re_new_password) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("password", password);
        params.put("new_password", new_password);
        params.put("re_new_password", re_new_password);
        // Only onComplete is overridden, so failures fall to ApiListener's default handling and
        // the screen stays open.
        new ApiTool<>().postApi("Center/modifyPassword", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response2) {
                // The toast comes before finish so the server's message is shown as the screen
                // closes.
                showToast(response.getMessage());
                finish();
            }
        });
    }

}
