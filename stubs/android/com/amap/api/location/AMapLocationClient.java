/*
 * Stands in for AMap's AMapLocationClient (com.amap.api.location), which is not served here.
 * Plain stand-in: no location service is reached. Every location it gives (the last known one,
 * and the one handed to a listener shortly after it is set, on the main thread) has error code 0
 * and the city from the system property "stub.city", or an empty city when that is unset.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private AMapLocationClientOption mOption;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(final AMapLocationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(getLastKnownLocation());
            }
        });
    }

    public AMapLocation getLastKnownLocation() {
        return new AMapLocation(System.getProperty("stub.city", ""));
    }
}
