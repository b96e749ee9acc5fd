package com.velvaria.shops;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.SliderLayout;
import com.igexin.sdk.message.GTTransmitMessage;
import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.push.GetuiIntentService;
import com.velvaria.ui.findbusinesses.fragment.ShopCommentFragment;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import com.velvaria.ui.hotel.fragment.HotelHallListFragment;
import com.velvaria.ui.hotel.fragment.HotelMenuListFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A hotel's detail page as a hotel message opens it: its header (photos, bookings) and 首页 tab, then its halls, menus
 * and comments tabs, and its 分享.
 */
public class HotelDetailTest extends AppTestBase {

    /** The app started, a Getui hotel message (jump type 1) tapped: the hotel page, once it shows the hotel's name. */
    static NewHotelDetailActivity openHotel(String hotelId) throws InterruptedException {
        GTTransmitMessage message = new GTTransmitMessage();
        Person.startsTheApp();
        try {
            message.setPayload(new JSONObject().put("alert", "酒店").put("extras", new JSONObject()
                    .put("jump", "{\"type\":\"1\",\"params\":{\"hotel_id\":\"" + hotelId + "\"}}")).toString()
                    .getBytes(StandardCharsets.UTF_8));
            new GetuiIntentService().onReceiveMessageData(RuntimeEnvironment.getApplication(), message);
            android.app.NotificationManager notifications = (android.app.NotificationManager)
                    RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        } catch (org.json.JSONException | android.app.PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        NewHotelDetailActivity hotel = Person.opens(NewHotelDetailActivity.class);
        TextView name = hotel.findViewById(R.id.txt_hotel_name);
        Person.waitFor(() -> name.getText().length() > 0);
        return hotel;
    }

    /** Signed in, a favourite hotel: 已收藏 at once, reading on the photo under the clear bar, then on the white bar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void collectedReadsOnEitherBar() throws Exception {
        com.velvaria.account.SignedIn.asSampleUser();
        NewHotelDetailActivity hotel = openHotel("1"); // one of the user's favourites
        View bar = hotel.findViewById(R.id.titlebar);
        View photos = ((ViewGroup) hotel.findViewById(R.id.sliderLayout)).getChildAt(0);
        double onPhoto = com.velvaria.liveshow.OnScreen.contrast(Person.shownText(bar, "已收藏"), photos);
        assertTrue("已收藏 reads on the photo: " + onPhoto, onPhoto >= 4.5);
        Person.drags(hotel.findViewById(R.id.scrollable_layout), -600); // up, the photo under the bar scrolled away
        assertEquals("the bar white once scrolled", Color.WHITE, ((ColorDrawable) bar.getBackground()).getColor());
        double onWhite = com.velvaria.liveshow.OnScreen.contrast(Person.shownText(bar, "已收藏").getCurrentTextColor(), Color.WHITE);
        assertTrue("已收藏 reads on the white bar: " + onWhite, onWhite >= 4.5);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headerAndTabsShowTheHotel() throws Exception {
        NewHotelDetailActivity hotel = openHotel("1");
        assertEquals("长沙湘江大酒店", ((TextView) hotel.findViewById(R.id.txt_hotel_name)).getText().toString());
        // the header slides the hotel's own two photos, and counts its one stored visit booking
        ViewGroup slides = (ViewGroup) ((ViewGroup) hotel.findViewById(R.id.sliderLayout)).getChildAt(0);
        BooleanSupplier shown = () -> slides.getChildCount() > 0
                && ((ImageView) slides.getChildAt(0)).getDrawable() instanceof BitmapDrawable;
        Person.waitFor(shown);
        assertTrue("the header shows a photo", shown.getAsBoolean());
        TextView counter = Person.shownText(hotel.findViewById(R.id.txt_pic_count), "1 / 2");
        // the counter reads whole: the slider's page dots (bottom right) lie off it
        View dots = ((SliderLayout) hotel.findViewById(R.id.sliderLayout)).getPagerIndicator();
        Rect counterBox = new Rect(), dotsBox = new Rect();
        assertTrue(counter.getGlobalVisibleRect(counterBox) && dots.getGlobalVisibleRect(dotsBox));
        assertFalse("the page dots over the counter", Rect.intersects(counterBox, dotsBox));
        for (int words : new int[] {R.id.txt_pic_price, R.id.txt_pic_count}) { // the price and the counter on the photo
            double onPhoto = com.velvaria.liveshow.OnScreen.contrast(hotel.findViewById(words), slides);
            assertTrue(hotel.getResources().getResourceEntryName(words) + " reads on the photo: " + onPhoto, onPhoto >= 4.5);
        }
        assertEquals("1", ((TextView) hotel.findViewById(R.id.txt_order_people_count)).getText().toString());
        // its 首页 tab: the hotel's intro and the hotels nearby (hotel/index), this month's lucky days marked 吉
        Person.waitFor(() -> hotel.findViewById(R.id.tv_content) != null);
        Person.shownText(hotel.findViewById(R.id.tv_content), "长沙湘江大酒店，江景婚宴，可容纳40桌。");
        Person.shownText(hotel.findViewById(R.id.recyclerNearHotel), "长沙花园宴会中心");
        Person.shownText(hotel.findViewById(R.id.calendarView), "20\n吉");

        ViewPager pages = hotel.findViewById(R.id.viewPager);
        Person.tapText(hotel, "场地(2)");
        assertEquals(1, pages.getCurrentItem());
        ShopDetailTest.filledList(hotel, HotelHallListFragment.class, R.id.recycler, 1);

        Person.tapText(hotel, "菜单(2)");
        assertEquals(2, pages.getCurrentItem());
        HotelMenuListFragment menuPage = null;
        for (Fragment f : hotel.getSupportFragmentManager().getFragments()) {
            if (f instanceof HotelMenuListFragment) {
                menuPage = (HotelMenuListFragment) f;
            }
        }
        // the menus' expandable list sits in the page list's header row
        ExpandableListView menus = ReflectionHelpers.getField(menuPage, "expandList");
        idleUntil(() -> menus.getExpandableListAdapter().getGroupCount() > 0);
        assertTrue("the menus are listed", menus.getExpandableListAdapter().getGroupCount() > 0);
        Person.shownText(menus, "金玉满堂宴");
        // the page has menus, so no note of an empty one under them
        assertFalse("no 暂无内容 under the menus", menuPage.rootView.findViewById(R.id.text_empty).isShown());
        // a menu shows its market price, and opened, its dishes
        Person.shownText(menus, "￥4288");
        com.velvaria.liveshow.OnScreen.framesDrawn(hotel);
        Person.tap(Person.shownText(menus, "金玉满堂宴"));
        Person.shownText(menus, "湘味小炒肉");
        com.velvaria.liveshow.OnScreen.noBlankButton(pages); // on 首页, 场地 and 菜单

        Person.tapText(hotel, "评价(1)");
        assertEquals(3, pages.getCurrentItem());
        RecyclerView reviews = ShopDetailTest.filledList(hotel, ShopCommentFragment.class, R.id.recycler, 0);
        // the reviews take the 评价 page from its top, not the space an unused list leaves below it
        int[] page = new int[2];
        int[] rows = new int[2];
        ((View) reviews.getParent().getParent()).getLocationOnScreen(page);
        reviews.getLocationOnScreen(rows);
        assertEquals(page[1], rows[1]);

        // 分享 on the bar opens the share panel, whose 微信 hands on the hotel's page
        assertTrue(com.velvaria.messaging.ShareTest.sharedToWeChat(Person.shownText(hotel.findViewById(R.id.titlebar), "分享"))
                .getStringExtra(android.content.Intent.EXTRA_TEXT).endsWith("/mobile/hotel/1"));
    }
}
