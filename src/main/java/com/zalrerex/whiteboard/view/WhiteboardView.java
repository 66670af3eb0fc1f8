/*
 * A FrameLayout that stacks an image, an image layer, a watch layer and a drawing layer inside a
 * scroll container, and passes most operations to a WatchPresenter it creates. Touch events reach
 * the presenter only while drawing is enabled. When scrolling stops, the vertical offset is
 * reported. Tool settings such as colour, stroke, text size and tool type apply only while isDraw
 * is true; calls made at other times are dropped, not queued. destroy sets the presenter to null,
 * so the methods that call it without a null check must not be used after that.
 */
package com.zalrerex.whiteboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalrerex.sdk.core.LiveTimeTracker.EditListener;
import com.zalrerex.whiteboard.listener.OperateListener;
import com.zalrerex.whiteboard.presenter.watch.WatchPresenter;
import com.zalrerex.whiteboard.shape.Shape;

/**
 * 白板视图
 * 1. 是否可绘制，默认不绘制，需要setIsDraw(true)才可以绘制
 * 2. 调用setIsScroll(boolean)设置是否可滚动
 * 3. 调用setPaintColor(int)设置颜色。 调用undo方法可以撤销上一步的操作。
 * 4. 调用setBackgroundColor(int)、setImageDrawable(int)或setImageResource(int)设置背景
 */
public final class WhiteboardView extends FrameLayout implements ScrollContainer.InterceptTouchListener, ScrollContainer.ScrollStopListener {
    /**
     * The top layer; its event listener is wired to this view in the constructor.
     */
    private DrawingView drawFabricView;
    private ImageView imageView;
    private FrameLayout frameLayout;
    private ScrollContainer scrollContainer;
    //文字工具的编辑框
    private EditText editText;
    private FabricView imageFabricView;
    private FabricView watchFabricView;
    private int paintColor = 0xFF0000;
    protected WatchPresenter presenter;
    /**
     * 是否可以使用当前工具绘制
     * 默认禁止
     * isClickable does the same thing
     */
    private boolean isDraw = false;
    /**
     * Starts as white; the constructor applies it, and setBackgroundColor keeps it in step with
     * the view.
     */
    private int backgroundColor = Color.WHITE;

    public WhiteboardView(Context context) {
        this(context, null);
    }

    /**
     * Only the one-argument constructor is public, so the view is created in code rather than
     * inflated from layout XML.
     */
    private WhiteboardView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    private WhiteboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        super.setBackgroundColor(backgroundColor);

        scrollContainer = new ScrollContainer(getContext());
        frameLayout = new FrameLayout(getContext());

        editText = new EditText(getContext());
        watchFabricView = new FabricView(getContext());
        drawFabricView = new DrawingView(getContext());
        imageFabricView = new FabricView(getContext());
        imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        editText.setPadding(0, 0, 0, 0);
        //输入法不使用全屏编辑界面
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The order of adding sets the stacking: imageView is at the bottom and drawFabricView on
        // top, so drawn strokes appear above the background and the watched shapes.
        frameLayout.addView(imageView, lps);
        frameLayout.addView(imageFabricView, lps);
        frameLayout.addView(watchFabricView, lps);
        frameLayout.addView(drawFabricView, lps);
        scrollContainer.addView(frameLayout, lps);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(scrollContainer, params);
        // This view acts as the container's touch-intercept listener and as its scroll-stop
        // listener.
        scrollContainer.setOnInterceptTouchEventListener(this);
        scrollContainer.setOnScrollStopListener(this);
        if (drawFabricView != null) {
            drawFabricView.setOnEventListener(new DrawEventListener(this));
        }

        // The presenter is created after all child views are attached, and it receives this view.
        presenter = new WatchPresenter(false, this);
    }

    //发送页面滚动事件
    @Override
    public void onScrollStop() {
        if (presenter != null) {
            // Sends 0 if the container is missing; only the vertical offset is reported.
            int scrollY = scrollContainer == null ? 0 : scrollContainer.getScrollY();
            presenter.sendScrollEvent(scrollY);
        }
    }

    public void panPage(float x, float y) {
        if (presenter != null) {
            // Passes 0 as x, so only the y value moves the page.
            presenter.panPage(0.0f, y);
        }
    }

    public void gotoPage(int pageIndex) {
        if (presenter != null) {
            presenter.gotoPage(pageIndex);
        }
    }

    /**
     * 恢复和重绘图形的方法
     *
     * @param pageIndex
     * @param data
     */
    public void addDrawData(int pageIndex, Shape data) {
        if (presenter != null) {
            presenter.addDrawData(pageIndex, data);
        }
    }

    public void loadPage(int pageIndex, String url, int page, float scale, LoadCallback callback) {
        if (presenter != null) {
            presenter.loadPage(pageIndex, url, page, scale, callback);
        }
    }

    public void onTextInput(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }
        if (presenter != null) {
            getContext();
        }
    }

    public void setDrawingEnabled(boolean enable) {
        // Calls the presenter without a null check, so it must not run after destroy. The same
        // holds for isPageLoaded, setWhiteboardMode and the undo and redo listener setters.
        presenter.setDrawingEnabled(enable);
    }

    /**
     * Returns true without asking the presenter when drawing is off, or when the container asks to
     * intercept. Otherwise the presenter's touch handler decides the result.
     */
    @Override
    public boolean onInterceptTouch(MotionEvent event, boolean intercept) {
        if (!isDraw) {
            return true;
        }
        if (intercept) {
            return true;
        }
        if (presenter != null) {
            return presenter.handleTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (presenter != null) {
            // Lets the presenter react to the new size after the layout has stored it.
            presenter.onViewSizeChanged();
        }
    }

    /**
     * 设置除绘制图片区域外的背景
     *
     * @param color 背景颜色
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        super.setBackgroundColor(backgroundColor);
    }

    //=============================================================操作方法===========================================================
    public void undo() {
        if (presenter != null) {
            presenter.undo();
        }
    }

    public void removeDrawData(int pageIndex, Shape data) {
        if (presenter != null) {
            presenter.removeDrawData(pageIndex, data);
        }
    }

    public boolean isPageLoaded(int pageIndex) {
        return presenter.isPageLoaded(pageIndex);
    }

    public void redo() {
        // Does nothing while drawing is off; undo, in contrast, has no such check.
        if (!isDraw) {
            return;
        }
        if (presenter != null) {
            presenter.redo();
        }
    }

    //=============================================================操作方法===========================================================
    public void refreshDrawing() {
        if (!isDraw) {
            return;
        }
        if (presenter != null) {
            presenter.refreshDrawing();
        }
    }

    public void clearDrawing() {
        if (presenter != null) {
            presenter.clearDrawing();
        }
    }

    /**
     * 取消绘制
     */
    public void reset() {
        // Runs first so that tool setters are blocked before the background and the presenter
        // state are cleared.
        setIsDraw(false);

        if (imageView != null) {
            imageView.setImageDrawable(null);
        }

        if (presenter != null) {
            presenter.reset();
        }
    }

    /**
     * 取消绘制，并且销毁presenter实例
     */
    public void destroy() {
        setIsDraw(false);

        if (imageView != null) {
            imageView.setImageDrawable(null);
        }

        // After this, the null-checked methods do nothing.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    public DrawingView getDrawFabricView() {
        return drawFabricView;
    }

    /**
     * 获得当前的工具类型
     *
     * @return 当前的工具类型
     */
    public int getDrawType() {
        return drawFabricView.getDrawType();
    }

    public EditText getEditText() {
        return editText;
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public FabricView getImageFabricView() {
        return imageFabricView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * 得到是否可绘制
     *
     * @return 是否可绘制
     */
    public boolean getIsDraw() {
        return isDraw;
    }

    /**
     * 获取当前绘制颜色
     *
     * @return 颜色
     */
    public int getPaintColor() {
        // Reports transparent while drawing is off, whatever colour is stored.
        return isDraw ? paintColor : Color.TRANSPARENT;
    }

    /**
     * 获取笔触宽度
     *
     * @return 笔触宽度
     */
    public float getStrokeWidth() {
        return drawFabricView.getStrokeWidth();
    }

    /**
     * 获取文本大小
     *
     * @return 文本大小
     */
    public float getTextSize() {
        return drawFabricView.getTextSize();
    }

    public FabricView getWatchFabricView() {
        return watchFabricView;
    }

    public void setDrawType(int drawType) {
        // Ignored while drawing is off.
        if (isDraw) {
            drawFabricView.setDrawType(drawType);
        }
    }

    public void setImageDrawable(int color) {
        if (imageView != null) {
            imageView.setImageDrawable(new ColorDrawable(color));
        }
    }

    public void setImageResource(int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    /**
     * 设置FabricView是否可以绘制
     *
     * @param draw 是否可以绘制
     */
    public void setIsDraw(boolean draw) {
        // setDrawType checks the flag that was just updated, so the tool goes back to type 0 only
        // when drawing is turned on; setIsDraw(false) leaves the tool as it was.
        isDraw = draw;
        setClickable(draw);
        //还原为默认绘制工具
        setDrawType(0);
    }

    public void setIsScroll(boolean scroll) {
        if (scrollContainer != null) {
            scrollContainer.setIsScroll(scroll);
        }
    }

    public void setOnOperateListener(OperateListener listener) {
        if (presenter != null) {
            presenter.setOnOperateListener(listener);
        }
    }

    /**
     * 监听redo可否操作
     *
     * @param listener 监听器
     */
    public void setOnRedoableEditListener(EditListener listener) {
        presenter.setOnRedoableEditListener(listener);
    }

    /**
     * 监听undo可否操作
     *
     * @param listener 监听器
     */
    public void setOnUndoableEditListener(EditListener listener) {
        presenter.setOnUndoableEditListener(listener);
    }

    public void setPPTLoadFailDrawable(Drawable drawable) {
        if (presenter != null) {
            presenter.setPPTLoadFailDrawable(drawable);
        }
    }

    /**
     * 设置绘制颜色
     *
     * @param color 颜色
     */
    public void setPaintColor(int color) {
        // The colour is stored and applied only while drawing; a colour set while drawing is off
        // is lost.
        if (isDraw) {
            paintColor = color;
            drawFabricView.setColor(paintColor);
        }
    }

    /**
     * 设置笔触宽度
     *
     * @param lineWidth 宽度
     */
    public void setStrokeWidth(int lineWidth) {
        if (isDraw) {
            drawFabricView.setStrokeWidth(lineWidth);
        }
    }

    /**
     * 设置文本大小
     *
     * @param level 文本大小级别
     */
    public void setTextSize(int level) {
        if (isDraw) {
            drawFabricView.setTextSize(level);
        }
    }

    public void setWhiteboardMode(boolean whiteboard) {
        presenter.setWhiteboardMode(whiteboard);
    }

    /**
     * success or failure is reported once per loadPage call passed through to the presenter;
     * failure gives the page index as a String.
     */
    public interface LoadCallback {
        void success();

        void failure(String error, String pageIndex);
    }

}
