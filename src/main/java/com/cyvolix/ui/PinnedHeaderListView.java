/*
 * Paints a pinned copy of the first visible row's section header over a sectioned ListView. After
 * the rows draw, dispatchDraw gets the section from the adapter, reuses or rebuilds the header
 * view, and draws it at the top, pushed upward as the next section's header row arrives. The view
 * is cached together with its section and width, and is rebuilt only when either of them changes.
 */
package com.cyvolix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表：当前第一行所在分组的标题固定画在列表顶部，下一个分组标题滚上来时把它顶出去。
 * 适配器需实现PinnedSectionedHeaderAdapter（如SectionedBaseAdapter）。
 */
public class PinnedHeaderListView extends ListView {

    /**
     * Positions passed to these methods exclude the ListView's own header views, because
     * dispatchDraw subtracts getHeaderViewsCount first.
     */
    public interface PinnedSectionedHeaderAdapter {
        boolean isSectionHeader(int position);

        int getSectionForPosition(int position);

        View getSectionHeaderView(int section, View convertView, ViewGroup parent);
    }

    private PinnedSectionedHeaderAdapter mAdapter;
    /**
     * The pinned header view, kept across frames and handed back to the adapter as convertView so
     * it can be reused.
     */
    private View mCurrentHeader;
    private int mCurrentSection = -1;
    private int mHeaderWidth = -1;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Adapters without the interface get no pinned header. The cached state is cleared so that
        // a header built from the old data is never drawn.
        mAdapter = adapter instanceof PinnedSectionedHeaderAdapter ? (PinnedSectionedHeaderAdapter) adapter : null;
        mCurrentHeader = null;
        mCurrentSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the pinned header lands on top of them.
        super.dispatchDraw(canvas);
        if (mAdapter == null || getChildCount() == 0) {
            return;
        }
        int firstPosition = getFirstVisiblePosition() - getHeaderViewsCount();
        if (firstPosition < 0 || firstPosition >= getAdapter().getCount()) {
            return;
        }
        int section = mAdapter.getSectionForPosition(firstPosition);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Rebuilding also on a width change keeps the header measured to the current inner width
        // after a resize or a padding change.
        if (mCurrentHeader == null || section != mCurrentSection || width != mHeaderWidth) {
            mCurrentHeader = mAdapter.getSectionHeaderView(section, mCurrentHeader, this);
            mCurrentSection = section;
            mHeaderWidth = width;
            mCurrentHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mCurrentHeader.layout(0, 0, mCurrentHeader.getMeasuredWidth(), mCurrentHeader.getMeasuredHeight());
        }
        int headerHeight = mCurrentHeader.getMeasuredHeight();

        // 下一个分组标题进入顶部区域时，固定标题随之上移
        int offset = 0;
        for (int i = 1; i < getChildCount(); i++) {
            int position = firstPosition + i;
            // Only the first section header below the top row matters. If it is 25 px from the top
            // and the header is 40 px tall, offset becomes -15 and the pinned header slides up 15
            // px.
            if (position < getAdapter().getCount() && mAdapter.isSectionHeader(position)) {
                int top = getChildAt(i).getTop();
                if (top < headerHeight) {
                    offset = top - headerHeight;
                }
                break;
            }
        }

        // Saving and restoring keeps the translate and clip from affecting anything drawn
        // afterwards.
        int saveCount = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        canvas.clipRect(0, 0, width, headerHeight);
        mCurrentHeader.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
