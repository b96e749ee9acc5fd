/*
 * Three tests, each opened through open() on the question posting screen, check what that screen
 * refuses or keeps. Text of only spaces is refused with a toast, no next screen is opened and the
 * posting screen stays open. A photo picked in the album and then deleted leaves just the text,
 * which publishes. A 301st character is not kept.
 */
package com.velvaria.liveshow;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrafen.ui.MatisseActivity;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.invitations.Device;
import com.velvaria.ui.liveshow.activity.LiveShowSendQuestionNewActivity;
import com.velvaria.ui.liveshow.activity.LiveshowPublishSuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The posting screen refuses a question it must not send: blank text is refused, a character past 300 dropped; a
 * photo added and taken off again leaves a question of text alone, which is published.
 */
public class LiveShowPostingRulesTest extends AppTestBase {

    /**
     * Shared setup for every test here: sign in as the sample user, go to tab 2 and tap 发帖, then
     * answer the posting screen that opens.
     */
    private static LiveShowSendQuestionNewActivity open() {
        SignedIn.asSampleUser();
        Person.tapText(Person.tapTab(Person.startsTheApp(), 2), "发帖");
        return Person.opens(LiveShowSendQuestionNewActivity.class);
    }

    @Test
    public void blankTextIsRefused() {
        LiveShowSendQuestionNewActivity send = open();
        ((EditText) send.findViewById(R.id.question_content)).setText("   ");
        Person.tapText(send, "发布");
        assertEquals("请输入文字内容", ShadowToast.getTextOfLatestToast());
        assertNull("no success page", Person.nextScreen());
        // The refusal leaves the person on the posting screen to edit the text.
        assertFalse(send.isFinishing());
    }

    @Test
    public void aPhotoTakenOffAgainLeavesATextQuestion() throws Exception {
        // The album needs a photo on the device before it opens, so this comes before open().
        Device.hasAPhoto();
        LiveShowSendQuestionNewActivity send = open();
        ((EditText) send.findViewById(R.id.question_content)).setText("婚礼要准备几套礼服？");
        Person.tapText(send, "添加图片");
        MatisseActivity album = Person.opens(MatisseActivity.class);
        Person.waitFor(() -> album.findViewById(R.id.recyclerview) != null
                && ((RecyclerView) album.findViewById(R.id.recyclerview)).getChildCount() > 0);
        Person.tap(((RecyclerView) album.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.check_view));
        Person.tap(album.findViewById(R.id.btn_ok));
        Person.returnsTo(send, album, album.getIntent());
        // Deletes the one picked picture with the delete mark on its tile in the posting screen's
        // own list, so 发布 below sends the text alone.
        Person.tap(((RecyclerView) send.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.iv_selected_delete));

        Person.tapText(send, "发布");
        Person.opens(LiveshowPublishSuccessActivity.class);
    }

    @Test
    public void aCharacterTypedPast300IsDropped() {
        EditText content = open().findViewById(R.id.question_content);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            text.append('字');
        }
        content.setText(text);
        // The cursor is put at the end, so the insert below lands where typing would.
        content.setSelection(300);
        content.getText().insert(300, "多");
        // The field keeps exactly the 300 characters, so the extra 多 was not kept.
        assertEquals(text.toString(), content.getText().toString());
    }
}
