package com.velvaria.shops;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.activity.HotelListActivity;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.ui.weddinghotels.HotelDetailBookViewActivity;
import com.velvaria.ui.weddinghotels.HotelPhotoListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 首页 icon 婚宴酒店: the hotel list with its count, under an area filter, the area's hotel with its lowest price (in its
 * row and on its page), its photo banner in the header's room, comment, hall photo
 * and visit bookings, a hall's photos and figures, and a visit booked for next week, which the hotel then counts; its
 * 收藏 undone and done again, kept on reopening.
 */
public class HotelsJobTest extends AppTestBase {

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void filterAHotelAndBookAVisit() throws Exception {
        SignedIn.asSampleUser();
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tap(Person.shownText(home.findViewById(R.id.gv_tags), "婚宴酒店"));
        HotelListActivity hotels = Person.opens(HotelListActivity.class);
        ListView list = ((PullToRefreshListView) hotels.findViewById(R.id.wedding_listView)).getRefreshableView();
        Person.waitFor(() -> list.getAdapter() != null && rows(list) > 1);
        Person.shownText(hotels.getWindow().getDecorView(), "共有3家符合您的要求");
        Person.tap(hotels.findViewById(R.id.search_header_distance_layout));
        Person.tap(hotels.findViewById(R.id.condition_area_btn));
        Person.tap(Person.shownText(hotels.findViewById(R.id.condition_listview_area), "芙蓉区"));
        Person.waitFor(() -> rows(list) == 1);
        assertEquals("the area's one hotel", 1, rows(list));
        assertEquals("its row shows its lowest price", "3688", Person.shownText(list, "3688").getText().toString());
        Person.tap(Person.shownText(list, "长沙湘江大酒店"));

        HotelDetailActivity hotel = Person.opens(HotelDetailActivity.class);
        View page = hotel.getWindow().getDecorView();
        Person.shownText(page, "￥3688/桌起");
        Person.shownText(page, "江景厅很美，菜品也不错。");
        Person.shownText(page, "已有1人预约");
        // the photo banner takes the header's room, the page's width and 200dp, and the name stands below 返回
        // (from the page's top, where both the scroll view's content and the title bar start)
        ViewGroup header = hotel.findViewById(R.id.totel_dedail_viewpager);
        Person.waitFor(() -> header.getChildCount() > 0 && header.getChildAt(0).getHeight() > 0);
        assertEquals(page.getWidth(), header.getChildAt(0).getWidth());
        assertEquals((int) (200 * hotel.getResources().getDisplayMetrics().density + 0.5f),
                header.getChildAt(0).getHeight());
        assertTrue("the name is below 返回", hotel.findViewById(R.id.totel_dedail_grogshop).getTop()
                >= Person.shownText(page, "返回").getBottom());
        ImageView hallPhoto = hotel.findViewById(R.id.hotel_detail_halls_item_left).findViewById(R.id.hotel_hall_img);
        Person.waitFor(() -> hallPhoto.getDrawable() instanceof BitmapDrawable);
        assertTrue("the hall shows its photo", hallPhoto.getDrawable() instanceof BitmapDrawable);
        Person.tap(Person.shownText(hotel.findViewById(R.id.hotel_detail_halls_item_left), "星光厅"));
        HotelPhotoListActivity hall = Person.opens(HotelPhotoListActivity.class);
        Person.shownText(hall.getWindow().getDecorView(), "低消：3688元/桌");
        Person.tapText(hall, "预约看店");
        HotelDetailBookViewActivity book = Person.opens(HotelDetailBookViewActivity.class);
        Person.tap(book.findViewById(R.id.next_week));
        Person.tap(book.findViewById(R.id.hotel_current_bookstore));
        Person.waitFor(book::isFinishing);
        assertTrue("the screen closes once booked", book.isFinishing());
        assertTrue("the visit is stored for next week", OnScreen.standIn("/mijwed/market/product-hotelOrder?uid=10001").contains("下周"));
        Person.tap(Person.shownText(list, "长沙湘江大酒店"));
        HotelDetailActivity again = Person.opens(HotelDetailActivity.class);
        Person.shownText(again.getWindow().getDecorView(), "已有2人预约");
        // the user's favourite hotel: 已收藏 undone reads 收藏 on reopening, and 收藏 again reads 已收藏
        for (String[] words : new String[][] {{"已收藏", "收藏"}, {"收藏", "已收藏"}}) {
            TextView collect = again.findViewById(R.id.my_hotel_collect);
            assertEquals(words[0], collect.getText().toString());
            Person.pause();
            Person.tap(collect);
            Person.waitFor(() -> words[1].equals(collect.getText().toString()));
            assertEquals(words[1], collect.getText().toString());
            Person.tap(Person.shownText(again.getWindow().getDecorView(), "返回"));
            Person.pause();
            Person.tap(Person.shownText(list, "长沙湘江大酒店"));
            again = Person.opens(HotelDetailActivity.class);
            Person.shownText(again.getWindow().getDecorView(), "已有2人预约");
        }
        assertEquals("已收藏", ((TextView) again.findViewById(R.id.my_hotel_collect)).getText().toString());
    }
}
