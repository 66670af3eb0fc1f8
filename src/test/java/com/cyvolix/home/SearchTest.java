/*
 * Tests the search screen opened from the home search box. The first test checks the hot words,
 * searches by a word, and checks that only goods whose names hold it are listed. It then checks
 * that the word is stored in the searchhistory table, that a result opens its detail, and that a
 * later opening shows the history, which the bin clears. The second test checks that blank input
 * only shows a toast and stores nothing. history() reads the table directly, so storage is checked
 * apart from what is drawn.
 */
package com.cyvolix.home;

import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyvolix.AppTestBase;
import com.cyvolix.R;
import com.cyvolix.dao.DaoManager;
import com.cyvolix.main.MainActivity;
import com.cyvolix.newindex.activity.ClassDetailCommodityActivity;
import com.cyvolix.newindex.activity.HistorySearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {

    /** Home search box → hot words → a search by word → only the goods named with it, kept in the history. */
    @Test
    public void searchFindsGoodsByNameAndKeepsHistory() {
        HistorySearchActivity search = openSearch();
        View root = search.findViewById(android.R.id.content);
        waitFor("the hot words", () -> visibleTexts(root).contains("热门搜索\n会计\n建造师\n教师\n申论\n"));

        EditText edit = search.findViewById(R.id.edit);
        edit.setText("会计");
        // Acts as the keyboard's search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The header counts two courses, which the next assertions name.
        waitFor("the results", () -> visibleTexts(root).startsWith("会计\n取消\n共找到2门课程\n"));
        String results = visibleTexts(root);
        assertTrue(results, results.contains("初级会计实务精讲班") && results.contains("中级会计财务管理"));
        // 经济法基础通关班 is a 会计 course, but its name does not hold the word.
        assertFalse(results, results.contains("经济法基础通关班"));
        // endsWith, not equals, so rows stored earlier don't matter; the new word must be the last
        // row.
        assertTrue(history().endsWith("会计\n"));

        RecyclerView rv = search.findViewById(R.id.rv);
        // The second row is expected to carry goodid "3".
        rv.getChildAt(1).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ClassDetailCommodityActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("goodid"));

        // Next time the word is in the history; the bin clears it.
        HistorySearchActivity again = openSearch();
        View againRoot = again.findViewById(android.R.id.content);
        assertTrue(visibleTexts(againRoot).startsWith("取消\n历史搜索\n会计\n热门搜索\n"));
        again.findViewById(R.id.lajitong).performClick();
        // The bin deletes every row, so the query builds an empty string.
        assertEquals("", history());
        // The history block is gone from the screen, and the hot words now follow 取消 directly.
        assertTrue(visibleTexts(againRoot).startsWith("取消\n热门搜索\n"));
    }

    /** A blank box only says so: nothing is stored and the hot words stay. */
    @Test
    public void blankSearchOnlyWarns() {
        HistorySearchActivity search = openSearch();
        String before = history();
        EditText edit = search.findViewById(R.id.edit);
        // Spaces alone still count as blank.
        edit.setText("  ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, history());
        // The history and hot words block stays shown instead of giving way to results.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history_hot).getVisibility());
    }

    /**
     * Builds a home screen, taps its search box, checks the started intent, and builds the search
     * screen from that intent.
     */
    private static HistorySearchActivity openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.edit_black).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(HistorySearchActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(HistorySearchActivity.class, started).setup().get();
    }

    /**
     * Joins each stored name with a trailing newline in query order, giving "" for an empty table.
     * try-with-resources closes the cursor.
     */
    private static String history() {
        StringBuilder out = new StringBuilder();
        try (Cursor c = DaoManager.getInstance().getDbHelp().rawQuery("select name from searchhistory", null)) {
            while (c.moveToNext()) {
                out.append(c.getString(0)).append('\n');
            }
        }
        return out.toString();
    }
}
