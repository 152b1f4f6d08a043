/*
 * Request body that holds just the phone number an SMS code is requested for.
 */
package cn.brarorix.client.user.bean.request;

/**
 * 获取短信验证码
 */
public class GetSmsCodeRequest {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
