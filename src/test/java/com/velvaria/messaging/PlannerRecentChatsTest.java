package com.velvaria.messaging;

import android.widget.ListView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.chatmgr.constant.ChatMgrConstants;
import com.velvaria.chatmgr.model.ChatItem;
import com.velvaria.chatmgr.xmpp.XmppConnection;
import com.velvaria.entity.UserData;
import com.velvaria.ui.homepage.findbusinesser.WeddingPlannerMainActivity;
import com.velvaria.utils.FileManagement;

import org.jivesoftware.smack.LocalXmppServer;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/**
 * Recent contacts of the planner chat: a planner signed in to the app sees, in the sessions list, the user who wrote to
 * them from another account on this machine, with the last message.
 */
public class PlannerRecentChatsTest extends AppTestBase {

    @Test
    public void aUsersMessageShowsInThePlannersSessions() throws Exception {
        UserData planner = new UserData();
        planner.setUid("20001");
        FileManagement.setUserData(planner);
        FileManagement.setUserliveshowFrom("planer");

        WeddingPlannerMainActivity sessions = Robolectric.buildActivity(WeddingPlannerMainActivity.class).setup().get();
        idleUntil(() -> "20001".equals(ChatMgrConstants.USER_NAME));
        assertEquals("20001", ChatMgrConstants.USER_NAME);

        // user 10001 writes from another account of this machine's chat server
        LocalXmppServer.createAccount("10001", ChatMgrConstants.DEFAULT_PWD);
        XMPPConnection user = new XMPPConnection(XmppConnection.SERVER_NAME);
        user.connect();
        user.login("10001", ChatMgrConstants.DEFAULT_PWD);
        Message message = new Message("20001@" + XmppConnection.SERVER_NAME, Message.Type.chat);
        message.setBody("请问五月还有档期吗");
        message.setProperty("fromNickName", "李娜");
        user.sendPacket(message);

        ListView list = sessions.findViewById(R.id.common_view_page_layout);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        ChatItem row = (ChatItem) list.getAdapter().getItem(0);
        assertEquals("10001", row.getUsername());
        assertEquals("请问五月还有档期吗", row.getMsg());
    }
}
