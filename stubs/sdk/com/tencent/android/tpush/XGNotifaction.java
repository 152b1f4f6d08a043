/*
 * Stand-in for Tencent XG push's XGNotifaction (the SDK's spelling): an arrived notification;
 * doNotify shows it in the phone's notification area.
 */
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class XGNotifaction {
    private static int sNextId = 1;

    private final Context mContext;
    private final String mTitle;
    private final String mContent;
    private final String mCustomContent;

    XGNotifaction(Context context, String title, String content, String customContent) {
        mContext = context.getApplicationContext();
        mTitle = title;
        mContent = content;
        mCustomContent = customContent;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public String getCustomContent() {
        return mCustomContent;
    }

    /** Shows the notification; tapping it opens the app's launcher screen. */
    public void doNotify() {
        Intent launch = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        Notification.Builder builder = new Notification.Builder(mContext)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(mTitle)
                .setContentText(mContent)
                .setAutoCancel(true);
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(mContext, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(sNextId++, builder.getNotification());
    }
}
