package com.cyvolix.newindex.base;

import android.os.Bundle;

import com.cyvolix.newindex.eventcenter.EventCenter;

/**
 * Hooks an activity base implements: binding its layout, initializing views and listeners, loading
 * data from saved state, reading bundle extras, and handling EventCenter posts, plus flags for
 * EventBus registration and an immersive status bar.
 */
public interface LoveAcCallback {

    //========界面的初始化========

    //绑定布局
    void bindLayout();

    //初始化view控件
    void initView();

    //设置监听器
    void setListener();

    //初始化数据
    void initData(Bundle savedInstanceState);


    //========相关变量的包装========

    //是否注册eventbus
    boolean useEventBus();

    //是否沉浸状态栏
    boolean setStatusColor();

    //获取activity传进来的参数
    void getBundleExtras(Bundle extras);

    //收到了eventbus的post
    void onEventComing(EventCenter eventCenter);

}
