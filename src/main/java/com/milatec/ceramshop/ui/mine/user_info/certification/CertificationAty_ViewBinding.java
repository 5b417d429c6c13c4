/*
 * Connects a CertificationAty to its views. The constructor looks up each annotated id under a
 * source view, stores it in the activity's field, and gives the commit button a debounced click
 * listener that calls the activity's onViewClicked. unbind reverses this once by clearing the
 * fields and the listener.
 */
package com.milatec.ceramshop.ui.mine.user_info.certification;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class CertificationAty_ViewBinding implements Unbinder {
    private CertificationAty target;

    /**
     * Kept so unbind can detach the listener from the commit button.
     */
    private View view2131230938;

    /**
     * Uses the activity window's decor view as the search root, so the layout must already be set
     * when this runs.
     */
    public CertificationAty_ViewBinding(CertificationAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public CertificationAty_ViewBinding(final CertificationAty target, View source) {
        this.target = target;

        View view;
        target.text0 = Utils.findRequiredViewAsType(source, R.id.text0, "field 'text0'", TextView.class);
        target.certificationEdtName = Utils.findRequiredViewAsType(source, R.id.certification_edt_name, "field 'certificationEdtName'", EditText.class);
        target.certificationEdtIdNumber = Utils.findRequiredViewAsType(source, R.id.certification_edt_id_number, "field 'certificationEdtIdNumber'", EditText.class);
        // Looked up as a plain View first because the same object is both cast into the field and
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.certification_tv_commit, "field 'certificationTvCommit' and method 'onViewClicked'");
        target.certificationTvCommit = Utils.castView(view, R.id.certification_tv_commit, "field 'certificationTvCommit'", TextView.class);
        view2131230938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CertificationAty target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.text0 = null;
        target.certificationEdtName = null;
        target.certificationEdtIdNumber = null;
        target.certificationTvCommit = null;

        view2131230938.setOnClickListener(null);
        view2131230938 = null;
    }
}
