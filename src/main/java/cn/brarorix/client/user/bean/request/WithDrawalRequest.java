/*
 * Reuses UserCard's type, name and code for the target account and adds the amount to withdraw.
 */
package cn.brarorix.client.user.bean.request;

import cn.brarorix.client.user.bean.UserCard;

/**
 * 申请提现到某个账号
 */
public class WithDrawalRequest extends UserCard {

    private float amount;

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
