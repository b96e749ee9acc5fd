package com.velvaria.messaging;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.UserData;
import com.velvaria.ui.im.activity.P2PMessageActivity;
import com.velvaria.utils.FileManagement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.chat.session.logout.ImLogoutHandler;
import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The one-to-one chat: the first open signs the user in to the IM (its account from the server's chat/register),
 * the next opens the chat; a message sent shows in the conversation and in recent contacts.
 */
public class P2PChatTest extends AppTestBase {

    @Test
    public void sentMessageShowsInTheChatAndInRecentContacts() throws InterruptedException {
        UserData user = new UserData();
        user.setUid("10003");
        FileManagement.setUserData(user);
        // as a fresh login leaves it (UserLoginActivity logs the IM out before the new user is applied)
        ImLogoutHandler.logout();

        // a screen of the app opens the chat (a shop's or planner's page)
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        JumpRouter.openP2PChat(screen, "velvaria_10002", "", null);
        idleUntil(() -> !android.text.TextUtils.isEmpty(NimUIKit.getAccount()));
        assertEquals("velvaria_10003", NimUIKit.getAccount());
        JumpRouter.openP2PChat(screen, "velvaria_10002", "", null);
        Intent toChat = shadowOf(screen).getNextStartedActivity();
        assertNotNull(toChat);
        assertEquals(P2PMessageActivity.class.getName(), toChat.getComponent().getClassName());

        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, toChat).setup().get();
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("你好，想咨询婚礼策划");
        chat.findViewById(R.id.buttonSendMessage).performClick();

        RecyclerView messages = chat.findViewById(R.id.messageListView);
        assertEquals(1, messages.getAdapter().getItemCount());
        List<RecentContact> recent = NIMClient.getService(MsgService.class).queryRecentContacts();
        assertFalse(recent.isEmpty());
        assertEquals("velvaria_10002", recent.get(0).getContactId());
        assertEquals("你好，想咨询婚礼策划", recent.get(0).getContent());
    }
}
