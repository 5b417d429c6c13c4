/*
 * Login screen that signs the user in with an account plus either a password or a verification
 * code, and shows a tappable agreement hint. The selected state of the login-way toggle decides
 * which fields are visible and which credential is sent to Passport/login, the other being
 * blanked. Requesting a code disables its button until the call returns, and AppCountdown runs on
 * that button after success. A successful login stores the user, marks the login status, sets an
 * alias from the member id and opens MainAty. Until agreement is confirmed a ProtocolsDialog
 * appears: cancel exits the app, confirm records agreement and initialises SDKs.
 */
package com.milatec.ceramshop.ui.login;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.config.AppCountdown;
import com.milatec.ceramshop.config.ProjectCache;
import com.milatec.ceramshop.config.User;
import com.milatec.ceramshop.dialog.ProtocolsDialog;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.ui.login.forget.ForgetAty;
import com.milatec.ceramshop.ui.login.register.RegisterAty;
import com.milatec.ceramshop.ui.protocol.ProtocolAty;
import com.milatec.ceramshop.umeng.utils.AliasUtils;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.toolkit.configs.LoginStatus;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description : LoginAty
 */
public class LoginAty extends BaseAty {

	@BindView(R.id.login_toolbar_title)
	Toolbar loginToolbarTitle;
	@BindView(R.id.login_iv_wechat)
	ImageView loginIvWechat;
	@BindView(R.id.login_iv_qq)
	ImageView loginIvQq;
	@BindView(R.id.login_edt_account)
	EditText loginEdtAccount;
	@BindView(R.id.login_edt_password)
	EditText loginEdtPassword;
	@BindView(R.id.login_tv_forget_password)
	TextView loginTvForgetPassword;
	@BindView(R.id.login_tv_login)
	TextView loginTvLogin;
	@BindView(R.id.login_tv_login_way)
	TextView loginTvLoginWay;
	@BindView(R.id.login_edt_verify)
	EditText loginEdtVerify;
	@BindView(R.id.login_tv_get_verify)
	TextView loginTvGetVerify;
	@BindView(R.id.login_group_verify)
	Group loginGroupVerify;
	@BindView(R.id.login_tv_protocol)
	TextView loginTvProtocol;

	/**
	 * Values sent as login_way: "1" for password login, "2" for verification-code login.
	 */
	private final String loginWayPassword = "1";//密码登录
	private final String loginWayVerify = "2";//验证码登录
	private AppCountdown appCountdown;
	/**
	 * Sent as unique_code with the code request to mark it as a login code.
	 */
	private final String uniqueCode = "login";

	@Override
	protected int getLayoutResId() {
		return R.layout.aty_login;
	}

	@Override
	protected BasePresenter getPresenter() {
		return null;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
		mActionBar.hide();
		initializeProtocolHint();
		// 动态添加View高度
		loginToolbarTitle.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
		appCountdown = new AppCountdown();
		// Attaches the countdown to the get-code button; it starts only after a code request
		// succeeds and stops whenever the login way changes.
		appCountdown.play(loginTvGetVerify);
		// Shown on every launch until agreement is confirmed once; onConfirm stores that flag.
		if (!ProjectCache.isConfirmAgreement()) {
			new ProtocolsDialog().setCallback(new ProtocolsDialog.Callback() {
				@Override
				public void openUserAgreement() {
					startProtocolAty("user_agreement");
				}

				@Override
				public void openPrivacyAgreement() {
					startProtocolAty("price_agreement");
				}

				@Override
				public void onCancel() {
					// Declining exits the whole app, so nothing proceeds without agreement.
					AppManager.getInstance().AppExit(LoginAty.this);
				}

				@Override
				public void onConfirm() {
					ProjectCache.setConfirmAgreement(true);
					// SDK initialisation waits for the user's confirmation.
					application.initializationSDK();
				}
			}).show(getSupportFragmentManager(), null);
		}
	}

	@Override
	protected void requestData() {

	}

	@Override
	protected void initialized() {

	}

	@Override
	protected boolean translucentStatusBar() {
		return true;
	}

	@Override
	public boolean isChangeStatusBar() {
		return false;
	}

	@OnClick({R.id.login_iv_back, R.id.login_tv_login, R.id.login_tv_forget_password, R.id.login_tv_register, R.id.login_tv_login_way, R.id.login_tv_get_verify, R.id.login_iv_qq, R.id.login_iv_wechat})
	public void onViewClicked(View view) {
		String account;
		String password;
		String verify;
		switch (view.getId()) {
			case R.id.login_iv_back:
				finish();
				break;
			case R.id.login_tv_forget_password:
				startActivity(ForgetAty.class, null);
				break;
			case R.id.login_tv_login:
				account = Commonly.getViewText(loginEdtAccount);
				password = Commonly.getViewText(loginEdtPassword);
				verify = Commonly.getViewText(loginEdtVerify);
				if (TextUtils.isEmpty(account)) {
					// Each field's hint doubles as its error message.
					showToast(loginEdtAccount.getHint().toString());
					return;
				}
				String loginWay;
				// Selected toggle means code mode; each branch checks only its own field and
				// blanks the other, e.g. code mode sends login_way "2" with an empty password.
				if (loginTvLoginWay.isSelected()) {
					if (TextUtils.isEmpty(verify)) {
						showToast(loginEdtVerify.getHint().toString());
						return;
					}
					password = "";
					loginWay = loginWayVerify;
				} else {
					if (TextUtils.isEmpty(password)) {
						showToast(loginEdtPassword.getHint().toString());
						return;
					}
					verify = "";
					loginWay = loginWayPassword;
				}
				showProgress();
				accountLogin(account, loginWay, password, verify);
				break;
			case R.id.login_tv_register:
				startActivity(RegisterAty.class, null);
				break;
			case R.id.login_tv_login_way:
				// The toggle's selected state is the only record of the current mode; the login
				// branch reads it back.
				view.setSelected(!view.isSelected());
				changeLoginWay(view.isSelected());
				break;
			case R.id.login_tv_get_verify:
				account = Commonly.getViewText(loginEdtAccount);
				if (TextUtils.isEmpty(account)) {
					showToast(loginEdtAccount.getHint().toString());
					return;
				}
				showProgress();
				// The button stays disabled until the request returns: onError re-enables it and
				// success starts the countdown.
				view.setEnabled(false);
				getVerify(account, uniqueCode);
				break;
		}
	}

	/**
	 * 改变登录方式
	 * @param isVerifyWay
	 */
	private void changeLoginWay(boolean isVerifyWay) {
		loginEdtPassword.setVisibility(isVerifyWay ? View.GONE : View.VISIBLE);
		loginGroupVerify.setVisibility(isVerifyWay ? View.VISIBLE : View.GONE);
		// Switching mode clears both inputs and resets the code button, dropping any countdown in
		// progress.
		loginEdtPassword.setText("");
		loginEdtVerify.setText("");
		appCountdown.stop();
		loginTvGetVerify.setEnabled(true);
		loginTvGetVerify.setTextColor(getClr(R.color.clr_main));
		loginTvGetVerify.setText(R.string.str_get_verify_code);
	}

	/**
	 * 登录成功
	 *
	 * @param user
	 */
	private void loginSucceed(User user) {
		// A response without a user or member id is ignored, leaving the user on this screen.
		if (user == null || TextUtils.isEmpty(user.getM_id())) {
			return;
		}
		// User info and the login flag are set before MainAty opens, and this screen finishes so
		// back does not return here.
		application.setUserInfo(user);
		LoginStatus.setLogin(true);
		AliasUtils.setAlias(LoginAty.this, user.getM_id());
		startActivity(MainAty.class, null);
		finish();
	}

	/**
	 * 账号登录
	 *
	 * @param account
	 * @param loginWay
	 * @param password
	 * @param verify
	 */
	private void accountLogin(String account, String loginWay, String password, String verify) {
		HttpParams params = new HttpParams();
		params.put("account", account);
		params.put("login_way", loginWay);
		params.put("password", password);
		params.put("verify", verify);
		// Only the completion path is handled here; the returned User goes to loginSucceed, which
		// does the checks.
		new ApiTool<User>().postApi("Passport/login", params, new ApiListener<MilaTecResponse<User>>() {
			@Override
			public void onComplete(MilaTecResponse<User> response, Call call, Response rawResponse) {
				User user = response.getData();
				loginSucceed(user);
			}
		});
	}

	/**
	 * 第三方登录
	 *
	 * @param openid
	 */
	private void thirdpartyLogin(String openid) {
		HttpParams params = new HttpParams();
		params.put("openid", openid);
		new ApiTool<User>().postApi("Passport/login", params, new ApiListener<MilaTecResponse<User>>() {
			@Override
			public void onComplete(MilaTecResponse<User> response, Call call, Response rawResponse) {
				User user = response.getData();
				if (!"1".equals(user.getIs_bind())) {
					return;
				}
				loginSucceed(user);
			}
		});
	}

	/**
	 * 获取验证码
	 *
	 * @param account
	 * @param uniqueCode
	 */
	private void getVerify(String account, String uniqueCode) {
		HttpParams params = new HttpParams();
		params.put("account", account);
		params.put("unique_code", uniqueCode);
		new ApiTool<Void>().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {

			@Override
			public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
				// Shows the server's message, then starts the countdown on the button.
				showToast(response.getMessage());
				appCountdown.start();
			}

			@Override
			public void onError(String s, Call call, Response response) {
				// Base error handling runs first, then the button is re-enabled so the user can
				// retry.
				super.onError(s, call, response);
				loginTvGetVerify.setEnabled(true);
			}
		});
	}

	private void initializeProtocolHint() {
		// The protocol name is built from the app name, then placed into the full hint.
		String name = String.format(getStr(R.string.str_protocol_name), getStr(R.string.app_name));
		String allHint = String.format(getStr(R.string.str_login_protocol_hint), name);
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allHint);
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				startActivity(ProtocolAty.class, null);
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				// The link is drawn in the main colour without an underline.
				ds.setColor(getClr(R.color.clr_main));
				ds.setUnderlineText(false);
			}
		};
		// The span runs from the first occurrence of the name to the end of the hint, so any text
		// after the name is clickable too, e.g. a trailing full stop.
		spannableStringBuilder.setSpan(clickableSpan, allHint.indexOf(name), allHint.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		// LinkMovementMethod lets the TextView pass taps to the ClickableSpan.
		loginTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
		loginTvProtocol.setText(spannableStringBuilder);
	}

	/**
	 * 打开协议界面
	 *
	 * @param flag
	 */
	private void startProtocolAty(String flag) {
		// flag tells ProtocolAty which agreement to show; the dialog passes "user_agreement" or
		// "price_agreement".
		Bundle bundle = new Bundle();
		bundle.putString("flag", flag);
		startActivity(ProtocolAty.class, bundle);
	}
}
