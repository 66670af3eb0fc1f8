/*
 * Builds the rows of a download selection list from CourseListBean entries. Chapter rows show a
 * title, and course rows show a name with a checkbox whose visibility and checked state come from
 * the course's dl value. Each getView call inflates a new layout chosen by row type and tags it
 * with a fresh holder, without reusing convertView. No checkbox listener is set here, so the
 * checkbox shows only what the data says, and chapter rows are disabled for taps.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.bean.CourseListBean;
import com.cyvolix.network.bean.XChapter;
import com.cyvolix.network.bean.XCourse;

import java.util.List;

public class DownloadSelectAdapter extends BaseAdapter {
	private List<CourseListBean> mCoursList;
	private LayoutInflater mInflater;

	public class HolderBase {
	};

	private class ViewHolder extends HolderBase {

		public TextView mTextName;
		public CheckBox mCheckBoxSelect;
	
	}

	private class ViewHolderChapter extends HolderBase {
		public TextView mTextTitle;
	}

	private Context context;

	public DownloadSelectAdapter(List<CourseListBean> data, Context context) {
		this.context = context;
		mCoursList = data;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return (mCoursList != null) ? mCoursList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mCoursList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CourseListBean tbean = mCoursList.get(position);
		HolderBase holder = null;
		// When the bean is null, convertView is returned as it was passed in, which may be a
		// recycled row.
		if (tbean != null) {
			// type 2: course row, type 1: chapter header
			if (tbean.mType == 2) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.download_select_cell, null);
				
				((ViewHolder) holder).mTextName = (TextView) convertView
						.findViewById(R.id.text_classdetail_catalog_name);
				
				((ViewHolder) holder).mCheckBoxSelect = (CheckBox) convertView
						.findViewById(R.id.download_select_checked);
				
					
			} else if (tbean.mType == 1) {
				holder = new ViewHolderChapter();
				convertView = mInflater.inflate(
						R.layout.classdetail_chapter_cell, null);
				((ViewHolderChapter) holder).mTextTitle = (TextView) convertView
						.findViewById(R.id.text_classdetail_chapter_title);
			}
			convertView.setTag(holder);
			if (mCoursList != null) {
				if (tbean.mType == 2) {
					XCourse tcourseCourse = tbean.getmCourse();
					// A course bean without an XCourse keeps the default name and checkbox of the
					// newly inflated layout.
					if (tcourseCourse != null) {
						((ViewHolder) holder).mTextName.setText(tcourseCourse
								.getName());
						{
							// dl state: 0 not selected, 1 hidden, 2 selected
							switch (tcourseCourse.getDl()) {
							case 0:
								((ViewHolder) holder).mCheckBoxSelect
										.setVisibility(View.VISIBLE);
								((ViewHolder) holder).mCheckBoxSelect
										.setChecked(false);
								break;
							// dl 1 uses INVISIBLE rather than GONE, so the checkbox still takes up
							// its space and the row layout stays the same width.
							case 1:
								((ViewHolder) holder).mCheckBoxSelect
										.setVisibility(View.INVISIBLE);
								break;
							case 2:
								((ViewHolder) holder).mCheckBoxSelect
										.setVisibility(View.VISIBLE);
								((ViewHolder) holder).mCheckBoxSelect
										.setChecked(true);
								break;
							// Any other dl value leaves the checkbox as it was inflated.
							default:
								break;
							}			

						}

					}
				} else if (tbean.mType == 1) {
					// The header text comes from the chapter title; a missing chapter leaves the
					// layout's default text.
					XChapter tchapter = tbean.getmChapter();
					if (tchapter != null) {
						((ViewHolderChapter) holder).mTextTitle
								.setText(tchapter.getTitle());
					}
				}
			}

		}
		return convertView;

	}

	@Override
	public boolean isEnabled(int position) {
		// Course rows, and rows of any type other than 1, fall back to BaseAdapter's default,
		// which is enabled.
		return (mCoursList.get(position).mType == 1) ? false
				: super.isEnabled(position);
	}

}
