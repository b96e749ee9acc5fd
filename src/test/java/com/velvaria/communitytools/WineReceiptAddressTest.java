/*
 * Creates a receipt address, then edits it, and reads the saved list back each time. Every screen
 * change goes through next, which takes the intent the previous activity queued, checks its target
 * and builds that activity. pickCity chains the province picker, the city picker and the returned
 * form. listed waits until the list activity's private regions and addresses have loaded, then
 * reads them by reflection.
 */
package com.velvaria.communitytools;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.entity.WineReceiptAddressList;
import com.velvaria.ui.wine.modify.WineReceipeAddressCityActivity;
import com.velvaria.ui.wine.modify.WineReceipeAddressProvinceActivity;
import com.velvaria.ui.wine.modify.WineReceiptAddressActivity;
import com.velvaria.ui.wine.modify.WineReceiptAddressListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Receipt addresses: one created through the province and city pickers, then edited to another city, is listed back from the stand-in. */
public class WineReceiptAddressTest extends AppTestBase {

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call consumes
     * one navigation step; calling it twice for one start would find nothing.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // If the screen started no activity, i is null and the test fails when the component is
        // read.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** From the form's area button or the list's add button: the province picker, then the city picker, back to the form. */
    static WineReceiptAddressActivity pickCity(Activity from, int province, int city) {
        WineReceipeAddressProvinceActivity provinces = next(from, WineReceipeAddressProvinceActivity.class);
        ((ListView) provinces.findViewById(R.id.detail_address_lsit)).performItemClick(null, province, 0);
        WineReceipeAddressCityActivity cities = next(provinces, WineReceipeAddressCityActivity.class);
        ((ListView) cities.findViewById(R.id.detail_address_lsit)).performItemClick(null, city, 0);
        return next(cities, WineReceiptAddressActivity.class);
    }

    static List<WineReceiptAddressList> listed(WineReceiptAddressListActivity list) throws InterruptedException {
        // Both conditions are needed: reading addresses when only the adapter has rows, or only
        // regions has entries, could return a list that is not yet complete.
        idleUntil(() -> ((List<?>) ReflectionHelpers.getField(list, "regions")).size() > 0
                && ((ListView) list.findViewById(R.id.address_list)).getAdapter().getCount() > 0);
        return ReflectionHelpers.getField(list, "addresses");
    }

    @Test
    public void createThenEditThroughThePickers() throws InterruptedException {
        SignedIn.asSampleUser();
        WineReceiptAddressListActivity list = Robolectric.buildActivity(WineReceiptAddressListActivity.class).setup().get();
        // The add button is tapped only after regions has loaded, so the pickers that follow have
        // data.
        idleUntil(() -> ((List<?>) ReflectionHelpers.getField(list, "regions")).size() > 0);
        list.findViewById(R.id.add_address).performClick();
        WineReceiptAddressActivity form = pickCity(list, 0, 0);
        assertEquals("湖南省长沙市", ((TextView) form.findViewById(R.id.area)).getText().toString());
        ((EditText) form.findViewById(R.id.shoujianren)).setText("王芳");
        ((EditText) form.findViewById(R.id.mobile)).setText("13800000002");
        ((EditText) form.findViewById(R.id.detail_address)).setText("芙蓉路1号");
        form.findViewById(R.id.preservation).performClick();
        // Saving finishes the form asynchronously, so the wait must come before next reads the
        // list activity it queued.
        idleUntil(form::isFinishing);

        WineReceiptAddressListActivity after = next(form, WineReceiptAddressListActivity.class);
        List<WineReceiptAddressList> saved = listed(after);
        int last = 0; // the newest first
        assertEquals("王芳", saved.get(last).getConsignee());
        // 430100 is the city code the earlier pick produced, so the picked city, not the label
        // text, is what gets saved.
        assertEquals("430100", saved.get(last).getCity());

        ((ListView) after.findViewById(R.id.address_list)).performItemClick(null, last, 0);
        WineReceiptAddressActivity edit = next(after, WineReceiptAddressActivity.class);
        assertEquals("芙蓉路1号", ((EditText) edit.findViewById(R.id.detail_address)).getText().toString());
        ((EditText) edit.findViewById(R.id.detail_address)).setText("解放大道2号");
        // The edit form's receipes field must fill before the place button is tapped, or the
        // pickers may start without the address data loaded.
        idleUntil(() -> ((List<?>) ReflectionHelpers.getField(edit, "receipes")).size() > 0);
        edit.findViewById(R.id.place).performClick();
        // The street text typed just before must carry through the pickers into this new form,
        // because the saved address is later expected to contain it.
        WineReceiptAddressActivity moved = pickCity(edit, 1, 0);
        assertEquals("湖北省武汉市", ((TextView) moved.findViewById(R.id.area)).getText().toString());
        moved.findViewById(R.id.preservation).performClick();
        idleUntil(moved::isFinishing);

        List<WineReceiptAddressList> edited = listed(next(moved, WineReceiptAddressListActivity.class));
        // An equal count shows that editing updated the existing entry in place rather than adding
        // a second one.
        assertEquals(saved.size(), edited.size());
        assertEquals("解放大道2号", edited.get(last).getAddress());
        assertEquals("420100", edited.get(last).getCity());
        assertEquals("王芳", edited.get(last).getConsignee());
    }
}
