/*
 * Paged FuzzyUser ranking plus the current user's own rank, which is 0 when absent.
 */
package cn.brarorix.client.user.bean.response;

import cn.brarorix.client.user.bean.FuzzyUser;

/**
 * 排行榜，rank 为当前用户的名次
 */
public class RankListResponse extends ListResponse<FuzzyUser> {

    private int rank;

    public int getRank() {
        return rank;
    }
}
