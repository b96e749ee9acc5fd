package com.velvaria.shops;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.entity.DirectProductListEntity;
import com.velvaria.ui.hotel.HotelOrderActivity;
import com.velvaria.ui.hotel.NewHotelDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Hotel products: taking a hotel's offer from its promotion dialog (its promotion strip tapped) places the order and opens the product screen, its title bar on top, filled from the stand-in; its new strip, swiped through, shows each card's own tags. */
public class HotelProductsTest extends AppTestBase {

    @Test
    public void takenOfferOpensTheProducts() throws InterruptedException {
        NewHotelDetailActivity hotel = HotelDetailTest.openHotel("1");
        Person.tapText(hotel, "到店看场送婚宴果盘");
        Person.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvGet));

        HotelOrderActivity products = Person.opens(HotelOrderActivity.class);
        idleUntil(() -> products.hotProdsAdapter.getItemCount() > 0);
        assertTrue(products.sideAdapter.getItemCount() > 1);
        assertTrue("the new strip is filled too", products.newProdsAdapter.getItemCount() > 0);
        // its title bar on top, over the products
        View titleBar = products.findViewById(R.id.titlebar);
        Person.shownText(titleBar, "预约领取");
        int[] content = new int[2];
        int[] title = new int[2];
        products.findViewById(android.R.id.content).getLocationOnScreen(content);
        titleBar.getLocationOnScreen(title);
        assertEquals("the title bar is on top", content[1], title[1]);

        // the new strip swiped through to its last card: a card whose product has no tags shows none
        View strip = products.hotProductView;
        for (int i = 0; i < products.newProdsAdapter.getItemCount(); i++) {
            swipesLeft(strip);
        }
        assertEquals("the last card is reached", products.newProdsAdapter.getItemCount() - 1,
                ((LinearLayoutManager) products.hotProductView.getLayoutManager()).findLastVisibleItemPosition());
        for (int i = 0; i < products.hotProductView.getChildCount(); i++) {
            View card = products.hotProductView.getChildAt(i);
            DirectProductListEntity.Newprods product = products.newProdsAdapter.getData()
                    .get(products.hotProductView.getChildAdapterPosition(card));
            if (product.getListTags() == null) {
                assertEquals(product.getName() + " shows no tags", "",
                        ((TextView) card.findViewById(R.id.txt_tag)).getText().toString());
            }
        }
    }

    /** Drags a finger over the shown strip from its right edge to its left and lifts it. */
    private static void swipesLeft(View strip) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = strip.getHeight() / 2f;
        float from = strip.getWidth() * 0.9f;
        float dx = -strip.getWidth() * 0.8f;
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, from + dx * i / 10f, y, 0));
        }
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, from + dx, y, 0));
        Person.pause();
    }
}
