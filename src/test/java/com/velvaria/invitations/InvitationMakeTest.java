package com.velvaria.invitations;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationItemsActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationUserInfoActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.weddinginvitation.activity.ChooseInvitationTemplatesActivity;
import com.velvaria.ui.weddinginvitation.activity.InvitationSimplePreviewActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingLocationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertTrue;

/** 请帖 tab → 全部模板: a template chosen, previewed and used; the couple's names (cut to four characters), time and place make an invitation. */
public class InvitationMakeTest extends AppTestBase {

    /** 请帖 tab → 全部模板 → 中国红 → 使用: the couple's information for a new invitation, filled in but the place. */
    static WeddingInvitationUserInfoActivity newInvitationInfo(String groom) throws Exception {
        OnScreen.signedIn("10002");
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 3);
        Person.tapText(home, "全部模板");
        ChooseInvitationTemplatesActivity templates = Person.opens(ChooseInvitationTemplatesActivity.class);
        Person.tap(OnScreen.scrollTo(templates, "中国红"));
        InvitationSimplePreviewActivity preview = Person.opens(InvitationSimplePreviewActivity.class);
        Person.tap(preview.findViewById(R.id.preview_create));

        WeddingInvitationUserInfoActivity info = Person.opens(WeddingInvitationUserInfoActivity.class);
        ((EditText) info.findViewById(R.id.et_groom_name)).setText(groom);
        ((EditText) info.findViewById(R.id.et_bride_name)).setText("赵敏");
        ((EditText) info.findViewById(R.id.et_address)).setText("长沙湘江大酒店");
        Person.tap(info.findViewById(R.id.tv_time));
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        Person.tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        return info;
    }

    @Test
    public void aChosenTemplateMakesAnInvitation() throws Exception {
        WeddingInvitationUserInfoActivity info = newInvitationInfo("欧阳长安先生");
        Person.tap(info.findViewById(R.id.location_button));
        WeddingLocationActivity map = Person.opens(WeddingLocationActivity.class);
        Person.tap(((ViewGroup) map.findViewById(R.id.bus_bmapView)).getChildAt(0));
        Person.tap(map.findViewById(R.id.wedding_info_location_submit));
        Person.returnsTo(info, map, map.getIntent());
        Person.tap(info.findViewById(R.id.tv_state));
        String instId = Person.opens(WeddingInvitationItemsActivity.class).getIntent().getStringExtra("inst_id");
        String made = OnScreen.standIn("/mijwed/invitation/inst/items?inst_id=" + instId);
        // the groom's name is cut to four characters
        assertTrue(made, made.contains("\"欧阳长安\"") && made.contains("\"template_id\":\"2\""));
    }
}
