/*
 * Signs in the sample user, opens bottom tab 4, taps 设置 in its title bar and walks the settings
 * screen in a fixed order: version check, clear cache, contact, then about. Each step checks what
 * the user would see: a toast, the stored login, the dial intent, or the about screen and its 返回
 * button. The order matters, because clearing the cache also drops the stored user, so every step
 * after it runs signed out.
 */
package com.velvaria.account;

import android.content.Intent;
import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.personalcenter.ucenter.PersonalAboutUs;
import com.velvaria.ui.personalcenter.ucenter.PersonalSetup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.core.util.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings (我的 → the title bar's 设置): version check, clearing the cache, contact and about, each screen under its title bar. */
public class SettingsTest extends AppTestBase {

    @Before
    public void freshTaps() throws ReflectiveOperationException {
        // Runs LoginTest's own set-up before each test, so this test starts from the same state
        // the login tests get.
        new LoginTest().freshTaps();
    }

    @Test
    public void versionCheckCacheContactAndAbout() throws InterruptedException {
        SignedIn.asSampleUser();
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 4);
        // The fragment is looked up by the tag held in str_bottom_menu_center, and its view holds
        // the title bar that carries 设置.
        View tab = home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.str_bottom_menu_center)).getView();
        // Waits the way a person would before the tap that opens the settings screen.
        LoginTest.pause();
        Person.tap(Person.shownText(tab.findViewById(R.id.titlebar), "设置"));
        PersonalSetup settings = Person.opens(PersonalSetup.class);
        // Checks that the title bar reads 设置 and sits above the view with id
        // user_center_title_name.
        Person.titleBarAbove(settings, "设置", settings.findViewById(R.id.user_center_title_name));

        Person.tapText(settings, "检查更新");
        // The version check answers after a round trip, so the test idles until the toast text
        // matches.
        idleUntil(() -> "目前已经是最新版本了！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the stand-in says the installed version is the latest", "目前已经是最新版本了！",
                ShadowToast.getTextOfLatestToast());

        Person.tapText(settings, "清除缓存");
        // This toast is read with no wait, so the clearing and its toast happen on the tap itself.
        assertEquals("缓存已清除！", ShadowToast.getTextOfLatestToast());
        assertFalse("clearing the cache also clears the stored user", StringUtils.isLoggedIn());

        Person.tapText(settings, "联系我们");
        // 联系我们 starts a dial intent and places no call; the shadow records it as the next started
        // activity.
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        Person.tapText(settings, "关于我们");
        PersonalAboutUs about = Person.opens(PersonalAboutUs.class);
        // The about screen's title 关于星语 must sit above its version code view.
        Person.titleBarAbove(about, "关于星语", about.findViewById(R.id.app_version_code));
        Person.tap(Person.shownText(about.findViewById(R.id.titlebar), "返回"));
        // isFinishing turns true once the activity has called finish, so 返回 closes it rather than
        // opening another screen.
        assertTrue("返回 leaves 关于星语", about.isFinishing());
    }
}
