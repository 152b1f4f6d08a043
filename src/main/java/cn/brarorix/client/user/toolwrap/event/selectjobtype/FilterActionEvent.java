/*
 * Deprecated RxEvent for filter actions, typed as an intercept or an item click, with an untyped
 * payload that stays null until setObject runs.
 */
package cn.brarorix.client.user.toolwrap.event.selectjobtype;

import cn.brarorix.commonlib.utils.rx.RxEvent;

@Deprecated
public class FilterActionEvent extends RxEvent{
    public static final int INTERCEPT_EVENT = 1;
    public static final int CLICK_ITEM_EVENT = 2;
    private Object mObject;
    public FilterActionEvent(int type) {
        super(type);
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }
}
