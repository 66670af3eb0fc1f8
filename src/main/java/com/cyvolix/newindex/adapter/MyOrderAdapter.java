/*
 * Holds the views of one order row for a RecyclerView. The constructor looks each one up once by
 * id in the item view, so binding code reaches them through public fields without searching again.
 */
package com.cyvolix.newindex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.newindex.view.MaxRecyclerView;

public class MyOrderAdapter extends RecyclerView.ViewHolder {

    public TextView tv_title;

    public TextView tv_couse_count;

    public TextView tv_couse_time;

    public TextView tv_validity_time;

    public TextView time;

    public TextView tv_price;

    public TextView tv_buy;

    public TextView tv_cancle;

    public LinearLayout ll_item;

    public MaxRecyclerView live_rv;

    public ImageView live_ImageView;

    /**
     * An id missing from the inflated layout leaves its field null. live_rv and live_ImageView are
     * not looked up here.
     */
    public MyOrderAdapter(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_couse_count = (TextView) itemView.findViewById(R.id.tv_couse_count);
        tv_couse_time = (TextView) itemView.findViewById(R.id.tv_couse_time);
        tv_validity_time = (TextView) itemView.findViewById(R.id.tv_validity_time);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tv_buy = (TextView) itemView.findViewById(R.id.tv_buy);
        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
        time = (TextView) itemView.findViewById(R.id.time);
        tv_cancle = (TextView) itemView.findViewById(R.id.tv_cancle);
    }
}
