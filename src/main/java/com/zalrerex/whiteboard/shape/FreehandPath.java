/*
 * Draws one straight piece of a freehand stroke. For a loaded record, parseValues keeps fields 2
 * to 5 as text in rawPoints. Shape.buildPoints turns those four values into the two points that
 * serialize reads, and draw rebuilds the path from them at the current scale on every call.
 * Without rawPoints, draw shows whatever moveTo and lineTo added.
 */
package com.zalrerex.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Path;
import android.text.TextUtils;

import com.zalrerex.whiteboard.presenter.watch.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图形移动 渲染
 */
public class FreehandPath extends PointShape {

    private Path path;

    public FreehandPath() {
        this.path = new Path();
        this.type = 1;
    }

    @Override
    public final String serialize() {
        int color = ImageLoader.toRgbInt(paint.getColor());
        int x1 = (int) (points.get(0).x + 0);//第一个点
        int y1 = (int) (points.get(0).y + 0);
        int x2 = (int) (points.get(1).x + 0);//第二个点 即当前点
        int y2 = (int) (points.get(1).y + 0);
        return "" + key + "|" + (visible ? 1 : 0) + "|" + x1 + "|" + y1 + "|" + x2 + "|" + y2 +
                "|" + Math.round(baseStrokeWidth) + "|" + color +
                "|" + paint.getAlpha() / (float) 0xff;
    }

    /**
     * Coordinates are passed to the path as given; no board scale is applied here.
     */
    public final void moveTo(float coordX, float coordY) {
        path.moveTo(coordX, coordY);
    }


    public final void lineTo(float coordX, float coordY) {
        path.lineTo(coordX, coordY);
    }

    public final void reset() {
        path.reset();
    }

    @Override
    public final void draw(Canvas canvas) {
        // With four raw values, the path is reset on each draw, which discards anything added by
        // moveTo or lineTo.
        if (rawPoints != null && rawPoints.size() >= 4) {
            path.reset();
            moveTo(parseScaled(rawPoints.get(0)), parseScaled(rawPoints.get(1)));
            lineTo(parseScaled(rawPoints.get(2)), parseScaled(rawPoints.get(3)));
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public final void parseValues(String[] data) throws IllegalArgumentException {
        super.parseValues(data);
        List<String> rawPoints = new ArrayList<>();
        rawPoints.add(data[2]);
        rawPoints.add(data[3]);
        rawPoints.add(data[4]);
        rawPoints.add(data[5]);
        this.rawPoints = rawPoints;
    }

    private float parseScaled(String raw) {
        return TextUtils.isEmpty(raw) ? 0 : Float.parseFloat(raw) * scale;
    }
}
