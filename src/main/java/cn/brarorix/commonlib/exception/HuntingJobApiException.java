/*
 * Carries a failed request's cause and a numeric code to the UI, with a message for the user set
 * separately.
 */
package cn.brarorix.commonlib.exception;

/**
 * 网络请求失败时交给界面的异常：code 为 HTTP 状态码、内部错误码或服务端协议码，
 * displayMessage 为展示给用户的提示
 */
public class HuntingJobApiException extends Exception {

    private int code;
    private String displayMessage;

    public HuntingJobApiException(Throwable cause, int code) {
        super(cause);
        // displayMessage is not set here, so it stays null until setDisplayMessage is called.
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
