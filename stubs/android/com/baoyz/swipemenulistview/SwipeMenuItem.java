/*
 * Stands in for SwipeMenuListView's SwipeMenuItem (com.baoyz.swipemenulistview), which is not
 * served here: one button of a row's menu (background, icon, width in pixels).
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    Drawable mBackground;
    int mIcon;
    int mWidth;

    /**
     * The context is ignored, and there are no title or text settings, unlike the library's item.
     */
    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public void setIcon(int resId) {
        mIcon = resId;
    }

    public void setWidth(int width) {
        mWidth = width;
    }
}
