package com.velvaria.account;

import android.app.Dialog;
import android.content.Intent;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.personalcenter.assets.LiveShowGetCashActivity;
import com.velvaria.ui.personalcenter.assets.LiveshowBindWXChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Binding WeChat before the first cash-out: the sign-in stand-in answers "not signed in", so nothing is bound,
 * the loading dialog goes away, the screen stays and the cash-out screen is not opened.
 */
public class WeChatBindTest extends AppTestBase {

    @Test
    public void refusedWeChatSignInBindsNothing() throws InterruptedException {
        SignedIn.asSampleUser();
        // as my assets opens it while WeChat is not bound (LiveShowMyAssetsActivity.startActivityWithBalance)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveshowBindWXChatActivity.class);
        intent.putExtra("balance", "60");
        LiveshowBindWXChatActivity bind = Robolectric.buildActivity(LiveshowBindWXChatActivity.class, intent).setup().get();

        bind.findViewById(R.id.btn_bind).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();

        assertFalse("the loading dialog is closed", loading != null && loading.isShowing());
        assertFalse("the bind screen stays", bind.isFinishing());
        assertNull(LoginTest.startedScreen(LiveShowGetCashActivity.class));
    }
}
