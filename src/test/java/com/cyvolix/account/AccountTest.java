/*
 * Robolectric tests that drive the account screens against the stub server: password and SMS-code
 * login, the renewed login on the next start, guest and logged-in interest picking, the info
 * screen, and logout. Each test taps real views, follows each started activity with next(), which
 * builds the next screen from the intent just sent, and uses waitFor to pump the main looper until
 * a reply has landed. Codes are read from the server's /sms/outbox, and outcomes are checked
 * through toasts, SpUtil values, the texts on screen and GetUserInfo replies. View lookups go
 * through find, which only returns shown views, because both login tabs reuse the same ids.
 */
package com.cyvolix.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvolix.AppTestBase;
import com.cyvolix.R;
import com.cyvolix.activity.InfoActivity;
import com.cyvolix.activity.InterestActivity;
import com.cyvolix.activity.LoginAsDialogActivity;
import com.cyvolix.activity.NewLoginActivity;
import com.cyvolix.activity.ProtocolActivity;
import com.cyvolix.activity.SettingsActivity;
import com.cyvolix.login.UserLogin;
import com.cyvolix.main.MainActivity;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.until.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in by password or SMS code, stay logged in, interests, personal info, log out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AccountTest extends AppTestBase {

    @Before
    public void allowPhoneState() {
        // The login form asks for it; the user allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
    }

    /** My tab → login → "普通登录": name and password; back on the My tab the name shows. */
    @Test
    public void passwordLoginFromTheMyTab() {
        // setup() takes MainActivity through create, start and resume, so its views are laid out
        // before any click.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        View pages = myTab(app.get());
        app.get().findViewById(R.id.tv_login).performClick();
        NewLoginActivity login = next(app.get(), NewLoginActivity.class);
        View screen = login.getWindow().getDecorView();
        // Switches to the password tab; type and shown then reach the fields of that tab, because
        // only its copies of the shared ids are on screen.
        withText(screen, "普通登录").performClick();
        type(screen, R.id.username_edit_text, "13800000001");
        type(screen, R.id.password_edit_text, "secret");
        shown(screen, R.id.btn_login_activity).performClick();
        // The login reply arrives asynchronously; waitFor keeps idling the main looper until the
        // login screen finishes itself.
        waitFor("the login screen to close", login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A pause and resume cycle gives MainActivity its onResume again before the My tab's texts
        // are read.
        app.pause().resume();
        assertTrue(visibleTexts(pages).contains("13800000001"));
    }

    /** The default tab: the protocol link; a code (60 s countdown), typed as the phone got it. */
    @Test
    public void smsCodeLoginFromTheMyTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        myTab(main);
        main.findViewById(R.id.tv_login).performClick();
        NewLoginActivity login = next(main, NewLoginActivity.class);
        View screen = login.getWindow().getDecorView();
        shown(screen, R.id.tv_cyvolix_protocol).performClick();
        next(login, ProtocolActivity.class);

        TextView getCode = sendCode(screen, "13800000002");
        // A successful send starts the countdown at 60 seconds.
        assertEquals("(60s)后重新获取", getCode.getText().toString());
        // Advancing the looper's clock by 61 seconds runs every countdown tick, so the button is
        // back to its first text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("点击获取验证码", getCode.getText().toString());
        // The stub server's outbox returns the code it sent to this phone, standing in for the
        // user reading the SMS.
        type(screen, R.id.password_edit_text, get("/sms/outbox?phone=13800000002"));
        shown(screen, R.id.btn_login_activity).performClick();
        waitFor("the login screen to close", login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // 10002 is the user id the stub server answers for 13800000002, saved under kUserIDKey
        // once the login succeeds.
        assertEquals(10002L, (long) SpUtil.getInstance().getLongValue(UserLogin.kUserIDKey));
    }

    /** What the code login says to an empty phone field and to a wrong code. */
    @Test
    public void codeLoginTellsOfAnEmptyPhoneAndAWrongCode() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        View screen = login.getWindow().getDecorView();
        // With the phone field still empty, asking for a code is refused locally with a toast.
        shown(screen, R.id.btn_get_icode).performClick();
        assertEquals("请输入正确的手机号。", ShadowToast.getTextOfLatestToast());

        sendCode(screen, "13800000002");
        String code = get("/sms/outbox?phone=13800000002");
        // Types a code that cannot match the real one: if the server sent 000000 it types 000001,
        // otherwise 000000.
        type(screen, R.id.password_edit_text, code.equals("000000") ? "000001" : "000000");
        shown(screen, R.id.btn_login_activity).performClick();
        waitFor("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code leaves the login screen open and no user logged in.
        assertFalse(login.isFinishing());
        assertFalse(LoginManager.getInstance().mUserLogin.isLogined());
    }

    /** The next start sends the saved login again: the password, or "FFFFFF" after a code login. */
    @Test
    public void theSavedLoginIsSentAgainOnTheNextStart() {
        logIn("13800000001");
        // Replays the start-up login for the password user and waits for a session id different
        // from the one before.
        restartAndWaitForANewSession();

        UserLogin user = LoginManager.getInstance().mUserLogin;
        boolean[] sent = {false};
        user.sendSmsWithPhone("13800000004", result -> sent[0] = true);
        waitFor("the SMS", () -> sent[0]);
        user.icodeLoginWithExpress("13800000004", get("/sms/outbox?phone=13800000004"), 2);
        // The saved user name turning into this phone marks that the code login has finished.
        waitFor("the code login", () -> "13800000004".equals(SpUtil.getInstance().getStringValue(UserLogin.kUserNameDefaultsKey)));
        // The second restart has to renew the session for a code-login user too, and the My tab
        // then shows that phone.
        restartAndWaitForANewSession();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(visibleTexts(myTab(main)).contains("13800000004"));
    }

    /** A guest's interests are uploaded at the first login; the login gate's picker saves one. */
    @Test
    public void aFirstLoginUploadsTheGuestsInterestsAndPicksAnIntention() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No user is logged in here, so these interests are picked as a guest.
        main.findViewById(R.id.iv_add).performClick();
        InterestActivity interests = next(main, InterestActivity.class);
        View picker = interests.getWindow().getDecorView();
        waitFor("the interests", () -> visibleTexts(picker).contains("公务员"));
        withText(picker, "公务员").performClick();
        picker.findViewById(R.id.btn_selected).performClick();
        // The guest's picker closes right on the click, without waiting for a server reply.
        assertTrue(interests.isFinishing());

        // The login gate is built directly rather than reached through another screen.
        LoginAsDialogActivity gate = Robolectric.buildActivity(LoginAsDialogActivity.class).setup().get();
        View screen = gate.getWindow().getDecorView();
        sendCode(screen, "13800000005");
        type(screen, R.id.password_edit_text, get("/sms/outbox?phone=13800000005"));
        shown(screen, R.id.btn_login_activity).performClick();
        // The intention picker is recognised as the latest dialog once it holds id_listview.
        waitFor("the intention picker", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.id_listview) != null);
        // Builds the GetUserInfo query for the user just logged in, with the JSON {"uid":…}
        // URL-encoded; for uid 10001 this gives the same param as the literal used further down.
        String info = "/cyvolix/api/mine/GetUserInfo?param=" + URLEncoder.encode(
                "{\"uid\":" + SpUtil.getInstance().getLongValue(UserLogin.kUserIDKey) + "}", StandardCharsets.UTF_8);
        // The guest's interest upload runs after the login, so the server is polled until it lists
        // only 公务员 (iid 4).
        waitFor("the guest's interests on the server", () -> get(info).contains("[{\"iid\":4,\"name\":\"公务员\"}]"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor("the intentions", () -> visibleTexts(dialog.findViewById(R.id.id_listview)).contains("教师资格"));
        withText(dialog.findViewById(R.id.id_listview), "教师资格").performClick();
        dialog.findViewById(R.id.finish_ok_btn).performClick();
        waitFor("the gate to close", gate::isFinishing);
        // After the pick, the server holds a one-element array with only 教师资格 (iid 3).
        assertTrue(get(info).contains("[{\"iid\":3,\"name\":\"教师资格\"}]"));
    }

    /** Home "+" → pick interests → saved on the server, and the home tabs follow. */
    @Test
    public void interestsPickedFromHomeBecomeTheHomeTabs() {
        logIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = main.findViewById(R.id.tl_tab);
        // Exact equality: before any pick this user's tab strip shows only 推荐.
        waitFor("the user's tabs", () -> visibleTexts(tabs).equals("推荐\n"));
        main.findViewById(R.id.iv_add).performClick();
        InterestActivity interests = next(main, InterestActivity.class);
        View picker = interests.getWindow().getDecorView();
        waitFor("the interests", () -> visibleTexts(picker).contains("公务员"));
        withText(picker, "教师资格").performClick();
        withText(picker, "公务员").performClick();
        // A volume key event must be ignored by the picker, which only closes through
        // btn_selected.
        interests.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse("a volume key leaves the picker open", interests.isFinishing());
        picker.findViewById(R.id.btn_selected).performClick();
        assertTrue(interests.isFinishing());
        // The two picks appear after 推荐 in this order once the save has reached the home screen.
        waitFor("the new tabs", () -> visibleTexts(tabs).equals("推荐\n教师资格\n公务员\n"));
    }

    /** My tab avatar → the user's info from the server; change gender and city, save. */
    @Test
    public void personalInfoIsShownEditedAndSaved() {
        InfoActivity info = openInfo("13800000001");
        View screen = info.getWindow().getDecorView();
        // The location line is the last piece to fill in, so its text marks that the info reply
        // has been shown.
        waitFor("the info", () -> visibleTexts(screen).contains("北京市 朝阳区"));
        assertTrue(visibleTexts(screen).contains("王小明\n"));
        assertTrue(visibleTexts(screen).contains("会计\n建造师\n"));

        info.findViewById(R.id.rl_cyvolix_gender).performClick();
        // The gender chooser opens as a separate window, so popup() takes the newest one.
        pick(popup(), "女");
        info.findViewById(R.id.tv_cyvolix_location).performClick();
        // Only the sub wheel holds the districts; choosing 海淀区 there updates the location text at
        // once.
        pick(popup().findViewById(R.id.sub_wheelview), "海淀区");
        assertEquals("北京市 海淀区", ((TextView) info.findViewById(R.id.tv_cyvolix_location)).getText().toString());
        info.findViewById(R.id.tv_title_right).performClick();
        waitFor("the save", info::isFinishing);
        assertEquals("个人信息已保存", ShadowToast.getTextOfLatestToast());
        String saved = get("/cyvolix/api/mine/GetUserInfo?param=%7B%22uid%22%3A10001%7D");
        // The saved reply must hold sex 0, the value for 女, and the new district.
        assertTrue(saved, saved.contains("\"sex\":0") && saved.contains("\"cityname\":\"海淀区\""));
    }

    /** A user who never set a gender sees none on the info screen, not 女. */
    @Test
    public void aGenderNeverSetIsLeftBlank() {
        InfoActivity info = openInfo("13800000002");
        waitFor("the info", () -> visibleTexts(info.getWindow().getDecorView()).contains("学员小红"));
        // A null sex must leave the gender text empty rather than falling through to 女.
        assertEquals("", ((TextView) info.findViewById(R.id.tv_cyvolix_gender)).getText().toString());
    }

    /** My tab → settings → "用户注销": logged out, and the My tab says so. */
    @Test
    public void logoutFromTheSettings() {
        logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View pages = myTab(main);
        main.findViewById(R.id.iv_set).performClick();
        SettingsActivity settings = next(main, SettingsActivity.class);
        // 用户注销 is a list row, so pick climbs to the row and fires the list's item click.
        pick(settings.getWindow().getDecorView(), "用户注销");
        waitFor("the logout", () -> "已注销登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.getInstance().mUserLogin.isLogined());
        // After logout the My tab shows the app's not-logged-in text.
        assertTrue(visibleTexts(pages).contains(main.getString(R.string.unlogin_text)));
    }

    /** Logged in as the phone's user: the My tab's avatar opens the info screen. */
    private static InfoActivity openInfo(String phone) {
        logIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        myTab(main);
        main.findViewById(R.id.iv_acatar).performClick();
        return next(main, InfoActivity.class);
    }

    private static View myTab(MainActivity main) {
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.vp_custom);
    }

    /** Asks for a code on the code tab; returns the code button once the server has answered. */
    private static TextView sendCode(View screen, String phone) {
        type(screen, R.id.username_edit_text, phone);
        TextView getCode = shown(screen, R.id.btn_get_icode);
        getCode.performClick();
        waitFor("the code", () -> "验证码发送成功。".equals(ShadowToast.getTextOfLatestToast()));
        return getCode;
    }

    /** What the next start runs (MainApplication → LoginManager.init); waits for its new session. */
    private static void restartAndWaitForANewSession() {
        // The session id is read before the renewal so the wait below can tell when a new one has
        // been saved.
        String session = SpUtil.getInstance().getStringValue(UserLogin.SessionID);
        LoginManager.getInstance().init(RuntimeEnvironment.getApplication());
        waitFor("the renewed login", () -> !session.equals(SpUtil.getInstance().getStringValue(UserLogin.SessionID)));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the oldest intent the screen has started and not yet consumed, so each call moves
        // one step on.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the same intent keeps its extras, as the real start would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The window opened last (a popup). */
    private static View popup() {
        // Idling first lets a popup the click queued get added to the window list.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The last view in the window list is the window added most recently.
        return windows.get(windows.size() - 1);
    }

    /** Taps the list row showing the text. */
    private static void pick(View root, String text) {
        View row = withText(root, text);
        // Climbs from the matched text to the direct child of the AdapterView, which is the row
        // itself.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        // performItemClick calls the list's item listener with the row's position and id, as a tap
        // on that row would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static void type(View root, int id, String text) {
        ((EditText) shown(root, id)).setText(text);
    }

    /** The view with the id that is on screen (both login tabs use the same ids). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(View root, int id) {
        // Idling applies pending visibility changes, such as a tab switch, before the search.
        shadowOf(Looper.getMainLooper()).idle();
        return (T) find(root, v -> v.getId() == id);
    }

    private static TextView withText(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return (TextView) find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    private static View find(View view, Predicate<View> test) {
        // A hidden view ends the search down this branch; a shown view that matches is returned at
        // once.
        if (!view.isShown() || test.test(view)) {
            return view.isShown() ? view : null;
        }
        // Depth-first in child order, so the first shown match wins; the bound check also stops at
        // a plain View with no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

}
