/*
 * Drives the second bottom tab's two-level category list down to one leaf, checks that the leaf
 * starts a goods list for that leaf's id only, and checks that a goods row starts its detail
 * screen. Each new screen is built from the intent the previous screen started, so the extras the
 * app sends are the ones read. Screen state is read through the inherited waitFor and visibleTexts
 * helpers. The findText helper here is also used by HomeFeedTest.
 */
package com.cyvolix.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvolix.AppTestBase;
import com.cyvolix.R;
import com.cyvolix.main.MainActivity;
import com.cyvolix.newindex.activity.ClassDetailCommodityActivity;
import com.cyvolix.newindex.activity.ClasslistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends AppTestBase {

    /** Discover tab: a top category, a leaf of it, that leaf's goods only, then one goods' detail. */
    @Test
    public void categoryTreeLeadsToItsGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(1).performClick();
        View pages = main.findViewById(R.id.vp_custom);
        ListView left = pages.findViewById(R.id.left_listview);
        View tree = pages.findViewById(R.id.expandablelistview);
        // The left list fills only after the categories load, so the test polls until three rows
        // are drawn instead of asserting at once.
        waitFor("the category tree", () -> left.getChildCount() == 3);
        // As every expected string in these tests shows, each shown text is followed by a newline:
        // here the first top category, then its two leaves.
        assertEquals("会计\n初级会计\n中级会计\n", visibleTexts(tree));

        // Position and id are both 2, which selects the third top category; the tree then redraws
        // with that category's groups and leaves.
        left.performItemClick(left.getChildAt(2), 2, 2);
        waitFor("the third category", () -> visibleTexts(tree).equals("教师资格\n小学教师\n中学教师\n公务员\n国考\n省考\n"));
        // The leaf is found by its exact text anywhere in the tree, and its click must start a new
        // screen rather than change the tree.
        findText(tree, "省考").performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ClasslistActivity.class.getName(), started.getComponent().getClassName());
        // 0 is only the default for a missing extra, so the assertion fails if the app omits
        // "myid".
        assertEquals(402, started.getIntExtra("myid", 0));

        ClasslistActivity list = Robolectric.buildActivity(ClasslistActivity.class, started).setup().get();
        View root = list.findViewById(android.R.id.content);
        waitFor("the goods", () -> visibleTexts(root).contains("共找到1门课程\n省考申论写作\n"));
        // A goods from the sibling leaf 国考 must be absent, which shows the list is filtered by the
        // id passed in.
        assertFalse(visibleTexts(root).contains("国考行测专项"));
        ((RecyclerView) list.findViewById(R.id.rv)).getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ClassDetailCommodityActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets its goods id as the String "9", not as an int.
        assertEquals("9", detail.getStringExtra("goodid"));
    }

    /**
     * Searches depth-first, checking the view itself before its children and the children in index
     * order. It returns the first TextView whose whole text equals the given text, or null if
     * there is none. Because the match is exact, "省考" does not match "省考申论写作".
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
