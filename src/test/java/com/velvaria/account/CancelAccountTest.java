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

/** Cancelling the account from the settings a web page opens: once the server takes it, the session is cleared and the splash restarts. */
public class CancelAccountTest extends AppTestBase {

    @Test
    public void cancelledAccountClearsTheSessionAndRestartsAtTheSplash() throws InterruptedException {
        SignedIn.asSampleUser();
        // the web banner's page calls window.webtonative.goFliesSetNew()
        WebPage.bridgeFromTheBanner(Person.startsTheApp()).goFliesSetNew();
        CyreRaActivity settings = Person.opens(CyreRaActivity.class);
        Person.tap(settings.findViewById(R.id.tv_cyrera_cancel_account));
        Person.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(settings::isFinishing);

        assertFalse("the stored user is gone", StringUtils.isLoggedIn());
        Person.assertOpens(WelcomeActivity.class, LoginTest.startedScreen(WelcomeActivity.class));
    }
}
