/*
 * One follow record: the expanded company plus the seller id. The company field is public and read
 * directly.
 */
package cn.brarorix.client.user.bean.response;

import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.Company;

/**
 * 用户对商家的一条关注（收藏）记录
 */
public class AttentionData {

    public Company<BaseJobType> company;
    private long seller;

    public long getSeller() {
        return seller;
    }
}
