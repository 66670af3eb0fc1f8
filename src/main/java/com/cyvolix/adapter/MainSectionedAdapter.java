/*
 * Feeds a sectioned list in which each section header shows one entry of leftStr and each row
 * under it shows up to two XBanner names side by side, taken from the matching inner array of
 * rightStr. getCountForSection halves each inner array, rounding up, and getItemView maps row p to
 * entries 2p and 2p+1. Tapping either name reaches startCategory, which opens CategoryActivity for
 * that entry. Sections are counted from leftStr but rows are read from rightStr, so both outer
 * arrays must have the same length.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.activity.CategoryActivity;
import com.cyvolix.network.bean.XBanner;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainSectionedAdapter extends SectionedBaseAdapter {

    private Context mContext;
    private String[] leftStr;
    /**
     * Indexed as [section][entry], and each section's entries are shown two per row.
     */
    private XBanner[][] rightStr;

    public MainSectionedAdapter(Context context, String[] leftList, XBanner[][] rightList) {
        mContext = context;
        leftStr = leftList;
        rightStr = rightList;
    }

    @Override
    public Object getItem(int section, int position) {
        // Indexes the inner array directly by position, whereas getItemView reads entries 2p and
        // 2p+1 for row p.
        return rightStr[section][position];
    }

    @Override
    public long getItemId(int section, int position) {
        return position;
    }

    @Override
    public int getSectionCount() {
        return leftStr.length;
    }

    @Override
    public int getCountForSection(int section) {
        // Rows needed to show a section two entries at a time, which is length/2 rounded up: 5
        // entries give 2 + 1 = 3 rows, 4 entries give 2 + 0 = 2, and an empty section gives 0.
        return (rightStr[section].length / 2) + (rightStr[section].length % 2);
    }

    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder = new ViewHolder();
        // 获得item布局文件中的控件
        LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call, and convertView is not used, so no row view or
        // holder is reused.
        LinearLayout layout = (LinearLayout) mInflater.inflate(R.layout.right_list_item, null);
        holder.leftCourse = (TextView) layout.findViewById(R.id.textItem_left);
        holder.rightCourse = (TextView) layout.findViewById(R.id.textItem_right);
        // The left slot always exists, because getCountForSection only yields rows whose first
        // entry 2p lies inside the array.
        holder.leftCourse.setText(rightStr[section][position * 2].getName());
        holder.leftCourse.setVisibility(View.VISIBLE);
        // With 5 entries, row 2 holds entry 4 and there is no entry 5, so the right text view is
        // left untouched.
        if (rightStr[section].length > position * 2 + 1) {
            holder.rightCourse.setText(rightStr[section][(position * 2) + 1].getName());
            holder.rightCourse.setVisibility(View.VISIBLE);
        }

        // 左侧课程个体的点击事件
        holder.leftCourse.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // section and position are final, so the listener still has them after getItemView
                // returns.
                startCategory(rightStr[section][position * 2]);
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                // Records an analytics event for taps on the left name only; the right listener
                // does not send one.
                MobclickAgent.onEvent(mContext, "classify_sub");
            }
        });

        // 右侧课程个体的点击事件
        holder.rightCourse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startCategory(rightStr[section][(position * 2) + 1]);
            }
        });
        // 返回
        return layout;
    }

    private class ViewHolder {
        TextView leftCourse;
        TextView rightCourse;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        // A supplied convertView is reused and is expected to be a LinearLayout inflated from
        // header_item.
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflator.inflate(R.layout.header_item, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        layout.setClickable(false);
        ((TextView) layout.findViewById(R.id.textItem)).setText(leftStr[section]);
        return layout;
    }


    /**
     * Passes the entry's id as CategoryID and its name as CategoryName. No new-task flag is added,
     * so mContext is expected to be an Activity.
     */
    private void startCategory(XBanner list) {
        Intent intent = new Intent(mContext, CategoryActivity.class);
        intent.putExtra("CategoryID", list.getMyid());
        intent.putExtra("CategoryName", list.getName());
        mContext.startActivity(intent);
    }
}
