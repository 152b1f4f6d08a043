/*
 * Retrofit interface for the map web service. One call fetches the child regions under a region
 * id, and the other turns a location string into an address result.
 */
package cn.brarorix.client.user.api;

import cn.brarorix.client.user.bean.location.BaseLocationResponse;
import cn.brarorix.client.user.bean.location.ConverseLocationResult;
import cn.brarorix.client.user.bean.location.Region;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 位置信息的请求
 */
public interface LocationApi {

    /**
     * 根据腾讯接口获取下级区域
     * @param regionId
     * @param key
     * @return
     */
    @GET("getchildren")
    Observable<BaseLocationResponse<List<Region>>> getRegionByTencentWebService(@Query("id") String regionId, @Query("key") String key);


    /**
     * The absolute URL overrides the base URL, so this call reaches the geocoder endpoint whatever
     * base the instance was built with.
     */
    @GET("https://apis.map.qq.com/ws/geocoder/v1/")
    Observable<ConverseLocationResult> geocoderApi(@Query("location") String location, @Query("get_poi") int geo_poi, @Query("key") String key);
}
