package com.velvaria.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.PersonalCenterFragment;
import com.velvaria.utils.ScreenUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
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
 * Changing the avatar on the personal-centre tab: a picture picked from the gallery is cropped and uploaded to
 * the stand-in, and the uploaded path becomes the user's face. The avatar's click is bound with a number of
 * another build (PersonalCenterFragment.handleClick's @OnClick), so a tap is the call that listener makes.
 */
public class AvatarChangeTest extends AppTestBase {

    @Test
    public void pickedPictureIsUploadedAsTheFace() throws Exception {
        SignedIn.asSampleUser();
        UserBaseBean bean = new UserBaseBean(); // a finished login also caches the user (LoginRepository.onLoginSuccess)
        bean.setUid(SignedIn.UID);
        bean.setNickname("李娜");
        bean.setFrom("member");
        AppCache.saveUserBean(bean);
        HomePageFragmentActivity home = Robolectric.buildActivity(HomePageFragmentActivity.class).setup().get();
        // the user first answers the home tab's permission request (the system's dialog comes before any tap)
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        home.selectTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        PersonalCenterFragment centre = (PersonalCenterFragment) home.getSupportFragmentManager()
                .findFragmentByTag(home.getString(R.string.str_bottom_menu_center));
        TextView name = centre.getView().findViewById(R.id.user_center_title_name);
        idleUntil(() -> "李娜".equals(name.getText().toString()));
        LoginTest.pause();

        centre.handleClick(centre.getView().findViewById(R.id.user_center_image));
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.item_popupwindows_Photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File picture = new File(home.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        idleUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue("the uploaded picture is the user's face",
                ScreenUtils.getUserInfo().getFace().startsWith("https://files.exampleapp.example/"));
    }
}
