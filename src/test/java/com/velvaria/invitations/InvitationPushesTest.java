package com.velvaria.invitations;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.push.JPushReceiver;
import com.velvaria.ui.weddinginvitation.activity.InvitationFeedbackHistoryActivity;
import com.velvaria.ui.weddinginvitation.activity.InvitationGetCashActivity;
import com.velvaria.ui.weddinginvitation.activity.InvitationGiftActivity;
import com.velvaria.ui.weddinginvitation.activity.InvitationGiftDetailsActivity;
import com.velvaria.ui.weddinginvitation.activity.InvitationHistoryActivity;
import com.velvaria.ui.weddinginvitation.activity.InvitationMessageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.NotificationMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Pushes about one's invitation, opened: the guests' replies, the gift money and its cash-out, the feedback's answer. */
public class InvitationPushesTest extends AppTestBase {

    /** The push of the type, opened by the person from the notification shade. */
    private static void opened(String type) throws org.json.JSONException {
        NotificationMessage message = new NotificationMessage();
        String jump = new org.json.JSONObject().put("type", type).toString();
        message.notificationExtras = new org.json.JSONObject()
                .put("extras", new org.json.JSONObject().put("jump", jump).toString()).toString();
        new JPushReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), message);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void repliesGiftsCashOutAndFeedback() throws Exception {
        OnScreen.signedIn("10001");
        Person.startsTheApp();
        opened("129");
        OnScreen.scrollTo(Person.opens(InvitationMessageActivity.class), "王芳");

        opened("160");
        InvitationGiftActivity gifted = Person.opens(InvitationGiftActivity.class);
        // the invitation's row counts its stored gifts: two 喜糖 at ¥5, 1000 fen, read in yuan
        OnScreen.scrollTo(gifted, "收到礼物2件  共¥10.0");
        Person.tap(OnScreen.scrollTo(gifted, "张伟 & 李娜 的婚礼"));
        InvitationGiftDetailsActivity gift = Person.opens(InvitationGiftDetailsActivity.class);
        Person.waitFor(() -> ((TextView) gift.findViewById(R.id.tvGiftTitle)).length() > 0);
        Person.titleBarAbove(gift, "礼金详情", gift.findViewById(R.id.flayout)); // above the invitation's cover
        Person.shownText(gift.findViewById(R.id.tvGiftNum), "2个 / ¥10.0");
        // the preview: the invitation's first page, its photo seen through its picture
        ViewGroup preview = gift.findViewById(R.id.flayout);
        Person.waitFor(() -> preview.getChildCount() == 2 && ((ImageView) preview.getChildAt(1)).getDrawable() != null
                && ((ImageView) preview.findViewWithTag("photo_1")).getDrawable() != null);
        assertTrue("the page's photo seen", InvitationPhotoUploadTest.slotSeen(preview, "1"));
        // the gifts of 全部: 小鹿's two 喜糖 (5 each), with the gift's picture
        View gifts = gift.findViewById(R.id.view_pager);
        Person.shownText(gifts, "小鹿");
        Person.shownText(gifts, "送你2个“喜糖”");
        assertEquals("the gift's value", "￥5", Person.shownText(gifts, "￥5").getText().toString());
        ImageView picture = gifts.findViewById(R.id.gift_icon);
        Person.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        assertTrue("the gift's picture", picture.isShown() && picture.getDrawable() instanceof BitmapDrawable);
        Person.tap(gift.findViewById(R.id.tvGetMoney));
        InvitationGetCashActivity cash = Person.opens(InvitationGetCashActivity.class);
        TextView balance = cash.findViewById(R.id.tvAllBalance);
        Person.waitFor(() -> balance.length() > 0);
        assertEquals("the invitation's 8800 in hundredths", "88.0", balance.getText().toString());

        opened("134");
        InvitationFeedbackHistoryActivity feedback = Person.opens(InvitationFeedbackHistoryActivity.class);
        // the feedback, its answer and the day it was sent, under the title bar on top
        View idea = OnScreen.row(OnScreen.scrollTo(feedback, "请帖音乐能否多上传几首？"));
        assertEquals("回复：感谢反馈，我们会尽快增加。", Person.shownText(idea, "回复：").getText().toString());
        Person.shownText(idea, day(1765627200L));
        Person.titleBarAbove(feedback, "历史反馈", feedback.findViewById(R.id.btnSendQuestion));
    }

    /** 提现 of the gift money with only a decimal point typed: refused as below the minimum, the screen stays. */
    @Test
    public void aCashOutOfOnlyAPointIsRefused() throws Exception {
        OnScreen.signedIn("10001");
        Person.startsTheApp();
        opened("160");
        Person.tap(OnScreen.scrollTo(Person.opens(InvitationGiftActivity.class), "张伟 & 李娜 的婚礼"));
        Person.tap(Person.opens(InvitationGiftDetailsActivity.class).findViewById(R.id.tvGetMoney));
        InvitationGetCashActivity cash = Person.opens(InvitationGetCashActivity.class);
        TextView balance = cash.findViewById(R.id.tvAllBalance);
        Person.waitFor(() -> balance.length() > 0);
        ((EditText) cash.findViewById(R.id.etInput)).setText(".");
        Person.tap(cash.findViewById(R.id.btnGetToWx));
        assertEquals("最小提现金额为2元", ShadowToast.getTextOfLatestToast());
        assertFalse(cash.isFinishing());
    }

    /** 礼品列表 and, from an invitation's gift details, 请帖记录: each under its one title bar; a note's writer, text and date. */
    @Test
    public void notesShowTheirWriters() throws Exception {
        OnScreen.signedIn("10001");
        Person.startsTheApp();
        opened("160");
        InvitationGiftActivity gifts = Person.opens(InvitationGiftActivity.class);
        oneTitleBar(gifts, "礼品列表");
        Person.tap(OnScreen.scrollTo(gifts, "张伟 & 李娜 的婚礼"));
        Person.tapText(Person.opens(InvitationGiftDetailsActivity.class), "请帖记录");
        InvitationHistoryActivity notes = Person.opens(InvitationHistoryActivity.class);
        oneTitleBar(notes, "喜帖留言");
        // the stand-in's wish on invitation 1, by 陈晨 (10003), with her face
        View note = OnScreen.row(OnScreen.scrollTo(notes, "新婚快乐，百年好合！"));
        Person.shownText(note, "陈晨");
        Person.shownText(note, day(1765666800L));
        ImageView face = note.findViewById(R.id.note_face);
        Person.waitFor(() -> face.getDrawable() instanceof BitmapDrawable);
        assertTrue("the writer's face", face.isShown() && face.getWidth() > 0 && face.getDrawable() instanceof BitmapDrawable);
    }

    /** The screen's title bar reads the title and the message centre's bar of the same layout is not shown. */
    private static void oneTitleBar(android.app.Activity screen, String title) {
        Person.shownText(screen.findViewById(R.id.titlebar), title);
        assertFalse("no second title bar", screen.findViewById(R.id.title_view).isShown());
    }

    /** The day of a stored time (epoch seconds) on this device. */
    private static String day(long seconds) {
        return java.time.Instant.ofEpochSecond(seconds).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString();
    }
}
