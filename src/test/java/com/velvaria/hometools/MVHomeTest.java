package com.velvaria.hometools;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.weddinginvitation.activity.MVHomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The 首页 banner of the wedding MVs (jump 133) opens the MV home on its samples, listed from the stand-in. */
public class MVHomeTest extends AppTestBase {
    @Test
    public void theBannerShowsTheMvSamples() {
        Person.tapBanner(Person.homeTab(Person.startsTheApp()), 24);
        MVHomeActivity mv = Person.opens(MVHomeActivity.class);
        RecyclerView samples = mv.findViewById(R.id.rv_mv);
        Person.waitFor(() -> samples.getChildCount() > 0);
        assertTrue("the samples are drawn", samples.getChildCount() > 0);
        assertFalse(mv.findViewById(R.id.tv_empty).isShown());
    }
}
