package com.velvaria.home;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EncyclopediaTabTest extends AppTestBase {

    @Before
    public void grantPermissions() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void theEncyclopediaPageShowsItsMenuAndArticleTabsFromTheServer() throws InterruptedException {
        HomePageFragmentActivity home = Robolectric.buildActivity(HomePageFragmentActivity.class).setup().get();
        home.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag(home.getTabTitle(2));
        assertNotNull("the questions tab is shown", tab);
        ViewPager pages = tab.getView().findViewById(R.id.vp_ask_chant);
        pages.setCurrentItem(1);    // the encyclopedia page
        shadowOf(Looper.getMainLooper()).idle();
        View root = tab.getView();
        idleUntil(() -> root.findViewById(R.id.rv_menu) != null
                && ((RecyclerView) root.findViewById(R.id.rv_menu)).getAdapter() != null
                && ((RecyclerView) root.findViewById(R.id.rv_menu)).getAdapter().getItemCount() > 0
                && ((ViewPager) root.findViewById(R.id.vp_ask_chant_ency)).getAdapter() != null);
        assertTrue("the label menu came from the server",
                ((RecyclerView) root.findViewById(R.id.rv_menu)).getAdapter().getItemCount() > 0);
        assertTrue("one article tab per label",
                ((ViewPager) root.findViewById(R.id.vp_ask_chant_ency)).getAdapter().getCount() > 0);
    }
}
