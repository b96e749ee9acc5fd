package com.velvaria.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.entity.TypeBean;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.lexidirect.DirectProductDetailActivity;
import com.velvaria.ui.search.activity.HomePageAllInActivity;
import com.velvaria.ui.search.activity.HomePageSearchGuideActivity;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.ui.search.adapter.SearchRecommendAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The search entry (首页 search bar) offers the kinds of results that the typed keyword finds (湘江: a case, a hotel, a
 * shop); a hot keyword's results tabs each list their own kind, a row opens its hotel, shop or product, and a
 * question shows its newest answer, its answerer and its count of answers, in a row of its own height; an unanswered
 * one offers 去回答, and neither shows a blank strip.
 */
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

    @Test
    public void eachResultsTabListsItsKindAndARowOpensIt() {
        HomePageSearchGuideActivity entry = SearchTest.searchEntry();
        Person.tapText(entry, "婚宴");
        HomePageAllInActivity results = Person.opens(HomePageAllInActivity.class);

        opensFromTab(results, "酒店", "长沙湘江大酒店", HotelDetailActivity.class, "hotelId", "1");
        opensFromTab(results, "商家", "长沙花嫁婚礼策划", ShopsHomeDetailActivity.class, "shop_id", "1");
        opensFromTab(results, "婚庆产品", "喜糖礼盒 50份", DirectProductDetailActivity.class, "product_id", "6");

        Person.tapText(results, "问答");
        RecyclerView questions = SearchTest.shownResults(results);
        OnScreen.framesDrawn(results);
        View answered = OnScreen.row(Person.shownText(questions, "婚宴一桌多少钱合适？"));
        assertEquals("the question's newest answer", "我们定的是3688一桌，菜量很足。",
                ((TextView) answered.findViewById(R.id.tv_ask_content)).getText().toString());
        assertEquals("an answered question offers no 抢沙发", View.GONE, answered.findViewById(R.id.to_answer).getVisibility());
        assertEquals("its answerer", "李娜", ((TextView) answered.findViewById(R.id.answer_name)).getText().toString());
        assertEquals("its answers counted", "等1个回答", ((TextView) answered.findViewById(R.id.answer_num)).getText().toString());
        View unanswered = OnScreen.row(Person.shownText(questions, "婚宴菜单怎么定？")); // rows a row high: on the same screen
        assertFalse("an unanswered question hides its answerer's strips", unanswered.findViewById(R.id.answer_name).isShown());
        assertFalse("no time strip", unanswered.findViewById(R.id.tvQuestionPublishTime).isShown());
        assertFalse("no tags, no tag strip", unanswered.findViewById(R.id.ask_tag_layout).isShown());
        assertEquals("it offers to answer", R.id.to_answer, Person.shownText(unanswered, "去回答").getId());
    }

    /** Taps the results' tab, then its row that reads the text: the screen opened is of the class, for the record's id. */
    private static void opensFromTab(HomePageAllInActivity results, String tab, String row, Class<?> screen,
            String idExtra, String id) {
        Person.tapText(results, tab);
        RecyclerView list = SearchTest.shownResults(results);
        OnScreen.framesDrawn(results);
        Person.tap(Person.shownText(list, row));
        Intent opened = Person.nextScreen();
        Person.assertOpens(screen, opened);
        assertEquals(id, opened.getStringExtra(idExtra));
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
