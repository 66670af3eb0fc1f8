/*
 * Parses the pipe-separated shape record, checking the field count before handing the fields to
 * parseValues.
 */
package com.zalrerex.whiteboard.shape;

import com.zalrerex.whiteboard.presenter.watch.ImageLoader;

/**
 * A shape given by two points, read from the form its subclasses serialize:
 * key|visible|x1|y1|x2|y2|width|rgb|alpha. parseValues sets the common fields; subclasses read the
 * points (fields 2 to 5) after calling it.
 */
public abstract class PointShape extends Shape {

    @Override
    public void parse(String data) throws IllegalArgumentException {
        // split takes a regex, so the pipe is escaped. Trailing empty fields are dropped, so a
        // record that ends in empty fields can fall below nine and be rejected.
        String[] values = data.split("\\|");
        if (values.length < 9) {
            throw new IllegalArgumentException();
        }
        parseValues(values);
    }

    public void parseValues(String[] data) throws IllegalArgumentException {
        key = data[0];
        // Only a parsed value of 1 makes the shape visible.
        setVisible(ImageLoader.parseIntOrZero(data[1]) == 1);
        setStrokeWidth(ImageLoader.parseFloatOrZero(data[6]));
        // Colour before alpha: setColor also sets the paint's alpha.
        setColor(ImageLoader.toOpaqueColor(ImageLoader.parseIntOrZero(data[7])));
        setAlpha(parseAlpha(data[8]));
    }
}
