/*
 * Plain mutable holder, not an RxEvent, naming a changed profile field by a TYPE_MODIFY code and
 * carrying an optional callback object.
 */
package cn.brarorix.client.user.toolwrap.event;

public class UpdateInfoEvent {
    public static final int TYPE_MODIFY_AVATER = 1;
    public static final int TYPE_MODIFY_NAME = 2;
    public static final int TYPE_MODIFY_SEX = 3;
    public static final int TYPE_MODIFY_BIRTHDAY = 4;
    public static final int TYPE_MODIFY_HEIGHT = 5;
    public static final int TYPE_MODIFY_UNIVERSITY = 6;
    public static final int TYPE_MODIFY_MAJOR = 7;
    public static final int TYPE_MODIFY_INTRODUCTION = 8;
    public static final int TYPE_MODIFY_VIDEO = 9;
    public static final int TYPE_MODIFY_WEIGHT = 10;
    /**
     * Nothing restricts this to the codes 1 to 10. It defaults to 0, which matches no constant.
     */
    public int type;
    public Object mCallbackObj;
}
