/*
 * Rong push receiver that writes every field of an arriving notification to the warning log and
 * returns false from both the arrival and the click callbacks. Neither callback opens a screen or
 * changes app state.
 */
package cn.brarorix.client.user.toolwrap.imwrapper;

import android.content.Context;

import cn.brarorix.commonlib.utils.LogUtils;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class NotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        log(pushNotificationMessage);
        // Returning false means the arrival is not reported as handled, so this receiver only
        // observes it.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        return false;
    }

    /**
     * Writes a header line and then one warning line per getter, ten in all. A null message would
     * throw on the first getter.
     */
    private void log(PushNotificationMessage pushNotificationMessage) {
        LogUtils.w("推送消息送达 ：");
        LogUtils.w(" ：getConversationType() = " + pushNotificationMessage.getConversationType());
        LogUtils.w(" ：getExtra() = " + pushNotificationMessage.getExtra());
        LogUtils.w(" ：getObjectName() = " + pushNotificationMessage.getObjectName());
        LogUtils.w(" ：getPushContent() = " + pushNotificationMessage.getPushContent());
        LogUtils.w(" ：getPushData() = " + pushNotificationMessage.getPushData());
        LogUtils.w(" ：getPushTitle() = " + pushNotificationMessage.getPushTitle());
        LogUtils.w(" ：getSenderId() = " + pushNotificationMessage.getSenderId());
        LogUtils.w(" ：getSenderName() = " + pushNotificationMessage.getSenderName());
        LogUtils.w(" ：getTargetUserName() = " + pushNotificationMessage.getTargetUserName());
        LogUtils.w(" ：getSenderPortrait() = " + pushNotificationMessage.getSenderPortrait());
    }
}
