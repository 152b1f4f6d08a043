/*
 * Carries two long ids, toSeller and toUser, through plain getters and setters; an id that is
 * never set stays 0.
 */
package cn.brarorix.client.user.bean.request;

public class OperateFriendRequest {
    private long toSeller;
    private long toUser;

    public long getToSeller() {
        return toSeller;
    }

    public void setToSeller(long toSeller) {
        this.toSeller = toSeller;
    }

    public long getToUser() {
        return toUser;
    }

    public void setToUser(long toUser) {
        this.toUser = toUser;
    }
}
