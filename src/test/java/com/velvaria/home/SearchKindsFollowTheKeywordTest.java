package com.velvaria.home;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.TypeBean;
import com.velvaria.ui.search.activity.HomePageSearchGuideActivity;
import com.velvaria.ui.search.adapter.SearchRecommendAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The search entry (首页 search bar) offers the kinds of results that the typed keyword finds (湘江: a case, a hotel, a shop). */
public class SearchKindsFollowTheKeywordTest extends AppTestBase {

    @Test
    public void theOfferedKindsAreThoseTheKeywordFinds() throws InterruptedException {
        HomePageSearchGuideActivity entry = SearchTest.searchEntry();
        EditText field = entry.findViewById(R.id.search);
        RecyclerView kinds = entry.findViewById(R.id.recycle_list);

        field.setText("湘江");
        idleUntil(() -> kinds.getAdapter().getItemCount() > 0);
        assertEquals("[案例, 酒店, 商家]", names(kinds).toString());

        field.setText("钻戒");
        idleUntil(() -> !names(kinds).contains("酒店"));
        assertEquals("[婚庆产品]", names(kinds).toString());
    }

    private static List<String> names(RecyclerView kinds) {
        List<String> out = new ArrayList<>();
        List<TypeBean> data = ((SearchRecommendAdapter) kinds.getAdapter()).getData();
        for (TypeBean t : data == null ? new ArrayList<TypeBean>() : data) {
            out.add(t.getType_name());
        }
        return out;
    }
}
