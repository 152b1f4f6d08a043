/*
 * Login body of username, encrypted password and device. It is built either empty and filled
 * through setters, or through the two-argument constructor.
 */
package cn.brarorix.client.user.bean.request;

/**
 * 登录，password 为加密后的密码
 */
public class LoginRequest {

    private String username;
    private String password;
    private String device;

    public LoginRequest() {
    }

    /**
     * Leaves device null, so setDevice must follow if a device value is needed.
     */
    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
