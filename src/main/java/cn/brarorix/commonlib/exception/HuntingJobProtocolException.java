/*
 * Carries the error code and message from a server reply whose code is not the success code.
 */
package cn.brarorix.commonlib.exception;

/**
 * 服务端协议错误：返回的 code 不是成功码时抛出，携带服务端的 code 和 message
 */
public class HuntingJobProtocolException extends HuntingJobException {

    private int errorCode;

    public HuntingJobProtocolException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
