/*
 * Base for job lists that are filtered by region, job type, salary and seller. attachView creates
 * a LocationScheduler for the subclass's caller and subscribes to LocationEvent on the RxBus,
 * delivering each event on the main thread to onLocationCallback. The single mRequest is shared
 * state: wrapDefautlRequest resets it, filterConditions changes one field and restarts at page 1,
 * and subclasses send it when fetching. detachView destroys the scheduler before the base
 * teardown.
 */
package cn.brarorix.client.user.mvp.presenter;

import android.app.Activity;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.BaseFilter;
import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.MyRegion;
import cn.brarorix.client.user.bean.request.JobListRequest;
import cn.brarorix.client.user.mvp.bridge.LocationScheduler;
import cn.brarorix.client.user.mvp.presenter.base.BaseListPresenter;
import cn.brarorix.client.user.mvp.view.IBaseListView;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.toolwrap.event.LocationEvent;
import cn.brarorix.commonlib.utils.rx.RxBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 带有列表请求，分页加载，以及筛选的条件的Presenter
 */
public abstract class BaseFilterJobListPresenter<M,V extends IBaseListView> extends BaseListPresenter<M, V> {
    protected String mCityCode;//根据定位的城市code
    /**
     * The same request object is reused for every fetch, so a filter stays in effect until it is
     * changed or reset.
     */
    protected final JobListRequest mRequest = new JobListRequest();

    //定位判断
    protected LocationScheduler mLocationScheduler;
    /**
     * Set by filterConditions and cleared by onRefreshChildHandle on a refresh.
     */
    protected boolean isFilter = false;

    @Override
    public void attachView(V view, M model) {
        super.attachView(view, model);
        // getCaller is abstract, so each subclass supplies the caller the scheduler reports to.
        mLocationScheduler = new LocationScheduler(view.getHostContext(), getCaller());
        registerObserver();
    }

    protected void registerObserver() {
        // Location events are moved onto the main thread, so onLocationCallback can touch views
        // directly.
        mCompositeSubscription.add(
                RxBus.getInstance().toObserverable(LocationEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<LocationEvent>() {
                            @Override
                            public void call(LocationEvent locationEvent) {
                                onLocationCallback(locationEvent);
                            }
                        })
        );
    }

    protected abstract void onLocationCallback(LocationEvent locationEvent);

    protected void wrapDefautlRequest() {
        // Resets type and money to -1, seller to "all" and region to mCityCode, which is whatever
        // value is stored when this is called.
        mRequest.setTypeId(-1);
        mRequest.setRegion(mCityCode);
        mRequest.setMoney(-1);
        mRequest.setSeller("all");
        mRequest.setPageSize(PAGESIZE);
    }

    /**
     * 条件筛选
     */
    public void filterConditions(Object... args) {
        // Only args[0] is read; calling with no arguments throws ArrayIndexOutOfBoundsException.
        Object arg = args[0];
        if (arg instanceof MyRegion) {
            MyRegion region = (MyRegion) arg;
            mRequest.setRegion(region.getId());
        } else if (arg instanceof BaseJobType) {
            BaseJobType type = (BaseJobType) arg;
            mRequest.setTypeId(type.getId());
        } else if (arg instanceof BaseFilter) {
            BaseFilter filter = (BaseFilter) arg;
            int type = filter.getType();
            // Filter type 1 sets the seller and type 3 parses the protocol as an Integer, throwing
            // NumberFormatException if it is not numeric. Any other type changes nothing but still
            // triggers the refresh below.
            switch (type) {
                case 1:
                    mRequest.setSeller(filter.getProtocol());
                    break;
                case 3:
                    mRequest.setMoney(Integer.valueOf(filter.getProtocol()));
                    break;
            }
        }
        isPullRefresh = true;
        isFilter = true;
        // A filter change always restarts paging at page 1.
        mRequest.setPage(1);
        // The fetch runs after a 200 ms delay posted on the refresh layout, and isPullRefresh is
        // set again inside run so that page 1 is fetched even if the flag changed during the
        // delay.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                PromptManager.getInstance().showLoaddingDialog((Activity) mView.getHostContext(),
                        ResourceUtil.getString(R.string.go_heart_loadding), false);
                isPullRefresh = true;
                fetchData();
            }
        }, 200);
    }

    @Override
    protected void onRefreshChildHandle() {
        isFilter = false;
    }

    /**
     * 定位出错{定位失败，或者获取不到相应的区域数据}时，进行二次处理
     */
    public void reloadAction() {
        isPullRefresh = true;
        // There are three paths: relocate if locating failed, fetch if both the location and the
        // region data succeeded, or else request the child regions again.
        if (!mLocationScheduler.isLocateSuc) {
            mLocationScheduler.locate();
        } else {
            if (mLocationScheduler.isGetRegionSuc) {
                fetchData();
            } else {
                String code = mCityCode;
                // A code longer than four characters loses its last two; for example, "310115"
                // becomes "3101", while "3101" is sent unchanged.
                if (mCityCode.length() > 4) {
                    code = mCityCode.substring(0, mCityCode.length() - 2);
                }
                mLocationScheduler.getChildRegion(getCaller(), code);
            }
        }
    }

    /**
     * 定位异常时重新定位
     */
    public void executeFuse(){
        mLocationScheduler.locate();
    }

    /**
     * 返回当前Presenter对应的调用者
     */
    protected abstract LocationScheduler.Caller getCaller();

    @Override
    public void detachView() {
        // The null check and the reset make a second detachView skip the scheduler; it is
        // destroyed before the base detach runs.
        if (mLocationScheduler != null) {
            mLocationScheduler.destory();
            mLocationScheduler = null;
        }
        super.detachView();
    }
}
