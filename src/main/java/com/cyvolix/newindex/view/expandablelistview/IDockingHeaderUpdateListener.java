package com.cyvolix.newindex.view.expandablelistview;

import android.view.View;

/**
 * Lets the caller refresh the docking header's content for a group.
 */
public interface IDockingHeaderUpdateListener
{
	/**
	 * docking header update
	 * @param header docking header view
	 * @param groupId groupId
	 * @param isExpand is expand
	 */
	void onUpdate(View header, int groupId, boolean isExpand);
}
