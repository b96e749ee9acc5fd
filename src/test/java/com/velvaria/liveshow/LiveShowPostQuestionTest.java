package com.velvaria.liveshow;

import android.content.Intent;
import android.widget.EditText;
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
import com.velvaria.ui.liveshow.activity.LiveShowSendQuestionNewActivity;
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity;
import com.velvaria.ui.liveshow.activity.LiveshowPublishSuccessActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 问呗 → 发帖: a question typed with a photo from the album is published; the stand-in holds both, and 查看详情 opens it. */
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
        // its 分享 hands the new question's link and text to the share panel's WeChat, and so does its card in 问呗's feed
        Intent shared = ShareTest.sharedToWeChat(OnScreen.scrollTo(page, "分享"));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/mobile/question/" + id));
        assertEquals("婚礼当天下雨怎么办？", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        TextView card = OnScreen.scrollTo(home, "婚礼当天下雨怎么办？");
        assertTrue(ShareTest.sharedToWeChat(Person.shownText(OnScreen.row(card), "分享"))
                .getStringExtra(Intent.EXTRA_TEXT).endsWith("/mobile/question/" + id));
    }
}
