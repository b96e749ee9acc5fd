/*
 * Drives the wedding info editor from open to save in Robolectric. The test signs in and seeds the
 * place picker's cached point. It then opens the editor for an update, types the names and
 * address, and sets the date and time in the picker dialog. It goes through LocationActivity and
 * back, saves, and checks what UserManager then holds. findIn finds the dialog's DatePicker and
 * TimePicker by class.
 */
package com.velvaria.invitations;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.invitition.InvitationUserInfo;
import com.velvaria.ui.editorinvitations.activity.EditWeddingInfoActivity;
import com.velvaria.ui.editorinvitations.activity.LocationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeddingInfoEditTest extends AppTestBase {

    @Test
    public void namesDateTimeAndThePlacePickedOnTheMapAreSaved() throws InterruptedException {
        InvitationListTest.signIn("10001");
        // the last point tapped on the map, kept by the place picker
        RuntimeEnvironment.getApplication().getSharedPreferences("invitation_loc_cache", 0).edit()
                .putString("addrLat", "28.19").putString("addrLng", "112.97").commit();
        // as the item editor opens it (InvitationItemViewEditActivity, edit_weddinginfo)
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditWeddingInfoActivity.class)
                .putExtra("type", "update").putExtra("instId", "1").putExtra("fromType", "update")
                .putExtra("addrLng", "").putExtra("addrLat", "").putExtra("giftId", "0");
        // setup() runs the activity through create, start and resume, so its views exist for
        // findViewById. The addrLat and addrLng extras are empty, so the coordinates checked at
        // the end can only come from the cached point through the map screen.
        EditWeddingInfoActivity edit = Robolectric.buildActivity(EditWeddingInfoActivity.class, open).setup().get();
        ((EditText) edit.findViewById(R.id.groom_name)).setText("张三");
        ((EditText) edit.findViewById(R.id.bride_name)).setText("李四");
        ((EditText) edit.findViewById(R.id.wedding_address)).setText("长沙大酒店");

        edit.findViewById(R.id.editor_wedding_time_layout).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        DatePicker date = findIn(picker.getWindow().getDecorView(), DatePicker.class);
        TimePicker time = findIn(picker.getWindow().getDecorView(), TimePicker.class);
        // DatePicker months are zero-based, so 4 is May, which is why the expected text reads 05月.
        date.updateDate(2030, 4, 20);
        time.setHour(11);
        time.setMinute(58);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted to the main looper, so the time field is updated
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2030年05月20日11时58分", ((TextView) edit.findViewById(R.id.editor_wedding_time)).getText().toString());

        edit.findViewById(R.id.wedding_info_map_location).performClick();
        // Robolectric records the started activity instead of launching it, so the test takes its
        // intent and builds LocationActivity from it by hand.
        Intent toMap = shadowOf(edit).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), toMap.getComponent().getClassName());
        LocationActivity map = Robolectric.buildActivity(LocationActivity.class, toMap).setup().get();
        map.findViewById(R.id.wedding_info_location_submit).performClick();
        assertTrue(map.isFinishing());
        // Hands the map's result code and intent to the editor as the system would once the map
        // finishes. This is how 28.19 and 112.97 reach the editor before the save.
        shadowOf(edit).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        edit.findViewById(R.id.save_all).performClick();
        assertTrue(edit.isFinishing());
        InvitationUserInfo saved = UserManager.getWeddingInfo();
        assertEquals("张三", saved.getXlName());
        assertEquals("李四", saved.getXnName());
        assertEquals("2030年05月20日11时58分", saved.getWedDate());
        assertEquals("长沙大酒店", saved.getAddress());
        assertEquals("28.19", saved.getAddrLat());
        assertEquals("112.97", saved.getAddrLng());
    }

    /**
     * Depth-first search that checks root itself first, then each child in order. It returns the
     * first view of the class, or null when the tree holds none.
     */
    static <T extends android.view.View> T findIn(android.view.View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findIn(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
