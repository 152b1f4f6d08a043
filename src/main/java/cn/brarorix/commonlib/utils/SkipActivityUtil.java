package cn.brarorix.commonlib.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity 跳转
 *
 */
public class SkipActivityUtil {

    /**
     * 普通方式
     *
     * @param activity
     * @param clazz
     * @param isFinish
     */
    public static void readyGo(Activity activity, Class<?> clazz, boolean isFinish) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * 携带数据跳转Activity方式
     *
     * @param activity 活动对象
     * @param clazz 需要跳转的Activity
     * @param bundle 携带的数据
     * @param isFinish 是否关闭当前Activity
     */
    public static void readyGo(Activity activity, Class<?> clazz, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(activity, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * 跳转的时候携带请求码
     *
     * @param activity 当前Activity
     * @param clazz 需要跳转的Activity
     * @param requestCode 跳转的请求码
     */
    public void readyGoForResult(Activity activity, Class<?> clazz, int requestCode) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivityForResult(intent, requestCode);
    }
}
