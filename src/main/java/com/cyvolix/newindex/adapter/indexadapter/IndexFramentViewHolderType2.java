/*
 * Holds the views of an ad banner row; only live_ImageView is looked up, title and live_rv are
 * left null, and the adapters read only the image.
 */
package com.cyvolix.newindex.adapter.indexadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.newindex.view.MaxRecyclerView;

public class IndexFramentViewHolderType2 extends RecyclerView.ViewHolder {


    public TextView title;
    public MaxRecyclerView live_rv;
    public ImageView live_ImageView;

    public IndexFramentViewHolderType2(View itemView) {
        super(itemView);
        live_ImageView = itemView.findViewById(R.id.live_ImageView);

    }
}
