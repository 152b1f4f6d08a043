/*
 * Application entry point that stores itself in a static field, then starts the IM library, the
 * push notification callback and a serialization cache. On terminate it kills its own process.
 */
package cn.brarorix.client.user;

import cn.brarorix.client.user.toolwrap.imwrapper.RongEngine;
import cn.brarorix.client.user.toolwrap.push.PushEngine;
import cn.brarorix.sdk.SDKApplication;

import com.anupcowkur.reservoir.Reservoir;

public class HuntingJobApplication extends SDKApplication {

    public static HuntingJobApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        RongEngine.newInstance().initRongLib(this);
        PushEngine.newInstance().setNotificationCallback();
        initSerializeCacheFramework();
    }

    private void initSerializeCacheFramework() {
        try {
            // The cache is sized at 10 MB (1024 * 1024 * 10 = 10,485,760 bytes). An init failure
            // is swallowed so start-up continues.
            Reservoir.init(this, 1024 * 1024 * 10);
        } catch (Exception e) {
            // 缓存初始化失败时忽略
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
