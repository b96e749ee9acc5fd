package com.velvaria.hometools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.liveshow.LiveShowFeedTest;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.messagecenter.InterlocutionActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterCommentListActivity;
import com.velvaria.ui.homepage.messagecenter.SystemNotifyActivity;
import com.velvaria.ui.liveshow.activity.LiveShowNotifyDetailNewActivity;
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity;

import app.core.util.TimeFormatUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The signed-in sample user's message centre, from the 首页 bell: its title, its rows with their red dots, a row's list from the stand-in (times, 回复 from a row and its dialog's 发送, the reply read on its post as one to the comment the row announced, and answered there), a question the user is invited to answer (its asker's 婚期), an answered one with its answer (its author, likes and time, the asker's 婚期); a banner's jump to the system notices (127). */
public class MessageCenterTest extends AppTestBase {

    @Before
    public void signedIn() {
        SignedIn.asSampleUser();
    }

    /** The message centre, opened by the bell on the 首页 tab. */
    static MessageCenterActivity fromTheBell() {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tap(Person.shownText(Person.homeTab(home), "消息"));
        return Person.opens(MessageCenterActivity.class);
    }

    /** The rows the list of the screen draws, once its answer came. */
    static int rowsShown(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        Person.waitFor(() -> list.getChildCount() > 0);
        return list.getChildCount();
    }

    @Test
    public void theRowsShowRedDotsForUnreadKinds() {
        MessageCenterActivity centre = fromTheBell();
        View dot = centre.findViewById(R.id.msg_dot_comment);
        Person.waitFor(dot::isShown);
        assertTrue("a reply is unread", dot.isShown());
        assertEquals("the likes are read", View.GONE, centre.findViewById(R.id.msg_dot_zan).getVisibility());
    }

    @Test
    public void theTitleTappedMarksTheNotices() {
        MessageCenterActivity centre = fromTheBell();
        Person.tapText(centre, "通知");
        assertEquals("the notices' title is marked", centre.getResources().getColor(R.color.color_ff3344),
                centre.notifyTitleView.getCurrentTextColor());
        assertEquals(0, centre.viewPager.getCurrentItem());
    }

    @Test
    public void theCommentsRowListsTheCommentsReceivedWithTheirTimesAndAReplyButton() {
        Person.tapText(fromTheBell(), "评论");
        MessageCenterCommentListActivity comments = Person.opens(MessageCenterCommentListActivity.class);
        assertTrue("the received comments are drawn", rowsShown(comments, R.id.recycler_view) > 0);
        View newest = OnScreen.row(Person.shownText(comments.findViewById(R.id.recycler_view), "婚纱很好看！"));
        assertEquals("the newest comment's time, stored as 1765669950", new SimpleDateFormat("MM/dd HH:mm").format(new Date(1765669950000L)),
                ((TextView) newest.findViewById(R.id.txtTime)).getText().toString());
        TextView reply = newest.findViewById(R.id.btnReply);
        assertEquals("回复", reply.getText().toString());
        assertTrue("回复 takes a button's room, not the row's width", reply.getWidth() < newest.getWidth() / 2);
        // each row names 小鹿's comment on the post: the reply goes from the third, stored as 1765669830
        View third = OnScreen.row(OnScreen.scrollTo(comments, new SimpleDateFormat("MM/dd HH:mm").format(new Date(1765669830000L))));
        Person.tap(third.findViewById(R.id.btnReply));
        EditText answer = ShadowDialog.getLatestDialog().findViewById(R.id.reply_content_dialog);
        assertEquals("the reply answers the comment's writer", "小鹿", answer.getHint().toString());
        TextView send = ShadowDialog.getLatestDialog().findViewById(R.id.reply_one_dialog);
        assertTrue("nothing typed, the dialog shows its send", send.isShown());
        assertEquals("发送", send.getText().toString());
        assertNotEquals("greyed until something is typed", send.getCurrentTextColor(),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.reply_two_dialog)).getCurrentTextColor());
        answer.setText("谢谢你的夸奖");
        Person.pause();
        Person.tap(ShadowDialog.getLatestDialog().findViewById(R.id.reply_two_dialog));
        // the post it was written on shows the comment with the words the row announced, and the reply to it
        Person.tap(third.findViewById(R.id.rlitem));
        LiveShowNotifyDetailNewActivity post = Person.opens(LiveShowNotifyDetailNewActivity.class);
        TextView words = OnScreen.scrollTo(post, "小鹿: 婚纱很好看！");
        TextView onThePost = OnScreen.scrollTo(post, "李娜 回复 小鹿: 谢谢你的夸奖");
        LiveShowFeedTest.eachOnItsOwnLine(onThePost);
        int[] wordsAt = new int[2];
        int[] replyAt = new int[2];
        words.getLocationOnScreen(wordsAt);
        onThePost.getLocationOnScreen(replyAt);
        assertTrue("the reply under 小鹿's words", replyAt[1] > wordsAt[1]);
        // the reply is a comment of its own: a tap on its line answers it
        Person.tap(onThePost);
        LiveShowFeedTest.sends("下次一起去");
        OnScreen.scrollTo(post, "李娜 回复 李娜: 下次一起去");
    }

    @Test
    public void anInvitationShowsItsQuestionAndOpensIt() {
        Person.tapText(fromTheBell(), "问答");
        InterlocutionActivity invitations = Person.opens(InterlocutionActivity.class);
        // the invitation to 婚宴一桌多少钱合适？ reads as answered: the user's answer to it is stored
        Person.shownText(invitations.getWindow().getDecorView(), "已回答");
        // each asker with the wedding date the member stored
        assertEquals("婚期 2026-01-18", weddingDateInRow(invitations, "婚宴一桌多少钱合适？"));
        assertEquals("婚期 2026-10-01", weddingDateInRow(invitations, "婚纱照去哪里拍好？"));
        Person.tapText(invitations, "婚纱照去哪里拍好？");
        LiveShowQuestionDetailActivity question = Person.opens(LiveShowQuestionDetailActivity.class);
        assertEquals("the invitation's question", "14", question.getIntent().getStringExtra("detail_id"));
    }

    private static String weddingDateInRow(Activity screen, String question) {
        View row = OnScreen.row(Person.shownText(screen.getWindow().getDecorView(), question));
        return ((TextView) row.findViewById(R.id.wedding_date)).getText().toString();
    }

    @Test
    public void anAnsweredQuestionShowsItsAnswerersFaceAndTheLastOfTheAnswers() {
        Person.tapText(fromTheBell(), "问答");
        Person.tapText(Person.opens(InterlocutionActivity.class), "婚宴一桌多少钱合适？");
        LiveShowQuestionDetailActivity question = Person.opens(LiveShowQuestionDetailActivity.class);
        View answer = OnScreen.row(Person.shownText(question.getWindow().getDecorView(), "我们定的是3688一桌"));
        View face = answer.findViewById(R.id.iv_user_icon);
        View askersFace = question.findViewById(R.id.avatarView);
        assertEquals("the answerer's face is a face's size, as the asker's is", askersFace.getWidth(), face.getWidth());
        assertEquals(askersFace.getHeight(), face.getHeight());
        // its author 李娜 is a member, not a shop: no shop tag; the tag takes a tag's room, as a comment's does
        ImageView tag = answer.findViewById(R.id.iv_idtag);
        assertTrue("no shop tag", tag.getDrawable() == null
                || tag.getDrawable().getConstantState() != question.getDrawable(R.drawable.shuo_tag_shop).getConstantState());
        int tagSize = Math.round(14 * question.getResources().getDisplayMetrics().density);
        assertEquals(tagSize, tag.getWidth());
        assertEquals(tagSize, tag.getHeight());
        // its stored likes and time, and the asker 小鹿's wedding date
        assertEquals("3", ((TextView) answer.findViewById(R.id.tv_dianzan)).getText().toString());
        assertEquals(TimeFormatUtils.formatTime("2025-12-14 07:26"), ((TextView) answer.findViewById(R.id.tv_wedding_time)).getText().toString());
        Person.shownText(question.getWindow().getDecorView(), "婚期：2026-01-18");
        // the question's one stored answer is all there is: the list ends with its note, on the first screen
        TextView end = Person.shownText(question.getWindow().getDecorView(), "没有更多了");
        assertTrue("没有更多了 on the first screen", end.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void theSystemNoticesBannerListsTheNotice() {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tapBanner(Person.homeTab(home), 22);
        SystemNotifyActivity notices = Person.opens(SystemNotifyActivity.class);
        assertEquals("the system notice only", 1, rowsShown(notices, R.id.msg_system_listview));
    }
}
