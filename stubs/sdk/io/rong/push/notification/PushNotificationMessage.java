/*
 * Stand-in for Rong Cloud push 2.x's PushNotificationMessage: the fields of a push notification,
 * read from the extras of the broadcast that carries it (keys as the getters' names without
 * "get", e.g. "pushTitle").
 */
package io.rong.push.notification;

import android.os.Bundle;

public class PushNotificationMessage {
    private final Bundle mFields;

    PushNotificationMessage(Bundle fields) {
        mFields = fields != null ? fields : new Bundle();
    }

    public String getConversationType() {
        return mFields.getString("conversationType");
    }

    public String getExtra() {
        return mFields.getString("extra");
    }

    public String getObjectName() {
        return mFields.getString("objectName");
    }

    public String getPushContent() {
        return mFields.getString("pushContent");
    }

    public String getPushData() {
        return mFields.getString("pushData");
    }

    public String getPushTitle() {
        return mFields.getString("pushTitle");
    }

    public String getSenderId() {
        return mFields.getString("senderId");
    }

    public String getSenderName() {
        return mFields.getString("senderName");
    }

    public String getTargetUserName() {
        return mFields.getString("targetUserName");
    }

    public String getSenderPortrait() {
        return mFields.getString("senderPortrait");
    }
}
