/*
 * Binds course discussion comments: each row shows the commenter, place and date, the text, a like
 * count and a nested reply list drawn by DiscussAllItemAdapter. Child views are registered with
 * the base adapter so that its item-child listeners handle replying, liking via tv_zan, opening
 * all replies and the avatar long press. Tapping the static like icon bumps the shown count, tells
 * the OnDialogListener, then sends the like through DisCussZanMode. When the server answers with
 * status 0, the row plays a one-shot animation. Every bind resets the like colour and icon,
 * because rows are recycled.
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

public class DiscussAllAdapter extends BaseQuickAdapter<DiscussResponseBean.DataBean.CourseCommentsBean, BaseViewHolder> {
    /**
     * Text colours of tv_zan taken from the first bound row and reapplied on every bind, so a
     * recycled row that turned green starts again from the layout's colours.
     */
    private ColorStateList mZanDefaultColors;

    public DiscussAllAdapter(@LayoutRes int layoutResId, @Nullable List<DiscussResponseBean.DataBean.CourseCommentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DiscussResponseBean.DataBean.CourseCommentsBean item) {
        final ImageView iv_pic = helper.getView(R.id.iv_pic);
        final TextView tv_nick_name = helper.getView(R.id.tv_nick_name);
        final TextView tv_local_time = helper.getView(R.id.tv_local_time);
        final TextView tv_discusscontent = helper.getView(R.id.tv_discusscontent);
        final TextView tv_huifu = helper.getView(R.id.tv_huifu);
        final TextView tv_zan = helper.getView(R.id.tv_zan);
        RecyclerView item_rv = helper.getView(R.id.item_rv);
        final TextView tv_discusscount = helper.getView(R.id.tv_discusscount);
        final View view_view = helper.getView(R.id.view_view);
        final View View_back = helper.getView(R.id.View_back);
        final GifImageView gif_one = helper.getView(R.id.gif_one);
        final ImageView iv_staticzan = helper.getView(R.id.iv_staticzan);


        GlideUtil.intoliveTeacher(mContext, "", iv_pic);
        try {
            // A user name that is a mobile number has its middle four digits masked, e.g.
            // 13812345678 becomes 138****5678. If anything throws, the trace is printed and the
            // name view keeps whatever it showed before.
            if (PhoneUtil.isMobileNO(item.getUserName())) {
                tv_nick_name.setText(item.getUserName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

            } else {
                tv_nick_name.setText(item.getUserName());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a location only the month-day date is shown; with one, the location and the date
        // are joined by " · ".
        if (TextUtils.isEmpty(item.getLocation())) {
            tv_local_time.setText(TimeTools.parseTimeMonthDay(item.getCreatedTime() + ""));

        } else {
            tv_local_time.setText(item.getLocation() + " · " + TimeTools.parseTimeMonthDay(item.getCreatedTime() + ""));

        }
        tv_discusscontent.setText(item.getContent());
        // Registering these ids makes BaseQuickAdapter send their taps to its item-child click
        // listener and the avatar's long press to its item-child long-click listener.
        helper.addOnClickListener(R.id.tv_huifu);
        helper.addOnClickListener(R.id.tv_zan);
        helper.addOnClickListener(R.id.tv_discusscount);
        helper.addOnLongClickListener(R.id.iv_pic);
        List<DiscussResponseBean.DataBean.CourseCommentsBean.ReplyCommentsBean> replyComments = item.getReplyComments();
        // The reply footer depends on postNum: 0 hides the count, the divider and View_back; 1 to
        // 3 shows only the divider and View_back; above 3, e.g. 7, hides View_back and shows
        // "共7条回复>".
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
        // Captured here so the like callback reports the row's position as of this bind.
        final int layoutPosition = helper.getLayoutPosition();
        tv_zan.setText("" + item.getHitNum());
        if (mZanDefaultColors == null) {
            mZanDefaultColors = tv_zan.getTextColors();
        }
        tv_zan.setTextColor(mZanDefaultColors);
        // Reset on every bind so a recycled row does not keep showing the gif played for another
        // comment.
        iv_staticzan.setVisibility(View.VISIBLE);
        gif_one.setVisibility(View.GONE);
        iv_staticzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown count is hitNum plus one, e.g. 4 becomes 5, but the bean is not
                // changed. A later rebind shows the old number again, and each extra tap sends
                // another request.
                tv_zan.setText((item.getHitNum() + 1) + "");
                tv_zan.setTextColor(Color.parseColor("#18B45F"));
                if (mlistener != null) {
                    mlistener.onDialogClick(layoutPosition);
                }
                //讨论区点赞
                DisCussZanMode mDisCussZanMode = new DisCussZanMode(mContext);
                mDisCussZanMode.likeComment(item.getCommentId(), new XModel.XModelListener() {
                    @Override
                    public void onFinish(Object obj) {
                        // Only a DefaultResponseBean with status 0 swaps the static icon for the
                        // gif; any other result keeps the green count and the static icon.
                        if (obj != null && obj instanceof DefaultResponseBean) {
                            DefaultResponseBean mDefaultResponseBean = (DefaultResponseBean) obj;
                            if (mDefaultResponseBean.getStatus() == 0) {
                                iv_staticzan.setVisibility(View.GONE);
                                gif_one.setVisibility(View.VISIBLE);
                                GifDrawable gifDrawable = (GifDrawable)gif_one.getDrawable();
                                // A loop count of 1 makes the gif play once and then stop.
                                gifDrawable.setLoopCount(1);
                            }
                        }
                    }
                });
            }
        });

        // A new reply adapter is built on every bind and given this comment's replyComments list.
        RecycleviewParamUntil.setLLRecycleviewParam(mContext, item_rv);
        DiscussAllItemAdapter replyAdapter = new DiscussAllItemAdapter(R.layout.discuss_activty_item_item, replyComments);
        item_rv.setAdapter(replyAdapter);
    }

    /**
     * item里面有多个控件可以点击
     * 1.在convert()方法中使用BaseViewHolder的addOnClickListener()方法将控件的ID添加到子View的点击事件中
     * 2.然后在setOnItemChildClickListener()方法中设置item中控件的点击事件监听
     */

    /**
     * item回调接口
     */
    public interface OnDialogListener {
        /**
         * Receives the layout position captured when the liked row was bound.
         */
        void onDialogClick(int position);
    }

    private OnDialogListener mlistener;

    public void setOnDialogListener(OnDialogListener dialogListener) {
        mlistener = dialogListener;
    }

}
