/*
 * Draws an oval inside a bounding box kept in unscaled board coordinates. setBounds, called
 * directly or by parseValues with fields 2 to 5, orders the corners. buildPoints copies the
 * corners into points, which serialize writes as floats, so it has to run before serialize. draw
 * scales the box on each call.
 */
package com.zalrerex.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zalrerex.whiteboard.presenter.watch.ImageLoader;

import java.util.ArrayList;

public final class OvalShape extends PointShape {
    private float left;
    private float top;
    private float right;
    private float bottom;
    private RectF bounds;

    public OvalShape() {
        type = 3;
    }

    @Override
    public String serialize() {
        int color = ImageLoader.toRgbInt(paint.getColor());
        float x1 = points.get(0).x + 0;//左上点坐标
        float y1 = points.get(0).y + 0;
        float x2 = points.get(1).x + 0;//右下点坐标
        float y2 = points.get(1).y + 0;
        return "" + key + "|" + (visible ? 1 : 0) + "|" + x1 + "|" + y1 + "|" + x2 + "|" + y2 +
                "|" + Math.round(baseStrokeWidth) + "|" + color +
                "|" + paint.getAlpha() / (float) 0xff;
    }

    @Override
    public void buildPoints() {
        points = new ArrayList<>();
        points.add(new PointF(left, top));
        points.add(new PointF(right, bottom));
    }

    /**
     * Swaps reversed sides so that left ≤ right and top ≤ bottom; (10, 20, 5, 8) becomes left 5,
     * top 8, right 10, bottom 20.
     */
    public void setBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        if (top > bottom) {
            this.top = bottom;
            this.bottom = top;
        }
        if (left > right) {
            this.left = right;
            this.right = left;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // A new scaled rectangle is built on each draw, so a scale change takes effect without any
        // rebuild.
        bounds = new RectF(left * scale, top * scale, right * scale, bottom * scale);
        canvas.drawOval(bounds, paint);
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
