/*
 * Base for list adapters that keeps the caller's context and a LayoutInflater built from it for
 * subclasses.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

public abstract class MyBaseAdapter extends BaseAdapter {
	public Context mContext;
	public LayoutInflater mInflater;

	public MyBaseAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
}
