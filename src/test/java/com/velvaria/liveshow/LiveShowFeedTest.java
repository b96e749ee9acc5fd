package com.velvaria.liveshow;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.messaging.ShareTest;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterCommentListActivity;
import com.velvaria.ui.liveshow.activity.LiveShowChannelActivity;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsActivity;
import com.velvaria.ui.liveshow.activity.LiveShowNotifyDetailNewActivity;
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity;
import com.velvaria.widget.UserCommentNewListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The 问呗 tab: a question's card without photos shows the placeholder at its own size, a post's card its photo at the
 * row's width; a one-line post shows no 收起, a longer one folds with it; a question of the feed read, answered (one tap
 * on 写回答 and on 发送), favourited, the answer liked and replied to, the reply replied to; a post of 新人说
 * read, liked, commented on, a comment answered, shared (the share panel), opened from a comment row of the message
 * centre with its author's wedding date, and its author's page opened with her question on its 问答 tab; the
 * feed cards' author, time and 收藏 as stored, on the 问呗 tab and in a channel, and the question or post that a card
 * opens; the 精选/最新 pager over the feed once its header is scrolled past.
 */
public class LiveShowFeedTest extends AppTestBase {

    /** 问呗 → 新人说 → 李娜's post, signed in as the sample user 10001 (李娜). */
    static LiveShowNotifyDetailNewActivity openPost(HomePageFragmentActivity home) {
        Person.tapText(home, "新人说");
        OnScreen.framesDrawn(home);
        Person.tap(OnScreen.scrollTo(home, "今天去试婚纱了"));
        LiveShowNotifyDetailNewActivity post = Person.opens(LiveShowNotifyDetailNewActivity.class);
        OnScreen.scrollTo(post, "第二套最适合你");
        return post;
    }

    private static LiveShowNotifyDetailNewActivity openPost() {
        SignedIn.asSampleUser();
        return openPost(Person.tapTab(Person.startsTheApp(), 2));
    }

    /** The comment dialog that the tap opened: the text typed and sent. */
    public static void sends(String text) {
        Person.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.reply_content_dialog)).setText(text);
        Person.idle();
        Person.tap(dialog.findViewById(R.id.reply_two_dialog));
    }

    /** The stored comment of post 1 with this text, as the stand-in answers the post. */
    private static JSONObject storedComment(String text) throws Exception {
        JSONArray comments = new JSONObject(OnScreen.standIn("shuo/detail?detail_id=1")).getJSONObject("data").getJSONArray("comments");
        for (int i = 0; i < comments.length(); i++) {
            if (text.equals(comments.getJSONObject(i).optString("content"))) {
                return comments.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void feedCardsShowTheirAuthorTimeAndTheMembersFavourites() {
        SignedIn.asSampleUser();
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 2);
        TextView question = OnScreen.scrollTo(home, "长沙婚宴现在行情大概多少一桌");
        assertEquals("小鹿", OnScreen.inRow(question, R.id.feed_name));
        assertEquals("2025-12-14 06:53", OnScreen.inRow(question, R.id.feed_time));
        // the card's 分享 hands the question's link to the share panel's WeChat
        assertTrue(ShareTest.sharedToWeChat(Person.shownText(OnScreen.row(question), "分享"))
                .getStringExtra(Intent.EXTRA_TEXT).endsWith("/mobile/question/13"));
        // a tap on the card opens the question it shows, whose 分享 does the same
        Person.tap(question);
        LiveShowQuestionDetailActivity page = Person.opens(LiveShowQuestionDetailActivity.class);
        OnScreen.scrollTo(page, "长沙婚宴现在行情大概多少一桌");
        assertTrue(ShareTest.sharedToWeChat(OnScreen.scrollTo(page, "分享")).getStringExtra(Intent.EXTRA_TEXT).endsWith("/mobile/question/13"));

        // 李娜 keeps 小鹿's post among her favourites, not 陈晨's
        Person.tapText(home, "新人说");
        OnScreen.framesDrawn(home);
        TextView withPhotos = OnScreen.scrollTo(home, "婚礼现场布置完成");
        assertEquals("已收藏", OnScreen.inRow(withPhotos, R.id.feed_collect));
        // its card shows its first photo at the screen's width less 20dp, 710:360
        View photo = OnScreen.row(withPhotos).findViewById(R.id.feed_pic);
        android.util.DisplayMetrics screen = home.getResources().getDisplayMetrics();
        int width = screen.widthPixels - (int) (20 * screen.density + 0.5f);
        assertEquals("the photo's width", width, photo.getWidth());
        assertEquals("the photo's height", width * 360 / 710, photo.getHeight());
        TextView post = OnScreen.scrollTo(home, "新娘跟妆试妆了");
        assertEquals("收藏", OnScreen.inRow(post, R.id.feed_collect));
        assertEquals("2025-12-10 10:14", OnScreen.inRow(post, R.id.feed_time));
        // a tap on the card opens the post it shows
        Person.tap(post);
        OnScreen.scrollTo(Person.opens(LiveShowNotifyDetailNewActivity.class), "新娘跟妆试妆了");
    }

    @Test
    public void aChannelsPostsAndQuestionsShowTheirAuthorAndTheMembersFavourites() {
        SignedIn.asSampleUser();
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 2);
        Person.tapText(home, "新人说");
        OnScreen.framesDrawn(home);
        Person.tapText(home, "我的婚纱照");
        LiveShowChannelActivity channel = Person.opens(LiveShowChannelActivity.class);
        TextView post = OnScreen.scrollTo(channel, "婚礼现场布置完成");
        assertEquals("小鹿", OnScreen.inRow(post, R.id.feed_name));
        assertEquals("已收藏", OnScreen.inRow(post, R.id.feed_collect));
        assertEquals("收藏", OnScreen.inRow(OnScreen.scrollTo(channel, "新娘跟妆试妆了"), R.id.feed_collect));

        // the channel's 问呗 tab: 李娜 keeps 小鹿's question among her favourites
        Person.tapText(channel, "问呗");
        OnScreen.framesDrawn(channel);
        TextView question = OnScreen.scrollTo(channel, "长沙婚宴现在行情大概多少一桌");
        assertEquals("小鹿", OnScreen.inRow(question, R.id.feed_name));
        assertEquals("已收藏", OnScreen.inRow(question, R.id.feed_collect));
    }

    @Test
    public void aQuestionAndAPostAreReadAndThePostIsLiked() throws Exception {
        SignedIn.asSampleUser();
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 2);
        // a question without photos shows the placeholder picture in its card, at the picture's own size (no grey square)
        ImageView pic = ((View) OnScreen.scrollTo(home, "长沙婚宴现在行情大概多少一桌").getParent()).findViewById(R.id.feed_pic);
        Person.waitFor(() -> pic.getDrawable() != null);
        assertNotNull("the card without photos shows the placeholder", pic.getDrawable());
        Person.idle();
        String size = pic.getWidth() + "x" + pic.getHeight() + " for " + pic.getDrawable().getIntrinsicWidth() + "x" + pic.getDrawable().getIntrinsicHeight();
        assertTrue("the placeholder no larger than its own size: " + size, pic.getWidth() <= pic.getDrawable().getIntrinsicWidth()
                && pic.getHeight() <= pic.getDrawable().getIntrinsicHeight());
        Person.tap(OnScreen.scrollTo(home, "婚纱照去哪里拍好"));
        LiveShowQuestionDetailActivity question = Person.opens(LiveShowQuestionDetailActivity.class);
        OnScreen.scrollTo(question, "预算一万左右");

        LiveShowNotifyDetailNewActivity post = openPost(home);
        assertFalse("a one-line post has nothing to fold: no 收起", OnScreen.reads(OnScreen.row(OnScreen.scrollTo(post, "今天去试婚纱了")), "收起"));
        assertEquals("the post shows its stored likes", "1", ((TextView) post.findViewById(R.id.tv_dianzan)).getText().toString());
        Person.tap(post.findViewById(R.id.tv_dianzan));
        Person.waitFor(() -> "2".contentEquals(((TextView) post.findViewById(R.id.tv_dianzan)).getText()));
        String stored = new JSONObject(OnScreen.standIn("shuo/detail?detail_id=1")).getJSONObject("data").getJSONObject("detail").getString("zan_num");
        assertEquals("the stand-in counts the like", "2", stored);
        assertEquals("the post shows the likes the stand-in holds", stored, ((TextView) post.findViewById(R.id.tv_dianzan)).getText().toString());

        // reopened, the post knows the person's like: a second tap is refused and the like stays
        LiveShowNotifyDetailNewActivity again = openPost(home);
        Person.waitFor(() -> "2".contentEquals(((TextView) again.findViewById(R.id.tv_dianzan)).getText()));
        Person.tap(again.findViewById(R.id.tv_dianzan));
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        assertEquals("the like stays", "2",
                new JSONObject(OnScreen.standIn("shuo/detail?detail_id=1")).getJSONObject("data").getJSONObject("detail").getString("zan_num"));

        // a post longer than its folded lines shows 收起, which folds it (全文 then opens it)
        Person.tap(OnScreen.scrollTo(home, "备婚第100天"));
        TextView diary = OnScreen.scrollTo(Person.opens(LiveShowNotifyDetailNewActivity.class), "备婚第100天");
        int open = diary.getHeight();
        Person.tap(Person.shownText(OnScreen.row(diary), "收起"));
        Person.waitFor(() -> diary.getHeight() < open);
        assertTrue("folded: " + diary.getHeight() + " < " + open, diary.getHeight() < open);
        Person.shownText(OnScreen.row(diary), "全文");
    }

    /** The row of the question's answers that shows the text. */
    private static View answer(LiveShowQuestionDetailActivity question, String text) {
        return OnScreen.row(OnScreen.scrollTo(question, text));
    }

    /** The comment list that shows the line: each of its lines is seen (has a width) under the one before it. */
    public static void eachOnItsOwnLine(TextView line) {
        View v = line;
        while (!(v.getParent() instanceof UserCommentNewListView)) {
            v = (View) v.getParent();
        }
        UserCommentNewListView list = (UserCommentNewListView) v.getParent();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            assertTrue("line " + i + " has a width", item.getWidth() > 0);
            assertTrue("line " + i + " under the one before", i == 0 || item.getTop() >= list.getChildAt(i - 1).getBottom());
        }
    }

    private static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aQuestionIsAnsweredAndTheAnswerLikedAndRepliedTo() {
        SignedIn.asSampleUser();
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 2);
        Person.tap(OnScreen.scrollTo(home, "伴手礼送什么好"));
        LiveShowQuestionDetailActivity question = Person.opens(LiveShowQuestionDetailActivity.class);
        Person.tap(question.findViewById(R.id.collect_layout)); // 收藏, as a post is (item_type zhibo)
        Person.pause();
        // one tap on 写回答 opens the answer's dialog, one tap on 发送 sends it
        Person.tapText(question, "写回答");
        sends("送定制香薰，实用又好看");
        View row = answer(question, "送定制香薰，实用又好看");
        assertEquals("listed first, under the question", 1, ((RecyclerView) row.getParent()).getChildAdapterPosition(row));
        assertEquals("李娜", shown(row, R.id.tv_user_nickname));
        assertTrue("with its time", shown(row, R.id.tv_wedding_time).length() > 0);
        assertEquals("no likes yet", "点赞", shown(row, R.id.tv_dianzan));
        assertFalse("no replies: no reply strips", row.findViewById(R.id.expand).isShown());

        Person.tap(row.findViewById(R.id.tv_dianzan));
        Person.waitFor(() -> "1".equals(shown(answer(question, "送定制香薰"), R.id.tv_dianzan)));
        assertEquals("the like counts", "1", shown(answer(question, "送定制香薰"), R.id.tv_dianzan));
        Person.tap(answer(question, "送定制香薰").findViewById(R.id.tv_pinglun));
        sends("这个主意好");
        Person.pause();
        Person.tap(OnScreen.scrollTo(question, "李娜 回复 李娜: 这个主意好")); // a reply to the reply
        sends("下次也这样送");
        eachOnItsOwnLine(OnScreen.scrollTo(question, "李娜 回复 李娜: 下次也这样送"));

        // opened again: the answer keeps its like (the member's: a second tap is refused) and its replies
        Person.tap(OnScreen.scrollTo(home, "伴手礼送什么好"));
        LiveShowQuestionDetailActivity again = Person.opens(LiveShowQuestionDetailActivity.class);
        OnScreen.scrollTo(again, "李娜 回复 李娜: 这个主意好");
        eachOnItsOwnLine(OnScreen.scrollTo(again, "李娜 回复 李娜: 下次也这样送"));
        assertEquals("kept among the member's favourites", R.drawable.had_collect,
                Shadows.shadowOf(((ImageView) again.findViewById(R.id.collect_img)).getDrawable()).getCreatedFromResId());
        assertEquals("its favourites counted", "1", ((TextView) again.findViewById(R.id.to_collect)).getText().toString());
        View kept = answer(again, "送定制香薰");
        assertEquals("2", shown(kept, R.id.tv_pinglun));
        assertEquals("1", shown(kept, R.id.tv_dianzan));
        Person.tap(kept.findViewById(R.id.tv_dianzan));
        assertEquals("您已经点过赞了~", ShadowToast.getTextOfLatestToast());

        // the 问呗 list, loaded anew, shows the question's answer, not that no one has answered it
        View listed = OnScreen.row(OnScreen.scrollTo(Person.tapTab(Person.startsTheApp(), 2), "伴手礼送什么好"));
        assertFalse("answered", OnScreen.reads(listed, "还没有人回答这个问题哦"));
        Person.shownText(listed, "送定制香薰，实用又好看");
        Person.shownText(listed, "等1个回答"); // and who answered it
        Person.shownText(listed, "李娜");
    }

    @Test
    public void theFeedsPagerCoversTheListOnceItsHeaderSticks() {
        SignedIn.asSampleUser();
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 2);
        // the shown feed's list (its header and rows) and the room it takes
        View list = OnScreen.scrollTo(home, "婚纱照去哪里拍好");
        while (list.getId() != R.id.recycler_lexi_view) {
            list = (View) list.getParent();
        }
        View room = list;
        while (room.getId() != R.id.velvaria_refresh_layout) {
            room = (View) room.getParent();
        }
        View bar = ((View) room.getParent()).findViewById(R.id.includ_top);
        View pager = ((View) room.getParent()).findViewById(R.id.bottom_view_pager);
        ((RecyclerView) list).scrollToPosition(0);
        Person.idle();
        // scrolled past its header, the feed shows its 精选/最新 pager with the bar
        for (int i = 0; i < 10 && !bar.isShown(); i++) {
            Person.drags(list, -400);
        }
        assertTrue("the pager is shown", pager.isShown());
        int[] roomAt = new int[2];
        int[] barAt = new int[2];
        int[] pagerAt = new int[2];
        room.getLocationOnScreen(roomAt);
        bar.getLocationOnScreen(barAt);
        pager.getLocationOnScreen(pagerAt);
        assertEquals("the bar (↑ 精选 最新 ↓) at the top of the list's room", roomAt[1], barAt[1]);
        assertEquals("the pager under it", barAt[1] + bar.getHeight(), pagerAt[1]);
        assertEquals("to the room's bottom", roomAt[1] + room.getHeight(), pagerAt[1] + pager.getHeight());
        int[] jingAt = new int[2];
        int[] newAt = new int[2];
        bar.findViewById(R.id.tv_jing).getLocationOnScreen(jingAt);
        bar.findViewById(R.id.tv_new).getLocationOnScreen(newAt);
        assertEquals("精选 and 最新 side by side in one strip", jingAt[1], newAt[1]);
    }

    @Test
    public void aPostsShareOpensTheSharePanel() {
        LiveShowNotifyDetailNewActivity post = openPost();
        Person.tap(OnScreen.row(OnScreen.scrollTo(post, "今天去试婚纱了")).findViewById(R.id.share_layout));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue("the share panel opens", panel != null && panel.isShowing() && panel.findViewById(R.id.weixin) != null);
    }

    /** 首页's bell → 评论 → a comment's row: 李娜's post, with her wedding date (婚期 until the day, then 婚礼已完成). */
    @Test
    public void thePostOfACommentRowShowsItsAuthorsWeddingDate() throws Exception {
        SignedIn.asSampleUser();
        Person.tap(Person.shownText(Person.homeTab(Person.startsTheApp()), "消息"));
        Person.tapText(Person.opens(MessageCenterActivity.class), "评论");
        View list = Person.opens(MessageCenterCommentListActivity.class).findViewById(R.id.recycler_view);
        Person.tap(OnScreen.row(Person.shownText(list, "婚纱很好看！")).findViewById(R.id.rlitem));
        LiveShowNotifyDetailNewActivity post = Person.opens(LiveShowNotifyDetailNewActivity.class);
        boolean ahead = new Date().before(new SimpleDateFormat("yyyy-MM-dd").parse("2026-05-20"));
        assertEquals(ahead ? "婚期:2026-05-20" : "婚礼已完成",
                OnScreen.inRow(OnScreen.scrollTo(post, "今天去试婚纱了"), R.id.tv_user_type_name));
    }

    @Test
    public void aCommentIsSentAndShownUnderThePost() throws Exception {
        LiveShowNotifyDetailNewActivity post = openPost();
        Person.tap(post.findViewById(R.id.tanchu_layout));
        sends("三套都好看，期待婚礼");
        OnScreen.scrollTo(post, "李娜: 三套都好看，期待婚礼");
        assertNotNull("the comment is stored with the post", storedComment("三套都好看，期待婚礼"));
    }

    @Test
    public void aReplyIsStoredUnderTheCommentItAnswers() throws Exception {
        LiveShowNotifyDetailNewActivity post = openPost();
        Person.tap(OnScreen.scrollTo(post, "小鹿: 好美！第二套最适合你"));
        sends("谢谢，就选第二套");
        OnScreen.scrollTo(post, "李娜 回复 小鹿: 谢谢，就选第二套");
        JSONObject reply = storedComment("谢谢，就选第二套");
        assertNotNull("the reply is stored", reply);
        assertEquals("under the comment it answers", "4", reply.optString("parent_id"));
        assertEquals("to its author", "小鹿", reply.getJSONObject("replied_user").optString("nickname"));
    }

    @Test
    public void aPostsAuthorOpensTheirPage() throws Exception {
        LiveShowNotifyDetailNewActivity post = openPost();
        Person.tap(post.findViewById(R.id.layout));
        LiveShowDetailsActivity page = Person.opens(LiveShowDetailsActivity.class);
        assertEquals("李娜's live show", "1", page.getIntent().getStringExtra("zhibo_id"));

        // the page counts the likes and comments that her posts hold, and her questions on the 问答 tab
        JSONArray posts = new JSONObject(OnScreen.standIn("zhibo/shuos?zhibo_id=1")).getJSONObject("data").getJSONArray("details");
        int likes = 0;
        int comments = 0;
        for (int i = 0; i < posts.length(); i++) {
            likes += posts.getJSONObject(i).getInt("zan_num");
            comments += posts.getJSONObject(i).getInt("comment_num");
        }
        TextView liked = page.findViewById(R.id.tv_toptab_num1);
        Person.waitFor(() -> liked.getText().length() > 0);
        assertEquals(String.valueOf(likes), liked.getText().toString());
        assertEquals(String.valueOf(comments), ((TextView) page.findViewById(R.id.tv_toptab_num2)).getText().toString());
        TextView hers = OnScreen.scrollTo(page, "今天去试婚纱了"); // her posts on 新人说, and no note of an empty tab under them
        boolean ahead = new Date().before(new SimpleDateFormat("yyyy-MM-dd").parse("2026-05-20"));
        assertEquals("her wedding date", ahead ? "婚期:2026-05-20" : "婚礼已完成", OnScreen.inRow(hers, R.id.tv_user_type_name));
        assertFalse("no 暂时还没有内容哦", OnScreen.reads(page.getWindow().getDecorView(), "暂时还没有内容哦"));
        Person.tapText(page, "问答 1");
        OnScreen.framesDrawn(page);
        Person.tapText(page, "接亲要准备哪些东西？");
        Person.shownText(Person.opens(LiveShowQuestionDetailActivity.class).getWindow().getDecorView(), "接亲要准备哪些东西？");
    }
}
