/*
 * Settings screen. ButterKnife binds the text rows in onCreate, and onCreateActivity sets the
 * title and shows the installed version name. Every row click goes to onViewClicked. Depending on
 * the row, it opens the protocol page with a flag, opens the FAQ, feedback or about page, starts
 * an update check, clears cached files after a confirm dialog, or logs out. There is no presenter
 * and no data request: the screen works only through its click handling.
 */
package com.milatec.ceramshop.ui.mine.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.login.LoginAty;
import com.milatec.ceramshop.ui.mine.setting.about_us.AboutUsAty;
import com.milatec.ceramshop.ui.mine.setting.faq.FAQAty;
import com.milatec.ceramshop.ui.mine.setting.feedback.FeedbackAty;
import com.milatec.ceramshop.ui.protocol.ProtocolAty;
import com.milatec.ceramshop.umeng.utils.AliasUtils;
import com.milatec.tab.control.update.UpdateManager;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.FileManager;
import com.milatec.tab.toolkit.configs.LoginStatus;
import com.milatec.tab.ui.BasePresenter;

public class SettingAty extends BaseAty {
    @BindView(R.id.setting_tv_faq)
    TextView settingTvFaq;
    @BindView(R.id.setting_tv_feedback)
    TextView settingTvFeedback;
    @BindView(R.id.setting_tv_about_us)
    TextView settingTvAboutUs;
    @BindView(R.id.setting_tv_version_info)
    TextView settingTvVersionInfo;
    @BindView(R.id.setting_tv_version_code)
    TextView settingTvVersionCode;
    @BindView(R.id.setting_tv_clear_cache)
    TextView settingTvClearCache;
    @BindView(R.id.setting_tv_logout)
    TextView settingTvLogout;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_setting;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_setting);
        // versionName() returns the version name string, or "1.0.0" if the lookup fails.
        settingTvVersionCode.setText(versionName());
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returning null means this screen keeps no presenter state.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs only after super.onCreate returns, so anything the base class runs inside
        // super.onCreate still sees the view fields as null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }

    /**
     * One handler serves all eleven rows. The five agreement and policy rows have no field here
     * and are bound by id for clicks only.
     */
    @OnClick({R.id.setting_tv_user_agreement, R.id.setting_tv_supplier_agreement, R.id.setting_tv_merchant_agreement, R.id.setting_tv_margin_claims, R.id.setting_tv_privacy_policy, R.id.setting_tv_faq, R.id.setting_tv_feedback, R.id.setting_tv_about_us, R.id.setting_tv_version_info, R.id.setting_tv_clear_cache, R.id.setting_tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_tv_user_agreement:
                // The agreement rows differ only in the flag string that startProtocolAty hands to
                // ProtocolAty.
                startProtocolAty("user_agreement");
                break;
            case R.id.setting_tv_supplier_agreement:
                startProtocolAty("supplier_agreement");
                break;
            case R.id.setting_tv_merchant_agreement:
                startProtocolAty("trader_agreement");
                break;
            case R.id.setting_tv_margin_claims:
                startProtocolAty("claim_settlement_rules");
                break;
            case R.id.setting_tv_privacy_policy:
                startProtocolAty("price_agreement");
                break;
            case R.id.setting_tv_faq:
                startActivity(FAQAty.class, null);
                break;
            case R.id.setting_tv_feedback:
                startActivity(FeedbackAty.class, null);
                break;
            case R.id.setting_tv_about_us:
                startActivity(AboutUsAty.class, null);
                break;
            case R.id.setting_tv_version_info:
                // The update check is left to UpdateManager, and nothing is shown on this screen.
                UpdateManager.checkUpdate();
                break;
            case R.id.setting_tv_clear_cache:
                // Clearing starts only after the user confirms. Cancel does nothing, and the
                // dialog is shown under the tag "clearCache".
                new HintDialog().setHintContent(getStr(R.string.str_clear_cache_hint)).setCallback(new HintDialog.Callback() {
                    @Override
                    public void onConfirm(View view, String content) {
                        showProgress();
                        // A Handler created here posts to the main thread's looper, so the
                        // progress stays visible for at least one second before the runnable runs.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // File deletion runs on a new background thread. The progress
                                // removal and toast below run right after start(), without waiting
                                // for the deletion to finish.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        FileManager.clearCacheFiles();
                                    }
                                }).start();
                                removeProgress(SettingAty.this);
                                showToast(getStr(R.string.str_clear_finish));
                            }
                        }, 1000L);
                    }

                    @Override
                    public void onCancel(View view, String content) {

                    }
                }).show(getSupportFragmentManager(), "clearCache");
                break;
            case R.id.setting_tv_logout:
                // The push alias is removed only when a user id exists. TextUtils.isEmpty also
                // accepts null, so a null id skips the call.
                if (!TextUtils.isEmpty(getUserId_2())) {
                    AliasUtils.delAlias(this, getUserId_2());
                }
                // Logout goes in this order: mark the user logged out, close the app's activities
                // through AppManager, then start the login screen from this activity.
                LoginStatus.setLogin(false);
                AppManager.getInstance().AppExit(this);
                startActivity(LoginAty.class, null);
                break;
        }
    }

    /**
     * Puts the flag in a Bundle under the key "flag" and opens ProtocolAty with it.
     */
    private void startProtocolAty(String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        startActivity(ProtocolAty.class, bundle);
    }

    /**
     * Reads versionName of this app's own package. If getPackageInfo throws NameNotFoundException,
     * it prints the stack trace and returns "1.0.0", so the caller always gets text.
     */
    private String versionName() {
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "1.0.0";
        }
        return info.versionName;
    }
}
