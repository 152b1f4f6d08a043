/*
 * Logs warnings under one fixed tag. String.valueOf turns a null message into "null".
 */
package cn.brarorix.commonlib.utils;

import android.util.Log;

/**
 * 日志输出，统一使用一个 tag
 */
public class LogUtils {
    private static final String TAG = "HuntingJob";

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
