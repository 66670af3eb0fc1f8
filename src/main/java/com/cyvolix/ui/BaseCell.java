/*
 * An abstract LinearLayout for cells. It keeps the constructing Context in a public field and
 * makes subclasses reload from an untyped data object.
 */
package com.cyvolix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseCell extends LinearLayout {
    public Context mContext;

    public BaseCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    abstract public void reloadData(Object srcData);
}
