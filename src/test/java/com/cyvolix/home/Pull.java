/*
 * Sends one drag gesture to a view: a press at its center, ten moves 10 ms apart, and a release,
 * then runs the main looper so work posted by the view finishes before the caller goes on.
 */
package com.cyvolix.home;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

/** A finger pulling a view down (dy > 0, refresh) or up (dy < 0, load more) from its middle. */
final class Pull {
    private Pull() {
    }

    static void pull(View view, float dy) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        send(view, MotionEvent.ACTION_DOWN, t, x, y);
        for (int i = 1; i <= 10; i++) {
            // Each move adds a tenth of dy; for dy 400 the finger goes to y+40, y+80 … y+400 at
            // t+10 … t+100.
            send(view, MotionEvent.ACTION_MOVE, t + i * 10, x, y + dy * i / 10);
        }
        // The release comes 20 ms after the last move, at the full distance.
        send(view, MotionEvent.ACTION_UP, t + 120, x, y + dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void send(View view, int action, long time, float x, float y) {
        // Down time and event time are equal, and meta state is 0; the event goes back to the pool
        // after dispatch.
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
