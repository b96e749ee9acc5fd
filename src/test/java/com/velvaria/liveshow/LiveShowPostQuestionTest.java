package com.velvaria.liveshow;

import android.content.Intent;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.liveshow.activity.LiveShowSendQuestionNewActivity;
import com.velvaria.ui.liveshow.activity.LiveshowPublishSuccessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.util.JumpRouter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting a question from the home container's post menu: it is stored in the stand-in and the success page opens. */
public class LiveShowPostQuestionTest extends AppTestBase {

    @Test
    public void aQuestionIsStoredAndThePublishSuccessPageOpens() throws Exception {
        Stand.signIn("10001");
        JumpRouter.openLiveShowSendMessage(Host.running(), "", "", "", "1", "", "", "问呗-底部悬浮-提问");
        LiveShowSendQuestionNewActivity send = Host.next(LiveShowSendQuestionNewActivity.class);
        ((EditText) send.findViewById(R.id.question_content)).setText("婚礼当天下雨怎么办？");
        send.findViewById(R.id.next).performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent success = Host.started(LiveshowPublishSuccessActivity.class);
        String id = success.getStringExtra("detail_id");
        assertNotNull("the success page gets the new post's id", id);
        assertTrue("the stand-in holds the question", Stand.get("shuo/detail?detail_id=" + id).contains("婚礼当天下雨怎么办"));
        assertTrue(send.isFinishing());
    }
}
