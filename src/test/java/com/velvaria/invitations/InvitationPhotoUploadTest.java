package com.velvaria.invitations;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.ralrafen.internal.entity.SelectionSpec;
import com.ralrafen.ui.MatisseActivity;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceXitieParam;
import com.velvaria.ui.weddinginvitation.activity.InvitationWebPagesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InvitationPhotoUploadTest extends AppTestBase {

    @Test
    public void aPhotoTappedOnTheEditPageOpensTheAlbumPickerForItsShape() throws Exception {
        InvitationListTest.signIn("10001");
        Bundle extras = new Bundle();
        extras.putSerializable("baseParam", new ShenceBaseParam("请帖列表-我的请帖", "制作电子请帖"));
        extras.putSerializable("xitieParam", new ShenceXitieParam("MakeXitiePage"));
        extras.putString("editUrl", "http://127.0.0.1/xitie/edit?id=1");
        extras.putBoolean("isVideo", false);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InvitationWebPagesActivity.class).putExtras(extras);
        InvitationWebPagesActivity pages = Robolectric.buildActivity(InvitationWebPagesActivity.class, open).setup().get();
        WebView web = pages.findViewById(R.id.webview);
        Object bridge = shadowOf(web).getJavascriptInterface("webtonative");
        bridge.getClass().getMethod("sendXitieInfo", String.class).invoke(bridge,
                "{\"xitieId\":\"1\",\"xitieType\":1,\"pages\":[{\"pageId\":\"p1\",\"pageAllReplace\":0,\"shapes\":[{\"shapeId\":\"s1\",\"locationInfo\":{\"width\":\"0.5\",\"height\":\"0.4\"}}]}]}");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        bridge.getClass().getMethod("editePic", String.class).invoke(bridge,
                "{\"xitieId\":\"1\",\"pageId\":\"p1\",\"shapeId\":\"s1\",\"eleId\":\"e1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(pages).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        // the picker crops to the tapped shape: its share of the 750 x 1334 page, then uploads for it
        SelectionSpec spec = SelectionSpec.getInstance();
        assertEquals("375.0", spec.imageBean.getWidth());
        assertEquals("e1", spec.imageBean.getEleId());
        assertEquals("1", spec.imageBean.getXitieId());
        // MatisseActivity.onCreate asks for storage through PermissionX, whose InvisibleFragment needs
        // androidx.activity's ActivityResultContracts, missing from the build: the album, crop and
        // upload steps can't run here yet.
    }
}
