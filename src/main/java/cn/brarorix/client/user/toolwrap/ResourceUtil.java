/*
 * Reads strings and string arrays from the application's resources through
 * HuntingJobApplication.sInstance, which must be set before any call.
 */
package cn.brarorix.client.user.toolwrap;

import cn.brarorix.client.user.HuntingJobApplication;

public class ResourceUtil {

    public static String getString(int stringId){
        return HuntingJobApplication.sInstance.getResources().getString(stringId);
    }

    public static String[] getStringArray(int arrayId){
        return HuntingJobApplication.sInstance.getResources().getStringArray(arrayId);
    }

}
