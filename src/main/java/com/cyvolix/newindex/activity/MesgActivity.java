/*
 * Shows the user's push messages as a paged ListView backed by pushList, a list that the adapter
 * and getMesg share. Pull-to-refresh and load-more both go through getMesg. It replaces the list
 * for page 1 and appends for later pages, and it moves the page field only when rows arrive. Each
 * answer also ends the refresh or load state and hides the progress dialog. A toolbar button sends
 * a delete request through a dialog and then reloads page 1, each row can be deleted on its own,
 * and tapping a row opens another screen chosen by the row's jump type.
 */
package com.cyvolix.newindex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolix.R;
import com.cyvolix.huantuolive.activity.LiveNativeActivity;
import com.cyvolix.model.AccessTokenMode;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.AccessTokenBean;
import com.cyvolix.newindex.adapter.MesgAdapter;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.bean.DefaultResponseBean;
import com.cyvolix.newindex.bean.MesgResponBean;
import com.cyvolix.newindex.commonwebview.CommonWebActivity;
import com.cyvolix.newindex.dialog.ClearMesgFragment;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.DelMesgMOde;
import com.cyvolix.newindex.mode.MesgMOde;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MesgActivity  extends BaseActivity {

    /**
     * rc holds the message rows and rl is the empty-state layout; getMesg toggles them so that one
     * is shown and the other is gone.
     */
    @BindView(R.id.rc)
    ListView rc;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MesgAdapter adapter;
    private MesgMOde mesgMOde;

    /**
     * Last page that came back with rows. It starts at 1, pull-to-refresh resets it to 1 before
     * its request, and otherwise only getMesg sets it.
     */
    private int page = 1;

    /**
     * The same list instance is handed to the adapter and later passed back through setData, so
     * every change made to it here is what the list shows.
     */
    private List<MesgResponBean.DataBean.PushListBean> pushList  = new ArrayList<>();

    @Override
    public void bindLayout() {
        setContentView(R.layout.mesg_activity);
    }

    @Override
    public void initView() {
        ((TextView)findViewById(R.id.tv_title)).setText("消息通知");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Made visible here and used as the control that sends the delete request with no row id.
        final TextView toolbar_right_icon = (TextView) findViewById(R.id.toolbar_right_icon);
        toolbar_right_icon.setVisibility(View.VISIBLE);
        toolbar_right_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClearMesgFragment mClearMesgFragment = new ClearMesgFragment();
                mClearMesgFragment.show(getSupportFragmentManager(), "ClearMesgFragment");
                mClearMesgFragment.setOnDialogListener(new ClearMesgFragment.OnDialogListener() {
                    @Override
                    public void onDialogClick(int index) {
                        // Any click the dialog reports, whatever its index, sends a delete request
                        // with a null id rather than a row id.
                        DelMesgMOde delMesgMOde = new DelMesgMOde(activityContext);
                        delMesgMOde.delPush(null, new XModel.XModelListener() {
                            @Override
                            public void onFinish(Object obj) {
                                // On status 0 the first page is loaded again. A result that is not
                                // a DefaultResponseBean makes the cast throw, and the empty catch
                                // then leaves the list as it was.
                                try {
                                    DefaultResponseBean mDefaultResponseBean = (DefaultResponseBean) obj;
                                    if (mDefaultResponseBean.getStatus() == 0) {
                                        getMesg(1);
                                    }
                                }catch (Exception e){}

                            }
                        });

                    }
                });

            }
        });

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets the page before asking, unlike load-more, so a load-more after an
                // empty refresh still asks for page 2.
                page = 1;
                getMesg(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The request asks for the next page; the page number is advanced only once that
                // page returns rows.
                getMesg(page + 1);
            }
        });

        // The adapter is built over pushList itself, so getMesg clears and refills this list in
        // place rather than replacing it.
        adapter = new MesgAdapter(this, pushList);
        rc.setAdapter(adapter);

        adapter.setOnClckItemListener(new MesgAdapter.OnClckItem() {
            @Override
            public void delete(int position) {
                // Jump types 1 and 4 both open the course detail screen with the raw jump value as
                // "goodid". Type 2 treats the value as a numeric order id, and type 3 treats it as
                // a JSON object describing a live room. Type 5 ignores the value; type 6 opens it as
                // a web page. Any other type does nothing.
                if (pushList.get(position).getJumpType() == 1) {
                    Intent i = new Intent(activityContext, ClassDetailCommodityActivity.class);
                    i.putExtra("goodid", pushList.get(position).getJumpValue());
                    startActivity(i);
                }else if (pushList.get(position).getJumpType() ==2){

                    Intent i = new Intent(activityContext, OrderContinueDetailActivity.class);
                    // The jump value has to be a decimal long here; the order screen receives it
                    // as a long extra together with status 0.
                    i.putExtra("orderId", Long.parseLong(pushList.get(position).getJumpValue()));
                    i.putExtra("status", 0);
                    startActivity(i);

                }else if (pushList.get(position).getJumpType() == 3){

                    String jumpValue  = pushList.get(position).getJumpValue();
                    try {

                        // fastjson's getString returns null for a missing key. A missing or
                        // non-numeric startTime or endTime then makes Long.valueOf throw inside
                        // the callback, where it is caught and no live screen opens.
                        JSONObject jsonObject = JSON.parseObject(jumpValue);
                        String roomId = jsonObject.getString("roomId");
                        final String descr = jsonObject.getString("descr");
                        final String endTime= jsonObject.getString("endTime");
                        final String startTime = jsonObject.getString("startTime");
                        final String name = jsonObject.getString("name");
                        final String courseId = jsonObject.getString("courseId");

                        AccessTokenMode mAccessTokenMode  = new AccessTokenMode(activityContext);
                        // The live screen opens only after the token request for roomId answers
                        // with an AccessTokenBean; the bean goes along both as its token string
                        // and as the whole object.
                        mAccessTokenMode.getAccessToken(roomId, "", new XModel.XModelListener() {
                            @Override
                            public void onFinish(Object obj) {
                                try {
                                    if (obj != null && obj instanceof AccessTokenBean) {
                                        AccessTokenBean ma = (AccessTokenBean) obj;
                                        Intent intent = new Intent(activityContext, LiveNativeActivity.class);
                                        intent.putExtra("token", ma.getToken());
                                        intent.putExtra("notice", descr);
                                        intent.putExtra("starttime", Long.valueOf(startTime));
                                        intent.putExtra("endtime", Long.valueOf(endTime));
                                        intent.putExtra("title", name);
                                        intent.putExtra("AccessTokenBean", ma);
                                        // "free" and "goodsId" are fixed values, the same for
                                        // every message.
                                        intent.putExtra("free", 100);
                                        intent.putExtra("courseId", courseId);
                                        intent.putExtra("goodsId", 0);
                                        startActivity(intent);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else if (pushList.get(position).getJumpType() ==4){
                    Intent i = new Intent(activityContext, ClassDetailCommodityActivity.class);
                    i.putExtra("goodid", pushList.get(position).getJumpValue());
                    startActivity(i);
                }else if (pushList.get(position).getJumpType() ==5){
                    Intent intent4 = new Intent(activityContext, CouponingActivity.class);
                    startActivity(intent4);
                }else if (pushList.get(position).getJumpType() ==6){
                    Intent intent5 = new Intent(activityContext, CommonWebActivity.class);
                    intent5.putExtra("type", "3");
                    intent5.putExtra("ad", pushList.get(position).getJumpValue());
                    startActivity(intent5);
                }
            }
        });
    }

    @Override
    public void setListener() {
        // The delete listener is registered only if initView has already built the adapter;
        // without it the rows get no delete handler.
        if (adapter != null) {
            adapter.setDelItemListener(new MesgAdapter.DeleteItem() {
                @Override
                public void delete(final int pos) {
                    // The row is captured when the delete is requested. That same row is removed
                    // once the server answers with status 0.
                    final MesgResponBean.DataBean.PushListBean item = pushList.get(pos);
                    DelMesgMOde delMesgMOde = new DelMesgMOde(activityContext);
                    // The request carries the id of the row that sat at pos when the delete was
                    // asked for.
                    delMesgMOde.delPush(pushList.get(pos).getId(), new XModel.XModelListener() {
                        @Override
                        public void onFinish(Object obj) {
                            if (obj!= null && obj instanceof DefaultResponseBean){
                                DefaultResponseBean mDefaultResponseBean  = (DefaultResponseBean)obj;
                                if (mDefaultResponseBean.getStatus() ==0){
                                    // Removing by object rather than by index takes out the
                                    // captured row even if positions shifted meanwhile; if a
                                    // reload has replaced it, remove finds nothing and the list
                                    // stays unchanged.
                                    pushList.remove(item);
                                    adapter.setData(pushList);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load uses the page field, which is initialised to 1.
        getMesg(page);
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
     * The parameter shadows the page field, and the field takes its value only when that page
     * returns at least one row. Example: field at 2, load-more asks for 3, the server returns an
     * empty list, the field stays 2, and the next load-more asks for 3 again.
     */
    private void getMesg(final int page){
        if (mesgMOde== null){
            mesgMOde = new MesgMOde(activityContext);
        }
        // Shown for every request and dismissed in the callback before the result is examined.
        mProgressDialog.show();
        mesgMOde.getPushList(page, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                // The refresh header and load footer are stopped before any check, so a failed or
                // empty answer does not leave them spinning.
                finishSmart();
                mProgressDialog.dismiss();
                // A null result or any other type leaves both the list and the views untouched.
                if (obj != null &&obj instanceof MesgResponBean){

                    MesgResponBean mMesgResponBean = (MesgResponBean) obj;
                    if (mMesgResponBean.getStatus() == 0 && mMesgResponBean.getData() != null){

                        List<MesgResponBean.DataBean.PushListBean> mpushList  = mMesgResponBean.getData().getPushList();

                        if(mpushList!= null && mpushList.size() >0){
                            rc.setVisibility(View.VISIBLE);
                            rl.setVisibility(View.GONE);

                            MesgActivity.this.page = page;
                            // Page 1 clears and refills the shared list in place, so the adapter
                            // keeps the same instance; later pages append to it.
                            if (page == 1) {
                                pushList.clear();
                                pushList.addAll(mpushList);
                                adapter.setData(pushList);
                            }else {
                                pushList.addAll(mpushList);
                                adapter.setData(pushList);
                            }
                        }else {
                            // An empty later page changes nothing, so the rows already shown stay
                            // visible. Only an empty first page swaps in rl.
                            if (page == 1) {
                                rc.setVisibility(View.GONE);
                                rl.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The two states are checked separately and each is ended with its own call; when the layout
     * is in neither state, nothing happens.
     */
    private void finishSmart(){
        if(refreshLayout!= null && refreshLayout.getState()== RefreshState.Refreshing){
            refreshLayout.finishRefresh();
        }
        if(refreshLayout!= null && refreshLayout.getState()== RefreshState.Loading){
            refreshLayout.finishLoadMore();
        }
    }
}
