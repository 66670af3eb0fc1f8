/*
 * Opens the app's main activity under Robolectric and walks every bottom tab in turn. For each tab
 * it clicks the tab, lets server replies arrive, lays the decor view out at a fixed phone size,
 * draws it into a bitmap saved as a PNG, and writes the on-screen texts to a text file and to
 * standard output.
 */
package com.cyvolix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioGroup;

import com.cyvolix.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The README's start command (not part of the test run): starts the launcher activity under
 * Robolectric against the stubs/ server, and for each bottom tab writes a screenshot
 * (target/screen-N.png) and the screen's visible texts (target/screen-N.txt).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws IOException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RadioGroup tabs = activity.findViewById(R.id.rg_main);
        for (int tab = 0; tab < tabs.getChildCount(); tab++) {
            tabs.getChildAt(tab).performClick();
            settle();
            View root = activity.getWindow().getDecorView();
            // The decor view is measured and laid out at exactly 1080x1920 before drawing, so the
            // view tree fills the bitmap of the same size.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // FileOutputStream throws if the target directory does not exist, so it must be there
            // before the run.
            try (FileOutputStream out = new FileOutputStream(new File("target", "screen-" + tab + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            String texts = visibleTexts(root);
            try (FileWriter out = new FileWriter(new File("target", "screen-" + tab + ".txt"))) {
                out.write(texts);
            }
            System.out.println("tab " + tab + ":\n" + texts);
        }
    }

    /** Lets the server's replies arrive and be shown. */
    private static void settle() {
        long end = System.currentTimeMillis() + 3000;
        // The condition only turns true after 3 s, so waitFor just idles the main looper for that
        // time; its 15 s limit is never reached.
        waitFor("replies", () -> System.currentTimeMillis() > end);
    }
}
