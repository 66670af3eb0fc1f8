/*
 * After each data change, the next measure builds one child per adapter item and measures the
 * children side by side. Scrolling works by laying the children out again, shifted left by
 * mScrollX, rather than through View scrolling. The touch code lets children take taps until a
 * horizontal drag begins. On release, a fast enough drag starts an OverScroller fling, which
 * computeScroll then plays back frame by frame.
 */
package com.cyvolix.newindex.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * 横向滑动的列表：适配器的每一项从左到右排成一行，手指左右拖动或快速滑动来滚动。
 * 条目自身的点击照常生效；水平拖动超过触摸阈值后由列表接管手势。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * True until the children are rebuilt from the adapter; it starts true so that the first
     * measure builds them.
     */
    private boolean mDataChanged = true;
    /**
     * Pixels the content is shifted left, kept between 0 and mMaxScrollX.
     */
    private int mScrollX = 0;
    private int mMaxScrollX = 0;

    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mLastX;
    private float mDownX;
    private float mDownY;
    private boolean mIsBeingDragged = false;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            // Invalidated data also returns the list to its start, whereas a plain change keeps
            // the offset, which onLayout clamps.
            mScrollX = 0;
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        mScrollX = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // Adding mScrollX back gives the item's position in the content, so the item ends up
            // at the view's left edge unless the scroll is clamped at mMaxScrollX. Positions
            // without a child are ignored.
            scrollToX(getChildAt(position).getLeft() + mScrollX);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            // 数据变了就重新生成全部条目
            removeAllViewsInLayout();
            if (mAdapter != null) {
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    View child = mAdapter.getView(i, null, this);
                    LayoutParams params = child.getLayoutParams();
                    if (params == null) {
                        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    }
                    addViewInLayout(child, -1, params, true);
                }
            }
            mDataChanged = false;
        }

        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
                LayoutParams.WRAP_CONTENT);
        int maxChildHeight = 0;
        int totalWidth = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // A positive width is used exactly; WRAP_CONTENT, MATCH_PARENT and 0 are all measured
            // unbounded, so the child takes its natural width.
            int widthSpec = params.width > 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = params.height > 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : childHeightSpec;
            child.measure(widthSpec, heightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
            totalWidth += child.getMeasuredWidth();
        }

        int width = resolveSize(totalWidth, widthMeasureSpec);
        int height = resolveSize(maxChildHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int totalWidth = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            totalWidth += getChildAt(i).getMeasuredWidth();
        }
        totalWidth += getPaddingRight();
        // For example, three 100 px children with 10 px of padding on each side give 320, so a 200
        // px wide view can scroll up to 120. The current offset is clamped again because the data
        // or the size may have shrunk.
        mMaxScrollX = Math.max(0, totalWidth - (right - left));
        mScrollX = Math.max(0, Math.min(mScrollX, mMaxScrollX));
        layoutChildren();
    }

    private void layoutChildren() {
        // Children start at the left padding minus the offset and follow each other with no gap,
        // all aligned to the top padding.
        int x = getPaddingLeft() - mScrollX;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private void scrollToX(int x) {
        int target = Math.max(0, Math.min(x, mMaxScrollX));
        // The list is laid out again only when the clamped target differs, so a drag or fling
        // pushing past an end does no work.
        if (target != mScrollX) {
            mScrollX = target;
            layoutChildren();
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                // A down that lands while a fling is still running is taken at once, which stops
                // the list where the finger lands instead of passing a tap to a child.
                mIsBeingDragged = !mScroller.isFinished();
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // A move is taken over only when it is beyond the slop and more horizontal than
                // vertical. The parent is then told not to intercept, and mLastX is reset so that
                // scrolling starts from here without a jump.
                if (dx > mTouchSlop && dx > dy) {
                    mIsBeingDragged = true;
                    mLastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                if (!mIsBeingDragged && Math.abs(x - mLastX) > mTouchSlop) {
                    mIsBeingDragged = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mIsBeingDragged) {
                    // Moving the finger left lowers x, so mLastX - x is positive and mScrollX
                    // grows, bringing later items into view; the offset is clamped at both ends.
                    scrollToX(mScrollX + (int) (mLastX - x));
                    mLastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in px per second, capped at the system maximum. It is negated
                // because a leftward finger speed is negative while mScrollX must grow, and the
                // fling is bounded to 0 through mMaxScrollX.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getXVelocity();
                if (mIsBeingDragged && Math.abs(velocity) > mMinFlingVelocity) {
                    mScroller.fling(mScrollX, 0, -velocity, 0, 0, mMaxScrollX, 0, 0);
                    postInvalidateOnAnimation();
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
        return true;
    }

    private void endDrag() {
        mIsBeingDragged = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller is still moving, each frame applies its current x and asks for
        // another frame; the loop ends when computeScrollOffset returns false.
        if (mScroller.computeScrollOffset()) {
            scrollToX(mScroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }
}
