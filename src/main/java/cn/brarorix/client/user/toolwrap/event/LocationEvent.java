/*
 * Holds a type code and four optional payload fields: a scheduler caller, a region list, an error
 * text and a Tencent location. Each field stays null until its setter runs after construction.
 */
package cn.brarorix.client.user.toolwrap.event;

import cn.brarorix.client.user.bean.MyRegion;
import cn.brarorix.client.user.mvp.bridge.LocationScheduler;
import cn.brarorix.commonlib.utils.rx.RxEvent;

import com.tencent.map.geolocation.TencentLocation;

import java.util.List;

/**
 * Carries a location or region lookup result over RxBus.
 */
public class LocationEvent extends RxEvent {
    /**
     * Type codes for the constructor come in success and error pairs: 1 and 2 for a location fix,
     * 3 and 4 for a region lookup.
     */
    public static final int LOCATION_SUCCESS = 1;
    public static final int LOCATION_ERROR = 2;
    public static final int GET_REGION_SUC = 3;
    public static final int GET_REGION_ERROR = 4;

    /**
     * Tells the receiver which LocationScheduler caller the result belongs to, so several
     * requesters can share one bus.
     */
    private LocationScheduler.Caller mCaller;
    private List<MyRegion> mRegionLists;
    private String mErrorInfo;
    private TencentLocation mTencentLocation;

    public LocationEvent(int type) {
        super(type);
    }

    public LocationScheduler.Caller getCaller() {
        return mCaller;
    }

    public void setCaller(LocationScheduler.Caller caller) {
        mCaller = caller;
    }

    public List<MyRegion> getRegionLists() {
        return mRegionLists;
    }

    public void setRegionLists(List<MyRegion> regionLists) {
        mRegionLists = regionLists;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        mErrorInfo = errorInfo;
    }

    public TencentLocation getTencentLocation() {
        return mTencentLocation;
    }

    public void setTencentLocation(TencentLocation tencentLocation) {
        mTencentLocation = tencentLocation;
    }
}
