package com.velvaria.invitations;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PermissionGroupInfo;
import android.os.Looper;
import android.widget.TextView;

import com.ralrafen.ui.MatisseActivity;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The album asks for storage first: a refusal that the system would explain brings the album's reason, and no photos. */
public class AlbumPermissionRulesTest extends AppTestBase {

    @Test
    public void aRefusedStoragePermissionShowsTheReason() throws Exception {
        // the share screen as the invitation's 分享 opens it, before the splash asked for storage
        InvitationListTest.signIn("10001");
        com.velvaria.entity.ShareBean bean = new com.velvaria.entity.ShareBean();
        bean.setShare_link("http://example.invalid/xitie/view/1");
        bean.setShare_title("张伟 & 李娜 的婚礼");
        bean.setShare_content("诚邀您参加我们的婚礼");
        bean.setShare_photo("");
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WeddingInvitationShareActivity.class)
                .putExtra("shareBean", bean).putExtra("instId", "1");
        WeddingInvitationShareActivity share = Robolectric.buildActivity(WeddingInvitationShareActivity.class, open).setup().get();
        share.findViewById(R.id.flayout).performClick();
        Intent album = shadowOf(share).getNextStartedActivityForResult().intent;
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, album).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        PermissionGroupInfo storage = new PermissionGroupInfo(); // a device's own permission group, which the reason lists
        storage.name = "android.permission-group.STORAGE";
        storage.labelRes = android.content.res.Resources.getSystem().getIdentifier("permgrouplab_storage", "string", "android");
        shadowOf(picker.getPackageManager()).addPermissionGroupInfo(storage);
        for (String p : asked.requestedPermissions) {
            shadowOf(picker.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied(asked.requestedPermissions.length));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog reason = ShadowDialog.getLatestDialog();
        assertTrue(reason.isShowing());
        TextView message = reason.findViewById(com.permissionx.guolindev.R.id.messageText);
        assertEquals("需要访问您的文件，才能正常使用图片上传服务，请开启权限", message.getText().toString());
    }

    private static int[] denied(int n) {
        int[] results = new int[n];
        java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        return results;
    }
}
