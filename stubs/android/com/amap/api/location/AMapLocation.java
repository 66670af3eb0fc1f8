/*
 * Stands in for AMap's AMapLocation (com.amap.api.location), which is not served here.
 * Plain stand-in: no location service is reached; see AMapLocationClient for what it answers.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final String mCity;

    AMapLocation(String city) {
        super("stub");
        mCity = city;
    }

    public String getCity() {
        return mCity;
    }

    /** 0: a result without error (its city may be empty). */
    public int getErrorCode() {
        // Fixed at 0 here, while AMap reports nonzero codes when locating fails.
        return 0;
    }
}
