/*
 * Tests the home search bar and supplies two helpers to the other search tests. searchEntry starts
 * the app, taps the home tab's search bar and returns the entry screen. shownResults looks up the
 * results fragment for the pager's current tab and waits until its list holds at least two rows.
 * One test goes from the hot keywords to the categories for a typed keyword and then to the tabbed
 * results. The other signs in a user, follows a post's author from the results, and reads the
 * follow list back from the server.
 */
package com.velvaria.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.entity.UserData;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.search.activity.HomePageAllInActivity;
import com.velvaria.ui.search.activity.HomePageSearchGuideActivity;
import com.velvaria.utils.FileManagement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 首页 search bar: hot keywords, the categories for a typed keyword, a keyword's tabbed results, following a post's author. */
public class SearchTest extends AppTestBase {

    /** The search entry, opened from the home tab's search bar. */
    static HomePageSearchGuideActivity searchEntry() {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tap(Person.shownText(Person.homeTab(home), "搜索"));
        return Person.opens(HomePageSearchGuideActivity.class);
    }

    /** The results list of the tab shown. */
    static RecyclerView shownResults(HomePageAllInActivity results) {
        ViewPager pager = results.findViewById(R.id.vp_container);
        // The fragment at the pager's current position is requested from the adapter, so the
        // helper follows whichever tab was last tapped.
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // The fragment's view is null until it is created, and the list counts as loaded only once
        // it holds more than one item.
        Person.waitFor(() -> shown.getView() != null
                && ((RecyclerView) shown.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 1);
        return shown.getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void aKeywordShowsItsCategoriesAndAHotKeywordOpensTheTabbedResults() {
        HomePageSearchGuideActivity entry = searchEntry();
        AdapterView<?> hot = entry.findViewById(R.id.hot_search_listview);
        Person.waitFor(() -> hot.getAdapter().getCount() > 0);

        ((EditText) entry.findViewById(R.id.search)).setText("婚礼");
        RecyclerView suggestions = entry.findViewById(R.id.recycle_list);
        Person.waitFor(() -> suggestions.getAdapter().getItemCount() > 0);
        assertEquals("the categories for the typed keyword", View.VISIBLE, suggestions.getVisibility());

        ((EditText) entry.findViewById(R.id.search)).setText("");
        Person.tapText(entry, "钻戒");
        HomePageAllInActivity results = Person.opens(HomePageAllInActivity.class);
        // The tapped hot keyword reaches the results screen under the extra "keyWord".
        assertEquals("钻戒", results.getIntent().getStringExtra("keyWord"));
        assertTrue("the tab on screen lists the results for the keyword", shownResults(results).getAdapter().getItemCount() > 1);
    }

    @Test
    public void aPostsAuthorIsFollowedFromTheResults() {
        // A signed-in user with uid 10002 is stored before the app starts, so the follow is sent
        // for the same uid that follows() reads back.
        UserData me = new UserData();   // the stand-in's sample user 10002 (小鹿) signed in
        me.setUid("10002");
        me.setNick_name("小鹿");
        me.setMobile("13800000002");
        me.setFrom("member");
        FileManagement.setUserData(me);
        HomePageSearchGuideActivity entry = searchEntry();
        Person.tapText(entry, "婚纱照");
        HomePageAllInActivity results = Person.opens(HomePageAllInActivity.class);
        Person.tapText(results, "新人说");
        OnScreen.framesDrawn(results);
        RecyclerView list = shownResults(results);
        // The first row must carry the post author's name, since that author is the one followed
        // below.
        assertTrue("李娜's post is listed", HomeSlots.find(list.getChildAt(0), "李娜") != null);
        View more = list.getChildAt(0).findViewById(R.id.img_select);
        // The row's more button opens a dialog; the follow button is then taken from the latest
        // dialog shown.
        Person.tap(more);
        Person.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_follow));
        // The follow is written asynchronously, so the server's follow list is polled until the
        // author's name appears.
        Person.waitFor(() -> follows().contains("李娜"));
        assertTrue("the follow is stored", follows().contains("李娜"));
    }

    private static String follows() {
        // Returns the server's follow list for uid 10002 as text, which the callers search for the
        // author's name.
        return OnScreen.standIn("/api5/zhibo/zhibo-myCare?uid=10002");
    }
}
