/*
 * Carries the layout resource that GroupDecoration inflates as the header for a group.
 */
package com.milatec.ceramshop.dec.group.bean;

import androidx.annotation.LayoutRes;

public class BaseGroupBean {

    @LayoutRes private final int groupLayoutId;

    public BaseGroupBean(@LayoutRes int groupLayoutId) {
        this.groupLayoutId = groupLayoutId;
    }

    @LayoutRes
    public int getGroupLayoutId() {
        return groupLayoutId;
    }
}
