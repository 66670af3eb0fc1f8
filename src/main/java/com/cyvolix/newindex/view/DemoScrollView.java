/*
 * A NestedScrollView that lets its first child be dragged past the top or bottom edge and springs
 * it back when the finger lifts. onScrollChanged keeps two flags that say whether the scroll
 * position sits at the top or at the bottom. On ACTION_MOVE, dispatchTouchEvent saves the child's
 * bounds once in normal. While either flag is set, it then shifts the child by a tenth of the
 * finger's travel. On ACTION_UP, the saved bounds are restored with a short animation and normal
 * is cleared. The touch handling relies on onFinishInflate having set mInner.
 */
package com.cyvolix.newindex.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.wx.wheelview.widget.NestedScrollView;

public class DemoScrollView extends NestedScrollView {

    private View mInner;
    /**
     * Child bounds captured at the first move of a gesture; an empty rect means nothing is shifted
     * and no spring-back is due.
     */
    private Rect normal= new Rect();

    /**
     * Starts true because a new view sits at scroll 0 before any onScrollChanged call.
     */
    private boolean isScrolledToTop=true;
    private boolean isScrolledToBottom;

    /**
     * currentY holds the ACTION_DOWN y in view coordinates; distanceY holds the latest offset from
     * it.
     */
    float currentY = 0;
    float distanceY = 0;


    public DemoScrollView(@NonNull Context context) {
        super(context);
    }

    public DemoScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DemoScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // 顶部
        if (getScrollY() == 0) {
            isScrolledToTop = true;
            isScrolledToBottom = false;
            // 底部
        } else if ((getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom()) == getChildAt(0).getHeight()) {
            // Reached when scroll offset plus inner visible height equals the child height, e.g.
            // an 800 px view with no padding over a 2000 px child at scrollY 1200.
            isScrolledToBottom = true;
            isScrolledToTop = false;
            // 中间
        } else {
            isScrolledToTop = false;
            isScrolledToBottom = false;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // The cast requires the first child to be a ViewGroup, or a ClassCastException is
            // thrown.
            mInner = (ViewGroup) getChildAt(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // 手指离开 执行回弹动画
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                currentY=ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                distanceY = 0;
                // 未移动过时没有记录位置, 不回弹
                if (!normal.isEmpty()) {
                    // The animation only changes drawing; the layout call below moves the child
                    // back to its saved bounds at once.
                    TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, mInner.getTop(), normal.top);
                    animation.setDuration(100);
                    mInner.startAnimation(animation);
                    mInner.layout(normal.left, normal.top, normal.right, normal.bottom);
                    // Clearing the rect makes the next gesture record fresh bounds.
                    normal.setEmpty();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Measured from the ACTION_DOWN point, positive when the finger moves up. The int
                // cast happens before dividing, e.g. 57.8 gives 57 / 10 = 5 px from the recorded top.
                distanceY=currentY-ev.getY();

                if (normal.isEmpty()) {
                    // 只记录一次
                    normal.set(mInner.getLeft(), mInner.getTop(), mInner.getRight(), mInner.getBottom());
                }
                // 在顶部或底部时随手指偏移
                if (isScrolledToTop || isScrolledToBottom) {
                    // E.g. at the top with the finger moved down 50 px, distanceY is -50, the
                    // offset is -5, and the child is laid out 5 px lower.
                    mInner.layout(mInner.getLeft(),
                            normal.top - (int)distanceY / 10,
                            mInner.getRight(),
                            normal.bottom - (int)distanceY / 10);
                }
                break;
        }

        // The event still reaches NestedScrollView, so normal scrolling goes on alongside the
        // offset.
        return super.dispatchTouchEvent(ev);
    }
}
