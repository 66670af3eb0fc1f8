/*
 * Binds rows for already-paid orders with no status branching. Every item shows the money paid
 * labelled 实付, the course, lesson and expiry text, and the formatted add time. The status-note
 * view always gets black text on a transparent background, so every row looks the same whatever
 * its status code.
 */
package com.cyvolix.newindex.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolix.R;
import com.cyvolix.newindex.bean.MyOrderResponseBean;
import com.cyvolix.until.TimeTools;

public class AllOrderAlderyPayAapter extends BaseQuickAdapter<MyOrderResponseBean.DataBean.OrderListBean,BaseViewHolder> {

    public AllOrderAlderyPayAapter( int layoutResId) {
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
        tv_title.setText(item.getGoods().getName());
        // Html.fromHtml applies the dark grey color and the enlarged size to the amount only; the
        // 实付 prefix keeps the view's default style.
        tv_price.setText(Html.fromHtml("实付"+"<font color= '#333333'>￥<big>"+item.getMoneyPaid() +  "</big></font> "));
        tv_couse_count.setText("含"+item.getGoods().getCourseNum()+"门");
        tv_couse_time.setText("共"+item.getGoods().getLessonNum()+"课时");
        tv_validity_time.setText(item.getGoods().getExpire()+"有效期");
        String addTime = item.getAddTime();
        // TimeTools.parseTimeDianfen formats the raw add time, and the " 下单" suffix is appended
        // after it.
        String s = TimeTools.parseTimeDianfen(addTime);
        time.setText(s+" 下单");
        Resources resource = mContext.getResources();
        Drawable tv_buy_drawable_white = resource.getDrawable(R.color.transparent);
        // The text color and background are set on every bind, so recycled rows cannot carry over
        // styling from another adapter state.
        tv_buy.setTextColor(mContext.getResources().getColor(R.color.black));
        tv_buy.setBackgroundResource(R.color.transparent);
        tv_buy.setText(item.getStatusNote());
    }
}
