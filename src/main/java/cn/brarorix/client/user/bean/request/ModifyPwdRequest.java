/*
 * Carries the old and the new password on top of the AuthBaseRequest fields. The body itself does
 * not say which password is being changed.
 */
package cn.brarorix.client.user.bean.request;

import cn.brarorix.client.user.bean.request.base.AuthBaseRequest;

/**
 * 修改登录/提现密码（带签名）
 */
public class ModifyPwdRequest extends AuthBaseRequest {

    private String oldPwd;
    private String newPwd;

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
