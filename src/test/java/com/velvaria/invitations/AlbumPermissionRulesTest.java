package com.velvaria.invitations;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PermissionGroupInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralrafen.ui.MatisseActivity;
import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.shopwedding.WeddingListActivity;
import com.velvaria.ui.weddinghotels.ShopCommentCreateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The album asks for storage first: a refusal that the system would explain brings the album's reason, and no
 * photos. A shop's review opens the album without asking itself (the invitation's screens ask before).
 */
public class AlbumPermissionRulesTest extends AppTestBase {

    @Test
    public void aRefusedStoragePermissionShowsTheReason() throws Exception {
        SignedIn.asSampleUser();
        HomePageFragmentActivity home = Person.startsTheApp();
        // storage, allowed at the splash, since withdrawn in the system's settings
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Person.tap(Person.shownText(home.findViewById(R.id.gv_tags), "婚礼策划"));
        WeddingListActivity list = Person.opens(WeddingListActivity.class);
        Person.tap(Person.shownText(list.findViewById(R.id.list_businesses), "长沙花嫁婚礼策划"));
        ShopsHomeDetailActivity shop = Person.opens(ShopsHomeDetailActivity.class);
        Person.shownText(shop.tvShopName, "长沙花嫁婚礼策划");
        // the page's 评价 answers a touch, not a click: a finger down and up on it
        View comment = shop.findViewById(R.id.ll_bottom_comment);
        assertTrue(comment.isShown());
        long now = SystemClock.uptimeMillis();
        comment.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        comment.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShopCommentCreateActivity write = Person.opens(ShopCommentCreateActivity.class);
        Person.tap(write.findViewById(R.id.ll_select_pic));
        MatisseActivity picker = Person.opens(MatisseActivity.class);

        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        PermissionGroupInfo storage = new PermissionGroupInfo(); // a device's own permission group, which the reason lists
        storage.name = "android.permission-group.STORAGE";
        storage.labelRes = android.content.res.Resources.getSystem().getIdentifier("permgrouplab_storage", "string", "android");
        shadowOf(picker.getPackageManager()).addPermissionGroupInfo(storage);
        for (String p : asked.requestedPermissions) {
            shadowOf(picker.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        // the system's dialog: the person refuses
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied(asked.requestedPermissions.length));
        Person.idle();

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
