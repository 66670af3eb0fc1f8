/*
 * Stands in for FlycoRoundView's RoundTextView (com.flyco.roundview), which is not served here.
 * The app only finds it by id and uses it as a TextView; the rounded-background attributes of the
 * original are not read, so it draws whatever background the layout gives it.
 */
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
