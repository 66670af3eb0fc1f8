/*
 * Binds each recommended course entry into one row: it sets the title, a summary line, the price
 * and a horizontal list of teachers. Every bind builds a new HomeHorizontallyListviewAdapter over
 * the item's teacher list and registers a callback on it. When that callback fires, the row's
 * course id goes into the "goodid" extra and ClassDetailCommodityActivity is started from the
 * adapter's context.
 */
package com.cyvolix.newindex.adapter.indexadapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolix.R;
import com.cyvolix.newindex.activity.ClassDetailCommodityActivity;
import com.cyvolix.newindex.bean.IndexListBean;
import com.cyvolix.newindex.view.HorizontalListView;

import java.util.List;

/*推荐的item里面嵌套的RecyclerView适配器*/
public class recommendAdapter extends BaseQuickAdapter<IndexListBean.DataBean.ListBeanX.ListBean, BaseViewHolder> {

    public recommendAdapter(@LayoutRes int layoutResId, @Nullable List<IndexListBean.DataBean.ListBeanX.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, IndexListBean.DataBean.ListBeanX.ListBean item) {

        TextView title;
        TextView tv_buy_count_and_time;
        TextView tv_price;
        HorizontalListView hlv_mode;
        title = helper.getView(R.id.tv_title);
        tv_buy_count_and_time = helper.getView(R.id.tv_buy_count_and_time);
        tv_price = helper.getView(R.id.tv_price);
        hlv_mode = helper.getView(R.id.hlv_mode);

        // The anonymous listener below can only capture a final local, so this copy pins the item
        // bound to this row; each row's callback keeps its own item.
        final IndexListBean.DataBean.ListBeanX.ListBean Mitem = item;
        title.setText(item.getName());

        // Worked example: courseNum 3, lessonNum 20 and sales 150 give "3门  |  共20课时  |  150人已购".
        tv_buy_count_and_time.setText(item.getCourseNum() + "门  |  共" + item.getLessonNum() + "课时  |  " + item.getSales() + "人已购");
        tv_price.setText(item.getPrice());

        List<IndexListBean.DataBean.ListBeanX.ListBean.TeachersBean> teachers = item.getTeachers();
        final HomeHorizontallyListviewAdapter myHomeHorizontallyListviewAdapter = new HomeHorizontallyListviewAdapter(mContext, teachers);
        hlv_mode.setAdapter(myHomeHorizontallyListviewAdapter);
        myHomeHorizontallyListviewAdapter.setOnDialogListener(new HomeHorizontallyListviewAdapter.itemListener() {
            @Override
            public void onDialogClick(String person) {
                Intent i =new Intent(recommendAdapter.this.mContext,ClassDetailCommodityActivity.class);
                i.putExtra("goodid", Mitem.getId()+"");
                recommendAdapter.this.mContext.startActivity(i);
            }
        });
    }
}
