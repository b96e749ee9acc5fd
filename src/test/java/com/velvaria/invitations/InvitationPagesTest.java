package com.velvaria.invitations;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.editorinvitations.activity.InvitationInstItemChangeActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationItemsActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationShareActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationsActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的 → 请帖: one's invitation opened; a page deleted in the page order (the two others stay), then the share's title and text saved. */
public class InvitationPagesTest extends AppTestBase {

    /** 我的 → 请帖 → the sample user's invitation: its three pages, once shown. */
    static WeddingInvitationItemsActivity openInvitation() {
        try {
            OnScreen.signedIn("10001");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 4);
        Person.tap(home.findViewById(R.id.qingtie_layout));
        RecyclerView invitations = Person.opens(WeddingInvitationsActivity.class).findViewById(R.id.recycler_invitations);
        Person.waitFor(() -> invitations.getChildCount() > 1);
        Person.tap(invitations.getChildAt(0));
        WeddingInvitationItemsActivity items = Person.opens(WeddingInvitationItemsActivity.class);
        RecyclerView pages = items.findViewById(R.id.recycler);
        Person.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 3);
        return items;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured as drawn, so the switch has its size
    public void aPageIsDeletedAndTheShareTextSaved() throws Exception {
        WeddingInvitationItemsActivity items = openInvitation();
        // the music switch reads its state: on, with the invitation's music
        TextView music = Person.shownText(items.findViewById(R.id.cb_music), "音乐开");
        // it spins while music plays: no wider than its word, which shows whole on one line
        int word = (int) Math.ceil(music.getPaint().measureText("音乐开")) + music.getCompoundPaddingLeft() + music.getCompoundPaddingRight();
        assertTrue(music.getWidth() + " > " + word, music.getWidth() <= word && music.getLayout().getLineCount() == 1
                && music.getLayout().getEllipsisCount(0) == 0);
        // the circle it sweeps about its centre stays on the screen, clear of 添加 and 返回
        int[] at = new int[2];
        music.getLocationOnScreen(at);
        float x = at[0] + music.getWidth() / 2f, y = at[1] + music.getHeight() / 2f;
        float r = (float) Math.hypot(music.getWidth(), music.getHeight()) / 2;
        android.util.DisplayMetrics screen = items.getResources().getDisplayMetrics();
        assertTrue("the turn within the screen", x - r >= 0 && y - r >= 0 && x + r <= screen.widthPixels && y + r <= screen.heightPixels);
        for (int id : new int[] {R.id.img_add, R.id.img_back}) {
            android.view.View button = items.findViewById(id);
            button.getLocationOnScreen(at);
            float nearX = Math.max(at[0], Math.min(x, at[0] + button.getWidth()));
            float nearY = Math.max(at[1], Math.min(y, at[1] + button.getHeight()));
            assertTrue("the turn clear of " + ((TextView) button).getText(), Math.hypot(x - nearX, y - nearY) >= r);
        }
        RecyclerView pages = items.findViewById(R.id.recycler);
        Person.tap(items.findViewById(R.id.tv_order));
        InvitationInstItemChangeActivity order = Person.opens(InvitationInstItemChangeActivity.class);
        RecyclerView grid = order.findViewById(R.id.v_scroll);
        Person.waitFor(() -> grid.getChildCount() == 3);
        Person.tap(Person.shownText(grid.getChildAt(1), "删除"));
        Person.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        Person.tap(order.findViewById(R.id.txtcomplete));
        Person.waitFor(order::isFinishing);
        Person.returnsTo(items, order, order.getIntent());
        // the editor reloads the pages that stay
        Person.waitFor(() -> pages.getAdapter().getItemCount() == 2);
        assertEquals("the two pages that stay", 2, pages.getAdapter().getItemCount());

        Person.tap(items.findViewById(R.id.tv_share));
        WeddingInvitationShareActivity share = Person.opens(WeddingInvitationShareActivity.class);
        ((EditText) share.findViewById(R.id.et_title)).setText("我们结婚啦");
        ((EditText) share.findViewById(R.id.et_content)).setText("五月二十日，不见不散");
        Person.tap(share.findViewById(R.id.weixin));
        Person.waitFor(() -> OnScreen.standIn("/mijwed/invitation/inst/items?inst_id=1").contains("五月二十日，不见不散"));
        String inst = OnScreen.standIn("/mijwed/invitation/inst/items?inst_id=1");
        // the pages' order saved without the deleted page, then the share's words
        assertTrue(inst, inst.contains("\"data\":\"[\\\"1\\\",\\\"3\\\"]\"") && inst.contains("\"share_title\":\"我们结婚啦\""));
    }
}
