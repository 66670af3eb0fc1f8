/*
 * Screen that only sets the edit_address layout; every other lifecycle hook is empty, it does not
 * subscribe to events and it returns false from setStatusColor.
 */
package com.cyvolix.newindex.activity;

import android.os.Bundle;

import com.cyvolix.R;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.eventcenter.EventCenter;

public class AffirmIndentActivity extends BaseActivity {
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
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onEventComing(EventCenter center) {

    }

    @Override
    public boolean setStatusColor() {
        return false;
    }
}
