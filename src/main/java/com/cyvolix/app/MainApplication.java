/*
 * Starts the app-wide services in a fixed order from onCreate and keeps a static handle to the
 * Application instance. getInstance returns null until onCreate has run. mdeviceToken is shared
 * state that the push registration fills in and the login reads.
 */
package com.cyvolix.app;

import android.app.Application;

import com.cyvolix.dao.DaoManager;
import com.cyvolix.network.comm.FileDownloadManager;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.network.comm.NetTaskManager;
import com.cyvolix.newindex.upush.UPushUntil;

/**
 * 全局Application：启动时打开数据库、启动上报和下载队列、取得推送代理，然后用保存的账号自动登录。
 */
public class MainApplication extends Application {

    private static MainApplication gInstance;

    /**
     * 友盟推送的设备token，登录时随请求发送；注册回调给出之前为null。
     */
    public String mdeviceToken;

    public static MainApplication getInstance() {
        return gInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any manager is initialised, so getInstance is non-null from this point
        // on.
        gInstance = this;
        // 数据库要最先打开，DaoManager的查询直接使用它
        DaoManager.getInstance().init(this);
        // 登录、学习、下载信息的上报队列
        NetTaskManager.getInstance().init();
        // 离线下载队列
        FileDownloadManager.getInstance().init(this);
        // 友盟推送
        UPushUntil.registPushAgentInstance();
        // 自动登录
        LoginManager.getInstance().init(this);
    }
}
