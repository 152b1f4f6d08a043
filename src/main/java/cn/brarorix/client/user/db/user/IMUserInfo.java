/*
 * Plain entity for one cached IM contact: a string key, a nickname and an avatar. IMUserInfoDao
 * reads and writes it through these getters and setters.
 */
package cn.brarorix.client.user.db.user;

/**
 * Entity mapped to table "IMUSER_INFO": IM 好友的缓存，userid（user_/seller_ 加 id）为主键
 */
public class IMUserInfo {

    /**
     * userid is the primary key, so it must be non-null before insert.
     */
    private String userid;
    private String nickname;
    private String avatar;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
