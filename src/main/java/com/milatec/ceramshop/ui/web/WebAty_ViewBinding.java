/*
 * Binds WebAty's webWvContent field to the WebView with id web_wv_content, which is looked up in
 * the activity's decor view by default, and clears the field again on unbind. Because unbind nulls
 * target, a second call throws IllegalStateException.
 */
package com.milatec.ceramshop.ui.web;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class WebAty_ViewBinding implements Unbinder {
    private WebAty target;

    public WebAty_ViewBinding(WebAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebAty_ViewBinding(WebAty target, View source) {
        this.target = target;

        target.webWvContent = Utils.findRequiredViewAsType(source, R.id.web_wv_content, "field 'webWvContent'", WebView.class);
    }

    @Override
    public void unbind() {
        WebAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webWvContent = null;
    }
}
