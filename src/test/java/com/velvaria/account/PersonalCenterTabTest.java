package com.velvaria.account;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home container's personal-centre tab shows the signed-in user's header, points and rank from the stand-in. */
public class PersonalCenterTabTest extends AppTestBase {

    @Test
    public void tabShowsTheProfileHeaderFromTheServer() throws InterruptedException {
        SignedIn.asSampleUser();
        HomePageFragmentActivity home = Robolectric.buildActivity(HomePageFragmentActivity.class).setup().get();
        home.selectTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        View tab = home.getSupportFragmentManager()
                .findFragmentByTag(home.getString(R.string.str_bottom_menu_center)).getView();
        TextView name = tab.findViewById(R.id.user_center_title_name);
        idleUntil(() -> "李娜".equals(name.getText().toString()));

        assertEquals("李娜", name.getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.login_regsiter).getVisibility());
        assertEquals("120", ((TextView) tab.findViewById(R.id.point_count)).getText().toString());
        assertEquals("100", ((TextView) tab.findViewById(R.id.gold)).getText().toString());
    }
}
