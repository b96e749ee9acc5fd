package com.velvaria.direct;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.DirectProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A product with upgrades (has_sku 1) gets a fifth tab: the overview lists its photos, the album its areas, the
 * upgrade tab its upgrade groups, and a tapped group opens the semi-custom screen on its first SKU.
 */
public class DirectProductDetailTabsTest extends AppTestBase {

    private static RecyclerView list(DirectProductDetailActivity a, int tab, int id) {
        a.viewPager.setCurrentItem(tab);
        View root = ((androidx.fragment.app.Fragment) ((androidx.fragment.app.FragmentPagerAdapter) a.viewPager.getAdapter()).getItem(tab)).getView();
        return root.findViewById(id);
    }

    @Test
    public void overviewAlbumAndUpgradeTabsFill() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpRouter.openDirectProductDetail(host, "2", "test");
        Intent intent = shadowOf(host).getNextStartedActivity();
        DirectProductDetailActivity a = Robolectric.buildActivity(DirectProductDetailActivity.class, intent).setup().get();
        idleUntil(() -> a.viewPager.getAdapter() != null);
        assertEquals(5, a.viewPager.getAdapter().getCount());

        RecyclerView overview = list(a, 0, R.id.recycle_view);
        idleUntil(() -> overview.getAdapter().getItemCount() >= 3);
        assertEquals("two photos and the footer", 3, overview.getAdapter().getItemCount());

        RecyclerView album = list(a, 1, R.id.recycle_view);
        idleUntil(() -> album.getAdapter().getItemCount() >= 2);
        assertEquals("the product's two areas", 2, album.getAdapter().getItemCount());

        RecyclerView upgrades = list(a, 3, R.id.reclv_footer_up);
        idleUntil(() -> upgrades.getAdapter().getItemCount() >= 1);
        assertEquals(1, upgrades.getAdapter().getItemCount());
        upgrades.measure(0, 0);
        upgrades.layout(0, 0, 1080, 1920);
        upgrades.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.velvaria.ui.lexidirect.DirectThemeSemiCustomActivity", next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("skuId"));
    }
}
