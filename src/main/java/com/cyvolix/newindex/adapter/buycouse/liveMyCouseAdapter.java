/*
 * Binds each live session in a group to a card with title, teacher photo and name, a status badge
 * and a day-plus-time range label. The badge depends on whether the session is playing and how far
 * its start time is from now, and the label is built from the start and end timestamps through
 * TimeTools. Tapping the card first fetches an access token for the session's live room, and only
 * when a token bean comes back starts LiveNativeActivity with the token and session details.
 */
package com.cyvolix.newindex.adapter.buycouse;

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
import com.cyvolix.app.MainApplication;
import com.cyvolix.huantuolive.activity.LiveNativeActivity;
import com.cyvolix.model.AccessTokenMode;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.AccessTokenBean;
import com.cyvolix.newindex.bean.NewMyCouseBean;
import com.cyvolix.newindex.view.CircleImageView;
import com.cyvolix.until.TimeTools;
import com.cyvolix.until.glideuntil.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class liveMyCouseAdapter extends BaseQuickAdapter<NewMyCouseBean.DataBean.ListBeanX.ListBean, BaseViewHolder> {


    public liveMyCouseAdapter(@LayoutRes int layoutResId, @Nullable List<NewMyCouseBean.DataBean.ListBeanX.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewMyCouseBean.DataBean.ListBeanX.ListBean item) {

        final NewMyCouseBean.DataBean.ListBeanX.ListBean mitem=item;
        TextView title = (TextView) helper.getView(R.id.tv_title);
        CircleImageView civ_my_icon = (CircleImageView) helper.getView(R.id.civ_my_icon);
        ImageView iv_live_end = (ImageView) helper.getView(R.id.iv_live_end);
        TextView tv_teacher_name = (TextView) helper.getView(R.id.tv_teacher_name);
        GifView lineView = (GifView) helper.getView(R.id.lineView);
        TextView time = (TextView) helper.getView(R.id.time);
        TextView living = (TextView) helper.getView(R.id.living);
        RelativeLayout cardview=helper.getView(R.id.cardview);

        title.setText(item.getName());


        // The teacher photo is loaded with the application instance rather than the adapter's
        // context.
        GlideUtil.intoliveTeacher(MainApplication.getInstance(), item.getTeacherPic(), civ_my_icon);

        tv_teacher_name.setText(item.getTeacherName());
        // Every branch sets the visibility of all three status views, since recycled holders keep
        // whatever the last binding set.
        if (item.isIsplaying()) {
            lineView.setVisibility(View.VISIBLE);
            iv_live_end.setVisibility(View.GONE);
            living.setVisibility(View.VISIBLE);
            living.setText("直播中");

            living.setTextColor(Color.parseColor("#18B45F"));
        } else {
            // Start time is multiplied by 1000, so it is taken as seconds against the millisecond
            // clock: a start 20 minutes away gives 1,200,000 ms, inside the 1,800,000 ms window,
            // while one an hour away gives 3,600,000 and hides the badge.
            long t1 = System.currentTimeMillis();
            // starts within the next 30 minutes (or already past its start)
            if (item.getStarttime() * 1000 - t1 <= 1000 * 60 * 30) {
                lineView.setVisibility(View.GONE);
                iv_live_end.setVisibility(View.VISIBLE);
                living.setVisibility(View.VISIBLE);
                living.setText("即将直播");
                living.setTextColor(Color.parseColor("#F15A5B"));
            } else {
                lineView.setVisibility(View.GONE);
                iv_live_end.setVisibility(View.GONE);
                living.setVisibility(View.GONE);
            }
        }

        String s1 = TimeTools.parseTimeMD_HM(String.valueOf(item.getStarttime()));
        // Index 1 expects the formatted time to contain a space with the time part after it; this
        // split runs outside the try block, so a string without a space throws here.
        String s4 = s1.split(" ")[1];
        String s2 = TimeTools.parseTimeMD_HM(String.valueOf(item.getEndtime()));
        String s3 = s2.split(" ")[1];
        String s = TimeTools.parseTimeDian(String.valueOf(item.getStarttime()));
        String ss="";
        // The pattern must match what parseTimeDian returns; a parse failure is caught and leaves
        // the time text as it was before this bind.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date parse = sdf.parse(s);
            long dayString = TimeTools.getDayString(parse);
            // getDayString's -1, 0 and 1 become yesterday, today and tomorrow labels; any other
            // offset falls back to a month-day date.
            if (dayString == -1){
                ss= "昨天 ";
            }else if (dayString == 0) {
                ss= "今天 ";
            } else if (dayString == 1) {
                ss= "明天 ";

            } else{
                SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
                 ss = sdf2.format(parse);
                ss=ss+" ";
            }

            time.setText(ss+ s4 + "-" + s3);
        } catch (Exception e) {
            e.printStackTrace();
        }


        cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AccessTokenMode mAccessTokenMode = new AccessTokenMode(mContext);
                // The room number is turned into a string by concatenation; the token request
                // answers through the listener, not by a return value.
                mAccessTokenMode.getAccessToken("" + mitem.getLiveroom(), "",
                        new XModel.XModelListener() {
                            @Override
                            public void onFinish(Object obj) {
                                // A null or non-AccessTokenBean result does nothing, so a failed
                                // token request leaves the tap without effect.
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
                                    intent.putExtra("courseId",mitem.getCourseId());
                                    // goodsId must be a numeric string, since Integer.parseInt
                                    // throws on anything else and the activity would not start.
                                    intent.putExtra("goodsId",Integer.parseInt(mitem.getGoodsId()));
                                    mContext.startActivity(intent);
                                }
                            }
                        });
            }
        });
    }

}
