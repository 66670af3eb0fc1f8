/*
 * Stands in for DropDownMenu (com.yyydjk.library), which is not served here. Written from the
 * app's callers: a row of tab titles above the content view; tapping a tab drops its panel down
 * over the content (dimmed behind), tapping it again or outside the panel closes it.
 * setTabText renames the tab whose panel is open.
 */
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class DropDownMenu extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#18B45F");
    private static final int COLOR_UNSELECTED = Color.parseColor("#333333");

    private final LinearLayout mTabBar;
    private final FrameLayout mContainer;
    private final FrameLayout mPopupContainer;
    private final View mMask;
    private int mCurrentTab = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    /**
     * Reads no styling from attrs: the colours, tab height, text look and divider here are fixed,
     * where the library takes its colours, text size, icons and menu height from the view's XML
     * attributes.
     */
    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int tabHeight = (int) (44 * context.getResources().getDisplayMetrics().density);
        mTabBar = new LinearLayout(context);
        mTabBar.setOrientation(HORIZONTAL);
        addView(mTabBar, new LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DDDDDD"));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mContainer = new FrameLayout(context);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mMask = new View(context);
        mMask.setBackgroundColor(Color.parseColor("#88000000"));
        mMask.setVisibility(GONE);
        mMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        mPopupContainer = new FrameLayout(context);
        mPopupContainer.setBackgroundColor(Color.WHITE);
        mPopupContainer.setVisibility(GONE);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Nothing checks that tabTexts and popupViews have the same size; the library throws
        // IllegalArgumentException when they differ.
        mTabBar.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setText(tabTexts.get(i));
            tab.setTextColor(COLOR_UNSELECTED);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab == position) {
                        closeMenu();
                    } else {
                        openMenu(position);
                    }
                }
            });
            mTabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mPopupContainer.removeAllViews();
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            mPopupContainer.addView(popup, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mContainer.removeAllViews();
        mContainer.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContainer.addView(mMask, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContainer.addView(mPopupContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void openMenu(int position) {
        for (int i = 0; i < mPopupContainer.getChildCount(); i++) {
            mPopupContainer.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        // The panel and mask appear at once, and closeMenu hides them at once, with none of the
        // library's slide and fade animations.
        mPopupContainer.setVisibility(VISIBLE);
        mMask.setVisibility(VISIBLE);
        mCurrentTab = position;
        colorTabs();
    }

    /** Renames the tab whose panel is open. */
    public void setTabText(String text) {
        if (mCurrentTab != -1) {
            ((TextView) mTabBar.getChildAt(mCurrentTab)).setText(text);
        }
    }

    public void closeMenu() {
        mPopupContainer.setVisibility(GONE);
        mMask.setVisibility(GONE);
        mCurrentTab = -1;
        colorTabs();
    }

    private void colorTabs() {
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            ((TextView) mTabBar.getChildAt(i)).setTextColor(i == mCurrentTab ? COLOR_SELECTED : COLOR_UNSELECTED);
        }
    }
}
