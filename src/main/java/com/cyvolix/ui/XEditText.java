/*
 * An EditText whose public mEdit field points back to the view itself; it is set in both
 * constructors, so it is never null after construction.
 */
package com.cyvolix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 搜索输入框；mEdit就是它自己。
 */
public class XEditText extends EditText {

    public EditText mEdit;

    public XEditText(Context context) {
        super(context);
        mEdit = this;
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEdit = this;
    }
}
