package com.velvaria.account;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.SliderLayout;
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
        View tab = home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.str_bottom_menu_home)).getView();
        Person.waitFor(() -> tab.findViewById(R.id.llroot).isShown() && tab.findViewById(R.id.sliderLayout).isShown());
        SliderLayout slider = tab.findViewById(R.id.sliderLayout);
        slider.stopAutoCycle();
        ViewPager pager = (ViewPager) slider.getChildAt(0);
        pager.setCurrentItem(3, false);
        Person.idle();
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 200);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX() && !(page instanceof ViewGroup)) {
                Person.tap(page);
                break;
            }
        }
        WebCommonActivity screen = Person.opens(WebCommonActivity.class);
        WebView web = (WebView) ((FrameLayout) screen.findViewById(R.id.fl_webview)).getChildAt(0);
        return (WebToNativeJavascriptInterface) shadowOf(web).getJavascriptInterface("webtonative");
    }
}
