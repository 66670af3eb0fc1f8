/*
 * Stands in for wheelview's NestedScrollView (com.wx.wheelview), which is not served here:
 * a ScrollView that leaves a drag starting on a WheelView to that wheel.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {

    private boolean mOnWheel;

    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mOnWheel = hitsWheel(this, ev.getX(), ev.getY());
        }
        return !mOnWheel && super.onInterceptTouchEvent(ev);
    }

    /** Whether a WheelView lies under (x, y), given in group's own coordinates. */
    private static boolean hitsWheel(ViewGroup group, float x, float y) {
        float gx = x + group.getScrollX();
        float gy = y + group.getScrollY();
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE || gx < child.getLeft() || gx >= child.getRight()
                    || gy < child.getTop() || gy >= child.getBottom()) {
                continue;
            }
            if (child instanceof WheelView) {
                return true;
            }
            if (child instanceof ViewGroup && hitsWheel((ViewGroup) child, gx - child.getLeft(), gy - child.getTop())) {
                return true;
            }
        }
        return false;
    }
}
