/*
 * Stands in for SwipeMenuListView (com.baoyz.swipemenulistview), which is not served here.
 * Written from the app's callers: every row gets a menu built by the SwipeMenuCreator; a
 * horizontal swipe in the set direction opens that row's menu (the opposite swipe, or a touch on
 * another row, closes it). Tapping a menu button calls OnMenuItemClickListener with the row
 * position and button index, then closes the menu unless the listener returns true.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    /** Swipe towards the left to open (the menu sits on the right). */
    public static final int DIRECTION_LEFT = 1;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;
    private OnMenuStateChangeListener mOnMenuStateChangeListener;
    /**
     * Only DIRECTION_LEFT is defined here. The library also has DIRECTION_RIGHT (-1), and that
     * sign would flip the opening test in onTouchEvent.
     */
    private int mDirection = DIRECTION_LEFT;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mTouchPosition = INVALID_POSITION;
    private boolean mSwiping;
    private int mOpenPosition = INVALID_POSITION;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        mOnMenuStateChangeListener = listener;
    }

    public void setSwipeDirection(int direction) {
        mDirection = direction;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            mTouchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (mOpenPosition != INVALID_POSITION && mOpenPosition != mTouchPosition) {
                closeMenu();
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
            startSwipe();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mSwiping && isSwipe(ev)) {
                    startSwipe();
                    // The list stops its own scroll / press handling for this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Positive when the finger moved the opening way.
                    float opening = (mDownX - ev.getX()) * mDirection;
                    // Here any movement in the opening direction opens the menu. The library opens
                    // only past half the menu's width or on a fling, and otherwise springs back
                    // closed.
                    if (opening > 0) {
                        openMenu(mTouchPosition);
                    } else if (mOpenPosition == mTouchPosition) {
                        closeMenu();
                    }
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onSwipeEnd(mTouchPosition);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        return mTouchPosition != INVALID_POSITION && dx > mTouchSlop && dx > dy * 2;
    }

    private void startSwipe() {
        mSwiping = true;
        if (mOnSwipeListener != null) {
            mOnSwipeListener.onSwipeStart(mTouchPosition);
        }
    }

    private SwipeMenuLayout rowAt(int position) {
        View row = getChildAt(position - getFirstVisiblePosition());
        return row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
    }

    /**
     * Private and without animation here. The library lets callers open and close menus with
     * smoothOpenMenu and smoothCloseMenu.
     */
    private void openMenu(int position) {
        SwipeMenuLayout row = rowAt(position);
        if (row == null || row.isOpen()) {
            return;
        }
        closeMenu();
        row.setOpen(true);
        mOpenPosition = position;
        if (mOnMenuStateChangeListener != null) {
            mOnMenuStateChangeListener.onMenuOpen(position);
        }
    }

    private void closeMenu() {
        if (mOpenPosition == INVALID_POSITION) {
            return;
        }
        int position = mOpenPosition;
        mOpenPosition = INVALID_POSITION;
        SwipeMenuLayout row = rowAt(position);
        if (row != null) {
            row.setOpen(false);
        }
        if (mOnMenuStateChangeListener != null) {
            mOnMenuStateChangeListener.onMenuClose(position);
        }
    }

    void onMenuItemClicked(SwipeMenuLayout row, int index) {
        boolean keepOpen = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(row.mPosition, row.getMenu(), index);
        if (!keepOpen) {
            closeMenu();
        }
    }

    /** Wraps each row of the app's adapter in a SwipeMenuLayout carrying its menu. */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row;
            if (convertView instanceof SwipeMenuLayout) {
                row = (SwipeMenuLayout) convertView;
                View content = mAdapter.getView(position, row.getContentView(), parent);
                if (content != row.getContentView()) {
                    row.setContentView(content);
                }
            } else {
                // The library sets the row's view type on the menu before calling create, so
                // creators can build different menus for each type. This stub sets no type.
                SwipeMenu menu = new SwipeMenu(getContext());
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                row = new SwipeMenuLayout(getContext(), menu, SwipeMenuListView.this);
                row.setContentView(mAdapter.getView(position, null, parent));
            }
            row.mPosition = position;
            row.setOpen(position == mOpenPosition);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }

    public interface OnMenuItemClickListener {
        /** Return true to keep the menu open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }
}
