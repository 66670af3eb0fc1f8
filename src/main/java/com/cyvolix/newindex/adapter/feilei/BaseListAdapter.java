/*
 * Holds a list and answers BaseAdapter's count, item and id calls from it, leaving only the row
 * view to subclasses. getView passes just the recycled view and the position on to getItemView.
 */
package com.cyvolix.newindex.adapter.feilei;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 分类列表适配器的基类：保存数据列表mValues和mInflater，行视图由子类的getItemView生成。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * The caller's own list, not a copy, so changes to it show up after notifyDataSetChanged.
     */
    protected List<T> mValues;

    public BaseListAdapter(Context context, List<T> values) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mValues = values;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested; getItem has no such guard.
        return mValues == null ? 0 : mValues.size();
    }

    @Override
    public Object getItem(int position) {
        return mValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent is not forwarded; convertView is null when the list has no row to recycle.
        return getItemView(convertView, position);
    }

    protected abstract View getItemView(View convertView, int position);
}
