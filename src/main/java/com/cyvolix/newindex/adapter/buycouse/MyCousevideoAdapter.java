/*
 * Binds each course item in a group to a card with its cover image, name, an info line and a
 * rounded price, and opens the course detail screen when the card is tapped. The info line shows
 * the last study time only when mType is set to AdapterTypeHistory.
 */
package com.cyvolix.newindex.adapter.buycouse;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolix.R;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.newindex.bean.NewMyCouseBean;
import com.cyvolix.until.glideuntil.GlideUtil;

import java.util.List;

public class MyCousevideoAdapter extends BaseQuickAdapter<NewMyCouseBean.DataBean.ListBeanX.ListBean, BaseViewHolder> {

    public static final int AdapterTypeHistory = 1;
    /**
     * Defaults to 0, so items show lesson and learner counts unless a caller sets this to
     * AdapterTypeHistory before binding.
     */
    public int mType = 0;


    public MyCousevideoAdapter(@LayoutRes int layoutResId, @Nullable List<NewMyCouseBean.DataBean.ListBeanX.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewMyCouseBean.DataBean.ListBeanX.ListBean item) {

        ImageView mImage = helper.getView(R.id.img_msg_item);
        TextView mName = helper.getView(R.id.name_msg_item);
        TextView mInfo = helper.getView(R.id.info_msg_item);
        TextView mPrice = helper.getView(R.id.txt_price);
        LinearLayout ll_rootview=helper.getView(R.id.ll_rootview);

        final NewMyCouseBean.DataBean.ListBeanX.ListBean Mitem = item;

        // An exception from image loading is caught so the texts and the click listener still get
        // bound.
        try {
            GlideUtil.intoCouse(mContext, Mitem.getImageurl(), mImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mName.setText(Mitem.getName());
        if (mType == AdapterTypeHistory) {

            mInfo.setText("上次学习：" + Mitem.getPlaytime());
        } else {
            mInfo.setText("共" + Mitem.getLessonnum() + "课时  " + Mitem.getStudentnum() + "人在学习");
        }

        // Rounds to two decimals with float division: a price of 9.999 gives round(999.9) = 1000,
        // then 1000/100 = 10.0, shown as ¥10.0.
        mPrice.setText("¥" + ((float) Math.round((Mitem.getPrice() * 100)) / 100));

        ll_rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassDetailActivity.showClassDetailActivity(mContext,Mitem.getId(),-1,2);
            }
        });
    }
}
