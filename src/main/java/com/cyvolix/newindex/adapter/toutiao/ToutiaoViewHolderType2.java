package com.cyvolix.newindex.adapter.toutiao;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.newindex.view.MaxRecyclerView;

/**
 * Holds the views of one toutiao_item_type2 row, found once in the constructor. It assigns four
 * text views, the iv image and the type_2 container, and leaves live_rv null. ToutiaoAdapter's
 * bind branch for this holder type currently sets none of these views.
 */
public class ToutiaoViewHolderType2 extends RecyclerView.ViewHolder {

    public TextView toutiao_title;

    public TextView tv_resose;

    public TextView time;
    public TextView tv_readnum;


    public MaxRecyclerView live_rv;
    public RelativeLayout type_2;
    public ImageView iv;


    public ToutiaoViewHolderType2(View itemView) {
        super(itemView);
        this.toutiao_title = (TextView) itemView.findViewById(R.id.toutiao_title);
        this.tv_resose = (TextView) itemView.findViewById(R.id.tv_resose);
        this.time = (TextView) itemView.findViewById(R.id.time);
        this.tv_readnum = (TextView) itemView.findViewById(R.id.tv_readnum);
        iv = itemView.findViewById(R.id.iv);
        type_2 = (RelativeLayout)itemView.findViewById(R.id.type_2);
    }
}
