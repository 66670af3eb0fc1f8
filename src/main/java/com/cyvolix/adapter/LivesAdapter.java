/*
 * Lists live sessions by name, using the platform's one-line row layout. mLives is public and is
 * replaced by the caller. getCount returns 0 when it is null, so getItem and getView are not
 * reached then.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolix.network.bean.XLive;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表。mLives由LiveListActivity在数据返回后直接替换，再notifyDataSetChanged。
 * 每一行显示直播课的名称，点击由Activity按位置处理。
 */
public class LivesAdapter extends BaseAdapter {

    public List<XLive> mLives = new ArrayList<XLive>();
    private LayoutInflater mInflater;

    public LivesAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mLives == null ? 0 : mLives.size();
    }

    @Override
    public Object getItem(int position) {
        return mLives.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row keeps proper list layout
            // parameters. The root of simple_list_item_1 is a TextView, and the cast below relies
            // on that.
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(mLives.get(position).getName());
        return convertView;
    }
}
