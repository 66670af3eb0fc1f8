/*
 * Holds a freehand curve made of move, line and quadratic segments in two parallel forms: segments
 * keeps unscaled coordinates as text for serialize, and path holds the scaled geometry for
 * drawing. When drawing live, addMove, addLine and addCurve append to both forms at once. When
 * loading, parse stores the comma-separated token list from field 4 in rawPoints. buildPoints
 * turns those tokens into segments, and draw rebuilds path from them whenever the shape is dirty
 * or path is empty. The record field order here is key, color, width, visible, tokens, alpha,
 * which differs from the point-based shapes.
 */
package com.zalrerex.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;

import com.zalrerex.whiteboard.presenter.watch.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图形集合 渲染
 */
public final class CurvePath extends Shape {

    private Path path;//封装路径
    private List<String> segments;

    public CurvePath() {
        this.path = new Path();
        this.segments = new ArrayList<>();
        this.type = 0;
    }

    @Override
    public String serialize() {
        int color = ImageLoader.toRgbInt(paint.getColor());
        StringBuilder sb = new StringBuilder();
        sb.append("" + key + "|" + color + "|" + Math.round(baseStrokeWidth) + "|"
                + (visible ? 1 : 0) + "|");
        // The token letter depends on position, not on how a segment was added: the first segment
        // is written as M, the second and the last as L, and every other one as C with four
        // numbers. For example, segments "1,2", "3,4", "5,6,7,8", "9,10" give
        // M,1.0,2.0,L,3.0,4.0,C,5.0,6.0,7.0,8.0,L,9.0,10.0.
        for (int i = 0; i < segments.size(); i++) {
            String[] start = segments.get(i).split(",");
            float x1;
            float y1;
            if (i == 0) {
                x1 = Float.parseFloat(start[0]) + 0;
                y1 = Float.parseFloat(start[1]) + 0;
                sb.append("M" + "," + x1 + "," + y1);
            } else if (i == segments.size() - 1 || i == 1) {
                x1 = Float.parseFloat(start[0]) + 0;
                y1 = Float.parseFloat(start[1]) + 0;
                sb.append(",L" + "," + x1 + "," + y1);
            } else {
                x1 = Float.parseFloat(start[0]) + 0;
                y1 = Float.parseFloat(start[1]) + 0;
                float x2 = Float.parseFloat(start[2]) + 0;
                float y2 = Float.parseFloat(start[3]) + 0;
                sb.append(",C" + "," + x1 + "," + y1 + "," + x2 + "," + y2);
            }
        }
        // Alpha goes last because parse reads it from the last field, however many fields there
        // are.
        return sb.append("|" + paint.getAlpha() / (float) 0xff).toString();
    }

    public boolean isDot() {
        if (path != null) {
            RectF rectF = new RectF();
            path.computeBounds(rectF, true);
            // path holds scaled coordinates, so the limit of 8 on width and height is measured
            // after scaling.
            return rectF.right - rectF.left < 8.0f && rectF.bottom - rectF.top < 8.0f;
        }
        return false;
    }

    /**
     * segments receives the unscaled values and path the scaled ones. A later scale change leaves
     * this path at its old scale unless rawPoints lets draw rebuild it.
     */
    public void addLine(float coordX, float coordY) {
        segments.add(coordX + "," + coordY);
        path.lineTo(scale * coordX, scale * coordY);
    }

    public void addMove(float coordX, float coordY) {
        segments.add(coordX + "," + coordY);
        path.moveTo(scale * coordX, scale * coordY);
    }

    public void addCurve(float controlCoordX, float controlCoordY, float coordX, float coordY) {
        segments.add(controlCoordX + "," + controlCoordY + "," + coordX + "," + coordY);
        path.quadTo(scale * controlCoordX, scale * controlCoordY, scale * coordX, scale * coordY);
    }

    @Override
    public void draw(Canvas canvas) {
        // setScale sets dirty. The rebuild only happens when rawPoints has tokens, so a path built
        // by the add methods is drawn as it is.
        if (dirty || path.isEmpty()) {
            if (rawPoints != null && rawPoints.size() > 0) {

                dirty = false;
                path.reset();

                int size = rawPoints.size();
                int i = 0;
                while (i < size) {
                    String item = rawPoints.get(i);
                    // The bounds checks make sure enough tokens follow each letter; a truncated or
                    // unknown token is skipped one position at a time.
                    if (item.equals("M") && i <= size - 3) {
                        path.moveTo(parseScaled(rawPoints.get(i + 1)), parseScaled(rawPoints.get(i + 2)));
                        i += 3;
                    } else if (item.equals("L") && i <= size - 3) {
                        path.lineTo(parseScaled(rawPoints.get(i + 1)), parseScaled(rawPoints.get(i + 2)));
                        i += 3;
                    } else if (item.equals("C") && i <= size - 5) {
                        path.quadTo(parseScaled(rawPoints.get(i + 1)), parseScaled(rawPoints.get(i + 2)),
                                parseScaled(rawPoints.get(i + 3)), parseScaled(rawPoints.get(i + 4)));
                        i += 5;
                    } else {
                        i++;
                    }
                }

            }
        }
        canvas.drawPath(path, paint);
    }


    @Override
    public void buildPoints() {
        if (rawPoints != null && rawPoints.size() > 0) {
            int size = rawPoints.size();
            int i = 0;
            while (i < size) {
                String item = rawPoints.get(i);
                if (item.equals("M") && i <= size - 3) {
                    // A move that directly follows another move replaces it: tokens
                    // M,1,2,M,3,4,L,5,6 give the segments "3,4" and "5,6".
                    if (i > 2) {
                        String lastItem = rawPoints.get(i - 3);
                        if (lastItem.equals("M") && segments.size() > 0) {
                            segments.remove(segments.size() - 1);
                        }
                    }
                    segments.add(rawPoints.get(i + 1) + "," + rawPoints.get(i + 2));
                    i += 3;
                } else if (item.equals("L") && i <= size - 3) {
                    segments.add(rawPoints.get(i + 1) + "," + rawPoints.get(i + 2));
                    i += 3;
                } else if (item.equals("C") && i <= size - 5) {
                    segments.add(rawPoints.get(i + 1) + "," + rawPoints.get(i + 2) + "," + rawPoints.get(i + 3) + "," + rawPoints.get(i + 4));
                    i += 5;
                } else {
                    i++;
                }
            }
        }
    }

    private float parseScaled(String raw) {
        return TextUtils.isEmpty(raw) ? 0 : Float.parseFloat(raw) * scale;
    }

    @Override
    public void parse(String data) throws IllegalArgumentException {
        String[] values = data.split("\\|");
        if (values == null || values.length < 5) {
            throw new IllegalArgumentException();
        }
        String[] sequence = null;
        float lineWidth = ImageLoader.parseFloatOrZero(values[2]);
        int color = ImageLoader.parseIntOrZero(values[1]);
        String key = values[0];
        int visible = ImageLoader.parseIntOrZero(values[3]);
        int alpha = parseAlpha(values[values.length - 1]);
        String statements = values[4];
        if (!TextUtils.isEmpty(statements)) {
            sequence = statements.split(",");
        }
        // Color is set before alpha because setting a Paint color also replaces its alpha.
        setColor(ImageLoader.toOpaqueColor(color));
        setAlpha(alpha);
        setVisible(visible == 1);
        this.key = key;
        setStrokeWidth(lineWidth);
        // An empty token field leaves rawPoints as it was.
        if (sequence != null && sequence.length > 0) {
            this.rawPoints = Arrays.asList(sequence);
        }
    }

    /**
     * Returns the live list, so any change the caller makes shows up in the next serialize.
     */
    public List<String> getSegments() {
        return segments;
    }
}
