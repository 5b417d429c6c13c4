package com.milatec.ceramshop.config;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时：play 绑定按钮，start 后按钮禁用并每秒显示剩余秒数，
 * 结束或 stop 时恢复可用和原文字。
 */
public class AppCountdown {
    private static final int SECONDS = 60;
    private static final long INTERVAL = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView button;
    private CharSequence originalText;
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining <= 0) {
                stop();
                return;
            }
            show();
            handler.postDelayed(this, INTERVAL);
        }
    };

    /**
     * Binds the button and remembers its text, which is put back when the countdown ends.
     */
    public void play(TextView button) {
        this.button = button;
        this.originalText = button.getText();
    }

    /**
     * Restarts from 60 seconds; the button stays disabled until the countdown ends or stop().
     */
    public void start() {
        if (button == null) return;
        handler.removeCallbacks(tick);
        remaining = SECONDS;
        button.setEnabled(false);
        show();
        handler.postDelayed(tick, INTERVAL);
    }

    /**
     * Cancels a running countdown and re-enables the button with its original text.
     */
    public void stop() {
        handler.removeCallbacks(tick);
        if (button == null) return;
        button.setEnabled(true);
        button.setText(originalText);
    }

    private void show() {
        button.setText(remaining + "s");
    }
}
