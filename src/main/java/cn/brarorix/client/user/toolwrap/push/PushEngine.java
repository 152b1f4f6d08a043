/*
 * Wraps the XG push library behind a lazily created singleton. registerPush binds this device to
 * an account built from the stored user id, and unSetAlias and unRegisterPush undo that binding.
 * setTag and deleteTag pass tags straight through. setNotificationCallback installs a notification
 * hook only when isMainProcess finds the current pid running under the package name. Every call
 * uses the application instance in HuntingJobApplication.sInstance as its context.
 */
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
	 * Volatile so that the double-checked creation in newInstance hands other threads a fully
	 * built object.
	 */
	private static volatile PushEngine sInstance = null;

	private PushEngine() {

	}

	/**
	 * Checks once without the lock and again inside it, so at most one instance is created even
	 * when threads race on the first call.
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
		// A stored id of 0 means there is no user, so nothing is registered; an id of 42 registers
		// the account "user_42".
		if (userId != 0) {
			String account = "user_" + userId;
			XGPushManager.registerPush(HuntingJobApplication.sInstance, account, new XGIOperateCallback() {
				@Override
				public void onSuccess(Object data, int flag) {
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
		// Registers again with the account "*" in place of a user account.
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
		// In any other process this method does nothing.
		if (isMainProcess()) {
			XGPushManager.setNotifactionCallback(new XGPushNotifactionCallback() {
				@Override
				public void handleNotify(XGNotifaction xGNotifaction) {
					LogUtils.w("处理信鸽通知：" + xGNotifaction);
					xGNotifaction.getTitle();
					xGNotifaction.getContent();
					xGNotifaction.getCustomContent();
					xGNotifaction.doNotify();  // 继续展示推送通知
				}
			});
		}
	}

	/**
	 * 是否为主进程
	 */
	public boolean isMainProcess() {
		HuntingJobApplication app = HuntingJobApplication.sInstance;
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = app.getPackageName();
		int myPid = android.os.Process.myPid();
		// A process counts only if both its pid and its process name match, so any process of this
		// app under another name yields false.
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}
}
