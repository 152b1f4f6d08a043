package cn.brarorix.sdk;

import android.app.Application;

/**
 * SDK 基类Application
 */
public class SDKApplication extends Application {
    /**
     * Common base for the app's Application; overrides should still call super.onCreate.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
