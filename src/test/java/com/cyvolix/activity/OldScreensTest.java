/*
 * Drives the app's older screens under Robolectric and checks what each one shows. Fragments are
 * added to a MainActivity with attach, and activities are built and set up with start. Each
 * screen's joined visible texts are compared with what the server behind the stub.server property
 * serves. A tap that should open another screen is checked through the host's next started intent,
 * and that same intent is then passed to start so the opened screen is checked as well. Every test
 * builds a MainActivity first, even where the result is unused, and the last test also logs a user
 * in before the screens that show that user's data.
 */
package com.cyvolix.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvolix.AppTestBase;
import com.cyvolix.R;
import com.cyvolix.fragment.CategoryFragment;
import com.cyvolix.fragment.RecoFragment;
import com.cyvolix.main.MainActivity;
import com.cyvolix.until.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older generation of screens. Nothing in the new app leads to them, so each is attached or
 * started on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest extends AppTestBase {

    /**
     * Server base with its "cyvolix/api/" part swapped for "files/", so ".../cyvolix/api/" becomes
     * ".../files/". If the property is unset, getProperty returns null and the class fails to
     * initialise with a NullPointerException.
     */
    private static final String FILES = System.getProperty("stub.server").replace("cyvolix/api/", "files/");

    /** The old home: the square's banner row and course blocks; the lives banner opens the live list. */
    @Test
    public void oldSquareHomeShowsTheServersModules() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = attach(host, new RecoFragment());
        // The banner row's labels come first, then the course block titles, each ending in a
        // newline; contains lets other texts surround this run.
        waitFor("the square", () -> visibleTexts(home).contains(
                "全部分类\n直播课\n会计\n建造师\n教师资格\n公务员\n会计\n更多\n初级会计实务精讲班（精讲）\n初级会计实务精讲班（真题）\n"));

        // The label's parent is the banner cell that takes the tap, and it reacts to touch events
        // rather than performClick.
        touch((View) textView(home, "直播课").getParent());
        // getNextStartedActivity removes the intent it returns, so each tap's intent can be read
        // only once and in order.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveListActivity.class.getName(), started.getComponent().getClassName());
        View lives = start(LiveListActivity.class, started);
        // equals, not contains: the live list must show its title and exactly these two entries.
        waitFor("the lives", () -> visibleTexts(lives).equals("直播列表\n会计考前答疑直播\n一建经济直播课\n"));
    }

    /** The old category browse: roots on the left, their leaves on the right; a leaf lists its classes. */
    @Test
    public void oldCategoryBrowseShowsTheTreeAndALeafsClasses() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        View browse = attach(host, new CategoryFragment());
        waitFor("the categories", () -> visibleTexts(browse).startsWith(
                "会计\n建造师\n教师资格\n公务员\n会计\n初级会计\n中级会计\n建造师\n一级建造师\n二级建造师\n"));

        textView(browse, "初级会计").performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), started.getComponent().getClassName());
        View classes = start(CategoryActivity.class, started);
        // (?s) lets .* cross newlines, so any lines each class row adds between the titles are
        // allowed while the titles keep this order.
        waitFor("the leaf's classes", () -> visibleTexts(classes).matches("(?s)初级会计\n"
                + "初级会计实务精讲班（精讲）\n.*初级会计实务精讲班（真题）\n.*经济法基础通关班（精讲）\n.*"));
    }

    /** A root's classes: its drop-down lists the leaves, and a picked leaf lists its own classes. */
    @Test
    public void aLeafPickedInTheDropDownListsItsClasses() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Root 1 with its name, the same first root the category browse shows.
        View classes = start(CategoryActivity.class, new Intent()
                .putExtra(CategoryActivity.CategoryID, 1).putExtra(CategoryActivity.CategoryName, "会计"));
        waitFor("the first leaf's classes", () -> visibleTexts(classes).contains("初级会计实务精讲班（精讲）"));
        // Tapping the selector text opens the drop-down of the root's leaves.
        textView(classes, "选择").performClick();
        waitFor("the leaves", () -> textView(classes, "中级会计") != null);
        View row = textView(classes, "中级会计");
        // Climbs from the label to the list's own row, which getPositionForView and
        // performItemClick need.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView leaves = (ListView) row.getParent();
        leaves.performItemClick(row, leaves.getPositionForView(row), 0);
        // Both halves are needed: the picked leaf's class appears and the first leaf's class is
        // gone, so the list was replaced, not appended to.
        waitFor("the picked leaf's classes", () -> visibleTexts(classes).contains("中级会计财务管理（精讲）")
                && !visibleTexts(classes).contains("初级会计实务精讲班（精讲）"));
    }

    /** Every other old screen opens and shows what the server holds for it. */
    @Test
    public void eachOldActivityStartsAndShowsItsData() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The user screens below read the logged-in user's data.
        logIn("13800000001");

        View root = start(CategoryRootActivity.class, null);
        waitFor("the category banners", () -> visibleTexts(root).equals("课程分类\n全部分类\n直播课\n会计\n建造师\n教师资格\n公务员\n"));

        View courses = start(MyCourseActivity.class, null);
        // Checked at once with no wait: this user's course list shows only its title.
        assertEquals("我的课程\n", visibleTexts(courses));

        // The favourites; swiping the first away and tapping delete removes it on the server.
        View favorites = start(MyFavoriteActivity.class, null);
        waitFor("the favourites", () -> visibleTexts(favorites).matches(
                "(?s)我的收藏\n经济法基础通关班（精讲）\n.*一建建设工程经济（精讲）\n.*"));
        ViewGroup list = favorites.findViewById(R.id.listview_mycourse);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // Vertical middle of the first row, e.g. top 0 and height 120 give y = 60, so the whole
        // swipe stays on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        // A leftward swipe from x 400 to 100 over 20 ms opens the row's hidden part, whose first
        // child is the delete button.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, y, 0));
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        // [^（]* after the remaining title rules out any further class title, since each title
        // carries a full-width parenthesis.
        waitFor("the favourite removed", () -> visibleTexts(favorites).matches("(?s)我的收藏\n一建建设工程经济（精讲）\n[^（]*"));

        View search = start(SeachActivity.class, null);
        EditText text = search.findViewById(R.id.seach_text);
        text.setText("会计");
        // Enter is sent as a down and an up event, the pair a key press produces.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The count line must say three, and the three matching titles follow in this order.
        waitFor("the results", () -> visibleTexts(search).matches("(?s)会计\n取消\n共找到3个相关课程。\n"
                + "初级会计实务精讲班（精讲）\n.*初级会计实务精讲班（真题）\n.*中级会计财务管理（精讲）\n.*"));

        // The web pages: support at the address the start-up call fetched, feedback at its own.
        waitFor("the support address", () -> !TextUtils.isEmpty(SpUtil.getInstance().getStringValue("Chatpath")));
        View kefu = start(KeFuActivity.class, null);
        assertEquals("在线客服\n", visibleTexts(kefu));
        // The loaded page is FILES plus the page path, e.g. ".../files/page/kefu.html".
        assertEquals(FILES + "page/kefu.html", shadowOf((WebView) kefu.findViewById(R.id.webchat)).getLastLoadedUrl());
        View note = start(NoteActivity.class, null);
        assertEquals("意见反馈\n", visibleTexts(note));
        assertEquals("https://www.learning.example/zt/m_tsfk/", shadowOf((WebView) note.findViewById(R.id.webchat)).getLastLoadedUrl());

        // An empty localPath with a FILES video URL; only the title is checked.
        View player = start(PlayerActivity.class, new Intent().putExtra("url", FILES + "video/1.mp4")
                .putExtra("localPath", "").putExtra("title", "第1章 第1节"));
        // The texts double as the failure message.
        assertTrue(visibleTexts(player), visibleTexts(player).contains("第1章 第1节"));
    }

    private static View attach(MainActivity host, Fragment fragment) {
        // commitNow runs the transaction at once, so getView is ready when attach returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private static View start(Class<? extends Activity> screen, Intent intent) {
        // A null intent is passed for screens that need no extras; the decor view is returned so
        // the texts cover the whole window, title bar included.
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }

    /** A tap on a view that takes its clicks from touch events. */
    private static void touch(View view) {
        // A down and an up 10 ms apart at (1, 1), inside the view's bounds.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
