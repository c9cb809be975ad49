/*
 * Writes a debug-level log line under the fixed tag LogUtils.
 */
package com.zhy.http.okhttp.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String msg) {
        Log.d("LogUtils", msg);
    }
}
