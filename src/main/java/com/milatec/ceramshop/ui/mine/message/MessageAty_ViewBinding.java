/*
 * Finds the message list and the swipe-refresh container in a root view and assigns them to
 * MessageAty's fields. unbind() sets both back to null and throws if it is called a second time.
 */
package com.milatec.ceramshop.ui.mine.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class MessageAty_ViewBinding implements Unbinder {
    private MessageAty target;

    public MessageAty_ViewBinding(MessageAty target) {
        // With no root given, the search runs over the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MessageAty_ViewBinding(MessageAty target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view
        // has a different type.
        target.messageRvContent = Utils.findRequiredViewAsType(source, R.id.message_rv_content, "field 'messageRvContent'", RecyclerView.class);
        target.messageSrlRefresh = Utils.findRequiredViewAsType(source, R.id.message_srl_refresh, "field 'messageSrlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MessageAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call hits the check above.
        this.target = null;

        target.messageRvContent = null;
        target.messageSrlRefresh = null;
    }
}
