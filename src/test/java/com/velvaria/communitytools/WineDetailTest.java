/*
 * Opens a wine's detail from the home's set grid and checks what the detail shows and what adding
 * the wine to the cart stores. Each case builds the home, waits for the set grid to fill, clicks a
 * position and builds the detail from the intent the home started. The detail's price being filled
 * marks its data as loaded. The first case reads the photo tab and then the parameter tab. The
 * second case runs signed in, adds a wine, and reads the cart back through UserManager.
 */
package com.velvaria.communitytools;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.ui.wine.modify.WineActivity;
import com.velvaria.ui.wine.modify.WineListDetailBaseFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.util.UserManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A set of the wine home opens its detail: the price, the photo tab with the wine's photo and the parameter tab with its parameters. */
public class WineDetailTest extends AppTestBase {
    @Test
    public void showsPhotoAndParameterTabs() throws InterruptedException {
        WineActivity home = Robolectric.buildActivity(WineActivity.class).setup().get();
        GridView sets = home.findViewById(R.id.wine_home_set_gride);
        idleUntil(() -> sets.getAdapter() != null && sets.getAdapter().getCount() > 0);
        // performItemClick with a null view goes straight to the grid's item click listener for
        // position 0, so no laid-out child is needed.
        sets.performItemClick(null, 0, 0);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(WineListDetailBaseFragmentActivity.class.getName(), started.getComponent().getClassName());
        WineListDetailBaseFragmentActivity detail = Robolectric.buildActivity(WineListDetailBaseFragmentActivity.class, started).setup().get();
        TextView price = detail.findViewById(R.id.wine_detail_price);
        idleUntil(() -> price.getText().length() > 0);
        assertEquals("￥388", price.getText().toString());
        // Runs what the detail posted to the main looper, so the photo tab's list is filled before
        // it is read.
        ShadowLooper.idleMainLooper();
        ListView photos = detail.findViewById(R.id.wine_detail_script_list);
        assertEquals(View.VISIBLE, photos.getVisibility());
        // The first set's detail has one photo.
        assertEquals(1, photos.getAdapter().getCount());
        detail.findViewById(R.id.wine_detail_parameter).performClick();
        // Tapping the parameter tab switches the lists; idling lets the switch finish before the
        // parameter list's visibility is read.
        ShadowLooper.idleMainLooper();
        ListView params = detail.findViewById(R.id.wine_detial_parameter_list);
        assertEquals(View.VISIBLE, params.getVisibility());
        // The parameter list holds three rows for this wine.
        assertEquals(3, params.getAdapter().getCount());
    }

    /** A signed-in user adds a wine whose detail has no photo (the stand-in's 进口葡萄酒 01号) to the cart. */
    @Test
    public void addsAWineWithoutPhotosToTheCart() throws InterruptedException {
        SignedIn.asSampleUser();
        WineActivity home = Robolectric.buildActivity(WineActivity.class).setup().get();
        GridView sets = home.findViewById(R.id.wine_home_set_gride);
        // Position 3 is clicked below, so the grid must hold at least four sets before the click.
        idleUntil(() -> sets.getAdapter() != null && sets.getAdapter().getCount() > 3);
        sets.performItemClick(null, 3, 0);
        Intent started = shadowOf(home).getNextStartedActivity();
        WineListDetailBaseFragmentActivity detail = Robolectric.buildActivity(WineListDetailBaseFragmentActivity.class, started).setup().get();
        TextView price = detail.findViewById(R.id.wine_detail_price);
        idleUntil(() -> price.getText().length() > 0);
        detail.findViewById(R.id.wine_add_shopping).performClick();
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        // The cart ends with a single entry, titled like the set at position 3.
        assertEquals(1, UserManager.getWineCartList().size());
        assertEquals("进口葡萄酒 01号", UserManager.getWineCartList().get(0).getWinetitle());
    }
}
