/*
 * Stand-in for ShareSDK 2.x's Platform: one social platform. share() records what was shared
 * and answers the listener, on the main thread, as completed; nothing is sent.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.TreeMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    private final String mName;
    private PlatformActionListener mListener;

    protected Platform(Context context, String name) {
        mName = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        ShareSDK.recordShare(mName + " " + params.mFields);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Each share ends in onComplete with an empty map; this stub never calls onError
                // or onCancel, unlike ShareSDK, which reports failed or cancelled shares through
                // them.
                if (mListener != null) {
                    mListener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    public static class ShareParams {
        final TreeMap<String, Object> mFields = new TreeMap<>();

        public void setTitle(String title) {
            mFields.put("title", title);
        }

        public void setText(String text) {
            mFields.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            mFields.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            mFields.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            mFields.put("titleUrl", titleUrl);
        }

        public void setSite(String site) {
            mFields.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            mFields.put("siteUrl", siteUrl);
        }

        public void setShareType(int shareType) {
            mFields.put("shareType", shareType);
        }
    }
}
