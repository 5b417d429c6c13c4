/*
 * Connects a ChangePhoneAty to its seven views. Each annotated id is looked up under a source view
 * and stored in the activity's field, and the two code buttons and the confirm button get
 * debounced click listeners. All three listeners call the same onViewClicked(View) and pass the
 * tapped view, so the activity tells them apart by id. unbind reverses this once.
 */
package com.milatec.ceramshop.ui.mine.user_info.change_phone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class ChangePhoneAty_ViewBinding implements Unbinder {
    private ChangePhoneAty target;

    /**
     * The three click views are kept so unbind can remove their listeners, each of which refers to
     * the activity.
     */
    private View view2131230946;
    private View view2131230945;
    private View view2131230944;

    /**
     * Searches the activity window's decor view, so the layout must be in place before this runs.
     */
    public ChangePhoneAty_ViewBinding(ChangePhoneAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePhoneAty_ViewBinding(final ChangePhoneAty target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when an id is absent or has another type, and the quoted
        // description names the field in that error.
        target.changePhoneTvRawPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_tv_raw_phone, "field 'changePhoneTvRawPhone'", TextView.class);
        target.changePhoneEdtRawVerify = Utils.findRequiredViewAsType(source, R.id.change_phone_edt_raw_verify, "field 'changePhoneEdtRawVerify'", EditText.class);
        // Views that receive a listener are fetched as a plain View, stored for unbind, then cast
        // into the field.
        view = Utils.findRequiredView(source, R.id.change_phone_tv_get_raw_verify, "field 'changePhoneTvGetRawVerify' and method 'onViewClicked'");
        target.changePhoneTvGetRawVerify = Utils.castView(view, R.id.change_phone_tv_get_raw_verify, "field 'changePhoneTvGetRawVerify'", TextView.class);
        view2131230946 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.changePhoneEdtNewestPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_edt_newest_phone, "field 'changePhoneEdtNewestPhone'", EditText.class);
        target.changePhoneEdtNewestVerify = Utils.findRequiredViewAsType(source, R.id.change_phone_edt_newest_verify, "field 'changePhoneEdtNewestVerify'", EditText.class);
        view = Utils.findRequiredView(source, R.id.change_phone_tv_get_newest_verify, "field 'changePhoneTvGetNewestVerify' and method 'onViewClicked'");
        target.changePhoneTvGetNewestVerify = Utils.castView(view, R.id.change_phone_tv_get_newest_verify, "field 'changePhoneTvGetNewestVerify'", TextView.class);
        view2131230945 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_phone_tv_confirm, "field 'changePhoneTvConfirm' and method 'onViewClicked'");
        target.changePhoneTvConfirm = Utils.castView(view, R.id.change_phone_tv_confirm, "field 'changePhoneTvConfirm'", TextView.class);
        view2131230944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws because the first call cleared target. The fields are set to null
     * before the listeners are detached.
     */
    @Override
    public void unbind() {
        ChangePhoneAty target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.changePhoneTvRawPhone = null;
        target.changePhoneEdtRawVerify = null;
        target.changePhoneTvGetRawVerify = null;
        target.changePhoneEdtNewestPhone = null;
        target.changePhoneEdtNewestVerify = null;
        target.changePhoneTvGetNewestVerify = null;
        target.changePhoneTvConfirm = null;

        // Detaching the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable through them.
        view2131230946.setOnClickListener(null);
        view2131230946 = null;
        view2131230945.setOnClickListener(null);
        view2131230945 = null;
        view2131230944.setOnClickListener(null);
        view2131230944 = null;
    }
}
