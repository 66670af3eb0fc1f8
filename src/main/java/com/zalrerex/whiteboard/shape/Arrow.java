/*
 * Draws an arrow from a start point to an end point, both kept in unscaled board coordinates, as a
 * straight line plus a triangular head at the end point. The ends come from setStart and setEnd,
 * or from parseValues, which reads them from fields 2 to 5 of a record. buildPoints copies the
 * ends into points, and serialize reads points, so buildPoints has to run after the ends change
 * and before serialize. draw multiplies the ends by the board scale on every call and rebuilds the
 * head path each time.
 */
package com.zalrerex.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;

import com.zalrerex.whiteboard.presenter.watch.ImageLoader;

import java.util.ArrayList;

public final class Arrow extends PointShape {
    private Path headPath;
    private float startX;
    private float startY;
    private float endX;
    private float endY;

    public Arrow() {
        type = 4;
    }

    @Override
    public String serialize() {
        int color = ImageLoader.toRgbInt(paint.getColor());
        int x1 = (int) (points.get(0).x + 0);
        int y1 = (int) (points.get(0).y + 0);
        int x2 = (int) (points.get(1).x + 0);
        int y2 = (int) (points.get(1).y + 0);
        // Fields are key|visible|x1|y1|x2|y2|width|rgb|alpha. Coordinates are truncated to int.
        // Alpha is written as a fraction of 255, the form parseAlpha reads back.
        return "" + key + "|" + (visible ? 1 : 0) + "|" + x1 + "|" + y1 + "|" + x2 + "|" + y2 +
                "|" + Math.round(baseStrokeWidth) + "|" + color +
                "|" + paint.getAlpha() / (float) 0xff;
    }


    /**
     * Rotates the vector (px, py) by ang radians and then rescales it to length newLen; for
     * example (10, 0) rotated by 0 with newLen 5 gives (5, 0). When isChLen is false the result
     * stays {0, 0}. A zero input vector would make d zero, which draw avoids by returning early
     * when the two ends coincide.
     */
    private static double[] rotateVector(int px, int py, double ang, boolean isChLen, double newLen) {
        double mathstr[] = new double[2];
        double vx = px * Math.cos(ang) - py * Math.sin(ang);
        double vy = px * Math.sin(ang) + py * Math.cos(ang);
        double d = Math.sqrt(vx * vx + vy * vy);
        if (isChLen) {
            vx = vx / d * newLen;
            vy = vy / d * newLen;
            mathstr[0] = vx;
            mathstr[1] = vy;
        }
        return mathstr;
    }


    @Override
    public void buildPoints() {
        points = new ArrayList<>();
        points.add(new PointF(startX, startY));
        points.add(new PointF(endX, endY));
    }

    public void setStart(float startX, float startY) {
        this.startX = startX;
        this.startY = startY;
    }

    public void setEnd(float endX, float endY) {
        this.endX = endX;
        this.endY = endY;
    }

    @Override
    public void draw(Canvas canvas) {
        int left = (int) (this.startX * scale);
        int top = (int) (this.startY * scale);
        int right = (int) (this.endX * scale);
        int bottom = (int) (this.endY * scale);
        // Equal scaled ends give the head no direction, so only the one-point line is drawn and
        // the head math is skipped.
        if (left == right && top == bottom) {
            canvas.drawLine(left, top, right, bottom, paint);
            return;
        }

        // The head size follows the stroke width only from 7.2 upward; any thinner stroke uses
        // 5.0, so the head stays visible.
        float strokeWidth = paint.getStrokeWidth() >= 7.2f ? paint.getStrokeWidth() : 5.0f;
        double x = strokeWidth * Math.sqrt(3);
        double y = strokeWidth;
        // With x = w·√3 and y = w, a is always 30 degrees and e is 2w. Each head corner therefore
        // lies 2w back from the tip, along the shaft turned by ±30 degrees; for w = 5 both head
        // sides are 10 long.
        double a = Math.atan(y / x);
        double e = Math.sqrt(x * x + y * y);
        double[] vcp1 = rotateVector(right - left, bottom - top, a, true, e);
        double[] vcp2 = rotateVector(right - left, bottom - top, -a, true, e);
        double x1 = right - vcp1[0];
        double y1 = bottom - vcp1[1];
        double x2 = right - vcp2[0];
        double y2 = bottom - vcp2[1];
        Double touxingBx1 = new Double(x1);
        Double touxingBy1 = new Double(y1);
        Double touxingBx2 = new Double(x2);
        Double touxingBy2 = new Double(y2);

        // The corners are truncated to whole pixels before the path is built.
        int tx1 = touxingBx1.intValue();
        int ty1 = touxingBy1.intValue();
        int tx2 = touxingBx2.intValue();
        int ty2 = touxingBy2.intValue();
        headPath = new Path();
        headPath.moveTo(right, bottom);// 此点为三边形的第一个顶点
        headPath.lineTo(tx1, ty1);// 此点为三边形的第二个顶点
        headPath.lineTo(tx2, ty2);// 此点为三边形的第三个顶点
        headPath.close(); // 使这些点构成封闭的三边形
        canvas.drawLine(left, top, right, bottom, paint);
        canvas.drawPath(headPath, paint);
    }

    @Override
    public void parseValues(String[] data) throws IllegalArgumentException {
        super.parseValues(data);
        setStart(ImageLoader.parseIntOrZero(data[2]), ImageLoader.parseIntOrZero(data[3]));
        setEnd(ImageLoader.parseIntOrZero(data[4]), ImageLoader.parseIntOrZero(data[5]));
    }
}
