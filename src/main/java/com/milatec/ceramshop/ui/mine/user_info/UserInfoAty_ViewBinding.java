/*
 * Connects a UserInfoAty to its avatar, nickname and account views, and sends clicks on the
 * certification, change phone, login password and payment password entries to onViewClicked(View).
 * The four entry views get no activity field; this class keeps them only so unbind() can remove
 * their listeners. unbind() clears the target first, so a second call throws. It then nulls the
 * three fields and detaches all four listeners.
 */
package com.milatec.ceramshop.ui.mine.user_info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds UserInfoAty's fields and routes the four entry clicks to onViewClicked(View).
 */
public class UserInfoAty_ViewBinding implements Unbinder {
    private UserInfoAty target;

    /**
     * These references to the four click-only views are used only in unbind().
     */
    private View userInfoTvCertificationView;
    private View userInfoTvChangePhoneView;
    private View userInfoTvLoginPasswordView;
    private View userInfoTvPaymentPasswordView;

    public UserInfoAty_ViewBinding(UserInfoAty target) {
        // The decor view is the search root, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoAty_ViewBinding(final UserInfoAty target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not a CircleImageView; the quoted text names
        // the field in that error.
        target.userInfoCivAvatar = Utils.findRequiredViewAsType(source, R.id.user_info_civ_avatar, "field 'userInfoCivAvatar'", CircleImageView.class);
        target.userInfoTvNickname = Utils.findRequiredViewAsType(source, R.id.user_info_tv_nickname, "field 'userInfoTvNickname'", TextView.class);
        target.userInfoTvAccount = Utils.findRequiredViewAsType(source, R.id.user_info_tv_account, "field 'userInfoTvAccount'", TextView.class);
        // Only the click is bound here. The quoted text names the method for a lookup error.
        view = Utils.findRequiredView(source, R.id.user_info_tv_certification, "method 'onViewClicked'");
        userInfoTvCertificationView = view;
        // All four listeners call the same method, and onViewClicked tells the entries apart by
        // view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_tv_change_phone, "method 'onViewClicked'");
        userInfoTvChangePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_tv_login_password, "method 'onViewClicked'");
        userInfoTvLoginPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_tv_payment_password, "method 'onViewClicked'");
        userInfoTvPaymentPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoAty target = this.target;
        // A second unbind() fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userInfoCivAvatar = null;
        target.userInfoTvNickname = null;
        target.userInfoTvAccount = null;

        // Detaching each listener stops it from keeping a reference to the activity.
        userInfoTvCertificationView.setOnClickListener(null);
        userInfoTvCertificationView = null;
        userInfoTvChangePhoneView.setOnClickListener(null);
        userInfoTvChangePhoneView = null;
        userInfoTvLoginPasswordView.setOnClickListener(null);
        userInfoTvLoginPasswordView = null;
        userInfoTvPaymentPasswordView.setOnClickListener(null);
        userInfoTvPaymentPasswordView = null;
    }
}
