package com.velvaria.home;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabFeedTest extends AppTestBase {

    @Before
    public void grantPermissions() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void theHomeTabFillsItsFeedsFromTheServerAndACaseOpensItsScreen() throws InterruptedException {
        HomePageFragmentActivity home = Robolectric.buildActivity(HomePageFragmentActivity.class).setup().get();
        home.selectTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.str_bottom_menu_home));
        assertNotNull("the home tab is shown", tab);
        View root = tab.getView();
        RecyclerView notes = root.findViewById(R.id.recycler_view);
        idleUntil(() -> root.findViewById(R.id.llroot) != null && root.findViewById(R.id.llroot).getVisibility() == View.VISIBLE);
        RecyclerView cases = root.findViewById(R.id.recycler_jing_case);
        assertTrue("the cases came from the server", cases.getAdapter().getItemCount() > 0);
        assertTrue("the dynamics came from the server (beyond header and footer)", notes.getAdapter().getItemCount() > 2);

        cases.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        cases.layout(0, 0, 480, 400);
        cases.getChildAt(0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("a tapped case opens its screen", next);
    }

    @Test
    public void theDynamicsPageAsTheHomeListIsScrolledToItsEnd() throws InterruptedException {
        HomePageFragmentActivity home = Robolectric.buildActivity(HomePageFragmentActivity.class).setup().get();
        home.selectTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        View root = home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.str_bottom_menu_home)).getView();
        RecyclerView notes = root.findViewById(R.id.recycler_view);
        idleUntil(() -> notes.getAdapter().getItemCount() > 2);
        assertEquals("the first page: header, 10 dynamics, footer", 12, notes.getAdapter().getItemCount());
        View caseBlock = root.findViewById(R.id.layout_case);

        notes.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        notes.layout(0, 0, 480, 800);
        notes.scrollBy(0, 100000);
        idleUntil(() -> notes.getAdapter().getItemCount() > 12);
        assertEquals("the second page's 2 dynamics are added", 14, notes.getAdapter().getItemCount());
        assertEquals("the cases stay above them", View.VISIBLE, caseBlock.getVisibility());
        notes.scrollBy(0, 100000);
        assertTrue("the last dynamic is on screen", shows(notes, "婚礼誓词写好了"));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView) {
            return text.contentEquals(((android.widget.TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
