/*
 * Stand-in for the Tencent location SDK's TencentLocation: one position fix of the phone.
 */
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;
    int ERROR_NETWORK = 1;

    String getCity();

    /** The city's 6-digit adcode. */
    String getCityCode();

    double getLatitude();

    double getLongitude();
}
