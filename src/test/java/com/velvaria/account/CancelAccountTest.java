package com.velvaria.account;

import android.content.DialogInterface;
import android.content.Intent;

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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Cancelling the account (cyrera.logout): once the server takes it, the local session is cleared and the app restarts at the splash. */
public class CancelAccountTest extends AppTestBase {

    @Test
    public void cancelledAccountClearsTheSessionAndRestartsAtTheSplash() throws InterruptedException {
        SignedIn.asSampleUser();
        HomePageFragmentActivity home = Person.startsTheApp();
        // a web page's script calls the bridge (window.webtonative.goFliesSetNew())
        new WebToNativeJavascriptInterface(home, null).goFliesSetNew();
        CyreRaActivity settings = Person.opens(CyreRaActivity.class);
        Person.tap(settings.findViewById(R.id.tv_cyrera_cancel_account));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Person.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(settings::isFinishing);

        assertFalse("the local session is cleared", StringUtils.isLoggedIn());
        Intent next = LoginTest.startedScreen(WelcomeActivity.class);
        assertNotNull("the splash is started", next);
        assertEquals(true, settings.isFinishing());
    }
}
