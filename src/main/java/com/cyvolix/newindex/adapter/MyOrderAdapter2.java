/*
 * Keeps the views of one order row for RecyclerView binding. They are found once by id when the
 * holder is built and then read through public fields.
 */
package com.cyvolix.newindex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.newindex.view.MaxRecyclerView;

public class MyOrderAdapter2 extends RecyclerView.ViewHolder {

    public TextView tv_title;

    public TextView tv_couse_count;

    public TextView tv_couse_time;

    public TextView tv_validity_time;

    public TextView time;

    public TextView tv_price;

    public TextView tv_buy;

    public LinearLayout ll_item;

    public MaxRecyclerView live_rv;

    public ImageView live_ImageView;

    /**
     * itemView must come from a layout holding these ids, or the matching fields stay null.
     * live_rv and live_ImageView are not assigned here.
     */
    public MyOrderAdapter2(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_couse_count = (TextView) itemView.findViewById(R.id.tv_couse_count);
        tv_couse_time = (TextView) itemView.findViewById(R.id.tv_couse_time);
        tv_validity_time = (TextView) itemView.findViewById(R.id.tv_validity_time);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        time = (TextView) itemView.findViewById(R.id.time);
        tv_buy = (TextView) itemView.findViewById(R.id.tv_buy);
        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
    }
}
