package com.velvaria.invitations;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.editorinvitations.activity.TemplateSelectFragmentActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationItemsActivity;
import com.velvaria.ui.editorinvitations.adapter.WeddingItemsRecycleAdapter;
import com.ralrafen.ui.MatisseActivity;

import org.json.JSONObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** 我的 → 请帖 → one's invitation → 添加: 双图 and 单图 turn the pager to their pages; the first tab lists its template's pages; a tapped one is added. */
public class TemplateSelectTest extends AppTestBase {

    /** The invitation's page editor and the template picker that its 添加 (img_add) opened. */
    static TemplateSelectFragmentActivity addAPage(WeddingInvitationItemsActivity items) {
        Person.tap(items.findViewById(R.id.img_add));
        return Person.opens(TemplateSelectFragmentActivity.class);
    }

    @Test
    public void theFirstTabListsTheTemplatesItemsAndATapAddsOne() throws Exception {
        WeddingInvitationItemsActivity items = InvitationPagesTest.openInvitation();
        TemplateSelectFragmentActivity select = addAPage(items);
        ViewPager pager = select.findViewById(R.id.invitation_select_viewpager);
        Person.tapText(select, "双图");
        OnScreen.framesDrawn(select);
        assertEquals("双图 turned the pager to its page", 1, pager.getCurrentItem());
        Person.tapText(select, "单图");
        OnScreen.framesDrawn(select);
        assertEquals("单图 turned it back", 0, pager.getCurrentItem());
        RecyclerView list = select.findViewById(R.id.rc_other_template);
        // the header, then the stand-in's template 1
        Person.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertEquals(2, list.getAdapter().getItemCount());

        Person.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.invitation_temp_image));
        Person.waitFor(select::isFinishing);
        Person.returnsTo(items, select, select.getIntent());
        RecyclerView pages = items.findViewById(R.id.recycler);
        Person.waitFor(() -> pages.getAdapter().getItemCount() == 4);
        assertEquals("the invitation's three pages and the added one", 4, pages.getAdapter().getItemCount());
        // the added page after the information page (1) the editor showed, drawn from template 1's first item with its 换图
        assertEquals("1", ((WeddingItemsRecycleAdapter) pages.getAdapter()).getDataList().get(0).getId());
        String added = ((WeddingItemsRecycleAdapter) pages.getAdapter()).getDataList().get(1).getId();
        Person.waitFor(() -> InvitationPhotoUploadTest.shown(pages, 1, "photo_1") != null);
        Person.tap(Person.shownText(pages.findViewHolderForAdapterPosition(1).itemView.findViewWithTag("change_pic_1"), "换图"));
        Person.opens(MatisseActivity.class);
        // stored there too: the editor reloads it in its place
        assertEquals(added, new JSONObject(OnScreen.standIn("/mijwed/invitation/inst/items?inst_id=1")).getJSONObject("data")
                .getJSONArray("inst_items").getJSONObject(1).getString("id"));
    }
}
