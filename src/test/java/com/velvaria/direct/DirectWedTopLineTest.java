package com.velvaria.direct;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.DirectWedTopLineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** The top-line articles screen loads its first page from the stand-in: the top article in the header, the rest below. */
public class DirectWedTopLineTest extends AppTestBase {
    @Test
    public void listsArticles() throws InterruptedException {
        DirectWedTopLineActivity a = Robolectric.buildActivity(DirectWedTopLineActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.v_scroll);
        // header + footer + the page's articles but the top one
        idleUntil(() -> list.getAdapter().getItemCount() > 2);
        assertTrue(list.getAdapter().getItemCount() > 2);
    }
}
