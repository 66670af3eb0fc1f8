/*
 * Stands in for wheelview's WheelView (com.wx.wheelview), which is not served here. Written from
 * the app's callers: a five-row list whose middle row is the selection. When a scroll stops the
 * nearest row snaps to the middle and OnWheelItemSelectedListener hears about a changed
 * selection; a joined wheel is then refilled from the joined map (keyed by the selected item's
 * text) and reports its first item as selected. With setWheelClickable(true) a tapped row is
 * selected and OnWheelItemClickListener is called. Setting data calls no listener at once; as in
 * the library, the first layout of new data reports the item in the middle as selected.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.SimpleWheelAdapter;

import java.util.HashMap;
import java.util.List;

public class WheelView extends ListView {

    /** Rows visible at once; the middle one is selected. */
    private static final int WHEEL_SIZE = 5;
    /** Empty rows above and below the items, so the first and last can reach the middle. */
    private static final int PADDING_ROWS = WHEEL_SIZE / 2;
    /** Same as SimpleWheelAdapter's row height. */
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int COLOR_TEXT = Color.parseColor("#999999");
    private static final int COLOR_SELECTED_TEXT = Color.parseColor("#333333");

    /**
     * Only Holo here; the library also has Common and None.
     */
    public enum Skin {
        /** Lines above and below the selected row. */
        Holo
    }

    /**
     * Only text sizes here; the library's style also carries colours, which this stub keeps fixed.
     */
    public static class WheelViewStyle {
        /** In sp. */
        public int textSize = 16;
        /** In sp. */
        public int selectedTextSize = 16;
    }

    public interface OnWheelItemSelectedListener {
        void onItemSelected(int position, Object o);
    }

    public interface OnWheelItemClickListener {
        void onItemClick(int position, Object o);
    }

    private final int mItemHeight;
    private final Paint mLinePaint = new Paint();
    private SimpleWheelAdapter mAdapter;
    private int mSelection;
    /** Whether the selection of the current data has been reported to the listener. */
    private boolean mSelectionReported;
    private Skin mSkin;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private boolean mWheelClickable;
    private WheelView mJoinWheel;
    private HashMap<String, List<String>> mJoinDatas;
    private OnWheelItemSelectedListener mOnWheelItemSelectedListener;
    private OnWheelItemClickListener mOnWheelItemClickListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) (ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        setDividerHeight(0);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setWillNotDraw(false);
        // Selectable, so that setSelectionFromTop(position) out of touch mode keeps the position
        // (it skips to the next selectable row otherwise); taps on them are ignored below.
        for (int i = 0; i < PADDING_ROWS; i++) {
            addHeaderView(emptyRow(context), null, true);
            addFooterView(emptyRow(context), null, true);
        }
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                styleRows();
            }
        });
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - PADDING_ROWS;
                if (!mWheelClickable || mAdapter == null || index < 0 || index >= mAdapter.getCount()) {
                    return;
                }
                setSelectionFromTop(index, 0);
                select(index, false);
                if (mOnWheelItemClickListener != null) {
                    mOnWheelItemClickListener.onItemClick(index, mAdapter.getItem(index));
                }
            }
        });
    }

    private View emptyRow(Context context) {
        View row = new View(context);
        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mItemHeight));
        return row;
    }

    public void setWheelAdapter(SimpleWheelAdapter adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
    }

    public void setWheelData(List data) {
        mAdapter.setData(data);
        mSelection = 0;
        mSelectionReported = false;
        setSelectionFromTop(0, 0);
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        styleRows();
    }

    public void setWheelClickable(boolean clickable) {
        mWheelClickable = clickable;
    }

    /** Index of the selected item. */
    public int getSelection() {
        return mSelection;
    }

    /** wheel is refilled whenever this wheel's selection changes. */
    public void join(WheelView wheel) {
        mJoinWheel = wheel;
    }

    /** Items for the joined wheel, keyed by this wheel's item text. */
    public void joinDatas(HashMap<String, List<String>> datas) {
        mJoinDatas = datas;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        mOnWheelItemSelectedListener = listener;
    }

    public void setOnWheelItemClickListener(OnWheelItemClickListener listener) {
        mOnWheelItemClickListener = listener;
    }

    /** Moves the row nearest the middle into the middle. */
    private void snap() {
        View first = getChildAt(0);
        if (first == null || mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        // The list row at the top is the item index in the middle (PADDING_ROWS rows above it).
        int index = getFirstVisiblePosition();
        if (first.getBottom() < mItemHeight / 2) {
            index++;
        }
        index = Math.max(0, Math.min(mAdapter.getCount() - 1, index));
        setSelectionFromTop(index, 0);
        select(index, false);
    }

    /** Records the selection; tells the listener and the joined wheel when it changed or force. */
    private void select(int index, boolean force) {
        if (index == mSelection && !force) {
            return;
        }
        mSelection = index;
        mSelectionReported = true;
        Object item = mAdapter.getItem(index);
        if (mOnWheelItemSelectedListener != null) {
            mOnWheelItemSelectedListener.onItemSelected(index, item);
        }
        if (mJoinWheel != null && mJoinDatas != null) {
            mJoinWheel.setWheelData(mJoinDatas.get(String.valueOf(item)));
            if (mJoinWheel.mAdapter.getCount() > 0) {
                mJoinWheel.select(0, true);
            }
        }
    }

    /** Bigger, darker text for the row in the middle. */
    private void styleRows() {
        int middle = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                boolean selected = child.getTop() <= middle && child.getBottom() > middle;
                TextView text = (TextView) child;
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mStyle.selectedTextSize : mStyle.textSize);
                text.setTextColor(selected ? COLOR_SELECTED_TEXT : COLOR_TEXT);
            }
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        styleRows();
        if (!mSelectionReported && mAdapter != null && mAdapter.getCount() > 0) {
            select(mSelection, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wheel is always five rows tall in this stub, unlike the library, which has
        // setWheelSize to choose an odd number of rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.Holo) {
            float top = mItemHeight * PADDING_ROWS;
            canvas.drawLine(0, top, getWidth(), top, mLinePaint);
            canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mLinePaint);
        }
    }
}
