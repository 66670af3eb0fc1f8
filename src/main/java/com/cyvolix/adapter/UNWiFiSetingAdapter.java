/*
 * Adapts a one-row list with a checkbox that shows and stores the saved setting for downloading
 * video without WiFi. Each bind reads the current value through UniteTools.getDefaultsWiFiSeting,
 * and every click writes it back through setDefaultWiFiSeting. The stored preference, not the
 * view, is the source of truth.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.UniteTools.UniteTools;

import java.util.ArrayList;
import java.util.List;

public class UNWiFiSetingAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
    List<String> mList;
    private Context context;

    public UNWiFiSetingAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mList = new ArrayList<String>();
        mList.add("允许下载视频");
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
    public View getView(int position, View view, ViewGroup parent) {
        String title = mList.get(position);
        if (title == null) {
            return null;
        }
        
        // View lookups are done once per inflated row and cached in its tag; a recycled row reuses
        // them.
        ViewHolder holder = null;
		LinearLayout layout = (LinearLayout)view;
		if (layout == null) {
			holder = new ViewHolder();
			layout = (LinearLayout)mInflater.inflate(R.layout.unwifi_seting_cell, null);
			holder.mName = (TextView)layout.findViewById(R.id.id_title);
			holder.mCheckBox = (CheckBox)layout.findViewById(R.id.id_check);
			layout.setTag(holder);
		} else {
			holder = (ViewHolder)layout.getTag();
		}
		holder.mName.setText(title);
		// The checked state is reloaded on every bind, so a recycled row never shows a stale
		// value.
		holder.mCheckBox.setChecked(UniteTools.getDefaultsWiFiSeting());
		holder.mCheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When onClick runs, the checkbox has already toggled, so isChecked gives the new
				// value to store.
				CheckBox checkBox = (CheckBox)v;
				if (checkBox.isChecked()) {
					UniteTools.setDefaultWiFiSeting(true);
				} else {
					UniteTools.setDefaultWiFiSeting(false);
				}
			}
		});
	    return layout;
    }

    private static class ViewHolder{
    	TextView mName;
    	CheckBox mCheckBox;
    }
}
