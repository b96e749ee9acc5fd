package com.velvaria.hometools;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.Person;
import com.velvaria.account.SignedIn;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.straightwedding.SweetMasterQuestionActivity;
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The shop's common questions from the stand-in (首页 banner, jump 12), and posting a new one, which reads on its row
 * when the screen is opened again (too short a text is refused).
 */
public class ShopQuestionsTest extends AppTestBase {

    private static HomePageFragmentActivity home;

    /** The questions screen, opened by its 首页 banner (jump 12) by the signed-in sample user. */
    private static SweetMasterQuestionActivity opened() {
        SignedIn.asSampleUser();
        home = Person.startsTheApp();
        Person.tapBanner(Person.homeTab(home), 7);
        return Person.opens(SweetMasterQuestionActivity.class);
    }

    private static void ask(SweetMasterQuestionActivity a, String text) {
        Person.tapText(a, "我要问");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_content)).setText(text);
        Person.tap(dialog.findViewById(R.id.fasong));
    }

    private static boolean stored(String text) {
        return OnScreen.standIn("/api6/ziying/shop-getQuestions.html").contains(text);
    }

    @Test
    public void listsTheQuestionsAndPostsANewOne() throws Exception {
        SweetMasterQuestionActivity a = opened();
        ListView list = a.findViewById(R.id.question_listview);
        Person.waitFor(() -> list.getChildCount() >= 3);
        assertTrue("the questions are drawn", list.getChildCount() >= 3);
        ask(a, "婚礼当天可以提前布置吗？");
        Person.waitFor(() -> stored("婚礼当天可以提前布置吗"));
        assertTrue(stored("婚礼当天可以提前布置吗"));
        // back, and the banner again: the asked words read on its row
        Person.tapText(a, "返回");
        Person.tapBanner(Person.homeTab(home), 7);
        Person.shownText(Person.opens(SweetMasterQuestionActivity.class).findViewById(R.id.question_listview), "婚礼当天可以提前布置吗？");
    }

    @Test
    public void anAskedQuestionReadsOnHomeAndInTheQuestionLists() throws Exception {
        SweetMasterQuestionActivity a = opened();
        ask(a, "请问蜜匠的婚礼策划一般提前多久预约？");
        Person.waitFor(() -> stored("请问蜜匠的婚礼策划一般提前多久预约"));
        Person.tapText(a, "返回");
        // 首页, loaded anew: 婚礼问答's first card reads the asked words
        home = Person.startsTheApp();
        Person.shownText(Person.homeTab(home), "请问蜜匠的婚礼策划一般提前多久预约？");
        // 问呗 → 最新: the question's row first, a question's (no one has answered it), which opens its question page
        Person.tapTab(home, 2);
        Person.tapText(home, "最新");
        TextView asked = OnScreen.scrollTo(home, "请问蜜匠的婚礼策划一般提前多久预约");
        View row = OnScreen.row(asked);
        assertEquals("the newest row", 1, ((RecyclerView) row.getParent()).getChildAdapterPosition(row));
        assertTrue("a question's row", OnScreen.reads(row, "还没有人回答这个问题哦"));
        Person.tap(asked);
        OnScreen.scrollTo(Person.opens(LiveShowQuestionDetailActivity.class), "请问蜜匠的婚礼策划一般提前多久预约");
    }

    @Test
    public void aQuestionUnderSevenCharactersIsRefused() throws Exception {
        SweetMasterQuestionActivity a = opened();
        ask(a, "太短了");
        assertEquals("亲，提交内容不得低于7个字~", ShadowToast.getTextOfLatestToast());
        // a question that was sent would have landed in the stand-in by the end of this wait
        Person.waitFor(() -> stored("太短了"));
        assertFalse(stored("太短了"));
    }
}
