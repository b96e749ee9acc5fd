package com.velvaria.direct;

import android.content.Intent;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.straightwedding.StraightWeddingHomeActivity;
import com.velvaria.ui.lexidirect.DirectCaseListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "More cases" on the direct-sale home opens the case list, filled with cases and style tags from the stand-in. */
public class DirectCaseListTest extends AppTestBase {
    @Test
    public void listsCasesAndStyleTags() throws InterruptedException {
        StraightWeddingHomeActivity home = Robolectric.buildActivity(StraightWeddingHomeActivity.class).setup().get();
        home.findViewById(R.id.txtAllCase).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DirectCaseListActivity.class.getName(), intent.getComponent().getClassName());
        DirectCaseListActivity a = Robolectric.buildActivity(DirectCaseListActivity.class, intent).setup().get();
        idleUntil(() -> a.styleRecyclerView.getAdapter().getItemCount() > 0);
        assertEquals(4, a.styleRecyclerView.getAdapter().getItemCount());
        // the direct shop the home stored (shop 1) has two cases in the stand-in
        idleUntil(() -> a.recyclerView.getAdapter().getItemCount() >= 2);
        assertTrue(a.recyclerView.getAdapter().getItemCount() >= 2);
    }
}
