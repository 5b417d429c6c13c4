/*
 * General confirm/cancel dialog with an optional title, a message and two buttons whose text and
 * color can be overridden. Callers set values through the chained setters before the dialog binds.
 * bindContent applies only the values that were set and otherwise keeps the layout's defaults.
 * Either button sends the holder's content view and the dialog tag to an optional Callback, then
 * dismisses.
 */
package com.milatec.ceramshop.dialog.hint;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.BaseDialog;

public class HintDialog extends BaseDialog<HintDialog.Holder> {

    private Callback callback;

    private CharSequence hintContent;
    private CharSequence cancelHint;
    private CharSequence confirmHint;
    /**
     * A value of 0 means "not set", so the layout's own button color stays; a color int of exactly
     * 0 therefore cannot be applied.
     */
    private int cancelHintColor;
    private int confirmHintColor;
    private CharSequence title;

    @Override
    protected void requestData() {

    }

    @Override
    protected void bindContent(Holder holder) {
        holder.hintTvTitle.setText(title);
        // Hides the title when it is null or empty, so no blank line is left above the message.
        holder.hintTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        holder.hintTvContent.setText(hintContent);
        // A null or empty cancelHint keeps the layout's default button text; the same rule holds
        // for confirmHint below.
        if (!TextUtils.isEmpty(cancelHint)) {
            holder.hintTvPassive.setText(cancelHint);
        }
        if (0 != cancelHintColor) {
            holder.hintTvPassive.setTextColor(cancelHintColor);
        }
        if (!TextUtils.isEmpty(confirmHint)) {
            holder.hintTvPositive.setText(confirmHint);
        }
        if (0 != confirmHintColor) {
            holder.hintTvPositive.setTextColor(confirmHintColor);
        }
        // Both buttons call back first and then dismiss, whether or not a callback is set.
        holder.hintTvPassive.setOnClickListener(v -> {
            if (null != callback) {
                callback.onCancel(holder.mContentView, getTag());
            }
            dismiss();
        });
        holder.hintTvPositive.setOnClickListener(v -> {
            if (null != callback) {
                callback.onConfirm(holder.mContentView, getTag());
            }
            dismiss();
        });
    }

    @Override
    protected Holder createDialogHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.dialog_hint, parent, false));
    }

    public HintDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public HintDialog setHintContent(CharSequence hintContent) {
        this.hintContent = hintContent;
        return this;
    }

    public HintDialog setCancelHint(CharSequence cancelHint) {
        this.cancelHint = cancelHint;
        return this;
    }

    public HintDialog setConfirmHint(CharSequence confirmHint) {
        this.confirmHint = confirmHint;
        return this;
    }

    public HintDialog setCancelHintColor(int cancelHintColor) {
        this.cancelHintColor = cancelHintColor;
        return this;
    }

    public HintDialog setConfirmHintColor(int confirmHintColor) {
        this.confirmHintColor = confirmHintColor;
        return this;
    }

    public HintDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int width() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public interface Callback {

        /**
         * @param view the top container view
         * @param tag the tag of dialog
         */
        void onCancel(View view, String tag);

        /**
         * @param view the top container view
         * @param tag the tag of dialog
         */
        void onConfirm(View view, String tag);
    }

    public static class Holder extends DialogHolder {

        @BindView(R.id.hint_tv_title)
        TextView hintTvTitle;
        @BindView(R.id.hint_tv_content)
        TextView hintTvContent;
        @BindView(R.id.hint_tv_passive)
        TextView hintTvPassive;
        @BindView(R.id.hint_tv_positive)
        TextView hintTvPositive;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Binding happens in the constructor, so all four views are set before bindContent
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
