// Stand-in for the AMap location SDK (com.amap.api.location), a location device that is not
// rebuilt here: one fix, or an error code with its text.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int mErrorCode;
    private final String mErrorInfo;
    private final String mCity;
    private final String mDistrict;
    private final String mAddress;

    AMapLocation(double latitude, double longitude, String city, String district, String address) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        mErrorCode = 0;
        mErrorInfo = "success";
        mCity = city;
        mDistrict = district;
        mAddress = address;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
        mCity = "";
        mDistrict = "";
        mAddress = "";
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getAddress() {
        return mAddress;
    }
}
