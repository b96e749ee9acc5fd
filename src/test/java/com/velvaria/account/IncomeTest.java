/*
 * Signs in, taps the records entry on the assets screen, picks the started intent for the income
 * screen and builds that screen from it. It then waits until the screen's load-more adapter holds
 * data before comparing its size with the count for the user's share-income request.
 */
package com.velvaria.account;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.personalcenter.assets.LiveShowMyAssetsActivity;
import com.velvaria.ui.personalcenter.assets.ShareIncomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The income page: my assets' records entry opens the list of the user's income from the stand-in. */
public class IncomeTest extends AppTestBase {

    @Test
    public void incomeIsListed() throws Exception {
        SignedIn.asSampleUser();
        // the wedding-person invite screen opens my assets (PersonalCeterInviteActivity)
        LiveShowMyAssetsActivity assets = Robolectric.buildActivity(LiveShowMyAssetsActivity.class).setup().get();
        assets.findViewById(R.id.tixianjilu_layout).performClick();
        // startedScreen drains started intents until one names ShareIncomeActivity, so other
        // intents started before it are skipped and discarded.
        Intent next = LoginTest.startedScreen(ShareIncomeActivity.class);
        assertNotNull("the income page is started", next);

        // Building with the captured intent hands on whatever extras the assets screen put in it.
        ShareIncomeActivity income = Robolectric.buildActivity(ShareIncomeActivity.class, next).setup().get();
        RecyclerView list = income.findViewById(R.id.rv_list);
        LoadMoreAdapter<?> rows = (LoadMoreAdapter<?>) list.getAdapter();
        // Waits on the adapter's data list rather than the view's children, so rows not yet laid
        // out still count.
        idleUntil(() -> !rows.getDataList().isEmpty());

        assertEquals(SignedIn.countAt("/mijwed/me/asset/share-from-other?uid=" + SignedIn.UID), rows.getDataList().size());
    }
}
