/*
 * RxEvent that RongEngine posts after each connect attempt, carrying the outcome as a status code.
 */
package cn.brarorix.client.user.toolwrap.event;

import cn.brarorix.commonlib.utils.rx.RxEvent;

public class RongImEvent extends RxEvent{
    public static final int CONNECT_SUC = 1;
    public static final int CONNECT_FAILURE = 0;
    /**
     * Holds CONNECT_SUC or CONNECT_FAILURE. It defaults to 0, which already reads as
     * CONNECT_FAILURE until it is set.
     */
    private int mConnectStatus;
    public RongImEvent(int type) {
        super(type);
    }

    public int getConnectStatus() {
        return mConnectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        mConnectStatus = connectStatus;
    }
}
