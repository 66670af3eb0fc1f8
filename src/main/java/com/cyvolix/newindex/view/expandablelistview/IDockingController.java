package com.cyvolix.newindex.view.expandablelistview;

public interface IDockingController
{
	//docking header hidden
	int DOCKING_HEADER_HIDDEN = 1;
	//docking header docking
	int DOCKING_HEADER_DOCKING= 2;
	//docking header docked
	int DOCKING_HEADER_DOCKED = 3;

	/**
	 * Returns one of the three DOCKING_HEADER_* constants for that position.
	 */
	int getDockingState(int groupId,int childPosition);
}
