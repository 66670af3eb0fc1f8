/*
 * Keeps pages taken out of the pager in a scrap stack and passes the one removed most recently to
 * getView as convertView, or null when the stack is empty. The page view itself serves as the item
 * key and is matched by identity.
 */
package com.cyvolix.salvage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A PagerAdapter that works like a list adapter: subclasses build pages in getView, and a page
 * removed from the pager is handed back as convertView for a later position.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * push and poll both work on the head, so reuse is last in, first out. Pages from every
     * position share the stack, so getView must be able to rebind any page.
     */
    private final Deque<View> mScrapViews = new ArrayDeque<View>();

    /**
     * Returns the page for the position, reusing convertView when it is not null.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, mScrapViews.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        mScrapViews.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
