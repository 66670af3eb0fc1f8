/*
 * A settings list row made of a name label and a ListView, held in public fields that callers must
 * assign themselves.
 */
package com.cyvolix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 设置列表
 */
public class SetingCell extends LinearLayout {
    public TextView mTxtName;
    public ListView mListView;

    public SetingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
