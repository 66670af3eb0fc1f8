/*
 * Shows the testlayout screen and nothing more: every BaseActivity hook is empty, and useEventBus
 * and setStatusColor return false, so it reads no extras, loads no data and sets no listeners.
 */
package com.cyvolix.newindex.activity;

import android.os.Bundle;

import com.cyvolix.R;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.eventcenter.EventCenter;

public class TestActivity extends BaseActivity {

    @Override
    public void bindLayout() {
        setContentView(R.layout.testlayout);
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public boolean setStatusColor() {
        return false;
    }
}
