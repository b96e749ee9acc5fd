/*
 * Builds the visit history screen for the sample user and waits for the first tab's list to load.
 * It then checks that the list holds one visited shop row plus the end footer, and that the
 * empty-state layout is hidden.
 */
package com.velvaria.account;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.personalcenter.VisitHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The visit history's first tab lists the shops the user visited, from the stand-in's browse records. */
public class VisitHistoryTest extends AppTestBase {

    @Test
    public void visitedShopsAreListed() throws InterruptedException {
        SignedIn.asSampleUser();
        VisitHistoryActivity history = Robolectric.buildActivity(VisitHistoryActivity.class).setup().visible().get();
        RecyclerView shops = history.findViewById(R.id.v_scroll);
        // The wait needs more than one item, so it ends only after the shop row has arrived next
        // to the footer.
        idleUntil(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() > 1);
        assertEquals("the one visited shop of the sample user, then the list's end footer", 2,
                shops.getAdapter().getItemCount());
        assertEquals(android.view.View.GONE, history.findViewById(R.id.emptry_img_layout).getVisibility());
    }
}
