/*
 * Result codes agreed with the backend. 100 is success and the other four are failures; none
 * overlaps an HTTP or inner code.
 */
package cn.brarorix.client.user.constant;

/****************   后台协定成功失败之间的状态码    *****************/
public class ServerProtocolCode {
    public static final int SUCCESS_CODE = 100;
    public static final int INVALID_TOKE_CODE = 600; //无效的token
    public static final int NOT_EXIT_USER = 102;   //用户不存在或者密码错误
    public static final int EXCEPTION_CODE = -100;
    public static final int HAS_FRIENDS = 106;
}
