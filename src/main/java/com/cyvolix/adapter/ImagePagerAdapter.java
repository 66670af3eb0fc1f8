/*
 * Supplies banner pages for a recycling pager, one per course or ad in mCourses. With infinite
 * looping on (the default) and a non-empty list, getCount reports Integer.MAX_VALUE pages and
 * getPosition folds each page back onto the list by modulo, so swiping never reaches an end.
 * getView reuses item views through a ViewHolder that remembers the real list index, and the click
 * listener reads that index to open either a course detail page or a web view. The four-argument
 * constructor also builds a Volley ImageLoader over a disk bitmap cache in the given directory.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zenbeno.android.common.util.BitmapUtil;
import cn.zenbeno.android.common.util.ListUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.ImageLoader;
import com.cyvolix.R;
import com.cyvolix.UniteTools.UniteTools;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.network.bean.XClass;
import com.cyvolix.salvage.RecyclingPagerAdapter;
import com.cyvolix.until.glideuntil.GlideUtil;

import java.io.File;
import java.util.List;

public class ImagePagerAdapter extends RecyclingPagerAdapter {
    private static final String TAG = "ImagePagerAdapter";

    /**
     * Backing list; setImageList replaces it and refreshes size at the same time.
     */
    private List<XClass> mCourses;

    private LayoutInflater mInflater;
    private Context context;
    private RequestQueue mVolleyQueue;
    private ImageLoader mImageLoader;
    /**
     * Cached list length, used by getCount and as the divisor in getPosition, so it must stay in
     * step with mCourses.
     */
    private int size;
    private boolean isInfiniteLoop;

    public ImagePagerAdapter(Context context, List<XClass> courses) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mCourses = courses;
        size = ListUtils.getSize(courses);
        isInfiniteLoop = true;
    }

    /**
     * cachedir must be non-null, since its path is read for the log line before the cache is
     * created.
     */
    public ImagePagerAdapter(Context context, List<XClass> courses, ImagePagerAdapter.OnImageClickListener ImageListener, File cachedir) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mCourses = courses;
        size = ListUtils.getSize(courses);
        isInfiniteLoop = true;
        // The app's one queue, not a new one with its own threads for each pager.
        mVolleyQueue = RequestManager.getRequestQueue();
        Log.d(TAG, "[xpg]@@@@" + cachedir.getPath());
        // Disk cap for the bitmap cache: 10 * 1024 * 1024 = 10,485,760 bytes.
        final int MAX_CACHE_SIZE = 10 * 1024 * 1024;
        mImageLoader = new ImageLoader(mVolleyQueue, new DiskBitmapCache(cachedir, MAX_CACHE_SIZE));
    }

    @Override
    public int getCount() {
        // An empty list gives 0 pages even when looping, rather than MAX_VALUE pages that would
        // each compute position % 0.
        return isInfiniteLoop && size > 0 ? Integer.MAX_VALUE : ListUtils.getSize(mCourses);
    }

    /**
     * get really position
     *
     * @param position
     * @return
     */
    private int getPosition(int position) {
        // Maps a virtual page to a list index, e.g. with 3 courses page 7 gives 7 % 3 = 1; with
        // looping off the page is already a real index.
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        // The click listener is attached only when a view is first inflated, but it reads the
        // holder's mIndex at click time, so a recycled view opens the course it currently shows.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.reco_imagepager_item, null);
            holder.mImageView = (ImageView) view.findViewById(R.id.cover);
            view.setTag(holder);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewHolder holder = (ViewHolder) v.getTag();
                    final XClass item = mCourses.get(holder.mIndex);
                    // Courses with a lesson count open the detail page, others are ads shown in a web view
                    if (item.getLessonnum() >= 0) {
                        ClassDetailActivity.showClassDetailActivity(context, item.getId(), -1, 2);
                    } else {
                        UniteTools.showADVeb(item.getImageurl(), context);
                    }
                }
            });
        } else {
            holder = (ViewHolder) view.getTag();
        }
        XClass course = mCourses.get(getPosition(position));
        // Stores the real index, not the virtual page, so the click handler can index mCourses
        // directly.
        holder.mIndex = getPosition(position);
        // The picture comes from the course's ad image URL, while an ad click opens the
        // getImageurl address instead.
        GlideUtil.into(context,course.getAdmageurl(), holder.mImageView);
        Log.d(TAG, holder.mIndex + "::::" + holder.mImageView);

        return view;
    }

    /**
     * @return the isInfiniteLoop
     */
    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * @param isInfiniteLoop the isInfiniteLoop to set
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    private static class ViewHolder {
        int mIndex;

        ImageView mImageView;
    }

    // Disk-backed bitmap cache for Volley's ImageLoader
    public class DiskBitmapCache extends DiskBasedCache implements ImageLoader.ImageCache {
        public DiskBitmapCache(File rootDirectory, int maxCacheSizeInBytes) {
            super(rootDirectory, maxCacheSizeInBytes);
        }

        public DiskBitmapCache(File cacheDir) {
            super(cacheDir);
        }

        /**
         * Decodes the stored bytes on every call and returns null for a key not on disk, so the
         * loader goes to the network for it.
         */
        public Bitmap getBitmap(String key) {
            Entry requestedItem = get(key);
            return requestedItem == null ? null : BitmapFactory.decodeByteArray(requestedItem.data, 0, requestedItem.data.length);
        }

        /**
         * Only the data field of the new Entry is filled; the bitmap is turned into bytes by
         * BitmapUtil before being written.
         */
        public void putBitmap(String key, Bitmap bitmap) {
            Entry newItem = new Entry();
            newItem.data = BitmapUtil.convertBitmapToBytes(bitmap);
            put(key, newItem);
        }
    }

    public interface OnImageClickListener {
        void onImageClick(int index);
    }

    /**
     * Swaps in a new list and recomputes size, leaving the loop setting as it was.
     */
    public void setImageList(List<XClass> courses) {
        mCourses = courses;
        size = ListUtils.getSize(courses);
    }
}
