package com.cyvolix.newindex.adapter.toutiao;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolix.R;

/**
 * Holds the views of one toutiao_item_type3 row: four text views, three image views named iv_1 to
 * iv_3, and the type_3 container. The constructor looks up and assigns every field, so none stays
 * null as long as the inflated layout has each id. ToutiaoAdapter creates this holder for view
 * type 3.
 */
public class ToutiaoViewHolderType3 extends RecyclerView.ViewHolder {

    public TextView toutiao_title;

    public TextView tv_resose;

    public TextView time;
    public TextView tv_readnum;

    public ImageView iv_1;
    public ImageView iv_2;
    public ImageView iv_3;

    public LinearLayout type_3;

    public ToutiaoViewHolderType3(View itemView) {
        super(itemView);
        this.toutiao_title = (TextView) itemView.findViewById(R.id.toutiao_title);
        this.tv_resose = (TextView) itemView.findViewById(R.id.tv_resose);
        this.time = (TextView) itemView.findViewById(R.id.time);
        this.tv_readnum = (TextView) itemView.findViewById(R.id.tv_readnum);
        this.type_3 = (LinearLayout)itemView.findViewById(R.id.type_3);
        this.iv_1 = itemView.findViewById(R.id.iv_1);
        this.iv_2 = itemView.findViewById(R.id.iv_2);
        this.iv_3 = itemView.findViewById(R.id.iv_3);
    }
}
