/*
 * Tests the version check that MainActivity runs at startup. When the server reports a newer
 * versioncode, a dialog offers the update. Accepting it starts APKUpdateService, which downloads
 * the APK into the cache directory, posts a finished notification and hands the file to the system
 * installer. The second test sets the installed versioncode to 2 and then to 3, waits for the
 * GetVersion request to finish, and checks that no dialog appeared. Permissions are granted before
 * each test so the app's permission checks succeed.
 */
package com.cyvolix.update;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.android.volley.RequestQueue;
import com.cyvolix.AppTestBase;
import com.cyvolix.R;
import com.cyvolix.define.NetworkUrlDefine;
import com.cyvolix.main.MainActivity;
import com.cyvolix.network.comm.RequestManager;
import com.cyvolix.network.filedownload.APKUpdateService;
import com.cyvolix.network.filedownload.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest extends AppTestBase {

    /**
     * Robolectric's application for the running test; each test gets a fresh one.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The server's newer versioncode asks to update; "yes" downloads the served APK and hands it to the installer. */
    @Test
    public void newerVersionDownloadsTheServedApkAndInstallsIt() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The version reply arrives after setup, so the dialog is polled for.
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.updata_app_description), shadowOf(dialog).getMessage().toString());
        // The positive button is the "yes" that accepts the update.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent[] start = new Intent[1];
        // The assignment inside the condition both polls and keeps the intent. Each call takes the
        // next started service from the queue.
        waitFor("the update service", () -> (start[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(APKUpdateService.class.getName(), start[0].getComponent().getClassName());
        // Robolectric does not run a started service by itself. The test creates one with the
        // captured intent and delivers onStartCommand (flags 0, start id 1) to begin the download.
        Robolectric.buildService(APKUpdateService.class, start[0]).create().startCommand(0, 1);
        File apk = new File(StorageUtils.getCacheDirectory(app), "cyvolix.apk");
        // The installer intent comes after the download, so from here on the file on disk is
        // complete.
        Intent install = waitForStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());

        // The APK's address is derived from the API root by replacing its trailing path: a root
        // ending in cyvolix/api/ ends instead in files/apk/cyvolix.apk.
        String served = NetworkUrlDefine.API_SERVER_ROOT.replace("cyvolix/api/", "files/apk/cyvolix.apk");
        // The file must match, byte for byte, what the server serves at that address, fetched
        // separately.
        assertArrayEquals(fetch(served), Files.readAllBytes(apk.toPath()));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks up the download's notification by the id the service posts it under. Its text must
        // read as finished.
        Notification done = shadowOf(nm).getNotification(111123);
        assertEquals("下载完成", shadowOf(done).getContentText().toString());
    }

    /** An equal or older versioncode on the server shows no dialog. */
    @Test
    public void equalOrOlderVersionShowsNoDialog() {
        List<String> finished = new ArrayList<>();
        // Collects the URL of every request that finishes on the app's shared request queue, so
        // the test can tell when the version check has been answered.
        RequestQueue.RequestFinishedListener<Object> listener = r -> finished.add(r.getUrl());
        RequestManager.getRequestQueue().addRequestFinishedListener(listener);
        for (int installed : new int[]{2, 3}) {
            // Changes the versionCode the package manager reports for the app itself, so the check
            // compares the server's code against 2 and then 3, the equal and the older case.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = installed;
            // Cleared so that the previous round's GetVersion cannot satisfy this round's wait.
            finished.clear();
            Robolectric.buildActivity(MainActivity.class).setup();
            // Waiting for the GetVersion request to finish, rather than for a dialog, gives the
            // check its chance to show one before the test asserts that none appeared.
            waitFor("the version reply", () -> finished.stream().anyMatch(u -> u.contains("GetVersion")));
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        // Removed so the shared queue stops reporting to this test's list.
        RequestManager.getRequestQueue().removeRequestFinishedListener(listener);
    }

    /**
     * Drains started activities until one carries ACTION_INSTALL_PACKAGE. Any other started
     * activity is consumed and skipped.
     */
    private Intent waitForStartedActivity() {
        Intent[] started = new Intent[1];
        waitFor("the installer", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && Intent.ACTION_INSTALL_PACKAGE.equals(started[0].getAction()));
        return started[0];
    }
}
