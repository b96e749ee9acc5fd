package com.velvaria.liveshow;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrafen.ui.MatisseActivity;
import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.invitations.Device;
import com.velvaria.messaging.ShareTest;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.liveshow.activity.LiveShowCollectionNewActivity;
import com.velvaria.ui.liveshow.activity.LiveShowSendQuestionNewActivity;
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity;
import com.velvaria.ui.liveshow.activity.LiveshowPublishSuccessActivity;
import com.velvaria.ui.personalcenter.MyCollectAskActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 问呗 → 发帖: a question typed with a photo from the album is published; the stand-in holds both, 查看详情 opens it,
 * and its page and its card in the feed show the uploaded photo; on its page 收藏 collects it, listed in 我的 → 收藏 → 问答,
 * and an answer written on it reads under it and is counted on its card.
 */
public class LiveShowPostQuestionTest extends AppTestBase {

    @Test
    public void aQuestionWithAPhotoIsPublished() throws Exception {
        SignedIn.asSampleUser();
        Device.hasAPhoto();
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 2);
        Person.tapText(home, "发帖");
        LiveShowSendQuestionNewActivity send = Person.opens(LiveShowSendQuestionNewActivity.class);
        ((EditText) send.findViewById(R.id.question_content)).setText("婚礼当天下雨怎么办？");

        Person.tapText(send, "添加图片");
        MatisseActivity album = Person.opens(MatisseActivity.class);
        Person.waitFor(() -> album.findViewById(R.id.recyclerview) != null
                && ((RecyclerView) album.findViewById(R.id.recyclerview)).getChildCount() > 0);
        RecyclerView photos = album.findViewById(R.id.recyclerview);
        Person.tap(photos.getChildAt(0).findViewById(R.id.check_view));
        Person.tap(album.findViewById(R.id.btn_ok));
        Person.returnsTo(send, album, album.getIntent());

        Person.tapText(send, "发布");
        LiveshowPublishSuccessActivity published = Person.opens(LiveshowPublishSuccessActivity.class);
        String id = published.getIntent().getStringExtra("detail_id");
        String stored = OnScreen.standIn("question/detail?detail_id=" + id);
        assertTrue(stored, stored.contains("婚礼当天下雨怎么办") && stored.contains("\"path\":\"uploads/"));

        Person.tapText(published, "查看详情");
        LiveShowQuestionDetailActivity page = Person.opens(LiveShowQuestionDetailActivity.class);
        Person.shownText(page.getWindow().getDecorView(), "婚礼当天下雨怎么办？");
        showsTheUpload(page.findViewById(R.id.single_pic_view));
        // its 分享 hands the new question's link and text to the share panel's WeChat, and so does its card in 问呗's feed
        Intent shared = ShareTest.sharedToWeChat(OnScreen.scrollTo(page, "分享"));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/mobile/question/" + id));
        assertEquals("婚礼当天下雨怎么办？", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        Person.tap(page.findViewById(R.id.collect_layout));
        Person.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) page.findViewById(R.id.to_collect)).getText().toString());
        Person.pause();
        Person.tapText(page, "写回答");
        LiveShowFeedTest.sends("搭好雨棚，备足雨伞");
        View answer = OnScreen.row(OnScreen.scrollTo(page, "搭好雨棚，备足雨伞"));
        assertEquals("listed under the question", 1, ((RecyclerView) answer.getParent()).getChildAdapterPosition(answer));
        TextView card = OnScreen.scrollTo(home, "婚礼当天下雨怎么办？");
        showsTheUpload(OnScreen.row(card).findViewById(R.id.feed_pic));
        assertTrue(ShareTest.sharedToWeChat(Person.shownText(OnScreen.row(card), "分享"))
                .getStringExtra(Intent.EXTRA_TEXT).endsWith("/mobile/question/" + id));

        // a second question, without a photo, reloads the feed, which hands its card the photo card's view: each
        // photo-less card's picture shows the placeholder at its own size, not the photo's box (391x198)
        Person.tapText(home, "发帖");
        LiveShowSendQuestionNewActivity plain = Person.opens(LiveShowSendQuestionNewActivity.class);
        ((EditText) plain.findViewById(R.id.question_content)).setText("婚礼要请几桌客人？");
        Person.tapText(plain, "发布");
        Person.opens(LiveshowPublishSuccessActivity.class);
        RecyclerView feed = (RecyclerView) OnScreen.row(OnScreen.scrollTo(home, "婚礼要请几桌客人？")).getParent();
        int placeholder = home.getResources().getDrawable(R.drawable.holder_mj_normal, null).getIntrinsicWidth();
        for (int at = 0; at < feed.getAdapter().getItemCount(); at++) {
            feed.scrollToPosition(at);
            Person.idle();
            for (int i = 0; i < feed.getChildCount(); i++) {
                ImageView pic = feed.getChildAt(i).findViewById(R.id.feed_pic);
                if (pic != null && !OnScreen.reads(feed.getChildAt(i), "婚礼当天下雨怎么办？")) {
                    assertTrue("a photo-less card's picture is the placeholder's size, not the photo's box: " + pic.getWidth() + "x" + pic.getHeight(),
                            pic.getWidth() <= placeholder && pic.getHeight() <= placeholder);
                }
            }
        }
        // reloaded, each question's card counts its answers beside 赞: the one written above, and the seeded question 13's
        for (String question : new String[] {"婚礼当天下雨怎么办？", "长沙婚宴现在行情大概多少一桌？"}) {
            TextView answers = OnScreen.row(OnScreen.scrollTo(home, question)).findViewById(R.id.feed_comment);
            assertEquals(question, "1", answers.getText().toString());
        }

        Person.tapText(Person.tapTab(Person.startsTheApp(), 4), "收藏");
        Person.tapText(Person.opens(LiveShowCollectionNewActivity.class), "问答");
        OnScreen.scrollTo(Person.opens(MyCollectAskActivity.class), "婚礼当天下雨怎么办？");
    }

    /** The picture shows a photo loaded from the stand-in (the upload), larger than the 24x24 placeholder that stands in for none. */
    private static void showsTheUpload(ImageView picture) {
        int placeholder = picture.getResources().getDrawable(R.drawable.holder_mj_normal, null).getIntrinsicWidth();
        Person.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable && picture.getDrawable().getIntrinsicWidth() > placeholder);
        Drawable shown = picture.getDrawable();
        assertTrue("the uploaded photo shows: " + shown + (shown == null ? "" : " " + shown.getIntrinsicWidth() + "x" + shown.getIntrinsicHeight()),
                picture.isShown() && shown instanceof BitmapDrawable && shown.getIntrinsicWidth() > placeholder);
    }
}
