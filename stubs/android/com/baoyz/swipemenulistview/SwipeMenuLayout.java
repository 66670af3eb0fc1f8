/*
 * Stands in for SwipeMenuListView's SwipeMenuLayout (com.baoyz.swipemenulistview), which is not
 * served here. SwipeMenuListView wraps every row in one: the adapter's row view fills it, and the
 * row's menu buttons sit over its right end while the menu is open.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class SwipeMenuLayout extends FrameLayout {

    private View mContentView;
    private final LinearLayout mMenuView;
    private final SwipeMenu mMenu;
    int mPosition;

    SwipeMenuLayout(Context context, SwipeMenu menu, final SwipeMenuListView listView) {
        super(context);
        mMenu = menu;
        mMenuView = new LinearLayout(context);
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            SwipeMenuItem item = items.get(i);
            ImageView button = new ImageView(context);
            button.setScaleType(ImageView.ScaleType.CENTER);
            button.setBackground(item.mBackground);
            if (item.mIcon != 0) {
                button.setImageResource(item.mIcon);
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuItemClicked(SwipeMenuLayout.this, index);
                }
            });
            mMenuView.addView(button, new LinearLayout.LayoutParams(item.mWidth, LayoutParams.MATCH_PARENT));
        }
        mMenuView.setVisibility(GONE);
        addView(mMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public View getContentView() {
        return mContentView;
    }

    void setContentView(View contentView) {
        if (mContentView != null) {
            removeView(mContentView);
        }
        mContentView = contentView;
        addView(contentView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    SwipeMenu getMenu() {
        return mMenu;
    }

    boolean isOpen() {
        return mMenuView.getVisibility() == VISIBLE;
    }

    void setOpen(boolean open) {
        // Shows or hides the buttons at once. The library's layout slides the row with the finger
        // and animates opening and closing.
        mMenuView.setVisibility(open ? VISIBLE : GONE);
    }
}
