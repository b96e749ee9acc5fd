package com.velvaria.invitations;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.invitition.InstItemsBean;
import com.velvaria.entity.invitition.InvitationInfoBean;
import com.velvaria.ui.editorinvitations.activity.InvitationInstItemChangeActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationUserInfoActivity;
import com.velvaria.utils.ScreenUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvitationEditRulesTest extends AppTestBase {

    /** As WeddingInvitationItemsActivity.onModifyClick builds it (the edit flow). */
    static WeddingInvitationUserInfoActivity openWeddingInfo(String groom, String address, String lat, String lng) {
        InvitationInfoBean info = new InvitationInfoBean();
        info.setXl_name(groom);
        info.setXn_name("李娜");
        info.setWed_date("2026年05月20日11时58分");
        info.setAddress(address);
        info.setAddr_lat(lat);
        info.setAddr_lng(lng);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WeddingInvitationUserInfoActivity.class)
                .putExtra("InvitationInfo", info).putExtra("tempId", "1").putExtra("instId", "1").putExtra("isCreate", false);
        return Robolectric.buildActivity(WeddingInvitationUserInfoActivity.class, open).setup().get();
    }

    @Test
    public void weddingInfoWithoutTheGroomsNameIsRefused() {
        InvitationListTest.signIn("10001");
        WeddingInvitationUserInfoActivity info = openWeddingInfo("", "长沙湘江大酒店", "28.2", "112.9");
        info.findViewById(R.id.tv_state).performClick();
        assertEquals("请输入新郎的真实名字", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }

    @Test
    public void weddingInfoWithoutAPlaceOnTheMapIsRefused() {
        InvitationListTest.signIn("10001");
        WeddingInvitationUserInfoActivity info = openWeddingInfo("张伟", "长沙湘江大酒店", "", "");
        info.findViewById(R.id.tv_state).performClick();
        assertEquals("请输入酒店在地图上的地址", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }

    @Test
    public void weddingInfoIsSavedWithNamesCutToFourCharacters() throws InterruptedException {
        // another user than the lists' tests read: the save adds an invitation of the signed-in user
        InvitationListTest.signIn("10002");
        WeddingInvitationUserInfoActivity info = openWeddingInfo("张伟", "长沙湘江大酒店", "28.2", "112.9");
        ((EditText) info.findViewById(R.id.et_groom_name)).setText("欧阳长安先生");
        info.findViewById(R.id.tv_state).performClick();
        idleUntil(info::isFinishing);
        assertTrue(info.isFinishing());
        assertEquals(1, shadowOf(info).getResultCode());
        assertEquals("欧阳长安", ScreenUtils.getInvitationInfo().getXl_name());
    }

    @Test
    public void anUnchangedPageOrderClosesWithoutSaving() throws Exception {
        ArrayList<InstItemsBean> pages = new Gson().fromJson("[{\"id\":\"1\",\"type\":\"1\"},{\"id\":\"2\",\"type\":\"1\"},{\"id\":\"3\",\"type\":\"1\"}]",
                new TypeToken<ArrayList<InstItemsBean>>() { }.getType());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InvitationInstItemChangeActivity.class)
                .putExtra("instId", "1").putExtra("inst_items", pages);
        InvitationInstItemChangeActivity change = Robolectric.buildActivity(InvitationInstItemChangeActivity.class, open).setup().get();
        // ButterKnife ignores a click until the main looper has run its re-enable post; a test that
        // ended before its looper ran that post leaves the static flag off, so it is set back here
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        change.findViewById(R.id.txtcomplete).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(change.isFinishing());
        assertNull("no result without a change", shadowOf(change).getResultIntent());
    }
}
