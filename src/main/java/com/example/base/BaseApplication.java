/*
 * Stores the Application in a static field during onCreate so code without a Context can reach
 * one; initThirdSdk is an empty hook for subclasses to fill.
 */
package com.example.base;

import android.app.Application;

/**
 * Base Application of the app; keeps the instance as the global context for the base utils.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Starts the third-party SDKs; called only after the user has agreed to the privacy policy.
     */
    public void initThirdSdk() {
    }
}
