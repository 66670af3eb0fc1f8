/*
 * Feeds the left column of top-level categories, pairing each entry in leftStr with the flag at
 * the same index in flagArray. Both arrays are held by reference and are not copied, so changes
 * the caller makes show up on the next redraw.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolix.R;

/**
 * 分类页左侧的一级分类列表。flagArray[i]为true的行是当前选中的分类：白底、主题色文字；其余为灰底。
 * flagArray由调用方修改后notifyDataSetChanged。
 */
public class LeftListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private String[] leftStr;
    /**
     * Must be at least as long as leftStr, because getView indexes it with every row position.
     */
    private boolean[] flagArray;

    public LeftListAdapter(Context context, String[] leftStr, boolean[] flagArray) {
        this.context = context;
        this.leftStr = leftStr;
        this.flagArray = flagArray;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return leftStr.length;
    }

    @Override
    public Object getItem(int position) {
        return leftStr[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name;
        if (convertView == null) {
            // Inflated with a null parent, so the layout's root layout parameters are dropped and
            // the ListView applies its defaults.
            convertView = mInflater.inflate(R.layout.left_list_item, null);
            name = (TextView) convertView.findViewById(R.id.left_list_item);
            // The tag caches the TextView so that recycled rows skip findViewById.
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        name.setText(leftStr[position]);
        // Each branch sets both colors, so a recycled row never carries over the selected look.
        if (flagArray[position]) {
            convertView.setBackgroundColor(Color.WHITE);
            name.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F5F5F5"));
            name.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }
}
