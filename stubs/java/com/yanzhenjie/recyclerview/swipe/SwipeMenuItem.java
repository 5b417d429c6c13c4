/*
 * Stand-in for SwipeRecyclerView's SwipeMenuItem (not served in an androidx build): background,
 * text, text colour and size of one menu button; SwipeMenuRecyclerView builds a centred TextView
 * from it. Width and height are pixels or ViewGroup.LayoutParams constants.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;

public class SwipeMenuItem {

    final Context context;
    int background;
    String text;
    int textColor = Color.BLACK;
    int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackground(@DrawableRes int resId) {
        this.background = resId;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
