/*
 * Each menu row is built in code rather than inflated, and the row's views are kept in a
 * ViewHolder stored as the row's tag. On recycle, getView only rebinds icon, name and arrow from
 * the MyItemBean at that index. The adapter owns mList; subclasses fill it, and its order is the
 * row order.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolix.bean.MyItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单项列表：每行左边图标（mIconRsc）、中间名称（mName）、右边箭头（mPoint）。子类在构造时向mList添加菜单项。
 */
public class SetingAdapter extends BaseAdapter {

    /**
     * Needed both to create the row views and to convert dp values.
     */
    protected Context mContext;
    /**
     * Protected so subclasses fill it. After any later change to it, notifyDataSetChanged must be
     * called before the list redraws.
     */
    protected List<MyItemBean> mList = new ArrayList<MyItemBean>();

    public SetingAdapter(Context context) {
        mContext = context;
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
        // The id is the row index, so it changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is built only when ListView has none to recycle. A recycled row already
        // carries its ViewHolder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            int padding = dp(12);
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            // AbsListView.LayoutParams is used because the row becomes a direct child of a
            // ListView.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            holder.icon = new ImageView(mContext);
            row.addView(holder.icon, new LinearLayout.LayoutParams(dp(24), dp(24)));

            holder.name = new TextView(mContext);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.name.setTextColor(Color.parseColor("#333333"));
            // Width 0 with weight 1 gives the name all the space left between the icon and the
            // arrow.
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            nameParams.leftMargin = padding;
            row.addView(holder.name, nameParams);

            holder.arrow = new ImageView(mContext);
            row.addView(holder.arrow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // Setting the tag is what the else branch depends on to recover the holder from a
            // recycled row.
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three views are set on every bind, so a recycled row shows nothing left over from
        // its previous item.
        MyItemBean item = mList.get(position);
        holder.icon.setImageResource(item.mIconRsc);
        holder.name.setText(item.mName);
        holder.arrow.setImageResource(item.mPoint);
        return convertView;
    }

    /**
     * Converts dp to pixels and truncates. For example, 12 dp at density 1.5 is 18 px, and 3 dp at
     * density 1.5 is 4.5, which becomes 4.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    private static class ViewHolder {
        ImageView icon;
        TextView name;
        ImageView arrow;
    }
}
