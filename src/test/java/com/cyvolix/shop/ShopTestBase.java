/*
 * Gives the buying and order tests helpers that drive the app as a user would under Robolectric.
 * After each action the main looper runs, so posted work such as clicks, layouts and screen starts
 * has happened before the next check. Screen changes are followed through the shadow application's
 * queue of started intents: started() takes from that queue, skipping permission requests, and
 * nextController() checks the class and builds a real activity from the intent. withText(), row()
 * and tapRow() walk the view tree depth-first and only consider views that are shown and on
 * screen. waitFor and get are inherited from AppTestBase.
 */
package com.cyvolix.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolix.AppTestBase;
import com.cyvolix.R;
import com.cyvolix.main.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the buying and order tests share: opening the screens as the app does, finding rows by text, asking the server. */
public abstract class ShopTestBase extends AppTestBase {


    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so its
     * views are attached and laid out before any lookup.
     */
    protected static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A user's tap, and the frame after it (ButterKnife's click listeners take one tap per frame). */
    protected static void tap(View view) {
        view.performClick();
        // Running the looper until idle delivers whatever the click posted, including the posted
        // re-enable of the debounced listener, so a second tap() straight after is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app starts (the start's permission requests left out), once it is started. */
    protected static Intent started() {
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand the intent back.
        Intent[] intent = new Intent[1];
        waitFor("a screen to start", () -> {
            do {
                // Each call removes one intent from the queue, so permission requests are consumed
                // and dropped. The loop stops at the first other intent or at an empty queue,
                // which leaves null and makes waitFor try again.
                intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (intent[0] != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent[0].getAction()));
            return intent[0] != null;
        });
        return intent[0];
    }

    /** The next screen the app started, built from the intent it was started with. */
    protected static <T extends Activity> T next(Class<T> type) {
        return nextController(type).get();
    }

    /**
     * Fails unless the next started intent targets type, then builds a fresh activity from that
     * intent so the extras the app passed reach it. Each call consumes one intent, so two calls
     * expect two starts.
     */
    protected static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The home page's first banner: goods 1 of the data. */
    protected static void tapFirstBanner(MainActivity main) {
        ViewGroup banner = main.findViewById(R.id.home_banner);
        // The banner's pager may be missing or empty until the banner data arrives, so the test
        // polls for at least one page before it clicks.
        waitFor("the banners", () -> pager(banner) != null && pager(banner).getChildCount() > 0);
        pager(banner).getChildAt(0).performClick();
    }

    /** The My tab of the bottom bar. */
    protected static void openMyTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.rg_main)).getChildAt(3).performClick();
        // Child 3 is the fourth button of rg_main. idle() lets the work the click posted run
        // before the test looks at the page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a second pass and draws the screen meanwhile, so page scrolls finish (they advance when drawn). */
    protected static void settle(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the screen must already be laid out: a zero
        // width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty steps of 50 ms advance the clock by one second in total. The screen is drawn
        // after each step, so scrolls that advance while drawing keep moving.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(canvas);
        }
    }

    /** A slow finger drag over the view by dy pixels (negative: upwards), as a user scrolls a list. */
    protected static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The drag is centred on the view. With dy = -300 on a view 1000 pixels high, the finger
        // goes down at y = 500 + 150 = 650 and ends at 350, moving 30 pixels every 100 ms.
        float y = view.getHeight() / 2f - dy / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        // The up comes at the point of the last move, 500 ms later, so lifting adds no movement of
        // its own.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first TextView on screen under root whose text contains the text, or null. */
    protected static TextView withText(View root, String text) {
        // A view that is not shown (it or an ancestor not VISIBLE, or not attached), or that has
        // no part inside the visible screen, is skipped together with all its children. This keeps
        // rows scrolled off screen and hidden pages from matching.
        if (!root.isShown() || !root.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // Matching is by substring, so "10" also matches "100". The first match in depth-first
        // order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that shows the text. */
    protected static View row(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no row shows " + text, view);
        // Climbs from the matching text to the child directly under the RecyclerView, which is the
        // row's item view. With no RecyclerView above it, the climb reaches the root and fails
        // with an exception.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the text in a list: the click goes to the nearest view around it that takes clicks. */
    protected static void tapRow(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no row shows " + text, view);
        // Stops at the first view that has a click listener, or else at the row item view. The row
        // is clicked even without a listener, and then nothing reacts. No looper run follows, so
        // callers wait or idle before checking the effect.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The content of the dialog fragment shown under the tag, once it is there. */
    protected static View dialog(FragmentActivity activity, String tag) {
        // The fragment can be registered under the tag before its Dialog exists, so both
        // conditions are polled. The view returned is the root of the dialog's window, for lookups
        // such as withText.
        waitFor("the dialog " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** Asks the stubs/ server directly (GET with the param JSON), to see the effect of a job. */
    protected static JsonObject server(String path, String param) throws Exception {
        // param is URL-encoded as UTF-8 so that JSON braces and quotes survive in the query:
        // {"id":1} is sent as param=%7B%22id%22%3A1%7D. The reply must be a JSON object, or
        // getAsJsonObject throws.
        return new JsonParser().parse(get(path + "?param=" + URLEncoder.encode(param, "UTF-8"))).getAsJsonObject();
    }
}
