/*
 * Friend relation whose other party is typed as FuzzyUser in both fields. Whichever of the two
 * fields is non-null tells whether it is a user or a seller.
 */
package cn.brarorix.client.user.bean.response;

import cn.brarorix.client.user.bean.FuzzyUser;

/**
 * 好友关系，toUser 与 toSeller 只有一个不为 null
 */
public class FriendResponse {

    private FuzzyUser toUser;
    private FuzzyUser toSeller;

    public FuzzyUser getToUser() {
        return toUser;
    }

    public FuzzyUser getToSeller() {
        return toSeller;
    }
}
