/*
 * Groups shapes so they draw in list order, with later ones over earlier ones, and share one
 * visibility. serialize returns null and parse does nothing, so a group is never written or read
 * as a record.
 */
package com.zalrerex.whiteboard.shape;

import android.graphics.Canvas;

import java.util.List;

/**
 * 形状组，渲染时应顺序渲染
 */
public final class ShapeGroup extends Shape {

    private List<Shape> shapes;

    public ShapeGroup(List<Shape> shapes) {
        // The list is kept by reference, so any later change the caller makes shows up here.
        this.shapes = shapes;
        this.type = 15;
    }

    @Override
    public String serialize() {
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        if (shapes != null) {
            for (int i = 0; i < shapes.size(); i++) {
                shapes.get(i).draw(canvas);
            }
        }
    }

    @Override
    public void parse(String data) throws IllegalArgumentException {

    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (shapes != null) {
            for (Shape shape : shapes) {
                if (shape != null) {
                    shape.setVisible(visible);
                }
            }
        }
    }

    public List<Shape> getShapes() {
        return shapes != null ? shapes : null;
    }
}
