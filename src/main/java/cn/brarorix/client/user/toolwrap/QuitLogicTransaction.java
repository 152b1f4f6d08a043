/*
 * A logout by the user and a forced logout run the same routine. It wipes the stored preferences
 * and global state, removes the push alias and registration, then restarts at the login screen
 * with nothing left behind.
 */
package cn.brarorix.client.user.toolwrap;

import android.content.Context;
import android.content.Intent;

import cn.brarorix.client.user.toolwrap.push.PushEngine;
import cn.brarorix.client.user.ui.activities.LRFUserFragmentActivity;

/**
 * 退出登录：用户主动退出，或被其他设备挤下线
 */
public class QuitLogicTransaction {

    /**
     * 用户主动退出登录（设置界面）
     */
    public static void requestQuit(Context context) {
        quit(context);
    }

    /**
     * 被其他设备挤下线（KickOfflineEvent），与主动退出的结果相同
     */
    public static void handleOtherTransaction(Context context) {
        quit(context);
    }

    /**
     * 清除保存的登录信息，解绑推送，再清空任务栈回到登录界面
     */
    private static void quit(Context context) {
        SharePrefrenceHelper.newInstance().clearAll();
        // This must come after clearAll, which would otherwise erase the flag as well.
        SharePrefrenceHelper.newInstance().saveShortCutFlag(true); // 桌面快捷方式已创建，不随登录信息清除
        GlobalVariable.newInstance().clear();

        PushEngine.newInstance().unSetAlias();
        PushEngine.newInstance().unRegisterPush();

        Intent intent = new Intent(context, LRFUserFragmentActivity.class);
        // CLEAR_TASK needs NEW_TASK. Together they drop every existing activity, so back cannot
        // return to logged-in screens, and they allow a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
