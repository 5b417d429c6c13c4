/*
 * Connects the commodity issuing screen's fields to its layout views and sends the clicks of eight
 * of them to the screen's onViewClicked handler. Each lookup in the two-argument constructor finds
 * a view by id under the given root, checks its type and stores it on the target, while the
 * one-argument form uses the activity's decor view. The eight clickable views are kept in fields
 * of their own so that unbind, after nulling all twenty-nine target fields, can detach their
 * listeners. unbind is valid once per instance.
 */
package com.milatec.ceramshop.ui.mine.issue_commodity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

/**
 * A non-null target means the bindings are live; unbind uses null to reject a second call.
 */
public class IssueCommodityAty_ViewBinding implements Unbinder {
    private IssueCommodityAty target;

    /**
     * One saved view per clickable widget; each listener captures the final target, so clearing
     * them in unbind stops a view from keeping the screen reachable.
     */
    private View classifyHintClickView;
    private View shipmentsAgingHintClickView;
    private View nameCelerityInputClickView;
    private View shareTextCelerityInputClickView;
    private View commodityStatusClickView;
    private View showMiniProgramClickView;
    private View showAppClickView;
    private View confirmIssueClickView;

    /**
     * Resolves ids against the window's decor view, so the content view must already be set or the
     * first required lookup throws.
     */
    public IssueCommodityAty_ViewBinding(IssueCommodityAty target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run top to bottom; a missing id or a view of the wrong type throws at once with an
     * exception quoting the description string, leaving the later fields unset.
     */
    public IssueCommodityAty_ViewBinding(final IssueCommodityAty target, View source) {
        this.target = target;

        View view;

        // Each dimension is a hint TextView paired with an EditText; the description strings name
        // fields without the m prefix, but they only feed error messages, not the assignment.
        target.mMaxImageNumberHintTv = Utils.findRequiredViewAsType(source, R.id.max_image_number_hint_tv, "field 'maxImageNumberHintTv'", TextView.class);
        target.mImagesRv = Utils.findRequiredViewAsType(source, R.id.images_rv, "field 'imagesRv'", RecyclerView.class);
        target.mLengthHintTv = Utils.findRequiredViewAsType(source, R.id.length_hint_tv, "field 'lengthHintTv'", TextView.class);
        target.mLengthEdt = Utils.findRequiredViewAsType(source, R.id.length_edt, "field 'lengthEdt'", EditText.class);
        target.mWidthHintTv = Utils.findRequiredViewAsType(source, R.id.width_hint_tv, "field 'widthHintTv'", TextView.class);
        target.mWidthEdt = Utils.findRequiredViewAsType(source, R.id.width_edt, "field 'widthEdt'", EditText.class);
        target.mHeightHintTv = Utils.findRequiredViewAsType(source, R.id.height_hint_tv, "field 'heightHintTv'", TextView.class);
        target.mHeightEdt = Utils.findRequiredViewAsType(source, R.id.height_edt, "field 'heightEdt'", EditText.class);
        // The view is looked up once as a plain View so the same object can be cast into the
        // field, saved for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.classify_hint_tv, "field 'classifyHintTv' and method 'onViewClicked'");
        target.mClassifyHintTv = Utils.castView(view, R.id.classify_hint_tv, "field 'classifyHintTv'", TextView.class);
        classifyHintClickView = view;
        // Debouncing ignores a click that arrives before the previous one has been handled, so a
        // double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mClassifyTv = Utils.findRequiredViewAsType(source, R.id.classify_tv, "field 'classifyTv'", TextView.class);
        target.mAttrsRv = Utils.findRequiredViewAsType(source, R.id.attrs_rv, "field 'attrsRv'", RecyclerView.class);
        // The trade price fields use tv and et prefixes that differ from their description names;
        // only the assigned field matters for binding.
        target.tvTradePriceHint = Utils.findRequiredViewAsType(source, R.id.trade_price_hint_tv, "field 'tradePriceHintTv'", TextView.class);
        target.etTradePrice = Utils.findRequiredViewAsType(source, R.id.trade_price_edt, "field 'tradePriceEdt'", EditText.class);
        target.mStockHintTv = Utils.findRequiredViewAsType(source, R.id.stock_hint_tv, "field 'stockHintTv'", TextView.class);
        target.mStockEdt = Utils.findRequiredViewAsType(source, R.id.stock_edt, "field 'stockEdt'", EditText.class);
        target.mSortHintTv = Utils.findRequiredViewAsType(source, R.id.sort_hint_tv, "field 'sortHintTv'", TextView.class);
        target.mSortEdt = Utils.findRequiredViewAsType(source, R.id.sort_edt, "field 'sortEdt'", EditText.class);
        target.mNameHintTv = Utils.findRequiredViewAsType(source, R.id.name_hint_tv, "field 'nameHintTv'", TextView.class);
        // The shipments aging hint gets the same click routing as the classify hint, and
        // onViewClicked tells the two apart by the view it is handed.
        view = Utils.findRequiredView(source, R.id.shipments_aging_hint_tv, "field 'shipmentsAgingHintTv' and method 'onViewClicked'");
        target.mShipmentsAgingHintTv = Utils.castView(view, R.id.shipments_aging_hint_tv, "field 'shipmentsAgingHintTv'", TextView.class);
        shipmentsAgingHintClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mShipmentsAgingTv = Utils.findRequiredViewAsType(source, R.id.shipments_aging_tv, "field 'shipmentsAgingTv'", TextView.class);
        target.mNameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
        // The quick input buttons for name and share text are clickable, while their EditTexts are
        // bound without listeners.
        view = Utils.findRequiredView(source, R.id.name_celerity_input_tv, "field 'nameCelerityInputTv' and method 'onViewClicked'");
        target.tvNameCelerityInput = Utils.castView(view, R.id.name_celerity_input_tv, "field 'nameCelerityInputTv'", TextView.class);
        nameCelerityInputClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mShareTextHintTv = Utils.findRequiredViewAsType(source, R.id.share_text_hint_tv, "field 'shareTextHintTv'", TextView.class);
        target.mShareTextEdt = Utils.findRequiredViewAsType(source, R.id.share_text_edt, "field 'shareTextEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.share_text_celerity_input_tv, "field 'shareTextCelerityInputTv' and method 'onViewClicked'");
        target.tvShareTextCelerityInput = Utils.castView(view, R.id.share_text_celerity_input_tv, "field 'shareTextCelerityInputTv'", TextView.class);
        shareTextCelerityInputClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The status, mini program, app and confirm buttons complete the eight click targets, all
        // calling the same handler.
        view = Utils.findRequiredView(source, R.id.commodity_status_tv, "field 'commodityStatusTv' and method 'onViewClicked'");
        target.mCommodityStatusTv = Utils.castView(view, R.id.commodity_status_tv, "field 'commodityStatusTv'", TextView.class);
        commodityStatusClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.show_mini_program_tv, "field 'showMiniProgramTv' and method 'onViewClicked'");
        target.mShowMiniProgramTv = Utils.castView(view, R.id.show_mini_program_tv, "field 'showMiniProgramTv'", TextView.class);
        showMiniProgramClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.show_app_tv, "field 'showAppTv' and method 'onViewClicked'");
        target.mShowAppTv = Utils.castView(view, R.id.show_app_tv, "field 'showAppTv'", TextView.class);
        showAppClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_issue_tv, "field 'confirmIssueTv' and method 'onViewClicked'");
        target.mConfirmIssueTv = Utils.castView(view, R.id.confirm_issue_tv, "field 'confirmIssueTv'", TextView.class);
        confirmIssueClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the nulling below still
        // has a reference.
        IssueCommodityAty target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field on the target is nulled so the screen no longer points at its old view
        // tree; code that reads them after unbind sees null.
        target.mMaxImageNumberHintTv = null;
        target.mImagesRv = null;
        target.mLengthHintTv = null;
        target.mLengthEdt = null;
        target.mWidthHintTv = null;
        target.mWidthEdt = null;
        target.mHeightHintTv = null;
        target.mHeightEdt = null;
        target.mClassifyHintTv = null;
        target.mClassifyTv = null;
        target.mAttrsRv = null;
        target.tvTradePriceHint = null;
        target.etTradePrice = null;
        target.mStockHintTv = null;
        target.mStockEdt = null;
        target.mSortHintTv = null;
        target.mSortEdt = null;
        target.mNameHintTv = null;
        target.mShipmentsAgingHintTv = null;
        target.mShipmentsAgingTv = null;
        target.mNameEdt = null;
        target.tvNameCelerityInput = null;
        target.mShareTextHintTv = null;
        target.mShareTextEdt = null;
        target.tvShareTextCelerityInput = null;
        target.mCommodityStatusTv = null;
        target.mShowMiniProgramTv = null;
        target.mShowAppTv = null;
        target.mConfirmIssueTv = null;

        // Each listener is detached before its saved view is dropped; these fields are always set,
        // since the one-argument constructor delegates to the two-argument one.
        classifyHintClickView.setOnClickListener(null);
        classifyHintClickView = null;
        shipmentsAgingHintClickView.setOnClickListener(null);
        shipmentsAgingHintClickView = null;
        nameCelerityInputClickView.setOnClickListener(null);
        nameCelerityInputClickView = null;
        shareTextCelerityInputClickView.setOnClickListener(null);
        shareTextCelerityInputClickView = null;
        commodityStatusClickView.setOnClickListener(null);
        commodityStatusClickView = null;
        showMiniProgramClickView.setOnClickListener(null);
        showMiniProgramClickView = null;
        showAppClickView.setOnClickListener(null);
        showAppClickView = null;
        confirmIssueClickView.setOnClickListener(null);
        confirmIssueClickView = null;
    }
}
