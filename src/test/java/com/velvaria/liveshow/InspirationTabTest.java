package com.velvaria.liveshow;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velvaria.AppTestBase;
import com.velvaria.ui.homepage.HomePageFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.inspiration.fragment.GalleryFragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home container's second tab is the inspiration gallery, filled from the stand-in. */
public class InspirationTabTest extends AppTestBase {

    @Test
    public void galleryTabFillsFromTheStandIn() throws InterruptedException {
        HomePageFragmentActivity home = Robolectric.buildActivity(HomePageFragmentActivity.class).setup().get();
        home.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag(home.getTabTitle(1));
        assertNotNull(tab);
        assertTrue("the tab is the gallery", tab instanceof GalleryFragment);
        View root = tab.getView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.itemCount(root) >= 4;
        });
        assertTrue("the gallery lists the stand-in's four pictures", Views.itemCount(root) >= 4);
    }
}
