/*
 * Shows the notice about the user agreement and privacy policy as one text in which both document
 * names are clickable. onCreateView inflates the layout, formats the text from string resources
 * and puts a ClickableSpan over each name. Span clicks and the cancel and confirm buttons go to
 * the optional Callback, and both buttons then dismiss. onStart makes the dialog non-cancelable
 * and sizes its window to 80% of the display width.
 */
package com.milatec.ceramshop.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.milatec.ceramshop.R;

public class ProtocolsDialog extends DialogFragment {

    /**
     * Assigned in initializeView, which must run before onCreateView styles protocolsTvContent.
     */
    private TextView protocolsTvContent, protocolsTvCancel, protocolsTvConfirm;
    private ProtocolsDialog.Callback mCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initializeView(inflater, container);

        String appName = getResources().getString(R.string.app_name);
        String protocolsHint = getResources().getString(R.string.str_protocols_hint);
        // The user-agreement name embeds the app name through its own format string.
        String protocolsName = String.format(getResources().getString(R.string.str_protocols_name), appName);
        String privacyPolicyName = getResources().getString(R.string.str_privacy_policy_name);
        // The hint format receives the app name, agreement name and policy name in that order, and
        // the resource decides where each appears.
        String content = String.format(protocolsHint, appName, protocolsName, privacyPolicyName);
        // indexOf takes the first occurrence, and setSpan needs a start of 0 or more, so the
        // formatted hint must contain both names.
        int startUser = content.indexOf(protocolsName);
        int startPrivacyPolicy = content.indexOf(privacyPolicyName);
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        /* 设置 用户协议 事件 */
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mCallback != null) mCallback.openUserAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The base call applies link styling such as the underline, and setColor then
                // replaces the link color with clr_main.
                super.updateDrawState(ds);
                // From API 23 the color is resolved with the current theme, and older versions use
                // the theme-less overload.
                ds.setColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(R.color.clr_main, getContext().getTheme()) : getResources().getColor(R.color.clr_main));
            }
        }, startUser, startUser + protocolsName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        /* 设置 隐私协议 事件 */
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mCallback != null) mCallback.openPrivacyAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(R.color.clr_main, getContext().getTheme()) : getResources().getColor(R.color.clr_main));
            }
        }, startPrivacyPolicy, startPrivacyPolicy + privacyPolicyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView passes no clicks to its ClickableSpans.
        protocolsTvContent.setMovementMethod(new LinkMovementMethod());
        protocolsTvContent.setText(ssb);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the window settings are applied again each time the dialog
        // becomes visible.
        configDialog();
    }

    private View initializeView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_protocols, container, false);
        protocolsTvContent = view.findViewById(R.id.protocols_tv_content);
        protocolsTvCancel = view.findViewById(R.id.protocols_tv_cancel);
        protocolsTvConfirm = view.findViewById(R.id.protocols_tv_confirm);

        protocolsTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onCancel();
                // The dialog closes whether or not a callback is set.
                dismiss();
            }
        });
        protocolsTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onConfirm();
                dismiss();
            }
        });
        return view;
    }

    private void configDialog() {
        Dialog dialog = getDialog();
        if (null == dialog) return;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Back presses and outside touches cannot close it, so only the two buttons can.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setGravity(Gravity.CENTER);
        // Width is 80% of the display width in pixels, for example 1080 gives 864, and the height
        // wraps the content.
        dialogWindow.setLayout((int) (dm.widthPixels * .8f), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public ProtocolsDialog setCallback(ProtocolsDialog.Callback callback) {
        mCallback = callback;
        return this;
    }

    public interface Callback {
        /* 点击 用户协议 事件 */
        void openUserAgreement();

        /* 点击 隐私政策 事件 */
        void openPrivacyAgreement();

        /* 点击 取消 事件 */
        void onCancel();

        /* 点击 确定 事件 */
        void onConfirm();
    }
}
