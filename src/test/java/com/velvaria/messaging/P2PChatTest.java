package com.velvaria.messaging;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.im.activity.P2PMessageActivity;

import org.junit.Test;

import java.util.List;

import app.chat.session.logout.ImLogoutHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The one-to-one chat from the home tab's consult banner (在线咨询, JumpRouter case 190): the first consult signs the
 * user in to the IM (its account from the server's chat/register), the next opens the chat with the adviser the server
 * names; a message sent shows in the conversation and in recent contacts.
 */
public class P2PChatTest extends AppTestBase {

    @Test
    public void consultOpensTheChatAndAMessageSentShows() {
        SignedIn.asSampleUser();
        // as a fresh install leaves it: no IM account kept
        ImLogoutHandler.logout();
        HomePageFragmentActivity home = Person.startsTheApp();
        View tab = Person.homeTab(home);
        Person.tapBanner(tab, 29);
        Person.waitFor(() -> !TextUtils.isEmpty(NimUIKit.getAccount()));
        assertEquals("velvaria_10001", NimUIKit.getAccount());
        Person.idle();
        Person.idle();
        Person.tapBanner(tab, 29);

        P2PMessageActivity chat = Person.opens(P2PMessageActivity.class);
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("你好，想咨询婚礼策划");
        Person.tap(chat.findViewById(R.id.buttonSendMessage));

        RecyclerView messages = chat.findViewById(R.id.messageListView);
        assertEquals(1, messages.getAdapter().getItemCount());
        List<RecentContact> recent = NIMClient.getService(MsgService.class).queryRecentContacts();
        assertFalse(recent.isEmpty());
        assertEquals("velvaria_10002", recent.get(0).getContactId());
        assertEquals("你好，想咨询婚礼策划", recent.get(0).getContent());
    }
}
