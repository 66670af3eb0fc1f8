/*
 * A LinearLayout that consumes every touch its children do not take. Taps on its empty areas
 * therefore never reach the view underneath.
 */
package com.calladex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 播放器的控制条：控制条上的按钮和进度条照常响应，点在控制条空白处的触摸被它自己吃掉，
 * 不会传到下面的播放区域（播放区域的点击用来显示/隐藏控制条）。
 */
public class NoTouchLinearLayout extends LinearLayout {

    public NoTouchLinearLayout(Context context) {
        super(context);
    }

    public NoTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning true claims the whole gesture, including the later MOVE and UP events. Children
     * still get touches first through normal dispatch, so buttons and the seek bar keep working.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
