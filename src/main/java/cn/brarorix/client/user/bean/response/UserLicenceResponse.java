/*
 * The UserLicence verification fields plus the review status string returned with them.
 */
package cn.brarorix.client.user.bean.response;

import cn.brarorix.client.user.bean.UserLicence;

/**
 * 实名认证信息及审核状态
 */
public class UserLicenceResponse extends UserLicence {

    /** waiting, failed, readonly, success */
    private String status;

    public String getStatus() {
        return status;
    }
}
