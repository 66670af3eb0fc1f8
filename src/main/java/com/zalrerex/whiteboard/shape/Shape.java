/*
 * Base class for whiteboard shapes. It holds the paint, key, visibility, a type code and the board
 * scale, and keeps coordinates both as raw text in rawPoints and as points. The stroke width is
 * stored unscaled in baseStrokeWidth, and setScale, setStrokeWidth and setPaint keep the paint
 * width equal to it times the scale. Two shapes are equal when they share a non-empty key,
 * whatever their subclass.
 */
package com.zalrerex.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;

import com.zalrerex.whiteboard.presenter.watch.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 画笔基础图形类
 */
public abstract class Shape {
    public int type;
    public String key = "";
    public boolean visible = true;
    public Paint paint;
    public float scale = 1.0f;
    // -1 表示尚未设置笔触宽
    public float baseStrokeWidth = -1.0f;
    /**
     * setScale sets this on a real change, and CurvePath.draw clears it after rebuilding.
     */
    public boolean dirty = false;
    public List<PointF> points;
    public List<String> rawPoints;

    public abstract String serialize();

    /**
     * 子类重写该绘制方法
     */
    public abstract void draw(Canvas canvas);

    /**
     * 子类重写该解释方法
     */
    public abstract void parse(String data) throws IllegalArgumentException;


    /**
     * Turns a fraction into a 0 to 255 alpha by truncation: "0.5" gives 127. An empty or
     * unparsable string gives 255.
     */
    public static int parseAlpha(String alphaStr) {
        float alpha = 1.0f;
        if (!TextUtils.isEmpty(alphaStr)) {
            try {
                alpha = Float.parseFloat(alphaStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return (int) (alpha * 0xFF);
    }

    /**
     * 创建建 画笔获取 颜色值  画笔线条的粗细
     */
    public Shape() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.RED);
    }

    //设置写字板的缩放比例
    public void setScale(float newScale) {
        // Setting the current scale again does nothing, so dirty is only set by a real change.
        if (scale != newScale) {
            dirty = true;
            scale = newScale;
            if (paint != null && baseStrokeWidth != -1.0f) {
                //paint不为空且笔触宽不是默认宽，笔触宽等于基本笔触宽乘以缩放比
                paint.setStrokeWidth(baseStrokeWidth * scale);
            }
        }
    }

    /**
     * Only exactly four raw values build the two points; any other count leaves points as they
     * were.
     */
    public void buildPoints() {
        if (rawPoints != null && rawPoints.size() == 4) {
            float x1 = ImageLoader.parseFloatOrZero(rawPoints.get(0));
            float y1 = ImageLoader.parseFloatOrZero(rawPoints.get(1));
            float x2 = ImageLoader.parseFloatOrZero(rawPoints.get(2));
            float y2 = ImageLoader.parseFloatOrZero(rawPoints.get(3));
            points = new ArrayList<>();
            points.add(new PointF(x1, y1));
            points.add(new PointF(x2, y2));
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    //设置笔触宽和笔的颜色
    public final void setColor(int color) {
        if (paint != null) {
            paint.setColor(color);
        }
    }

    public final void setAlpha(int alpha) {
        if (paint != null) {
            paint.setAlpha(alpha);
        }
    }


    public void setStrokeWidth(float newWidth) {
        baseStrokeWidth = newWidth;
        if (paint != null) {
            paint.setStrokeWidth(scale * baseStrokeWidth);
        }
    }

    public final void setPaint(Paint paint) {
        this.paint = paint;
        // Reverses setStrokeWidth: a width of 6 at scale 2 gives a base of 3.
        baseStrokeWidth = this.paint.getStrokeWidth() / scale;
    }


    /**
     * equals判断逻辑：key相等则为同一个对象
     */
    @Override
    public boolean equals(Object obj) {
        // A shape with an empty key equals nothing, itself included, and hashCode gives 0 for it.
        return obj != null && obj instanceof Shape &&
                (!TextUtils.isEmpty(((Shape) obj).key) && key.equals(((Shape) obj).key));
    }

    @Override
    public int hashCode() {
        return TextUtils.isEmpty(key) ? 0 : key.hashCode();
    }
}
