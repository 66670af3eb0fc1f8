/*
 * Binds each live-course entry of a home section into a card: title, teacher avatar and name, a
 * status label, and a day-relative time range. The status comes from whether the entry is playing
 * and how soon it starts. Tapping the card sends a logged-out user to NewLoginActivity. Otherwise
 * it requests an access token for the entry's live room through AccessTokenMode and, when an
 * AccessTokenBean comes back, opens LiveNativeActivity with the course details.
 */
package com.cyvolix.newindex.adapter.indexadapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cunoraz.gifview.library.GifView;
import com.cyvolix.R;
import com.cyvolix.activity.NewLoginActivity;
import com.cyvolix.app.MainApplication;
import com.cyvolix.huantuolive.activity.LiveNativeActivity;
import com.cyvolix.model.AccessTokenMode;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.AccessTokenBean;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.newindex.bean.IndexListBean;
import com.cyvolix.newindex.view.CircleImageView;
import com.cyvolix.until.TimeTools;
import com.cyvolix.until.glideuntil.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class liveAdapter extends BaseQuickAdapter<IndexListBean.DataBean.ListBeanX.ListBean, BaseViewHolder> {
    public liveAdapter(@LayoutRes int layoutResId, @Nullable List<IndexListBean.DataBean.ListBeanX.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final IndexListBean.DataBean.ListBeanX.ListBean item) {
        final IndexListBean.DataBean.ListBeanX.ListBean mitem = item;
        TextView title = helper.getView(R.id.tv_title);
        CircleImageView civ_my_icon = helper.getView(R.id.civ_my_icon);
        ImageView iv_live_end = helper.getView(R.id.iv_live_end);
        TextView tv_teacher_name = helper.getView(R.id.tv_teacher_name);
        GifView lineView = helper.getView(R.id.lineView);
        TextView time = helper.getView(R.id.time);
        TextView living = helper.getView(R.id.living);
        RelativeLayout cardview = helper.getView(R.id.cardview);
        title.setText(item.getName());
        GlideUtil.intoliveTeacher(MainApplication.getInstance(), item.getTeacherPic(), civ_my_icon);
        tv_teacher_name.setText(item.getTeacherName());
        // Playing entries show the animated GifView and the "live now" label in green, and hide
        // the ended image.
        if (item.isIsplaying()) { //直播
            lineView.setVisibility(View.VISIBLE);
            iv_live_end.setVisibility(View.GONE);
            living.setVisibility(View.VISIBLE);
            living.setText("直播中");
            living.setTextColor(Color.parseColor("#18B45F"));
        } else {//即将直播
            long t1 = System.currentTimeMillis();
            // Start time is in seconds, so it is scaled to milliseconds and compared with a 30
            // minute window; e.g. a start 20 minutes away gives 1,200,000 ≤ 1,800,000 and the
            // "starting soon" label, and a past start that is not playing has a negative gap and
            // gets it too.
            if (item.getStarttime() * 1000L - t1 <= 30 * 60 * 1000L) {
                lineView.setVisibility(View.GONE);
                living.setVisibility(View.VISIBLE);
                iv_live_end.setVisibility(View.VISIBLE);
                living.setText("即将直播");
                living.setTextColor(Color.parseColor("#F15A5B"));
            } else {
                // Starts more than 30 minutes away show no status at all.
                lineView.setVisibility(View.GONE);
                living.setVisibility(View.GONE);
                iv_live_end.setVisibility(View.GONE);
            }
        }
        String s1 = TimeTools.parseTimeMD_HM(String.valueOf(item.getStarttime()));
        // Keeps the second space-separated token of each formatted time, used as the two ends of
        // the displayed range.
        String s4 = s1.split(" ")[1];
        String s2 = TimeTools.parseTimeMD_HM(String.valueOf(item.getEndtime()));
        String s3 = s2.split(" ")[1];
        //今天 19:00-21:00
        String s = TimeTools.parseTimeDian(String.valueOf(item.getStarttime()));
        // The day label needs a Date, so the parseTimeDian text is parsed with this pattern; if it
        // does not match, the catch skips setting the time text, leaving whatever the recycled
        // view showed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //时间格式
        try {
            Date parse = sdf.parse(s);
            long dayString = TimeTools.getDayString(parse);
            // getDayString results -1, 0 and 1 become the yesterday, today and tomorrow labels;
            // any other result shows the start's month-day in front of the range.
            if (dayString == -1) {
                time.setText("昨天 " + s4 + "-" + s3);
            } else if (dayString == 0) {
                time.setText("今天 " + s4 + "-" + s3);
            } else if (dayString == 1) {
                time.setText("明天 " + s4 + "-" + s3);
            } else {
                SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
                String format = sdf2.format(parse);
                time.setText(format + " " + s4 + "-" + s3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a present user record that reports not logged in goes to the login screen;
                // a null mUserLogin takes the token path.
                if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    final AccessTokenMode mAccessTokenMode = new AccessTokenMode(mContext);
                    // The live room id is sent as a string; the live screen opens only from this
                    // callback, and only if the result is an AccessTokenBean.
                    mAccessTokenMode.getAccessToken("" + mitem.getLiveroom(), "", new XModel.XModelListener() {
                        @Override
                        public void onFinish(Object obj) {
                            try {
                                if (obj != null && obj instanceof AccessTokenBean) {
                                    AccessTokenBean mAccessTokenBean = (AccessTokenBean) obj;
                                    Intent intent = new Intent(mContext, LiveNativeActivity.class);
                                    intent.putExtra("token", mAccessTokenBean.getToken());
                                    intent.putExtra("notice", mitem.getDescr());
                                    intent.putExtra("starttime", Long.valueOf(mitem.getStarttime()));
                                    intent.putExtra("endtime", Long.valueOf(mitem.getEndtime()));
                                    intent.putExtra("title", mitem.getName());
                                    intent.putExtra("AccessTokenBean", mAccessTokenBean);
                                    intent.putExtra("free", mitem.getFree());
                                    intent.putExtra("courseId", mitem.getCourseId());
                                    // goodsId is parsed as an int; a non-numeric value throws
                                    // inside the try, the catch logs it, and the live screen is
                                    // not opened.
                                    intent.putExtra("goodsId", Integer.parseInt(mitem.getGoodsId()));
                                    mContext.startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }
        });
    }
}
