package com.velvaria;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.velvaria.ui.WelcomeActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.login.GuideActivity;
import com.velvaria.utils.ScreenUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Before
    public void grantPermissions() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private Intent startedAfterSplash() throws InterruptedException {
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ShadowActivity shadow = shadowOf(splash.get());
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        assertNotNull("the splash screen moves on", next[0]);
        return next[0];
    }

    @Test
    public void firstEntryShowsTheGuideWithTheCitiesFromTheServer() throws InterruptedException {
        Intent next = startedAfterSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertFalse("the city list came from the server", ScreenUtils.getCities().isEmpty());
    }

    @Test
    public void theGuideEntersTheHomeAndALaterEntrySkipsIt() throws InterruptedException {
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        guide.get().findViewById(R.id.iv_go).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomePageFragmentActivity.class.getName(), home.getComponent().getClassName());
        guide.destroy();

        assertEquals(HomePageFragmentActivity.class.getName(), startedAfterSplash().getComponent().getClassName());
    }

    @Test
    public void theHomeContainerSwitchesTabs() {
        HomePageFragmentActivity home = Robolectric.buildActivity(HomePageFragmentActivity.class).setup().get();
        home.selectTab(4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.str_bottom_menu_center)));
        assertEquals(home.getString(R.string.str_bottom_menu_center), home.getTabTitle(4));
    }
}
