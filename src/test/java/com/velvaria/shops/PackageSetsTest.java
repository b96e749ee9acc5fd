package com.velvaria.shops;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.utils.AppConfig;
import com.velvaria.ui.findbusinesses.BusinessesSetOfDetail;
import com.velvaria.ui.findbusinesses.BusinessesSetsDetail;
import com.velvaria.ui.findbusinesses.BusinessesSetsList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A shop's package sets: the list of its sets, a set's detail from a tapped one, and that set's
 * detail rows from its team row.
 */
public class PackageSetsTest extends AppTestBase {

    /** The list of shop 1's sets, then the detail of the set tapped in it. */
    private static BusinessesSetsDetail opensASetOfTheList() throws InterruptedException {
        // the shop list's row tap stores the shop (BusinessListActivity), and the shop page's
        // "more packages" opens the list with it
        AppConfig.shopId = "1";
        Bundle b = new Bundle();
        b.putString("BusinessesDetail_BusinessesSetsList", "1");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BusinessesSetsList.class).putExtras(b);
        BusinessesSetsList list = Robolectric.buildActivity(BusinessesSetsList.class, i).setup().get();
        GridView sets = list.findViewById(R.id.businesses_sets_list_);
        idleUntil(() -> sets.getAdapter().getCount() > 1);
        assertEquals("the shop's two sets are listed", 2, sets.getAdapter().getCount());

        sets.performItemClick(null, 1, 1);
        return Person.opens(BusinessesSetsDetail.class);
    }

    @Test
    public void setsListOpensASetAndItsRows() throws InterruptedException {
        BusinessesSetsDetail set = opensASetOfTheList();
        View scroll = set.findViewById(R.id.businesses_sets_detail_scrol);
        idleUntil(() -> scroll.getVisibility() == View.VISIBLE);
        assertEquals("中式秀禾婚礼套餐", ((TextView) set.findViewById(R.id.businesses_sets_detail_title)).getText().toString());

        set.findViewById(R.id.businesses_sets_detail_team_more).performClick();
        BusinessesSetOfDetail rows = Person.opens(BusinessesSetOfDetail.class);
        ListView rowList = rows.findViewById(R.id.set_of_detail);
        idleUntil(() -> rowList.getAdapter().getCount() > 0);
        assertTrue("the set's rows are listed", rowList.getAdapter().getCount() > 0);
    }

    @Test
    public void aSetTappedAmongTheOtherSetsStaysShown() throws InterruptedException {
        BusinessesSetsDetail set = opensASetOfTheList();
        TextView title = set.findViewById(R.id.businesses_sets_detail_title);
        idleUntil(() -> "中式秀禾婚礼套餐".equals(title.getText().toString()));

        // the grid below lists the shop's other set; a tap loads that one, and it stays
        Person.tap(Person.shownText(set.findViewById(R.id.businesses_sets_detail_grideview), "森系草坪婚礼套餐"));
        idleUntil(() -> "森系草坪婚礼套餐".equals(title.getText().toString()));
        Thread.sleep(1000);
        Person.idle();
        assertEquals("森系草坪婚礼套餐", title.getText().toString());
    }
}
