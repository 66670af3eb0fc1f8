/*
 * Stands in for wheelview's SimpleWheelAdapter (com.wx.wheelview), which is not served here:
 * one centred text row per item, showing the item's toString().
 */
package com.wx.wheelview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleWheelAdapter extends BaseAdapter {

    /** Row height; WheelView uses the same value. */
    private static final int ITEM_HEIGHT_DP = 40;

    private final Context mContext;
    private List<?> mList = new ArrayList<Object>();

    public SimpleWheelAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the items; null means none. */
    public void setData(List<?> list) {
        mList = list == null ? new ArrayList<Object>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) convertView;
        if (text == null) {
            text = new TextView(mContext);
            text.setGravity(Gravity.CENTER);
            text.setSingleLine(true);
            text.setTextColor(Color.parseColor("#999999"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int height = (int) (ITEM_HEIGHT_DP * mContext.getResources().getDisplayMetrics().density);
            text.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        }
        text.setText(String.valueOf(mList.get(position)));
        return text;
    }
}
