/*
 * Opens the web screen from two home banners and checks that each loads the same page, built from
 * the velvaria.api.root system property. The page's script bridge is then called directly to leave
 * for the live-show tab, which must close the web screen and show that tab in the home container.
 */
package com.velvaria.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.webview.WebCommonActivity;
import com.velvaria.ui.webview.WebToNativeJavascriptInterface;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web banners (types 0 and 124): the common web screen opens on the banner's link. */
public class WebPagesTest extends AppTestBase {

    @Test
    public void aWebBannerOpensItsPage() {
        HomePageFragmentActivity home = Person.startsTheApp();
        View tab = Person.homeTab(home);
        String page = System.getProperty("velvaria.api.root") + "/mobile/activity/xtjc";
        WebCommonActivity screen = null;
        WebView web = null;
        // Banners 3 and 19 must each open the same page; screen and web keep the last one opened
        // for the bridge call below.
        for (int banner : new int[]{3, 19}) {
            Person.tapBanner(tab, banner);
            screen = Person.opens(WebCommonActivity.class);
            web = (WebView) ((FrameLayout) screen.findViewById(R.id.fl_webview)).getChildAt(0);
            assertEquals(page, shadowOf(web).getLastLoadedUrl());
        }
        // the last page's script calls window.webtonative.goLiveShowMain(): the home container opens again and the page closes
        ((WebToNativeJavascriptInterface) shadowOf(web).getJavascriptInterface("webtonative")).goLiveShowMain();
        Person.opens(HomePageFragmentActivity.class);
        assertTrue(screen.isFinishing());
        // The live-show fragment is found by the tag taken from its bottom-menu string.
        assertTrue("the live-show tab is shown", home.getSupportFragmentManager()
                .findFragmentByTag(home.getString(R.string.str_bottom_menu_newpeople)).isVisible());
    }
}
