package com.velvaria.liveshow;

import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.liveshow.activity.LiveShowSendQuestionNewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The posting screen refuses a question it must not send: nothing is stored and the screen stays. */
public class LiveShowPostingRulesTest extends AppTestBase {

    private LiveShowSendQuestionNewActivity open() {
        Stand.signIn("10001");
        JumpRouter.openLiveShowSendMessage(Host.running(), "", "", "", "1", "", "", "问呗-底部悬浮-提问");
        return Host.next(LiveShowSendQuestionNewActivity.class);
    }

    private void refused(LiveShowSendQuestionNewActivity send, String text, String toast) throws Exception {
        ((EditText) send.findViewById(R.id.question_content)).setText(text);
        send.findViewById(R.id.tv_state).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull("no success page", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(send.isFinishing());
    }

    @Test
    public void blankTextIsRefused() throws Exception {
        LiveShowSendQuestionNewActivity send = open();
        refused(send, "   ", "请输入文字内容");
        assertFalse("nothing stored", Stand.get("shuo/list?limit=100").contains("\"content\":\"   \""));
    }

    @Test
    public void aCharacterTypedPast300IsDropped() {
        LiveShowSendQuestionNewActivity send = open();
        EditText content = send.findViewById(R.id.question_content);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            text.append('字');
        }
        content.setText(text);
        content.setSelection(300);
        content.getText().insert(300, "多");
        assertEquals(300, content.getText().length());
        assertEquals(text.toString(), content.getText().toString());
    }
}
