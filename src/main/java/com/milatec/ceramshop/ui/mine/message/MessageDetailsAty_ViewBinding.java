/*
 * Assigns MessageDetailsAty's title text view and content web view from a root view, and fails if
 * either id is missing or has a different view type. unbind() nulls both fields and may run only
 * once.
 */
package com.milatec.ceramshop.ui.mine.message;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class MessageDetailsAty_ViewBinding implements Unbinder {
    private MessageDetailsAty target;

    public MessageDetailsAty_ViewBinding(MessageDetailsAty target) {
        // With no root given, the search runs over the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MessageDetailsAty_ViewBinding(MessageDetailsAty target, View source) {
        this.target = target;

        target.messageTvTitle = Utils.findRequiredViewAsType(source, R.id.message_tv_title, "field 'messageTvTitle'", TextView.class);
        target.messageWvContent = Utils.findRequiredViewAsType(source, R.id.message_wv_content, "field 'messageWvContent'", WebView.class);
    }

    @Override
    public void unbind() {
        MessageDetailsAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call hits the check above.
        this.target = null;

        target.messageTvTitle = null;
        target.messageWvContent = null;
    }
}
