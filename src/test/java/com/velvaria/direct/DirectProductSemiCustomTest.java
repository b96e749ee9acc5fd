package com.velvaria.direct;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.DirectProductListActivity;
import com.velvaria.ui.lexidirect.DirectProductSemiCustomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The product list's "ceiling" gallery opens the semi-custom tabs on that tab, filled from the stand-in; another tab reloads. */
public class DirectProductSemiCustomTest extends AppTestBase {
    @Test
    public void opensOnTheCeilingTabAndSwitchesTabs() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpRouter.openDirectProductList(host, "test");
        DirectProductListActivity list = Robolectric.buildActivity(DirectProductListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idleUntil(() -> list.recyclerView.getVisibility() == View.VISIBLE);
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1080, 1920);
        list.findViewById(R.id.iv_product_gallery_ceiling).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DirectProductSemiCustomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("style", 0));

        DirectProductSemiCustomActivity a = Robolectric.buildActivity(DirectProductSemiCustomActivity.class, next).setup().get();
        TextView name = a.findViewById(R.id.tv_theme_name);
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("婚礼全案策划 标准款", name.getText().toString());
        androidx.viewpager.widget.ViewPager photos = a.findViewById(R.id.hvp_image);
        assertEquals("the ceiling tab's two pictures", 2, photos.getAdapter().getCount());
        assertEquals("查看下一图集“背景墙”", ((TextView) a.findViewById(R.id.tv_next_atlas)).getText().toString());

        a.findViewById(R.id.cl_product_gallery_bg_wall).performClick();
        assertEquals("查看下一图集“色系”", ((TextView) a.findViewById(R.id.tv_next_atlas)).getText().toString());
        idleUntil(() -> photos.getAdapter().getCount() == 1);
        assertEquals("the background wall tab's one picture", 1, photos.getAdapter().getCount());
    }
}
