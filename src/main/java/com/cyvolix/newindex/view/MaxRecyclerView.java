/*
 * Measures the RecyclerView with an effectively unlimited AT_MOST height, so it grows to the full
 * height of its items.
 */
package com.cyvolix.newindex.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 嵌在可滚动布局里的RecyclerView：高度撑开到显示全部条目，由外层负责滚动。
 */
public class MaxRecyclerView extends RecyclerView {

    public MaxRecyclerView(Context context) {
        super(context);
    }

    public MaxRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The shift keeps the size within a MeasureSpec's size bits, since the top two bits hold
        // the mode. The parent's height spec is ignored entirely.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
