/*
 * Declares an activity that reuses the xitiactivity layout and fills in BaseActivity's hooks with
 * no behavior: it sets up no views, loads no data, receives no events and makes no status color
 * change.
 */
package com.cyvolix.newindex.fragment.tiku.activity;

import android.os.Bundle;

import com.cyvolix.R;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.eventcenter.EventCenter;

public class XiTiResaultActivity extends BaseActivity {

    @Override
    public void bindLayout() {
        setContentView(R.layout.xitiactivity);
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
