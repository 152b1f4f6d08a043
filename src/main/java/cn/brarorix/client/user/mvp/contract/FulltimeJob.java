/*
 * Deprecated contract for a full-time job list view that is handed region lists and job type
 * lists.
 */
package cn.brarorix.client.user.mvp.contract;

import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.MyRegion;
import cn.brarorix.client.user.mvp.view.IBaseListView;

import java.util.List;

@Deprecated
public interface FulltimeJob {

    interface IFullTimeJobFragment extends IBaseListView {

        void onRegionListCallback(List<MyRegion> regionList);

        void onGetFulltimeJobTypeSuc(List<BaseJobType> list);

    }

}
