/*
 * Stores string and boolean values in one private SharedPreferences file, which every method
 * reopens from the given context. Writes use commit, which writes synchronously and blocks the
 * calling thread, and each returns whether the write succeeded.
 */
package com.milatec.tab.toolkit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class PreferencesUtils {

    /**
     * Renaming this points every method at a different, empty file, so stored values such as
     * LoginStatus's flag would be lost.
     */
    private static final String PREFERENCE_NAME = "milatec_preferences";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return true when the value was written to storage
     */
    public static boolean putString(Context context, String key, String value) {
        return preferences(context).edit().putString(key, value).commit();
    }

    /**
     * @return the stored value, or null when the key is absent
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return preferences(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // Throws ClassCastException if the key holds a value that is not a boolean, as
        // SharedPreferences getters do.
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static boolean remove(Context context, String key) {
        // Removing an absent key is not an error; the result reports only whether the commit
        // succeeded.
        return preferences(context).edit().remove(key).commit();
    }
}
