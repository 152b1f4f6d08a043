/*
 * RxEvent posted on RxBus, with a fixed type of 0, when the IM connection reports that another
 * device took over this account.
 */
package cn.brarorix.client.user.toolwrap.event;

import cn.brarorix.commonlib.utils.rx.RxEvent;

public class KickOfflineEvent extends RxEvent{

    public KickOfflineEvent(int type) {
        super(type);
    }
}
