package com.velvaria.account;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.webview.WebCommonActivity;
import com.velvaria.ui.webview.WebToNativeJavascriptInterface;

import static org.robolectric.Shadows.shadowOf;

/**
 * A web page opened from the 首页 tab's web banner (page 3, jump type 0: WebCommonActivity), and the object its
 * script reaches as window.webtonative (no JavaScript runs here, so the test calls it as the script would).
 */
final class WebPage {

    private WebPage() {
    }

    /** Swipes the home tab's banner pager to the web banner, taps it and returns the bridge of the page it opens. */
    static WebToNativeJavascriptInterface bridgeFromTheBanner(HomePageFragmentActivity home) {
        Person.tapBanner(Person.homeTab(home), 3);
        WebCommonActivity screen = Person.opens(WebCommonActivity.class);
        WebView web = (WebView) ((FrameLayout) screen.findViewById(R.id.fl_webview)).getChildAt(0);
        return (WebToNativeJavascriptInterface) shadowOf(web).getJavascriptInterface("webtonative");
    }
}
