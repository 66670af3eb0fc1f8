/*
 * Walks the third bottom tab's news list through paging and an article. It checks a first page of
 * 15, pulls up at the list end to load 3 more, and opens the top article in a web screen whose
 * loaded HTML is checked. A pull down then must bring the first page back with that article's read
 * count one higher. The read text captured before the article opens is what links the two halves.
 */
package com.cyvolix.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvolix.AppTestBase;
import com.cyvolix.R;
import com.cyvolix.main.MainActivity;
import com.cyvolix.newindex.adapter.toutiao.TouTiaoWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTestBase {

    /** News tab: pages of 15, load more, the article by its id, and a refresh showing its new read count. */
    @Test
    public void newsPagesOpenArticleAndRefresh() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(2).performClick();
        View news = main.findViewById(R.id.vp_custom);
        RecyclerView list = news.findViewById(R.id.rl_all);
        // The refresh layout is the list's direct parent, and both pulls are sent to it.
        View refresh = (View) list.getParent();
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 15);

        list.scrollToPosition(14);
        // An upward pull is sent only once the list cannot scroll further down.
        waitFor("the list end", () -> !list.canScrollVertically(1));
        Pull.pull(refresh, -400);
        // The expected 15 + 3 = 18 means the second page holds three items.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 18);

        list.scrollToPosition(0);
        waitFor("the list top", () -> visibleTexts(list).startsWith("2026年初级会计考试报名时间公布\n会计\n"));
        // The read count is captured now and compared after the refresh.
        String reads = ((TextView) list.getChildAt(0).findViewById(R.id.tv_readnum)).getText().toString();
        list.getChildAt(0).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TouTiaoWebActivity.class.getName(), started.getComponent().getClassName());
        TouTiaoWebActivity article = Robolectric.buildActivity(TouTiaoWebActivity.class, started).setup().get();
        WebView page = article.findViewById(R.id.wv_cyvolix_protocol);
        // The article is loaded as data with a base URL, not by address, so the last such call is
        // polled until it appears.
        waitFor("the article", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>2026年初级会计考试报名时间公布</h3><p>2026年初级会计考试报名时间公布</p>"));

        Pull.pull(refresh, 400);
        // substring(3) skips "阅读 " (two characters and a space), so for example "阅读 41" becomes 41
        // + 1, giving "阅读 42".
        String readOnceMore = "阅读 " + (Integer.parseInt(reads.substring(3)) + 1);
        // A count of 15 again shows the refresh replaced the list instead of appending to it.
        waitFor("the first page again, read once more", () -> list.getAdapter().getItemCount() == 15
                && ((TextView) list.getChildAt(0).findViewById(R.id.tv_readnum)).getText().toString().equals(readOnceMore));
    }
}
