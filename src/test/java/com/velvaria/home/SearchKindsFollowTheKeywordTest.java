package com.velvaria.home;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.entity.TypeBean;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.lexidirect.DirectProductDetailActivity;
import com.velvaria.ui.search.activity.HomePageAllInActivity;
import com.velvaria.ui.search.activity.HomePageSearchGuideActivity;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.ui.search.adapter.SearchRecommendAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The search entry (首页 search bar) offers the kinds of results that the typed keyword finds (湘江: a case, a hotel, a
 * shop); a hot keyword's results tabs each list their own kind, and a row opens its hotel, shop or product.
 */
public class SearchKindsFollowTheKeywordTest extends AppTestBase {

    @Test
    public void theOfferedKindsAreThoseTheKeywordFinds() throws InterruptedException {
        HomePageSearchGuideActivity entry = SearchTest.searchEntry();
        EditText field = entry.findViewById(R.id.search);
        RecyclerView kinds = entry.findViewById(R.id.recycle_list);

        field.setText("湘江");
        idleUntil(() -> kinds.getAdapter().getItemCount() > 0);
        assertEquals("[案例, 酒店, 商家]", names(kinds).toString());

        field.setText("钻戒");
        idleUntil(() -> !names(kinds).contains("酒店"));
        assertEquals("[婚庆产品]", names(kinds).toString());
    }

    @Test
    public void eachResultsTabListsItsKindAndARowOpensIt() {
        HomePageSearchGuideActivity entry = SearchTest.searchEntry();
        Person.tapText(entry, "婚宴");
        HomePageAllInActivity results = Person.opens(HomePageAllInActivity.class);

        Person.tapText(results, "酒店");
        RecyclerView hotels = SearchTest.shownResults(results);
        com.velvaria.liveshow.OnScreen.framesDrawn(results);
        Person.tap(Person.shownText(hotels, "长沙湘江大酒店"));
        Intent hotel = Person.nextScreen();
        Person.assertOpens(HotelDetailActivity.class, hotel);
        assertEquals("1", hotel.getStringExtra("hotelId"));

        Person.tapText(results, "商家");
        RecyclerView shops = SearchTest.shownResults(results);
        com.velvaria.liveshow.OnScreen.framesDrawn(results);
        Person.tap(Person.shownText(shops, "长沙花嫁婚礼策划"));
        Intent shop = Person.nextScreen();
        Person.assertOpens(ShopsHomeDetailActivity.class, shop);
        assertEquals("1", shop.getStringExtra("shop_id"));

        Person.tapText(results, "婚庆产品");
        RecyclerView products = SearchTest.shownResults(results);
        com.velvaria.liveshow.OnScreen.framesDrawn(results);
        Person.tap(Person.shownText(products, "喜糖礼盒 50份"));
        Intent product = Person.nextScreen();
        Person.assertOpens(DirectProductDetailActivity.class, product);
        assertEquals("6", product.getStringExtra("product_id"));
    }

    private static List<String> names(RecyclerView kinds) {
        List<String> out = new ArrayList<>();
        List<TypeBean> data = ((SearchRecommendAdapter) kinds.getAdapter()).getData();
        for (TypeBean t : data == null ? new ArrayList<TypeBean>() : data) {
            out.add(t.getType_name());
        }
        return out;
    }
}
