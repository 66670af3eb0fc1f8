/*
 * Tests of the message features, reached through MainActivity. openMessages clicks the fourth
 * bottom tab, then ll_mesg, and builds MesgActivity from the intent that click started. The first
 * test opens a row, deletes one and clears the list. The second shows the unread badge on the My
 * tab, then checks that opening the list hides it and brings the server's count to zero, read back
 * through serverCount. The third sends broadcasts straight to MyYouReceiver and checks which
 * activity each push type starts.
 */
package com.cyvolix.message;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvolix.AppTestBase;
import com.cyvolix.R;
import com.cyvolix.main.MainActivity;
import com.cyvolix.newindex.activity.ClassDetailCommodityActivity;
import com.cyvolix.newindex.activity.CouponingActivity;
import com.cyvolix.newindex.activity.MesgActivity;
import com.cyvolix.newindex.activity.MyYouReceiver;
import com.cyvolix.newindex.commonwebview.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message list, the unread dot on the My tab, and push routing. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTestBase {

    /** My tab → messages: two show, a row opens its goods, one deleted leaves one, clear empties. */
    @Test
    public void messageListJumpsDeletesAndClears() {
        // Logging in before MainActivity is built lets its pages load as this user from the start.
        logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MesgActivity mesg = openMessages(main);
        ListView list = mesg.findViewById(R.id.rc);
        waitFor("two messages", () -> visibleTexts(list).contains("新课上线") && visibleTexts(list).contains("优惠券到账"));

        // The click goes to ll_content inside the first row, not to the row itself; that row
        // carries goods 1.
        list.getChildAt(0).findViewById(R.id.ll_content).performClick();
        Intent goods = shadowOf(mesg).getNextStartedActivity();
        assertEquals(ClassDetailCommodityActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("goodid"));

        // The delete button sits inside the second row, so deleting it leaves the first row's
        // message.
        list.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        // getCount() == 1 checks that the adapter lost the item, not only that its text left the
        // screen.
        waitFor("one message left", () -> list.getCount() == 1 && !visibleTexts(list).contains("优惠券到账"));
        assertTrue(visibleTexts(list).contains("新课上线"));

        mesg.findViewById(R.id.toolbar_right_icon).performClick();
        waitFor("the clear dialog", () -> mesg.getSupportFragmentManager().findFragmentByTag("ClearMesgFragment") != null);
        DialogFragment dialog = (DialogFragment) mesg.getSupportFragmentManager().findFragmentByTag("ClearMesgFragment");
        dialog.getDialog().findViewById(R.id.tv_sure).performClick();
        // The empty-list text is looked for in the whole content view because it is not inside rc.
        waitFor("the empty list", () -> visibleTexts(mesg.findViewById(android.R.id.content)).contains("暂无消息"));
    }

    /** The My tab's unread count shows the red dot; reading the list makes the count 0 and the dot goes. */
    @Test
    public void unreadCountShowsTheRedDotUntilRead() {
        logIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dot = main.findViewById(R.id.tv_reddot);
        TextView badge = main.findViewById(R.id.tv_mesg_num);
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        tabs.getChildAt(3).performClick();
        waitFor("the red dot", () -> dot.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        MesgActivity mesg = openMessages(main);
        // This is checked without a wait: the dot and badge are already hidden as soon as the list
        // opens, before its rows load.
        assertTrue(dot.getVisibility() != View.VISIBLE && badge.getVisibility() == View.GONE);
        waitFor("the list", () -> visibleTexts(mesg.findViewById(R.id.rc)).contains("报名通知"));
        // 10002 is this test's logged-in user; after the list is read, the server's count for that
        // user is 0 where the badge showed 2.
        assertEquals("0", serverCount(10002));
    }

    /** A push of type 5 opens the coupons; one of type 6 opens its value as a web page. */
    @Test
    public void pushOfTypeFiveOpensCoupons() {
        // MainActivity is built only so that the app is running; both broadcasts go through the
        // application.
        Robolectric.buildActivity(MainActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        // The explicit component sends the intent straight to MyYouReceiver. type and value are
        // string extras, and value is empty for the coupon push.
        app.sendBroadcast(new Intent(app, MyYouReceiver.class).putExtra("type", "5").putExtra("value", ""));
        // peek leaves the intent in the queue, so the next line's get reads the same one.
        waitFor("the receiver", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponingActivity.class.getName(), started.getComponent().getClassName());
        Activity coupons = Robolectric.buildActivity(CouponingActivity.class, started).setup().get();
        assertTrue(visibleTexts(coupons.findViewById(android.R.id.content)).contains("我的优惠券"));

        app.sendBroadcast(new Intent(app, MyYouReceiver.class).putExtra("type", "6").putExtra("value", "http://127.0.0.1/notice.html"));
        // The second push needs a wait of its own because the first intent was already removed by
        // getNextStartedActivity.
        waitFor("the receiver", () -> shadowOf(app).peekNextStartedActivity() != null);
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), started.getComponent().getClassName());
        // The page address arrives in the started activity's "ad" extra.
        assertEquals("http://127.0.0.1/notice.html", started.getStringExtra("ad"));
    }

    /**
     * ll_mesg lives on the My page, so that tab is clicked first. The activity is built from the
     * started intent so it gets that intent's extras.
     */
    private static MesgActivity openMessages(FragmentActivity main) {
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(3).performClick();
        main.findViewById(R.id.ll_mesg).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MesgActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MesgActivity.class, intent).setup().get();
    }

    /** The server's unread count for the user, as GetPushCount answers it. */
    private static String serverCount(long uid) {
        // The param is the URL-encoded JSON object with the uid. The regex keeps only the digits
        // after "data":, so a body holding "data":0 gives "0". A body without that pattern comes
        // back unchanged.
        return get("push/GetPushCount?param=%7B%22uid%22:" + uid + "%7D").replaceAll(".*\"data\":(\\d+).*", "$1");
    }
}
