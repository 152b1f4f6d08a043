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

/**
 * Holds the Rong IM connection state: the last token, the last connect outcome and the user id
 * from the server.
 */
public class RongEngine {
    private String mToken;

    private boolean isLastConnectSuccess = false;

    public boolean isLastConnectSuccess() {
        return isLastConnectSuccess;
    }

    /**
     * Returns the single shared instance. sInstance is volatile, so the unsynchronised first check
     * never sees a half-built object.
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

    /**
     * Only the main process initialises, where the package name equals the process name.
     * afterInitCall registers providers and must run after RongIM.init.
     */
    public void initRongLib(Context context){

        if (context.getApplicationInfo().packageName.equals(SystemUtils.getCurrentProcessName(context))) {
            RongIM.init(context);
            if (context.getApplicationInfo().packageName.equals(SystemUtils.getCurrentProcessName(context))) {
                RongIMProvider.newInstance().afterInitCall();
            }
        }
    }

    /**
     * An empty or null token reuses the last non-empty one, and a non-empty token replaces it.
     * Until one is stored, mToken is null and is passed on as is.
     */
    public void connectRongServerByToken(String token, final OnConnectCallback listener) {
        if(TextUtils.isEmpty(token)){
            token = mToken;
        }else{
            mToken = token;
        }

        // Connects only from the main process, as initRongLib does. Elsewhere the call does
        // nothing, and neither the listener nor the bus hears back.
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
                    // Registers the receive and status listeners before the caller or the bus
                    // learns of the success.
                    RongIMProvider.newInstance().connectSuccessCall();
                    // Removes every "user_" occurrence, e.g. "user_42" becomes "42".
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

    /**
     * Type is always 0. Success maps to CONNECT_SUC (1) and failure to CONNECT_FAILURE (0).
     */
    private void sendEvent(boolean isSuc) {
        RongImEvent rongImEvent = new RongImEvent(0);
        rongImEvent.setConnectStatus(isSuc ? RongImEvent.CONNECT_SUC : RongImEvent.CONNECT_FAILURE);
        RxBus.getInstance().send(rongImEvent);
    }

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
