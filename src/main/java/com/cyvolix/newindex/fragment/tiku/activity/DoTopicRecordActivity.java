/*
 * Shows a pull-to-refresh list screen built from a SmartRefreshLayout and a RecyclerView. Pulling
 * down resets the page counter to 1 and pulling up advances it by one. Leaving the screen, by the
 * home icon or the back key, first posts a tikufragmentfrash EventCenter on the default EventBus
 * and then finishes, so subscribers elsewhere learn the screen closed. The remaining BaseActivity
 * hooks are filled in with empty bodies or false.
 */
package com.cyvolix.newindex.fragment.tiku.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.cyvolix.R;
import com.cyvolix.newindex.adapter.DoTopicRecordAdapter;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.bean.DiscussResponseBean;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DoTopicRecordActivity extends BaseActivity {

    @BindView(R.id.iv_home)
    ImageView iv_home;



    //上拉加载更多
    private int page = 1;




    private DoTopicRecordAdapter mDoTopicRecordAdapter;

    //问题Item
    private List<DiscussResponseBean.DataBean.CourseCommentsBean> pushList = new ArrayList<>();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;





    @Override
    public void bindLayout() {
        setContentView(R.layout.dotopicrecord_activity);
    }

    @Override
    public void initView() {

        // Both gestures are switched on so that both listeners registered below can fire.
        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setEnableLoadMore(true);//启用加载
        /**
         * 刷新
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // A refresh always restarts paging from the first page.
                page = 1;


            }
        });
        /**
         * 加载
         */
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // Each pull-up moves one page forward from wherever paging currently stands.
                page = page + 1;//上拉加载更多


            }
        });






        // The home icon does the same post-then-finish sequence as the back key in onKeyDown, so
        // both ways out send the same notification.
        iv_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCenter<String>(EventConstants.tikufragmentfrash));
                finish();
            }
        });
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
        // Returns false, so the base class is told this screen does not receive events; the posts
        // in this class go straight to EventBus.getDefault() and do not depend on this flag.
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
     * 结束刷新/加载
     */
    private void finishSmart() {
        // Each branch checks the current state, so only the animation actually running is ended;
        // the null checks cover the case where the bound view is not set.
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is handled here: it posts the event, finishes, and
        // returns true so the default back handling does not also run; any other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new EventCenter<String>(EventConstants.tikufragmentfrash));
            finish();
            return true;
        } else return super.onKeyDown(keyCode, event);
    }
}
