package com.cyvolix;

import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolix.network.comm.FileDownloadManager;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.network.filedownload.FileDownload;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: waiting for the server's replies to reach the main thread, and reading the
 * texts a screen shows.
 */
public abstract class AppTestBase {

    /** The stubs/ server's API root. */
    protected static final String API = System.getProperty("stub.server", "http://127.0.0.1:8765/cyvolix/api/");

    /**
     * The download queue (FileDownloadManager) is made once per process; each test is a fresh
     * install (StubServerApp gives it a new database), so the queue is made anew from it.
     */
    @Before
    public void noDownloads() {
        FileDownloadManager.getInstance().mFileDownload = new FileDownload(RuntimeEnvironment.getApplication());
    }

    /**
     * Drops the app's requests still under way when a test ends. A late reply would otherwise
     * reach the next test's setup, which runs the main looper before Robolectric's instrumentation
     * exists, and fail that test.
     */
    @After
    public void noLateReplies() {
        RequestManager.getRequestQueue().cancelAll(request -> true);
    }

    /** A GET on the stubs/ server, as bytes: a path under the API root, from the host root ("/..."), or a full URL. */
    protected static byte[] fetch(String path) {
        try (InputStream in = new URL(new URL(API), path).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A GET on the stubs/ server (as {@link #fetch}), as text. */
    protected static String get(String path) {
        return new String(fetch(path), StandardCharsets.UTF_8);
    }

    /** The first TextView under the view whose text is exactly the text, or null. */
    protected static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The ViewPager among the group's children (a banner's pages), or null. */
    protected static ViewPager pager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) group.getChildAt(i);
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, or fails after 15 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Logs the seeded user in through the app's own login (the password login the login screen
     * runs), as a job that needs a logged-in user starts from.
     */
    protected static void logIn(String phone) {
        LoginManager.getInstance().mUserLogin.loginWithExpress(phone, "secret", 2);
        waitFor("the login", () -> LoginManager.getInstance().mUserLogin.isLogined());
    }

    /** The texts of the TextViews under the view that are on screen, one per line. */
    protected static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        collectTexts(view, out);
        return out.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
