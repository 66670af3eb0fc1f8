/*
 * Binds reply rows for a record list: shows the author name, masking phone-number names, a
 * location and date line, and the reply text, which is prefixed by a colored "@name " mention when
 * it targets another user.
 */
package com.cyvolix.newindex.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolix.R;
import com.cyvolix.newindex.bean.ReplayListReponseBean;
import com.cyvolix.newindex.view.CircleImageView;
import com.cyvolix.until.PhoneUtil;
import com.cyvolix.until.TimeTools;

import java.util.List;

public class DoTopicRecordAdapter extends BaseQuickAdapter<ReplayListReponseBean.DataBean.ReplyCommentsBean, BaseViewHolder> {


    public DoTopicRecordAdapter(@LayoutRes int layoutResId, @Nullable List<ReplayListReponseBean.DataBean.ReplyCommentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplayListReponseBean.DataBean.ReplyCommentsBean item) {
        CircleImageView iv_pic = helper.getView(R.id.iv_pic);
        TextView tv_nick_name = helper.getView(R.id.tv_nick_name);
        TextView tv_local_time = helper.getView(R.id.tv_local_time);
        TextView tv_at = helper.getView(R.id.tv_at);
        // A phone-number name keeps three leading and four trailing digits, e.g. 12345678901 shows
        // as 123****8901.
        if (PhoneUtil.isMobileNO(item.getUserName())) {
            tv_nick_name.setText(item.getUserName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        } else {
            tv_nick_name.setText(item.getUserName());
        }

        // An empty or null location leaves only the month-day date; otherwise "location · date" is
        // shown.
        if (TextUtils.isEmpty(item.getLocation())) {
            tv_local_time.setText(TimeTools.parseTimeMonthDay(item.getCreatedTime() + ""));
        } else {

            tv_local_time.setText(item.getLocation() + " · " + TimeTools.parseTimeMonthDay(item.getCreatedTime() + ""));

        }
        // atUserId 0 marks a reply with no mention and shows plain content; any other value builds
        // a two-color HTML line rendered with Html.fromHtml.
        if (item.getAtUserId() != 0) {
            if (PhoneUtil.isMobileNO(item.getAtUserName())) {
                String atUserName = item.getAtUserName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                // User text is HTML-escaped so < or & display as written instead of forming tags
                // inside the font markup.
                String s1 = "@" + TextUtils.htmlEncode(atUserName) + " ";
                String aa = "<font color='#18B45F'>" + s1 + "</font><font color='#666666'>" + TextUtils.htmlEncode(String.valueOf(item.getContent())) + "</font>";
                tv_at.setText(Html.fromHtml(aa));


            } else {
                String atUserName = item.getAtUserName();
                String s1 = "@" + TextUtils.htmlEncode(String.valueOf(atUserName)) + " ";
                String aa = "<font color='#18B45F'>" + s1 + "</font><font color='#666666'>" + TextUtils.htmlEncode(String.valueOf(item.getContent())) + "</font>";
                tv_at.setText(Html.fromHtml(aa));
            }
        } else {
            // Plain setText here, so content is not parsed as HTML in this branch.
            tv_at.setText(item.getContent());
        }
        // Avatar long presses are routed to the child long-click listener the owning screen
        // registers on this adapter.
        helper.addOnLongClickListener(R.id.iv_pic);


    }
}
