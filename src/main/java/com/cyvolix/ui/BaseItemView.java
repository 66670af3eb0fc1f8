/*
 * An abstract LinearLayout for item views that load from an untyped object. setOnClickListener
 * only stores the listener in mListener and does not pass it to View, so subclasses decide when to
 * call it.
 */
package com.cyvolix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseItemView extends LinearLayout {

    protected OnClickListener mListener;

    public BaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    abstract public void loadData(Object data);

    @Override
    public void setOnClickListener(OnClickListener l) {
        mListener=l;
    }
}
