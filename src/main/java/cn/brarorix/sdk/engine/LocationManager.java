/*
 * Gives one shared entry point to the Tencent location service: newInstance lazily builds a single
 * instance, startRequestLocation registers a listener for updates and removeLocationCallback
 * unregisters it. The instance holds no state, since each call looks up the Tencent manager from
 * the context it is given.
 */
package cn.brarorix.sdk.engine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * 位置管理
 */
public class LocationManager {

    private static volatile LocationManager sIntance;

    private LocationManager() {
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to the
     * unlocked first check, and the second check stops two threads that both saw null from
     * creating two instances.
     */
    public static LocationManager newInstance() {
        if (sIntance == null) {
            synchronized (Object.class) {
                if (sIntance == null) {
                    sIntance = new LocationManager();
                }
            }
        }
        return sIntance;
    }

    /**
     * 开始请求位置信息
     * @param context
     * @param listener
     */
    public void startRequestLocation(@NonNull Context context, @NonNull TencentLocationListener listener) {
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(3);
        TencentLocationManager tencentLocationManager = TencentLocationManager.getInstance(context);
        // The returned status is only written to the warning log and is not passed back to the
        // caller.
        int status = tencentLocationManager.requestLocationUpdates(request, listener);
        Log.w("TAG", "location before status = " + status);
    }

    /**
     * 关闭位置信息回掉
     * @param context
     * @param listener
     */
    public void removeLocationCallback(@NonNull Context context, @NonNull TencentLocationListener listener) {
        TencentLocationManager locationManager = TencentLocationManager.getInstance(context);
        locationManager.removeUpdates(listener);
    }
}
