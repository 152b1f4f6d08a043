/*
 * Phone registration body of phone number, SMS code and encrypted password.
 */
package cn.brarorix.client.user.bean.request;

/**
 * 手机注册，password 为加密后的密码
 */
public class RegisterRequest {

    private String phone;
    /** 短信验证码 */
    private int code;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The code is stored as an int, so it is sent as a JSON number, for example 123456.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
