/*
 * Names eight HTTP error statuses: 401, 403, 404 and 408 on the client side, and 500, 502, 503 and
 * 504 on the server or gateway side. The values are the standard HTTP numbers, so they compare
 * directly with a response's status code.
 */
package cn.brarorix.client.user.constant;

/****************   HTTP 中Responde状态码    *****************/
public class HttpStatusCode {

    public static final int UNAUTHORIZED = 401;     // 未授权     不明确
    public static final int FORBIDDEN = 403;        // 禁止访问     不明
    public static final int NOT_FOUND = 404;        // 在服务器上没有找到请求的资源
    public static final int REQUEST_TIMEOUT = 408;  // 服务器等待客户端发送的请求时间过程   此次为连接超时
    public static final int INTERNAL_SERVER_ERROR = 500; // 服务器内部错误。无法完成请求。
    public static final int BAD_GATEWAY = 502;      // 错误的网关  在一次请求中有多个网关影响
    public static final int SERVICE_UNAVAILABLE = 503;// 由于临时的服务器维护或者过载，服务器当前无法处理请求。这个状况是临时的，并且将在一段时间以后恢复。
    public static final int GATEWAY_TIMEOUT = 504;  // 作为网关或者代理工作的服务器尝试执行请求时，未能及时从上游服务器（URI标识出的服务器，例如HTTP、FTP、LDAP）或者辅助服务器（例如DNS）收到响应。


}
