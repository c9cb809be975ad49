/*
 * Stores and reads values in one private SharedPreferences file named after the package plus
 * _preferences, the same name Android uses for an app's default preferences.
 */
package com.zhy.http.okhttp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储（默认 SharedPreferences）
 */
public class PreferenceUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply writes to disk asynchronously and returns at once, but later reads through the
        // same SharedPreferences see the new value immediately.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * 没有时返回 ""
     */
    public static String getPrefString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setPrefInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
