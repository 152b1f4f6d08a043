/*
 * Loads the home job list for part-time or full-time jobs, and only does so after a location is
 * known. fetchData writes the page and page size into the shared mRequest, and fetchJobList then
 * either starts locating or requests the list. Location events arrive in onLocationCallback, which
 * records the city code and coordinates. GET_REGION_SUC builds the default request and calls
 * fetchData again. A pull refresh without a filter fetches the list and the job types together;
 * every other load uses the parent's list callback.
 */
package cn.brarorix.client.user.mvp.presenter;

import cn.brarorix.client.user.api.common.ExceptionUtil;
import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.wrap.WrapJob;
import cn.brarorix.client.user.mvp.bridge.LocationScheduler;
import cn.brarorix.client.user.mvp.contract.JobContract;
import cn.brarorix.client.user.mvp.model.JobModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BaseListPresenter;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.event.LocationEvent;
import cn.brarorix.client.user.ui.adapter.JobDescriptionAdapter;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;
import cn.brarorix.commonlib.exception.HuntingJobApiException;

import com.tencent.map.geolocation.TencentLocation;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class JobListFragmentPresenter extends BaseFilterJobListPresenter<JobModelImp, JobContract.IJobFilterListFragment> {
    /**
     * Latitude and longitude come from the last location event, or from fixed fallback values
     * after an error.
     */
    private double mLatitude;
    private double mLongtitude;
    /**
     * Cleared after the first successful combined load, so later loads reuse the adapter that is
     * already attached.
     */
    private boolean isFirstLoadSuc = true; // 是否是第一次加载成功, 第一次加载成功后需要为ListView设置headerview和adapter
    /**
     * Once true it is never reset here, so later fetches skip locating.
     */
    private boolean isLocateSuc = false; // 是否定位成功，定位成功后才可以去请求列表
    private String mLocationCity;

    public String getLocationCity() {
        return mLocationCity;
    }

    /**
     * With a layer showing, the reason goes to the layer; otherwise the refresh header completes.
     * The toast appears in both cases.
     */
    @Override
    protected void onHandleErrorView(String reason) {
        if (mView.isLayer()) {
            mView.switchLayer(true, reason);
        } else {
            mPtrFrameLayout.refreshComplete();
        }
        PromptManager.getInstance().showToast(reason);
    }

    /**
     * 切换城市
     *
     * @param cityCode 长度任意
     */
    public void switchCity(String cityCode) {
        // 必须将定位部分的标志置空
        mLocationScheduler.isGetRegionSuc = false;
        // The next load starts at page 1, and because isFilter is set it takes the plain list path
        // instead of the combined one.
        isPullRefresh = true;
        // cityCode must not be null; codes longer than four characters keep only the first four,
        // so "110105" becomes "1101".
        if (cityCode.length() > 4) {
            cityCode = cityCode.substring(0, 4);
        }
        mCityCode = cityCode;
        isFilter = true;

        // Requests regions for the shortened code under this page's caller; the result comes back
        // through onLocationCallback.
        mLocationScheduler.getChildRegion(mView.isPartimeJob() ? LocationScheduler.Caller.partimejob : LocationScheduler.Caller.fulltimejob, cityCode);
    }

    @Override
    protected DefaultAdapter initAdapter() {
        return new JobDescriptionAdapter(getContext());
    }

    /**
     * adapter在第一次加载成功后才设置
     */
    @Override
    protected void setListAdapter() {
    }

    @Override
    public void fetchData() {
        //判断是否是下拉刷新，是下拉刷新就默认加载第一页
        int nextPage = isPullRefresh ? 1 : mCurrentPage;
        // Page and size go into the shared request that fetchJobList sends on either path.
        mRequest.setPage(nextPage);
        mRequest.setPageSize(PAGESIZE);
        fetchJobList();
    }

    private void fetchJobList() {
        // Until located, a fetch only starts locating; the list is requested once the location
        // events lead back to fetchData.
        if (!isLocateSuc) { //未定位成功，则进行定位操作
            mLocationScheduler.locate();
        } else {
            boolean isPartime = mView.isPartimeJob();
            //下拉刷新且不是筛选，合并加载列表和职位类型数据
            if (isPullRefresh && !isFilter) {
                // One stream carries both the list data and the job types, so a single subscriber
                // updates both.
                mCompositeSubscription.add((isPartime ? mModel.zipHomePatimeListExceptBanner(mRequest) : mModel.zipFullTimeListRequest(mRequest))
                        .doOnNext(new Action1<WrapJob>() {
                            @Override
                            public void call(WrapJob wrapJob) {
                                List<BaseJobType> lists = wrapJob.mJobTypeLists;
                                // Each job type is flagged with the current part-time state before
                                // it reaches the view.
                                for (BaseJobType bf : lists)  //修改兼职选定标志
                                    bf.setFlag(mView.isPartimeJob());
                            }
                        })
                        .subscribe(new Subscriber<WrapJob>() {
                            @Override
                            public void onCompleted() {
                                // The finished subscriber removes itself from the composite and
                                // closes the loading dialog.
                                mCompositeSubscription.remove(this);
                                PromptManager.getInstance().closeLoaddingDialog();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // Pull refresh is allowed again on both success and error.
                                canPullRefresh = true;
                                mCompositeSubscription.remove(this);
                                HuntingJobApiException e = ExceptionUtil.converseThrowable(throwable);
                                // With a layer showing, the layer is switched and no toast
                                // appears; otherwise the message is shown and the header
                                // completes.
                                if (mView.isLayer()) {
                                    mView.switchLayer(true, null);
                                } else {
                                    PromptManager.getInstance().showToast(e.getDisplayMessage());
                                    mPtrFrameLayout.refreshComplete();
                                }

                                PromptManager.getInstance().closeLoaddingDialog();
                            }

                            @Override
                            public void onNext(WrapJob wrapJob) {
                                canPullRefresh = true;
                                // The header and adapter are set only on the first success,
                                // matching the empty setListAdapter override.
                                if (isFirstLoadSuc) { // 初始化ListView，并为其设置adapter和headerview
                                    mView.initHeader();
                                    mLoadMoreListView.setAdapter(mDefaultAdapter);
                                    isFirstLoadSuc = false;
                                }

                                // List data go through the parent's success handling, and the job
                                // types are refreshed in the view afterwards.
                                listSucCallback(wrapJob.mJobListDatas);
                                mView.refreshJobType(wrapJob.mJobTypeLists);
                            }
                        }));
            } else { // 下拉刷新后的加载更多或者兼职类型切换后的请求或者关键词筛选（包括职位类型筛选）
                // 此部分业务逻辑由于与父类一致，因此直接使用父类的回调.
                mCompositeSubscription.add((isPartime ? mModel.getPartimeJobList(mRequest, true) : mModel.getFulltimeJobs(mRequest, true))
                        .subscribe(new OnListDataCallback()));
            }
        }
    }

    @Override
    protected void onLocationCallback(LocationEvent event) {
        // Every location event re-enables pull refresh, including events meant for the other list
        // type.
        canPullRefresh = true;
        LocationScheduler.Caller caller = event.getCaller();
        // Events with no caller, or with the other list type's caller, are ignored.
        if (caller != null && caller == (mView.isPartimeJob() ? LocationScheduler.Caller.partimejob : LocationScheduler.Caller.fulltimejob)) {
            switch (event.type) {
                case LocationEvent.LOCATION_SUCCESS:
                    TencentLocation location = event.getTencentLocation();
                    String districtCode = location.getCityCode();
                    // Drops the last two characters: "110105" becomes "1101"; a code shorter than
                    // two characters throws.
                    mCityCode = districtCode.substring(0, districtCode.length() - 2);
                    mLocationCity = location.getCity();
                    mLongtitude = location.getLongitude();
                    mLatitude = location.getLatitude();
                    isLocateSuc = true;
                    break;
                case LocationEvent.LOCATION_ERROR:
                    event.getErrorInfo();
                    //定位失败添加北京代替
                    mLatitude = 39.90469;
                    // These fallback coordinates are stored before the region request, and the
                    // city name after it.
                    mLongtitude = 116.40717;
                    // The region lookup and the list use the fixed code "1100", taken as located.
                    mLocationScheduler.getChildRegion(mView.isPartimeJob() ? LocationScheduler.Caller.partimejob : LocationScheduler.Caller.fulltimejob, mCityCode = "1100");
                    mLocationCity = "北京";
                    isLocateSuc = true;
                    break;
                case LocationEvent.GET_REGION_SUC:
                    // The region list goes to the view first; the default request is then rebuilt,
                    // and since located is true, fetchData reaches the list request.
                    mView.onRegionDataCallback(event.getRegionLists());
                    wrapDefautlRequest();
                    fetchData();
                    break;
                case LocationEvent.GET_REGION_ERROR:
                    // A region failure only closes the layer and the refresh header; no list
                    // request follows.
                    if (mView.isLayer())
                        mView.switchLayer(true, null);
                    if (mPtrFrameLayout.isRefreshing())
                        mPtrFrameLayout.refreshComplete();
            }
        }
    }

    @Override
    protected LocationScheduler.Caller getCaller() {
        // Gives the same caller that onLocationCallback checks, so location events reach this list
        // type.
        return mView.isPartimeJob() ? LocationScheduler.Caller.partimejob : LocationScheduler.Caller.fulltimejob;
    }
}
