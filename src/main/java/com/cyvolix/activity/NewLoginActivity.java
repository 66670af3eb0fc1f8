/*
 * Hosts two login fragments behind a tab strip and closes itself once a login-finish broadcast
 * reports success. onCreate builds the head panel, the intention adapter, the dialogs and the
 * model. It then pairs mFragments with mTabEntities by index and hands both to the tab layout,
 * which shows the chosen fragment in the fl_change container. The receiver and its filter are
 * created at the end of onCreate and registered in onResume, which runs after onCreate, so both
 * exist before registration. The intention helpers chain a progress dialog, a network request and
 * a list dialog, and each path that completes them ends the activity.
 */
package com.cyvolix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cyvolix.R;
import com.cyvolix.UniteTools.ViewFindUtils;
import com.cyvolix.adapter.IntentionsAdapter;
import com.cyvolix.fragment.DefaultLoginFragment;
import com.cyvolix.fragment.ICodeLoginFragment;
import com.cyvolix.model.IntentionModel;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.Intention;
import com.cyvolix.network.bean.Intentions;
import com.cyvolix.network.bean.StatusDefine;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.ui.CommHeadControlPanel;
import com.cyvolix.ui.CustomProgressDialog;
import com.cyvolix.until.SpUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public class NewLoginActivity extends OldBaseACtivity {
    public String TAG = this.getClass().getName();
    private DefaultLoginFragment mDefaultLoginFragment;
    private ICodeLoginFragment mICodeLoginFragment;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles ("normal login", "quick login"); the order must match mFragments, since tab i
     * shows mFragments.get(i).
     */
    private String[] mTitles = {"普通登录", "快速登录"};
    private CommonTabLayout mSegmentlayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private View mDecorView;
    /**
     * Shared by getIntentions and setIntention: each shows it before its request and cancels it
     * first thing in the callback.
     */
    CustomProgressDialog mProgressDialog = null;
    private IntentFilter mIntentFilter;
    private BroadcastReceiver mReceiver;
    /**
     * Created empty in createDailog; its content, size and buttons are set each time
     * showIntentionsDlg runs.
     */
    private AlertDialog mIntentionsDlg;
    private ListView mIntentionListView;
    private CommHeadControlPanel mHeadPanel;
    private IntentionsAdapter mIntentionsAdapter;
    private IntentionModel mIntentionModel;
    private String from = "";

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(mReceiver, mIntentFilter);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        PushAgent.getInstance(this).onAppStart();
        from = getIntent().getStringExtra("from");
        mHeadPanel = (CommHeadControlPanel) findViewById(R.id.login_activity_head);
        mHeadPanel.setMidleTitle(getString(R.string.login_head_panel));
        mHeadPanel.mBtnBack.setVisibility(View.VISIBLE);
        createAdapter();
        createDailog();
        createModel();
        mDecorView = getWindow().getDecorView();
        mDefaultLoginFragment = new DefaultLoginFragment();
        mICodeLoginFragment = new ICodeLoginFragment();
        // Insertion order fixes the tab index: 0 is DefaultLoginFragment and 1 is
        // ICodeLoginFragment, matching mTitles.
        mFragments.add(mDefaultLoginFragment);
        mFragments.add(mICodeLoginFragment);
        // Each entity supplies only a title from mTitles; both icon ids are 0.
        mTabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return mTitles[0];
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        mTabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return mTitles[1];
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        // Must be looked up before setListeners, which attaches a listener to this view.
        mSegmentlayout = ViewFindUtils.find(mDecorView, R.id.segmentlayout);
        mSegmentlayout.setTabData(mTabEntities, this, R.id.fl_change, mFragments);
        // Index 1 opens the second tab, "quick login", first.
        mSegmentlayout.setCurrentTab(1);
        setListeners();
        // intent filter for receiver.
        mIntentFilter = new IntentFilter();
        // The receiver reacts only to this action and never reads the intent's extras; the outcome
        // comes from the shared LoginManager state.
        mIntentFilter.addAction("com.cyvolix.BroadCastReceiver.LoginFinishBroadCast");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // When logged in it shows a toast, then finishes unless isNew() is true, so a new
                // user stays on this screen. When a login object exists but is not logged in, its
                // mNetMsg is shown. With no login object the broadcast is ignored.
                if (LoginManager.getInstance().mUserLogin != null && LoginManager.getInstance().mUserLogin.isLogined()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.login_ok_msg), Toast.LENGTH_SHORT).show();
                    if (LoginManager.getInstance().mUserLogin == null ||
                            !LoginManager.getInstance().mUserLogin.isNew())
                        finish();
                } else if (LoginManager.getInstance().mUserLogin != null) {
                    Toast.makeText(getApplicationContext(), LoginManager.getInstance().mUserLogin.mLoginInfo.mNetMsg,
                            Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void createDailog() {
        // create() builds the dialog without showing it.
        mIntentionsDlg = new AlertDialog.Builder(NewLoginActivity.this).create();
        mProgressDialog = new CustomProgressDialog(this, "正在请求数据");
    }

    private void createModel() {
        mIntentionModel = new IntentionModel(this);
    }

    private void createAdapter() {
        // When a row's button becomes checked, its tag, which must be an Integer row index, goes
        // to setChecked; unchecked events are ignored.
        mIntentionsAdapter = new IntentionsAdapter(this, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (null != buttonView) {
                    if (isChecked) {
                        mIntentionsAdapter.setChecked((Integer) buttonView.getTag());
                    }
                }
            }
        });
    }

    private void setListeners() {
        mSegmentlayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void showIntentionsDlg() {
        WindowManager wm = this.getWindowManager();

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        // The dialog takes 95% of screen width and 75% of height; on a 1080x1920 display that is
        // 1026x1440 pixels, with integer division rounding down.
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;

        // Layout, content view, adapter and button listeners are all applied after show(), so each
        // call sets them up again.
        mIntentionsDlg.show();

        mIntentionsDlg.getWindow().setLayout(width * 95 / 100, height * 3 / 4);

        Window window = mIntentionsDlg.getWindow();
        window.setContentView(R.layout.dailog_intention);

        mIntentionListView = (ListView) window.findViewById(R.id.id_listview);

        mIntentionListView.setAdapter(mIntentionsAdapter);

        ImageButton CloseBtn = (ImageButton) window.findViewById(R.id.close_btn);
        CloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without choosing dismisses the dialog and also ends the activity.
                mIntentionsDlg.dismiss();
                finish();
            }
        });

        Button FinishOkBtn = (Button) window.findViewById(R.id.finish_ok_btn);
        FinishOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIntention();
            }
        });
    }

    private void getIntentions() {
        mProgressDialog.show();
        mIntentionModel.getIntentions(new XModel.XModelListener() {
            @Override
            public void onFinish(Object object) {
                mProgressDialog.cancel();

                if (null != object) {
                    if (object instanceof Intentions) {
                        Intentions intentions = (Intentions) object;

                        if (null != intentions) {
                            // On StateOk an extra Intention named "Other" is appended to the
                            // returned list before the adapter takes it, so the dialog always ends
                            // with that choice. Any other status ends the activity. A null or
                            // non-Intentions result leaves the activity open with no dialog.
                            if (intentions.getStatus() == StatusDefine.StateOk) {
                                Intention intention = new Intention();
                                intention.setName("其他");
                                intentions.getIntentions().add(intention);
                                mIntentionsAdapter.mIntentions = intentions;
                                showIntentionsDlg();
                            } else {
                                finish();
                            }
                        }
                    }
                }
            }
        });
    }

    private void setIntention() {
        mProgressDialog.show();
        // Sends the adapter's chosen intention with the user id stored under "UserIDKey". The
        // callback ignores the result object, so success and failure both close the dialog and
        // finish.
        mIntentionModel.setIntention(mIntentionsAdapter.mIntention,
                SpUtil.getInstance().getLongValue("UserIDKey"), new XModel.XModelListener() {
                    @Override
                    public void onFinish(Object object) {
                        mProgressDialog.cancel();
                        mIntentionsDlg.dismiss();
                        finish();
                    }
                });
    }
}
