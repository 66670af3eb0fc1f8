/*
 * A row that shows one storage volume's name, info text and total size, with a used and an unused
 * space block and a checkbox. Its public fields are never assigned here, so callers must fill them
 * in before use.
 */
package com.cyvolix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 打开离线下载窗口显示的SD卡空间信息
 */
public class SDCardInfoCell extends LinearLayout{
    public TextView mTxtName;			//名称
    public TextView mTxtInfo;
    public TextView mTxtTotalSize;		//总大小
    public FrameLayout mFLayoutUsed;	//已用空间
    public FrameLayout mFlayoutUUsed;	//未用空间
    public CheckBox mCheckBox;
    public SDCardInfoCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
