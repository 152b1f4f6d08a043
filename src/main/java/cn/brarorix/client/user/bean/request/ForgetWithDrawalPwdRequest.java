/*
 * Signed body that resets the withdrawal password for the given username, on top of the inherited
 * AuthBaseRequest fields.
 */
package cn.brarorix.client.user.bean.request;

import cn.brarorix.client.user.bean.request.base.AuthBaseRequest;

/**
 * 重置提现密码（带签名）
 */
public class ForgetWithDrawalPwdRequest extends AuthBaseRequest {

    private String username;
    private String newPwd;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
