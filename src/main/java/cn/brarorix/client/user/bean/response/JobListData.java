/*
 * Job list item that fixes the region type to MyRegion. It adds the seller with company, account
 * and licence given only as ids, plus the linked part-time or full-time job ids and category ids.
 */
package cn.brarorix.client.user.bean.response;

import cn.brarorix.client.user.bean.BaseSellerBean;
import cn.brarorix.client.user.bean.JobBean;
import cn.brarorix.client.user.bean.MyRegion;

/**
 * 工作列表的一项；在按状态查询的列表中也是用户与工作的关联记录
 */
public class JobListData extends JobBean<MyRegion> {

    private SellerEntity seller;
    /** 关联的兼职/全职工作 id，0 表示无 */
    private long partimeJob;
    private long fulltimeJob;
    /** 兼职/全职类别 id，0 表示无 */
    private long partimeJobType;
    private long fulltimeJobType;

    public SellerEntity getSeller() {
        return seller;
    }

    public long getPartimeJob() {
        return partimeJob;
    }

    public long getFulltimeJob() {
        return fulltimeJob;
    }

    public long getPartimeJobType() {
        return partimeJobType;
    }

    public long getFulltimeJobType() {
        return fulltimeJobType;
    }

    /**
     * All three type arguments are Long, so getCompany returns only a company id, unlike Merchant,
     * which expands the company.
     */
    public static class SellerEntity extends BaseSellerBean<Long, Long, Long> {
    }
}
