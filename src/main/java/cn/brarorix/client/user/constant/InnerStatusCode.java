/*
 * Client-side error codes, all 1001 or above, so they never equal an HttpStatusCode or
 * ServerProtocolCode value.
 */
package cn.brarorix.client.user.constant;

/**
 * 内部状态码: 错误码从1001到1007
 */
public class InnerStatusCode {
    public static final int EXCEPTION_PARSE = 1001;  //解析错误

    public static final int UNKNOW_EXCEPTION = 1002; //未知错误

    public static final int EXCEPTION_CONVERSE = 1003; //类型转换异常

    public static final int EXCEPTION_NULL = 1005; //空指针异常

    public static final int HUNTINGJOB_EXCEPTION = 1006; // 接口参数错误

    public static final int CONNECT_ERROR = 1007; // 连接错误

}
