/*
 * Carries the withdrawal password to verify, on top of the AuthBaseRequest fields.
 */
package cn.brarorix.client.user.bean.request;

import cn.brarorix.client.user.bean.request.base.AuthBaseRequest;

/**
 * 校验提现密码
 */
public class CheckoutWithDrawalPwdRequest extends AuthBaseRequest {

    private String pwd;

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
