/*
 * Order screen tests for user 10002, built on ShopTestBase's helpers. unpaidOrder first creates
 * unpaid orders straight on the server; myOrders then opens the My tab's order list. tab selects a
 * state tab and returns the one shared pager, so reading it shows whichever page is selected at
 * that moment. The tests cover the lists by state, cancelling from the list and from an unpaid
 * order's screen, a second pay that leaves the order at status 0, a refusal for goods already
 * bought, and the paid order's detail and agreement page.
 */
package com.cyvolix.order;

import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.cyvolix.R;
import com.cyvolix.main.MainActivity;
import com.cyvolix.newindex.ProtocolWebviewactivity;
import com.cyvolix.newindex.activity.MyOrderActivity;
import com.cyvolix.newindex.activity.OrderContinueDetailActivity;
import com.cyvolix.newindex.activity.OrderDetailActivity;
import com.cyvolix.shop.ShopTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends ShopTestBase {

    /** An unpaid order of user 10002 (address 502) for the goods, as a buy that was not paid leaves it. */
    private static long unpaidOrder(int goodsId) throws Exception {
        // The order is created before any screen opens, so the lists load it on their first
        // request. Its id is read from data.orderId in the JSON reply.
        return server("order/CreateOrder", "{\"uid\":10002,\"goodsId\":" + goodsId + ",\"addressId\":502,\"payType\":2}")
                .getAsJsonObject("data").get("orderId").getAsLong();
    }

    /** My tab → my orders, for user 10002. */
    private static MyOrderActivity myOrders() {
        // Login comes after the start here, and the My tab is opened only after it, so the order
        // entry belongs to this user.
        MainActivity main = start();
        logIn("13800000002");
        openMyTab(main);
        tap(main.findViewById(R.id.rl_order_manager));
        return next(MyOrderActivity.class);
    }

    /**
     * The same vp_content view is returned for every index, so callers must read it right after
     * the call. From the tests' texts, index 0 is all orders, 1 unpaid and 2 paid.
     */
    private static View tab(MyOrderActivity orders, int index) {
        ((TabLayout) orders.findViewById(R.id.tl_tab)).getTabAt(index).select();
        settle(orders);
        return orders.findViewById(R.id.vp_content);
    }

    private static ScrollView scroller(View view) {
        // A ScrollView returns itself and any other leaf returns null. Otherwise the children are
        // searched depth first and the first ScrollView found wins.
        if (view instanceof ScrollView || !(view instanceof ViewGroup)) {
            return view instanceof ScrollView ? (ScrollView) view : null;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            ScrollView found = scroller(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The lists by state; a cancel from the unpaid list takes it off there, and the full list shows it cancelled. */
    @Test
    public void listsByStateAndCancel() throws Exception {
        // This creates the unpaid order that the all, unpaid and cancel checks below expect to
        // see.
        unpaidOrder(2);
        MyOrderActivity orders = myOrders();
        View pages = orders.findViewById(R.id.vp_content);
        waitFor("all orders", () -> visibleTexts(pages).contains("经济法基础通关班"));
        assertTrue(visibleTexts(pages).contains("待付款\n经济法基础通关班"));
        View unpaid = tab(orders, 1);
        assertTrue(visibleTexts(unpaid).contains("经济法基础通关班\n含2门"));
        // Unpaid rows carry no paid-amount text; this tells them apart from the paid rows.
        assertFalse(visibleTexts(unpaid).contains("实付"));
        assertTrue(visibleTexts(tab(orders, 2)).contains("已付款\n省考申论写作\n含2门"));
        assertFalse(visibleTexts(tab(orders, 2)).contains("待付"));

        // The cancel button is on the unpaid list's rows, so that tab is selected again before the
        // tap.
        tab(orders, 1);
        tap(row(pages, "经济法基础通关班").findViewById(R.id.tv_cancle));
        // pages is the same pager, now showing the unpaid page, so the row's absence proves the
        // cancel took it off that list.
        waitFor("the cancel", () -> !visibleTexts(pages).contains("经济法基础通关班"));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        View all = tab(orders, 0);
        assertTrue(visibleTexts(all).contains("已取消\n经济法基础通关班"));
    }

    /** An unpaid order's screen: paying again (a stand-in, unpaid) fails, a bought goods is refused (102), cancel closes it. */
    @Test
    public void unpaidOrderPayAgainAndCancel() throws Exception {
        // This registers a package of that name with the shadow package manager, so a check for
        // the installed app finds it while paying.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        long orderId = unpaidOrder(4);
        // This second unpaid order is for the goods the user already holds a paid order of; its
        // row is the first one tapped below.
        unpaidOrder(9);
        MyOrderActivity orders = myOrders();
        View unpaid = tab(orders, 1);
        waitFor("the unpaid orders", () -> visibleTexts(unpaid).contains("一建建设工程经济"));

        tapRow(unpaid, "省考申论写作");
        OrderContinueDetailActivity bought = next(OrderContinueDetailActivity.class);
        waitFor("the order", () -> visibleTexts(bought.findViewById(android.R.id.content)).contains("550.00"));
        tap(bought.findViewById(R.id.tv_buy));
        // The refused pay closes the screen. Waiting on isFinishing places the toast check after
        // the refusal has happened.
        waitFor("the refusal", () -> bought.isFinishing());
        assertEquals("您已购买过该课程", ShadowToast.getTextOfLatestToast());

        tapRow(unpaid, "一建建设工程经济");
        OrderContinueDetailActivity order = next(OrderContinueDetailActivity.class);
        View page = order.findViewById(android.R.id.content);
        waitFor("the order", () -> visibleTexts(page).contains("300.00"));
        tap(order.findViewById(R.id.tv_buy));
        View pay = dialog(order, "PayFragment");
        tap(pay.findViewById(R.id.ll_alipay_cell));
        tap(pay.findViewById(R.id.tv_buy));
        waitFor("the pay result", () -> order.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Status 0 read from the server shows that the failed pay left the order unpaid.
        assertEquals(0, server("order/GetOrderDetail", "{\"uid\":10002,\"orderId\":" + orderId + "}")
                .getAsJsonObject("data").getAsJsonObject("orderDetail").get("status").getAsInt());

        tapRow(unpaid, "一建建设工程经济");
        OrderContinueDetailActivity again = next(OrderContinueDetailActivity.class);
        waitFor("the order", () -> visibleTexts(again.findViewById(android.R.id.content)).contains("300.00"));
        tap(again.findViewById(R.id.tv_cancle_order));
        waitFor("the cancel", () -> again.isFinishing());
        // The list drops the row by itself after the cancel, without the tab being selected again.
        waitFor("the lists to follow", () -> !visibleTexts(unpaid).contains("一建建设工程经济"));
    }

    /** A paid order opens its detail: what was paid, how, where it ships; the agreement page. */
    @Test
    public void paidOrderDetail() {
        MyOrderActivity orders = myOrders();
        View paid = tab(orders, 2);
        waitFor("the paid orders", () -> visibleTexts(paid).contains("省考申论写作"));
        tapRow(paid, "省考申论写作");
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        View page = detail.findViewById(android.R.id.content);
        waitFor("the order", () -> visibleTexts(page).contains("支付宝支付"));
        // The paid amount here has one decimal place, while the unpaid screens show two.
        assertTrue(visibleTexts(page).contains("实付金额\n￥550.0"));
        View scroll = scroller(page);
        // The lower fields lie below the first screen. They are reached through the ScrollView
        // nested in the content, and dragging by minus its height moves one screen down.
        drag(scroll, -scroll.getHeight());
        assertTrue(visibleTexts(page).contains("已付款"));
        assertTrue(visibleTexts(page).contains("CY2026120190001"));
        assertTrue(visibleTexts(page).contains("上海市 上海市 徐汇区 漕溪北路2号"));
        tap(detail.findViewById(R.id.tv_protocol));
        WebView agreement = next(ProtocolWebviewactivity.class).findViewById(R.id.wv_cyvolix_protocol);
        assertTrue(shadowOf(agreement).getLastLoadDataWithBaseURL().data.contains("课程购买协议"));
    }
}
