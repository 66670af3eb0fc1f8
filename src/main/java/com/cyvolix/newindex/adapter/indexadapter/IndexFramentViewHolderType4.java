/*
 * Same two views as the live holder, taken from the same newindex_item_rv layout, but a separate
 * class so the adapters can tell goods rows apart with instanceof and bind recommendAdapter.
 */
package com.cyvolix.newindex.adapter.indexadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.newindex.view.MaxRecyclerView;

public class IndexFramentViewHolderType4 extends RecyclerView.ViewHolder {


    public TextView title;
    public MaxRecyclerView live_rv;

    public IndexFramentViewHolderType4(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        live_rv = itemView.findViewById(R.id.live_rv);
    }
}
