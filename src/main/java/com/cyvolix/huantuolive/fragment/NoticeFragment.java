/*
 * Shows a live session's overview panel: title, time range, teacher nickname, notice text, live
 * member count and elapsed live time. The data bean comes from the hosting LiveNativeActivity at
 * attach time. onCreateView binds the views, registers with EventBus and fills the panel through
 * setText. setText also hooks callbacks onto the HtSdk singleton: member-count updates go straight
 * into tvNum, and the launch callback reads the initial live status to either start a one-second
 * Timer that ticks the elapsed time or cancel it and zero the display. onDestroy undoes the
 * EventBus registration, the view binding and the timer.
 */
package com.cyvolix.huantuolive.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvolix.R;
import com.cyvolix.huantuolive.activity.LiveNativeActivity;
import com.cyvolix.huantuolive.entity.ZongLanBean;
import com.cyvolix.huantuolive.interfaces.IDispatchNotice;
import com.cyvolix.until.TimeTools;
import com.cyvolix.until.TimeUtil;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.event.HtDispatchRoomMemberNumListener;
import com.zalrerex.sdk.event.LiveInListener;
import com.zalrerex.sdk.module.NoticeEntity;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeFragment extends Fragment implements IDispatchNotice{
    private String time, content;
    /**
     * ButterKnife fills these view fields in onCreateView, and unbind in onDestroy sets them back
     * to null; the timer's UI runnables check tvTime for null because of this.
     */
    @BindView(R.id.tv_time)
    TextView     tvTime;
    @BindView(R.id.tv_status)
    TextView     tv_status;
    @BindView(R.id.tv_teacher)
    TextView     tvTeacher;
    @BindView(R.id.tv_num)
    TextView     tvNum;
    @BindView(R.id.tv_title)
    TextView     tvTitle;
    @BindView(R.id.tv_title_time)
    TextView     tvTitleTime;
    @BindView(R.id.tv_zhibogonggao)
    TextView     tvZhibogonggao;

    private Unbinder unbinder;
    private ZongLanBean mZongLanBean;
    private HtSdk  mHtSdk;
    /**
     * Non-null only while the per-second elapsed-time task is scheduled; the "stop" status and
     * onDestroy cancel it and null it.
     */
    private Timer        timer = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a LiveNativeActivity or this cast throws ClassCastException; the bean
        // is read once here, before onCreateView uses it in setText.
        mZongLanBean = ((LiveNativeActivity)context).getData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = inflater.inflate(R.layout.live_zonglan, container, false);
        unbinder = ButterKnife.bind(this, layout);
        // onCreateView can run again for the same fragment instance, and EventBus throws if a
        // subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mHtSdk = HtSdk.getInstance();
        setText();
        return layout;
    }

    private void setText(){
        // With no bean, the whole panel stays at its layout defaults and no SDK callbacks are
        // installed, so the member count and timer never update.
        if(mZongLanBean!=null){
            tvTitle.setText(mZongLanBean.title);
            if(!TextUtils.isEmpty(mZongLanBean.starttime+"")&&!TextUtils.isEmpty(mZongLanBean.endtime+"")){
                // Any exception from parsing, or an end string with no space to split on, is
                // swallowed and leaves tvTitleTime unchanged. The end part keeps only the text
                // after the first space, so a start of "a b" and an end of "c d" display as "a
                // b-d".
                try {
                    String start = TimeTools.parseTimeMD_HM(String.valueOf(mZongLanBean.starttime));
                    String end = TimeTools.parseTimeMD_HM(String.valueOf(mZongLanBean.endtime)).split(" ")[1];
                    tvTitleTime.setText(start+"-"+end);
                }catch (Exception e){

                }

            }
            if(mZongLanBean.mAccessTokenBean!=null&&mZongLanBean.mAccessTokenBean.getTeacher()!=null){
                tvTeacher.setText(mZongLanBean.mAccessTokenBean.getTeacher().getNickname());
            }
            // replaceAll takes a regex, but "<p>" and "</p>" contain no special characters, so
            // every literal occurrence of both tags is removed once either one is found.
            if(mZongLanBean.notice.contains(prefix)||mZongLanBean.notice.contains(suffix)){
                String s = mZongLanBean.notice.replaceAll(prefix, "").replaceAll(suffix, "");
                tvZhibogonggao.setText(s);
            }else{
                tvZhibogonggao.setText(mZongLanBean.notice);
            }
            // The count arrives as an int and is shown as plain text, for example 37 becomes "37".
            mHtSdk.setHtDispatchRoomMemberNumListener(new HtDispatchRoomMemberNumListener() {
                @Override
                public void updateMemberTotal(int i) {
                    tvNum.setText(i+"");
                }
            });
            mHtSdk.setLiveListener(new LiveInListener() {
                @Override
                public void onLaunch() {
                    if (mHtSdk != null) {
                        // Only the status reported at launch drives the timer here; "wait" just
                        // logs, and any other value does nothing.
                        String status = mHtSdk.getInitLiveStatus();
                        if ("stop".equals(status)) {
                            Log.i("TAG", "直播已结束");
                            // Cancelling before zeroing the display stops an already running task
                            // from overwriting "00:00:00" on its next tick.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            tvTime.setText("00:00:00");
                            tvNum.setText("0");
                        } else if ("start".equals(status)) {
                            Log.i("TAG", "直播已开始");
                            // Each call creates and schedules a new Timer and assigns it to the
                            // timer field.
                            setTime();
                        } else if ("wait".equals(status)) {
                            Log.i("TAG", "直播未开始");
                        }
                    }
                }

                @Override
                public void onInitFail(String s) {

                }

                @Override
                public void onLiveStart() {

                }

                @Override
                public void onLiveStop() {

                }

                @Override
                public void memberKick() {

                }

                @Override
                public void memberForceout() {

                }
            });
        }
    }

    public void CountDown(final long millisUntilFinished) {

    }

    @Override
    public void getNotice(NoticeEntity noticeJson) {

    }
    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventEndTime(String falg) {
        if ("stop".equals(falg)) {

        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreateView and clears the ButterKnife view fields;
        // unbinder is only set once onCreateView has run.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // Cancelling stops further ticks, so no more runnables are posted after destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }
    /**
     * Instance field initializers run during construction, so these tags are already set when
     * setText runs even though they are declared further down.
     */
    private final String prefix = "<p>";
    private final String suffix = "</p>";

    // 直播时间
    private void setTime() {

        timer = new Timer();
        // The task starts immediately (delay 0) and repeats every 1000 ms on the Timer's own
        // background thread, which is why view updates are posted with runOnUiThread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {


                if (mZongLanBean != null) {
                    try {
                        // starttime must be in epoch seconds to match currentTime. For example, at
                        // now = 1,000,600 s and starttime = 1,000,000 s, zongtime is 600 seconds
                        // of elapsed live time.
                        long currentTime = System.currentTimeMillis() / 1000;
                        final long  zongtime  = currentTime - mZongLanBean.starttime;
                        // A start time that is now or still in the future shows "00:00:00" instead
                        // of passing a zero or negative duration to the formatter.
                        if(zongtime<=0){
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (tvTime != null) {
                                            tvTime.setText("00:00:00");
                                        }
                                    }
                                });
                            }
                            return;
                        }
                        // The elapsed seconds are passed to TimeUtil.displayHHMMSS as a decimal
                        // string, for example "600".
                        final String timess = TimeUtil.displayHHMMSS(zongtime+"");
                        // getActivity returns null once the fragment is detached, so that tick
                        // skips the UI update rather than failing.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (tvTime != null) {
                                        tvTime.setText(timess);
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, 0, 1000);
    }


}
