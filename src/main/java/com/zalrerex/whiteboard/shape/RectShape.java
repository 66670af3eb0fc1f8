/*
 * Draws a rectangle from a box kept in unscaled board coordinates. setBounds, called directly or
 * by parseValues with fields 2 to 5, orders the corners. buildPoints copies the corners into
 * points for serialize. draw applies the board scale on each call.
 */
package com.zalrerex.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zalrerex.whiteboard.presenter.watch.ImageLoader;

import java.util.ArrayList;

/**
 * 矩形渲染
 */
public final class RectShape extends PointShape {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public RectShape() {
        type = 2;
    }

    @Override
    public String serialize() {
        String result = "";
        // 点只有两个，第一个是左上点坐标 第二个是右下点坐标
        if (points.size() != 2) {
            return result;
        }
        int color = ImageLoader.toRgbInt(paint.getColor());
        float x1 = points.get(0).x + 0;
        float y1 = points.get(0).y + 0;
        float x2 = points.get(1).x + 0;
        float y2 = points.get(1).y + 0;
        return "" + key + "|" + (visible ? 1 : 0) + "|" + x1 + "|" + y1 + "|" + x2 + "|" + y2 +
                "|" + Math.round(baseStrokeWidth) + "|" + color +
                "|" + paint.getAlpha() / (float) 0xff;
    }

    @Override
    public void buildPoints() {
        points = new ArrayList<>();
        // 点只有两个，第一个是左上点坐标 第二个是右下点坐标
        points.add(new PointF(left, top));
        points.add(new PointF(right, bottom));
    }
    /**
     * 矩形的四个点 getBounds() 获取水平方向上的左右边的最大值和最小值以及上下边的最大值和最小值，返回一个矩形
     *
     */
    public RectF getBounds() {
        // Returns a new unscaled rectangle, so changing it does not move the shape.
        RectF rectF = new RectF(left, top, right, bottom);
        return rectF;
    }

    public void setBounds(float left, float top, float right, float bottom) {
        // All four values come from the parameters rather than from fields already overwritten, so
        // these lines can run in any order; (10, 20, 5, 8) gives left 5, top 8, right 10, bottom
        // 20.
        this.left = left > right ? right : left;
        this.right = left > right ? left : right;
        this.top = top > bottom ? bottom : top;
        this.bottom = top > bottom ? top : bottom;
    }

    @Override
    public void draw(Canvas canvas) {
        // The board scale is applied only at draw time; the stored bounds stay unscaled.
        canvas.drawRect(left * scale, top * scale, right * scale, bottom * scale, paint);
    }

    @Override
    public void parseValues(String[] data) throws IllegalArgumentException {
        super.parseValues(data);
        setBounds(
                ImageLoader.parseFloatOrZero(data[2]),
                ImageLoader.parseFloatOrZero(data[3]),
                ImageLoader.parseFloatOrZero(data[4]),
                ImageLoader.parseFloatOrZero(data[5])
        );
    }
}
