package com.cyvolix.huantuolive;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.cyvolix.AppTestBase;
import com.cyvolix.R;
import com.cyvolix.huantuolive.activity.LiveNativeActivity;
import com.cyvolix.main.MainActivity;
import com.cyvolix.model.AccessTokenMode;
import com.cyvolix.newindex.activity.ClassDetailCommodityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest extends AppTestBase {

    /** A logged-in user opens a home live row and lands in its room with its notice. */
    @Test
    public void homeLiveRowOpensTheRoomWithItsNotice() {
        ActivityController<LiveNativeActivity> controller = openLiveRow("会计考前答疑直播");
        LiveNativeActivity room = controller.get();
        View screen = room.getWindow().getDecorView();
        // Title, teacher (from the token), notice without its <p>, and the room's one member.
        waitFor("the room", () -> visibleTexts(screen).contains("王老师\n"));
        String texts = visibleTexts(screen);
        assertTrue(texts, texts.startsWith("会计考前答疑直播\n会计考前答疑直播\n"));
        assertTrue(texts, texts.contains("本场答疑免费开放，开播前十分钟可进入直播间。"));
        waitFor("the member count", () -> "1".equals(((TextView) room.findViewById(R.id.tv_num)).getText().toString()));

        // Turned, the room is still in the live SDK and counts its member again.
        LiveNativeActivity turned = controller.recreate().get();
        waitFor("the member count after the turn", () -> "1".equals(((TextView) turned.findViewById(R.id.tv_num)).getText().toString()));
    }

    /**
     * An unknown room gives no token; a live of a course not bought asks to buy it first, also
     * when the room is turned while its pay status is asked.
     */
    @Test
    public void unknownRoomGivesNothingAndUnboughtCourseAsksToBuy() {
        logIn("13800000001");
        Object[] reply = {"none"};
        new AccessTokenMode(RuntimeEnvironment.getApplication()).getAccessToken("room-999", "", obj -> reply[0] = obj);
        waitFor("the token reply", () -> !"none".equals(reply[0]));
        assertNull(reply[0]);

        LiveNativeActivity room = openLiveRow("一建经济直播课").recreate().get();
        waitFor("the purchase prompt", () -> room.getSupportFragmentManager().findFragmentByTag("LiveIsBuyFragment") != null);
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.fl_change) == null);
        DialogFragment prompt = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveIsBuyFragment");
        prompt.getDialog().findViewById(R.id.tv_sure).performClick();
        Intent goods = shadowOf(room).getNextStartedActivity();
        assertEquals(ClassDetailCommodityActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("4", goods.getStringExtra("goodid"));
        assertTrue(room.isFinishing());
    }

    /** From the start, logged in: taps the home live row of that title and builds the room it starts. */
    private ActivityController<LiveNativeActivity> openLiveRow(String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn("13800000001");
        View[] row = new View[1];
        waitFor("the live row", () -> (row[0] = textView(main.getWindow().getDecorView(), title)) != null);
        View card = row[0];
        while (card.getId() != R.id.cardview) {
            card = (View) card.getParent();
        }
        // The start's own requests (permissions) are not this tap's.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        card.performClick();
        Intent[] started = new Intent[1];
        waitFor("the live room", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(LiveNativeActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(LiveNativeActivity.class, started[0]).setup();
    }
}
