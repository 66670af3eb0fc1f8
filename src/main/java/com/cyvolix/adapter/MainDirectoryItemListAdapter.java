/*
 * Lists only the chapter entries of a course outline, showing each chapter's title and its course
 * count followed by 课时. Tapping a chapter that has courses marks its first course checked and the
 * rest unchecked, then passes the chapter to ClassDetailActivity.setCourses. Tapping a chapter
 * with no courses shows a toast instead.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.bean.CourseListBean;
import com.cyvolix.network.bean.XCourse;
import com.cyvolix.until.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MainDirectoryItemListAdapter extends BaseAdapter {

	private List<CourseListBean> chapterList;
	private List<CourseListBean> mCourseListBeans;
	private LayoutInflater mInflater;
	private ClassDetailActivity context;

	/**
	 * ctx is cast, so it must be a ClassDetailActivity.
	 */
	public MainDirectoryItemListAdapter(Context ctx) {
		context = (ClassDetailActivity) ctx;
		mInflater = LayoutInflater.from(ctx);
	}

	/**
	 * Copies the chapter entries into a new list in their original order; a null list gives an
	 * empty adapter. The full list is kept as given in mCourseListBeans.
	 */
	public MainDirectoryItemListAdapter(ClassDetailActivity ctx, List<CourseListBean> list) {
		context = ctx;
		mInflater = LayoutInflater.from(ctx);
		chapterList = new ArrayList<CourseListBean>();
		if (list != null) {
			for (CourseListBean chapt : list) {
				// type 1 marks a chapter entry
				if (chapt.mType == 1) {
					chapterList.add(chapt);
				}
			}
		}
		mCourseListBeans = list;
	}

	/**
	 * Counts chapters only, so every position indexes chapterList, not the full list.
	 */
	public int getCount() {
		return chapterList.size();
	}

	public Object getItem(int position) {
		return chapterList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.main_directory_item_cell, null);
			viewHolder.directtory = (TextView) convertView.findViewById(R.id.tv_item_directory);
			viewHolder.hour = (TextView) convertView.findViewById(R.id.tv_item_hour);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.directtory.setText(chapterList.get(position).getmChapter().getTitle());
		viewHolder.directtory.setTextColor(context.getResources().getColor(R.color.txt_get_verification_code_color));

		viewHolder.hour.setText(chapterList.get(position).getmChapter().getCourses().size() + "课时");
		// The listener is reset on each bind so that it uses this row's position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (chapterList.get(position).getmChapter().getCourses().size() == 0) {
					ToastUtil.show("本部分没有有效课程");
				} else {
					// Exactly one course ends up checked: for a chapter of 3 courses, index 0 is
					// set true and indexes 1 and 2 false. Each course is cast to XCourse, so
					// getCourses() must hold XCourse objects.
					for (int i = 0; i < chapterList.get(position).getmChapter().getCourses().size(); i++) {
						if (i == 0) {
							((XCourse) chapterList.get(position).getmChapter().getCourses().get(0)).setChecked(true);
						} else {
							((XCourse) chapterList.get(position).getmChapter().getCourses().get(i)).setChecked(false);
						}
					}
					// The activity gets the chapter after the flags are set, so it sees the first
					// course as checked.
					context.setCourses(chapterList.get(position).getmChapter());
				}
			}
		});

		return convertView;
	}

	/**
	 * Cached title and course-count views of a chapter row.
	 */
	private class ViewHolder {
		TextView directtory;
		TextView hour;
	}
}
