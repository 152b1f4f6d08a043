/*
 * Extends OperateFriendRequest with the answer status and an optional message for a friend
 * request.
 */
package cn.brarorix.client.user.bean.request;

/**
 * 同意或拒绝好友请求
 */
public class AgreenOrRefuseRequest extends OperateFriendRequest {

    /** success 同意，failed 拒绝 */
    private String status;
    private String message;

    /**
     * Any string is accepted; only success and failed are documented.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
