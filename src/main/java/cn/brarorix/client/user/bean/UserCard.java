/*
 * Withdrawal account with type, holder name and account number. It is Serializable, and both
 * WithDrawalRequest and BindPayPlatformAccountResponse extend it to share these three fields.
 */
package cn.brarorix.client.user.bean;

import java.io.Serializable;

/**
 * 提现账号（如支付宝）
 */
public class UserCard implements Serializable {

    /** alipay */
    private String type;
    /** 账户姓名 */
    private String name;
    /** 账号 */
    private String code;

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
