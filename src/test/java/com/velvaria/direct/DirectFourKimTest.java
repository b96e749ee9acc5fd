package com.velvaria.direct;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.DirectFourKimActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The four roles screen opens on the tab its role_id names, and that role's list fills from the stand-in. */
public class DirectFourKimTest extends AppTestBase {
    @Test
    public void opensOnTheRoleTabAndListsIt() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectFourKimActivity.class).putExtra("role_id", "3");
        DirectFourKimActivity a = Robolectric.buildActivity(DirectFourKimActivity.class, intent).setup().get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView().findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // the stand-in's one planner of role 3, then the list footer
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
