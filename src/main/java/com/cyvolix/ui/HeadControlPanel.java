/*
 * A RelativeLayout title bar that lazily adds a centred, single-line title TextView on top of the
 * children its XML layout inflates. The title view is created once and then reused, so
 * setMiddleTitle can be called any number of times, before or after initHeadPanel.
 */
package com.cyvolix.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 首页标题栏：布局中的按钮之外，initHeadPanel在中间加上标题，setMiddleTitle设置其文字。
 */
public class HeadControlPanel extends RelativeLayout {

    private TextView mMiddleTitle;

    public HeadControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initHeadPanel() {
        // The null check means repeated calls add only one title view.
        if (mMiddleTitle == null) {
            mMiddleTitle = new TextView(getContext());
            mMiddleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mMiddleTitle.setTextColor(Color.parseColor("#333333"));
            mMiddleTitle.setSingleLine();
            mMiddleTitle.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mMiddleTitle, params);
        }
    }

    public void setMiddleTitle(String title) {
        initHeadPanel();
        mMiddleTitle.setText(title);
    }
}
