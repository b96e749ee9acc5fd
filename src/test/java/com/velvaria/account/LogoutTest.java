package com.velvaria.account;

import android.content.DialogInterface;
import android.os.Looper;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.webview.WebToNativeJavascriptInterface;
import com.velvaria.ui.WelcomeActivity;
import com.velvaria.ui.personalcenter.ucenter.CyreRaActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

import app.core.util.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Logging out from the account settings (a web page opens them through the bridge) clears the local session and returns to the splash. */
public class LogoutTest extends AppTestBase {

    @Test
    public void logoutClearsTheSessionAndRestartsAtTheSplash() throws InterruptedException {
        SignedIn.asSampleUser();
        HomePageFragmentActivity home = Person.startsTheApp();
        // a web page's script calls the bridge (window.webtonative.goFliesSetNew())
        new WebToNativeJavascriptInterface(home, null).goFliesSetNew();
        CyreRaActivity settings = Person.opens(CyreRaActivity.class);
        Person.tap(settings.findViewById(R.id.tv_cyrera_logout));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Person.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse("the local session is cleared", StringUtils.isLoggedIn());
        Person.assertOpens(WelcomeActivity.class, LoginTest.startedScreen(WelcomeActivity.class));
        idleUntil(settings::isFinishing);
        assertEquals(true, settings.isFinishing());
    }
}
