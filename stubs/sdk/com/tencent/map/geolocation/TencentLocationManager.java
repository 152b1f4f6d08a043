/*
 * Stand-in for the Tencent location SDK's TencentLocationManager: answers each location request
 * once, on the main thread, with the phone's position (DevicePosition), or with an error and its
 * reason when the phone has none. A listener removed before the answer gets none.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class TencentLocationManager {
    /** The error code of an answer without a position fix. */
    private static final int ERROR_NO_FIX = 404;

    private static TencentLocationManager sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Set<TencentLocationListener> mListeners = new HashSet<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager();
        }
        return sInstance;
    }

    /** Returns 0: the request was accepted. */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        synchronized (mListeners) {
            mListeners.add(listener);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mListeners) {
                    if (!mListeners.contains(listener)) {
                        return;
                    }
                }
                TencentLocation position = DevicePosition.current();
                if (position != null) {
                    listener.onLocationChanged(position, TencentLocation.ERROR_OK, "OK");
                } else {
                    listener.onLocationChanged(null, ERROR_NO_FIX, "no position fix");
                }
            }
        });
        return 0;
    }

    /** A null listener is allowed and removes nothing. */
    public void removeUpdates(TencentLocationListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }
}
