/*
 * Checks in Robolectric that two home-screen taps open CommonWebActivity on the right page: the
 * service button loads the service page with the HfiveJs bridge, and a feed ad loads its own page
 * without it. open takes each tap's intent from MainActivity and builds the web screen from it.
 */
package com.cyvolix.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.cyvolix.AppTestBase;
import com.cyvolix.R;
import com.cyvolix.main.MainActivity;
import com.cyvolix.newindex.commonwebview.CommonWebActivity;
import com.cyvolix.newindex.commonwebview.js.HfiveJs;
import com.cyvolix.until.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends AppTestBase {

    private static final String BASE = System.getProperty("stub.server").replace("cyvolix/api/", "");

    /** Home's service button opens the service address fetched at start; a feed ad opens its own address. */
    @Test
    public void serviceAndAdPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The service button reads the Chatpath value stored from a start-up reply, so the tap
        // waits until that value is non-empty.
        waitFor("the service address", () -> !TextUtils.isEmpty(SpUtil.getInstance().getStringValue("Chatpath")));
        main.findViewById(R.id.btn_kefu_white).performClick();
        CommonWebActivity service = open(main);
        assertTrue(visibleTexts(service.findViewById(R.id.title_bar)).contains("在线客服"));
        ShadowWebView page = shadowOf((WebView) service.findViewById(R.id.webchat));
        assertEquals(BASE + "files/page/kefu.html", page.getLastLoadedUrl());
        assertTrue(page.getJavascriptInterface(HfiveJs.JS_NAME) instanceof HfiveJs);

        View feed = main.findViewById(R.id.vp_content);
        waitFor("the feed's ad", () -> feed.findViewById(R.id.live_ImageView) != null);
        feed.findViewById(R.id.live_ImageView).performClick();
        CommonWebActivity ad = open(main);
        ShadowWebView adPage = shadowOf((WebView) ad.findViewById(R.id.webchat));
        assertEquals(BASE + "files/page/ad1.html", adPage.getLastLoadedUrl());
        assertNull("an ad page gets no bridge", adPage.getJavascriptInterface(HfiveJs.JS_NAME));
    }

    private static CommonWebActivity open(MainActivity main) {
        // getNextStartedActivity removes the intent it returns, so the first open takes the
        // service tap's screen and the second the ad tap's.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CommonWebActivity.class, started).setup().get();
    }
}
