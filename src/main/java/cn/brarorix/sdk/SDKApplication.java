/*
 * An Application subclass whose onCreate adds nothing to the framework's own startup.
 */
package cn.brarorix.sdk;

import android.app.Application;

/**
 * SDK 基类Application
 */
public class SDKApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
