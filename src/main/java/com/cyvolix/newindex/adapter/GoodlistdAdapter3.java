/*
 * Binds goods rows of search results: name, a summary of course count, lesson count and sales,
 * price, and a horizontal teacher list. When the teacher list reports a tap,
 * ClassDetailCommodityActivity is started with this row's goods id, converted to a string, under
 * the "goodid" extra.
 */
package com.cyvolix.newindex.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolix.R;
import com.cyvolix.newindex.activity.ClassDetailCommodityActivity;
import com.cyvolix.newindex.bean.NewSearchResponseBean;
import com.cyvolix.newindex.view.HorizontalListView;

import java.util.List;

public class GoodlistdAdapter3 extends BaseQuickAdapter<NewSearchResponseBean.DataBean.GoodsBean, BaseViewHolder> {


    public GoodlistdAdapter3(@LayoutRes int layoutResId, @Nullable List<NewSearchResponseBean.DataBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSearchResponseBean.DataBean.GoodsBean item) {
        TextView title = helper.getView(R.id.tv_title);
        TextView tv_buy_count_and_time = helper.getView(R.id.tv_buy_count_and_time);
        final TextView tv_price = helper.getView(R.id.tv_price);
        HorizontalListView hlv_mode = helper.getView(R.id.hlv_mode);
        LinearLayout ll_rootview = helper.getView(R.id.ll_rootview);
        // Final alias so the anonymous listener can use the bound item.
        final NewSearchResponseBean.DataBean.GoodsBean mitem = item;

        // E.g. courseNum 4, lessonNum 32, sales 8 gives "4门  |  共32课时  |  8人已购".
        tv_buy_count_and_time.setText(item.getCourseNum() + "门" + "  |  " + "共" + item.getLessonNum() + "课时" + "  |  " + item.getSales() + "人已购");
        title.setText(item.getName());
        tv_price.setText(item.getPrice() + "");


        List<NewSearchResponseBean.DataBean.GoodsBean.TeachersBean> teachers = item.getTeachers();
        // Built fresh on each bind so a recycled row never keeps the previous item's teachers.
        HomeHorizontallyListviewAdapter3 myHomeHorizontallyListviewAdapter = new HomeHorizontallyListviewAdapter3(mContext, teachers);
        hlv_mode.setAdapter(myHomeHorizontallyListviewAdapter);

        // The person value is ignored; every teacher tap leads to the same goods detail screen.
        myHomeHorizontallyListviewAdapter.setOnDialogListener(new HomeHorizontallyListviewAdapter3.OnDialogListener() {
            @Override
            public void onDialogClick(String person) {
                Intent i = new Intent(mContext, ClassDetailCommodityActivity.class);
                i.putExtra("goodid", mitem.getId() + "");
                mContext.startActivity(i);
            }
        });

    }
}
