/*
 * Binds the login screen's views into the LoginAty fields and routes its clicks there. The
 * two-argument constructor looks up each view id in a source view tree, casts it to the field's
 * type and stores it on the activity. Eight clickable views all forward to the single
 * target.onViewClicked(View), so that method must tell them apart by the view it receives.
 * unbind() reverses all of this exactly once: it clears the target's fields, detaches every
 * listener and then refuses a second call.
 */
package com.milatec.ceramshop.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class LoginAty_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses null here to mean the bindings are
     * already cleared.
     */
    private LoginAty target;

    /**
     * Every view that got a listener is kept here, even when it is also stored on the target, so
     * unbind() can detach its listener later. Back and register have no target field, so these
     * references are the only handle on them.
     */
    private View loginTvLoginView;
    private View loginTvForgetPasswordView;
    private View loginIvQqView;
    private View loginIvWechatView;
    private View loginTvGetVerifyView;
    private View loginTvLoginWayView;
    private View loginIvBackView;
    private View loginTvRegisterView;

    /**
     * Binds against the activity window's decor view, so the layout must already be in place or
     * every required lookup fails.
     */
    public LoginAty_ViewBinding(LoginAty target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in a fixed order, and the first missing id or wrong view type throws; the quoted
     * description, such as "field 'loginEdtAccount'", only names the member in that exception
     * message.
     */
    public LoginAty_ViewBinding(final LoginAty target, View source) {
        this.target = target;

        View view;
        target.loginEdtAccount = Utils.findRequiredViewAsType(source, R.id.login_edt_account, "field 'loginEdtAccount'", EditText.class);
        target.loginEdtPassword = Utils.findRequiredViewAsType(source, R.id.login_edt_password, "field 'loginEdtPassword'", EditText.class);
        // The lookup and the cast are separate steps because the same view serves as the typed
        // field and as the listener host kept in loginTvLoginView.
        view = Utils.findRequiredView(source, R.id.login_tv_login, "field 'loginTvLogin' and method 'onViewClicked'");
        target.loginTvLogin = Utils.castView(view, R.id.login_tv_login, "field 'loginTvLogin'", TextView.class);
        loginTvLoginView = view;
        // ButterKnife's debouncing listener drops a repeat tap that comes before it resets, so a
        // quick double tap on login reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv_forget_password, "field 'loginTvForgetPassword' and method 'onViewClicked'");
        target.loginTvForgetPassword = Utils.castView(view, R.id.login_tv_forget_password, "field 'loginTvForgetPassword'", TextView.class);
        loginTvForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_iv_qq, "field 'loginIvQq' and method 'onViewClicked'");
        target.loginIvQq = Utils.castView(view, R.id.login_iv_qq, "field 'loginIvQq'", ImageView.class);
        loginIvQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_iv_wechat, "field 'loginIvWechat' and method 'onViewClicked'");
        target.loginIvWechat = Utils.castView(view, R.id.login_iv_wechat, "field 'loginIvWechat'", ImageView.class);
        loginIvWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A ConstraintLayout Group sets the visibility of its member views together, so the target
        // can show or hide the verify-code row through this one field.
        target.loginGroupVerify = Utils.findRequiredViewAsType(source, R.id.login_group_verify, "field 'loginGroupVerify'", Group.class);
        target.loginEdtVerify = Utils.findRequiredViewAsType(source, R.id.login_edt_verify, "field 'loginEdtVerify'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_tv_get_verify, "field 'loginTvGetVerify' and method 'onViewClicked'");
        target.loginTvGetVerify = Utils.castView(view, R.id.login_tv_get_verify, "field 'loginTvGetVerify'", TextView.class);
        loginTvGetVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv_login_way, "field 'loginTvLoginWay' and method 'onViewClicked'");
        target.loginTvLoginWay = Utils.castView(view, R.id.login_tv_login_way, "field 'loginTvLoginWay'", TextView.class);
        loginTvLoginWayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loginToolbarTitle = Utils.findRequiredViewAsType(source, R.id.login_toolbar_title, "field 'loginToolbarTitle'", Toolbar.class);
        target.loginTvProtocol = Utils.findRequiredViewAsType(source, R.id.login_tv_protocol, "field 'loginTvProtocol'", TextView.class);
        // Bound only for its click, with no field on the target, hence the description names only
        // the method.
        view = Utils.findRequiredView(source, R.id.login_iv_back, "method 'onViewClicked'");
        loginIvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv_register, "method 'onViewClicked'");
        loginTvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginAty target = this.target;
        // A second unbind() fails fast here instead of running against fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are nulled, so an exception later in this method
        // still leaves the binder marked as unbound.
        this.target = null;

        target.loginEdtAccount = null;
        target.loginEdtPassword = null;
        target.loginTvLogin = null;
        target.loginTvForgetPassword = null;
        target.loginIvQq = null;
        target.loginIvWechat = null;
        target.loginGroupVerify = null;
        target.loginEdtVerify = null;
        target.loginTvGetVerify = null;
        target.loginTvLoginWay = null;
        target.loginToolbarTitle = null;
        target.loginTvProtocol = null;

        // Each anonymous listener holds the final target, so leaving listeners on the views would
        // keep the activity reachable through its views.
        loginTvLoginView.setOnClickListener(null);
        loginTvLoginView = null;
        loginTvForgetPasswordView.setOnClickListener(null);
        loginTvForgetPasswordView = null;
        loginIvQqView.setOnClickListener(null);
        loginIvQqView = null;
        loginIvWechatView.setOnClickListener(null);
        loginIvWechatView = null;
        loginTvGetVerifyView.setOnClickListener(null);
        loginTvGetVerifyView = null;
        loginTvLoginWayView.setOnClickListener(null);
        loginTvLoginWayView = null;
        loginIvBackView.setOnClickListener(null);
        loginIvBackView = null;
        loginTvRegisterView.setOnClickListener(null);
        loginTvRegisterView = null;
    }
}
