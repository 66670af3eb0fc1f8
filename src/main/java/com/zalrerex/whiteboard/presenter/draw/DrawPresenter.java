/*
 * Holds whiteboard page state and feeds stored shapes to an OperateListener. The started flag
 * gates every call to the listener: addDrawData and setScale forward only after start has run.
 * start(true) moves the listener to the current page, then replays that page's received shapes and
 * then its sent shapes from the DrawStore, and records page 0 as loaded. clear resets the indexes,
 * pages, scales and the store, but it leaves the started flag and the listener in place, so
 * forwarding goes on after a clear.
 */
package com.zalrerex.whiteboard.presenter.draw;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.SparseArrayCompat;

import com.zalrerex.whiteboard.config.Constants;
import com.zalrerex.whiteboard.data.DrawPage;
import com.zalrerex.whiteboard.data.DrawStore;
import com.zalrerex.whiteboard.listener.OperateListener;
import com.zalrerex.whiteboard.presenter.watch.WatchPresenter;
import com.zalrerex.whiteboard.shape.Shape;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DrawPresenter {

    private List<DrawPage> pages;
    private List<Integer> indexes;
    private SparseArrayCompat<Float> scales;
    private int pageIndex = 0;
    private int stepIndex = 0;
    private float scale;
    private boolean loaded = false;
	private OperateListener listener;
    /**
     * Volatile, so a write on one thread is seen by readers on other threads. Only start sets it,
     * and clear does not reset it.
     */
    private volatile boolean started = false;
    /**
     * Holds the page numbers that start has replayed. Each start(true) that has a listener empties
     * it first.
     */
    private Set<Integer> loadedPages = new HashSet<>();
    private WatchPresenter watchPresenter;
    private DrawStore drawStore;

    public DrawPresenter(Context context, WatchPresenter watchPresenter, DrawStore drawStore) {
        Color.parseColor("#024e5c");
        new HashSet<Integer>();
        this.watchPresenter = watchPresenter;
        this.drawStore = drawStore;
        scale = 0.0f;
        scales = new SparseArrayCompat<>();
        pages = new ArrayList<>();
        indexes = new ArrayList<>();
    }

    /**
     * Always returns the first page in the list and ignores pageIndex. It returns null when the
     * list is empty, and callers key on that null.
     */
    private DrawPage currentPage() {
        if (pages == null || pages.size() == 0) {
            return null;
        }

        return pages.get(0);
    }

    public void reset() {
        clear();
    }

    public void setScale(float scale) {
        this.scale = scale;
        // The key is 0 when a page exists and -1 otherwise. For example, setScale(1.5f) with no
        // pages stores -1 → 1.5; after a page is added, it stores 0 → 1.5.
        scales.put(currentPage() == null ? -1 : 0, this.scale);
        if (started) {
            if (listener != null) {
                listener.gotoPage(currentPage(), 0, false, this.scale, Constants.DEFAULT_MODE);
            }
		}
    }

    public void addDrawData(int page, Shape shape) {
        if (started) {
            if (listener != null) {
                listener.addDrawData(page, shape);
			}
        }
    }

	/**
	 * 设置监听器
	 * @param listener
	 */
	public void setListener(OperateListener listener) {
		this.listener = listener;
	}

    /**
     * 初始化
     */
    public void start(boolean save) {
        // The flag is set before the save check, so start(false) still turns on forwarding but
        // skips the replay.
        started = true;
        if (listener != null && save) {
            loadedPages.clear();
            DrawPage page = currentPage();
            if (page != null) {
				listener.gotoPage(page, 0, false, scale, Constants.DEFAULT_MODE);
                if (started) {
                    if (listener != null) {
                        // Received shapes are added before sent ones, so the listener redraws them
                        // in that order, with page 0 as the target.
                        List<Shape> temp = new ArrayList<Shape>();
                        List<Shape> receivedShapes = drawStore.getReceivedShapes(0);
                        if (receivedShapes != null && !receivedShapes.isEmpty()) {
                            temp.addAll(receivedShapes);
                        }
                        List<Shape> sentShapes = drawStore.getSentShapes(0);
                        if (sentShapes != null && !sentShapes.isEmpty()) {
                            temp.addAll(sentShapes);
                        }
                        if (!temp.isEmpty()) {
                            for (Shape data : temp) {
                                listener.addDrawData(0, data);
                            }
                        }
                    }
				}
                loadedPages.add(0);
            }
        }
    }

    /**
     * The listener, the started flag and loadedPages are kept, so only drawing content and paging
     * state go back to the initial values.
     */
    public void clear() {
        pageIndex = 0;
        stepIndex = 0;
        pages.clear();
        drawStore.clear();
        indexes.clear();
        scales.clear();
        loaded = false;
    }
}
