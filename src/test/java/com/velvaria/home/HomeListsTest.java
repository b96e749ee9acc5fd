package com.velvaria.home;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.JumpBean;
import com.velvaria.ui.homepage.activity.HotelListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeListsTest extends AppTestBase {

    @Test
    public void theHotelListThatAHomeIconOpensFillsFromTheServer() throws InterruptedException {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        JumpRouter.openHotelList(caller, new JumpBean());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(HotelListActivity.class.getName(), intent.getComponent().getClassName());

        HotelListActivity screen = Robolectric.buildActivity(HotelListActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.wedding_listView)).getRefreshableView();
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertTrue("the hotels came from the server",
                list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
    }
}
