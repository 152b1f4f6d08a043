/*
 * Maps the active network reported by ConnectivityManager to one of three enum values; this
 * requires the network-state permission.
 */
package cn.brarorix.commonlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络类型
 */
public class Network {

    public enum NetType {
        Wifi, Mobile, None
    }

    /**
     * 需要 ACCESS_NETWORK_STATE 权限
     *
     * @return 已连接网络的类型，无连接或其他类型时为 None
     */
    public static NetType getConnectedType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service is treated the same as having no active network, rather than
        // throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.None;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.Wifi;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetType.Mobile;
        }
        // Connected networks of any type other than Wi-Fi or mobile are reported as None.
        return NetType.None;
    }
}
