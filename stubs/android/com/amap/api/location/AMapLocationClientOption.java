/*
 * Stands in for AMap's AMapLocationClientOption (com.amap.api.location), which is not served
 * here. The settings are kept but change nothing, as no location service is reached.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /**
         * Only this mode exists here; AMap also offers Battery_Saving and Device_Sensors.
         */
        Hight_Accuracy
    }

    private AMapLocationMode mLocationMode;
    private boolean mOnceLocation;
    private long mHttpTimeOut;

    public void setLocationMode(AMapLocationMode mode) {
        mLocationMode = mode;
    }

    public void setOnceLocation(boolean onceLocation) {
        mOnceLocation = onceLocation;
    }

    public void setHttpTimeOut(int httpTimeOut) {
        mHttpTimeOut = httpTimeOut;
    }
}
