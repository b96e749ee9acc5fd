package com.velvaria.invitations;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationUserInfoActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingLocationActivity;
import com.velvaria.utils.ScreenUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wedding's place picked on the map from the invitation's user information: shown, and saved with it. */
public class WeddingLocationPickTest extends AppTestBase {

    @Test
    public void thePlaceTappedOnTheMapIsShownAndSavedWithTheWeddingInfo() throws Exception {
        // another user than the lists' tests read: the save adds an invitation of the signed-in user
        InvitationListTest.signIn("10002");
        // where the start screen's fix put the phone (the location stand-in's Changsha)
        GaudetenetApplication.latitude = 28.228209;
        GaudetenetApplication.longitude = 112.938814;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // the hotel has no place on the map yet
        WeddingInvitationUserInfoActivity user = InvitationEditRulesTest.openWeddingInfo("张伟", "长沙湘江大酒店", "", "");

        user.findViewById(R.id.location_button).performClick();
        Intent toMap = shadowOf(user).getNextStartedActivity();
        assertEquals(WeddingLocationActivity.class.getName(), toMap.getComponent().getClassName());
        WeddingLocationActivity map = Robolectric.buildActivity(WeddingLocationActivity.class, toMap).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((ViewGroup) map.findViewById(R.id.bus_bmapView)).getChildAt(0).performClick();
        map.findViewById(R.id.wedding_info_location_submit).performClick();
        assertTrue(map.isFinishing());
        assertEquals(1, shadowOf(map).getResultCode());
        shadowOf(user).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        assertEquals(android.view.View.GONE, user.findViewById(R.id.tv_none).getVisibility());
        assertEquals("长沙湘江大酒店", ((EditText) user.findViewById(R.id.et_address)).getText().toString());
        user.findViewById(R.id.tv_state).performClick();
        idleUntil(user::isFinishing);
        assertEquals(1, shadowOf(user).getResultCode());
        assertEquals("28.228209", ScreenUtils.getInvitationInfo().getAddr_lat());
        assertEquals("112.938814", ScreenUtils.getInvitationInfo().getAddr_lng());
        String saved = WeddingInvitationShareTest.fetch("/mijwed/invitation/index");
        assertTrue(saved, saved.contains("\"addr_lat\":\"28.228209\""));
    }
}
