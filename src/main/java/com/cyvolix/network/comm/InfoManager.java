/*
 * Holds device and app details read once in init: the app version code and a mid value from
 * UniteTools, plus the OS release, manufacturer and model from Build. All fields stay null until
 * init runs on the shared instance.
 */
package com.cyvolix.network.comm;

import android.content.Context;
import android.os.Build;

import com.cyvolix.UniteTools.UniteTools;

// 个人信息
public class InfoManager {

    private static volatile InfoManager gInfoManager;

    public static InfoManager getInstance() {
        if (gInfoManager == null) {
            synchronized (InfoManager.class) {
                if (gInfoManager == null) {
                    gInfoManager = new InfoManager();
                }
            }
        }

        return gInfoManager;
    }

    Context context;

    // APP 版本
    public String mAppVerCode;
    public String mOsVer;
    public String mVendor;
    public String mModel;

    public String mMid;

    public void init(Context context) {
        this.context = context;

        mAppVerCode = UniteTools.getVerCode(context);
        mOsVer = Build.VERSION.RELEASE;
        mVendor = Build.MANUFACTURER;
        mModel = Build.MODEL;

        mMid = UniteTools.getMid(context);
    }

}
