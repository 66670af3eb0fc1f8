/*
 * Downloads lesson videos from the course screen's catalog popup, then pauses, resumes, plays and
 * deletes them in the download manager (DownManagetActiity), and checks the storage and non-WiFi
 * settings. Downloads run in FileDownloadManager's singleton, whose finished and unfinished lists,
 * MFileDownloadDao's rows and the files under the first external files directory are read to check
 * each step. Files are compared byte for byte with what fetch gets from the server, and each
 * finished download is checked in the statistics records. Free space is faked with ShadowStatFs
 * for that directory before every test and changed within a test to make downloads wait.
 */
package com.cyvolix.course;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvolix.AppTestBase;
import com.cyvolix.R;
import com.cyvolix.UniteTools.UniteTools;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.activity.PlayerActivity;
import com.cyvolix.activity.SDCardSelectActivity;
import com.cyvolix.activity.SettingsActivity;
import com.cyvolix.activity.UNWifiSetingActivity;
import com.cyvolix.dao.MFileDownloadDao;
import com.cyvolix.main.MainActivity;
import com.cyvolix.network.comm.FileDownloadManager;
import com.cyvolix.newindex.activity.DownManagetActiity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;

import static com.cyvolix.course.CourseScreenTest.openCourseFromBanner;
import static com.cyvolix.course.CourseScreenTest.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offline lesson videos, the download manager and the download settings. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTestBase {

    /**
     * Lesson n's video is VIDEOS + n + ".mp4", e.g. ".../files/video/3.mp4".
     */
    static final String VIDEOS = API.replace("cyvolix/api/", "files/video/");

    /** The phone's storage: 8 GB with 2 GB free (the app downloads only with 500 MB free). */
    @Before
    public void phoneStorage() {
        // ShadowStatFs uses 4096-byte blocks, so 2097152 blocks give 8 GB in total and 524288 free
        // and available blocks give 2 GB.
        ShadowStatFs.registerStats(card(0), 2097152, 524288, 524288);
    }

    static File card(int index) {
        // Index 0 of the external files directories is the phone's own storage; the app's
        // downloads are checked there.
        return ContextCompat.getExternalFilesDirs(RuntimeEnvironment.getApplication(), null)[index];
    }

    /** Where a lesson's video goes on a storage card. */
    static File video(int card, int lesson) {
        // The file path repeats the URL's path under "video/", so video(0, 3) is card 0's
        // "video/files/video/3.mp4".
        return new File(card(card), "video/files/video/" + lesson + ".mp4");
    }

    static int done() {
        // Counts the finished downloads held in the manager's memory list.
        return FileDownloadManager.getInstance().mFileDownload.getArrFinished().size();
    }

    /**
     * Course screen → download button → each lesson's download label, tapped; the list is closed
     * again. Returns the labels' texts after the taps.
     */
    static String download(ClassDetailActivity a, String... lessons) {
        a.findViewById(R.id.rl_course_download).performClick();
        // The download button shows the catalog as a PopupWindow, reached through the application
        // shadow.
        View page = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = page.findViewById(R.id.lv_cyvolix_catalog);
        // Idling lays out the catalog's rows so they can be searched.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder labels = new StringBuilder();
        for (String lesson : lessons) {
            // find returns the lesson's text view; climbing to the list's direct child keeps the
            // label lookup inside that lesson's row. A title that is missing gives null and fails
            // with a NullPointerException.
            View row = find(list, lesson);
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            TextView label = row.findViewById(R.id.catalog_btn_dl_tabel);
            label.performClick();
            // Read straight after the tap, so the labels show the state it produced, e.g. "下载中"
            // while queued or running, "已下载" when done, "未下载" when refused.
            labels.append(label.getText()).append('\n');
        }
        // The popup is closed through its back icon so the next download call opens a fresh one.
        page.findViewById(R.id.iv_cyvolix_catalog_title_back).performClick();
        return labels.toString();
    }

    /** My tab → a row of it, and the activity the row starts. */
    static <T extends Activity> ActivityController<T> fromMyTab(int row, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(3).performClick();
        main.findViewById(row).performClick();
        // The activity is built from the intent the row started, so it gets the app's own extras.
        return Robolectric.buildActivity(type, started(main, type)).setup();
    }

    static void tap(ListView list, int row) {
        // The position doubles as the child index, which holds only while the list has no headers
        // and is not scrolled; idling lets the tap's posted work run.
        list.performItemClick(list.getChildAt(row), row, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes the row left and taps the delete button its menu shows. */
    static void swipeDelete(ListView list, int row) {
        ViewGroup cell = (ViewGroup) list.getChildAt(row);
        // The swipe starts 20 pixels inside the right edge and moves 300 pixels left, at the row's
        // vertical middle, over 100 ms of real uptime.
        float x = list.getWidth() - 20;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - 300, y, 0));
        // The row's second child is the revealed menu; its first child is the delete button, which
        // must be shown for the swipe to count.
        View delete = ((ViewGroup) cell.getChildAt(1)).getChildAt(0);
        assertTrue(delete.isShown());
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Two lessons of the course screen download, one after the other, to the card with the
     * server's bytes; each is reported to the statistics server and shows in the done tab.
     */
    @Test
    public void twoLessonsDownloadAndShowInTheDoneTab() throws Exception {
        ClassDetailActivity a = openCourseFromBanner().get();
        // Both labels show as downloading straight away, since the second lesson queues behind the
        // first.
        assertEquals("下载中\n下载中\n", download(a, "第1章 第1节", "第2章 第1节"));
        waitFor("both downloads", () -> done() == 2);
        // "第2章 第1节" is lesson 3 on the server, so files 1 and 3 are checked.
        for (int lesson : new int[]{1, 3}) {
            byte[] served = fetch(VIDEOS + lesson + ".mp4");
            assertArrayEquals(served, Files.readAllBytes(video(0, lesson).toPath()));
            // MD5 of the served bytes as 32 lowercase hex digits; BigInteger(1, …) keeps the value
            // positive, and %032x keeps leading zeros, e.g. a digest starting with byte 0x0a
            // begins "0a".
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(served)));
            waitFor("the download record", () -> get("stats/records?name=SetDownloadInfo&uid=10001")
                    .contains("\"courseid\":" + lesson + ",\"title\":\"" + (lesson == 1 ? "第1章 第1节" : "第2章 第1节")
                            + "\",\"url\":\"" + VIDEOS + lesson + ".mp4\",\"uname\":\"13800000001\",\"uid\":10001,\"filemd5\":\"" + md5 + "\""));
        }
        // Both download rows are stored in state 4 once finished.
        assertEquals(2, new MFileDownloadDao(a).getItemsWithStates(new int[]{4}).size());
        // A second pass shows both as downloaded, and nothing was queued again.
        assertEquals("已下载\n已下载\n", download(a, "第1章 第1节", "第2章 第1节"));
        assertEquals(0, FileDownloadManager.getInstance().mFileDownload.getArrUnfinished().size());

        // The manager is reached through the My tab row with id rl_discount_coupon.
        DownManagetActiity manager = fromMyTab(R.id.rl_discount_coupon, DownManagetActiity.class).get();
        manager.findViewById(R.id.offline_btnpanel_btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第1章 第1节\n已下载\n第2章 第1节\n已下载\n", visibleTexts(manager.findViewById(R.id.listview_offline_done)));
    }

    /**
     * In the manager a tap pauses a download (the part stays and stops growing) and a tap
     * resumes it to the server's bytes; the done tab plays it offline and a swipe deletes it.
     */
    @Test
    public void managerPausesResumesPlaysAndDeletes() throws Exception {
        ClassDetailActivity a = openCourseFromBanner().get();
        // The manager, seen empty and left for the course screen, is back once a lesson is queued.
        ActivityController<DownManagetActiity> back = fromMyTab(R.id.rl_discount_coupon, DownManagetActiity.class).pause();
        download(a, "第1章 第1节");
        DownManagetActiity manager = back.resume().get();
        File file = video(0, 1);
        // Waiting until some bytes are read makes the next tap pause a download that is already
        // running.
        waitFor("part of the video", () -> FileDownloadManager.getInstance().mFileDownload.getArrUnfinished().get(0).mreadsize > 0);
        ListView doing = manager.findViewById(R.id.listview_offline_doing);
        tap(doing, 0);
        // The row shows progress below 0.5 MB out of 0.5 MB, then the paused label.
        assertTrue(visibleTexts(doing).matches("第1章 第1节\n0\\.\\d+MB/0\\.5MB\n暂停\n"));
        Thread.sleep(300);
        // Two readings 300 ms apart must be equal, so nothing is written after the pause.
        long part = file.length();
        Thread.sleep(300);
        assertEquals(part, file.length());
        // The part is neither empty nor the whole 524288-byte video.
        assertTrue(part > 0 && part < 524288);
        tap(doing, 0);
        assertTrue(visibleTexts(doing).endsWith("下载中\n"));
        waitFor("the rest of the video", () -> done() == 1);
        // A finished download leaves the downloading list empty.
        assertEquals("", visibleTexts(doing));
        assertArrayEquals(fetch(VIDEOS + "1.mp4"), Files.readAllBytes(file.toPath()));

        manager.findViewById(R.id.offline_btnpanel_btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView finished = manager.findViewById(R.id.listview_offline_done);
        assertEquals("第1章 第1节\n已下载\n", visibleTexts(finished));
        tap(finished, 0);
        // Tapping a finished row starts PlayerActivity, which plays the local file's file: URI
        // rather than the server's URL.
        Robolectric.buildActivity(PlayerActivity.class, started(manager, PlayerActivity.class)).setup();
        assertEquals(Uri.fromFile(file).toString(), JCMediaManager.CURRENT_PLAYING_URL);

        swipeDelete(finished, 0);
        assertFalse(file.exists());
        assertEquals(0, done());
        // States 0 to 4 together cover every row the DAO keeps, so none is left for the deleted
        // lesson.
        assertEquals(0, new MFileDownloadDao(manager).getItemsWithStates(new int[]{0, 1, 2, 3, 4}).size());
        assertEquals("暂无已下载的视频\n", visibleTexts(manager.findViewById(R.id.offline_fragment_content)));
    }

    /** Deleting the lesson that is downloading starts the one queued behind it. */
    @Test
    public void deletingTheRunningDownloadStartsTheNext() throws Exception {
        ClassDetailActivity a = openCourseFromBanner().get();
        download(a, "第1章 第1节", "第2章 第1节");
        DownManagetActiity manager = fromMyTab(R.id.rl_discount_coupon, DownManagetActiity.class).get();
        // A non-empty first file shows that lesson 1 is the running download when it is deleted.
        waitFor("part of the first video", () -> video(0, 1).length() > 0);
        swipeDelete(manager.findViewById(R.id.listview_offline_doing), 0);
        waitFor("the second video", () -> done() == 1);
        // Lesson 3 must complete in full after lesson 1 is deleted, and lesson 1's part must be
        // gone.
        assertArrayEquals(fetch(VIDEOS + "3.mp4"), Files.readAllBytes(video(0, 3).toPath()));
        assertFalse(video(0, 1).exists());
    }

    /**
     * A paid lesson of a course not bought is refused; with the phone short of space a lesson
     * waits; tapped in the manager once there is space it downloads, and a swipe deletes it with
     * its part.
     */
    @Test
    public void refusedWaitingAndDeletedDownloads() throws Exception {
        ClassDetailActivity a = openCourseFromBanner().get();
        // The paid lesson's label stays "未下载", and the refusal toast is download_power_text.
        assertEquals("未下载\n", download(a, "第1章 第2节"));
        assertEquals(a.getString(R.string.download_power_text), ShadowToast.getTextOfLatestToast());

        // 25600 blocks of 4096 bytes make 100 MB available, below the 500 MB the app needs, so the
        // queued lesson waits.
        ShadowStatFs.registerStats(card(0), 2097152, 25600, 25600);
        download(a, "第1章 第1节");
        assertEquals("存储空间不足，资源下载将停止。", ShadowToast.getTextOfLatestToast());
        DownManagetActiity manager = fromMyTab(R.id.rl_discount_coupon, DownManagetActiity.class).get();
        ListView doing = manager.findViewById(R.id.listview_offline_doing);
        // The row shows the waiting label, and no file is started.
        assertTrue(visibleTexts(doing).endsWith("等待\n"));
        assertFalse(video(0, 1).exists());

        // Restoring 2 GB free, then tapping the waiting row, starts it.
        ShadowStatFs.registerStats(card(0), 2097152, 524288, 524288);
        tap(doing, 0);
        waitFor("part of the video", () -> video(0, 1).length() > 0);
        swipeDelete(doing, 0);
        assertEquals("", visibleTexts(doing));
        // The pause gives the download thread time to stop before the part's absence is checked.
        Thread.sleep(300);
        assertFalse(video(0, 1).exists());
        assertEquals(0, new MFileDownloadDao(manager).getItemsWithStates(new int[]{0, 1, 2, 3, 4}).size());
    }

    /** Settings → download folder (the phone's storage, chosen) and non-WiFi use (allowed, kept). */
    @Test
    public void settingsShowTheStorageAndAllowNonWifi() {
        logIn("13800000001");
        // The settings screen opens from the My tab's iv_set row.
        SettingsActivity settings = fromMyTab(R.id.iv_set, SettingsActivity.class).get();
        pick(settings.getWindow().getDecorView(), "下载路径选择");
        SDCardSelectActivity cards = Robolectric.buildActivity(SDCardSelectActivity.class, started(settings, SDCardSelectActivity.class)).setup().get();
        View card = cards.findViewById(R.id.id_listview);
        // The first storage row is the phone's storage with its total size, and its check box
        // marks it as the chosen folder.
        assertTrue(visibleTexts(card).startsWith("手机存储\n总大小:"));
        assertTrue(((CheckBox) card.findViewById(R.id.id_check)).isChecked());

        pick(settings.getWindow().getDecorView(), "非WiFi环境使用");
        UNWifiSetingActivity wifi = Robolectric.buildActivity(UNWifiSetingActivity.class, started(settings, UNWifiSetingActivity.class)).setup().get();
        // Ticking the box stores the non-WiFi setting at once, as UniteTools reports.
        wifi.findViewById(R.id.id_check).performClick();
        assertTrue(UniteTools.getDefaultsWiFiSeting());
        // A fresh settings screen, built without an intent, must show the box ticked, so the
        // choice persists beyond one screen.
        wifi = Robolectric.buildActivity(UNWifiSetingActivity.class).setup().get();
        assertTrue(((CheckBox) wifi.findViewById(R.id.id_check)).isChecked());
    }

    /** Taps the list row showing the text. */
    static void pick(View root, String text) {
        // Idling lays out the rows before the text is searched.
        shadowOf(Looper.getMainLooper()).idle();
        View row = find(root, text);
        // Climbs from the text view to the row that is a direct child of the nearest AdapterView,
        // then clicks it at the position the adapter view reports.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /**
     * Depth-first search in child order returning the first TextView whose text equals the given
     * string; contentEquals compares characters only, so styled text still matches, and null means
     * no match.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
