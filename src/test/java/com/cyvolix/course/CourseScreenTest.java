/*
 * Tests the course screen, ClassDetailActivity, through the ways into it: the home banner, the My
 * tab's bought list and the history list. Shared static helpers do the navigating: started takes
 * the next matching intent from an activity, courseScreen builds the course screen from that
 * intent and waits for its title, openCourseFromBanner logs in and taps the banner on screen,
 * lesson picks a cell from the horizontal lesson strip, and directoryRow finds a row in the
 * directory's list. Results are checked where they are kept as well as on screen: the server
 * through get and fetch, the local play history, the files folder, and the player's static fields.
 */
package com.cyvolix.course;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calladex.jc.JCDrmMoviePlayer;
import com.cyvolix.AppTestBase;
import com.cyvolix.R;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.activity.HistoryActivity;
import com.cyvolix.activity.SignActivity;
import com.cyvolix.dao.PlayHistoryDao;
import com.cyvolix.main.MainActivity;
import com.cyvolix.newindex.activity.FileDisplayActivity;
import com.cyvolix.newindex.activity.NewMyCouseActivity;
import com.cyvolix.newindex.constant.AppConstants;
import com.cyvolix.newindex.dialog.FileDownDialogFragment;
import com.cyvolix.newindex.dialog.MainDirectoryFragment2;
import com.cyvolix.newindex.fragment.maindir.AllCousreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseScreenTest extends AppTestBase {

    /** Logged in, the home banner of type 2 (class 3001) opens the course screen. */
    static ActivityController<ClassDetailActivity> openCourseFromBanner() {
        // A new MainActivity per call, so each test starts from a fresh home.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn("13800000001");
        ViewGroup banner = main.findViewById(R.id.home_banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        waitFor("the banners", () -> pager.getChildCount() > 0);
        // Moves one page on without animation; the banner of type 2 sits there.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        // Runs the queued main-looper work so the pager lays out at its new scroll position.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the child whose left edge matches the scroll offset is on screen, so only that
            // banner is tapped.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        // Class 3001 carries this title, so the wait confirms that banner opened it.
        return courseScreen(main, "初级会计实务精讲班（精讲）");
    }

    static ActivityController<ClassDetailActivity> courseScreen(Activity from, String title) {
        // The intent the caller started is used as is, so its extras, such as the class id, reach
        // the screen.
        ActivityController<ClassDetailActivity> c = Robolectric.buildActivity(ClassDetailActivity.class, started(from, ClassDetailActivity.class)).setup();
        TextView t = c.get().findViewById(R.id.text_course_title);
        // The title appears only once the details have loaded, so returning after this wait means
        // the screen is filled.
        waitFor("the course details", () -> t.getText().toString().equals(title));
        return c;
    }

    /** The next activity started (for a result or not) of the given class, skipping others. */
    static Intent started(Activity from, Class<?> target) {
        // A one-slot array, because the lambda may not assign a local; it holds the intent last
        // polled.
        Intent[] next = new Intent[1];
        // Each poll removes one intent; non-matching intents are dropped for good, so a later
        // check can't read them.
        waitFor(target.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(target.getName()));
        return next[0];
    }

    static View lesson(ClassDetailActivity a, int index) {
        RecyclerView strip = a.findViewById(R.id.recyclerview_horizontal);
        // index counts laid-out children, not adapter positions, so 1 is the second cell shown.
        return strip.getChildAt(index).findViewById(R.id.ll_cyvolix_course_item);
    }

    /**
     * The free first lesson plays the server's URL; the paid second one of a course not
     * bought does not; favourite, history and the study record reach their stores.
     */
    @Test
    public void courseScreenPlaysFreeLessonGatesPaidOneAndRecords() throws Exception {
        ActivityController<ClassDetailActivity> c = openCourseFromBanner();
        ClassDetailActivity a = c.get();
        JCDrmMoviePlayer player = a.findViewById(R.id.videoplayer);
        // The first lesson's video on the server, e.g. ".../cyvolix/api/" becomes
        // ".../files/video/1.mp4".
        String vurl = API.replace("cyvolix/api/", "files/video/1.mp4");
        // The param is URL-encoded JSON {"sid":3001}; the server's own details must carry the URL
        // before the player is checked against it.
        assertTrue(get("GetClassDetails?param=%7B%22sid%22:3001%7D").contains(vurl));

        // Set before every play tap in this file; the checks after each tap expect the player
        // already preparing.
        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        player.startButton.performClick();
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        assertEquals(vurl, JCMediaManager.CURRENT_PLAYING_URL);

        // The second lesson is paid and the course is not bought.
        lesson(a, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.detailinfo_nopay_text), ShadowToast.getTextOfLatestToast());
        // The player keeps the free lesson's URL, so the gate stopped the switch.
        assertEquals(vurl, player.url);

        // The collect button toggles: the first tap adds and the second removes, with each step
        // checked by toast and on the server.
        a.findViewById(R.id.rl_course_collect).performClick();
        waitFor("the favourite", () -> "课程收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // 10001 is the same user id the study record is looked up with below.
        assertTrue(get("GetFavoriteClassList?param=10001").contains("\"id\":3001"));
        a.findViewById(R.id.rl_course_collect).performClick();
        waitFor("the favourite removed", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(get("GetFavoriteClassList?param=10001").contains("\"id\":3001"));

        // Like is local; share goes to the share stand-in (which reports it cancelled) and closes.
        TextView likes = a.findViewById(R.id.iv_course_like_num);
        String count = likes.getText().toString();
        a.findViewById(R.id.rl_course_zan).performClick();
        // One tap adds exactly one, e.g. "12" becomes "13"; a non-numeric count would throw
        // NumberFormatException here.
        assertEquals(String.valueOf(Integer.parseInt(count) + 1), likes.getText().toString());
        a.findViewById(R.id.rl_share).performClick();
        // The share panel is the latest popup the application shows.
        PopupWindow share = shadowOf(a.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.ll_wechat_cell).performClick();
        assertFalse(share.isShowing());

        // The local play history for class 3001 already holds lesson 1, the one played.
        assertEquals(1, new PlayHistoryDao().getHistory(3001).getCurrcourse());
        // The study record is checked only after the lifecycle is driven down to destroy.
        c.pause().stop().destroy();
        waitFor("the study record", () -> get("stats/records?name=SetStudyInfo&uid=10001").contains("\"lessonid\":1"));
    }

    /** The row of the directory's "all" tab whose title is the lesson's. */
    static View directoryRow(ExpandableListView list, String title) {
        // Looks only at rows laid out now and throws if no row has the title.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_title);
            if (t != null && t.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * The directory lists the chapters; a lesson tap plays it on the course screen; a free
     * lesson's document downloads to the documents folder with the server's bytes and opens; a
     * paid lesson's documents stay closed while the course is not bought.
     */
    @Test
    public void directoryPlaysLessonAndOpensItsDocument() throws Exception {
        ActivityController<ClassDetailActivity> course = openCourseFromBanner();
        // Opens the directory before recreating, so the recreated screen must bring it back.
        course.get().findViewById(R.id.tv_cyvolix_main_directory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Turned with the directory open, the screen shows the directory's lists again.
        ClassDetailActivity a = course.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainDirectoryFragment2 dir = (MainDirectoryFragment2) a.getSupportFragmentManager().findFragmentByTag("mMainDirectoryFragment");
        AllCousreFragment all = null;
        // If the child fragments hold several AllCousreFragment instances, the last one is used;
        // with none, the next line fails on null.
        for (Fragment f : dir.getChildFragmentManager().getFragments()) {
            if (f instanceof AllCousreFragment) {
                all = (AllCousreFragment) f;
            }
        }
        ExpandableListView list = all.getView().findViewById(R.id.expandablelistview);
        assertTrue(visibleTexts(list).startsWith("第1章\n"));

        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        directoryRow(list, "第1章 第1节").findViewById(R.id.ll_content).performClick();
        JCDrmMoviePlayer player = a.findViewById(R.id.videoplayer);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        assertEquals(API.replace("cyvolix/api/", "files/video/1.mp4"), JCMediaManager.CURRENT_PLAYING_URL);

        // rl_cehua opens a lesson's documents; on this paid lesson it gives the no-pay toast
        // instead.
        directoryRow(list, "第1章 第2节").findViewById(R.id.rl_cehua).performClick();
        assertEquals(a.getString(R.string.detailinfo_nopay_text), ShadowToast.getTextOfLatestToast());

        directoryRow(list, "第1章 第1节").findViewById(R.id.rl_cehua).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The documents dialog belongs to the all tab's child fragment manager, under this tag.
        FileDownDialogFragment files = (FileDownDialogFragment) all.getChildFragmentManager().findFragmentByTag("mFileDownDialogFragment");
        RecyclerView rows = files.getDialog().findViewById(R.id.rv_filelist);
        String name = "初级会计实务精讲班（精讲）第1章第1节讲义.pdf";
        // Each row starts with the file name, then "PDF | " and more.
        waitFor("the lesson's documents", () -> visibleTexts(rows).startsWith(name + "\nPDF | "));
        // Closed while its document downloads, the dialog still keeps the file.
        rows.getChildAt(0).performClick();
        files.dismiss();
        // Runs the dismissal now, so the file is awaited with the dialog already gone.
        all.getChildFragmentManager().executePendingTransactions();
        File doc = new File(AppConstants.DOCUMENT_PATH, name);
        waitFor("the kept document", doc::exists);

        // Opened again, the kept document opens at once.
        directoryRow(list, "第1章 第1节").findViewById(R.id.rl_cehua).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView again = ((FileDownDialogFragment) all.getChildFragmentManager().findFragmentByTag("mFileDownDialogFragment"))
                .getDialog().findViewById(R.id.rv_filelist);
        // Rows appear on the reopened dialog; the kept file needs no new download.
        waitFor("the lesson's documents again", () -> again.getChildCount() > 0);
        again.getChildAt(0).performClick();
        Intent shown = started(a, FileDisplayActivity.class);
        assertEquals(doc.getPath(), shown.getStringExtra("path"));
        // The saved bytes must equal the server's file exactly.
        assertArrayEquals(fetch(API.replace("cyvolix/api/", "files/doc/3001-1.pdf")), Files.readAllBytes(doc.toPath()));

        // The app keeps the storage folder it saw first (a constant); Robolectric gives each test
        // another one, so the device's storage is set back to the app's, as a device has one.
        ShadowEnvironment.setExternalStorageDirectory(doc.getParentFile().getParentFile().getParentFile().toPath());
        // A PDF viewer is installed: the document is handed to it.
        ComponentName viewer = new ComponentName("com.example.pdf", "com.example.pdf.ViewActivity");
        // The filter takes a content-scheme view intent of the PDF type in the default category,
        // so the display screen's hand-off finds this viewer.
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addDataType("application/pdf");
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataScheme("content");
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(viewer, pdf);
        FileDisplayActivity display = Robolectric.buildActivity(FileDisplayActivity.class, shown).setup().get();
        // Setting up the display screen is enough to make it start the viewer.
        Intent view = shadowOf(display).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    /** My tab → bought courses → class 3009, whose paid lesson plays once signed. */
    @Test
    public void boughtCourseOpensSignsItsAgreementAndPlays() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second user, whose bought list holds class 3009.
        logIn("13800000002");
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(3).performClick();
        main.findViewById(R.id.rl_already_bought).performClick();
        // The bought list screen is built from the intent the My tab started.
        NewMyCouseActivity mine = Robolectric.buildActivity(NewMyCouseActivity.class, started(main, NewMyCouseActivity.class)).setup().get();
        View list = mine.findViewById(R.id.live_rv);
        waitFor("the bought list", () -> visibleTexts(list).contains("省考申论写作（精讲）\n共4课时"));
        // findViewById returns the first row, the bought course.
        list.findViewById(R.id.ll_rootview).performClick();
        ClassDetailActivity a = courseScreen(mine, "省考申论写作（精讲）").get();
        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        // In a bought but unsigned course, the paid lesson leads to signing instead of playing.
        lesson(a, 1).performClick();
        Intent signing = started(a, SignActivity.class);
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, signing).setup().get();
        WebView text = sign.findViewById(R.id.wv_cyvolix_protocol);
        // The agreement arrives as data loaded with a base URL; it is null until loaded.
        waitFor("the agreement", () -> shadowOf(text).getLastLoadDataWithBaseURL() != null
                && shadowOf(text).getLastLoadDataWithBaseURL().data.contains("本课程仅限购买者本人学习使用"));
        sign.findViewById(R.id.btn_agreement).performClick();
        waitFor("the signature", sign::isFinishing);
        // The two activities are built separately, so the signing result is handed to the course
        // screen explicitly.
        shadowOf(a).receiveResult(signing, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        // The static details now record the signature, and the server reports it for this user and
        // class.
        assertEquals(1, ClassDetailActivity.classDetail.getMclass().getSign());
        assertTrue(get("GetClassDetails?param=%7B%22sid%22:3009,%22uid%22:10002%7D").contains("\"sign\":1"));
        // Once signed, the same tap plays the paid lesson's own video, 38.
        lesson(a, 1).performClick();
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, ((JCDrmMoviePlayer) a.findViewById(R.id.videoplayer)).currentState);
        assertEquals(API.replace("cyvolix/api/", "files/video/38.mp4"), JCMediaManager.CURRENT_PLAYING_URL);
    }

    /** A course watched is in the My tab's history, which opens it again at the lesson watched. */
    @Test
    public void historyReopensTheCourseWatched() {
        // Playing then closing the course writes its history before the My tab is opened.
        openCourseFromBanner().pause().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(3).performClick();
        main.findViewById(R.id.rl_watch_record).performClick();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, started(main, HistoryActivity.class)).setup().get();
        ListView list = history.findViewById(R.id.listview_history);
        assertTrue(visibleTexts(list).startsWith("初级会计实务精讲班（精讲）\n上次学习："));
        // Header rows come first in the list, so the child and position at getHeaderViewsCount are
        // the first history entry.
        list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
        Intent again = started(history, ClassDetailActivity.class);
        assertEquals(3001, again.getIntExtra(ClassDetailActivity.ClassID, 0));
        // The reopen carries class 3001 and lesson 1, the lesson watched.
        assertEquals(1, again.getIntExtra(ClassDetailActivity.CourseID, 0));
    }
}
