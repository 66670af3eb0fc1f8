/*
 * Holds the nested list view of a course group row for BuyCouseAdapter.
 */
package com.cyvolix.newindex.adapter.buycouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolix.R;
import com.cyvolix.newindex.view.MaxRecyclerView;

public class IndexFramentViewHolderType4 extends RecyclerView.ViewHolder {
    public MaxRecyclerView live_rv;
    public IndexFramentViewHolderType4(View itemView) {
        super(itemView);
        // The cast requires the layout's live_rv view to be a MaxRecyclerView.
        live_rv = (MaxRecyclerView) itemView.findViewById(R.id.live_rv);


    }
}
