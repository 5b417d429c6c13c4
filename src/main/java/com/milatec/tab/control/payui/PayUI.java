/*
 * Builds the password dialog in code, without a layout resource. A numeric password field capped
 * at PASSWORD_LENGTH sits in a padded frame inside an AlertDialog on the activity AppManager
 * returns as topmost. The OK button's click handler is replaced after show so that validation can
 * keep the dialog open, while cancel keeps the default dismiss.
 */
package com.milatec.tab.control.payui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.milatec.tab.toolkit.AppManager;

/**
 * 支付密码输入弹窗: 在当前最上层的 Activity 上弹出, 输入 6 位数字密码并确认后把密码交给回调。
 * 位数不足时提示 hint 且不关闭弹窗; 取消时不回调。
 */
public class PayUI {

    public static final int PASSWORD_LENGTH = 6;

    /**
     * 密码输入完成回调
     */
    public interface OnInputPasswordListener {
        void onInputPassword(String password);
    }

    private PayUI() {
    }

    /**
     * @param title    弹窗标题
     * @param hint     输入框提示, 密码位数不足时也以此提示
     * @param listener 确认后收到输入的密码
     */
    public static void showPayUI(String title, final String hint, final OnInputPasswordListener listener) {
        final Activity activity = AppManager.getInstance().getTopActivity();
        // With no usable activity this returns silently, and the listener is never called.
        if (activity == null || activity.isFinishing()) return;

        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter blocks typing past six digits, so only input that is too short reaches
        // the check below.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        input.setGravity(Gravity.CENTER);
        input.setSingleLine(true);
        input.setHint(hint);
        FrameLayout container = new FrameLayout(activity);
        // 20dp is converted for the current screen density; the top padding is half of it and the
        // bottom is zero.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, activity.getResources().getDisplayMetrics());
        container.setPadding(padding, padding / 2, padding, 0);
        container.addView(input, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(container)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // getButton returns the button only after the dialog has been created, and show triggers
        // that creation.
        dialog.show();
        // 在 show 之后接管确认按钮, 位数不足时不关闭弹窗
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = input.getText().toString();
                // For example, 4 digits show the hint as a toast and the dialog stays open.
                if (password.length() != PASSWORD_LENGTH) {
                    Toast.makeText(activity, hint, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog closes before the listener runs. With a null listener, a valid entry
                // just closes it.
                dialog.dismiss();
                if (listener != null) listener.onInputPassword(password);
            }
        });
    }
}
