/*
 * Application that stores itself in a static field during onCreate, so code without a Context can
 * reach preferences, resources and the device id through getInstance.
 */
package com.vd.animalbs.tool.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

public class App extends Application {
    /**
     * Null until onCreate runs; volatile so that background request threads see the assignment.
     */
    public static volatile App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public SharedPreferences getPreferences() {
        // All callers share the private "app" preferences, which hold the request caches and the
        // session's user id.
        return getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    /**
     * 设备id (Settings.Secure.ANDROID_ID). Not named getDeviceId: since API 34 Context has an int
     * getDeviceId() of its own, for virtual devices.
     */
    public String getAndroidId() {
        // Can be null; the session test sets it to null to make sign-in fail.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
