package com.velvaria.direct;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.straightwedding.StraightWeddingHomeActivity;
import com.velvaria.ui.lexidirect.DirectCaseListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A style tag of the case list narrows the shop's cases to that style and is shown as the chosen one. */
public class DirectCaseStyleFilterTest extends AppTestBase {
    @Test
    public void aStyleTagFiltersTheCases() throws InterruptedException {
        StraightWeddingHomeActivity home = Robolectric.buildActivity(StraightWeddingHomeActivity.class).setup().get();
        home.findViewById(R.id.txtAllCase).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DirectCaseListActivity a = Robolectric.buildActivity(DirectCaseListActivity.class, intent).setup().get();
        idleUntil(() -> a.styleRecyclerView.getAdapter().getItemCount() > 0 && a.caseListAdapter.getData().size() >= 2);
        assertEquals(2, a.caseListAdapter.getData().size());

        RecyclerView styles = a.styleRecyclerView;
        int forest = 2; // 森系, tag 3
        RecyclerView.ViewHolder tag = styles.getAdapter().createViewHolder(styles, styles.getAdapter().getItemViewType(forest));
        styles.getAdapter().bindViewHolder(tag, forest);
        tag.itemView.performClick();
        idleUntil(() -> a.caseListAdapter.getData().size() == 1);
        assertEquals(1, a.caseListAdapter.getData().size());
        assertEquals("2", a.caseListAdapter.getData().get(0).getId());
        assertEquals("1", a.styleAdapter.getData().get(forest).getIs_on());
        assertEquals("0", a.styleAdapter.getData().get(0).getIs_on());
    }
}
