/*
 * Every flat-position query walks the sections from 0, summing getCountForSection(i) + 1 until it
 * passes the position. Each call therefore costs time in proportion to the number of sections, and
 * the per-section counts must not change between the calls ListView makes for one layout. getView
 * uses the header test to choose between the two abstract view builders. The two view types keep
 * the recycled header views apart from the recycled item views.
 */
package com.cyvolix.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvolix.ui.PinnedHeaderListView;

/**
 * 分组列表适配器：每个分组占一行标题加getCountForSection行内容。列表位置与（分组，组内位置）互相换算，
 * 子类只需按分组提供数据和行视图。
 */
public abstract class SectionedBaseAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedSectionedHeaderAdapter {

    /**
     * ListView requires the type ids to lie in [0, getViewTypeCount()), so these two values must
     * stay 0 and 1.
     */
    private static final int ITEM_VIEW_TYPE = 0;
    private static final int HEADER_VIEW_TYPE = 1;

    /**
     * Here section and position are indices within that section, never flat list positions.
     */
    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    /**
     * Counts only the content rows; a section returning 0 still takes one row for its header.
     */
    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        // Example: sections with 2 and 3 rows give (2 + 1) + (3 + 1) = 7 list rows.
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Header rows have no data item, so they return null here.
        if (isSectionHeader(position)) {
            return null;
        }
        return getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public long getItemId(int position) {
        if (isSectionHeader(position)) {
            // Header rows report id -1 instead of reaching the subclass.
            return -1;
        }
        return getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The section is looked up before the header test because the header view needs it as
        // well.
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two type constants, so a header view is never handed to getItemView as
        // its convertView.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    /**
     * 列表位置所在的分组
     */
    @Override
    public int getSectionForPosition(int position) {
        // Trace for sections of 2 and 3 rows at position 5: the first end is 3 and 5 is not below
        // it; start becomes 3, the next end is 7, and 5 < 7 returns section 1.
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position < end) {
                return i;
            }
            start = end;
        }
        // A position past the last row falls back to section 0.
        return 0;
    }

    /**
     * 列表位置在其分组中的位置（不算标题行），标题行返回-1
     */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position < end) {
                // For the same example, position 5 gives 5 - 3 - 1 = 1, the second row of section
                // 1. The header at position 3 gives 3 - 3 - 1 = -1.
                return position - start - 1;
            }
            start = end;
        }
        // A position past the last row returns 0, the same value as a real first row.
        return 0;
    }

    @Override
    public boolean isSectionHeader(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // A header is exactly the first position of its section.
            if (position == start) {
                return true;
            }
            // Once start has passed the position, the position lies among the previous section's
            // content rows.
            if (position < start) {
                return false;
            }
            start += getCountForSection(i) + 1;
        }
        // Positions past the last section, and lists with no sections, are never headers.
        return false;
    }
}
