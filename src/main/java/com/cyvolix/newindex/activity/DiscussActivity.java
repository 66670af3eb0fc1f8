/*
 * Lists a course's discussion comments in pages of 15, with pull-to-refresh and load-more, and
 * lets logged-in users post a new comment. getData fetches a page through a lazily created
 * DiscussAllMode and either replaces pushList (page 1) or appends to it; pushList is the list the
 * adapter displays. Posting goes through AddCouseCommentMode. On success it sends an EventBus
 * reloadDiscuss event, which brings the list back to page 1. The refresh, load-more, event and
 * click callbacks share the page and mZanPosition fields. mZanPosition holds the row last reported
 * as liked, so that opening its detail shows the count raised by one.
 */
package com.cyvolix.newindex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolix.R;
import com.cyvolix.UniteTools.LogUtil;
import com.cyvolix.activity.LoginAsDialogActivity;
import com.cyvolix.model.XModel;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.newindex.adapter.DiscussAllAdapter;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.bean.DefaultResponseBean;
import com.cyvolix.newindex.bean.DiscussCommonBean;
import com.cyvolix.newindex.bean.DiscussResponseBean;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.dialog.fa_discuss_diglog;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.AddCouseCommentMode;
import com.cyvolix.newindex.mode.DiscussAllMode;
import com.cyvolix.newindex.until.RecycleviewParamUntil;
import com.cyvolix.until.LocationUntil;
import com.cyvolix.until.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiscussActivity extends BaseActivity {
    /**
     * Course whose comments are listed and to which new comments are posted. It is read from the
     * "courseId" extra and is 0 when that extra is absent, since Bundle.getInt defaults to 0.
     */
    private int courseId;
    @BindView(R.id.revview)
    RecyclerView revview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based number of the last page requested. Load-more raises it before the request, and
     * getData lowers it back if that request fails, so it tracks how far the list has loaded.
     */
    private int page = 1;
    private DiscussAllAdapter commentAdapter;
    /**
     * Backing list handed to the adapter at construction and changed in place. Every position
     * delivered by the adapter's callbacks indexes into it.
     */
    private List<DiscussResponseBean.DataBean.CourseCommentsBean> pushList = new ArrayList<>();
    @BindView(R.id.toolbar_right_icon)
    TextView toolbarRightIcon;
    private DiscussAllMode discussAllMode;
    /**
     * Row index the adapter last reported through its dialog listener, or -1 for none. It is
     * cleared on refresh, on reload and once a detail open consumes it, because positions change
     * when the list is rebuilt.
     */
    private int mZanPosition = -1;//记录当前点击赞
    /**
     * Lets only the first getData call show the progress dialog. Later calls skip showing it,
     * though every callback still dismisses it.
     */
    private Boolean isFirstShowDialog=true;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    public void bindLayout() {
        setContentView(R.layout.discuss_activty);
    }

    @Override
    public void initView() {
        tvTitle.setText("全部讨论");
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page-1 replacement will reassign row positions, so the remembered liked row
                // is dropped first.
                mZanPosition = -1;
                page = 1;
                getData(page, 15);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request. If the request fails, getData's callback steps it
                // back, for example 2 to 3 and back to 2, so the next pull asks for page 3 again.
                page++;
                getData(page, 15);
            }
        });
        RecycleviewParamUntil.setLLRecycleviewParam(activityContext, revview);
        commentAdapter = new DiscussAllAdapter(R.layout.discuss_activty_item, pushList);
        revview.setAdapter(commentAdapter);
    }

    @Override
    public void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user to the login screen only when a user-login object exists and
                // reports not logged in. When mUserLogin is null, the compose dialog opens
                // instead. The same check guards both child-click actions below.
                if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                    Intent intent = new Intent(DiscussActivity.this, LoginAsDialogActivity.class);
                    startActivity(intent);
                } else {
                    fa_discuss_diglog mfa_discuss_diglog = new fa_discuss_diglog();
                    mfa_discuss_diglog.show(getSupportFragmentManager(), "mfa_discuss_diglog");
                    mfa_discuss_diglog.setOnDialogListener(new fa_discuss_diglog.OnDialogListener() {
                        @Override
                        public void onDialogClick(String content) {
                            //发表讨论
                            String dingwei = LocationUntil.getDingwei();
                            // The list is not edited here. On status 0 the toast shows the server
                            // message, and the posted reloadDiscuss event leads onEventComing to
                            // refetch page 1. A non-bean result or a nonzero status does nothing
                            // and shows no message.
                            new AddCouseCommentMode(activityContext).addComment(courseId, 0, content, dingwei, new XModel.XModelListener() {
                                @Override
                                public void onFinish(Object obj) {
                                    if (obj != null && obj instanceof DefaultResponseBean) {
                                        DefaultResponseBean mDefaultResponseBean = (DefaultResponseBean) obj;
                                        if (mDefaultResponseBean.getStatus() == 0) {
                                            ToastUtil.show(mDefaultResponseBean.getMsg());
                                            //发表成功重新加载数据
                                            EventBus.getDefault().post(new EventCenter<String>(EventConstants.reloadDiscuss));
                                        }
                                    }
                                }
                            });
                        }
                    });
                    //保存回调，只记录日志
                    mfa_discuss_diglog.setOnDialogListener(new fa_discuss_diglog.OnDialogSaveListener() {
                        @Override
                        public void onDialogClick(String content) {
                                LogUtil.e("discussActivity_"+content);
                        }
                    });
                }
            }
        });
    }

    /**
     * Initial load of page 1 with 15 rows, the same page size that refresh, load-more and reload
     * use.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getData(page, 15);
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        courseId = extras.getInt("courseId");
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onEventComing(EventCenter eventCenter) {
        // Reload triggered by the post-success event sent from the dialog callback above. It resets
        // page to 1 so the list is replaced.
        if (eventCenter.getEventCode() == EventConstants.reloadDiscuss) {
            page = 1;
            getData(page, 15);
            mZanPosition = -1;//重置
        }
    }

    @Override
    public boolean setStatusColor() {
        return false;
    }

    /**
     * The parameter page shadows the field. That is why the callback uses
     * DiscussActivity.this.page to compare the page it requested with the latest requested page
     * before rolling back.
     */
    private void getData(int page, int pagezise) {
        if (isFirstShowDialog){
            isFirstShowDialog=false;
            mProgressDialog.show();
        }
        // Created on the first call and reused for every later page request.
        if (discussAllMode == null) {
            discussAllMode = new DiscussAllMode(activityContext);
        }
        discussAllMode.getCommentList(courseId, page, pagezise, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                // Runs on every result, success or failure, so the refresh or load-more indicator
                // is stopped as soon as a result arrives.
                finishSmart();
                mProgressDialog.dismiss();
                // Rolls back a failed load-more. Example: page 3 was requested, the field is still
                // 3, and the result is null, not a DiscussResponseBean, or has a nonzero status;
                // the field returns to 2. Page 1 is never rolled back, and a callback whose page
                // no longer matches the field leaves the field alone.
                if (page > 1 && DiscussActivity.this.page == page
                        && !(obj instanceof DiscussResponseBean && ((DiscussResponseBean) obj).getStatus() == 0)) {
                    DiscussActivity.this.page = page - 1;
                }
                if (obj != null && obj instanceof DiscussResponseBean) {
                    DiscussResponseBean mDiscussResponseBean = (DiscussResponseBean) obj;
                    if (mDiscussResponseBean.getStatus() == 0) {
                        List<DiscussResponseBean.DataBean.CourseCommentsBean> courseComments = mDiscussResponseBean.getData().getCourseComments();
                        // Page 1, whether from the first load, pull-to-refresh or reload, replaces
                        // the whole list. Later pages are appended after the rows already shown.
                        if (page == 1) {
                            pushList.clear();
                            pushList.addAll(courseComments);
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            pushList.addAll(courseComments);
                            commentAdapter.notifyDataSetChanged();
                        }
                        //点击条目进入详情，点过赞的行让个数加一
                        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The detail payload is built field by field from the clicked row
                                // and is the only thing the detail screen receives about it.
                                DiscussCommonBean mDiscussCommonBean = new DiscussCommonBean();
                                mDiscussCommonBean.setCommentId(pushList.get(position).getCommentId());
                                mDiscussCommonBean.setContent(pushList.get(position).getContent());
                                mDiscussCommonBean.setCourseId(pushList.get(position).getCourseId());
                                mDiscussCommonBean.setCreatedTime(pushList.get(position).getCreatedTime());
                                // If the opened row is the one last reported as liked, its local
                                // hitNum is raised by one before copying. For example, 4 becomes
                                // 5, and the detail screen gets 5. mZanPosition is then cleared
                                // so the raise applies once.
                                if (mZanPosition == position) {//如果当前点击行和以前记录行相同
                                    pushList.get(position).setHitNum(pushList.get(position).getHitNum() + 1);
                                    mZanPosition = -1;
                                    mDiscussCommonBean.setHitNum(pushList.get(position).getHitNum());
                                } else {
                                    mDiscussCommonBean.setHitNum(pushList.get(position).getHitNum());
                                }
                                mDiscussCommonBean.setLessonId(pushList.get(position).getLessonId());
                                mDiscussCommonBean.setLocation(pushList.get(position).getLocation());
                                mDiscussCommonBean.setPostNum(pushList.get(position).getPostNum());
                                mDiscussCommonBean.setTitle(pushList.get(position).getTitle());
                                mDiscussCommonBean.setType(pushList.get(position).getType());
                                mDiscussCommonBean.setUserId(pushList.get(position).getUserId());
                                mDiscussCommonBean.setUserName(pushList.get(position).getUserName());
                                // The detail screen gets the DiscussCommonBean built above through
                                // the "DiscussCommonBean" extra, not the list row itself.
                                Intent mIntent = new Intent(activityContext, DiscussDetailActivity.class);
                                mIntent.putExtra("DiscussCommonBean", mDiscussCommonBean);
                                startActivity(mIntent);
                            }
                        });
                        //点赞评论监听
                        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // Both child views open the same detail screen with the same
                                // fields and the same one-time like adjustment. The reply view
                                // differs only by adding the "jianpan" extra set to "1".
                                switch (view.getId()) {
                                    case R.id.tv_discusscount:
                                        if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                                            Intent intent = new Intent(DiscussActivity.this, LoginAsDialogActivity.class);
                                            startActivity(intent);
                                        } else {
                                            DiscussCommonBean mDiscussCommonBean = new DiscussCommonBean();
                                            mDiscussCommonBean.setCommentId(pushList.get(position).getCommentId());
                                            mDiscussCommonBean.setContent(pushList.get(position).getContent());
                                            mDiscussCommonBean.setCourseId(pushList.get(position).getCourseId());
                                            mDiscussCommonBean.setCreatedTime(pushList.get(position).getCreatedTime());
                                            // This is the same one-time raise as in the item
                                            // click. Whichever of the three paths opens the liked
                                            // row first consumes mZanPosition, and the other paths
                                            // then copy the already raised hitNum.
                                            if (mZanPosition == position) {//如果当前点击行和以前记录行相同
                                                pushList.get(position).setHitNum(pushList.get(position).getHitNum() + 1);
                                                mZanPosition = -1;
                                                mDiscussCommonBean.setHitNum(pushList.get(position).getHitNum());
                                            } else {
                                                mDiscussCommonBean.setHitNum(pushList.get(position).getHitNum());
                                            }
                                            mDiscussCommonBean.setLessonId(pushList.get(position).getLessonId());
                                            mDiscussCommonBean.setLocation(pushList.get(position).getLocation());
                                            mDiscussCommonBean.setPostNum(pushList.get(position).getPostNum());
                                            mDiscussCommonBean.setTitle(pushList.get(position).getTitle());
                                            mDiscussCommonBean.setType(pushList.get(position).getType());
                                            mDiscussCommonBean.setUserId(pushList.get(position).getUserId());
                                            mDiscussCommonBean.setUserName(pushList.get(position).getUserName());
                                            Intent mIntent = new Intent(activityContext, DiscussDetailActivity.class);
                                            mIntent.putExtra("DiscussCommonBean", mDiscussCommonBean);
                                            startActivity(mIntent);
                                        }
                                        break;
                                    case R.id.tv_huifu:

                                        if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                                            Intent intent = new Intent(DiscussActivity.this, LoginAsDialogActivity.class);
                                            startActivity(intent);
                                        } else {
                                            DiscussCommonBean mDiscussCommonBean = new DiscussCommonBean();
                                            mDiscussCommonBean.setCommentId(pushList.get(position).getCommentId());
                                            mDiscussCommonBean.setContent(pushList.get(position).getContent());
                                            mDiscussCommonBean.setCourseId(pushList.get(position).getCourseId());
                                            mDiscussCommonBean.setCreatedTime(pushList.get(position).getCreatedTime());
                                            // The raise here also changes the stored row. A later
                                            // open of the same row by any path shows the raised
                                            // value, but does not raise it again.
                                            if (mZanPosition == position) {//如果当前点击行和以前记录行相同
                                                pushList.get(position).setHitNum(pushList.get(position).getHitNum() + 1);
                                                mZanPosition = -1;
                                                mDiscussCommonBean.setHitNum(pushList.get(position).getHitNum());
                                            } else {
                                                mDiscussCommonBean.setHitNum(pushList.get(position).getHitNum());
                                            }
                                            mDiscussCommonBean.setLessonId(pushList.get(position).getLessonId());
                                            mDiscussCommonBean.setLocation(pushList.get(position).getLocation());
                                            mDiscussCommonBean.setPostNum(pushList.get(position).getPostNum());
                                            mDiscussCommonBean.setTitle(pushList.get(position).getTitle());
                                            mDiscussCommonBean.setType(pushList.get(position).getType());
                                            mDiscussCommonBean.setUserId(pushList.get(position).getUserId());
                                            mDiscussCommonBean.setUserName(pushList.get(position).getUserName());
                                            Intent mIntent = new Intent(activityContext, DiscussDetailActivity.class);
                                            mIntent.putExtra("DiscussCommonBean", mDiscussCommonBean);
                                            mIntent.putExtra("jianpan","1");
                                            startActivity(mIntent);
                                        }
                                        //点击跳转到详情进行回复
                                        break;
                                }
                            }
                        });
                        //点赞监听
                        commentAdapter.setOnDialogListener(new DiscussAllAdapter.OnDialogListener() {
                            @Override
                            public void onDialogClick(int ZanPosition) {
                                // Only records the position. The displayed count is not changed
                                // here; the raise happens when that row's detail is next opened.
                                mZanPosition = ZanPosition;
                            }
                        });
                    }
                }
            }
        });
    }
    //刷新
    private void finishSmart() {
        // Each finish call is made only for the state actually in progress, so a result ends
        // whichever of refresh or load-more is running and leaves the other untouched.
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }
}
