/*
 * Event posted through RxBus, identified only by an integer type code.
 */
package cn.brarorix.commonlib.utils.rx;

public class RxEvent {
    public int type;

    public RxEvent(int type){
        this.type = type;
    }

}
