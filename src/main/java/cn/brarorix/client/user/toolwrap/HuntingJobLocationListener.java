/*
 * Adapts Tencent location callbacks into two overridable hooks plus toast warnings.
 * onLocationChanged passes a successful fix to onLocationSuccessed. Every other error code becomes
 * a message for onLocationFailure, and the network error gets its own message. Both hooks are
 * empty here, so subclasses override the ones they need. onStatusUpdate shows a warning toast
 * through PromptManager only for four name and status pairs and ignores all others.
 */
package cn.brarorix.client.user.toolwrap;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

/**
 * 定位监听封装
 */

public class HuntingJobLocationListener implements TencentLocationListener {

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String s) {
        if (error == TencentLocation.ERROR_OK) {
            /**
             * 定位成功的回调
             */
            onLocationSuccessed(tencentLocation);
        } else if (error == TencentLocation.ERROR_NETWORK){
            onLocationFailure("\u5b9a\u4f4d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
        }else {
            onLocationFailure("\u5b9a\u4f4d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }
    }

    /**
     * 定位成功的回调
     * @param location
     */
    protected void onLocationSuccessed(TencentLocation location){}

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        // The branches are checked in order and at most one matches, so each status update shows
        // no more than one toast.
        if (name.equals("wifi") && status == 2) {
            throwWarningInfo("\u4f4d\u7f6e\u4fe1\u606f\u5173\u95ed");
        } else if (name.equals("gps") && status == 4) {
            throwWarningInfo("GPS\u4fe1\u53f7\u5f31");
        } else if (name.equals("gps") && status == 0) {
            throwWarningInfo("\u4e3a\u4e86\u4fdd\u8bc1\u5b9a\u4f4d\u51c6\u786e\uff0c\u8bf7\u5f00\u542fGPS");
        } else if (name.equals("cell") && status == 2) {
            throwWarningInfo("\u60a8\u5df2\u5173\u95ed\u5b9a\u4f4d\u6743\u9650\uff0c\u8bf7\u5230\u8bbe\u7f6e\u5e94\u7528\u4e2d\u5fc3\u5f00\u542f");
        }
    }

    /**
     * 定位失败的回调
     * @param error
     */
    protected void onLocationFailure(String error){

    }


    public void throwWarningInfo(String desc) {
        PromptManager.getInstance().showToast(desc);
    }
}
