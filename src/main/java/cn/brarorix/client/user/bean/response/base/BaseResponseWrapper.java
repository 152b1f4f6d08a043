/*
 * Envelope that ResponseConverterFactory parses each response body into, rejecting it when getCode
 * is not the success code. T is the payload type.
 */
package cn.brarorix.client.user.bean.response.base;

/**
 * 服务器返回的统一结构 {code, message, data}，code 为 100 表示成功
 */
public class BaseResponseWrapper<T> extends BaseResponse {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
