/*
 * Signs in, makes the home screen's web bridge open the account settings, taps logout and confirms
 * the dialog, then checks that the stored login is gone, the splash screen was started and
 * settings is closing.
 */
package com.velvaria.account;

import android.content.DialogInterface;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.WelcomeActivity;
import com.velvaria.ui.personalcenter.ucenter.CyreRaActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

import app.core.util.StringUtils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging out from the account settings that a web page opens through the bridge: the session is cleared, the splash restarts. */
public class LogoutTest extends AppTestBase {

    @Test
    public void logoutClearsTheSessionAndRestartsAtTheSplash() throws InterruptedException {
        SignedIn.asSampleUser();
        // the web banner's page calls window.webtonative.goFliesSetNew()
        WebPage.bridgeFromTheBanner(Person.startsTheApp()).goFliesSetNew();
        CyreRaActivity settings = Person.opens(CyreRaActivity.class);
        assertFalse("no wordless share square in the title bar", settings.findViewById(R.id.header_share).isShown());
        Person.tap(settings.findViewById(R.id.tv_cyrera_logout));
        // The logout tap asks for confirmation first; the positive button of the latest dialog is
        // what the test taps to go on.
        Person.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        assertFalse("the stored user is gone", StringUtils.isLoggedIn());
        // startedScreen skips any other intents started along the way and returns the
        // WelcomeActivity one, or null if none was started.
        Person.assertOpens(WelcomeActivity.class, LoginTest.startedScreen(WelcomeActivity.class));
        assertTrue(settings.isFinishing());
    }
}
