package com.velvaria.direct;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.lexidirect.DirectWedTopLineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/**
 * Top-line articles: page 1's first article goes to the header and out of the list (8 in the stand-in: 1 + 7), and a
 * pull-down picks it again and replaces the list rather than adding to it.
 */
public class DirectWedTopLineRulesTest extends AppTestBase {
    @Test
    public void theTopArticleLeavesTheListAndARefreshReplacesIt() throws InterruptedException {
        DirectWedTopLineActivity a = Robolectric.buildActivity(DirectWedTopLineActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.v_scroll);
        java.util.List<?> articles = ((LoadMoreAdapter<?>) list.getAdapter()).getDataList();
        idleUntil(() -> !articles.isEmpty());
        assertEquals(7, articles.size());
        idleUntil(() -> list.getChildCount() > 0); // the screen lays its list out
        TextView top = list.getChildAt(0).findViewById(R.id.diret_title);
        assertEquals("2026年最流行的十种婚礼风格", top.getText().toString());

        Object first = articles.get(0);
        a.onRefreshBegin(null);
        idleUntil(() -> !articles.isEmpty() && articles.get(0) != first);
        assertEquals("page 1 again, not added", 7, articles.size());
        assertEquals("2026年最流行的十种婚礼风格", top.getText().toString());
    }
}
