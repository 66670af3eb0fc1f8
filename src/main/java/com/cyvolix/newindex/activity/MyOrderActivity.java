/*
 * Builds an orders screen from a TabLayout bound to a ViewPager whose three pages are order list
 * fragments. initView finds the bar and the pager. initData creates the fragments, attaches
 * OrderPagerAdapter and then links the tabs, which read their labels from getPageTitle. The
 * adapter serves pages straight from mFragments and titles from mTitles, so both must keep the
 * same length and order.
 */
package com.cyvolix.newindex.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.fragment.order.OrderAllFragment;
import com.cyvolix.newindex.fragment.order.OrderAlreadyPayFragment;
import com.cyvolix.newindex.fragment.order.OrderNoPayFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * My orders: three tabs over one pager, all orders, unpaid and paid. Each tab fragment gets the
 * order list type it asks GetOrderList for: 0 all, 1 unpaid, 2 paid.
 */
public class MyOrderActivity extends BaseActivity {

    /**
     * Indexed by page position in getPageTitle, so it needs one entry for every fragment in
     * mFragments; a fourth page would throw ArrayIndexOutOfBoundsException here.
     */
    private String[] mTitles = {"全部", "待付款", "已付款"};
    /**
     * Filled once in initData; the adapter hands these same instances to the FragmentManager.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private TabLayout mTabTl;
    private ViewPager mContentVp;

    @Override
    public void bindLayout() {
        setContentView(R.layout.my_order_activity);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的订单");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTabTl = (TabLayout) findViewById(R.id.tl_tab);
        mContentVp = (ViewPager) findViewById(R.id.vp_content);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Same order as mTitles.
        mFragments.add(OrderAllFragment.newInstance(0));
        mFragments.add(OrderNoPayFragment.newInstance(1));
        mFragments.add(OrderAlreadyPayFragment.newInstance(2));
        mContentVp.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        // Keeps all three lists alive while switching tabs.
        mContentVp.setOffscreenPageLimit(mFragments.size());
        // Linked after the adapter is set, so setupWithViewPager creates one tab per page with its
        // getPageTitle label.
        mTabTl.setupWithViewPager(mContentVp);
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

    /**
     * A non-static inner class, so it can read the activity's mFragments and mTitles.
     */
    class OrderPagerAdapter extends FragmentPagerAdapter {

        OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for the position instead of creating a new one;
            // FragmentPagerAdapter asks for a position only when it holds no fragment for it yet.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
