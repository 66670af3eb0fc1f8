/*
 * Runs a login screen as a dialog-styled activity with two tabbed login fragments, then reacts to
 * the login result delivered by broadcast. A receiver for the LoginFinishBroadCast action is built
 * in onCreate, registered on resume and unregistered on pause or the first time it fires, with
 * mReceiverRegistered tracking which. A failed login shows the server message. A successful one
 * either finishes or, for a new user, fetches intention options, appends one extra entry and shows
 * them in a custom AlertDialog. Confirming sends the chosen intention with the stored user ID,
 * then closes everything.
 */
package com.cyvolix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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

public class LoginAsDialogActivity extends FragmentActivity{
    /**
     * Taken from the runtime class, so a subclass gets its own name here.
     */
    public  String TAG = getClass().getName();


    /**
     * mFragments and mTabEntities are matched by index: position 0 is the default login fragment
     * with mTitles[0], position 1 the code login fragment with mTitles[1].
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private String[] mTitles = {"普通登录", "快速登录"};
    private CommonTabLayout mSegmentlayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();

    /** 布局Fragemt **/
    private DefaultLoginFragment mDefaultLoginFragment;
    private ICodeLoginFragment mICodeLoginFragment;
    private View mDecorView;
    private CommHeadControlPanel mHeadPanel;
    CustomProgressDialog mProgressDialog = null;
    private BroadcastReceiver mReceiver;


    @Override
    protected void onPause() {
        super.onPause();
        // The receiver may already have unregistered itself in onReceive, and unregistering a
        // receiver that is not registered throws IllegalArgumentException, so the flag decides.
        if (mReceiverRegistered) {
            unregisterReceiver(mReceiver);
            mReceiverRegistered = false;
        }
        MobclickAgent.onPause(this);
    }


    private IntentFilter mIntentFilter;
    private boolean mReceiverRegistered = false;

    private IntentionsAdapter mIntentionsAdapter;
    private ListView mIntentionListView;
    private IntentionModel mIntentionModel;
    private AlertDialog mIntentionsDlg;

    @Override
    protected void onResume() {
        super.onResume();

        // mReceiver and mIntentFilter are built in onCreate, which always runs before this. The
        // receiver is unregistered once it fires or on pause, so it is registered again on each resume.
        registerReceiver(mReceiver, mIntentFilter);
        // Recorded so onPause and onReceive know the receiver is live.
        mReceiverRegistered = true;
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, or Android rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login_as_dialog);

        PushAgent.getInstance(this).onAppStart();

        mHeadPanel = (CommHeadControlPanel)findViewById(R.id.login_activity_head);
        mHeadPanel.setMidleTitle(getString(R.string.login_head_panel));
        mHeadPanel.mBtnBack.setVisibility(View.VISIBLE);

        // Adapter, dialogs and model are built here, before any broadcast or network callback can
        // reach them.
        createAdapter();
        createDailog();
        createModel();

        // The decor view is the root that ViewFindUtils searches for the tab layout.
        mDecorView = getWindow().getDecorView();



        mDefaultLoginFragment = new DefaultLoginFragment();
        mICodeLoginFragment = new ICodeLoginFragment();

        mFragments.add(mDefaultLoginFragment);
        mFragments.add(mICodeLoginFragment);


        //for tab title
        mTabEntities.add(new CustomTabEntity() {
            @Override public String getTabTitle() {
                // Tabs carry only a title; 0 is returned for both icons.
                return mTitles[0];
            }

            @Override public int getTabSelectedIcon() {
                return 0;
            }

            @Override public int getTabUnselectedIcon() {
                return 0;
            }
        });


        mTabEntities.add(new CustomTabEntity() {
            @Override public String getTabTitle() {
                return mTitles[1];
            }

            @Override public int getTabSelectedIcon() {
                return 0;
            }

            @Override public int getTabUnselectedIcon() {
                return 0;
            }
        });


        mSegmentlayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.segmentlayout);
        // The tab layout shows the fragment at the selected index inside the R.id.fl_change
        // container, so the two lists must stay in the same order.
        mSegmentlayout.setTabData(mTabEntities, this, R.id.fl_change, mFragments);
        // Opens on index 1, the code login fragment.
        mSegmentlayout.setCurrentTab(1);

        // 触摸dialog外，dialog不消失
        setFinishOnTouchOutside(false);

        setListeners();

        // The filter and receiver are built here, so onResume always has both to register.
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.cyvolix.BroadCastReceiver.LoginFinishBroadCast");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver removes itself on the first broadcast, so later ones are ignored
                // until onResume registers it again.
                context.unregisterReceiver(this);
                mReceiverRegistered = false;


                //未登录
                if(LoginManager.getInstance().mUserLogin == null || !LoginManager.getInstance().mUserLogin.isLogined()) {
                    // A failed login shows the server's message from mLoginInfo, and only when a
                    // login object exists; the activity stays open for another attempt.
                    if(LoginManager.getInstance().mUserLogin != null) {
                        Toast.makeText(getApplicationContext(), LoginManager.getInstance().mUserLogin.mLoginInfo.mNetMsg,Toast.LENGTH_SHORT).show();
                    }
                } else {	//已登录
                    Toast.makeText(getApplicationContext(), getString(R.string.login_ok_msg),Toast.LENGTH_SHORT).show();

                    //第一次登录时 调用getintentions
                    if(LoginManager.getInstance().mUserLogin == null || LoginManager.getInstance().mUserLogin.isNew()) {
                        // A new user is kept on this screen to pick an intention; the activity
                        // finishes later from the intention dialog.
                        getIntentions();
                    }
                    //非第一次登录时 finish activity
                    else {
                        finish();
                    }
                }
            }
        };

    }

    private void createDailog() {
        // Built empty here; its size and content are set on its window in showIntentionsDlg.
        mIntentionsDlg = (new AlertDialog.Builder(this)).create();
        // One progress dialog is shared by getIntentions and setIntention, each showing it before
        // the request and cancelling it in the callback.
        mProgressDialog = new CustomProgressDialog(this,  "正在请求数据");
    }


    private void createModel() {
        mIntentionModel = new IntentionModel(this);
    }


    private void createAdapter() {
        mIntentionsAdapter = new IntentionsAdapter(this,
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Only checks, not unchecks, update the selection. The tag is cast to
                        // Integer, so each button must carry an Integer tag for setChecked.
                        if(buttonView != null && isChecked) {
                            mIntentionsAdapter.setChecked((Integer)buttonView.getTag());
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


        WindowManager  manager = LoginAsDialogActivity.this.getWindowManager();
        DisplayMetrics  outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // The dialog takes 95% of the screen width and three quarters of its height: on a
        // 1080x1920 display that is 1026 by 1440 pixels.
        int dlgWidth = outMetrics.widthPixels;
        int dlgHeight = outMetrics.heightPixels;

        // Size and content are applied to the dialog's window after show().
        mIntentionsDlg.show();
        mIntentionsDlg.getWindow().setLayout(dlgWidth*95/100,dlgHeight*3/4);

        Window dlgWindow = mIntentionsDlg.getWindow();
        // The custom layout replaces the dialog content, so its views are looked up in the dialog
        // window, not the activity.
        dlgWindow.setContentView(R.layout.dailog_intention);

        mIntentionListView = (ListView)dlgWindow.findViewById(R.id.id_listview);
        mIntentionListView.setAdapter(mIntentionsAdapter);

        ImageButton CloseBtn = (ImageButton)dlgWindow.findViewById(R.id.close_btn);
        CloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntentionsDlg.dismiss();

                // Closing without choosing also ends the activity, so the intention is not sent.
                finish();
            }
        });

        Button FinishOkBtn = (Button)dlgWindow.findViewById(R.id.finish_ok_btn);
        FinishOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIntention();
            }
        });
    }

    private void getIntentions(){
        mProgressDialog.show();

        mIntentionModel.getIntentions( new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                mProgressDialog.cancel();
                // A null or non-Intentions result leaves the activity open with no dialog; an
                // Intentions result with a status other than StateOk finishes it.
                if (obj != null && obj instanceof Intentions) {

                    Intentions intentions = (Intentions)obj;
                    if(intentions != null && intentions.getStatus() == StatusDefine.StateOk) {

                        //使用后台数据
                        //add "其他" as last item
                        Intention intention = new Intention();
                        intention.setName("其他");
                        // Appended after the server's items, so it is always the last option
                        // shown.
                        intentions.getIntentions().add(intention);

                        // The adapter gets the list before the dialog attaches the adapter to its
                        // ListView.
                        mIntentionsAdapter.mIntentions = intentions;

                        showIntentionsDlg();

                    } else {
                        finish();
                    }
                }
            }
        });
    }

    private void setIntention(){
        mProgressDialog.show();
        // Sends the adapter's current mIntention together with the user ID stored under
        // "UserIDKey".
        mIntentionModel.setIntention(mIntentionsAdapter.mIntention, SpUtil.getInstance().getLongValue("UserIDKey"), new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                // The result object is not inspected: the dialogs close and the activity finishes
                // whatever the server returned.
                mProgressDialog.cancel();
                mIntentionsDlg.dismiss();

                finish();
            }
        });
    }
}
