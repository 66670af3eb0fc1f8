/*
 * Completes an ImageShape once its bitmap has loaded. It places the image in an 800 by 600 area,
 * stores the bitmap, size, matrix values and a fresh paint on the shape, and then hands the shape
 * to the callback. Failures reach the callback with the URL and the error text. widthSetting and
 * heightSetting receive the record's translation: the pairs -1, -1 and -2, -2 select the two
 * placement modes, and any other pair leaves the matrix as given.
 */
package com.zalrerex.whiteboard.shape;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;
import com.zalrerex.whiteboard.presenter.watch.ImageLoader;

final class ImageLoadListener implements ImageLoader.OnImageLoaderListener {
    private float widthSetting;
    private float heightSetting;
    /**
     * This array is shared with the caller and changed in place; indices 2 and 5 hold the x and y
     * translation.
     */
    private float[] matrixValues;
    private ImageShape.ImageCallback callback;
    private ImageShape shape;


    ImageLoadListener(float widthSetting, float heightSetting, float[] matrixValues, ImageShape shape,
                      ImageShape.ImageCallback callback) {
        this.widthSetting = widthSetting;
        this.heightSetting = heightSetting;
        this.matrixValues = matrixValues;
        this.shape = shape;
        this.callback = callback;
    }

    @Override
    public void onLoad(Target target) {

    }

    @Override
    public void onLoadFail(String url, String errInfo, Drawable errorLoadPlaceholder) {
        if (callback != null) {
            callback.failure(url, errInfo);
        }
    }

    @Override
    public void onLoadSuccess(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A negative size returns without calling the callback.
        if (width < 0 || height < 0) {
            return;
        }
        int defaultWidth = 800;
        int defaultHeight = 600;
        // Centers the image at its own size: a 400 by 300 bitmap gets the offset (200, 150), and a
        // side larger than the area gets offset 0.
        if (widthSetting == -1 && heightSetting == -1) {
            float x = (defaultWidth - width) / 2f;
            float y = (defaultHeight - height) / 2f;
            float scalex = x < 0 ? 0 : x;
            float scaley = y < 0 ? 0 : y;
            float[] xy = {scalex, scaley};
            matrixValues[2] = xy[0];
            matrixValues[5] = xy[1];
        }
        // Scales the image by its longer side to fit the area, then centers it. A 1600 by 900
        // bitmap gives ratio 0.5, size 800 by 450 and offset (0, 75). The ratio is stored so that
        // serialize writes the scale form.
        if (widthSetting == -2 && heightSetting == -2) {
            float ratio;
            if (width > height) {
                ratio = defaultWidth / (float) width;
            } else {
                ratio = defaultHeight / (float) height;
            }
            width = (int) (width * ratio);
            height = (int) (height * ratio);
            shape.setImageScale(ratio);

            float x = (defaultWidth - width) / 2f;
            float y = (defaultHeight - height) / 2f;
            float scalex = x < 0 ? 0 : x;
            float scaley = y < 0 ? 0 : y;
            float[] xy = {scalex, scaley};

            if (xy != null && xy.length == 2) {
                shape.setTranslateX(xy[0]);
                shape.setTranslateY(xy[1]);
                matrixValues[2] = xy[0];
                matrixValues[5] = xy[1];
            }
        }

        shape.setBitmap(bitmap);
        shape.setWidth(width);
        shape.setHeight(height);
        shape.setMatrixValues(matrixValues);
        // setPaint also recomputes the base stroke width from the new paint and the current scale.
        shape.setPaint(new Paint());

        if (callback != null) {
            callback.complete(shape);
        }
    }

}
