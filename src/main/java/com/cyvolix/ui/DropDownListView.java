/*
 * A ListView subclass that adds no behaviour; both constructors pass straight to ListView, so it
 * can be built from code or XML.
 */
package com.cyvolix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 列表页使用的ListView
 */
public class DropDownListView extends ListView {

    public DropDownListView(Context context) {
        super(context);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
