/*
 * Stand-in for ShareSDK 2.x's ShareSDK: starts and stops the share service and hands out the
 * platforms by name. Nothing is sent anywhere; lastShare (stand-in only) tells what was shared.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static Context sContext;
    private static volatile String sLastShare;

    public static void initSDK(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void stopSDK() {
        sContext = null;
    }

    /** Returns null for a name that no platform has. */
    public static Platform getPlatform(String name) {
        if (sContext == null) {
            throw new IllegalStateException("ShareSDK.initSDK was not called");
        }
        if (Wechat.NAME.equals(name)) {
            return new Wechat(sContext);
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments(sContext);
        } else if (QQ.NAME.equals(name)) {
            return new QQ(sContext);
        } else if (QZone.NAME.equals(name)) {
            return new QZone(sContext);
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo(sContext);
        } else if (ShortMessage.NAME.equals(name)) {
            return new ShortMessage(sContext);
        }
        return null;
    }

    /** Stand-in only: the last share, as "platform name {field=value, ...}", or null. */
    public static String lastShare() {
        return sLastShare;
    }

    static void recordShare(String share) {
        sLastShare = share;
    }
}
