/*
 * Fills the shared menu-row adapter with the entries MyItemBean.mList holds when the adapter is
 * constructed; later changes to that static list do not appear in it.
 */
package com.cyvolix.adapter;

import android.content.Context;

import com.cyvolix.bean.MyItemBean;

/**
 * “我的”页面的菜单列表，行与MyItemBean.mList一一对应（同一顺序），所以点击位置可以直接查MyItemBean.mList。
 */
public class MyItemListAdapter extends SetingAdapter {

    public MyItemListAdapter(Context context) {
        super(context);
        mList.addAll(MyItemBean.mList);
    }
}
