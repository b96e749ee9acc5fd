/*
 * Starts the app and works the home tab's two lists. It taps the first case and checks the
 * detail's id. It then counts the dynamics list before and after scrolling to its end, and opens
 * the last dynamic's post to read its collect label.
 */
package com.velvaria.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.lexidirect.DirectCaseDetailsActivity;
import com.velvaria.ui.liveshow.activity.LiveShowNotifyDetailNewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home tab's feeds: cases and dynamics (新人说) from the server, the next page of dynamics at the list's end, each
 * dynamic with the flag of its type, a case's detail, a dynamic's post (收藏, signed out).
 */
public class HomeTabFeedTest extends AppTestBase {

    @Test
    public void theHomeFeedsPageAtTheirEndAndACaseOpensItsDetail() {
        HomePageFragmentActivity home = Person.startsTheApp();
        View tab = Person.homeTab(home);
        RecyclerView cases = tab.findViewById(R.id.recycler_jing_case);
        // getChildAt(0) is the first laid-out row, which is the first case only while the list is
        // unscrolled.
        Person.tap(cases.getChildAt(0));
        DirectCaseDetailsActivity detail = Person.opens(DirectCaseDetailsActivity.class);
        assertEquals("the first case's detail", "11", detail.getIntent().getStringExtra("id"));

        RecyclerView notes = tab.findViewById(R.id.recycler_view);
        Person.waitFor(() -> notes.getAdapter().getItemCount() > 2);
        assertEquals("the first page: header, 10 dynamics, footer", 12, notes.getAdapter().getItemCount());

        // Scrolling by 100000 pixels overshoots any real list height, so the list rests at its
        // end, where the next page is expected.
        notes.scrollBy(0, 100000);
        Person.waitFor(() -> notes.getAdapter().getItemCount() > 12);
        // 14 is 12 plus page two's 2 dynamics; the header and footer are not repeated.
        assertEquals("the second page's 2 dynamics are added", 14, notes.getAdapter().getItemCount());
        // A second scroll brings the newly added rows into view, since find only reaches views the
        // RecyclerView has created.
        notes.scrollBy(0, 100000);
        assertTrue("the last dynamic is there", HomeSlots.find(notes, "婚礼誓词写好了") != null);
        // The flag is looked up in the title's parent, the row that holds both.
        ImageView flag = ((View) HomeSlots.find(notes, "婚礼誓词写好了").getParent()).findViewById(R.id.iv_note_flag);
        // Equal constant states mean both drawables come from the same resource,
        // ico_home_flag_wedding_qing, not merely from look-alike images.
        assertTrue("its row shows the flag of its type (2, 婚庆)", flag.isShown() && flag.getDrawable() != null
                && flag.getDrawable().getConstantState() == home.getDrawable(R.drawable.ico_home_flag_wedding_qing).getConstantState());

        Person.tap(HomeSlots.find(notes, "婚礼誓词写好了"));
        LiveShowNotifyDetailNewActivity post = Person.opens(LiveShowNotifyDetailNewActivity.class);
        assertEquals("the tapped dynamic's post", "12", post.getIntent().getStringExtra("detail_id"));
        // inRow reads the feed_collect label in the row found by scrolling the post to the
        // dynamic's text.
        assertEquals("signed out, the post is none of the person's favourites", "收藏",
                OnScreen.inRow(OnScreen.scrollTo(post, "婚礼誓词写好了"), R.id.feed_collect));
    }
}
