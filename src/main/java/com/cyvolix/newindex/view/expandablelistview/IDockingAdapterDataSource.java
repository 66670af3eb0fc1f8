/*
 * Interface for a two-level data set of groups and their children, giving counts, items by
 * position and a view for each row, with the same signatures as the matching methods of
 * ExpandableListAdapter.
 */
package com.cyvolix.newindex.view.expandablelistview;

import android.view.View;
import android.view.ViewGroup;

public interface IDockingAdapterDataSource
{
	int getGroupCount();

	int getChildCount(int groupPosition);

	Object getGroup(int groupPosition);

	Object getChild(int groupPosition, int childPosition);

	View getGroupView(int groupPosition, boolean isExpanded, View
	              convertView, ViewGroup parent);

	View getChildView(int groupPosition, int childPosition, boolean isLastChild,
	              View convertView, ViewGroup parent);
}
