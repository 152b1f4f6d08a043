/*
 * Groups three lists, the job types, the home banners and the job list entries, into one object
 * with public fields so they can be passed as a single value.
 */
package cn.brarorix.client.user.bean.wrap;

import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.response.HomeBannerResponse;
import cn.brarorix.client.user.bean.response.JobListData;

import java.util.List;

public class WrapJob {
    public List<BaseJobType> mJobTypeLists;
    public List<HomeBannerResponse> mBannerLists;
    public List<JobListData> mJobListDatas;
}
