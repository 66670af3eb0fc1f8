/*
 * Location helpers built on the AMap location SDK. getCityName blocks the calling thread for up to
 * about three seconds while it waits for one high-accuracy fix. getDingwei does not wait: it reads
 * the SDK's last known location and trims it down to a city name.
 */
package com.cyvolix.until;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cyvolix.app.MainApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 定位工具类
 */
public class LocationUntil {


    /**
     * Blocks until the callback fires or 3000 ms pass, so it should not run on the main thread.
     * Returns null on timeout, a failed fix, or interruption.
     */
    public static String getCityName(Context content){
        final Map<String, String> resultMap = new HashMap<String, String>();
        // A latch with a count of one lets the caller wait for exactly one callback.
        final CountDownLatch latch = new CountDownLatch(1);
        resultMap.clear();
        //初始化client
        AMapLocationClient mLocationClient = new AMapLocationClient(content);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);                                     //单次定位
        option.setHttpTimeOut(3000);
        mLocationClient.setLocationOption(option);
        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A non-zero error code means the fix failed. In that case no name is stored and
                // the method returns null.
                if (null != aMapLocation&& aMapLocation.getErrorCode()==0) {
                    String cityName=aMapLocation.getCity();
                    resultMap.put("cityname", cityName);
                }
                // The latch is released on failure as well, so the waiting thread is not held
                // until the timeout.
                latch.countDown();
            }
        });
        mLocationClient.startLocation();
        try {
            latch.await(3000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up can still see it. The method then
            // continues and returns whatever result is stored.
            Thread.currentThread().interrupt();
        }
        // The client is stopped and destroyed on every path, timeout included.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();

        return resultMap.get("cityname");
    }


    /**
     * Returns the text before the first "市". For example, "XX市" becomes "XX". An empty result, or
     * any exception along the way, yields "".
     */
    public static String getDingwei(){
        String   location = "";
        try {

            AMapLocationClient mLocationClient = new AMapLocationClient(MainApplication.getInstance());
            AMapLocation aMapLocation = mLocationClient.getLastKnownLocation();
            location = GaoDeMapUtils.getLocationCity(aMapLocation);
            if (TextUtils.isEmpty(location)){
                location = "";
            }else{
                location = location.split("市")[0];
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return location;
    }

}
