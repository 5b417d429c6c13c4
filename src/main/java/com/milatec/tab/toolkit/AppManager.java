package com.milatec.tab.toolkit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 Activity 栈，通过 WeApplication 注册的生命周期回调维护
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    /**
     * Oldest first; the last element is the most recently created activity still alive.
     */
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts tracking the application's activities: each is added when created and removed when
     * destroyed.
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * @return the most recently created AppCompatActivity that is not destroyed yet, or null
     */
    public AppCompatActivity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i) instanceof AppCompatActivity) {
                return (AppCompatActivity) activities.get(i);
            }
        }
        return null;
    }

    public void killActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every open instance of the class.
     */
    public void killActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                killActivity(activity);
            }
        }
    }

    /**
     * Finishes all open activities. The process keeps running, so the caller may start a new
     * screen afterwards.
     */
    public void AppExit(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            killActivity(activity);
        }
    }
}
