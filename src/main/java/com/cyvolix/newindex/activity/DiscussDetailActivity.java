/*
 * Shows one discussion comment in detail: the author name, the location and time, the text and the
 * like count, with the list of replies to that comment below it. The comment arrives as a
 * serialized DiscussCommonBean in the launch extras. initView fills the header from it and wires
 * the reply entry points, setListener wires the like button, and initData loads the reply list. A
 * successful reply or like posts a reloadDiscuss event on EventBus, and a successful reply also
 * reloads the list through getReplayList, which rebuilds the adapter. A reply can go to the
 * comment itself or, after a long press on a reply, to that reply's author.
 */
package com.cyvolix.newindex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolix.R;
import com.cyvolix.activity.LoginAsDialogActivity;
import com.cyvolix.model.XModel;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.newindex.adapter.DiscussDetailItemAdapter;
import com.cyvolix.newindex.base.BaseActivity;
import com.cyvolix.newindex.bean.DefaultResponseBean;
import com.cyvolix.newindex.bean.DiscussCommonBean;
import com.cyvolix.newindex.bean.ReplayListReponseBean;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.dialog.at_fa_discuss_diglog;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.DisCussZanMode;
import com.cyvolix.newindex.mode.DiscussReplayMode;
import com.cyvolix.newindex.mode.GetReplaylistMode;
import com.cyvolix.newindex.until.RecycleviewParamUntil;
import com.cyvolix.newindex.view.CircleImageView;
import com.cyvolix.until.LocationUntil;
import com.cyvolix.until.PhoneUtil;
import com.cyvolix.until.TimeTools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class DiscussDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic)
    CircleImageView ivPic;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_local_time)
    TextView tvLocalTime;
    @BindView(R.id.tv_discusscontent)
    TextView tvContent;
    @BindView(R.id.tv_huifu)
    TextView tvHuifu;
    @BindView(R.id.iv_staticzan)
    ImageView iv_staticzan;
    @BindView(R.id.gif_one)
    GifImageView gif_one;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_allhuifu)
    TextView tvAllhuifu;
    @BindView(R.id.item_rv)
    RecyclerView itemRv;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    /**
     * Launch extra "jianpan"; when it equals "1", ignoring case, initView opens the reply dialog
     * at once instead of waiting for a tap.
     */
    private String jianpan=null;
    //首次加载回复列表时显示进度框
    private Boolean	    isFirstShowDialog=true;

    /**
     * The comment being shown, read from the extras. When the extra is absent it is null: the
     * header stays empty, no reply is sent and no list is loaded.
     */
    private DiscussCommonBean mDiscussCommonBean;
    /**
     * Created on the first list load and reused for every later reload.
     */
    private GetReplaylistMode getReplaylistMode;
    /**
     * Replies currently shown. Each successful load replaces the whole list, and the long-press
     * handler reads it to find the tapped reply by position.
     */
    private List<ReplayListReponseBean.DataBean.ReplyCommentsBean> replyComments=new ArrayList<>();

    @Override
    public void bindLayout() {
        setContentView(R.layout.discuss_activty_detail);

    }

    /**
     * Fills the header from mDiscussCommonBean and jianpan, so getBundleExtras must have stored
     * them before this runs.
     */
    @Override
    public void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        tvTitle.setText("讨论详情");
        if (mDiscussCommonBean!=null) {
            // A name that looks like a mobile number is masked: the regex keeps the first three
            // and last four digits of an eleven-digit run, so 12345678901 becomes 123****8901.
            if (PhoneUtil.isMobileNO(mDiscussCommonBean.getUserName())) {
                tvNickName.setText(mDiscussCommonBean.getUserName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            } else {
                tvNickName.setText(mDiscussCommonBean.getUserName());
            }
            // The creation time is turned into a string before formatting. When a location is
            // present it goes in front, joined by " . ".
            String	mTIME= TimeTools.parseTimeMonthDay(mDiscussCommonBean.getCreatedTime()+"");
            if (TextUtils.isEmpty(mDiscussCommonBean.getLocation())) {
                tvLocalTime.setText(mTIME);
            }else{
                tvLocalTime.setText(mDiscussCommonBean.getLocation()+" . "+mTIME);
            }
            tvContent.setText(mDiscussCommonBean.getContent());
            tvZan.setText(mDiscussCommonBean.getHitNum()+"");
        }

        // Opens the dialog straight away, with the same reply flow as the tvHuifu tap below but
        // without its login check.
        if (jianpan!=null&&jianpan.equalsIgnoreCase("1")){
            // The dialog gets the author's name (empty when there is no comment) and type 0. A
            // reply sent from here goes to the comment itself, with reply-to user 0 and an empty
            // name.
            at_fa_discuss_diglog mat_fa_discuss_diglog=new at_fa_discuss_diglog(mDiscussCommonBean!=null?mDiscussCommonBean.getUserName():"",0);
            mat_fa_discuss_diglog.show(getSupportFragmentManager(),"at_fa_discuss_diglog");
            mat_fa_discuss_diglog.setOnDialogListener(new at_fa_discuss_diglog.OnDialogListener() {
                @Override
                public void onDialogClick(String content, int type) {
                    if (mDiscussCommonBean!=null){
                        // Current location string, sent along with the reply.
                        String dingwei= LocationUntil.getDingwei();
                        new DiscussReplayMode(activityContext).replyComment(mDiscussCommonBean.getCourseId(),mDiscussCommonBean.getLessonId(),
                                mDiscussCommonBean.getCommentId(),content,0,"",dingwei, new XModel.XModelListener() {
                            @Override
                            public void onFinish(Object obj) {
                                if (obj != null && obj instanceof DefaultResponseBean){
                                    DefaultResponseBean mDefaultResponseBean=(DefaultResponseBean)obj;
                                    // Status 0 means success. Any other status, a result that is
                                    // not a DefaultResponseBean, or null leaves the screen
                                    // unchanged.
                                    if (mDefaultResponseBean.getStatus()==0){
                                        //发送事件刷新回复条数
                                        EventBus.getDefault().post(new EventCenter<>(EventConstants.reloadDiscuss));
                                        getReplayList();
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
        tvHuifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redirects to login only when a login record exists and reports not logged in. If
                // mUserLogin is null, the dialog opens as though the user were logged in.
                if (LoginManager.getInstance().mUserLogin != null&&!LoginManager.getInstance().mUserLogin.isLogined()){
                    //没登录强行登录
                    Intent	intent=new Intent(DiscussDetailActivity.this, LoginAsDialogActivity.class);
                    startActivity(intent);
                }else{
                    at_fa_discuss_diglog mat_fa_discuss_diglog=new at_fa_discuss_diglog(mDiscussCommonBean!=null?mDiscussCommonBean.getUserName():"",0);
                    mat_fa_discuss_diglog.show(getSupportFragmentManager(),"at_fa_discuss_diglog");
                    mat_fa_discuss_diglog.setOnDialogListener(new at_fa_discuss_diglog.OnDialogListener() {
                        @Override
                        public void onDialogClick(String content, int type) {
                            if (mDiscussCommonBean!=null){
                                String dingwei= LocationUntil.getDingwei();
                                new DiscussReplayMode(activityContext).replyComment(mDiscussCommonBean.getCourseId(),mDiscussCommonBean.getLessonId(),
                                        mDiscussCommonBean.getCommentId(),content,0,"",dingwei, new XModel.XModelListener() {
                                    @Override
                                    public void onFinish(Object obj) {
                                        if (obj != null && obj instanceof DefaultResponseBean){
                                            DefaultResponseBean mDefaultResponseBean=(DefaultResponseBean)obj;
                                            if (mDefaultResponseBean.getStatus()==0){
                                                //发送事件刷新回复条数
                                                EventBus.getDefault().post(new EventCenter<>(EventConstants.reloadDiscuss));
                                                getReplayList();
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Like button: the count and the icon change at once, before the server answers.
     */
    @Override
    public void setListener() {
        iv_staticzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDiscussCommonBean==null) {
                    return;
                }
                // Shows the bean's count plus one without changing the bean. Hiding the static
                // icon next also removes the only view that starts this handler, so a second like
                // can't be sent from this screen.
                tvZan.setText((mDiscussCommonBean.getHitNum()+1)+"");
                tvZan.setTextColor( Color.parseColor("#18B45F"));
                iv_staticzan.setVisibility(View.GONE);
                gif_one.setVisibility(View.VISIBLE);
                // Casts the GifImageView's drawable to GifDrawable; a loop count of 1 plays the
                // animation once.
                GifDrawable mGifFromResource= (GifDrawable) gif_one.getDrawable();
                mGifFromResource.setLoopCount(1);
                new DisCussZanMode(activityContext).likeComment(mDiscussCommonBean.getCommentId(), new XModel.XModelListener() {
                    @Override
                    public void onFinish(Object obj) {
                        if (obj!=null && obj instanceof DefaultResponseBean) {
                            DefaultResponseBean mDefaultResponseBean = (DefaultResponseBean) obj;
                            if (mDefaultResponseBean.getStatus() == 0) {
                                // On status 0 the view state set above is applied again, and a
                                // reloadDiscuss event is posted so other screens reload their like
                                // counts. Any other outcome leaves the screen as it is.
                                iv_staticzan.setVisibility(View.GONE);
                                gif_one.setVisibility(View.VISIBLE);
                                GifDrawable mGifFromResource= (GifDrawable) gif_one.getDrawable();
                                mGifFromResource.setLoopCount(1);
                                //发送事件刷新赞数
                                EventBus.getDefault().post(new EventCenter<>(EventConstants.reloadDiscuss));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the reply list once the screen is set up; later loads follow only a successful reply.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getReplayList();
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        mDiscussCommonBean=(DiscussCommonBean)extras.getSerializable("DiscussCommonBean");
        jianpan=extras.getString("jianpan");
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
     * Requests the replies of the shown comment, page 1 with up to 1000 entries, and redraws the
     * list. isFirstShowDialog lets the progress dialog appear only on the first call, but the
     * dialog is dismissed on every result, failures included.
     */
    private void getReplayList() {
        if(mDiscussCommonBean!=null){
            if (isFirstShowDialog) {
                isFirstShowDialog = false;
                mProgressDialog.show();
            }
            if (getReplaylistMode == null) {
                getReplaylistMode = new GetReplaylistMode(activityContext);
            }
            getReplaylistMode.getReplyCommentList(mDiscussCommonBean.getCommentId(), 1,1000,new XModel.XModelListener() {
                @Override
                public void onFinish(Object obj) {
                    // Dismissed before the result is checked, so a failed or null response does
                    // not leave the dialog on screen.
                    mProgressDialog.dismiss();
                    if (obj != null && obj instanceof ReplayListReponseBean) {
                        ReplayListReponseBean mReplayListReponseBean = (ReplayListReponseBean) obj;
                        if (mReplayListReponseBean.getStatus() == 0) {
                            replyComments = mReplayListReponseBean.getData().getReplyComments();
                            // The header count comes from the page's totalItem, not from the size
                            // of the list received; a total of 12 shows "全部回复(12条)".
                            tvAllhuifu.setText("全部回复("+mReplayListReponseBean.getPage().getTotalItem()+"条)");
                            // An empty list hides the RecyclerView and shows the rl_empty
                            // placeholder instead.
                            if (replyComments.size()==0){
                                rl_empty.setVisibility(View.VISIBLE);
                                itemRv.setVisibility(View.GONE);
                            }else{
                                rl_empty.setVisibility(View.GONE);
                                itemRv.setVisibility(View.VISIBLE);
                                // Every successful load sets the layout params again and installs
                                // a new adapter over the new list instead of updating the old one.
                                RecycleviewParamUntil.setLLRecycleviewParam(activityContext, itemRv);
                                DiscussDetailItemAdapter replyAdapter=new DiscussDetailItemAdapter(R.layout.discuss_activty_detail_item,replyComments);
                                itemRv.setAdapter(replyAdapter);
                                replyAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
                                    @Override
                                    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Same login rule as the tvHuifu tap.
                                        if (LoginManager.getInstance().mUserLogin != null&&!LoginManager.getInstance().mUserLogin.isLogined()){
                                            //没登录强行登录
                                            Intent	intent=new Intent(DiscussDetailActivity.this, LoginAsDialogActivity.class);
                                            startActivity(intent);
                                        }else{
                                            // Read from the field, which holds the latest loaded
                                            // list, so the position matches the adapter built from
                                            // it.
                                            ReplayListReponseBean.DataBean.ReplyCommentsBean replyCommentsBean=replyComments.get(position);
                                            if (mDiscussCommonBean!=null) {
                                                // Opened with the reply's author and type 1; the
                                                // type the dialog hands back chooses the target
                                                // below.
                                                at_fa_discuss_diglog mat_fa_discuss_diglog = new at_fa_discuss_diglog(replyCommentsBean.getUserName(), 1);
                                                mat_fa_discuss_diglog.show(getSupportFragmentManager(), "at_fa_discuss_diglog");
                                                mat_fa_discuss_diglog.setOnDialogListener(new at_fa_discuss_diglog.OnDialogListener() {
                                                    @Override
                                                    public void onDialogClick(String content, int type) {
                                                        String dingwei= LocationUntil.getDingwei();
                                                        // Type 0 replies to the comment itself, with user 0
                                                        // and an empty name. Any other type names the
                                                        // reply's author by userId and userName, still under
                                                        // the same comment.
                                                        if (type==0) {
                                                            new DiscussReplayMode(activityContext).replyComment(mDiscussCommonBean.getCourseId(), mDiscussCommonBean.getLessonId(),
                                                                    mDiscussCommonBean.getCommentId(), content, 0, "",dingwei, new XModel.XModelListener() {
                                                                @Override
                                                                public void onFinish(Object obj) {
                                                                    if (obj != null && obj instanceof DefaultResponseBean) {
                                                                        DefaultResponseBean mDefaultResponseBean = (DefaultResponseBean) obj;
                                                                        if (mDefaultResponseBean.getStatus() == 0) {
                                                                            //发送事件刷新回复条数
                                                                            EventBus.getDefault().post(new EventCenter<>(EventConstants.reloadDiscuss));
                                                                            getReplayList();
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                        }else{
                                                            new DiscussReplayMode(activityContext).replyComment(mDiscussCommonBean.getCourseId(), mDiscussCommonBean.getLessonId(),
                                                                    mDiscussCommonBean.getCommentId(), content, replyCommentsBean.getUserId(), replyCommentsBean.getUserName(),dingwei, new XModel.XModelListener() {
                                                                @Override
                                                                public void onFinish(Object obj) {
                                                                    if (obj != null && obj instanceof DefaultResponseBean) {
                                                                        DefaultResponseBean mDefaultResponseBean = (DefaultResponseBean) obj;
                                                                        if (mDefaultResponseBean.getStatus() == 0) {
                                                                            //发送事件刷新回复条数
                                                                            EventBus.getDefault().post(new EventCenter<>(EventConstants.reloadDiscuss));
                                                                            getReplayList();
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                        // Returns true in every branch, so the long press is
                                        // always consumed.
                                        return true;
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
    }
}
