/*
 * Opens the guest follow-up screen while signed in, waits until the feast tab's label shows a
 * count, then walks its three answer tabs. Two helpers work through the activity's fragment
 * manager. One finds the fragment of a given class; the other draws the first data row of that
 * fragment's pull-to-refresh list. The feast and undetermined tabs must show named guests, and the
 * busy tab's fragment must show its empty view.
 */
package com.velvaria.invitations;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.editorinvitations.activity.BusyFragment;
import com.velvaria.ui.editorinvitations.activity.CustomerRollbackActivity;
import com.velvaria.ui.editorinvitations.activity.FeastFragment;
import com.velvaria.ui.editorinvitations.activity.UndeterminedFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class CustomerFollowUpListsTest extends AppTestBase {

    /**
     * Returns the first attached fragment that is an instance of type, scanning in the manager's
     * order, or null when no such fragment is attached.
     */
    private static <T extends Fragment> T page(CustomerRollbackActivity rollback, Class<T> type) {
        for (Fragment f : rollback.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The name on the list's first row, as the adapter draws it. */
    private static String firstName(Fragment page) {
        ListView rows = ((PullToRefreshListView) page.getView().findViewById(R.id.fourm_post_all_fragment_l)).getRefreshableView();
        // Position getHeaderViewsCount() is the first data row because the adapter counts header
        // views first; with one header, the first guest sits at position 1.
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        return ((TextView) row.findViewById(R.id.rollback_customer_name)).getText().toString();
    }

    @Test
    public void eachAnswerTabListsItsGuestsAndBusyShowsTheEmptyState() throws InterruptedException {
        InvitationListTest.signIn("10001");
        // as InvitationListActivity's follow-up button opens it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CustomerRollbackActivity.class);
        CustomerRollbackActivity rollback = Robolectric.buildActivity(CustomerRollbackActivity.class, open).setup().get();
        TextView feastTab = rollback.findViewById(R.id.collection_hotel);
        // "人" appearing in the feast tab's label is taken as the sign that the guest lists have
        // loaded.
        idleUntil(() -> feastTab.getText().toString().contains("人"));

        FeastFragment feast = page(rollback, FeastFragment.class);
        // The empty view being GONE shows the feast list has guests to draw.
        assertEquals(View.GONE, feast.getView().findViewById(R.id.fragment_none_data).getVisibility());
        assertEquals("王芳", firstName(feast));

        // Tabs are switched by clicking their header views; the undetermined fragment is then read
        // without idling.
        rollback.findViewById(R.id.collection_business).performClick();
        UndeterminedFragment undetermined = page(rollback, UndeterminedFragment.class);
        assertEquals("陈静", firstName(undetermined));

        rollback.findViewById(R.id.collection_wine).performClick();
        // Idling first lets any pending fragment transaction from the tab click run before
        // BusyFragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        BusyFragment busy = page(rollback, BusyFragment.class);
        // page returns null when the fragment is missing, so this check fails clearly instead of
        // throwing a NullPointerException on the next line.
        assertNotNull(busy);
        assertEquals(View.VISIBLE, busy.getView().findViewById(R.id.fragment_none_data).getVisibility());
    }
}
