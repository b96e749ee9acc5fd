package com.velvaria.home;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.search.activity.ShopSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop search (type "2", opened from the shop list's search box): a hot keyword tapped lists its shops, a tap opens the shop. */
public class ShopSearchResultsTest extends AppTestBase {

    @Test
    public void aKeywordListsItsShopsAndATapOpensTheShop() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopSearchActivity.class).putExtra("type", "2");
        ShopSearchActivity screen = Robolectric.buildActivity(ShopSearchActivity.class, intent).setup().get();
        GridView hot = screen.findViewById(R.id.hot_search_listview);
        idleUntil(() -> hot.getAdapter().getCount() > 2);
        assertEquals("婚礼策划", ((com.velvaria.entity.home.HotKeyEntity.HotKey) hot.getAdapter().getItem(2)).getHot_key());
        hot.performItemClick(null, 2, 2);
        RecyclerView list = screen.findViewById(R.id.recycle_list);
        idleUntil(() -> list.getAdapter().getItemCount() > 1);
        assertEquals("the two wedding-planning shops and the footer", 3, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        TextView name = list.getChildAt(0).findViewById(R.id.find_bus_title);
        assertTrue(name.getText().toString(), name.getText().toString().contains("婚礼策划"));

        list.getChildAt(0).performClick();
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopsHomeDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getStringExtra("shop_id"), "1".equals(shop.getStringExtra("shop_id")) || "5".equals(shop.getStringExtra("shop_id")));
    }
}
