/*
 * Builds a title bar in code inside a RelativeLayout: a hidden back button at the left and a
 * single-line title centred in the bar. Both are exposed as public fields, so callers can change
 * them.
 */
package com.cyvolix.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolix.R;

/**
 * 通用标题栏：左侧返回按钮（id为btn_back，默认隐藏，点击关闭所在Activity），中间标题。
 */
public class CommHeadControlPanel extends RelativeLayout {

    public View mBtnBack;
    public TextView mMidleTitle;

    /**
     * Only the XML constructor exists, so the bar is created from a layout file.
     */
    public CommHeadControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        ImageButton back = new ImageButton(context);
        // The fixed id lets a screen find the button with findViewById(R.id.btn_back) and make it
        // visible.
        back.setId(R.id.btn_back);
        back.setImageResource(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        back.setBackgroundColor(Color.TRANSPARENT);
        back.setVisibility(View.GONE);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Activity is finished only when the view's context is itself an Activity;
                // with any other context the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(back, backParams);
        mBtnBack = back;

        mMidleTitle = new TextView(context);
        mMidleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mMidleTitle.setTextColor(Color.parseColor("#333333"));
        mMidleTitle.setSingleLine();
        mMidleTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred in the whole bar, not in the space beside the back button.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mMidleTitle, titleParams);
    }

    public void setMidleTitle(String title) {
        mMidleTitle.setText(title);
    }
}
