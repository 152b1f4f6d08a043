/*
 * Pairs a user bean with a rank list response in public fields.
 */
package cn.brarorix.client.user.bean.wrap;

import cn.brarorix.client.user.bean.UserBean;
import cn.brarorix.client.user.bean.response.RankListResponse;

public class WrapRank {
    public UserBean mUserBean;
    public RankListResponse mRankListResponse;

}
