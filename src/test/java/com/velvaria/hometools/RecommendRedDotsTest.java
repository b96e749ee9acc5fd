/*
 * Signs in the sample user, stores two red-dot types, and opens LexiRecommendActivity from the
 * message centre's 乐喜推荐 row. The tests then check which ViewPager page is shown, the visibility of
 * the three dot views, and the types ScreenUtils reads back afterwards.
 */
package com.velvaria.hometools;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.account.SignedIn;
import com.velvaria.R;
import com.velvaria.ui.homepage.messagecenter.LexiRecommendActivity;
import com.velvaria.utils.ScreenUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** The recommendation tabs' red dots: the last stored type picks the tab shown first; showing a tab clears its dot and stored type. */
public class RecommendRedDotsTest extends AppTestBase {

    private static LexiRecommendActivity opened() {
        SignedIn.asSampleUser();
        // pushes of a live show (4) and then an article (3) arrived
        ScreenUtils.saveRedDotTypes(Arrays.asList("4", "3"));
        Person.tapText(MessageCenterTest.fromTheBell(), "乐喜推荐");
        return Person.opens(LexiRecommendActivity.class);
    }

    @Test
    public void theLastPushedTypeOpensItsTabAndOnlyItsDotIsCleared() {
        LexiRecommendActivity a = opened();
        assertEquals("the article tab", 2, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(View.GONE, a.findViewById(R.id.tv_reddot_article).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_reddot_zhibo).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_reddot_activity).getVisibility());
        // Opening on the article tab removed "3" from the stored types and left "4".
        assertEquals(Collections.singletonList("4"), ScreenUtils.getRedDotTypes());
    }

    @Test
    public void showingTheLiveTabClearsItsDot() {
        LexiRecommendActivity a = opened();
        // Showing the live tab removes its dot and its stored "4", leaving no types at all.
        Person.tap(a.findViewById(R.id.tv_zhibo));
        assertEquals(View.GONE, a.findViewById(R.id.tv_reddot_zhibo).getVisibility());
        assertEquals(Collections.emptyList(), ScreenUtils.getRedDotTypes());
    }
}
