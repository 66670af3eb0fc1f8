/*
 * Stands in for AMap's AMapLocationClient (com.amap.api.location), which is not served here.
 * Plain stand-in: no location service is reached. Every location it gives (the last known one,
 * and the one handed to the listener on the main thread after startLocation) has error code 0
 * and the city from the system property "stub.city", or an empty city when that is unset.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private AMapLocationClientOption mOption;
    private AMapLocationListener mListener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        final AMapLocationListener listener = mListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && listener == mListener) {
                    listener.onLocationChanged(getLastKnownLocation());
                }
            }
        });
    }

    /**
     * Does nothing here. In AMap, stopLocation ends continuous locating, while this startLocation
     * answers only once.
     */
    public void stopLocation() {
    }

    public void onDestroy() {
        mListener = null;
    }

    public AMapLocation getLastKnownLocation() {
        return new AMapLocation(System.getProperty("stub.city", ""));
    }
}
