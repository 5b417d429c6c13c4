/*
 * Connects a BusinessLicenseAty to its image and confirm views and sends clicks on both to
 * onViewClicked(View). The constructor assigns each view to the activity's field and keeps its own
 * reference so unbind() can remove the listeners. unbind() clears the target first, so it can run
 * only once.
 */
package com.milatec.ceramshop.ui.mine.shop_enter.business_license;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

/**
 * Binds BusinessLicenseAty's fields and routes the image and confirm clicks to onViewClicked(View).
 */
public class BusinessLicenseAty_ViewBinding implements Unbinder {
    private BusinessLicenseAty target;

    private View businessLicenseIvImageView;
    private View businessLicenseTvConfirmView;

    public BusinessLicenseAty_ViewBinding(BusinessLicenseAty target) {
        // The decor view is the search root, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public BusinessLicenseAty_ViewBinding(final BusinessLicenseAty target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong class throws at bind time, and the quoted field is
        // named in the message.
        view = Utils.findRequiredView(source, R.id.business_license_iv_image, "field 'businessLicenseIvImage' and method 'onViewClicked'");
        target.businessLicenseIvImage = Utils.castView(view, R.id.business_license_iv_image, "field 'businessLicenseIvImage'", ImageView.class);
        businessLicenseIvImageView = view;
        // The debouncing listener ignores a tap that comes too soon after the previous one. The
        // activity also disables the image itself, so a quick second tap does not start a second
        // permission request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.business_license_tv_confirm, "field 'businessLicenseTvConfirm' and method 'onViewClicked'");
        target.businessLicenseTvConfirm = Utils.castView(view, R.id.business_license_tv_confirm, "field 'businessLicenseTvConfirm'", TextView.class);
        businessLicenseTvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessLicenseAty target = this.target;
        // A second unbind() throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.businessLicenseIvImage = null;
        target.businessLicenseTvConfirm = null;

        // Removing the listeners ends each view's hold on the activity through the captured
        // target.
        businessLicenseIvImageView.setOnClickListener(null);
        businessLicenseIvImageView = null;
        businessLicenseTvConfirmView.setOnClickListener(null);
        businessLicenseTvConfirmView = null;
    }
}
