/*
 * Thin ArrayAdapter subclass that adds nothing to it; each row shows one array element.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 个人资料里性别、年龄、身份选择弹框的列表，每个选项一行文字。
 */
public class MyAdapter<T> extends ArrayAdapter<T> {

    public MyAdapter(Context context, int resource, T[] objects) {
        super(context, resource, objects);
    }
}
