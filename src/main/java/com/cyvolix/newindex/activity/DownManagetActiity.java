/*
 * Hosts the offline download list: the layout holds a FrameLayout, and initView places a new
 * OfflineFragment in it. The other BaseActivity hooks are empty, and EventBus is not used.
 */
package com.cyvolix.newindex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.cyvolix.R;
import com.cyvolix.fragment.OfflineFragment;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.eventcenter.EventCenter;

public class DownManagetActiity extends BaseActivity {
    @BindView(R.id.rl)
    FrameLayout rl;
    @Override
    public void bindLayout() {
        setContentView(R.layout.down_manager);
    }

    @Override
    public void initView() {
        // Adds a new fragment each time initView runs, placed in R.id.rl (the container bound to
        // rl) under the tag "mOfflineFragment".
        OfflineFragment mOfflineFragment=new OfflineFragment();
        FragmentManager fm = getSupportFragmentManager();
        // 开启一个fragment事务
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.rl, mOfflineFragment, "mOfflineFragment");
        ft.commit();//提交事务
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
