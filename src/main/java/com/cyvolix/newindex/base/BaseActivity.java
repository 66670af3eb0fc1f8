/*
 * Runs a fixed setup sequence for every subclass screen and tears down the shared pieces in
 * onDestroy. Subclasses supply the hooks from LoveAcCallback. The base holds the context and
 * loading dialog they use, and routes EventBus events to onEventComing on the main thread.
 */
package com.cyvolix.newindex.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cyvolix.R;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.until.StatusBarUtil;
import com.cyvolix.ui.CustomProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * newindex下各界面的基类。onCreate按顺序执行：getBundleExtras（有extras时）、注册EventBus（useEventBus为true时）、
 * bindLayout、ButterKnife绑定、initView、setListener、initData。
 */
public abstract class BaseActivity extends AppCompatActivity implements LoveAcCallback {

    protected Context activityContext;
    /**
     * Created after bindLayout and before initView, so initView, setListener and initData can use
     * it but getBundleExtras cannot.
     */
    protected CustomProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Runs before any view exists, so it can only store values; an intent without extras
            // skips it and leaves the subclass fields at their defaults.
            getBundleExtras(extras);
        }
        // The isRegistered check keeps EventBus from throwing on a second registration of the same
        // subscriber.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (setStatusColor()) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        }
        bindLayout();
        // Must follow bindLayout, because binding looks up views in the content view that was just
        // set.
        ButterKnife.bind(this);
        mProgressDialog = new CustomProgressDialog(this, getString(R.string.comm_loading_text));
        initView();
        setListener();
        initData(savedInstanceState);
    }

    /**
     * 收到EventBus事件后在主线程交给onEventComing
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComing(eventCenter);
        }
    }

    @Override
    protected void onDestroy() {
        // Closed here so a dialog that is still showing does not outlive its window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Keyed on isRegistered rather than useEventBus, so any registration of this object is
        // undone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
