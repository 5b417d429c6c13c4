/*
 * Shows the signed-in user's avatar, nickname and account, and opens four account settings pages.
 * Each onStart() first shows the locally stored user and then, unless the page is closing, asks
 * Center/getInfo for fresh data. The reply is stored in the application and shown again. A click
 * on any of the four entries starts its page with no extras.
 */
package com.milatec.ceramshop.ui.mine.user_info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.config.User;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.user_info.certification.CertificationAty;
import com.milatec.ceramshop.ui.mine.user_info.change_phone.ChangePhoneAty;
import com.milatec.ceramshop.ui.mine.user_info.login_password.LoginPasswordAty;
import com.milatec.ceramshop.ui.mine.user_info.payment_password.PaymentPasswordAty;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人信息：显示头像、昵称和账号，进入身份认证、修改手机号、修改登录密码、设置支付密码
 */
public class UserInfoAty extends BaseAty {

    @BindView(R.id.user_info_civ_avatar)
    CircleImageView userInfoCivAvatar;
    @BindView(R.id.user_info_tv_nickname)
    TextView userInfoTvNickname;
    @BindView(R.id.user_info_tv_account)
    TextView userInfoTvAccount;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_user_info_aty_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_user_info;
    }

    @Override
    protected void initialized() {
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 每次回到前台都重新显示，并向服务器重新获取，修改手机号等页面改过的用户数据随之更新
        showUserInfo(UserUtils.getUser());
        // A page that is already closing sends no request.
        if (!isFinishing()) {
            getInfo(getUserId_2());
        }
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

    @OnClick({R.id.user_info_tv_certification, R.id.user_info_tv_change_phone, R.id.user_info_tv_login_password, R.id.user_info_tv_payment_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_tv_certification: // 身份认证
                // Each entry page is started with a null bundle, so no extras are passed.
                startActivity(CertificationAty.class, null);
                break;
            case R.id.user_info_tv_change_phone: // 修改手机号
                startActivity(ChangePhoneAty.class, null);
                break;
            case R.id.user_info_tv_login_password: // 修改登录密码
                startActivity(LoginPasswordAty.class, null);
                break;
            case R.id.user_info_tv_payment_password: // 设置支付密码
                startActivity(PaymentPasswordAty.class, null);
                break;
            default:
                break;
        }
    }

    private void getInfo(String mId) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("fields_identify", "");
        new ApiTool<>().postApi(this, "Center/getInfo", params, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response rawResponse) {
                // The fresh user is stored in the application first and then shown. If the reply
                // has no data, showUserInfo ignores it, but the application still receives that
                // null.
                application.setUserInfo(response.getData());
                showUserInfo(response.getData());
            }
        });
    }

    private void showUserInfo(User user) {
        // A null user leaves the views as they are. This covers both a missing stored user and a
        // reply without data.
        if (null == user) {
            return;
        }
        // The default head drawable is the placeholder while the avatar loads.
        ImageLoader.loadUrl2Image(user.getAvatar_path(), userInfoCivAvatar, R.drawable.icon_default_head);
        userInfoTvNickname.setText(user.getNickname());
        userInfoTvAccount.setText(user.getAccount_format());
    }
}
