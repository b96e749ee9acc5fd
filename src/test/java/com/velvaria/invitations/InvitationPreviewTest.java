package com.velvaria.invitations;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.invitation.XitieSampleBean;
import com.velvaria.ui.weddinginvitation.activity.InvitationSimplePreviewActivity;
import com.velvaria.ui.weddinginvitation.helper.InvitationDetailLauncher;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvitationPreviewTest extends AppTestBase {

    @Test
    public void aTemplatesPreviewLoadsItsPageForTheUserWithTheUseBar() {
        InvitationListTest.signIn("10001");
        XitieSampleBean sample = new Gson().fromJson("{\"sampleId\":\"1\",\"xitieName\":\"浪漫粉\",\"viewUrl\":\"http://example.invalid/xitie/view/1\"}",
                XitieSampleBean.class);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        InvitationDetailLauncher.openDetail(caller, sample, 0, null, "", "");
        Intent open = shadowOf(caller).getNextStartedActivity();
        assertEquals(InvitationSimplePreviewActivity.class.getName(), open.getComponent().getClassName());

        InvitationSimplePreviewActivity preview = Robolectric.buildActivity(InvitationSimplePreviewActivity.class, open).setup().get();
        String loaded = shadowOf((WebView) preview.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://example.invalid/xitie/view/1?pages=0&uid=10001&city_id="));
        assertTrue(loaded, loaded.endsWith("&from_type=app"));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rlUse).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.llshare).getVisibility());
    }
}
