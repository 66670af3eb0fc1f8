/*
 * Binds rows for unpaid orders. Each row shows the order amount labelled 待付, the course, lesson
 * and expiry text, the formatted add time and the status note. The cancel view is registered as a
 * child-click target, so the host's item-child listener handles cancellation and receives the row
 * position from the library.
 */
package com.cyvolix.newindex.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolix.R;
import com.cyvolix.newindex.bean.MyOrderResponseBean;
import com.cyvolix.until.TimeTools;

public class AllOrderNoPayAapter extends BaseQuickAdapter<MyOrderResponseBean.DataBean.OrderListBean,BaseViewHolder> {

    public AllOrderNoPayAapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderResponseBean.DataBean.OrderListBean item) {
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_couse_count = (TextView)helper.getView(R.id.tv_couse_count);
        TextView tv_couse_time = (TextView)helper.getView(R.id.tv_couse_time);
        TextView tv_validity_time = (TextView)helper.getView(R.id.tv_validity_time);
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        TextView tv_buy = (TextView) helper.getView(R.id.tv_buy);
        TextView time = (TextView) helper.getView(R.id.time);
        TextView tv_cancle = (TextView) helper.getView(R.id.tv_cancle);
        tv_title.setText(item.getGoods().getName());
        // Shows the order amount, not the money paid, since this list covers orders still awaiting
        // payment.
        tv_price.setText(Html.fromHtml("待付"+"<font color= '#333333'>￥<big>"+item.getOrderAmount()+  "</big></font> "));
        tv_couse_count.setText("含"+item.getGoods().getCourseNum()+"门");
        tv_couse_time.setText("共"+item.getGoods().getLessonNum()+"课时");
        tv_validity_time.setText(item.getGoods().getExpire()+"有效期");
        String addTime = item.getAddTime();
        String s = TimeTools.parseTimeDianfen(addTime);
        time.setText(s+" 下单");
        tv_buy.setText(item.getStatusNote());
       // No click handling happens in the adapter itself; without a child-click listener set on
       // the adapter, taps on cancel do nothing.
       helper.addOnClickListener(R.id.tv_cancle);

    }
}
