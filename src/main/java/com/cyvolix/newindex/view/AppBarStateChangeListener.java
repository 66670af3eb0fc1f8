/*
 * Classifies AppBarLayout offsets: an offset of 0 is expanded, an absolute offset of at least the
 * total scroll range is collapsed, and anything between is IDLE. With a range of 300, an offset of
 * -150 is IDLE and -300 is COLLAPSED.
 */
package com.cyvolix.newindex.view;

import android.support.design.widget.AppBarLayout;

/**
 * 把AppBarLayout的偏移变化归结为展开、折叠、中间三种状态，只在状态改变时回调onStateChanged。
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starting at IDLE means a bar whose first offset is a middle value triggers no callback until
     * it reaches one end.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        State state;
        if (i == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
