/*
 * When the process starts, this passes the Application to x.setApp and registers it with
 * AppManager; subclasses must call super.onCreate for both to happen.
 */
package com.milatec.tab;

import android.app.Application;

import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.x;

/**
 * 工具包的基础 Application：提供 x.app() 并维护 Activity 栈
 */
public class WeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.setApp(this);
        AppManager.getInstance().register(this);
    }
}
