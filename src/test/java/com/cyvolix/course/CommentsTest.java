/*
 * Posts, lists, replies to and likes course comments through the course screen, the all-comments
 * list and a comment's detail. Each state on screen is checked against the server's own count,
 * which total reads. openCourseFromBanner and started come from CourseScreenTest; submit fills and
 * sends whichever input dialog the screen has open, found by its fragment tag; end scrolls a
 * RecyclerView so its last rows are laid out. The "stub.city" system property sets the city a new
 * post carries and is cleared after every test.
 */
package com.cyvolix.course;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolix.AppTestBase;
import com.cyvolix.R;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.activity.LoginAsDialogActivity;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.newindex.activity.DiscussActivity;
import com.cyvolix.newindex.activity.DiscussDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.cyvolix.course.CourseScreenTest.openCourseFromBanner;
import static com.cyvolix.course.CourseScreenTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so the lists under the player show whole. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CommentsTest extends AppTestBase {

    /**
     * Formatted once at class load as month-day, so a run on 7 March gives "03-07", the date new
     * rows show.
     */
    static final String TODAY = new SimpleDateFormat("MM-dd").format(new Date());

    @After
    public void noCity() {
        // Clearing the property keeps a city set by one test out of the next.
        System.clearProperty("stub.city");
    }

    /** Types into the input dialog the screen has open and taps "发表". */
    static void submit(FragmentActivity a, String tag, String text) {
        // Idling runs the posted work that shows the dialog, so findFragmentByTag finds it instead
        // of returning null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        ((EditText) d.getDialog().findViewById(R.id.et_classdetail_content)).setText(text);
        // The submit handler reads the text from the dialog's EditText, so it must be set first.
        d.getDialog().findViewById(R.id.btn_cyvolix_submit_comments).performClick();
    }

    /** The number of comments the server holds for the course. */
    static int total(int course) {
        // The query is URL-encoded JSON (%7B and %22 are "{" and a double quote) asking for page 1
        // with pageSize 1; only "totalItem" is read, so one row is enough.
        Matcher m = Pattern.compile("\"totalItem\":(\\d+)").matcher(
                get("comment/GetCommentList?param=%7B%22courseId%22:" + course + ",%22page%22:1,%22pageSize%22:1%7D"));
        // If the response has no "totalItem", the test fails here rather than on parsing.
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    /** Scrolls the list to its end, as a user does to see the last row, and gives its texts. */
    static String end(RecyclerView list) {
        // A RecyclerView only has child views for laid-out rows, so scrolling to the last adapter
        // position and idling is needed before visibleTexts can see the end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        return visibleTexts(list);
    }

    /**
     * The text of a comment already held by the server, posted by 138****0002 on 01-01 and
     * carrying replies.
     */
    static final String SEEDED = "老师讲得很清楚，会计要素这一节终于听懂了";

    /**
     * The course screen's comment button posts with the city of the location stand-in
     * (an empty comment is refused there); the inline list and its count show it; "all" lists
     * every comment with its first replies.
     */
    @Test
    public void commentIsPostedAndListed() {
        // The row drops the final "市", so "杭州市" is shown as "杭州 · " followed by the date.
        System.setProperty("stub.city", "杭州市");
        // Read before the screen opens, so the header must show exactly the server's count.
        int before = total(3001);
        ClassDetailActivity a = openCourseFromBanner().get();
        TextView count = a.findViewById(R.id.tv_cyvolix_single_comment_num);
        RecyclerView inline = a.findViewById(R.id.comment_rv);
        waitFor("the comments", () -> count.getText().toString().equals("学员评论(" + before + "条)"));

        a.findViewById(R.id.btn_cyvolix_comment).performClick();
        // Only spaces: the screen refuses it with a toast, and the later before + 1 total shows
        // that nothing was posted.
        submit(a, "mfa_discuss_diglog", "  ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        submit(a, "mfa_discuss_diglog", "讲义在哪里下载？");
        waitFor("the comment", () -> count.getText().toString().equals("学员评论(" + (before + 1) + "条)"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new inline row: the masked phone of the logged-in user, city and today's date, the
        // text, the reply label and 0 likes.
        assertEquals("138****0001\n杭州 · " + TODAY + "\n讲义在哪里下载？\n回复\n0\n", visibleTexts(inline));
        assertEquals(before + 1, total(3001));

        a.findViewById(R.id.tv_cyvolix_all_comment).performClick();
        DiscussActivity all = Robolectric.buildActivity(DiscussActivity.class, started(a, DiscussActivity.class)).setup().get();
        RecyclerView list = all.findViewById(R.id.revview);
        // The full list must begin with the same rows as the inline one, with the new comment
        // first.
        waitFor("all comments", () -> visibleTexts(list).startsWith(visibleTexts(inline)));
        String last = end(list);
        assertTrue(last.contains("138****0002\n上海 · 01-01\n" + SEEDED + "\n回复\n"));
        // The seeded comment lists its first three replies, then a "共" link with the reply total.
        assertTrue(last.contains("\n138****0001: 同感\n138****0002: 一起加油\n138****0001: 第三节也不错\n共"));
    }

    /**
     * A comment opens its detail with the replies; a reply to the comment and one to a
     * reply ("@name") are posted and listed, a like counts, and reloadDiscuss refreshes the open
     * list's counts.
     */
    @Test
    public void replyAndLikeShowInTheLists() {
        // Shown as "北京" in the new replies' rows.
        System.setProperty("stub.city", "北京市");
        ClassDetailActivity a = openCourseFromBanner().get();
        waitFor("the comments", () -> a.findViewById(R.id.tv_cyvolix_all_comment).isShown());
        a.findViewById(R.id.tv_cyvolix_all_comment).performClick();
        DiscussActivity all = Robolectric.buildActivity(DiscussActivity.class, started(a, DiscussActivity.class)).setup().get();
        RecyclerView list = all.findViewById(R.id.revview);
        waitFor("all comments", () -> list.getChildCount() > 0);
        end(list);
        // After end, the last child is the seeded comment; its click starts DiscussDetailActivity
        // from the list.
        list.getChildAt(list.getChildCount() - 1).performClick();
        DiscussDetailActivity detail = Robolectric.buildActivity(DiscussDetailActivity.class, started(all, DiscussDetailActivity.class)).setup().get();
        TextView replies = detail.findViewById(R.id.tv_allhuifu);
        RecyclerView rows = detail.findViewById(R.id.item_rv);
        waitFor("the replies", () -> replies.getText().toString().startsWith("全部回复("));
        // Strips every non-digit from the header, so "全部回复(3条)" gives 3.
        int n = Integer.parseInt(replies.getText().toString().replaceAll("\\D", ""));
        // A reply to a reply carries "@" and the name of the user it answers.
        assertTrue(visibleTexts(rows).startsWith("138****0001\n北京 · 01-01\n同感\n138****0002\n上海 · 01-01\n@138****0001 一起加油\n"));

        // A long press on row 3's avatar opens the reply dialog addressed to that row's author, so
        // the new reply is prefixed "@138****0002".
        rows.getChildAt(3).findViewById(R.id.iv_pic).performLongClick();
        submit(detail, "at_fa_discuss_diglog", "下一章已更新");
        waitFor("the reply to a reply", () -> replies.getText().toString().equals("全部回复(" + (n + 1) + "条)"));
        // New replies go at the end, so the rows are scrolled there before checking.
        assertTrue(end(rows).endsWith("138****0001\n北京 · " + TODAY + "\n@138****0002 下一章已更新\n"));
        // This button replies to the comment itself, so the next reply has no "@" prefix.
        detail.findViewById(R.id.tv_huifu).performClick();
        submit(detail, "at_fa_discuss_diglog", "我也是");
        waitFor("the reply", () -> replies.getText().toString().equals("全部回复(" + (n + 2) + "条)"));
        assertTrue(end(rows).endsWith("138****0001\n北京 · " + TODAY + "\n我也是\n"));

        TextView likes = detail.findViewById(R.id.tv_zan);
        // The expected count is taken before the tap; the like shows at once, so it is not waited
        // for.
        int liked = Integer.parseInt(likes.getText().toString()) + 1;
        detail.findViewById(R.id.iv_staticzan).performClick();
        assertEquals(String.valueOf(liked), likes.getText().toString());
        // The list screen is still alive behind the detail; reloadDiscuss must update its row with
        // the new like count and the reply total n + 2, leaving the first replies as they were.
        waitFor("the list refreshed", () -> end(list).endsWith(SEEDED + "\n回复\n" + liked
                + "\n138****0001: 同感\n138****0002: 一起加油\n138****0001: 第三节也不错\n共" + (n + 2) + "条回复>\n"));
    }

    /** Logged out, the comment buttons of the course screen and of the list open the login dialog. */
    @Test
    public void loggedOutCommentingAsksForLogin() {
        ClassDetailActivity a = openCourseFromBanner().get();
        waitFor("the comments", () -> a.findViewById(R.id.tv_cyvolix_all_comment).isShown());
        a.findViewById(R.id.tv_cyvolix_all_comment).performClick();
        DiscussActivity all = Robolectric.buildActivity(DiscussActivity.class, started(a, DiscussActivity.class)).setup().get();
        // Counted while still logged in, so the final check proves that neither button posted
        // anything.
        int before = total(3001);
        LoginManager.getInstance().mUserLogin.logout();
        // Waiting for isLogined to turn false makes sure both clicks see the logged-out state.
        waitFor("the logout", () -> !LoginManager.getInstance().mUserLogin.isLogined());

        a.findViewById(R.id.btn_cyvolix_comment).performClick();
        // started waits for the login dialog's intent from each screen; a failure to start it
        // times out here.
        started(a, LoginAsDialogActivity.class);
        all.findViewById(R.id.toolbar_right_icon).performClick();
        started(all, LoginAsDialogActivity.class);
        assertEquals(before, total(3001));
    }
}
