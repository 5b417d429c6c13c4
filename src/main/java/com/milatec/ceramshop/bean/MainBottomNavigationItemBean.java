/*
 * Holds the Fragment class to display for one navigation entry, plus a flag telling whether login
 * status is checked for it. A class reference is kept rather than an instance, so whoever reads it
 * creates the Fragment.
 */
package com.milatec.ceramshop.bean;

import androidx.fragment.app.Fragment;

public class MainBottomNavigationItemBean {
    private Class<? extends Fragment> contentView;
    private boolean isCheckLoginStatus;

    /**
     * Delegates to the two-argument constructor with the login-check flag set to false.
     */
    public MainBottomNavigationItemBean(Class<? extends Fragment> contentView) {
        this(contentView, false);
    }

    public MainBottomNavigationItemBean(Class<? extends Fragment> contentView, boolean isCheckLoginStatus) {
        this.contentView = contentView;
        this.isCheckLoginStatus = isCheckLoginStatus;
    }

    public Class<? extends Fragment> getContentView() {
        return contentView;
    }

    public void setContentView(Class<? extends Fragment> contentView) {
        this.contentView = contentView;
    }

    public boolean isCheckLoginStatus() {
        return isCheckLoginStatus;
    }

    public void setCheckLoginStatus(boolean checkLoginStatus) {
        isCheckLoginStatus = checkLoginStatus;
    }
}
