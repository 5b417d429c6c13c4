/*
 * Looks up the protocol WebView under the given root, which defaults to the window's decor view,
 * and stores it in ProtocolAty's field; unbind clears that field again. The lookup is required, so
 * a layout without the id fails during construction. unbind throws if it is called a second time,
 * because the first call clears target.
 */
package com.milatec.ceramshop.ui.protocol;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class ProtocolAty_ViewBinding implements Unbinder {
    private ProtocolAty target;

    @UiThread
    public ProtocolAty_ViewBinding(ProtocolAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProtocolAty_ViewBinding(ProtocolAty target, View source) {
        this.target = target;

        target.protocolWvContent = Utils.findRequiredViewAsType(source, R.id.protocol_wv_content, "field 'protocolWvContent'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProtocolAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the field is cleared so that any later unbind call fails at the check
        // above.
        this.target = null;

        target.protocolWvContent = null;
    }
}
