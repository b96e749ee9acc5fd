package com.velvaria.home;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.ui.homepage.SearchMoreAskActivity;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.ui.liveshow.fragment.LiveShowSearchMoreFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.list.base.EndlessScrollListener;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

/** The question search's next page (scrolled to the end) appends the questions after the first 20, none twice. */
public class SearchSecondPageTest extends AppTestBase {

    @Test
    public void theSecondPageAppendsTheRemainingQuestions() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMoreAskActivity.class).putExtra("more_ask", "婚");
        SearchMoreAskActivity screen = Robolectric.buildActivity(SearchMoreAskActivity.class, intent).setup().get();
        LiveShowSearchMoreFragment results = ReflectionHelpers.getField(screen, "searchFragment");
        idleUntil(() -> ReflectionHelpers.getField(results, "adapter") != null
                && ((LiveShowMainNotitleRecycleAdapter) ReflectionHelpers.getField(results, "adapter")).getData().size() > 0);
        LiveShowMainNotitleRecycleAdapter adapter = ReflectionHelpers.getField(results, "adapter");
        assertEquals("a full first page of the 21 questions", 20, adapter.getData().size());

        RecyclerView list = screen.findViewById(R.id.recycle_show);
        EndlessScrollListener more = ReflectionHelpers.getField(results, "loadMoreListener");
        more.onLoadNextPage(list);
        idleUntil(() -> adapter.getData().size() > 20);
        Set<String> titles = new HashSet<>();
        for (LiveShowDetailsBean q : adapter.getData()) {
            titles.add(q.getTitle());
        }
        assertEquals("page 2 brought the one left, not page 1 again", 21, titles.size());
    }
}
