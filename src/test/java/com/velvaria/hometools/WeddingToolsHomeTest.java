package com.velvaria.hometools;

import android.content.Intent;
import android.widget.ListView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.jiehungongju.JieHunGongJuActivity;
import com.velvaria.ui.homepage.jiehungongju.MarriageRegistryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The wedding tools home lists the tools from the stand-in and opens the one tapped. */
public class WeddingToolsHomeTest extends AppTestBase {
    @Test
    public void listsTheToolsAndOpensTheRegistryOffices() throws InterruptedException {
        JieHunGongJuActivity a = Robolectric.buildActivity(JieHunGongJuActivity.class).setup().get();
        ListView list = a.findViewById(R.id.jiehungongju_listview);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
        int office = 3; // 登记处查询, type 4
        list.performItemClick(list.getAdapter().getView(office, null, list), office, office);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MarriageRegistryActivity.class.getName(), next.getComponent().getClassName());
    }
}
