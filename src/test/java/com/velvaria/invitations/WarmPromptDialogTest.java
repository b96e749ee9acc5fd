/*
 * Tests the prompts at the end of a video invitation's web editor. The activity is built with the
 * same extras as the video invitation's modify entry. The edit page then reports two pages through
 * the webtonative JavaScript bridge. Two next-page taps raise a dialog that offers to generate the
 * invitation, and confirming it raises a second dialog counting the pages not yet replaced.
 */
package com.velvaria.invitations;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceXitieParam;
import com.velvaria.ui.weddinginvitation.activity.InvitationWebPagesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WarmPromptDialogTest extends AppTestBase {

    @Test
    public void theLastPageAsksToGenerateAndPointsAtAPageNotReplaced() throws Exception {
        InvitationListTest.signIn("10001");
        // as the video invitation's "修改" opens it (InvitationWebPagesActivity, cl_invitation_video_modify)
        Bundle extras = new Bundle();
        extras.putSerializable("baseParam", new ShenceBaseParam("请帖列表-我的请帖", "制作电子请帖"));
        extras.putSerializable("xitieParam", new ShenceXitieParam("MakeXitiePage"));
        extras.putString("editUrl", "http://127.0.0.1/xitie/edit?id=1");
        // isVideo true selects the video invitation's flow, the one whose final check asks for
        // every page to be replaced.
        extras.putBoolean("isVideo", true);
        extras.putBoolean("isLongPic", false);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InvitationWebPagesActivity.class).putExtras(extras);
        InvitationWebPagesActivity pages = Robolectric.buildActivity(InvitationWebPagesActivity.class, open).setup().get();

        // the edit page reports its invitation through the bridge: two pages, the second not replaced
        WebView web = pages.findViewById(R.id.webview);
        // The bridge's class is never named in the test, so its methods are found and called by
        // reflection, each taking one JSON string.
        Object bridge = shadowOf(web).getJavascriptInterface("webtonative");
        bridge.getClass().getMethod("sendXitieInfo", String.class).invoke(bridge,
                "{\"xitieId\":\"1\",\"pages\":[{\"pageId\":\"p1\",\"pageAllReplace\":1},{\"pageId\":\"p2\",\"pageAllReplace\":0}]}");
        // Idling the main looper runs any work the bridge call posted to the main thread before
        // the buttons are tapped.
        shadowOf(Looper.getMainLooper()).idle();

        pages.findViewById(R.id.btn_next_page).performClick();
        // The two taps cover both reported pages; the latest dialog after the second tap must be
        // the last-page prompt.
        pages.findViewById(R.id.btn_next_page).performClick();
        Dialog last = ShadowDialog.getLatestDialog();
        assertTrue(last.isShowing());
        assertEquals("已经到最后一页了，点击生成请帖看看效果吧？",
                ((TextView) last.findViewById(R.id.tv_message)).getText().toString());

        last.findViewById(R.id.btn_pos).performClick();
        Dialog notReplaced = ShadowDialog.getLatestDialog();
        // The reference comparison makes sure a new dialog was shown, rather than the last-page
        // prompt still being the latest.
        assertTrue(notReplaced != last && notReplaced.isShowing());
        // The count of 1 matches p2, the only reported page whose pageAllReplace is 0.
        assertEquals("还有1页默认图片没有替换，请全部替换后，再生成视频请帖",
                ((TextView) notReplaced.findViewById(R.id.tv_message)).getText().toString());
    }
}
