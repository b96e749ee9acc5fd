package com.velvaria.invitations;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.weddinginvitation.activity.InvitationFeedbackHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackHistoryTest extends AppTestBase {

    @Test
    public void theUsersFeedbackAndItsReplyAreListed() throws InterruptedException {
        InvitationListTest.signIn("10001");
        // as the home container's feedback banner (llXitieFeedback) opens it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InvitationFeedbackHistoryActivity.class);
        InvitationFeedbackHistoryActivity history = Robolectric.buildActivity(InvitationFeedbackHistoryActivity.class, open).setup().get();
        RecyclerView list = history.findViewById(R.id.v_scroll);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // the stand-in's one feedback of user 10001
        assertEquals(1, list.getAdapter().getItemCount());
        InvitationListTest.layOut(list);
        String row = ((TextView) list.getChildAt(0).findViewById(R.id.feedback_content)).getText().toString();
        assertTrue(row, row.contains("请帖音乐能否多上传几首？") && row.contains("感谢反馈，我们会尽快增加。"));
    }
}
