/*
 * Checks the home feed against the server. It covers the recommended list's live, class and
 * category rows, where the rows and banners lead, a category tab's own feed before and after
 * recreation, and the continue-learning card built from a stored study record. Where a tap leads
 * is read from MainActivity's next started intent. Addresses in those intents are compared against
 * BASE.
 */
package com.cyvolix.home;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolix.AppTestBase;
import com.cyvolix.R;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.activity.NewLoginActivity;
import com.cyvolix.dao.DaoManager;
import com.cyvolix.main.MainActivity;
import com.cyvolix.network.bean.StudyInfo;
import com.cyvolix.newindex.activity.ClassDetailCommodityActivity;
import com.cyvolix.newindex.commonwebview.CommonWebActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static com.cyvolix.home.CategoryTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so the whole feed is on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class HomeFeedTest extends AppTestBase {

    /**
     * Server root, e.g. a base ending in "cyvolix/api/" loses that part; an unset property throws
     * at class load.
     */
    private static final String BASE = System.getProperty("stub.server").replace("cyvolix/api/", "");

    /** The recommended feed and its rows, the banners' other two kinds, and a category tab's own feed. */
    @Test
    public void feedBannersAndTabs() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        View feed = main.findViewById(R.id.vp_content);
        // The tab pages come with the server's categories, so the feed's list is looked up as it comes.
        waitFor("the recommended feed", () -> feed.findViewById(R.id.item_rv) != null
                && visibleTexts(feed.findViewById(R.id.item_rv)).contains("\n会计\n初级会计实务精讲班\n"));
        String texts = visibleTexts(feed.findViewById(R.id.item_rv));
        // The live row leads the feed; a class missing from the recommendations must not appear.
        assertTrue(texts, texts.startsWith("直播课\n会计考前答疑直播\n"));
        assertTrue(texts, texts.contains("\n中级会计财务管理\n") && texts.contains("\n建造师\n二建施工管理精讲\n"));
        assertFalse("not recommended", texts.contains("经济法基础通关班"));

        feed.findViewById(R.id.live_ImageView).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), ad.getComponent().getClassName());
        // The live banner opens the web screen as type "3" with the ad page under BASE.
        assertEquals("3", ad.getStringExtra("type"));
        assertEquals(BASE + "files/page/ad1.html", ad.getStringExtra("ad"));
        itemOf(findText(feed, "中级会计财务管理")).performClick();
        // A class row passes its id as the goodid extra.
        assertEquals("3", shadowOf(main).getNextStartedActivity().getStringExtra("goodid"));
        itemOf(findText(feed, "会计考前答疑直播")).findViewById(R.id.cardview).performClick();
        // The live card checks the login first; no user is logged in here.
        assertEquals("a guest logs in first", NewLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Keyed by target class, so a later banner that opens the same screen replaces the earlier
        // one's intent.
        Map<String, Intent> byScreen = new HashMap<>();
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Every banner child is tapped, and each tap must start something or the next line
            // throws.
            pager.getChildAt(i).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            byScreen.put(started.getComponent().getClassName(), started);
        }
        assertTrue(byScreen.containsKey(ClassDetailCommodityActivity.class.getName()));
        Intent web = byScreen.get(CommonWebActivity.class.getName());
        assertEquals("3", web.getStringExtra("type"));
        assertEquals(BASE + "files/page/activity.html", web.getStringExtra("ad"));
        Intent course = byScreen.get(ClassDetailActivity.class.getName());
        assertEquals(3001, course.getIntExtra(ClassDetailActivity.ClassID, 0));
        // Banner opens carry couse_is_play 2, while the continue card below passes 1.
        assertEquals(2, course.getIntExtra("couse_is_play", 0));

        // Tabs are found by their category name.
        findText(main.findViewById(R.id.tl_tab), "建造师").performClick();
        // The pager slides over; its next drawn frame (computeScroll) ends there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        feed.computeScroll();
        // The tab's feed lists that category's classes.
        waitFor("the 建造师 feed", () -> visibleTexts(feed).contains("\n一建建设工程经济\n"));
        texts = visibleTexts(feed);
        assertTrue(texts, texts.startsWith("直播课\n一建经济直播课\n") && texts.contains("\n二建施工管理精讲\n"));
        // No accounting text at all, so the tab shows only its own category.
        assertFalse(texts, texts.contains("会计"));

        // Turned, the category tab keeps its own feed.
        View turned = home.recreate().get().findViewById(R.id.vp_content);
        waitFor("the 建造师 feed after the turn", () -> visibleTexts(turned).contains("\n一建建设工程经济\n"));
        assertFalse(visibleTexts(turned), visibleTexts(turned).contains("会计"));
    }

    /** The last study record (stored as the course screen stores it) shows after a pull and reopens that lesson. */
    @Test
    public void continueLearningCardAfterRefresh() {
        // Logged in before MainActivity is built, so the home starts with this user.
        logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = main.findViewById(R.id.vp_content);
        waitFor("the recommended feed", () -> visibleTexts(feed).contains("初级会计实务精讲班"));
        View card = feed.findViewById(R.id.cardview);
        // The card can't yet show the record inserted below.
        assertFalse(visibleTexts(card).contains("已看05:00/10:00"));

        StudyInfo study = new StudyInfo();
        study.setCourseid(3001);
        study.setLessonid(2);
        study.setCourseName("第1章 第2节");
        // Duration 600 and learntime "05:00" yield "已看05:00/10:00", since 600 s is 10:00.
        study.setDuration(600);
        study.setLearntime("05:00");
        ContentValues row = new ContentValues();
        row.put("content", new Gson().toJson(study));
        // The record goes straight into isBuiedTable as Gson JSON in the content column.
        DaoManager.getInstance().getDbHelp().insert("isBuiedTable", null, row);

        // Pulls the refresh layout by 400 to make the feed reload and read the new record.
        Pull.pull(main.findViewById(R.id.refreshLayout), 400);
        waitFor("the card", () -> visibleTexts(card).equals("继续学习\n第1章 第2节\n已看05:00/10:00\n"));
        card.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3001, started.getIntExtra(ClassDetailActivity.ClassID, 0));
        // The card reopens class 3001 at lesson 2, the recorded lesson.
        assertEquals(2, started.getIntExtra(ClassDetailActivity.CourseID, 0));
        assertEquals(1, started.getIntExtra("couse_is_play", 0));
    }

    /** The row of a RecyclerView that holds the view. */
    private static View itemOf(View view) {
        // The view must sit inside a RecyclerView; the loop climbs to the RecyclerView's direct
        // child.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
