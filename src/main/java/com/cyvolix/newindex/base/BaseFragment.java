/*
 * Wires every subclass fragment the same way across two lifetimes. The root view and its Unbinder
 * last for one view lifecycle, from onCreateView to onDestroyView. FragmentContext, the progress
 * dialog and the EventBus registration last from onAttach and onCreate until onDestroy.
 */
package com.cyvolix.newindex.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolix.R;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.ui.CustomProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * newindex下各Fragment的基类。onCreate读取arguments并按useEventBus注册EventBus；onCreateView用initContentView
 * 生成根布局并做ButterKnife绑定（同一次视图周期内再次调用返回同一个根布局）；onViewCreated依次执行initView、
 * initData、setListener（目录页等在initData里建好adapter，setListener再给它挂监听）。状态栏由子类自己处理。
 */
public abstract class BaseFragment extends Fragment implements LoveFgCallback {

    /**
     * Set in onAttach, which runs before onCreate, so the dialog built in onCreate has a context.
     */
    protected Context FragmentContext;
    protected CustomProgressDialog mProgressDialog;

    /**
     * Cleared in onDestroyView, so the next view lifecycle inflates a new root instead of
     * returning the old one.
     */
    private View mContentView;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            getBundleExtras(extras);
        }
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Built once per fragment instance, not per view, so it outlives view recreation on the
        // back stack.
        mProgressDialog = new CustomProgressDialog(FragmentContext, getString(R.string.comm_loading_text));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Repeat calls within one view lifecycle return the same root without binding twice.
        if (mContentView == null) {
            mContentView = initContentView(inflater, container, savedInstanceState);
            // Kept so onDestroyView can clear the bound fields.
            mUnbinder = ButterKnife.bind(this, mContentView);
        }
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Runs before setListener here, the reverse of BaseActivity, so listeners can attach to
        // adapters that initData has built.
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // unbind throws when called twice, hence the null check and the reset.
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Dropping the root lets the old hierarchy be collected while the fragment waits on the
        // back stack.
        mContentView = null;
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
    public void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Same check as BaseActivity: any registration of this object is removed before
        // destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
