/*
 * Stand-in for Tencent XG push's XGPushNotifactionCallback (the SDK's spelling): gets each
 * arriving notification before it is shown.
 */
package com.tencent.android.tpush;

public interface XGPushNotifactionCallback {
    void handleNotify(XGNotifaction notifaction);
}
