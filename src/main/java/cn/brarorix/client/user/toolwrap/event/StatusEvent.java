/*
 * RxEvent that pairs a type code with one of four cancellation kinds, given at construction and
 * replaceable later, plus an untyped payload set through setObject.
 */
package cn.brarorix.client.user.toolwrap.event;

import cn.brarorix.commonlib.utils.rx.RxEvent;

public class StatusEvent extends RxEvent{

    /**
     * Untyped payload that is null until setObject runs. Receivers must cast it to whatever type
     * the sender stored.
     */
    private Object mObject;
    public Object getObject() {
        return mObject;
    }
    public void setObject(Object object) {
        mObject = object;
    }

    private Event mEvent;
    public void setEvent(Event event){
        mEvent = event;
    }
    public Event getEvent(){
        return mEvent;
    }
    public StatusEvent(int type, Event event) {
        super(type);
        mEvent = event;
    }

    /**
     * Each constant carries its own getName body that returns a fixed display label, with
     * part-time and full-time variants for the applied and admitted states.
     */
    public enum Event{
        cancel_partimejob_waited{
            public  String getName(){
                return "兼职取消已报名";
            }
        },
        cancel_partimejob_passed{
            public String getName(){
                return "兼职取消已录取";
            }
        },
        cancel_fulltimejob_waited{
            public String getName(){
                return "全职取消已报名";
            }
        },
        cancel_fulltimejob_passed{
            public String getName(){
                return "全职取消已录取";
            }
        }
    }
}
