/*
 * Connects InvitationAty's banner, rule web view and three text buttons to their fields, and
 * routes clicks on the three buttons to onViewClicked. The constructor does every lookup and
 * listener hookup in one pass. unbind clears the fields and removes the listeners, and it may run
 * only once. A missing view or a type mismatch makes the lookup helpers throw an exception naming
 * the field.
 */
package com.milatec.ceramshop.ui.mine.invitation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.view.MeasureWebView;

public class InvitationAty_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is set to null by unbind to mark the bindings as cleared.
     */
    private InvitationAty target;

    /**
     * These fields keep the three clickable views for unbind: view7f080270 is the QQ text,
     * view7f08026f the moments text and view7f080271 the WeChat text.
     */
    private View view7f080270;
    private View view7f08026f;
    private View view7f080271;

    @UiThread
    public InvitationAty_ViewBinding(InvitationAty target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationAty_ViewBinding(final InvitationAty target, View source) {
        this.target = target;

        View view;
        // The banner and the web view are bound as fields only, with no click handling.
        target.invitationIvAdvert = Utils.findRequiredViewAsType(source, R.id.invitation_iv_advert, "field 'invitationIvAdvert'", ImageView.class);
        target.invitationMwvRegulation = Utils.findRequiredViewAsType(source, R.id.invitation_mwv_regulation, "field 'invitationMwvRegulation'", MeasureWebView.class);
        // The view is found, then cast, so that one reference serves both the field and the stored
        // listener view.
        view = Utils.findRequiredView(source, R.id.invitation_tv_qq, "field 'invitationTvQq' and method 'onViewClicked'");
        target.invitationTvQq = Utils.castView(view, R.id.invitation_tv_qq, "field 'invitationTvQq'", TextView.class);
        view7f080270 = view;
        // All three listeners call the same onViewClicked, which switches on the view id to tell
        // the buttons apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invitation_tv_wechat, "field 'invitationTvWechat' and method 'onViewClicked'");
        target.invitationTvWechat = Utils.castView(view, R.id.invitation_tv_wechat, "field 'invitationTvWechat'", TextView.class);
        view7f080271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invitation_tv_moments, "field 'invitationTvMoments' and method 'onViewClicked'");
        target.invitationTvMoments = Utils.castView(view, R.id.invitation_tv_moments, "field 'invitationTvMoments'", TextView.class);
        view7f08026f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitationAty target = this.target;
        // A second call throws instead of doing nothing, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.invitationIvAdvert = null;
        target.invitationMwvRegulation = null;
        target.invitationTvQq = null;
        target.invitationTvWechat = null;
        target.invitationTvMoments = null;

        // The anonymous listeners capture target, so removing them releases the activity from its
        // views.
        view7f080270.setOnClickListener(null);
        view7f080270 = null;
        view7f080271.setOnClickListener(null);
        view7f080271 = null;
        view7f08026f.setOnClickListener(null);
        view7f08026f = null;
    }
}
