package cn.brarorix.client.user.toolwrap.push;

import android.app.ActivityManager;
import android.content.Context;

import cn.brarorix.client.user.HuntingJobApplication;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.commonlib.utils.LogUtils;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotifactionCallback;

import java.util.List;

public class PushEngine {
	/**
	 * volatile is what makes the double-checked lock below work: no thread can see a half-built
	 * instance through this field.
	 */
	private static volatile PushEngine sInstance = null;

	private PushEngine() {

	}

	/**
	 * Despite its name, this returns one shared instance and creates it only on the first call.
	 */
	public static PushEngine newInstance() {
		if (sInstance == null) {
			synchronized (Object.class) {
				if (sInstance == null) {
					sInstance = new PushEngine();
				}
			}
		}
		return sInstance;
	}

	/**
	 * 注册信鸽Push服务
	 */
	public void registerPush() {
		long userId = SharePrefrenceHelper.newInstance().getUserId();
		// Registration is skipped entirely when the stored user id is 0, so no callback fires
		// then.
		if (userId != 0) {
			// For example, user id 42 registers under the account "user_42".
			String account = "user_" + userId;
			XGPushManager.registerPush(HuntingJobApplication.sInstance, account, new XGIOperateCallback() {
				@Override
				public void onSuccess(Object data, int flag) {
					// Both outcomes are only logged, and a failed registration is not retried
					// here.
					LogUtils.w("+++ register push sucess. token:" + data);
				}

				@Override
				public void onFail(Object data, int errCode, String msg) {
					LogUtils.w("+++ register push fail. token:" + data + ", errCode:" + errCode + ",msg:" + msg);
				}
			});
		}
	}

	/**
	 * 解绑别名
	 */
	public void unSetAlias() {
		// Registering with the account "*" is how this class drops the alias bound in
		// registerPush.
		XGPushManager.registerPush(HuntingJobApplication.sInstance, "*");
	}

	/**
	 * 注销注册的信鸽Push服务
	 */
	public void unRegisterPush() {
		XGPushManager.unregisterPush(HuntingJobApplication.sInstance);
	}

	public void setTag(String tagName) {
		XGPushManager.setTag(HuntingJobApplication.sInstance, tagName);  // 设置标签
	}

	public void deleteTag(String tagName) {
		XGPushManager.deleteTag(HuntingJobApplication.sInstance, tagName);  // 删除标签
	}

	/**
	 * 消息到达后，对消息操作
	 */
	public void setNotificationCallback() { //只在主进程中运行
		// The notification callback is installed only when running in the main process.
		if (isMainProcess()) {
			XGPushManager.setNotifactionCallback(new XGPushNotifactionCallback() {
				@Override
				public void handleNotify(XGNotifaction xGNotifaction) {
					LogUtils.w("处理信鸽通知：" + xGNotifaction);
					xGNotifaction.getTitle();
					xGNotifaction.getContent();
					xGNotifaction.getCustomContent();
					// Once a callback is set, the notification is shown only through this doNotify
					// call.
					xGNotifaction.doNotify();  // 继续展示推送通知
				}
			});
		}
	}

	/**
	 * 是否为主进程
	 */
	public boolean isMainProcess() {
		// True only when this pid's process name equals the package name. Secondary processes,
		// whose names carry a suffix, return false.
		HuntingJobApplication app = HuntingJobApplication.sInstance;
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = app.getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}
}
