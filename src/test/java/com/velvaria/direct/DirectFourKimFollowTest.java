/*
 * Toggles a planner's follow button twice for a signed-in user and checks the label after each
 * tap. The roles activity is opened with role_id 3. The list of the pager's page at index 2 is
 * taken, and its first row's button is read from a freshly bound view holder. Each tap is followed
 * by a wait until the bound label flips, with a contrast check on the unfollowed state.
 */
package com.velvaria.direct;

import com.velvaria.account.SignedIn;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.lexidirect.DirectFourKimActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The four roles' follow toggle: a signed-in user unfollows a planner's live room they follow, and a second tap follows it again. */
public class DirectFourKimFollowTest extends AppTestBase {

    /**
     * A new holder is created and bound for position 0 on every call, so the label reflects the
     * adapter's current data even if the row is not laid out on screen.
     */
    private static TextView followOfFirstRow(RecyclerView list) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        return row.itemView.findViewById(R.id.follow);
    }

    @Test
    public void followsAndUnfollows() throws InterruptedException {
        SignedIn.asSampleUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectFourKimActivity.class).putExtra("role_id", "3");
        DirectFourKimActivity a = Robolectric.buildActivity(DirectFourKimActivity.class, intent).setup().get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        // instantiateItem is used to reach page 2's fragment and its view without swiping the
        // pager to it.
        RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView().findViewById(R.id.recycler_view);
        // At least two rows are awaited before the first row is read, so the list has finished
        // loading rather than showing a partial result.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // the sample user already follows this planner's live room
        assertEquals("已关注", followOfFirstRow(list).getText().toString());

        // The click lands on a freshly bound button, and the wait below re-binds until the
        // adapter's data shows the new state.
        followOfFirstRow(list).performClick();
        idleUntil(() -> "关注".equals(followOfFirstRow(list).getText().toString()));
        assertEquals("关注", followOfFirstRow(list).getText().toString());
        // its dark words read on the outlined background as plain text does (WCAG's 4.5:1)
        assertTrue("关注 reads on its background", OnScreen.contrast(followOfFirstRow(list)) >= 4.5);

        // The second tap must restore the original followed state, so the toggle works in both
        // directions.
        followOfFirstRow(list).performClick();
        idleUntil(() -> "已关注".equals(followOfFirstRow(list).getText().toString()));
        assertEquals("已关注", followOfFirstRow(list).getText().toString());
    }
}
