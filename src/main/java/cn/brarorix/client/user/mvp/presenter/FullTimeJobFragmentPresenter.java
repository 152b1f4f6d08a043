/*
 * Drives the full-time job list, which depends on location events passed down from the base filter
 * presenter. Only events for the full-time caller are handled here. When regions arrive, the view
 * gets them, a default request is built and data is fetched. The first fetch runs a combined
 * request that returns the job types and the first page together. Once that succeeds, later
 * fetches load only the job list through the base list callback.
 */
package cn.brarorix.client.user.mvp.presenter;

import cn.brarorix.client.user.api.common.ExceptionUtil;
import cn.brarorix.client.user.bean.wrap.WrapJob;
import cn.brarorix.client.user.mvp.bridge.LocationScheduler;
import cn.brarorix.client.user.mvp.contract.FulltimeJob;
import cn.brarorix.client.user.mvp.model.FullTimeJobModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BaseListPresenter;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.event.LocationEvent;
import cn.brarorix.client.user.ui.adapter.JobDescriptionAdapter;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;
import cn.brarorix.commonlib.exception.HuntingJobApiException;

import rx.Subscriber;

public class FullTimeJobFragmentPresenter extends BaseFilterJobListPresenter<FullTimeJobModelImp, FulltimeJob.IFullTimeJobFragment> {
    /**
     * Cleared only in onNext, so a failed first load repeats the combined request on the next
     * fetch.
     */
    private boolean isFirstLoad = true;

    @Override
    protected DefaultAdapter initAdapter() {
        return new JobDescriptionAdapter(getContext());
    }

    @Override
    public void fetchData() {
        // The page is set on the shared request before the branch, so the combined and plain
        // requests use the same paging.
        mRequest.setPage(isPullRefresh ? 1 : mCurrentPage);

        //这一次获取数据是获取地理定位信息, 工作分类, 工作信息的
        if (isFirstLoad) {
            mCompositeSubscription.add(mModel.zipRequest(mRequest).subscribe(new Subscriber<WrapJob>() {
                @Override
                public void onCompleted() {
                    PromptManager.getInstance().closeLoaddingDialog();
                }

                @Override
                public void onError(Throwable e) {
                    // Any failure is converted to an API exception so the layer can show a
                    // readable message; the loading dialog is closed only in onCompleted.
                    HuntingJobApiException exception = ExceptionUtil.converseThrowable(e);
                    mView.switchLayer(false, exception.getDisplayMessage());
                }

                @Override
                public void onNext(WrapJob wrapJob) {
                    listSucCallback(wrapJob.mJobListDatas);
                    mView.onGetFulltimeJobTypeSuc(wrapJob.mJobTypeLists);
                    isFirstLoad = false;
                }
            }));
        } else {
            mCompositeSubscription.add(
                    mModel.getFulltimeJobs(mRequest, true).subscribe(new BaseListPresenter.OnListDataCallback()));
        }
    }


    @Override
    protected void onLocationCallback(LocationEvent locationEvent) {
        // Location events are ignored unless the scheduler's current caller is the full-time list.
        if (mLocationScheduler.mCaller == LocationScheduler.Caller.fulltimejob) {
            int type = locationEvent.type;
            if (type == LocationEvent.LOCATION_SUCCESS) {
                //获取到城市编码
                String cityCode = locationEvent.getTencentLocation().getCityCode();
                // City codes longer than four characters are cut to their first four, for example
                // 110100 becomes 1101; shorter codes are kept as they are.
                if (cityCode.length() > 4)
                    cityCode = cityCode.substring(0, 4);
                mCityCode = cityCode;
            } else if (type == LocationEvent.LOCATION_ERROR) {
                // Errors replace the content only while the view reports its layer state;
                // otherwise the current list stays on screen.
                if (mView.isLayer())
                    mView.switchLayer(false, locationEvent.getErrorInfo());
            } else if (type == LocationEvent.GET_REGION_ERROR) {
                if (mView.isLayer())
                    mView.switchLayer(false, locationEvent.getErrorInfo());
            } else if (type == LocationEvent.GET_REGION_SUC) {
                mView.onRegionListCallback(locationEvent.getRegionLists());  //回调区域
                // The default request must be built before fetchData, which only sets the page on
                // mRequest.
                wrapDefautlRequest(); //包装成默认请求
                fetchData();
            }
        }
    }

    @Override
    protected LocationScheduler.Caller getCaller() {
        return LocationScheduler.Caller.fulltimejob;
    }
}
