/*
 * Hosts a bottom RadioGroup tab bar over a custom ViewPager showing four fragment pages, and keeps
 * the tab selection and current page in step through changeFragment. On creation it registers with
 * EventBus, binds views, requests runtime permissions, shows the notification-settings prompt once
 * (tracked by a SpUtil flag), builds the tabs, runs the version check, and fetches chat and
 * feedback paths into SpUtil. EventBus events show or hide the red-dot badge. Two back presses
 * within two seconds finish the activity, and Umeng page tracking brackets each resume and pause.
 */
package com.cyvolix.main;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvolix.R;
import com.cyvolix.UniteTools.UniteTools;
import com.cyvolix.app.MainApplication;
import com.cyvolix.bean.KefuBean;
import com.cyvolix.model.GetNetMOdel;
import com.cyvolix.model.XModel;
import com.cyvolix.network.comm.InfoManager;
import com.cyvolix.network.comm.VersionManager;
import com.cyvolix.newindex.base.BaseFragment;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.fragment.main.DiscoverFragment;
import com.cyvolix.newindex.fragment.main.ExamSystemFragment;
import com.cyvolix.newindex.fragment.main.NewIndexFragment;
import com.cyvolix.newindex.fragment.main.NewMyFragment;
import com.cyvolix.newindex.fragment.main.TouTiaoFragment;
import com.cyvolix.newindex.until.NotificationSetUtil;
import com.cyvolix.ui.NoScrollViewPager;
import com.cyvolix.until.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends FragmentActivity {

    public static String currFragTag = "";
    @BindView(R.id.vp_custom)
    NoScrollViewPager vpCustom;
    /**
     * RadioButton Group
     */
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    /**
     * Page order matches RadioGroup child order, so index i is both the page shown and the tab
     * highlighted.
     */
    private List<BaseFragment> mTravelFList;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * toast.
     */
    private long exitTime = 0;
    @BindView(R.id.tv_reddot)
    TextView tvReddot;
    // 定义一个静态字符串数组，用来存放最终需要去申请的权限
    private static final List<String> mPermissionList = new ArrayList<String>() {

        private static final long serialVersionUID = 1L;

        {
            // The anonymous subclass's initializer fills the list once at class load; appUpdata
            // proceeds only when all three are granted.
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            add(Manifest.permission.READ_PHONE_STATE);
            add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_main);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Binding has to come before initView, which dereferences vpCustom and rgMain.
        ButterKnife.bind(this);
        checkAndGetPermission();
        Boolean notion_jiaoyan = SpUtil.getInstance().getBooleanValue("NOTION_JIAOYAN");
        // The flag is set before the prompt is shown, so the prompt runs only on the first launch
        // where the flag is still false.
        if (!notion_jiaoyan) {
            SpUtil.getInstance().setBooleanValue("NOTION_JIAOYAN", true);
            jianceNotion();
        }
        initView();
        // Permission requests complete asynchronously, so on a launch where the permissions are
        // not yet granted checkPermissions fails and the update check is skipped.
        appUpdata();
        //获取一下意见反馈和客服
        getKefuAndOpinion();
    }


    private void initView() {
        mTravelFList = new ArrayList<>();
        BaseFragment mRecoFragment = new NewIndexFragment();
        BaseFragment mCategoryFragment = new DiscoverFragment();
        BaseFragment mOfflineFragment = new TouTiaoFragment();
        BaseFragment mFragment = new NewMyFragment();
        BaseFragment mHotFragment = new ExamSystemFragment();

        mTravelFList.add(mRecoFragment);
        mTravelFList.add(mCategoryFragment);
        mTravelFList.add(mOfflineFragment);
        mTravelFList.add(mFragment);
        FragmentsAdapter mEnterFmAdapter = new FragmentsAdapter(getSupportFragmentManager(), mTravelFList);
        vpCustom.setAdapter(mEnterFmAdapter);
        // With four pages, a limit of 4 keeps every page alive while switching tabs.
        vpCustom.setOffscreenPageLimit(4);
        // This click happens before the listeners below are attached, so it does not go through
        // changeFragment; the pager already starts at item 0.
        rgMain.getChildAt(0).performClick();
        rgMain.getChildAt(0).setSelected(true);
        for (int i = 0; i < rgMain.getChildCount(); i++) {
            // The anonymous listener needs a final copy of the loop index.
            final int finalI = i;
            rgMain.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeFragment(finalI);
                }
            });
        }
    }


    /**
     * For example, tarIndex 2 shows page 2, selects child 2 and deselects children 0, 1 and 3;
     * only the first mTravelFList.size() children are updated.
     */
    public void changeFragment(int tarIndex) {
        vpCustom.setCurrentItem(tarIndex);
        for (int i = 0; i < mTravelFList.size(); i++) {
            rgMain.getChildAt(i).setSelected(i == tarIndex);
        }
    }


    private void checkAndGetPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.WRITE_APN_SETTINGS, Manifest.permission.ACCESS_FINE_LOCATION};
            // On API 23 and later this broad request is made first, with request code 123.
            ActivityCompat.requestPermissions(this, perms, 123);
        }

        // This second pass asks only for the entries of mPermissionList that are still missing,
        // and it runs on every API level.
        List<String> permissions = new ArrayList<String>();// 将请求的权限放在一个数组里
        for (String per : mPermissionList) {
            if (!UniteTools.checkPermission(this, per)) {

                permissions.add(per);
            }

        }
        if (permissions.size() > 0) { // 请求权限方法
            UniteTools.requestPermissions(this, permissions.toArray(new String[0]));
        }
    }

    private boolean checkPermissions() {
        // Stops at the first missing permission; it returns true only when all three are granted.
        boolean isOk = true;
        for (String per : mPermissionList) {
            if (!UniteTools.checkPermission(this, per)) {
                isOk = false;
                break;
            }
        }
        return isOk;

    }

    public void appUpdata() {
        if (checkPermissions()) {
            VersionManager.getInstance().init(this);
            VersionManager.getInstance().updataApp();
            // InfoManager is initialized with the application context only while its mMid is still
            // null.
            if (InfoManager.getInstance().mMid == null) {
                InfoManager.getInstance().init(MainApplication.getInstance());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, with exitTime 0, a press at 10000 ms shows the toast and stores 10000;
            // a press at 11500 (1500 later) finishes the activity, but one at 12500 (2500 later)
            // shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back press, so the default handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 获取客服和意见反馈地址
     */
    private void getKefuAndOpinion() {
        new GetNetMOdel(this).getData(new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                if (obj != null && obj instanceof KefuBean) {
                    KefuBean statusInfo = (KefuBean) obj;
                    // The paths are stored only when the status is 0; otherwise any previously
                    // stored values are kept.
                    if (statusInfo.getStatus() == 0) {
                        SpUtil.getInstance().setStringValue("Chatpath", statusInfo.getChatpath());
                        SpUtil.getInstance().setStringValue("Feedback", statusInfo.getFeedback());
                    }
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * No threadMode is given, so EventBus delivers on the posting thread whatever the method name
     * says; event codes other than the two below are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventCenter center) {
        if (center.getEventCode() == EventConstants.reddot) {
            tvReddot.setVisibility(View.VISIBLE);
        } else if (center.getEventCode() == EventConstants.reddotyincang) {
            tvReddot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 检测通知弹窗的
     */
    private void jianceNotion() {
        // 如果使用的API 大于等于19(4.4)的开启判断通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //检测通知是否可用
            NotificationSetUtil.OpenNotificationSetting(MainActivity.this, new NotificationSetUtil.OnNextLitener() {
                // The callback is empty, so nothing follows the notification-settings prompt.
                @Override
                public void onNext() {

                }
            });
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so the page visit is
        // paired.
        MobclickAgent.onPageEnd("mainactivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("mainactivity");
        MobclickAgent.onResume(this);
    }

}
