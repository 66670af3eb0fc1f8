/*
 * Backs a sort-order dropdown whose rows are built in code as left-aligned TextViews on white. The
 * row at checkItemPosition is drawn in the theme color with a check icon at its right edge.
 * setCheckItem moves the check and redraws the list.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolix.R;

import java.util.List;

/**
 * 下拉菜单中的排序列表：文字靠左，选中项用主题色显示并在右侧打勾。
 */
public class ListDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) convertView;
        if (text == null) {
            text = new TextView(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            // Horizontal padding is double the vertical: 24 dp at the sides and 12 dp at the top
            // and bottom.
            text.setPadding(padding * 2, padding, padding * 2, padding);
            text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The white background is set only when the view is created, because no branch below
            // changes it.
            text.setBackgroundColor(Color.WHITE);
            text.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        text.setText(list.get(position));
        if (position == checkItemPosition) {
            text.setTextColor(ContextCompat.getColor(context, R.color.main_color));
            // The icon goes in the right slot at its intrinsic size. The else branch clears it, so
            // recycled rows lose the check.
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.choose_icon, 0);
        } else {
            text.setTextColor(Color.parseColor("#333333"));
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        return text;
    }
}
