/*
 * Renders order rows for a BaseQuickAdapter list. It sets the goods name, then uses the order's
 * status code to style the status button and to choose which amount to show. Status 0 gets a
 * filled drawable, white text and the order amount. Status 1 ends with a transparent background,
 * price-colored text and the order amount. Status 2 ends transparent with black text and the goods
 * amount, and status 3 gets the white drawable, black text and the money paid. Any other code sets
 * only the title, so a recycled row keeps the button style and price left by its previous item.
 */
package com.cyvolix.newindex.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolix.R;
import com.cyvolix.newindex.bean.MyOrderResponseBean;

public class AllOrderAapter extends BaseQuickAdapter<MyOrderResponseBean.DataBean.OrderListBean,BaseViewHolder> {

    public AllOrderAapter( int layoutResId) {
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
        tv_title.setText(item.getGoods().getName());
        Resources resource = mContext.getResources();
        Drawable tv_buy_drawable_white = resource.getDrawable(R.color.transparent);

        // The empty-string prefix only turns the amount into text using Java's default number
        // formatting; no currency sign or label is added here.
        if (item.getStatus()==0){
            tv_buy.setBackgroundResource(R.drawable.myorder_drawer);
            tv_buy.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_buy.setText(item.getStatusNote());
            tv_price.setText(""+item.getOrderAmount());
        }else if (item.getStatus()==1){
            tv_buy.setBackgroundResource(R.drawable.myorder_drawer_white);
            tv_buy.setBackgroundResource(R.color.transparent);
            tv_buy.setTextColor(mContext.getResources().getColor(R.color.price_color));
            tv_buy.setText(item.getStatusNote());
            tv_price.setText(""+item.getOrderAmount());
        }else if (item.getStatus()==2){
            tv_buy.setBackgroundResource(R.drawable.myorder_drawer_white);
            tv_buy.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_buy.setBackgroundResource(R.color.transparent);
            tv_buy.setText(item.getStatusNote());
            tv_price.setText(""+item.getGoodsAmount());
        }else if (item.getStatus()==3){
            tv_buy.setBackgroundResource(R.drawable.myorder_drawer_white);
            tv_buy.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_price.setBackgroundResource(R.color.transparent);
            tv_buy.setText(item.getStatusNote());
            tv_price.setText(""+item.getMoneyPaid());
        }
    }
}
