package com.velvaria.messaging;

import com.velvaria.account.SignedIn;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.chatmgr.activites.NormalUserChatActivity;
import com.velvaria.chatmgr.constant.ChatMgrConstants;
import com.velvaria.chatmgr.model.ChatItem;
import com.velvaria.chatmgr.xmpp.XmppConnection;
import com.velvaria.ui.homepage.findbusinesser.WeddingPlannerMainActivity;

import org.jivesoftware.smack.LocalXmppServer;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The planner chat: the planners' list signs the user in to the chat server (an account of its own, registered on the
 * first visit), a planner tapped opens the chat, and a message sent shows in the conversation and reaches the
 * planner's account on this machine.
 */
public class PlannerChatTest extends AppTestBase {

    @Test
    public void sentMessageShowsInTheChatAndReachesThePlanner() throws Exception {
        SignedIn.asSampleUser();

        WeddingPlannerMainActivity list = Robolectric.buildActivity(WeddingPlannerMainActivity.class).setup().get();
        ListView planners = list.findViewById(R.id.common_view_page_layout);
        idleUntil(() -> "10001".equals(ChatMgrConstants.USER_NAME) && planners.getAdapter().getCount() > 0);
        assertEquals("10001", ChatMgrConstants.USER_NAME);
        shadowOf(planners).performItemClick(0);
        Intent toChat = shadowOf(list).getNextStartedActivity();
        assertEquals(NormalUserChatActivity.class.getName(), toChat.getComponent().getClassName());
        assertEquals("20001", toChat.getStringExtra("userName"));

        NormalUserChatActivity chat = Robolectric.buildActivity(NormalUserChatActivity.class, toChat).setup().get();
        ((EditText) chat.findViewById(R.id.msgText)).setText("想了解婚礼策划套餐");
        chat.findViewById(R.id.sendBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ListView messages = chat.findViewById(R.id.listViewNormalChatPage);
        ChatItem shown = (ChatItem) messages.getAdapter().getItem(messages.getAdapter().getCount() - 1);
        assertEquals("想了解婚礼策划套餐", shown.getMsg());

        // the planner signs in on this machine and gets it
        LocalXmppServer.createAccount("20001", ChatMgrConstants.DEFAULT_PWD);
        List<Message> heard = new ArrayList<>();
        XMPPConnection planner = new XMPPConnection(XmppConnection.SERVER_NAME);
        planner.connect();
        planner.addPacketListener(p -> heard.add((Message) p), null);
        planner.login("20001", ChatMgrConstants.DEFAULT_PWD);
        assertEquals(1, heard.size());
        assertEquals("想了解婚礼策划套餐", heard.get(0).getBody());
        assertEquals("10001", XmppConnection.getUsername(heard.get(0).getFrom()));
    }
}
