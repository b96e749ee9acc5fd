/*
 * Starts the roles activity under Robolectric with a given role_id extra and reads the page its
 * ViewPager shows once set up; each test checks one mapping from id to opening page.
 */
package com.velvaria.direct;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.DirectFourKimActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** role_id picks the opening tab: "99" the feed, an unknown id the first role. */
public class DirectFourKimRulesTest extends AppTestBase {

    private static int openingTab(String roleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectFourKimActivity.class).putExtra("role_id", roleId);
        // setup() carries the activity through create, start and resume, so the pager's opening
        // page is already chosen when it is read below.
        DirectFourKimActivity a = Robolectric.buildActivity(DirectFourKimActivity.class, intent).setup().get();
        return ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem();
    }

    @Test
    public void feedRoleOpensTheFeedTab() {
        assertEquals(4, openingTab("99"));
    }

    @Test
    public void unknownRoleOpensTheFirstTab() {
        assertEquals(0, openingTab("7"));
    }
}
