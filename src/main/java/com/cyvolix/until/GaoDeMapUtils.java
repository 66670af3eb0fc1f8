/*
 * Reduces an AMap location to a city name, folding a null location, a nonzero error code and a
 * missing city into an empty string.
 */
package com.cyvolix.until;

import com.amap.api.location.AMapLocation;

/**
 * AMap location helpers.
 */
public class GaoDeMapUtils {

    /**
     * The city of a successful fix (error code 0), "" otherwise.
     */
    public static String getLocationCity(AMapLocation location) {
        if (location == null || location.getErrorCode() != 0 || location.getCity() == null) {
            return "";
        }
        return location.getCity();
    }
}
