/*
 * Application subclass that exposes itself through a static getter once onCreate has run.
 */
package com.zaltavan.cjplp;

import android.app.Application;

public class MyApp extends Application {

    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
