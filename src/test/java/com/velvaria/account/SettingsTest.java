package com.velvaria.account;

import android.content.Intent;
import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.personalcenter.ucenter.PersonalAboutUs;
import com.velvaria.ui.personalcenter.ucenter.PersonalSetup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.core.util.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen (the personal centre opens it with openActivity(PersonalSetup.class)): version check,
 * clearing the cache, contact and about. Its @OnClick ids are numbers this build cannot keep, so a tap is the
 * call the bound listener makes: onclik(the tapped view).
 */
public class SettingsTest extends AppTestBase {

    private static void tap(PersonalSetup settings, int id) {
        View v = settings.findViewById(id);
        settings.onclik(v);
    }

    @Test
    public void versionCheckCacheContactAndAbout() throws InterruptedException {
        SignedIn.asSampleUser();
        PersonalSetup settings = Robolectric.buildActivity(PersonalSetup.class).setup().get();

        tap(settings, R.id.personal_setup_version_check);
        idleUntil(() -> "目前已经是最新版本了！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the stand-in says the installed version is the latest", "目前已经是最新版本了！",
                ShadowToast.getTextOfLatestToast());

        tap(settings, R.id.personal_setup_cache_relat);
        assertEquals("缓存已清除！", ShadowToast.getTextOfLatestToast());
        assertFalse("clearing the cache also clears the stored user", StringUtils.isLoggedIn());

        tap(settings, R.id.user_center_phone);
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        tap(settings, R.id.user_center_aboat);
        assertEquals(PersonalAboutUs.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
