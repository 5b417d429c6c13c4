/*
 * Bind-phone screen: phone, verify code, password and confirm-password inputs, plus get-verify and
 * confirm buttons whose clicks ButterKnife routes to onViewClicked.
 */
package com.milatec.ceramshop.ui.login.bind_phone;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.tab.ui.BasePresenter;

/**
 * Description <br>
 * 绑定手机号码
 */
public class BindPhoneAty extends BaseAty {

    /**
     * Filled by BindPhoneAty_ViewBinding from the layout set by getLayoutResId, and nulled again
     * by its unbind().
     */
    @BindView(R.id.bind_phone_edt_phone)
    EditText bindPhoneEdtPhone;
    @BindView(R.id.bind_phone_edt_verify)
    EditText bindPhoneEdtVerify;
    @BindView(R.id.bind_phone_tv_get_verify)
    TextView bindPhoneTvGetVerify;
    @BindView(R.id.bind_phone_edt_password)
    EditText bindPhoneEdtPassword;
    @BindView(R.id.bind_phone_edt_affirm_password)
    EditText bindPhoneEdtAffirmPassword;
    @BindView(R.id.bind_phone_tv_confirm_bind)
    TextView bindPhoneTvConfirmBind;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_bind_phone;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_bind_phone_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches the window's decor view, so it runs after super.onCreate; the
        // annotated fields stay null until it returns.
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

    /**
     * Both ids share this one handler, which tells the buttons apart by view.getId().
     */
    @OnClick({R.id.bind_phone_tv_get_verify, R.id.bind_phone_tv_confirm_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_phone_tv_get_verify:
                break;
            case R.id.bind_phone_tv_confirm_bind:
                break;
            default:
                break;
        }
    }
}
