/*
 * Holds the header title and the nested MaxRecyclerView of a live section row, both looked up once
 * from newindex_item_rv so binds can reach them without repeated findViewById calls.
 */
package com.cyvolix.newindex.adapter.indexadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.newindex.view.MaxRecyclerView;

public class IndexFramentViewHolderType3 extends RecyclerView.ViewHolder {


    public TextView title;
    public MaxRecyclerView live_rv;

    public IndexFramentViewHolderType3(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        live_rv = itemView.findViewById(R.id.live_rv);
    }
}
