/*
 * Stands in for gifview's GifView (com.cunoraz.gifview.library), which is not served here.
 * Plays, in a loop, the GIF resource named by the layout's "gif" attribute (read by name), using
 * the served android-gif-drawable; without that attribute it is an empty view.
 */
package com.cunoraz.gifview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class GifView extends View {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int gifResId = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("gif".equals(attrs.getAttributeName(i))) {
                gifResId = attrs.getAttributeResourceValue(i, 0);
            }
        }
        // Playback always starts here, because the library's paused attribute is not read.
        if (gifResId != 0) {
            try {
                GifDrawable gif = new GifDrawable(getResources(), gifResId);
                setBackground(gif);
                gif.start();
            } catch (IOException e) {
                Log.e("GifView", "cannot read gif resource " + gifResId, e);
            }
        }
    }
}
