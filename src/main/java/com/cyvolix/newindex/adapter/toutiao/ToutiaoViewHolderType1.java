package com.cyvolix.newindex.adapter.toutiao;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.newindex.view.MaxRecyclerView;

/**
 * Holds the views of one toutiao_item_type1 row, looked up once in the constructor so that
 * ToutiaoAdapter's bind only sets text and click handlers. The constructor assigns four text views
 * and the type_1 layout that takes the row click. live_ImageView and live_rv are never assigned
 * here and stay null.
 */
public class ToutiaoViewHolderType1 extends RecyclerView.ViewHolder {
    public ImageView live_ImageView;

    public MaxRecyclerView live_rv;

    public LinearLayout type_1;

    public TextView toutiao_title;

    public TextView tv_resose;

    public TextView time;
    public TextView tv_readnum;


    public ToutiaoViewHolderType1(View itemView) {
        super(itemView);
        this.toutiao_title = (TextView) itemView.findViewById(R.id.toutiao_title);
        this.tv_resose = (TextView) itemView.findViewById(R.id.tv_resose);
        this.time = (TextView) itemView.findViewById(R.id.time);
        this.tv_readnum = (TextView) itemView.findViewById(R.id.tv_readnum);
        type_1 = (LinearLayout)itemView.findViewById(R.id.type_1);
    }

}
