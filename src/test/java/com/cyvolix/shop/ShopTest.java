/*
 * Robolectric tests of the shop flows, each begun from MainActivity: goods detail, collection,
 * buying with a coupon, addresses, coupons, a WeChat pay result and the login protocol page. A
 * test moves between screens by tapping and then taking the started intent, or the screen built
 * from it, through the base class helpers. Server replies arrive later, so each check first waits
 * on a label, a toast or a field. Where a step changes data, the test also reads the stub server's
 * state back through server to check it.
 */
package com.cyvolix.shop;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.activity.LoginAsDialogActivity;
import com.cyvolix.activity.NewLoginActivity;
import com.cyvolix.activity.ProtocolActivity;
import com.cyvolix.main.MainActivity;
import com.cyvolix.newindex.ProtocolWebviewactivity;
import com.cyvolix.newindex.activity.AddressEditActivity;
import com.cyvolix.newindex.activity.AddressManagerActivity;
import com.cyvolix.newindex.activity.ClassDetailCommodityActivity;
import com.cyvolix.newindex.activity.ConfirOrderActivity;
import com.cyvolix.newindex.activity.CouponingActivity;
import com.cyvolix.newindex.activity.NewMyCollageActivity;
import com.cyvolix.newindex.activity.OrderContinueDetailActivity;
import com.cyvolix.newindex.commonwebview.CommonWebActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends ShopTestBase {

    /** The goods of the first banner: introduction, structure, collect (behind login), dial, service, share. */
    @Test
    public void goodsDetail() throws Exception {
        MainActivity main = start();
        tapFirstBanner(main);
        ClassDetailCommodityActivity detail = next(ClassDetailCommodityActivity.class);
        WebView intro = detail.findViewById(R.id.wv_introduce);
        // The introduction comes through loadDataWithBaseURL once the goods reply is in; until
        // then getLastLoadDataWithBaseURL is null, and reading its data would throw.
        waitFor("the introduction", () -> shadowOf(intro).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("初级会计实务精讲班 课程介绍"));

        // A guest's collect tap goes to the login dialog.
        tap(detail.findViewById(R.id.btn_collecage_xian));
        // The account logs in only further down, so this first tap starts the login dialog and
        // leaves the server's collection untouched.
        assertEquals(LoginAsDialogActivity.class.getName(), started().getComponent().getClassName());

        // The structure tab lists the goods' classes; a class opens the course screen.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.tl_tab)).getChildAt(0);
        // The tab layout's first child holds the tab views, so child 1 is the second tab; settle
        // then lets the pager move to that page before its list is read.
        tap(tabs.getChildAt(1));
        settle(detail);
        View pages = detail.findViewById(R.id.vp_content);
        waitFor("the classes", () -> visibleTexts(pages).contains("初级会计实务精讲班（精讲）"));
        assertTrue(visibleTexts(pages).contains("含2门课程"));
        tapRow(pages, "初级会计实务精讲班（精讲）");
        Intent course = started();
        assertEquals(ClassDetailActivity.class.getName(), course.getComponent().getClassName());

        tap(detail.findViewById(R.id.tv_callphone));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the dialer, so the test checks the number in the intent's tel:
        // URI.
        assertEquals("tel:4005550100", dial.getDataString());
        tap(detail.findViewById(R.id.tv_kefu));
        // The service link hands type "1" to CommonWebActivity, the same extra the coupon dialog's
        // service link gives in myCoupons.
        assertEquals("1", next(CommonWebActivity.class).getIntent().getStringExtra("type"));

        // Share: the board's WeChat cell hands the link to the share service (a stand-in that cancels) and closes.
        tap(detail.findViewById(R.id.btn_share_xian));
        // The share board is found as the application's latest popup window, so it has to be shown
        // by the tap just before.
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        tap(board.getContentView().findViewById(R.id.ll_wechat_cell));
        assertFalse(board.isShowing());

        // Logged in, collect and uncollect: the server's collection follows.
        logIn("13800000001");
        // The same detail screen, now with a logged-in account, collects instead of opening the
        // login dialog; the toast marks the reply, and the server query for uid 10001 and goods 1
        // then reads 1 after collecting and 0 after uncollecting.
        tap(detail.findViewById(R.id.btn_collecage_xian));
        waitFor("the collect reply", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server("CheckGoodsCollection", "{\"uid\":10001,\"goodsId\":1}").get("data").getAsInt() == 1);
        tap(detail.findViewById(R.id.btn_collecage_xian));
        waitFor("the uncollect reply", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server("CheckGoodsCollection", "{\"uid\":10001,\"goodsId\":1}").get("data").getAsInt());
    }

    /** My tab → my collection: the server's list; a row opens its goods. */
    @Test
    public void myCollection() {
        MainActivity main = start();
        logIn("13800000001");
        openMyTab(main);
        tap(main.findViewById(R.id.rl_my_college));
        NewMyCollageActivity collection = next(NewMyCollageActivity.class);
        View content = collection.findViewById(android.R.id.content);
        waitFor("the collection", () -> visibleTexts(content).contains("二建施工管理精讲"));
        // The header's count of 2 comes straight before the first row's title in the visible text.
        assertTrue(visibleTexts(content).contains("共收藏2个班课\n中级会计财务管理"));
        tapRow(content, "二建施工管理精讲");
        // The row passes its goods id to the goods screen as the string extra goodid.
        assertEquals("5", next(ClassDetailCommodityActivity.class).getIntent().getStringExtra("goodid"));
    }

    /**
     * Goods 1 with a coupon from an exchange code, the agreement page, the address picked
     * again; Alipay (a stand-in that answers unpaid) leaves the order unpaid on its detail screen.
     */
    @Test
    public void buyWithCouponEndsUnpaid() throws Exception {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // A package under this name is registered with the shadow package manager, so a lookup for
        // it finds an installed app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        MainActivity main = start();
        logIn("13800000001");
        tapFirstBanner(main);
        ClassDetailCommodityActivity detail = next(ClassDetailCommodityActivity.class);
        // The banner image going to GONE is taken as the sign that the goods reply has been
        // applied.
        waitFor("the goods", () -> detail.findViewById(R.id.banner_imageview).getVisibility() == View.GONE);
        tap(detail.findViewById(R.id.tv_nowbuy));
        ConfirOrderActivity confirm = next(ConfirOrderActivity.class);
        View page = confirm.findViewById(android.R.id.content);
        // The server's defaults: the user's address and the best coupon (20 off 150).
        waitFor("the order defaults", () -> visibleTexts(page).contains("张明"));
        // The default coupon is already taken off: 150 less 20 gives 130.00.
        assertEquals("130.00", ((TextView) confirm.findViewById(R.id.tv_price)).getText().toString());

        // Closed before its coupons come, the dialog takes no harm from their late reply.
        confirm.findViewById(R.id.ll_quan).performClick();
        // executePendingTransactions commits the dialog's show, so findFragmentByTag finds it; the
        // second call commits the dismiss, and idling the main looper delivers the coupon reply
        // after the dialog is gone.
        confirm.getSupportFragmentManager().executePendingTransactions();
        ((DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("DiscountCouponfragment")).dismiss();
        confirm.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        tap(confirm.findViewById(R.id.ll_quan));
        // The dialog is opened again, and dialog gives the view of the fragment tagged
        // DiscountCouponfragment.
        View coupons = dialog(confirm, "DiscountCouponfragment");
        waitFor("the coupons", () -> visibleTexts(coupons).contains("50.0元专享优惠券"));
        tapRow(coupons, "50.0元专享优惠券");
        // Tapping a coupon that does not fit these goods only shows this toast, so the 20 coupon
        // and the 130.00 total stay.
        assertEquals("该优惠券对该商品不可用", ShadowToast.getTextOfLatestToast());
        ((EditText) coupons.findViewById(R.id.tv_discount_code)).setText("NOPE");
        tap(coupons.findViewById(R.id.tv_use_discount_code));
        waitFor("the refused code", () -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) coupons.findViewById(R.id.tv_discount_code)).setText("CYV30");
        tap(coupons.findViewById(R.id.tv_use_discount_code));
        // The exchanged coupon replaces the default one rather than adding to it: 150 less 30
        // gives 120.00, where both would give 100.00.
        waitFor("the exchanged coupon", () -> "30.0元券".equals(((TextView) confirm.findViewById(R.id.tv_quan)).getText().toString()));
        assertEquals("120.00", ((TextView) confirm.findViewById(R.id.tv_price)).getText().toString());

        tap(confirm.findViewById(R.id.tv_protocol));
        WebView agreement = next(ProtocolWebviewactivity.class).findViewById(R.id.wv_cyvolix_protocol);
        assertTrue(shadowOf(agreement).getLastLoadDataWithBaseURL().data.contains("课程购买协议"));

        tap(confirm.findViewById(R.id.ll_address));
        Intent pick = started();
        // The address list is built from the pick intent itself, and the confirm screen is built
        // apart from it, so its result is handed back by hand through receiveResult.
        AddressManagerActivity addresses = Robolectric.buildActivity(AddressManagerActivity.class, pick).setup().get();
        waitFor("the addresses", () -> visibleTexts(addresses.findViewById(R.id.rv)).contains("学院路1号"));
        tapRow(addresses.findViewById(R.id.rv), "学院路1号");
        shadowOf(confirm).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // The chosen address shows province, city and district joined by single spaces.
        assertEquals("北京市 北京市 海淀区", ((TextView) confirm.findViewById(R.id.tv_city)).getText().toString());

        tap(confirm.findViewById(R.id.tv_buy));
        // Without the agreement ticked the buy tap is refused with a toast, and the pay dialog
        // does not open until iv_agreement is tapped.
        assertEquals("请同意课程协议", ShadowToast.getTextOfLatestToast());
        tap(confirm.findViewById(R.id.iv_agreement));
        tap(confirm.findViewById(R.id.tv_buy));
        View pay = dialog(confirm, "PayFragment");
        // The pay dialog shows the coupon-adjusted total, 120.00, with the currency sign.
        assertTrue(visibleTexts(pay).contains("¥120.00"));
        tap(pay.findViewById(R.id.ll_alipay_cell));
        tap(pay.findViewById(R.id.tv_buy));

        // The unpaid reply opens the order detail screen with the PayFailFragment dialog on it.
        OrderContinueDetailActivity unpaid = next(OrderContinueDetailActivity.class);
        assertTrue(visibleTexts(dialog(unpaid, "PayFailFragment")).contains("支付失败"));
        TextView total = unpaid.findViewById(R.id.tv_comfirm_price);
        // The order total is filled in from a later reply, so it is waited on before the server is
        // asked.
        waitFor("the order", () -> "120.00".equals(total.getText().toString()));
        // The server's total: the newest unpaid order is this one, 150 less the 30 coupon.
        JsonObject order = server("order/GetOrderList", "{\"uid\":10001,\"type\":1}")
                .getAsJsonObject("data").getAsJsonArray("orderList").get(0).getAsJsonObject();
        // getLongExtra falls back to 0, so a missing orderId extra would only match if the
        // server's id were 0 too.
        assertEquals(unpaid.getIntent().getLongExtra("orderId", 0), order.get("orderId").getAsLong());
        // A delta of 0 needs the server's amount to equal 120.0 exactly.
        assertEquals(120.0, order.get("orderAmount").getAsDouble(), 0);
    }

    /** My tab → addresses: an empty field is refused, a new one (area from the wheels) makes two, delete makes one. */
    @Test
    public void addresses() {
        MainActivity main = start();
        // A second account is used; its list starts with the one address that the test waits for
        // below.
        logIn("13800000002");
        openMyTab(main);
        tap(main.findViewById(R.id.tv_my_address));
        AddressManagerActivity list = next(AddressManagerActivity.class);
        View rows = list.findViewById(R.id.rv);
        waitFor("the addresses", () -> visibleTexts(rows).contains("漕溪北路2号"));
        tap(list.findViewById(R.id.rl_save));
        AddressEditActivity edit = next(AddressEditActivity.class);
        // With every field empty, saving is refused with the name prompt and no request is made.
        tap(edit.findViewById(R.id.rl_save));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.ed_name)).setText("王芳");
        ((EditText) edit.findViewById(R.id.ed_phone)).setText("13900000003");
        ((EditText) edit.findViewById(R.id.ed_jutidizhi)).setText("天河路3号");
        // The area field gets its click listener only after the city list has loaded, so a tap
        // before that would do nothing.
        waitFor("the city list", () -> edit.findViewById(R.id.ed_city_area).hasOnClickListeners());
        tap(edit.findViewById(R.id.ed_city_area));
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Drag the province wheel two rows on (广东省), then tap the second district of its first city.
        ListView province = wheels.findViewById(R.id.main_wheelview);
        // A negative drag of two row heights moves the wheel up two rows; rows 40 px high give a
        // drag of -80. This holds only while all rows share the first row's height.
        drag(province, -province.getChildAt(0).getHeight() * 2);
        // settle lets the province wheel come to rest and the city and district wheels fill for
        // the new province.
        settle(edit);
        ListView district = wheels.findViewById(R.id.child_wheelview);
        // The position counts the list's header views, so headers + 1 is the second district; a
        // null view and id 0 are enough for the item click.
        district.performItemClick(null, district.getHeaderViewsCount() + 1, 0);
        assertEquals("广东省 广州市 天河区", ((TextView) edit.findViewById(R.id.ed_city_area)).getText().toString());
        tap(edit.findViewById(R.id.rl_save));
        // After saving, the edit screen returns to the list, which reloads; the new row's address
        // is the sign that it now holds two.
        waitFor("the list of two", () -> visibleTexts(rows).contains("天河路3号"));
        assertTrue(visibleTexts(rows).contains("漕溪北路2号"));

        // row finds the list row that holds the text, so the delete tap hits the new address and
        // not the old one.
        tap(row(rows, "天河路3号").findViewById(R.id.tv_delete));
        waitFor("the list of one", () -> !visibleTexts(rows).contains("天河路3号"));
        assertTrue(visibleTexts(rows).contains("漕溪北路2号"));
    }

    /** My tab → my coupons: the usable ones with their rules; a row explains them and links to service. */
    @Test
    public void myCoupons() {
        MainActivity main = start();
        logIn("13800000001");
        openMyTab(main);
        tap(main.findViewById(R.id.my_discount_coupon));
        CouponingActivity coupons = next(CouponingActivity.class);
        View list = coupons.findViewById(R.id.rv_rv);
        waitFor("the coupons", () -> visibleTexts(list).contains("50.0元专享优惠券"));
        // Each coupon row reads name, scope and date range, one per line, in visibleTexts.
        assertTrue(visibleTexts(list).contains("20.0元专享优惠券\n全价位可用\n2024.01.01至2033.01.01"));
        assertTrue(visibleTexts(list).contains("满300.0可用"));
        assertFalse("an expired coupon is not listed", visibleTexts(list).contains("80.0"));
        tapRow(list, "50.0元专享优惠券");
        // The row opens the rule dialog tagged mDiscountDescFragment, and its service link starts
        // the web screen.
        tap(dialog(coupons, "mDiscountDescFragment").findViewById(R.id.tv_kefu));
        assertEquals("1", next(CommonWebActivity.class).getIntent().getStringExtra("type"));
    }

    /** When WeChat says paid (here only the test's own reply can), the goods screen shows the success notice. */
    @Test
    public void wechatPaidShowsSuccess() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        MainActivity main = start();
        logIn("13800000001");
        tapFirstBanner(main);
        // The controller is kept so the goods screen can be paused and resumed once the pay flow
        // returns to it.
        ActivityController<ClassDetailCommodityActivity> controller = nextController(ClassDetailCommodityActivity.class);
        ClassDetailCommodityActivity detail = controller.get();
        waitFor("the goods", () -> detail.findViewById(R.id.banner_imageview).getVisibility() == View.GONE);
        tap(detail.findViewById(R.id.tv_nowbuy));
        ConfirOrderActivity confirm = next(ConfirOrderActivity.class);
        waitFor("the order defaults", () -> visibleTexts(confirm.findViewById(android.R.id.content)).contains("张明"));
        tap(confirm.findViewById(R.id.iv_agreement));
        tap(confirm.findViewById(R.id.tv_buy));
        // No pay cell is tapped, so the dialog's own default method is used; the WXAPI log entry
        // waited on below shows that the request went out.
        tap(dialog(confirm, "PayFragment").findViewById(R.id.tv_buy));
        waitFor("the WeChat pay request", () -> !ShadowLog.getLogsForTag("WXAPI").isEmpty());
        BaseResp paid = new BaseResp();
        paid.errCode = 0;
        // The pay result comes as a BaseResp on the default EventBus; errCode 0 stands for paid,
        // and idling the main looper runs whatever the post queued there.
        EventBus.getDefault().post(paid);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.isFinishing());

        // Pausing and resuming the goods screen is what brings up the PaySucceedFragment notice.
        controller.pause().resume();
        View notice = dialog(detail, "PaySucceedFragment");
        assertTrue(visibleTexts(notice).contains("支付成功"));
        tap(notice.findViewById(R.id.tv_sure));
        // Once the notice is confirmed, the bottom buy bar is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_bottom).getVisibility());
    }

    /** The login screen's protocol link opens the protocol page (the course agreement is in the buy test). */
    @Test
    public void loginProtocolPage() {
        MainActivity main = start();
        openMyTab(main);
        // No account is logged in, so this link on the My tab opens the login screen.
        tap(main.findViewById(R.id.tv_login));
        NewLoginActivity login = next(NewLoginActivity.class);
        // withText finds the view whose text holds the protocol link, and tapping it starts
        // ProtocolActivity.
        tap(withText(login.findViewById(android.R.id.content), "协议"));
        WebView page = next(ProtocolActivity.class).findViewById(R.id.wv_cyvolix_protocol);
        // This page is loaded by its address, not from data like the course agreement, so
        // getLastLoadedUrl is checked.
        assertEquals("https://www.learning.example/zt/xieyi/", shadowOf(page).getLastLoadedUrl());
    }
}
