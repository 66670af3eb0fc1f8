/*
 * Sets up a RecyclerView with a vertical LinearLayoutManager, auto-measure on, smooth scrollbar
 * off, fixed size and nested scrolling off.
 */
package com.cyvolix.newindex.until;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecycleviewParamUntil {
    public static void setLLRecycleviewParam(Context mContext , RecyclerView myRecycleview){
        LinearLayoutManager mManager = new LinearLayoutManager(mContext);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        mManager.setSmoothScrollbarEnabled(false);
        // Auto-measure lets the layout manager size the list to its children when the parent does
        // not fix its height.
        mManager.setAutoMeasureEnabled(true);


        myRecycleview.setHasFixedSize(true);//规定不改变宽高
        // With nested scrolling off, scroll gestures are not passed to a nested-scrolling parent.
        myRecycleview.setNestedScrollingEnabled(false);
        myRecycleview.setLayoutManager(mManager);// 使用线性布局

    }
}
