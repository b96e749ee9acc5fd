package com.velvaria.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.WelcomeActivity;
import com.velvaria.ui.personalcenter.ucenter.CyreRaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

import app.core.util.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Logging out from the account settings clears the local session and returns to the splash. */
public class LogoutTest extends AppTestBase {

    @Test
    public void logoutClearsTheSessionAndRestartsAtTheSplash() throws InterruptedException {
        SignedIn.asSampleUser();
        CyreRaActivity settings = Robolectric.buildActivity(CyreRaActivity.class).setup().get();
        settings.findViewById(R.id.tv_cyrera_logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse("the local session is cleared", StringUtils.isLoggedIn());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        idleUntil(settings::isFinishing);
        assertEquals(true, settings.isFinishing());
    }
}
