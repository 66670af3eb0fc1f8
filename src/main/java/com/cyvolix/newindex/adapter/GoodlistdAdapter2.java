/*
 * Binds each collection row: name, a summary of course count, lesson count and sales, price, and a
 * horizontal list of teachers. A tap reported by the teacher list starts
 * ClassDetailCommodityActivity with the row's id, converted to a string, as the "goodid" extra,
 * the same key the other goods lists use.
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
import com.cyvolix.newindex.ModeBean.CollageReponseBean;
import com.cyvolix.newindex.activity.ClassDetailCommodityActivity;
import com.cyvolix.newindex.view.HorizontalListView;

import java.util.List;

public class GoodlistdAdapter2 extends BaseQuickAdapter<CollageReponseBean.DataBean.CollectionListBean, BaseViewHolder> {


    public GoodlistdAdapter2(@LayoutRes int layoutResId, @Nullable List<CollageReponseBean.DataBean.CollectionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollageReponseBean.DataBean.CollectionListBean item) {

        TextView title = helper.getView(R.id.tv_title);
        final TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_buy_count_and_time = helper.getView(R.id.tv_buy_count_and_time);
        HorizontalListView hlv_mode = helper.getView(R.id.hlv_mode);

        LinearLayout ll_rootview = helper.getView(R.id.ll_rootview);
        // Final alias so the click listener can read the item bound at this moment.
        final CollageReponseBean.DataBean.CollectionListBean mitem = item;

        title.setText(item.getName());
        // E.g. courseNum 2, lessonNum 10, sales 50 gives "2门  |  共10课时  |  50人已购".
        tv_buy_count_and_time.setText(item.getCourseNum() + "门" + "  |  " + "共" + item.getLessonNum() + "课时" + "  |  " + item.getSales() + "人已购");
        tv_price.setText(item.getPrice() + "");


        List<CollageReponseBean.DataBean.CollectionListBean.TeachersBean> teachers = item.getTeachers();
        // A new teacher adapter per bind ensures a reused row shows only this item's teachers.
        HomeHorizontallyListviewAdapter4 myHomeHorizontallyListviewAdapter = new HomeHorizontallyListviewAdapter4(mContext, teachers);

        hlv_mode.setAdapter(myHomeHorizontallyListviewAdapter);

        // The person string passed back is not used; any teacher tap opens the detail screen for
        // this row's id.
        myHomeHorizontallyListviewAdapter.setOnDialogListener(new HomeHorizontallyListviewAdapter4.OnDialogListener() {
            @Override
            public void onDialogClick(String person) {
                Intent i = new Intent(mContext, ClassDetailCommodityActivity.class);
                i.putExtra("goodid", mitem.getId() + "");
                mContext.startActivity(i);
            }
        });

    }
}
