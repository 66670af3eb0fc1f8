/*
 * Fills one course-outline row per class bean with its name, its description in brackets, its
 * lesson count and its cover image, through BaseQuickAdapter's convert hook, which runs for each
 * bound row.
 */
package com.cyvolix.newindex.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolix.R;
import com.cyvolix.newindex.bean.GoodDetailB;
import com.cyvolix.until.glideuntil.GlideUtil;

import java.util.List;

public class CouseJieGouAdapter extends BaseQuickAdapter<GoodDetailB.DataBean.ClassListBean, BaseViewHolder> {
    public CouseJieGouAdapter(@LayoutRes int layoutResId, @Nullable List<GoodDetailB.DataBean.ClassListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodDetailB.DataBean.ClassListBean item) {
        TextView title = helper.getView(R.id.tv_title);
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        TextView tv_small_title = helper.getView(R.id.tv_small_title);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_couse_time = helper.getView(R.id.tv_couse_time);

        title.setText(item.getName());
        // An empty or null description clears tv_small_title. Otherwise "abc" is shown as
        // "【abc】".
        if (!TextUtils.isEmpty(item.getDescr())) {
            tv_small_title.setText("【" + item.getDescr() + "】");
        } else {
            tv_small_title.setText("");
        }
        // The lesson count is joined with "课时", so 12 shows as "12课时".
        tv_couse_time.setText(item.getLessonnum() + "课时");
        // The image URL and target view go to GlideUtil.intoCouse, which loads the cover; mContext
        // is supplied by BaseQuickAdapter.
        GlideUtil.intoCouse(mContext, item.getImageurl(), iv_photo);

    }
}
