package com.velvaria.hometools;

import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.jiehungongju.MarriageRegistryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The registry offices of the current city (Changsha by default) come from the stand-in. */
public class MarriageRegistryTest extends AppTestBase {
    @Test
    public void listsTheCityOffices() throws InterruptedException {
        MarriageRegistryActivity a = Robolectric.buildActivity(MarriageRegistryActivity.class).setup().get();
        ListView list = a.dengJiChulistview;
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.registry_name);
        assertEquals("芙蓉区婚姻登记处", name.getText().toString());
    }
}
