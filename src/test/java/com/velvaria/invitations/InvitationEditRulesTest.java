/*
 * Checks that the editors refuse bad input or do nothing when nothing changed. Two tests fill the
 * new invitation's information without a map place, tap save, and expect a toast with the screen
 * left open. The third opens the page order and completes it untouched, expecting the screen to
 * close without setting a result.
 */
package com.velvaria.invitations;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.editorinvitations.activity.InvitationInstItemChangeActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationItemsActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationUserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class InvitationEditRulesTest extends AppTestBase {

    @Test
    public void weddingInfoWithoutTheGroomsNameIsRefused() throws Exception {
        // An empty groom name is refused first, even though the map place is also missing.
        WeddingInvitationUserInfoActivity info = InvitationMakeTest.newInvitationInfo("");
        Person.tap(info.findViewById(R.id.tv_state));
        assertEquals("请输入新郎的真实名字", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }

    @Test
    public void weddingInfoWithoutAPlaceOnTheMapIsRefused() throws Exception {
        // With a groom name given, the map place is the one thing newInvitationInfo leaves
        // unfilled, so its message is the one shown.
        WeddingInvitationUserInfoActivity info = InvitationMakeTest.newInvitationInfo("张伟");
        Person.tap(info.findViewById(R.id.tv_state));
        assertEquals("请输入酒店在地图上的地址", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }

    @Test
    public void anUnchangedPageOrderClosesWithoutSaving() throws Exception {
        WeddingInvitationItemsActivity items = InvitationPagesTest.openInvitation();
        Person.tap(items.findViewById(R.id.tv_order));
        InvitationInstItemChangeActivity order = Person.opens(InvitationInstItemChangeActivity.class);
        Person.tap(order.findViewById(R.id.txtcomplete));
        assertTrue(order.isFinishing());
        // A null result intent means setResult was never called, so the editor has nothing to
        // reload.
        assertNull("no result without a change", org.robolectric.Shadows.shadowOf(order).getResultIntent());
    }
}
