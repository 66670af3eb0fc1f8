/*
 * Shows the user's purchased courses in a vertical list. initView builds the list with an adapter
 * over an initially empty list, and initData requests the course list from GetClassListMode. The
 * reply arrives in an XModelListener callback that dismisses the progress dialog. It then either
 * hands the returned list to the adapter and shows the RecyclerView, or hides the RecyclerView and
 * shows the empty-state layout. The RecyclerView and the empty view come from Butter Knife
 * bindings, so they must be bound before initView uses them.
 */
package com.cyvolix.newindex.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvolix.R;
import com.cyvolix.login.UserLogin;
import com.cyvolix.model.XModel;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.newindex.adapter.buycouse.BuyCouseAdapter;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.bean.NewMyCouseBean;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.GetClassListMode;

import java.util.ArrayList;
import java.util.List;

public class NewMyCouseActivity extends BaseActivity {

    @BindView(R.id.live_rv)
    RecyclerView liveRv;
    /**
     * Starts empty so the adapter built in initView has a non-null list before any data arrives;
     * the request callback later replaces it with the server's list.
     */
    private List<NewMyCouseBean.DataBean.ListBeanX> indexlist = new ArrayList<>();
    private BuyCouseAdapter courseAdapter;
    @BindView(R.id.ll_empty_view)
    RelativeLayout ll_empty_view;

    @Override
    public void bindLayout() {
        setContentView(R.layout.mycouse_rv);
    }

    @Override
    public void initView() {
        initTitle();
        // The adapter shows nothing at first; it only gets rows once the course request succeeds
        // with a non-empty list.
        courseAdapter = new BuyCouseAdapter(this, indexlist);
        liveRv.setAdapter(courseAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(false);
        layoutManager.setAutoMeasureEnabled(true);
        // Fixed size tells the RecyclerView that adapter changes won't resize it, and turning off
        // nested scrolling leaves scrolling to an enclosing scrolling parent.
        liveRv.setHasFixedSize(true);
        liveRv.setNestedScrollingEnabled(false);
        liveRv.setLayoutManager(layoutManager);

        UserLogin mUserLogin = LoginManager.getInstance().mUserLogin;
        // The login refresh runs only when a user object exists; with no signed-in user it is
        // skipped.
        if (mUserLogin != null) {
            LoginManager.getInstance().mUserLogin.loginWithUserDefaults(1);
        }
    }

    private void initTitle() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("已购课程");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getGetClassList();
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


    private void getGetClassList() {
        // The dialog is dismissed first thing in onFinish, whatever the result; if obj is null or
        // of another type, nothing else changes and the views keep their current state.
        mProgressDialog.show();
        GetClassListMode mGetClassListMode = new GetClassListMode(activityContext);
        mGetClassListMode.getClassList(new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                mProgressDialog.dismiss();
                if (obj != null && obj instanceof NewMyCouseBean) {
                    NewMyCouseBean mNewMyCouseBean = (NewMyCouseBean) obj;
                    // Only status 0 with a non-empty list shows the RecyclerView. A non-zero
                    // status, missing data or list, or a list of size 0 all show the empty view.
                    // For example, status 0 with 3 entries gives the adapter 3 rows and hides the
                    // empty view.
                    if(mNewMyCouseBean.getStatus() == 0){
                        if(mNewMyCouseBean.getData() != null && mNewMyCouseBean.getData().getList() != null){
                            indexlist = mNewMyCouseBean.getData().getList();
                            if(indexlist != null && indexlist.size() > 0){
                                ll_empty_view.setVisibility(View.GONE);
                                liveRv.setVisibility(View.VISIBLE);
                                // The new list reaches the adapter through setmValues, followed by
                                // a full refresh of every row.
                                courseAdapter.setmValues(indexlist);
                                courseAdapter.notifyDataSetChanged();
                            } else{
                                ll_empty_view.setVisibility(View.VISIBLE);
                                liveRv.setVisibility(View.GONE);
                            }
                        } else {
                            ll_empty_view.setVisibility(View.VISIBLE);
                            liveRv.setVisibility(View.GONE);
                        }
                    } else {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        liveRv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


}
