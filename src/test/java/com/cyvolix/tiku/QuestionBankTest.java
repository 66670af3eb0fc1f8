/*
 * Checks the question bank screens end to end. ExamSystemFragment is hosted in a plain
 * AppCompatActivity, and the test waits for the tabs and the first page to fill from the server's
 * replies. It then follows each screen the fragment starts by building that activity from the
 * started intent. The steps share one host and run in order: the chapter picker, then the
 * collapsing bar that opens the practice record, then a result screen built on its own. Visible
 * texts are compared as whole strings with one label per line, so both the order and the count of
 * labels matter.
 */
package com.cyvolix.tiku;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolix.AppTestBase;
import com.cyvolix.R;
import com.cyvolix.newindex.fragment.main.ExamSystemFragment;
import com.cyvolix.newindex.fragment.tiku.activity.DoTopicRecordActivity;
import com.cyvolix.newindex.fragment.tiku.activity.XiTiActivity;
import com.cyvolix.newindex.fragment.tiku.activity.XiTiResaultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest extends AppTestBase {

    /** The exam tabs from the server, a question bank page, its exercises and its practice record. */
    @Test
    public void questionBankScreensOpenAndShowTheirData() {
        // A bare AppCompatActivity is enough as host. commitNow attaches the fragment
        // synchronously, so its views can be found straight afterwards.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ExamSystemFragment()).commitNow();
        // The tab labels come from the server, so the test polls until exactly these five show.
        waitFor("the exam tabs", () -> visibleTexts(host.findViewById(R.id.tl_tab)).equals("推荐\n会计\n建造师\n教师资格\n公务员\n"));
        View page = host.findViewById(R.id.vp_content);
        // startsWith checks only the first six labels; the page may show more after them.
        waitFor("the question bank page", () -> visibleTexts(page).startsWith("章节练习\n模拟试卷\n历年真题\n智能组卷\n错题本\n我的收藏\n"));

        // Chapter exercises: 10 chapters of 10 sections, all open; the group picker sets the choice.
        host.findViewById(R.id.rl_zhangjie).performClick();
        // The intent is read straight after the click with no wait, so the screen start must
        // happen inside the click itself.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(XiTiActivity.class.getName(), started.getComponent().getClassName());
        // Building the activity from the started intent passes it the extras the fragment set.
        XiTiActivity xiti = Robolectric.buildActivity(XiTiActivity.class, started).setup().get();
        View xitiRoot = xiti.findViewById(android.R.id.content);
        assertTrue(visibleTexts(xitiRoot).startsWith("章节习题\n选择分组\n章节练习\n小节练习\n小节练习\n"));
        // 110 = 10 groups + 10 × 10 sections. The sections are only counted because every group is
        // expanded; a collapsed group counts just itself.
        assertEquals(110, ((ExpandableListView) xiti.findViewById(R.id.explistview)).getCount());
        TextView choice = xiti.findViewById(R.id.tv_selectitem);
        choice.performClick();
        // The group picker is a PopupWindow, reached through the shadow application's latest one.
        PopupWindow popup = shadowOf(xiti.getApplication()).getLatestPopupWindow();
        RecyclerView items = popup.getContentView().findViewById(R.id.pop_rcv);
        // The picker's RecyclerView lays out its rows after the popup shows, so the test polls for
        // them.
        waitFor("the picker", () -> visibleTexts(items).equals("分组0\n分组1\n分组2\n分组3\n分组4\n"));
        // With the list at its top, child 2 is the third row, 分组2.
        items.getChildAt(2).performClick();
        assertEquals("分组2", choice.getText().toString());
        // Choosing a group sets the label and also closes the popup.
        assertFalse(popup.isShowing());

        // Collapsing the bar opens the practice record; its home icon closes it and opens the bar again.
        AppBarLayout bar = host.findViewById(R.id.app_bar);
        // Collapses without animation. The bar's top turns negative as it moves up, and the test
        // waits for that as its sign that the collapse took effect.
        bar.setExpanded(false, false);
        waitFor("the practice record", () -> bar.getTop() < 0);
        // The collapse itself starts the practice record; its intent is taken from the queue.
        started = shadowOf(host).getNextStartedActivity();
        assertEquals(DoTopicRecordActivity.class.getName(), started.getComponent().getClassName());
        DoTopicRecordActivity record = Robolectric.buildActivity(DoTopicRecordActivity.class, started).setup().get();
        assertEquals("做题记录\n", visibleTexts(record.findViewById(android.R.id.content)));
        record.findViewById(R.id.iv_home).performClick();
        // isFinishing() is true once the home icon has called finish().
        assertTrue(record.isFinishing());
        // Finishing the record expands the bar back to top 0, which is polled because the layout
        // settles later.
        waitFor("the bar open again", () -> bar.getTop() == 0);

        // Built without an intent, to check its label without the extras the other screens pass.
        XiTiResaultActivity result = Robolectric.buildActivity(XiTiResaultActivity.class).setup().get();
        assertEquals("选择分组\n", visibleTexts(result.findViewById(android.R.id.content)));
    }
}
