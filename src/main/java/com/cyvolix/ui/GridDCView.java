/*
 * A LinearLayout subclass with no added behaviour; the two constructors allow creation from code
 * or from an XML layout.
 */
package com.cyvolix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * GridDCViewAdapter按这个控件的宽度计算格子宽度。
 */
public class GridDCView extends LinearLayout {

    public GridDCView(Context context) {
        super(context);
    }

    public GridDCView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
