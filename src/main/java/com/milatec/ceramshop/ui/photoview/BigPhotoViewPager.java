/*
 * A ViewPager whose two touch entry points run the stock handling but turn an
 * IllegalArgumentException into a plain false, so a bad multi-touch event is dropped instead of
 * crashing the screen.
 */
package com.milatec.ceramshop.ui.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 大图浏览用的 ViewPager。页面里的 PhotoView 双指缩放时，ViewPager 处理多点触控可能抛出
 * IllegalArgumentException（pointerIndex out of range），这里捕获后当作未处理该事件。
 */
public class BigPhotoViewPager extends ViewPager {

    public BigPhotoViewPager(Context context) {
        super(context);
    }

    public BigPhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning false here leaves the gesture with the child page, so the PhotoView keeps
            // its pinch.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
