package com.velvaria.home;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.SearchMoreArticleActivity;
import com.velvaria.ui.homepage.SearchMoreAskActivity;
import com.velvaria.ui.homepage.SearchMoreLivingActivity;
import com.velvaria.ui.homepage.SearchMoreUserActivity;
import com.velvaria.entity.UserData;
import com.velvaria.utils.FileManagement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The "more" rows of the community search (HomePageNewSearchActivity) open one result type each, with its keyword. */
public class SearchResultTypesTest extends AppTestBase {

    private static <T extends FragmentActivity> T more(Class<T> screen, String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, "婚");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static int rowsIn(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void theArticlesForTheKeywordAreListed() throws InterruptedException {
        SearchMoreArticleActivity screen = more(SearchMoreArticleActivity.class, "more_article");
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> rowsIn(root, R.id.recycler_view) > 1);
        assertTrue("the articles came from the server (beyond the footer)", rowsIn(root, R.id.recycler_view) > 1);
    }

    @Test
    public void theQuestionsForTheKeywordAreListed() throws InterruptedException {
        SearchMoreAskActivity screen = more(SearchMoreAskActivity.class, "more_ask");
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> rowsIn(root, R.id.recycle_show) > 1);
        assertTrue("the questions came from the server", rowsIn(root, R.id.recycle_show) > 1);
    }

    @Test
    public void theLiveShowPostsForTheKeywordAreListed() throws InterruptedException {
        SearchMoreLivingActivity screen = more(SearchMoreLivingActivity.class, "more_livingshow");
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> rowsIn(root, R.id.recycle_show) > 1);
        assertTrue("the posts came from the server", rowsIn(root, R.id.recycle_show) > 1);
    }

    @Test
    public void aUserFoundIsFollowedFromItsRow() throws Exception {
        UserData me = new UserData();   // the stand-in's sample user 10002 signed in
        me.setUid("10002");
        me.setNick_name("小鹿");
        me.setMobile("13800000002");
        me.setFrom("member");
        FileManagement.setUserData(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMoreUserActivity.class).putExtra("more_user", "陈晨");
        SearchMoreUserActivity screen = Robolectric.buildActivity(SearchMoreUserActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.refresh_more_user);
        idleUntil(() -> list.getAdapter().getItemCount() > 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        android.widget.TextView follow = list.getChildAt(0).findViewById(R.id.temp_user_followimg);
        assertEquals("+关注", follow.getText().toString());

        follow.performClick();
        idleUntil(() -> "已关注".equals(((android.widget.TextView) list.getChildAt(0).findViewById(R.id.temp_user_followimg)).getText().toString()));
        assertEquals("已关注", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.temp_user_followimg)).getText().toString());
        String followed = new java.util.Scanner(new java.net.URL(System.getProperty("velvaria.api.root")
                + "/api5/zhibo/zhibo-myCare?uid=10002").openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue("the follow is stored: " + followed, followed.contains("陈晨"));
    }
}
