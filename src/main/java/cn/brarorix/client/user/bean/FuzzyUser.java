package cn.brarorix.client.user.bean;

public class FuzzyUser extends BaseUser {

    /**
     * The accessors are isYourFriend and setYourFriend, with no "Is" in the setter name.
     */
    private boolean isYourFriend;

    /**
     * Plain longs here, 0 until set, while UserBean holds UserResume and UserAccountEntity
     * objects.
     */
    private long userResume;

    private long userAccount;

    /**
     * Untyped Object, as in UserBean.
     */
    private Object userLicence;

    public boolean isYourFriend() {
        return isYourFriend;
    }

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
