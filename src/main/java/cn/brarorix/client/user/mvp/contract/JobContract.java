/*
 * Collects the view contracts for job lists: a list filtered by one job type, a filter list that
 * builds its header and takes job type and region data, and an interview status list.
 */
package cn.brarorix.client.user.mvp.contract;

import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.MyRegion;
import cn.brarorix.client.user.mvp.view.IBaseListView;

import java.util.List;

public interface JobContract {

    interface IFilterJobTypeView extends IBaseListView {

        BaseJobType getJobType();

    }

    interface IJobFilterListFragment extends IBaseListView {

        void initHeader();

        void refreshJobType(List<BaseJobType> jobTypeList);

        void onRegionDataCallback(List<MyRegion> regionList);

        boolean isPartimeJob();

    }

    interface IJobInterviewsStatusFragment extends IBaseListView {
    }
}
