/*
 * Holds one piece of board text and turns it into, and back from, a pipe-separated record, and
 * draws it scaled onto a canvas. serialize escapes every character, so the text can never contain
 * the field separator. parse splits on "|", needs at least eight fields and reads them back
 * through ImageLoader's parsers. Position and size are kept in board units and multiplied by the
 * inherited scale only in draw.
 */
package com.zalrerex.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalrerex.whiteboard.presenter.watch.ImageLoader;

/**
 * Text on the board at x/y (its top left, in board units), in the form
 * key|visible|x|y|text|size|rgb|alpha, the text escaped as %uXXXX (see ImageLoader.urlDecode).
 */
public final class TextData extends Shape {
    private String text = "";
    private float x;
    private float y;
    private float textSize;

    public TextData() {
        type = 5;
        paint.setStyle(Paint.Style.FILL);
    }

    public String getText() {
        return text;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String serialize() {
        StringBuilder escaped = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // Each UTF-16 char becomes %u and four hex digits, e.g. 'A' gives %u0041 and '|' gives
            // %u007C, so split in parse never cuts inside the text.
            escaped.append(String.format("%%u%04X", (int) text.charAt(i)));
        }
        // Alpha is written as a fraction of 255, e.g. 255 gives 1.0 and 0 gives 0.0, while the
        // colour goes out as an RGB int without its alpha.
        return key + "|" + (visible ? 1 : 0) + "|" + x + "|" + y + "|" + escaped + "|" + textSize
                + "|" + ImageLoader.toRgbInt(paint.getColor()) + "|" + paint.getAlpha() / (float) 0xff;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setTextSize(textSize * scale);
        // drawText places the baseline, so the text is moved down by its ascent.
        canvas.drawText(text, x * scale, y * scale - paint.ascent(), paint);
    }

    @Override
    public void parse(String data) throws IllegalArgumentException {
        String[] values = data.split("\\|");
        // Fewer than eight fields is rejected before any field is assigned, so a bad record leaves
        // the shape unchanged; fields past the eighth are ignored.
        if (values.length < 8) {
            throw new IllegalArgumentException();
        }
        key = values[0];
        setVisible(ImageLoader.parseIntOrZero(values[1]) == 1);
        x = ImageLoader.parseFloatOrZero(values[2]);
        y = ImageLoader.parseFloatOrZero(values[3]);
        text = ImageLoader.urlDecode(values[4]);
        textSize = ImageLoader.parseFloatOrZero(values[5]);
        // The colour is made opaque first and the alpha from field 7 is applied after it, so the
        // order of these two calls matters.
        setColor(ImageLoader.toOpaqueColor(ImageLoader.parseIntOrZero(values[6])));
        setAlpha(parseAlpha(values[7]));
    }
}
