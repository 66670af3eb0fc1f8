/*
 * Renders each reply under a discussion comment as one coloured line in tv_nick_name: the author's
 * name and ": " in green, then the reply text in grey. The line is built as HTML and parsed with
 * Html.fromHtml.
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
import com.cyvolix.newindex.bean.DiscussResponseBean;
import com.cyvolix.until.PhoneUtil;

import java.util.List;

public class DiscussAllItemAdapter extends BaseQuickAdapter<DiscussResponseBean.DataBean.CourseCommentsBean.ReplyCommentsBean, BaseViewHolder> {
    public DiscussAllItemAdapter(@LayoutRes int layoutResId, @Nullable List<DiscussResponseBean.DataBean.CourseCommentsBean.ReplyCommentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscussResponseBean.DataBean.CourseCommentsBean.ReplyCommentsBean item) {
        TextView tv_nick_name = helper.getView(R.id.tv_nick_name);
        String atUserName = item.getUserName();
        // A name that is a phone number is masked first, e.g. 13812345678 becomes 138****5678.
        // Other names are used as they are, and both branches then build the same markup.
        if (PhoneUtil.isMobileNO(atUserName)) {
            String s = item.getUserName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            String s1 = s + ": ";
            // user text is escaped so it cannot inject markup into the coloured HTML
            String aa = "<font color='#18B45F'>" + TextUtils.htmlEncode(s1) + "</font>" + "<font color='#666666'>" + TextUtils.htmlEncode(String.valueOf(item.getContent())) + "</font>";
            tv_nick_name.setText(Html.fromHtml(aa));

        } else {
            String s = item.getUserName();
            String s1 = s + ": ";
            // String.valueOf turns a null content into the text "null" instead of throwing.
            String aa = "<font color='#18B45F'>" + TextUtils.htmlEncode(s1) + "</font>" + "<font color='#666666'>" + TextUtils.htmlEncode(String.valueOf(item.getContent())) + "</font>";
            tv_nick_name.setText(Html.fromHtml(aa));
        }
    }

}
