/*
 * Process-wide singleton that initialises the Rong IM SDK in the app's main process and connects
 * with a token. It remembers the last token, the user id without its prefix, and whether the last
 * attempt succeeded. initRongLib must run before connectRongServerByToken, because init registers
 * RongIMProvider's info providers and a successful connect then registers its listeners. Every
 * connect outcome goes both to the optional callback and, as a RongImEvent, to RxBus subscribers.
 */
package cn.brarorix.client.user.toolwrap.imwrapper;

import android.content.Context;
import android.text.TextUtils;

import cn.brarorix.client.user.HuntingJobApplication;
import cn.brarorix.client.user.toolwrap.event.RongImEvent;
import cn.brarorix.commonlib.utils.LogUtils;
import cn.brarorix.commonlib.utils.rx.RxBus;

import io.rong.common.SystemUtils;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class RongEngine {
    /**
     * Last non-empty token passed in, reused when a later call passes an empty one.
     */
    private String mToken;

    /**
     * Written only by the connect callbacks, so it stays false until an attempt finishes.
     */
    private boolean isLastConnectSuccess = false;

    public boolean isLastConnectSuccess() {
        return isLastConnectSuccess;
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first calls still create a
     * single engine.
     */
    public static RongEngine newInstance() {
        if (sInstance == null) {
            synchronized (RongEngine.class) {
                if (sInstance == null) {
                    sInstance = new RongEngine();
                }
            }
        }
        return sInstance;
    }

    public void initRongLib(Context context){

        // Matching the package name to the current process name limits SDK init to the main
        // process. Any other process of the app skips it.
        if (context.getApplicationInfo().packageName.equals(SystemUtils.getCurrentProcessName(context))) {
            RongIM.init(context);
            if (context.getApplicationInfo().packageName.equals(SystemUtils.getCurrentProcessName(context))) {
                RongIMProvider.newInstance().afterInitCall();
            }
        }
    }

    public void connectRongServerByToken(String token, final OnConnectCallback listener) {
        // An empty token falls back to the stored one. If none was ever stored, null is what gets
        // passed to connect.
        if(TextUtils.isEmpty(token)){
            token = mToken;
        }else{
            mToken = token;
        }

        // Uses the same main-process check as init. In other processes the method returns without
        // connecting and without any callback.
        if (HuntingJobApplication.sInstance.getApplicationInfo().packageName
                .equals(SystemUtils.getCurrentProcessName(HuntingJobApplication.sInstance))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    isLastConnectSuccess = false;
                    if (listener != null) {
                        listener.onError("融云token错误，请重新获取");
                    }
                    sendEvent(false);
                    LogUtils.w("融云token错误：");
                }

                @Override
                public void onSuccess(String userid) {
                    LogUtils.w("融云连接成功：" + userid);
                    // Registers the message and connection listeners only once a connection has
                    // succeeded.
                    RongIMProvider.newInstance().connectSuccessCall();
                    // Strips the user_ prefix, so "user_42" becomes "42" for both the callback and
                    // getUserId.
                    mUserId= userid.replace("user_","");
                    isLastConnectSuccess = true;
                    if (listener != null) {
                        listener.onSuccess(mUserId);
                    }
                    sendEvent(true);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    LogUtils.w("融云连接失败：" + errorCode);
                    isLastConnectSuccess = false;
                    if (listener != null) {
                        listener.onError(errorCode.getMessage());
                    }
                    sendEvent(false);
                }
            });
        }
    }

    private void sendEvent(boolean isSuc) {
        // The type code is fixed at 0. Subscribers read the outcome from the connect status.
        RongImEvent rongImEvent = new RongImEvent(0);
        rongImEvent.setConnectStatus(isSuc ? RongImEvent.CONNECT_SUC : RongImEvent.CONNECT_FAILURE);
        RxBus.getInstance().send(rongImEvent);
    }

    /**
     * Null until the first successful connect, and kept across later failures.
     */
    private String mUserId;
    public String getUserId() {
        return mUserId;
    }
    private RongEngine() {
    }


    private static volatile RongEngine sInstance;

    public interface OnConnectCallback {
        void onSuccess(String userId);

        void onError(String errorInfo);
    }


}
