/*
 * Unsigned reset body with only the username and the new password. It does not extend
 * AuthBaseRequest.
 */
package cn.brarorix.client.user.bean.request;

/**
 * 忘记登录密码时重置（不带签名）
 */
public class ResetLoginPwdRequest {

    private String username;
    private String newPwd;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
