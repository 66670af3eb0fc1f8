package com.cyvolix;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolix.dao.DaoDefine;
import com.cyvolix.dao.DaoManager;
import com.cyvolix.network.comm.FileDownloadManager;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.network.filedownload.FileDownload;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: waiting for the server's replies to reach the main thread, and reading the
 * texts a screen shows.
 */
public abstract class AppTestBase {

    /**
     * The database (DaoHelper) and the download queue (FileDownloadManager) are statics made once
     * per process; each test is a fresh install, so it starts with no downloads.
     */
    @Before
    public void noDownloads() {
        DaoManager.getInstance().getDbHelp().delete(DaoDefine.DB_MFILEDOWNLOAD, null, null);
        FileDownloadManager.getInstance().mFileDownload = new FileDownload(RuntimeEnvironment.getApplication());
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
