package com.velvaria.invitations;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.editorinvitations.activity.InvitationPreviewActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationItemsActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationShareActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationsActivity;
import com.velvaria.ui.editorinvitations.adapter.InvatationHomeRecyclerAdapter;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationUserInfoActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.weddinginvitation.activity.ChooseInvitationTemplatesActivity;
import com.velvaria.ui.weddinginvitation.activity.InvitationSimplePreviewActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingLocationActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 请帖 tab → 全部模板: a template chosen, previewed and used; the couple's names (cut to four characters), time and place
 * make an invitation, previewed and shared at its own page and listed in 我的 → 我的请帖; the information page's 修改.
 */
public class InvitationMakeTest extends AppTestBase {

    /** 请帖 tab → 全部模板 → 复古 → 中国红: the template's preview. */
    static InvitationSimplePreviewActivity templatePreview() throws Exception {
        OnScreen.signedIn("10002");
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 3);
        // the tab's template tags shown: the templates page builds its tabs from them
        Person.shownText(home.getWindow().getDecorView(), "复古");
        Person.tapText(home, "全部模板");
        ChooseInvitationTemplatesActivity templates = Person.opens(ChooseInvitationTemplatesActivity.class);
        // 中国红 is among the templates of the 复古 tag, the second tab
        Person.tapText(templates, "复古");
        OnScreen.framesDrawn(templates);
        Person.tap(OnScreen.scrollTo(templates, "中国红"));
        return Person.opens(InvitationSimplePreviewActivity.class);
    }

    /** 请帖 tab → 全部模板 → 复古 → 中国红 → 使用: the couple's information for a new invitation, filled in but the place. */
    static WeddingInvitationUserInfoActivity newInvitationInfo(String groom) throws Exception {
        Person.tap(templatePreview().findViewById(R.id.preview_create));

        WeddingInvitationUserInfoActivity info = Person.opens(WeddingInvitationUserInfoActivity.class);
        ((EditText) info.findViewById(R.id.et_groom_name)).setText(groom);
        ((EditText) info.findViewById(R.id.et_bride_name)).setText("赵敏");
        ((EditText) info.findViewById(R.id.et_address)).setText("长沙湘江大酒店");
        Person.tap(info.findViewById(R.id.tv_time));
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        Person.tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        return info;
    }

    /** The invitation that newInvitationInfo's couple make with the place picked on the map: its page editor, its pages shown. */
    static WeddingInvitationItemsActivity makesAnInvitation() throws Exception {
        WeddingInvitationUserInfoActivity info = newInvitationInfo("欧阳长安先生");
        Person.tapText(info, "地图选点");
        WeddingLocationActivity map = Person.opens(WeddingLocationActivity.class);
        Person.tap(((ViewGroup) map.findViewById(R.id.bus_bmapView)).getChildAt(0));
        Person.tap(map.findViewById(R.id.wedding_info_location_submit));
        Person.returnsTo(info, map, map.getIntent());
        Person.tap(info.findViewById(R.id.tv_state));
        WeddingInvitationItemsActivity items = Person.opens(WeddingInvitationItemsActivity.class);
        RecyclerView pages = items.findViewById(R.id.recycler);
        Person.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 3);
        return items;
    }

    @Test
    public void theTemplatePreviewsBackClosesIt() throws Exception {
        InvitationSimplePreviewActivity preview = templatePreview();
        Person.tapText(preview, "返回");
        assertTrue("返回 closes the preview", preview.isFinishing());
    }

    @Test
    public void theMapNamesTheTypedPlaceItFoundNothingFor() throws Exception {
        WeddingInvitationUserInfoActivity info = newInvitationInfo("欧阳长安先生");
        Person.tapText(info, "地图选点");
        WeddingLocationActivity map = Person.opens(WeddingLocationActivity.class);
        // the stand-in's place search finds nothing for the typed place: the map says so, naming it
        Person.shownText(map.getWindow().getDecorView(), "未找到“长沙湘江大酒店”的地址信息");
    }

    @Test
    public void aChosenTemplateMakesAnInvitation() throws Exception {
        WeddingInvitationItemsActivity items = makesAnInvitation();
        String instId = items.getIntent().getStringExtra("inst_id");
        String made = OnScreen.standIn("/mijwed/invitation/inst/items?inst_id=" + instId);
        // the groom's name is cut to four characters
        assertTrue(made, made.contains("\"欧阳长安\"") && made.contains("\"template_id\":\"2\""));
        // its first page is its information page, with 修改
        RecyclerView pages = items.findViewById(R.id.recycler);
        assertTrue("修改 on the information page", pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_modifie).isShown());

        // 预览: the invitation's own page at the stand-in, its title and its pages' words
        Person.tap(items.findViewById(R.id.tv_look));
        String link = Person.opens(InvitationPreviewActivity.class).getIntent().getStringExtra("url");
        String page = OnScreen.standIn(link.substring(System.getProperty("velvaria.api.root").length()));
        assertTrue(page, page.contains("<h1>欧阳长安 &amp; 赵敏 的婚礼</h1>") && page.contains("<p>我们结婚啦</p>"));
        // 分享: the share screen, filled with its share words
        Person.tap(items.findViewById(R.id.tv_share));
        WeddingInvitationShareActivity share = Person.opens(WeddingInvitationShareActivity.class);
        assertEquals("欧阳长安 & 赵敏 的婚礼", ((EditText) share.findViewById(R.id.et_title)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myInvitationsListOnlyOnesOwnAndOpenTheMadeOne() throws Exception {
        String instId = makesAnInvitation().getIntent().getStringExtra("inst_id");
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 4);
        Person.tap(home.findViewById(R.id.qingtie_layout));
        WeddingInvitationsActivity mine = Person.opens(WeddingInvitationsActivity.class);
        // the title bar on top, its white 婚礼请柬 on the screen's colour
        View titlebar = mine.findViewById(R.id.titlebar);
        assertEquals(0, titlebar.getTop());
        Person.shownText(titlebar, "婚礼请柬");
        android.graphics.drawable.Drawable screen = ((View) titlebar.getParent()).getBackground();
        assertTrue("a dark screen colour", screen instanceof ColorDrawable && Color.luminance(((ColorDrawable) screen).getColor()) < 0.5f);
        RecyclerView invitations = mine.findViewById(R.id.recycler_invitations);
        InvatationHomeRecyclerAdapter listed = (InvatationHomeRecyclerAdapter) invitations.getAdapter();
        Person.waitFor(() -> listed.getDataList().size() > 0 && invitations.getChildCount() > 0);
        // the made one only: the sample user's invitation is not this user's
        assertEquals(1, listed.getDataList().size());
        // its tile draws its first page from its template item (中国红's first page, 4): its picture and its photo slot's photo
        ViewGroup tile = invitations.getChildAt(0).findViewById(R.id.f_layout);
        Person.waitFor(() -> tile.findViewWithTag("photo_4") != null && ((ImageView) tile.findViewWithTag("photo_4")).getDrawable() != null
                && ((ImageView) tile.getChildAt(1)).getDrawable() != null);
        ImageView photo = tile.findViewWithTag("photo_4");
        assertTrue("the page's photo", photo != null && photo.getDrawable() != null);
        assertTrue("the page's picture, over the photo's frame", ((ImageView) tile.getChildAt(1)).getDrawable() != null);
        assertTrue("the photo seen through the page's picture", InvitationPhotoUploadTest.slotSeen(tile, "4"));
        Person.tap(invitations.getChildAt(0));
        assertEquals(instId, Person.opens(WeddingInvitationItemsActivity.class).getIntent().getStringExtra("inst_id"));
    }

    @Test
    public void theInformationPagesModifyChangesTheCouplesInformation() throws Exception {
        WeddingInvitationItemsActivity items = InvitationPagesTest.openInvitation();
        RecyclerView pages = items.findViewById(R.id.recycler);
        // 修改 on the information page only
        assertEquals(View.GONE, pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_modifie).getVisibility());
        Person.tap(pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_modifie));
        WeddingInvitationUserInfoActivity info = Person.opens(WeddingInvitationUserInfoActivity.class);
        // 请帖信息's title bar on top, the couple's names right under it
        View titlebar = info.findViewById(R.id.titlebar);
        assertEquals(0, titlebar.getTop());
        assertEquals(titlebar.getBottom(), info.findViewById(R.id.et_groom_name).getTop());
        assertFalse("no live-show views under the form", info.findViewById(R.id.Preservation).isShown());
        EditText bride = info.findViewById(R.id.et_bride_name);
        assertEquals("李娜", bride.getText().toString());
        bride.setText("李娜娜");
        Person.tap(info.findViewById(R.id.tv_state));
        Person.waitFor(info::isFinishing);
        Person.returnsTo(items, info, info.getIntent());
        String inst = OnScreen.standIn("/mijwed/invitation/inst/items?inst_id=1");
        assertTrue(inst, inst.contains("\"xn_name\":\"李娜娜\""));
    }
}
