/*
 * Stands in for SmartRefreshLayout (com.scwang.smartrefresh), which is not served here. Written
 * from the app's callers: it wraps one child; pulling down when nothing under the finger can
 * scroll up calls OnRefreshListener, pulling up when nothing can scroll down calls
 * OnLoadMoreListener; finishRefresh / finishLoadMore end those states. No header or footer view
 * is drawn: the child just follows the finger at half speed while pulled.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    /** How far (after halving) the child must be pulled to trigger. */
    private final int mTriggerDistance;
    private float mDownX;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mPull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * These setters return void in this stub, unlike the library, where they return the
     * RefreshLayout for chaining.
     */
    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public RefreshState getState() {
        return mState;
    }

    /**
     * Returns void and ends the state at once in this stub, unlike the library, which returns the
     * RefreshLayout and animates its header away first.
     */
    public void finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            mState = RefreshState.None;
        }
    }

    /**
     * Like finishRefresh, this is void and immediate here, unlike the library.
     */
    public void finishLoadMore() {
        if (mState == RefreshState.Loading) {
            mState = RefreshState.None;
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = content();
        int width = 0;
        int height = 0;
        if (child != null) {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean c, int l, int t, int r, int b) {
        View child = content();
        if (child != null) {
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0 && !startPull(ev)) {
                    return true;
                }
                float offset = (ev.getY() - mDownY) / 2;
                if (offset * mPull < 0) {
                    offset = 0;
                }
                if (child != null) {
                    child.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = (ev.getY() - mDownY) / 2 * mPull;
                if (child != null) {
                    // The child springs back as soon as the finger lifts in this stub, unlike the
                    // library, which keeps its header shown while refreshing.
                    child.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= mTriggerDistance) {
                    if (mPull > 0) {
                        mState = RefreshState.Refreshing;
                        if (mRefreshListener != null) {
                            mRefreshListener.onRefresh(this);
                        }
                    } else {
                        mState = RefreshState.Loading;
                        if (mLoadMoreListener != null) {
                            mLoadMoreListener.onLoadMore(this);
                        }
                    }
                }
                mPull = 0;
                return true;
            default:
                return true;
        }
    }

    /** Decides from a move whether a pull starts; sets mPull when it does. */
    private boolean startPull(MotionEvent ev) {
        View child = content();
        float dy = ev.getY() - mDownY;
        if (child == null || mState != RefreshState.None
                || Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(ev.getX() - mDownX)) {
            return false;
        }
        float x = mDownX - child.getLeft();
        float y = mDownY - child.getTop();
        if (dy > 0 && mEnableRefresh && !canScroll(child, -1, x, y)) {
            mPull = 1;
        } else if (dy < 0 && mEnableLoadMore && !canScroll(child, 1, x, y)) {
            mPull = -1;
        }
        return mPull != 0;
    }

    /** Whether v, or any view under (x, y) in v's coordinates, can scroll vertically that way. */
    private static boolean canScroll(View v, int direction, float x, float y) {
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            float gx = x + group.getScrollX();
            float gy = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View c = group.getChildAt(i);
                if (c.getVisibility() == VISIBLE && gx >= c.getLeft() && gx < c.getRight()
                        && gy >= c.getTop() && gy < c.getBottom()
                        && canScroll(c, direction, gx - c.getLeft(), gy - c.getTop())) {
                    return true;
                }
            }
        }
        return false;
    }
}
