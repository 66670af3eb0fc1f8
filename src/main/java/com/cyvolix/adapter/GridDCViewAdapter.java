/*
 * Lays out an array of short strings as grid cells whose widths depend on text length: num decides
 * how many consecutive strings share a row, and getView sizes each cell as the GridDCView width
 * divided by its group's cell count. Group sizes are computed lazily the first time a position is
 * shown and cached in lineCountMap and columnPositionMap for every position of the group. setData
 * clears both caches and resets the count.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolix.ui.GridDCView;

import java.util.TreeMap;

public class GridDCViewAdapter extends BaseAdapter {
    private static final String TAG = "TAG";
    private String[] data = null;//数据
    /**
     * Maps a position to the number of cells sharing its row, filled for a whole group at once.
     */
    private TreeMap<Integer, Integer> lineCountMap = new TreeMap<Integer, Integer>();
    /**
     * Maps a position to its 1-based column within its group.
     */
    private TreeMap<Integer, Integer> columnPositionMap = new TreeMap<Integer, Integer>();

    /**
     * Last width read from mGDCView, refreshed on each getView.
     */
    private int mViewWith = 0;

    private GridDCView mGDCView = null;

    private Context mService = null;
    /**
     * Cached data length; 0 when data is null.
     */
    private int mCount = 0;

    private int mSymSize = 0;

    /**
     * 初始化适配器
     */
    public GridDCViewAdapter(String[] data, GridDCView gDCView, Context mService) {
        this.data = data;
        if (data == null) {
            mCount = 0;
        } else {
            mCount = this.data.length;
        }//记录数据长度
        this.mGDCView = gDCView;
        this.mService = mService;

    }

    public int getCount() {
        return data == null ? 0 : mCount;//如果没东西，长度为0，否则为数组长度
    }

    public Object getItem(int position) {
        // Returns the position itself; the string comes from getText.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder v = null;
        if (convertView == null) {
            convertView = new TextView(mService);
            convertView.setClickable(false);
            v = new ViewHolder();//配置一个View holder
            convertView.setTag(v);
            ((View) convertView).setPadding(1, 2, 1, 2);//布局内边距
            ((TextView) convertView).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        } else {
            v = (ViewHolder) convertView.getTag();//getTag() ,it returns the tag of view
        }

        //更新窗口大小
        if (mViewWith != mGDCView.getWidth()) {
            mViewWith = mGDCView.getWidth();//需要获得格子所在gridview的宽度
        }
        // Only the first position of a group calls num; it fills entries for that position and the
        // next num-1, which then reuse the result. Example: {"ab","cd","ef","gh","hello"} at 0
        // gives 4, storing count 4 and columns 1 to 4 for positions 0 to 3.
        if (lineCountMap.get(position) == null) {
            int num = num(position);
            for (int i = 0; i < num; i++) {
                lineCountMap.put(position + i, num);
                columnPositionMap.put(position + i, i + 1);
            }
        }

        v.linecount = lineCountMap.get(position);
        v.position = columnPositionMap.get(position);

        String mText = (String) data[position];
        ((TextView) convertView).setText(mText);//设置View格式
        // Width is the grid width split across the group, less 2 px; height is fixed at 50. With
        // width 400 and count 4, each cell is 98 wide.
        convertView.setLayoutParams(new ViewGroup.LayoutParams(mViewWith / v.linecount - 2, 50));//设置建议时空间参数
        return convertView;
    }

    /**
     * 字段匹配列数设定
     */
    private int num(int position) {
        // A string under 3 chars joins the next one if that is under 5, and four strings under 3
        // chars in a row all share one row; a 3–4 char string pairs with a next string under 5; 5
        // or more chars, or the last cell, stands alone; an index past the end gives 0.
        int nPercen = 1;
        int length_3 = 3;
        int length_5 = 5;
        if (position + 1 > mCount) {//防止越界
            Log.e(TAG, "数组越界");
            nPercen = 0;
            return nPercen;
        }
        if (data[position].length() < length_3) {
            if (position + 2 <= mCount) {
                if (data[position + 1].length() < length_3) {
                    if ((position + 3 <= mCount) && (position + 4 <= mCount))//确认列表长度足够
                    {
                        if ((data[position + 2].length() < length_3) && (data[position + 3].length() < length_3))//2 3
                        {
                            nPercen = 4;
                            return nPercen;//返回当前位置全并列
                        } else {
                            nPercen = 2;
                            return nPercen;
                        }
                    } else {
                        nPercen = 2;
                        return nPercen;
                    }
                } else if (data[position + 1].length() < length_5) {
                    nPercen = 2;
                    return nPercen;
                } else {
                    nPercen = 1;
                    return nPercen;
                }
            } else {
                return nPercen;
                //最后一个单元格
            }
        } else if (data[position].length() >= length_3 && data[position].length() < length_5) {
            if (position + 2 <= mCount) {
                if (!(data[position + 1].length() < length_5)) {
                    nPercen = 1;
                    return nPercen;
                } else {
                    nPercen = 2;
                    return nPercen;
                }
            } else {
                return nPercen;
                //最后一个
            }
        } else if (data[position].length() >= 5) {
            nPercen = 1;
            return nPercen;
        }
        return nPercen;
    }

    public String getText(int position) {
        // Returns null for positions at or past mCount instead of indexing the array.
        return (position > mCount - 1) ? null : data[position];

    }

    public static class ViewHolder {
        public int position;
        public int linecount;
    }

    /**
     * 更新数据
     */
    public void setData(String[] data) {
        this.data = data;
        // Both caches are keyed by position, so they are cleared with new data; otherwise old
        // group sizes would be applied to the new strings.
        lineCountMap.clear();//建立新的lineCountMap
        columnPositionMap.clear();
        if (data == null) {
            mCount = 0;
        } else {
            mCount = this.data.length;
        }
        notifyDataSetChanged();
    }


}
