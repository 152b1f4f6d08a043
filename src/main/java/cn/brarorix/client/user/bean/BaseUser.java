/*
 * Carries the profile fields shared by several user responses: identity, contact, avatar,
 * completed part-time count, grade, and whether a withdrawal password is set. Phone, grade and
 * authPassword have no setters, so only field-level deserialization can fill them; otherwise they
 * keep their defaults of null, 0.0 and false.
 */
package cn.brarorix.client.user.bean;

/**
 * 用户的公共信息
 */
public class BaseUser {

    private long id;
    private String name;
    private String phone;
    private String avatar;
    /** 完成的兼职个数 */
    private int partimeCount;
    /** 评分 */
    private float grade;
    /** 是否已设置提现密码 */
    private boolean authPassword;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPartimeCount() {
        return partimeCount;
    }

    public void setPartimeCount(int partimeCount) {
        this.partimeCount = partimeCount;
    }

    public float getGrade() {
        return grade;
    }

    public boolean isAuthPassword() {
        return authPassword;
    }
}
