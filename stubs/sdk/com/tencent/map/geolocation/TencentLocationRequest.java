/*
 * Stand-in for the Tencent location SDK's TencentLocationRequest: what a location request asks for.
 * Every answer of the stand-in carries the city and its code, whatever the level.
 */
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        return this;
    }
}
