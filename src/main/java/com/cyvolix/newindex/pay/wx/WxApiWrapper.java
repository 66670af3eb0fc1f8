/*
 * Keeps one process-wide wrapper that owns a single WeChat IWXAPI. setAppID creates and registers
 * it against the application instance, and getWxApi hands it to callers.
 */
package com.cyvolix.newindex.pay.wx;

import com.cyvolix.app.MainApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds the one WeChat API object of the app, created and registered for the app id last set.
 */
public class WxApiWrapper {

    private static WxApiWrapper sInstance;

    private String mAppId;
    private IWXAPI mWxApi;

    private WxApiWrapper() {
    }

    /**
     * Synchronized, so concurrent first calls create only one instance; setAppID itself has no
     * locking.
     */
    public static synchronized WxApiWrapper getInstance() {
        if (sInstance == null) {
            sInstance = new WxApiWrapper();
        }
        return sInstance;
    }

    /**
     * Creates and registers the API object for appId; the same id again keeps the current one.
     */
    public void setAppID(String appId) {
        // Once an API exists, appId is dereferenced here and must not be null. A different id
        // replaces the API with a newly created and registered one.
        if (mWxApi != null && appId.equals(mAppId)) {
            return;
        }
        mAppId = appId;
        mWxApi = WXAPIFactory.createWXAPI(MainApplication.getInstance(), appId);
        mWxApi.registerApp(appId);
    }

    /**
     * Null until setAppID has been called.
     */
    public IWXAPI getWxApi() {
        return mWxApi;
    }
}
