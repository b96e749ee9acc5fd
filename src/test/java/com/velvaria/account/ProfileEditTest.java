package com.velvaria.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.personalcenter.ucenter.PersonalData;
import com.velvaria.ui.personalcenter.ucenter.PersonalDataEditeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile's signature, edited from the profile screen, is saved in the stand-in and handed back. */
public class ProfileEditTest extends AppTestBase {

    @Test
    public void signatureIsSavedAndReturned() throws Exception {
        SignedIn.asSampleUser();
        PersonalData data = Robolectric.buildActivity(PersonalData.class).setup().get();
        data.findViewById(R.id.rlayout_personal_sign).performClick();
        Intent toEdit = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals(PersonalDataEditeActivity.class.getName(), toEdit.getComponent().getClassName());

        PersonalDataEditeActivity edit = Robolectric.buildActivity(PersonalDataEditeActivity.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.et_modify)).setText("  婚礼策划十年  ");
        edit.findViewById(R.id.tv_state).performClick();
        idleUntil(edit::isFinishing);

        ShadowActivity shadow = shadowOf(edit);
        assertEquals(PersonalData.REQUEST_DESC, shadow.getResultCode());
        assertEquals("婚礼策划十年", shadow.getResultIntent().getStringExtra("desc"));
        String root = System.getProperty("velvaria.api.root");
        try (InputStream in = new URL(root + "/api5/ucenter-memberinfo.html?uid=" + SignedIn.UID).openStream()) {
            assertTrue("the stand-in keeps the new signature", new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("婚礼策划十年"));
        }
    }
}
