package com.velvaria.hometools;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.account.SignedIn;
import com.velvaria.shops.ShopsJobTest;
import com.velvaria.ui.im.activity.P2PMessageActivity;
import com.velvaria.ui.shopwedding.WeddingListActivity;

import org.junit.Test;

import app.chat.session.logout.ImLogoutHandler;

import static org.junit.Assert.assertEquals;

/**
 * 首页 icon 婚礼策划 → the shop list's consult (在线咨询, WeddingFilterListFragment's own listener): the first consult
 * signs the user in to the IM, the next opens the chat with the adviser the server names.
 */
public class ShopListConsultTest extends AppTestBase {

    @Test
    public void theShopListsConsultOpensTheAdvisersChat() {
        SignedIn.asSampleUser();
        ImLogoutHandler.logout();
        WeddingListActivity list = ShopsJobTest.listFromTheIcon("婚礼策划");
        Person.tapText(list, "在线咨询");
        Person.waitFor(() -> !TextUtils.isEmpty(NimUIKit.getAccount()));
        assertEquals("the consult signed the user in to the IM", "velvaria_10001", NimUIKit.getAccount());
        Person.idle();
        Person.idle();

        Person.tapText(list, "在线咨询");
        P2PMessageActivity chat = Person.opens(P2PMessageActivity.class);
        assertEquals("the adviser's chat", "velvaria_10002", chat.getIntent().getStringExtra("account"));
    }
}
