/*
 * Builds WelcomeActivity and idles until it starts its next screen, which is GuideActivity on a
 * first entry. The first test checks the stored city, latitude and list time. The second overrides
 * the located city through a system property and clears it in finally, so later tests get the
 * default again. The third refuses location and expects the settings dialog while the splash
 * stays.
 */
package com.velvaria.start;

import android.Manifest;
import android.app.Application;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.baidu.location.LocationClient;
import com.velvaria.AppTestBase;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.WelcomeActivity;
import com.velvaria.ui.login.GuideActivity;
import com.velvaria.utils.PrefsHelper;
import com.velvaria.utils.ScreenUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash screen: the city list from the server, then the device located and matched against
 * it, then the guide on a first entry.
 */
public class SplashTest extends AppTestBase {

    @Before
    public void grantPermissions() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so the lambda stores the one it sees
     * in an array that the lambda is allowed to write.
     */
    private Intent splashMovesOn() throws InterruptedException {
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = splash.getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void theLocatedCityIsMatchedInTheListAndTheListTimeKept() throws InterruptedException {
        Intent next = splashMovesOn();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The stand-in reports "长沙市"; "市" is dropped to match the list's "长沙".
        assertEquals("长沙", ScreenUtils.getSystemLocatedCity());
        // The latitude is compared with a 1e-6 tolerance.
        assertEquals(28.228209, GaudetenetApplication.latitude, 1e-6);
        // The getter returns the default "0" when nothing is stored, so any other value shows that
        // the list's time was written under json_data_Cache/allCitysTime.
        assertNotEquals("0", PrefsHelper.getInstance().getString(RuntimeEnvironment.getApplication(),
                "json_data_Cache", "allCitysTime", "0"));
    }

    @Test
    public void aLocatedCityTheListLacksIsNotStoredAndTheSplashStillMovesOn() throws InterruptedException {
        // "拉萨市" is set through the property; with "市" dropped, the name is not in the list, so the
        // stored city stays "".
        System.setProperty(LocationClient.PROP_CITY, "拉萨市");
        try {
            Intent next = splashMovesOn();
            assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("", ScreenUtils.getSystemLocatedCity());
        } finally {
            System.clearProperty(LocationClient.PROP_CITY);
        }
    }

    @Test
    public void aRefusalNotToBeAskedAgainLeadsToTheSettingsDialogAndTheSplashStays() throws InterruptedException {
        // Only location is denied; the storage permissions granted in @Before stay granted.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowActivity splash = shadowOf(activity);
        ShadowActivity.PermissionsRequest asked = splash.getLastRequestedPermission();
        // That intent is consumed here so that the final assertNull sees only what starts
        // afterwards.
        splash.getNextStartedActivity(); // the system's permission dialog
        // A denial is built for every requested permission and sent back with the activity's own
        // request code, as if the user refused them all.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("权限申请", shadowOf(dialog).getTitle().toString());
        // The condition is never true, so the whole wait runs out and any delayed move to the next
        // screen would have happened by now.
        idleUntil(() -> false);
        // Null means that nothing was started after the refusal.
        assertNull(splash.getNextStartedActivity());
    }
}
