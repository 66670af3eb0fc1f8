/*
 * One Robolectric test walks MainActivity from launch. It waits for the interest tabs under
 * tl_tab, then taps the first banner page and checks that it starts the goods screen for goods 1.
 * It then clicks the bottom RadioGroup's children 1 to 3 in turn and waits for each page's first
 * server text inside vp_custom.
 */
package com.cyvolix.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.cyvolix.AppTestBase;
import com.cyvolix.R;
import com.cyvolix.newindex.activity.ClassDetailCommodityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    /** The start: home with the server's interest tabs and banners, then each bottom tab's first data. */
    @Test
    public void startShowsHomeAndEveryTabFromTheServer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = activity.findViewById(R.id.tl_tab);
        // equals rather than contains: the strip must show exactly these five labels in this
        // order, so an extra or missing tab fails.
        waitFor("the interest tabs", () -> visibleTexts(home).equals("推荐\n会计\n建造师\n教师资格\n公务员\n"));

        // The first banner of the data opens its goods.
        ViewGroup banner = activity.findViewById(R.id.home_banner);
        // The pager may not exist until the banner data arrives, so the null check comes before
        // the child count; clicking child 0 earlier would fail.
        waitFor("the banners", () -> pager(banner) != null && pager(banner).getChildCount() > 0);
        pager(banner).getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailCommodityActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("goodid"));

        RadioGroup tabs = activity.findViewById(R.id.rg_main);
        View pages = activity.findViewById(R.id.vp_custom);
        tabs.getChildAt(1).performClick();
        waitFor("the category tree", () -> visibleTexts(pages).contains("财会类"));
        tabs.getChildAt(2).performClick();
        waitFor("the news", () -> visibleTexts(pages).contains("2026年初级会计考试报名时间公布"));
        tabs.getChildAt(3).performClick();
        // The last tab shows the logged-out text because this test never logs in.
        waitFor("the My page", () -> visibleTexts(pages).contains(activity.getString(R.string.unlogin_text)));
    }
}
