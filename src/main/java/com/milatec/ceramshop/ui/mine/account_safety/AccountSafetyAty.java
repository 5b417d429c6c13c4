/*
 * Shows the account-safety screen for the current user: the bound phone number, plus entries for
 * changing the phone number or the login password. On each onStart it posts the user id to
 * Center/getInfo. It then shows the returned formatted account in the phone TextView and stores
 * the returned User in the application. If getUserId_2 is empty when initialized runs, the
 * activity finishes. ButterKnife fills the view fields in onCreate and routes clicks to
 * onViewClicked.
 */
package com.milatec.ceramshop.ui.mine.account_safety;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.config.User;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.user_info.change_phone.ChangePhoneAty;
import com.milatec.ceramshop.ui.mine.user_info.login_password.LoginPasswordAty;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

public class AccountSafetyAty extends BaseAty {

    @BindView(R.id.account_safety_tv_change_login_password)
    TextView accountSafetyTvChangeLoginPassword;
    @BindView(R.id.account_safety_tv_change_phone)
    TextView accountSafetyTvChangePhone;
    @BindView(R.id.account_safety_tv_phone)
    TextView accountSafetyTvPhone;

    /**
     * Passed unchanged as the fields_identify parameter of every getInfo request.
     */
    private final String fFieldsIdentify = "";

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_account_safety);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_account_safety;
    }

    @Override
    protected void initialized() {
        // The getInfo request needs a user id, so without one the screen closes.
        if (TextUtils.isEmpty(getUserId_2())) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs in onStart, the phone number is fetched again each time the screen
        // returns to the foreground, for example after coming back from ChangePhoneAty.
        getInfo(getUserId_2(), fFieldsIdentify);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks up the @BindView and @OnClick ids in the activity's views, so the layout must
        // already be set when it runs.
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.account_safety_tv_change_phone, R.id.account_safety_tv_change_login_password})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; both target screens are started with no extras.
        switch (view.getId()) {
            case R.id.account_safety_tv_change_phone: // 修改手机号
                startActivity(ChangePhoneAty.class, null);
                break;
            case R.id.account_safety_tv_change_login_password: // 修改登录密码
                startActivity(LoginPasswordAty.class, null);
                break;
            default:
                break;
        }
    }

    private void getInfo(String m_id, String fields_identify) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m_id", m_id, new boolean[0]);
        httpParams.put("fields_identify", fields_identify, new boolean[0]);
        new ApiTool<>().postApi(this, "Center/getInfo", httpParams, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response ret) {
                // Runs only when the request completes. The formatted account string replaces the
                // phone text, and the returned User replaces the user info held by the
                // application.
                accountSafetyTvPhone.setText(response.getData().getAccount_format());
                application.setUserInfo(response.getData());
            }
        });
    }
}
