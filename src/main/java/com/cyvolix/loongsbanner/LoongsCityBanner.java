/*
 * A RelativeLayout holding a ViewPager with a row of dots drawn over its bottom edge. setData
 * resets everything: it stops auto-play, rebuilds the dots, installs a new BannerPagerAdapter and
 * jumps to a start page that maps to data index 0. Pages map to data by position modulo the list
 * size. The auto-play runnable advances one page and reposts itself on the main handler. It runs
 * only while the view is attached, there is more than one page and no finger is down.
 */
package com.cyvolix.loongsbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：setData给出每页的布局和数据列表，setmAdapter负责把第position条数据显示到页面上，
 * setOnItemClickListener接收页面点击（position为数据列表中的下标）。多于一页时循环并自动翻页，
 * 底部圆点指示当前页。
 */
public class LoongsCityBanner extends RelativeLayout {

    /**
     * Milliseconds between automatic page advances.
     */
    private static final int AUTO_PLAY_INTERVAL = 3000;

    public interface OnItemClickListener {
        void onItemClick(LoongsCityBanner banner, int position);
    }

    /**
     * loadBanner runs for every page the pager creates, including pages it re-creates, so it must
     * set up the whole view each time.
     */
    public static abstract class XBannerAdapter {
        public abstract void loadBanner(LoongsCityBanner banner, View view, int position);
    }

    private ViewPager mViewPager;
    private LinearLayout mPointLayout;
    private BannerPagerAdapter mPagerAdapter;
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    private int mLayoutResId;
    /**
     * Its size sets the page count and the number of dots.
     */
    private List<?> mModels = new ArrayList<Object>();

    /**
     * Tied to the main looper, so the task always moves the ViewPager on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Prevents a second post of the task, since startAutoPlay is called from setData, on attach
     * and on every touch release.
     */
    private boolean mAutoPlaying = false;
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Each run reposts itself, so the cycle continues until stopAutoPlay removes it.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            mHandler.postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public LoongsCityBanner(Context context) {
        this(context, null);
    }

    public LoongsCityBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // Added first so the dot row, added after it, is drawn on top of the pages.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mPointLayout = new LinearLayout(context);
        mPointLayout.setOrientation(LinearLayout.HORIZONTAL);
        mPointLayout.setGravity(Gravity.CENTER);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pointParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pointParams.bottomMargin = dp(8);
        addView(mPointLayout, pointParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Converts the pager position to a data index so the dot for that item lights up.
                updatePoints(getRealPosition(position));
            }
        });
    }

    /**
     * @param layoutResId 每一页的布局
     * @param models      数据列表，页数等于它的大小
     * @param tips        每页的说明文字（不显示，调用方都传null）
     */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        // Stops first so an already posted advance cannot run against the old adapter.
        stopAutoPlay();
        mLayoutResId = layoutResId;
        // A null list becomes an empty one, giving no pages, no dots and no auto-play.
        mModels = models == null ? new ArrayList<Object>() : models;

        mPointLayout.removeAllViews();
        // A single page gets no dots.
        if (mModels.size() > 1) {
            for (int i = 0; i < mModels.size(); i++) {
                View point = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.leftMargin = dp(3);
                params.rightMargin = dp(3);
                mPointLayout.addView(point, params);
            }
        }

        mPagerAdapter = new BannerPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        if (mModels.size() > 1) {
            // 从中间开始，两个方向都能一直滑下去，且起始页对应第0条数据
            int middle = Integer.MAX_VALUE / 2;
            // Worked numbers: middle is 1073741823. With 3 items the remainder is 0, so the start
            // page is 1073741823. With 4 items the remainder is 3, so it is 1073741820. Either way
            // the start page modulo the size is 0.
            mViewPager.setCurrentItem(middle - middle % mModels.size(), false);
        }
        // The start page always maps to data index 0.
        updatePoints(0);
        // Does nothing before the view is attached; onAttachedToWindow starts auto-play then.
        startAutoPlay();
    }

    public void setmAdapter(XBannerAdapter adapter) {
        mAdapter = adapter;
        // Before setData there are no pages yet, and later pages go through loadBanner when they
        // are created.
        if (mPagerAdapter != null) {
            // 已经建好的页面重新生成一次，让它们经过loadBanner
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private int getRealPosition(int position) {
        // The empty check avoids a modulo by zero. Example: with 3 items, position 1073741825 maps
        // to index 2.
        return mModels.isEmpty() ? 0 : position % mModels.size();
    }

    /**
     * Every dot gets a fresh oval each time: solid white for the current index, half-transparent
     * white for the rest.
     */
    private void updatePoints(int current) {
        for (int i = 0; i < mPointLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mPointLayout.getChildAt(i).setBackground(dot);
        }
    }

    private void startAutoPlay() {
        // getWindowToken is null while the view is not attached, so auto-play never starts then.
        if (!mAutoPlaying && mModels.size() > 1 && getWindowToken() != null) {
            mAutoPlaying = true;
            mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    private void stopAutoPlay() {
        mAutoPlaying = false;
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停自动翻页，松开后继续
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
        }
        // The touch is still passed on, so the pager scrolls as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the task on detach leaves no pending callback holding this view.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With more than one item the count is effectively endless so paging loops. One item
            // gives one page and no looping, and an empty list gives none.
            return mModels.size() > 1 ? Integer.MAX_VALUE : mModels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the page's view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Computed once per page and captured by the click listener, so a click reports the
            // data index, not the pager position.
            final int realPosition = getRealPosition(position);
            // Inflated without attaching, then added to the container by hand below.
            View view = LayoutInflater.from(getContext()).inflate(mLayoutResId, container, false);
            if (mAdapter != null) {
                mAdapter.loadBanner(LoongsCityBanner.this, view, realPosition);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(LoongsCityBanner.this, realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, which is
            // how setmAdapter gets loadBanner run on existing pages.
            return POSITION_NONE;
        }
    }
}
