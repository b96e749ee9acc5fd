/*
 * Checks the personal-centre tab for a signed-in user and that changing the avatar works. The test
 * signs in and starts the app, caches a user bean, and answers any permission request from home.
 * It then opens the fifth tab and checks the header, points and gold. Tapping the avatar leads
 * through a picker dialog to a gallery pick, a crop and an upload, each answered in turn through
 * Robolectric's result delivery. The test then waits for the success toast and checks that the
 * stored user's face now points at the uploaded file.
 */
package com.velvaria.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.utils.ScreenUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.util.AppCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal-centre tab (我的): the signed-in user's header, points and gold from the stand-in; a picture picked
 * from the gallery for the avatar is cropped and uploaded, and the uploaded path becomes the user's face.
 */
public class AvatarChangeTest extends AppTestBase {

    @Test
    public void headerShowsTheUserAndAPickedPictureBecomesTheFace() throws Exception {
        SignedIn.asSampleUser();
        HomePageFragmentActivity home = Person.startsTheApp();
        UserBaseBean bean = new UserBaseBean(); // a finished login also caches the user (LoginRepository.onLoginSuccess)
        bean.setUid(SignedIn.UID);
        bean.setNickname("李娜");
        bean.setFrom("member");
        AppCache.saveUserBean(bean);
        // the user first answers the home tab's permission request (the system's dialog comes before any tap)
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // A null request means home asked for nothing, so there is nothing to answer. Otherwise
        // the new int array is all zeros, which is PERMISSION_GRANTED for every permission asked.
        if (asked != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        // Index 4 is the fifth tab, whose fragment is tagged with the centre's bottom-menu title.
        Person.tapTab(home, 4);
        View tab = home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.str_bottom_menu_center)).getView();
        Person.shownText(tab, "李娜");
        // The login/register area is hidden once a user is signed in.
        assertEquals(View.GONE, tab.findViewById(R.id.login_regsiter).getVisibility());
        // The counts arrive after the header name, so the test waits for the points before
        // asserting them.
        Person.waitFor(() -> "120".equals(((TextView) tab.findViewById(R.id.point_count)).getText().toString()));
        assertEquals("120", ((TextView) tab.findViewById(R.id.point_count)).getText().toString());
        assertEquals("100", ((TextView) tab.findViewById(R.id.gold)).getText().toString());
        LoginTest.pause();

        Person.tap(tab.findViewById(R.id.user_center_image));
        // The latest dialog is the picker that the avatar tap just opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        Person.tap(picker.findViewById(R.id.item_popupwindows_Photo));
        // This is the started-for-result intent from the photo entry, which must be a gallery
        // pick.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The file written here is what the gallery answers with. Its bytes are only what the
        // app's later steps read.
        File picture = new File(home.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        // The picked file is returned as a file uri, and the app is expected to answer by starting
        // a crop.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals("the crop gets a content uri, not a file uri", "content", crop.intent.getData().getScheme());
        // The crop answers with an empty intent. After that the app uploads and shows its toast
        // asynchronously, hence the wait.
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        idleUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The face becomes the uploaded file's address on the files host, not the local file.
        assertTrue("the uploaded picture is the user's face",
                ScreenUtils.getUserInfo().getFace().startsWith("https://files.exampleapp.example/"));
    }
}
