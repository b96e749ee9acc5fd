package com.velvaria.communitytools;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.wine.modify.WineActivity;
import com.velvaria.ui.wine.modify.WineListDetailBaseFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A set of the wine home opens its detail: the price, the photo tab with the wine's photo and the parameter tab with its parameters. */
public class WineDetailTest extends AppTestBase {
    @Test
    public void showsPhotoAndParameterTabs() throws InterruptedException {
        WineActivity home = Robolectric.buildActivity(WineActivity.class).setup().get();
        GridView sets = home.findViewById(R.id.wine_home_set_gride);
        idleUntil(() -> sets.getAdapter() != null && sets.getAdapter().getCount() > 0);
        sets.performItemClick(null, 0, 0);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(WineListDetailBaseFragmentActivity.class.getName(), started.getComponent().getClassName());
        WineListDetailBaseFragmentActivity detail = Robolectric.buildActivity(WineListDetailBaseFragmentActivity.class, started).setup().get();
        TextView price = detail.findViewById(R.id.wine_detail_price);
        idleUntil(() -> price.getText().length() > 0);
        assertEquals("￥388", price.getText().toString());
        ShadowLooper.idleMainLooper();
        ListView photos = detail.findViewById(R.id.wine_detail_script_list);
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(1, photos.getAdapter().getCount());
        detail.findViewById(R.id.wine_detail_parameter).performClick();
        ShadowLooper.idleMainLooper();
        ListView params = detail.findViewById(R.id.wine_detial_parameter_list);
        assertEquals(View.VISIBLE, params.getVisibility());
        assertEquals(3, params.getAdapter().getCount());
    }
}
