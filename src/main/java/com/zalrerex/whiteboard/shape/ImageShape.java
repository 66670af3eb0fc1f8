/*
 * Represents an image placed on the board. The static load reads the key from field 0, the URL
 * from field 1, the visibility from field 3 and six matrix numbers from field 4. A hidden image
 * completes at once without a bitmap. A visible one starts an image load, and ImageLoadListener
 * fills in the bitmap, size and matrix values before the callback runs. draw reads the bitmap and
 * the matrix values directly, so it needs a completed load. parse does nothing, so records are
 * read only through load.
 */
package com.zalrerex.whiteboard.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.zalrerex.whiteboard.config.Constants;
import com.zalrerex.whiteboard.presenter.watch.ImageLoader;

public final class ImageShape extends Shape {
    private Bitmap bitmap;
    private Matrix matrix;
    private int width;
    private int height;
    private String imageUrl;
    private float[] matrixValues;
    private float translateX;
    private float translateY;
    private float scale2;

    public static void load(Context context, String data, ImageCallback callback) {
        String[] values = data.split("\\|");
        if (values == null || values.length < 5) {
            return;
        }
        ImageShape imageShape = new ImageShape();
        String key = values[0];
        String imageUrl = values[1];
        int visible = ImageLoader.parseIntOrZero(values[3]);
        imageShape.key = key;
        imageShape.imageUrl = imageUrl;
        imageShape.setVisible(visible == 1);

        if (visible == 0) {
            callback.complete(imageShape);
        } else {
            // Positions 0, 2 and 4 become the first matrix row (scale x, skew x, translate x) and
            // positions 1, 3 and 5 the second, in Android Matrix value order. Fewer than six
            // entries throw an index exception.
            String[] matrixArray = values[4].split(",");
            float a = ImageLoader.parseFloatOrZero(matrixArray[0]);
            float b = ImageLoader.parseFloatOrZero(matrixArray[3]);
            float c = ImageLoader.parseFloatOrZero(matrixArray[1]);
            float d = ImageLoader.parseFloatOrZero(matrixArray[2]);
            // The translation uses Float.parseFloat, so a non-numeric value throws, unlike in the
            // other fields. It is truncated toward zero and also serves as the listener's
            // placement setting.
            float tx = Float.parseFloat(matrixArray[4]);
            float ty = Float.parseFloat(matrixArray[5]);
            tx = (float) ((int) tx);
            ty = (float) ((int) ty);
            float[] matrixValues = {a, d, tx, c, b, ty};
            ImageLoader.loadImage(context, imageUrl, Constants.IMAGE_LOAD_OPTION, new ImageLoadListener(tx, ty, matrixValues, imageShape, callback));
        }
    }


    @Override
    public String serialize() {
        // Fields 2 and 3 are always written as 1, so a reload reads the image as visible. The
        // matrix is written as a uniform scale plus translation when an image scale is set, and
        // otherwise from the matrix values in field 4 order.
        if (scale2 == 0 && matrixValues != null) {
            // Indices 0, 3, 1, 4, 2, 5 reverse the mapping used in load, so a reload rebuilds the
            // same matrix.
            return "p" + key + "|" + imageUrl + "|1|1" + "|" + matrixValues[0] + "," + matrixValues[3] + "," + matrixValues[1] + "," + matrixValues[4] + "," + matrixValues[2] + "," + matrixValues[5];
        }
        // With neither matrix values nor a scale, this writes a scale of 0.0 and a zero
        // translation.
        return "p" + key + "|" + imageUrl + "|1|1" + "|" + scale2 + ",0,0," + scale2 + "," + translateX + "," + translateY;
    }

    public interface ImageCallback {
        void complete(ImageShape imageShape);

        void failure(String url, String errInfo);
    }

    public ImageShape() {
        // The Shape constructor runs first, so this paint replaces the one it built; unlike that
        // one, it sets no round cap.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.RED);
        type = 7;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMatrixValues(float[] matrixValues) {
        this.matrixValues = matrixValues;
    }

    @Override
    public void draw(Canvas canvas) {
        if (matrix == null) {
            matrix = new Matrix();
        }
        // The whole matrix, translation included, is multiplied by the board scale.
        matrix.setValues(new float[]{
                matrixValues[0] * scale, matrixValues[1] * scale, matrixValues[2] * scale,
                matrixValues[3] * scale, matrixValues[4] * scale, matrixValues[5] * scale,
                0f, 0f, 1f
        });
        // A copy of the bitmap scaled to width by height is made on every draw.
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        canvas.drawBitmap(newBitmap, matrix, paint);
    }

    @Override
    public void parse(String data) throws IllegalArgumentException {

    }

    public void setTranslateX(float translateX) {
        this.translateX = translateX;
    }

    public void setTranslateY(float translateY) {
        this.translateY = translateY;
    }

    /**
     * A nonzero value makes serialize write the uniform scale form instead of the matrix values.
     */
    public void setImageScale(float scale2) {
        this.scale2 = scale2;
    }
}
