package com.cyvolix.newindex.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolix.newindex.eventcenter.EventCenter;

/**
 * Fragment counterpart of the activity hooks. initContentView returns the inflated root, and
 * initView takes a View to look up controls in. Other hooks cover listeners, data loading from
 * saved state, bundle extras, EventBus opt-in with EventCenter delivery, and immersive status bar
 * support.
 */
public interface LoveFgCallback {
    //========各种变量的设置========

    //是否注册eventbus
    boolean useEventBus();

    //收到了eventbus的post
    void onEventComing(EventCenter event);

    //获取fragment传进来的参数
    void getBundleExtras(Bundle extras);

    //========UI的初始化========

    //初始化控件
    void initView(View mContextView);

    //设置监听器
    void setListener();

    //用来填充布局
    View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    //加载数据
    void initData(Bundle savedInstanceState);

    //是否支持沉浸式
    boolean setStatusColor();


}
