/*
 * Moves the view with setX and setY inside its parent once the finger has gone beyond the touch
 * slop, and still passes every event to ImageView so that clicks fire.
 */
package com.cyvolix.newindex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 可拖动的悬浮按钮：手指拖动时跟着移动（不超出父布局）。点击仍然交给OnClickListener，
 * 监听器里用isDrag()判断刚才是否是一次拖动，是拖动就不当作点击处理。
 */
public class FreeView extends ImageView {

    private final int mTouchSlop;
    private float mDownRawX;
    private float mDownRawY;
    private float mDownX;
    private float mDownY;
    private boolean mIsDrag = false;

    public FreeView(Context context) {
        this(context, null);
    }

    public FreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isDrag() {
        return mIsDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsDrag = false;
                // Raw screen coordinates are used because event coordinates are relative to this
                // view, which itself moves during the drag.
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownX = getX();
                mDownY = getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                // The distance from the down point decides. With a slop of 24, a move of (10, 20)
                // is 22.4 and stays a tap, while (20, 20) is 28.3 and starts a drag.
                if (!mIsDrag && Math.hypot(dx, dy) > mTouchSlop) {
                    mIsDrag = true;
                }
                if (mIsDrag) {
                    float x = mDownX + dx;
                    float y = mDownY + dy;
                    if (getParent() instanceof View) {
                        View parent = (View) getParent();
                        // The position stays between 0 and the parent's size minus the view's
                        // size; a view larger than its parent is held at 0.
                        x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                        y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
                    }
                    setX(x);
                    setY(y);
                }
                break;
        }
        // super sees the whole gesture, so a click is delivered on release even after a drag.
        // mIsDrag keeps its value until the next down, so the click listener can still read it.
        super.onTouchEvent(event);
        return true;
    }
}
