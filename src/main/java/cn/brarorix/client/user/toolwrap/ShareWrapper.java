/*
 * Opens the share bottom sheet. It passes the logo URL from ConfigFactory and the caller's share
 * URL in a Bundle under the keys "logo_url" and "share_url".
 */
package cn.brarorix.client.user.toolwrap;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cn.brarorix.sdk.engine.share.ShareBottomSheet;

/**
 * 用于包装分享界面的方法
 */

public class ShareWrapper {


    public static void shareAction(Context context, @NonNull String shareUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("logo_url", ConfigFactory.getLogoUrl());
        bundle.putString("share_url", shareUrl);
        ShareBottomSheet shareBottomSheet = new ShareBottomSheet(context,
                bundle);
        shareBottomSheet.showShareDialog();
    }

}
