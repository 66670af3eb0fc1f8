/*
 * Adapts an IDockingAdapterDataSource to an ExpandableListView, forwarding every count, item and
 * view call to the source unchanged. It also answers the IDockingController question of how the
 * pinned group header should look for a given group and child row, using the list's own expansion
 * state. Positions serve as ids, so ids do not stay stable across data changes.
 */
package com.cyvolix.newindex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.cyvolix.newindex.view.expandablelistview.IDockingAdapterDataSource;
import com.cyvolix.newindex.view.expandablelistview.IDockingController;

/**
 * 组标题可停靠在顶部的可展开列表适配器：数据和视图取自IDockingAdapterDataSource，
 * getDockingState按列表当前的展开状态给出顶部标题应处的状态。
 */
public class PinnedHeaderExpandableAdapter2 extends BaseExpandableListAdapter implements IDockingController {

    /**
     * Used only to ask whether a group is expanded in getDockingState, so it must be the list this
     * adapter is set on.
     */
    private ExpandableListView mListView;
    private IDockingAdapterDataSource mSource;

    public PinnedHeaderExpandableAdapter2(ExpandableListView listView, IDockingAdapterDataSource source) {
        mListView = listView;
        mSource = source;
    }

    /**
     * The range is checked first and || short-circuits, so isGroupExpanded is never asked about -1
     * or about a group past the end, for example after the source shrinks.
     */
    @Override
    public int getDockingState(int groupId, int childPosition) {
        // 没有组或组未展开时不显示停靠标题
        if (groupId < 0 || groupId >= getGroupCount() || !mListView.isGroupExpanded(groupId)) {
            return DOCKING_HEADER_HIDDEN;
        }
        // 组内最后一行时，停靠标题正被下一个组顶出
        if (childPosition == getChildrenCount(groupId) - 1) {
            // Example: an expanded group with 5 children gives DOCKED for childPosition 0 to 3 and
            // DOCKING for 4. An expanded group with no children compares against -1, so only
            // childPosition -1 gives DOCKING.
            return DOCKING_HEADER_DOCKING;
        }
        return DOCKING_HEADER_DOCKED;
    }

    @Override
    public int getGroupCount() {
        return mSource.getGroupCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mSource.getChildCount(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mSource.getGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mSource.getChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The position doubles as the id, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (every group's first child is 0);
        // BaseExpandableListAdapter combines them with the group id when a combined id is needed.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return mSource.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return mSource.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is clickable, so a child click listener fires for all of them.
        return true;
    }
}
