/*
 * Stands in for SwipeMenuListView's SwipeMenuCreator (com.baoyz.swipemenulistview), which is not
 * served here. Called once for each row view the list builds, to fill that row's menu.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
