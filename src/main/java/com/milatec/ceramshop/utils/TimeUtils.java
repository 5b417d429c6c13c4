/*
 * Shows a countdown as hour, minute and second text fields. A CountDownTimer inner class updates
 * the fields every 500 ms until the end. The target is given either as an absolute end timestamp
 * or as a remaining duration. When the countdown ends, or the target has already passed when
 * started, the optional finish listener is called. stop cancels without calling it.
 */
package com.milatec.ceramshop.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 自定义的计时工具类
 *
 */

public class TimeUtils {

    private TextView hour;
    private TextView minute;
    private TextView second;

    /**
     * At most one countdown runs at a time. A new start with a positive duration cancels the
     * previous one.
     */
    private Timer timer;
    /**
     * This may be null. It is read at finish time, so it can be set after start.
     */
    private OnFinishListener listener;

    /**
     * 设置显示时、分、秒的控件
     *
     * @param hour 显示小时的控件
     * @param minute 显示分钟的控件
     * @param second 显示秒的控件
     */
    public TimeUtils(TextView hour, TextView minute, TextView second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /**
     * 停止计时
     */
    public void stop() {
        // stop zeroes the fields but does not call the listener.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        hour.setText("00");
        minute.setText("00");
        second.setText("00");
    }

    /**
     * 开启计时
     *
     * @param stop 停止时间戳
     */
    public void start(long stop) {
        // The value is taken as an epoch-millisecond end time, not a duration.
        start(stop, false);
    }

    /**
     * 开启计时
     *
     * @param mills 停止时间戳/剩余持续时间
     * @param isDur 停止时间是否是持续时长
     */
    public void start(long mills, boolean isDur) {
        final long duration;
        if (isDur) {
            duration = mills;
        } else {
            // An end timestamp becomes the time left from now, e.g. an end 90000 ms ahead gives
            // duration 90000.
            duration = mills - System.currentTimeMillis();
        }
        // Zero or negative means the target is already reached, so no timer is created.
        if (0 < duration) {
            if (null != timer) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer(duration);
            timer.start();
            return;
        }
        // The listener runs before the fields are zeroed.
        if (null != listener) {
            listener.onFinished();
        }
        hour.setText("00");
        minute.setText("00");
        second.setText("00");
    }

    /**
     * 计时结束的监听事件
     *
     * @param listener OnFinishListener
     */
    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    /**
     * 计时结束调用此接口
     *
     */
    public interface OnFinishListener {
        void onFinished();
    }

    /**
     * 核查字符串的长度，不足两位时前面补0
     *
     * @param text String
     * @return String
     */
    private String checkeStrLength(String text) {
        StringBuilder eTime = new StringBuilder();
        // Single-digit values get a leading zero, so 5 shows as "05". Values of two or more digits
        // are unchanged, so hours past 99 show three digits.
        if (1 >= text.length()) {
            eTime.append("0").append(text);
        } else {
            eTime.append(text);
        }
        return eTime.toString();
    }

    /**
     * An inner class that reads the outer fields and listener directly. It works only through the
     * TimeUtils instance that created it.
     */
    private class Timer extends CountDownTimer {

        public Timer(long millisFuture) {
            // With a 500 ms interval, each second usually gets two ticks, so the display keeps up
            // with the actual remaining time.
            super(millisFuture, 500);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 3725000 ms gives 3725 seconds, 62 minutes and 1 hour, shown as "01", "02"
            // and "05".
            long seconds = millisUntilFinished / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            // Hours are not taken modulo 24, so days show as extra hours, e.g. 30 hours shows
            // "30".
            hour.setText(checkeStrLength(hours + ""));
            minute.setText(checkeStrLength((minutes % 60) + ""));
            second.setText(checkeStrLength((seconds % 60) + ""));
        }

        @Override
        public void onFinish() {
            // The fields keep the last tick's values, since onFinish does not set them to "00".
            if (null != listener) {
                listener.onFinished();
            }
        }
    }
}
