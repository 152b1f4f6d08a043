package cn.brarorix.client.user.toolwrap.event;

import cn.brarorix.commonlib.utils.rx.RxEvent;

/**
 * PreloadService posts this when preloading after login ends. Types: 0 failure, 1 logged in,
 * 2 IM friends synced (ready), 3 login failed. The error text is set for 0 and 3.
 */
public class InitUserEvent extends RxEvent {

    private String mErrorInfo;

    public InitUserEvent(int type) {
        super(type);
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        mErrorInfo = errorInfo;
    }
}
