/*
 * Binds each course comment row: masks phone-number user names, shows location and date, fills a
 * nested reply list, and picks the reply footer from the post count. A like tap changes the count
 * and color at once, sends the like through DisCussZanMode, and swaps the static icon for a
 * one-shot GIF only when the response status is 0. Rows are recycled, so each bind restores the
 * cached default color and the static icon, so a like shown on one row does not carry over to the
 * next item bound into it.
 */
package com.cyvolix.newindex.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolix.R;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.bean.DefaultResponseBean;
import com.cyvolix.newindex.bean.DiscussResponseBean;
import com.cyvolix.newindex.mode.DisCussZanMode;
import com.cyvolix.newindex.until.RecycleviewParamUntil;
import com.cyvolix.until.PhoneUtil;
import com.cyvolix.until.TimeTools;
import com.cyvolix.until.glideuntil.GlideUtil;

import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class DiscussClassdetailAdapter extends BaseQuickAdapter<DiscussResponseBean.DataBean.CourseCommentsBean, BaseViewHolder> {

    /**
     * Like-counter colors read from the layout on the first bind; kept so later binds can undo the
     * highlight color a like leaves on a reused view.
     */
    private ColorStateList zanDefaultColors;


    public DiscussClassdetailAdapter(@LayoutRes int layoutResId, @Nullable List<DiscussResponseBean.DataBean.CourseCommentsBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, final DiscussResponseBean.DataBean.CourseCommentsBean item) {
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        TextView tv_nick_name = helper.getView(R.id.tv_nick_name);
        TextView tv_local_time = helper.getView(R.id.tv_local_time);
        TextView tv_discusscontent = helper.getView(R.id.tv_discusscontent);
        final TextView tv_huifu = helper.getView(R.id.tv_huifu);
        final TextView tv_zan = helper.getView(R.id.tv_zan);
        RecyclerView item_rv = helper.getView(R.id.item_rv);
        TextView tv_discusscount = helper.getView(R.id.tv_discusscount);
        final GifImageView gif_one = helper.getView(R.id.gif_one);
        final ImageView iv_staticzan = helper.getView(R.id.iv_staticzan);

        View View_back = helper.getView(R.id.View_back);
        View view_view = helper.getView(R.id.view_view);


        // 显示头像
        GlideUtil.intoliveTeacher(mContext, "", iv_pic);

        // A name that isMobileNO accepts keeps the first three and last four of an eleven-digit
        // run, e.g. 12345678901 becomes 123****8901.
        if (PhoneUtil.isMobileNO(item.getUserName())) {
            tv_nick_name.setText(item.getUserName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        } else {
            tv_nick_name.setText(item.getUserName());
        }

        // With no location only the month-day date is shown; otherwise the line reads "location ·
        // date".
        if (TextUtils.isEmpty(item.getLocation())) {
            tv_local_time.setText(TimeTools.parseTimeMonthDay(item.getCreatedTime() + ""));
        } else {

            tv_local_time.setText(item.getLocation() + " · " + TimeTools.parseTimeMonthDay(item.getCreatedTime() + ""));

        }
        tv_discusscontent.setText(item.getContent());





        // These taps are not handled here; BaseQuickAdapter passes them to the child click and
        // long-click listeners the owning screen sets on this adapter.
        helper.addOnClickListener(R.id.tv_huifu);
        helper.addOnClickListener(R.id.tv_discusscount);
        helper.addOnLongClickListener(R.id.iv_pic);

        final List<DiscussResponseBean.DataBean.CourseCommentsBean.ReplyCommentsBean> replyComments = item.getReplyComments();
        RecycleviewParamUntil.setLLRecycleviewParam(mContext, item_rv);
        // A new reply adapter on each bind ensures a reused row lists only this comment's replies.
        DiscussAllItemAdapter replyAdapter = new DiscussAllItemAdapter(R.layout.discuss_activty_item_item, replyComments);
        item_rv.setAdapter(replyAdapter);
        // Footer by post count: 0 hides link, separator and background; 1 to 3 show separator and
        // background without the link; above 3, e.g. 7, shows separator and the link "共7条回复>"
        // without the background.
        if (item != null && item.getPostNum() == 0) {
            tv_discusscount.setVisibility(View.GONE);
            view_view.setVisibility(View.GONE);
            View_back.setVisibility(View.GONE);
        } else if (item != null && item.getPostNum() <= 3) {
            tv_discusscount.setVisibility(View.GONE);
            view_view.setVisibility(View.VISIBLE);
            View_back.setVisibility(View.VISIBLE);
        } else {
            View_back.setVisibility(View.GONE);
            view_view.setVisibility(View.VISIBLE);
            tv_discusscount.setVisibility(View.VISIBLE);
            tv_discusscount.setText("共" + item.getPostNum() + "条回复>");

        }
        tv_zan.setText(item.getHitNum() + "");
        if (zanDefaultColors == null) {
            zanDefaultColors = tv_zan.getTextColors();
        }
        tv_zan.setTextColor(zanDefaultColors);
        iv_staticzan.setVisibility(View.VISIBLE);
        gif_one.setVisibility(View.GONE);
        // The shown count is the bound item's hitNum + 1, set before the request returns; the item
        // itself is not changed, so repeated taps show the same number.
        iv_staticzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_zan.setText((item.getHitNum() + 1) + "");
                tv_zan.setTextColor(Color.parseColor("#18B45F"));
                DisCussZanMode disCussZanMode = new DisCussZanMode(mContext);
                disCussZanMode.likeComment(item.getCommentId(), new XModel.XModelListener() {
                    @Override
                    public void onFinish(Object obj) {
                        if (obj != null && obj instanceof DefaultResponseBean) {
                            DefaultResponseBean mDefaultResponseBean = (DefaultResponseBean) obj;
                            // On status 0 the animated icon replaces the static one; gif_one's
                            // drawable is cast to GifDrawable, so its layout source must be a GIF,
                            // and a loop count of 1 plays it once.
                            if (mDefaultResponseBean.getStatus() == 0) {
                                iv_staticzan.setVisibility(View.GONE);
                                gif_one.setVisibility(View.VISIBLE);
                                ((GifDrawable) gif_one.getDrawable()).setLoopCount(1);

                            }
                        }

                    }
                });
            }
        });


    }
}
