package com.milatec.tab.toolkit;

import android.widget.TextView;

/**
 * 常用方法
 */
public class Commonly {

    /**
     * The view's text exactly as shown (EditText is a TextView), "" when it has none.
     */
    public static String getViewText(TextView view) {
        CharSequence text = view.getText();
        return text == null ? "" : text.toString();
    }
}
