package com.velvaria.shops;

import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.Person;
import com.velvaria.account.SignedIn;
import com.velvaria.R;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import com.velvaria.ui.weddinghotels.ShopCommentCreateActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Writing a comment for a hotel from its detail page's comment button: it is published to the stand-in under the hotel. */
public class HotelCommentWriteTest extends AppTestBase {

    @Test
    public void commentIsStoredForTheHotel() throws Exception {
        SignedIn.asSampleUser();
        NewHotelDetailActivity hotel = HotelDetailTest.openHotel("1");
        Person.tap(Person.shownText(hotel.findViewById(R.id.bottomBar), "评价"));

        ShopCommentCreateActivity write = Person.opens(ShopCommentCreateActivity.class);
        // The comment screen takes its hotel from the hotel_id extra, so a wrong hotel is caught
        // before anything is published.
        assertEquals("1", write.getIntent().getStringExtra("hotel_id"));
        ((EditText) write.findViewById(R.id.et_content)).setText("婚宴菜品很丰盛");
        Person.tapText(write, "发布");
        idleUntil(write::isFinishing);
        assertTrue("the screen closes once published", write.isFinishing());
        String comments = OnScreen.standIn("/mijwed/hotel/comment?hotel_id=1");
        // (?s) lets .* cross line breaks, and [^}]* keeps the content and hotelId inside the same
        // JSON object.
        assertTrue(comments, comments.matches("(?s).*\"content\":\"婚宴菜品很丰盛\"[^}]*\"hotelId\":\"1\".*"));
    }
}
