/*
 * Binds each goods row: name, price, a summary of course count, lesson count and sales, and a
 * horizontal list of the goods' teachers. A tap reported by that teacher list opens
 * ClassDetailCommodityActivity with this row's goods id passed as the string extra "goodid".
 */
package com.cyvolix.newindex.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolix.R;
import com.cyvolix.newindex.activity.ClassDetailCommodityActivity;
import com.cyvolix.newindex.bean.Goodbean;
import com.cyvolix.newindex.view.HorizontalListView;

import java.util.List;

public class GoodlistdAdapter extends BaseQuickAdapter<Goodbean.DataBean.GoodsListBean, BaseViewHolder> {


    public GoodlistdAdapter(@LayoutRes int layoutResId, @Nullable List<Goodbean.DataBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goodbean.DataBean.GoodsListBean item) {
        TextView title = helper.getView(R.id.tv_title);
        final TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_buy_count_and_time = helper.getView(R.id.tv_buy_count_and_time);
        HorizontalListView hlv_mode = helper.getView(R.id.hlv_mode);//横向滑动布局
        // Final alias so the listener below can reach the bound item.
        final Goodbean.DataBean.GoodsListBean mitem = item;
        title.setText(item.getName());
        tv_price.setText(item.getPrice() + "");
        // E.g. courseNum 3, lessonNum 24, sales 100 gives "3门  |  共24课时  |  100人已购".
        tv_buy_count_and_time.setText(item.getCourseNum() + "门  |  " + "共" + item.getLessonNum() + "课时" + "  |  " + item.getSales() + "人已购");

        List<Goodbean.DataBean.GoodsListBean.TeachersBean> teachers = item.getTeachers();
        HomeHorizontallyListviewAdapter2 myHomeHorizontallyListviewAdapter = new HomeHorizontallyListviewAdapter2(mContext, teachers);
        hlv_mode.setAdapter(myHomeHorizontallyListviewAdapter);


        // The person argument is ignored: whichever teacher is tapped, the detail screen opens for
        // this row's goods id.
        myHomeHorizontallyListviewAdapter.setOnDialogListener(new HomeHorizontallyListviewAdapter2.OnDialogListener() {
            @Override
            public void onDialogClick(String person) {
                Intent i = new Intent(mContext, ClassDetailCommodityActivity.class);
                i.putExtra("goodid", mitem.getId() + "");
                mContext.startActivity(i);
            }
        });

    }
}
