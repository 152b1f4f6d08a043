/*
 * Loads a paged job list for the job type chosen in the view. A type id of -1 means a nearby
 * search: the presenter first asks the location manager for a position and builds the request from
 * it only when the position arrives. Any other id builds the request at once. Both paths go
 * through getJobList, which adds paging and picks the part-time or full-time model call from the
 * type's flag. Results flow into the list callback of the base list presenter.
 */
package cn.brarorix.client.user.mvp.presenter;

import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.request.JobListRequest;
import cn.brarorix.client.user.mvp.contract.JobContract;
import cn.brarorix.client.user.mvp.model.JobModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BaseListPresenter;
import cn.brarorix.client.user.toolwrap.HuntingJobLocationListener;
import cn.brarorix.client.user.ui.adapter.JobDescriptionAdapter;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;
import cn.brarorix.sdk.engine.LocationManager;

import com.tencent.map.geolocation.TencentLocation;

public class FilterJobTypePresenter extends BaseListPresenter<JobModelImp, JobContract.IFilterJobTypeView> {
    private boolean isLocateSuc = false; //是否地理定位成功
    /**
     * Kept so stopLocate can unregister the same listener; it stays null until a -1 type has been
     * fetched.
     */
    private HuntingJobLocationListener mLocationListener;

    @Override
    public void fetchData() {
        BaseJobType jobType = mView.getJobType();

        if (jobType.getId() == -1) {  //这样才地理定位
            mLocationListener = new HuntingJobLocationListener() {
                @Override
                protected void onLocationFailure(String info) {
                    //不要泄露context
                    LocationManager.newInstance().removeLocationCallback(mView.getHostContext(), this);
                    mView.switchLayer(false, info);
                }

                @Override
                protected void onLocationSuccessed(TencentLocation location) {
                    //不要泄露context
                    LocationManager.newInstance().removeLocationCallback(mView.getHostContext(), this);

                    JobListRequest jobListRequest = new JobListRequest();
                    // Longitude and latitude are sent as one comma-joined string, longitude first,
                    // for example 116.4,39.9.
                    jobListRequest.setLocation(location.getLongitude() + "," + location.getLatitude());  //将经纬度传过去
                    // The nearby search keeps -1 as the type id and asks for all sellers and
                    // regions.
                    jobListRequest.setTypeId(-1);
                    jobListRequest.setSeller("all");
                    jobListRequest.setRegion("all");
                    getJobList(jobListRequest);
                }
            };

            LocationManager.newInstance().startRequestLocation(mView.getHostContext(), mLocationListener);
        } else {
            JobListRequest jobListRequest = new JobListRequest();
            jobListRequest.setTypeId(mView.getJobType().getId());
            jobListRequest.setSeller("all");
            jobListRequest.setRegion("all");
            getJobList(jobListRequest);
        }

    }

    public void getJobList(JobListRequest request) {
        // A pull refresh always asks for page 1; otherwise the base class's mCurrentPage is sent,
        // so the same request object can serve load-more calls.
        request.setPage(isPullRefresh ? 1 : mCurrentPage);
        request.setPageSize(PAGESIZE);
        // A true flag selects the part-time list and false the full-time list; the flag is read
        // again from the view on each call.
        boolean partimeJob = mView.getJobType().isFlag();

        mCompositeSubscription.add(
                        ((partimeJob) ? mModel.getPartimeJobList(request, true) : mModel.getFulltimeJobs(request, true))
                                .subscribe(new OnListDataCallback()));
    }

    @Override
    protected void layyerSwitchLogic(boolean listEmpty) {
        normalHandleEmptyCallback(listEmpty);
    }

    @Override
    protected DefaultAdapter initAdapter() {
        /**
         * 岗位那种列表显示
         */
        return new JobDescriptionAdapter(mView.getHostContext());
    }

    /**
     * Does nothing unless a nearby search created a listener; removing it keeps a pending location
     * result from starting a list request.
     */
    public void stopLocate(){
        if(mLocationListener != null){
            LocationManager.newInstance().removeLocationCallback(mView.getHostContext(), mLocationListener);
        }
    }
}
