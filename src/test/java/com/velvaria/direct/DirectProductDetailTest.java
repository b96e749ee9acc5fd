package com.velvaria.direct;

import android.app.Activity;
import android.content.Intent;

import com.velvaria.AppTestBase;
import com.velvaria.ui.lexidirect.DirectProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A product opened through JumpRouter shows its name and the overview, album, parameter and comment tabs. */
public class DirectProductDetailTest extends AppTestBase {
    @Test
    public void showsProductAndTabs() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpRouter.openDirectProductDetail(host, "1", "test");
        Intent intent = shadowOf(host).getNextStartedActivity();
        DirectProductDetailActivity a = Robolectric.buildActivity(DirectProductDetailActivity.class, intent).setup().get();
        idleUntil(() -> a.viewPager.getAdapter() != null);
        assertEquals("韩式婚纱照 经典款", a.tvHeaderTitle.getText().toString());
        assertEquals(4, a.viewPager.getAdapter().getCount());
    }
}
