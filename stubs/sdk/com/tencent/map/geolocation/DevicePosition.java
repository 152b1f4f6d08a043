/*
 * Stand-in only (no such class in the Tencent location SDK): where the phone is. The device
 * stand-in's `locate` command calls set(); with nothing set, location requests fail.
 */
package com.tencent.map.geolocation;

public final class DevicePosition implements TencentLocation {
    private static volatile DevicePosition sCurrent;

    private final double mLatitude;
    private final double mLongitude;
    private final String mCity;
    private final String mCityCode;

    private DevicePosition(double latitude, double longitude, String city, String cityCode) {
        mLatitude = latitude;
        mLongitude = longitude;
        mCity = city;
        mCityCode = cityCode;
    }

    public static void set(double latitude, double longitude, String city, String cityCode) {
        sCurrent = new DevicePosition(latitude, longitude, city, cityCode);
    }

    public static void clear() {
        sCurrent = null;
    }

    /** The position set last, or null. */
    static TencentLocation current() {
        return sCurrent;
    }

    @Override
    public String getCity() {
        return mCity;
    }

    @Override
    public String getCityCode() {
        return mCityCode;
    }

    @Override
    public double getLatitude() {
        return mLatitude;
    }

    @Override
    public double getLongitude() {
        return mLongitude;
    }
}
