/*
 * Adds avatar and name to the inherited push alias field, so one PUT body can update any of the
 * three.
 */
package cn.brarorix.client.user.bean.request;

/**
 * 修改用户信息（同一个 PUT user/{id}），只发送不为 null 的字段
 */
public class UpdateUserRequest extends UpdateUserBasicInfoRequest {

    private String avatar;
    private String name;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }
}
