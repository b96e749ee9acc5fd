package com.velvaria.hometools;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.velvaria.AppTestBase;
import com.velvaria.account.SignedIn;
import com.velvaria.R;
import com.velvaria.ui.homepage.straightwedding.SweetMasterQuestionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's common questions from the stand-in, and posting a new one (too short a text is refused). */
public class ShopQuestionsTest extends AppTestBase {

    private static SweetMasterQuestionActivity opened() {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        JumpRouter.openSweetMasterQuestion(caller);
        Intent next = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(SweetMasterQuestionActivity.class, next).setup().get();
    }

    private static void ask(SweetMasterQuestionActivity a, String text) {
        a.findViewById(R.id.woyaowen).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_content)).setText(text);
        dialog.findViewById(R.id.fasong).performClick();
    }

    @Test
    public void listsTheQuestionsAndPostsANewOne() throws Exception {
        SignedIn.asSampleUser();
        Given.running();
        SweetMasterQuestionActivity a = opened();
        ListView list = a.findViewById(R.id.question_listview);
        idleUntil(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getCount() >= 3);
        ask(a, "婚礼当天可以提前布置吗？");
        idleUntil(() -> {
            try {
                return Given.standIn("/api6/ziying/shop-getQuestions.html").contains("婚礼当天可以提前布置吗");
            } catch (java.io.IOException e) {
                return false;
            }
        });
        assertTrue(Given.standIn("/api6/ziying/shop-getQuestions.html").contains("婚礼当天可以提前布置吗"));
    }

    @Test
    public void aQuestionUnderSevenCharactersIsRefused() throws Exception {
        SignedIn.asSampleUser();
        Given.running();
        SweetMasterQuestionActivity a = opened();
        ask(a, "太短了");
        assertEquals("亲，提交内容不得低于7个字~", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(Given.standIn("/api6/ziying/shop-getQuestions.html").contains("太短了"));
    }
}
