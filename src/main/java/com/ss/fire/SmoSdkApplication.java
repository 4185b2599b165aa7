/*
 * Keeps the running Application in a static field as it starts, so getInstance can reach it
 * without a Context.
 */
package com.ss.fire;

import android.app.Application;

/**
 * The game's Application.
 */
public class SmoSdkApplication extends Application {
    private static SmoSdkApplication instance;

    /**
     * The running application.
     */
    public static SmoSdkApplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
