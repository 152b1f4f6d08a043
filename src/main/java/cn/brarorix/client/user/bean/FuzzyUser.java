/*
 * User data extending BaseUser with a friend flag, long resume and account values, and an untyped
 * licence, all held through plain getters and setters.
 */
package cn.brarorix.client.user.bean;

public class FuzzyUser extends BaseUser {

    private boolean isYourFriend;

    /**
     * These are longs here, while UserBean holds objects under the same names.
     */
    private long userResume;

    private long userAccount;

    private Object userLicence;

    public boolean isYourFriend() {
        return isYourFriend;
    }

    /**
     * The accessor pair is named for a property yourFriend, while the field itself is
     * isYourFriend.
     */
    public void setYourFriend(boolean yourFriend) {
        isYourFriend = yourFriend;
    }

    public long getUserResume() {
        return userResume;
    }

    public void setUserResume(long userResume) {
        this.userResume = userResume;
    }

    public long getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(long userAccount) {
        this.userAccount = userAccount;
    }

    public Object getUserLicence() {
        return userLicence;
    }

    public void setUserLicence(Object userLicence) {
        this.userLicence = userLicence;
    }
}
