package com.velvaria.invitations;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.weddinginvitation.activity.InvitationGetCashActivity;
import com.velvaria.ui.weddinginvitation.activity.InvitationGiftDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class GiftCashOutTest extends AppTestBase {

    @Test
    public void cashOutWaitsForAWeChatBindingThatTheSignInStandInRefuses() throws InterruptedException {
        InvitationListTest.signIn("10001");
        // as InvitationGiftActivity's row opens the gift money detail
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InvitationGiftDetailsActivity.class).putExtra("xitieId", "1");
        InvitationGiftDetailsActivity details = Robolectric.buildActivity(InvitationGiftDetailsActivity.class, open).setup().get();
        TextView title = details.findViewById(R.id.tvGiftTitle);
        idleUntil(() -> title.getText().length() > 0);
        details.findViewById(R.id.tvGetMoney).performClick();
        Intent cash = shadowOf(details).getNextStartedActivity();
        assertEquals(InvitationGetCashActivity.class.getName(), cash.getComponent().getClassName());

        InvitationGetCashActivity getCash = Robolectric.buildActivity(InvitationGetCashActivity.class, cash).setup().get();
        TextView balance = getCash.findViewById(R.id.tvAllBalance);
        idleUntil(() -> balance.getText().length() > 0);
        // the invitation's 8800 in hundredths
        assertEquals("88.0", balance.getText().toString());
        TextView bind = getCash.findViewById(R.id.hadAuth);
        assertEquals("去绑定", bind.getText().toString());
        assertFalse("no cash-out before WeChat is bound", getCash.findViewById(R.id.btnGetToWx).isEnabled());

        // the warning about which WeChat account to bind, then its 确定
        bind.performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        warning.findViewById(R.id.btn_pos).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("not signed in", ShadowToast.getTextOfLatestToast());
        assertEquals("去绑定", bind.getText().toString());
        assertFalse(getCash.findViewById(R.id.btnGetToWx).isEnabled());
    }
}
