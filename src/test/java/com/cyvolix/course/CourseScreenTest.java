package com.cyvolix.course;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ExpandableListView;
import com.cyvolix.newindex.activity.FileDisplayActivity;
import com.cyvolix.newindex.constant.AppConstants;
import com.cyvolix.newindex.dialog.FileDownDialogFragment;
import com.cyvolix.newindex.dialog.MainDirectoryFragment2;
import com.cyvolix.newindex.fragment.maindir.AllCousreFragment;
import java.io.File;
import java.nio.file.Files;
import static org.junit.Assert.assertArrayEquals;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calladex.jc.JCDrmMoviePlayer;
import com.cyvolix.AppTestBase;
import com.cyvolix.R;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.dao.PlayHistoryDao;
import com.cyvolix.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseScreenTest extends AppTestBase {

    static final String API = System.getProperty("stub.server", "http://127.0.0.1:8765/cyvolix/api/");

    /** A GET on the stubs/ server (path under the API root, or a full URL), as bytes. */
    static byte[] fetch(String path) throws Exception {
        try (InputStream in = new URL(path.startsWith("http") ? path : API + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    static String get(String path) throws Exception {
        return new String(fetch(path), StandardCharsets.UTF_8);
    }

    /** Logged in, the home banner of type 2 (class 3001) opens the course screen. */
    static ActivityController<ClassDetailActivity> openCourseFromBanner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn("13800000001");
        ViewGroup banner = main.findViewById(R.id.home_banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        waitFor("the banners", () -> pager.getChildCount() > 0);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ClassDetailActivity> c = Robolectric.buildActivity(ClassDetailActivity.class, started).setup();
        TextView title = c.get().findViewById(R.id.text_course_title);
        waitFor("the course details", () -> title.getText().toString().equals("初级会计实务精讲班（精讲）"));
        return c;
    }

    static View lesson(ClassDetailActivity a, int index) {
        RecyclerView strip = a.findViewById(R.id.recyclerview_horizontal);
        return strip.getChildAt(index).findViewById(R.id.ll_cyvolix_course_item);
    }

    /**
     * J18: the free first lesson plays the server's URL; the paid second one of a course not
     * bought does not; favourite, history and the study record reach their stores.
     */
    @Test
    public void courseScreenPlaysFreeLessonGatesPaidOneAndRecords() throws Exception {
        ActivityController<ClassDetailActivity> c = openCourseFromBanner();
        ClassDetailActivity a = c.get();
        JCDrmMoviePlayer player = a.findViewById(R.id.videoplayer);
        String vurl = API.replace("cyvolix/api/", "files/video/1.mp4");
        assertTrue(get("GetClassDetails?param=%7B%22sid%22:3001%7D").contains(vurl));
        assertEquals(vurl, player.url);

        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        player.startButton.performClick();
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        assertEquals(vurl, JCMediaManager.CURRENT_PLAYING_URL);

        lesson(a, 1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.detailinfo_nopay_text), ShadowToast.getTextOfLatestToast());
        assertEquals(vurl, player.url);

        a.findViewById(R.id.rl_course_collect).performClick();
        waitFor("the favourite", () -> "课程收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(get("GetFavoriteClassList?param=10001").contains("\"id\":3001"));

        assertEquals(1, new PlayHistoryDao().getHistory(3001).getCurrcourse());
        c.pause().stop().destroy();
        waitFor("the study record", () -> {
            try {
                return get("stats/records?name=SetStudyInfo&uid=10001").contains("\"lessonid\":1");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
    /** The row of the directory's "all" tab whose title is the lesson's. */
    static View directoryRow(ExpandableListView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_title);
            if (t != null && t.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * J20: the directory lists the chapters; a lesson tap plays it on the course screen; a free
     * lesson's document downloads to the documents folder with the server's bytes and opens; a
     * paid lesson's documents stay closed while the course is not bought.
     */
    @Test
    public void directoryPlaysLessonAndOpensItsDocument() throws Exception {
        ClassDetailActivity a = openCourseFromBanner().get();
        a.findViewById(R.id.tv_cyvolix_main_directory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainDirectoryFragment2 dir = (MainDirectoryFragment2) a.getSupportFragmentManager().findFragmentByTag("mMainDirectoryFragment");
        AllCousreFragment all = null;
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

        directoryRow(list, "第1章 第2节").findViewById(R.id.rl_cehua).performClick();
        assertEquals(a.getString(R.string.detailinfo_nopay_text), ShadowToast.getTextOfLatestToast());

        directoryRow(list, "第1章 第1节").findViewById(R.id.rl_cehua).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FileDownDialogFragment files = (FileDownDialogFragment) all.getChildFragmentManager().findFragmentByTag("mFileDownDialogFragment");
        RecyclerView rows = files.getDialog().findViewById(R.id.rv_filelist);
        String name = "初级会计实务精讲班（精讲）第1章第1节讲义.pdf";
        waitFor("the lesson's documents", () -> visibleTexts(rows).startsWith(name + "\nPDF | "));
        rows.getChildAt(0).performClick();
        Intent[] shown = new Intent[1];
        waitFor("the document", () -> (shown[0] = shadowOf(a).getNextStartedActivity()) != null
                && shown[0].getComponent() != null
                && shown[0].getComponent().getClassName().equals(FileDisplayActivity.class.getName()));
        File doc = new File(AppConstants.DOCUMENT_PATH, name);
        assertEquals(doc.getPath(), shown[0].getStringExtra("path"));
        assertArrayEquals(fetch(API.replace("cyvolix/api/", "files/doc/3001-1.pdf")), Files.readAllBytes(doc.toPath()));

        // A PDF viewer is installed: the document is handed to it.
        ComponentName viewer = new ComponentName("com.example.pdf", "com.example.pdf.ViewActivity");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addDataType("application/pdf");
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataScheme("content");
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(viewer, pdf);
        FileDisplayActivity display = Robolectric.buildActivity(FileDisplayActivity.class, shown[0]).setup().get();
        Intent view = shadowOf(display).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }
}
