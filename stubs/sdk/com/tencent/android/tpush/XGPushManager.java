/*
 * Stand-in for Tencent XG push's XGPushManager: registration, the bound account and tags are kept
 * on the phone and answered at once; nothing is sent. deliver (stand-in only) plays a
 * notification from the push service to this phone.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class XGPushManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> sTags = new HashSet<>();
    private static String sToken;
    private static String sAccount;
    private static XGPushNotifactionCallback sNotifactionCallback;

    /** Registers the phone and binds it to the account ("*" unbinds); answers with the device token. */
    public static synchronized void registerPush(Context context, String account, final XGIOperateCallback callback) {
        if (sToken == null) {
            sToken = UUID.randomUUID().toString().replace("-", "");
        }
        sAccount = "*".equals(account) ? null : account;
        final String token = sToken;
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(token, 0);
                }
            });
        }
    }

    public static void registerPush(Context context, String account) {
        registerPush(context, account, null);
    }

    public static synchronized void unregisterPush(Context context) {
        sToken = null;
        sAccount = null;
        sTags.clear();
    }

    public static synchronized void setTag(Context context, String tagName) {
        sTags.add(tagName);
    }

    public static synchronized void deleteTag(Context context, String tagName) {
        sTags.remove(tagName);
    }

    public static synchronized void setNotifactionCallback(XGPushNotifactionCallback callback) {
        sNotifactionCallback = callback;
    }

    /**
     * Stand-in only: a notification pushed to an account arrives, on the main thread, when this
     * phone is registered and bound to that account. It goes to the notification callback, or is
     * shown when none is set. Returns whether it arrived.
     */
    public static synchronized boolean deliver(Context context, String account, String title, String content,
                                               String customContent) {
        if (sToken == null || account == null || !account.equals(sAccount)) {
            return false;
        }
        final XGNotifaction notifaction = new XGNotifaction(context, title, content, customContent);
        final XGPushNotifactionCallback callback = sNotifactionCallback;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.handleNotify(notifaction);
                } else {
                    notifaction.doNotify();
                }
            }
        });
        return true;
    }
}
