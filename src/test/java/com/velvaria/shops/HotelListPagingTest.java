package com.velvaria.shops;

import android.app.Activity;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.activity.HotelListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The hotel list's paging: pulling up when every hotel is shown says it is the last page and asks for no more. */
public class HotelListPagingTest extends AppTestBase {

    @Test
    public void pullUpOnTheLastPageLoadsNothing() throws InterruptedException {
        Activity home = Person.startsTheApp();
        Person.tapText(home, "婚宴酒店");
        HotelListActivity hotels = Person.opens(HotelListActivity.class);
        PullToRefreshListView pull = hotels.findViewById(R.id.wedding_listView);
        ListView list = pull.getRefreshableView();
        idleUntil(() -> list.getAdapter() != null && HotelSearchTest.rows(list) > 1);
        int shown = HotelSearchTest.rows(list);

        // the person scrolls the list to its last row (the rows are taller than the screen), then pulls up there
        for (int i = 0; i < 10 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            Person.drags(pull, -600);
        }
        Person.drags(pull, -600);
        idleUntil(() -> "已是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已是最后一页了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, hotels.pageNo);
        assertEquals(shown, HotelSearchTest.rows(list));
    }
}
