/*
 * Runs a two-step lookup, first a Tencent location fix and then the region API, and reports every
 * outcome as a LocationEvent on RxBus tagged with the current Caller. A fix trims the city code
 * and chains into getChildRegion, while a location failure ends the run. The public flags record
 * progress, and destory() drops the pending request and the listener.
 */
package cn.brarorix.client.user.mvp.bridge;

import android.content.Context;

import cn.brarorix.client.user.api.RetrofitManager;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.MyRegion;
import cn.brarorix.client.user.toolwrap.HuntingJobLocationListener;
import cn.brarorix.client.user.toolwrap.event.LocationEvent;
import cn.brarorix.commonlib.utils.rx.RxBus;
import cn.brarorix.sdk.engine.LocationManager;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationScheduler {
    /**
     * Copied onto every event this scheduler sends, so subscribers can tell which caller a result
     * belongs to.
     */
    public enum Caller {
        partimejob,
        fulltimejob,
    }

    private TencentLocationListener mLocationListener;
    /**
     * While this is true, every successful region lookup replaces mInitialRegionLists.
     */
    public boolean isFirstGetRegionList = true;
    // 这个初始列表一般不会更改
    public final List<MyRegion> mInitialRegionLists = new ArrayList<>();
    /**
     * True while a locate or region request is pending; a successful fix leaves it true until the
     * chained region request ends.
     */
    public boolean isExecuting = false;
    public boolean isLocateSuc = false;
    public boolean isGetRegionSuc = false;
    private Context mContext;
    /**
     * Public, and reassigned by getChildRegion when it is given a non-null caller, so later events
     * carry the newest caller.
     */
    public Caller mCaller;
    /**
     * Holds only the latest region request; each getChildRegion call overwrites it.
     */
    private Subscription mSubscription;

    public LocationScheduler(Context context, Caller caller) {
        this.mContext = context;
        mCaller = caller;
    }

    public void locate() {
        isExecuting = true;
        // Each call builds a fresh listener, which unregisters itself on its first success or
        // failure.
        mLocationListener = new HuntingJobLocationListener() {
            @Override
            protected void onLocationSuccessed(TencentLocation tencentLocation) {
                isLocateSuc = true;
                LocationManager.newInstance().removeLocationCallback(mContext, this);
                // For example, a city code 110105 becomes 1101 before the region lookup, and a
                // code of four characters or fewer passes unchanged.
                String cityCode;
                // Keeps at most the first four characters.
                if (tencentLocation.getCityCode().length() > 4)
                    cityCode = tencentLocation.getCityCode().substring(0, 4);
                else
                    cityCode = tencentLocation.getCityCode();
                // A null caller keeps mCaller. This call sets isExecuting again before the success
                // event below is sent.
                getChildRegion(null, cityCode);
                LocationEvent event = new LocationEvent(LocationEvent.LOCATION_SUCCESS);
                event.setTencentLocation(tencentLocation);
                event.setCaller(mCaller);
                RxBus.getInstance().send(event);
            }

            @Override
            protected void onLocationFailure(String errInfo) {
                LocationManager.newInstance().removeLocationCallback(mContext, this);
                isLocateSuc = false;
                LocationEvent event = new LocationEvent(LocationEvent.LOCATION_ERROR);
                event.setErrorInfo(errInfo);
                event.setCaller(mCaller);
                RxBus.getInstance().send(event);
                isExecuting = false;
            }
        };
        // 会回调上面的onLocationSuccessed()
        LocationManager.newInstance().startRequestLocation(mContext, mLocationListener);
    }

    public void getChildRegion(Caller caller, String cityCode) {
        if (caller != null)
            mCaller = caller;
        isExecuting = true;
        // The network call runs on the IO scheduler and both callbacks run on the main thread, so
        // the flags below change on the main thread.
        mSubscription = RetrofitManager.newInstance().getApi().getChildRegionByCityCode(cityCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetworkDataCallback<List<MyRegion>>() {
                    @Override
                    protected void throwErrorInfo(String errorInfo) {
                        LocationEvent event = new LocationEvent(LocationEvent.GET_REGION_ERROR);
                        // Subscribers always get this fixed message; the errorInfo passed in is
                        // not forwarded.
                        event.setErrorInfo("查询失败");
                        event.setCaller(mCaller);
                        RxBus.getInstance().send(event);
                        isExecuting = false;
                        isGetRegionSuc = false;
                    }

                    @Override
                    protected void dealSuccess(List<MyRegion> data) {
                        // Nothing in this class sets the flag to false, so the owner must clear it
                        // to keep the list from the first load.
                        if (isFirstGetRegionList) {
                            mInitialRegionLists.clear();
                            mInitialRegionLists.addAll(data);
                        }
                        LocationEvent event = new LocationEvent(LocationEvent.GET_REGION_SUC);
                        event.setRegionLists(data);
                        event.setCaller(mCaller);
                        RxBus.getInstance().send(event);
                        isGetRegionSuc = true;
                        isExecuting = false;
                    }
                });
    }

    /**
     * Cancels the region lookup in flight and removes the listener that locate() registered.
     */
    public void destory() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        // Runs whether or not a region request exists, so a pending location attempt is also
        // stopped.
        LocationManager.newInstance().removeLocationCallback(mContext, mLocationListener);
    }

}
