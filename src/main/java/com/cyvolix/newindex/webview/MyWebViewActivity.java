/*
 * An activity that only sets the edit_address layout as its content. Every other BaseActivity hook
 * is left empty. It opts out of the event bus and returns false from setStatusColor.
 */
package com.cyvolix.newindex.webview;

import android.os.Bundle;

import com.cyvolix.R;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.eventcenter.EventCenter;

public class MyWebViewActivity extends BaseActivity {
    @Override
    public void bindLayout() {

        setContentView(R.layout.edit_address);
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
    public void getBundleExtras(Bundle bundle) {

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
