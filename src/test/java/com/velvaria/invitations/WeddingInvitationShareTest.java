package com.velvaria.invitations;

import android.content.Intent;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.ShareBean;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertTrue;

public class WeddingInvitationShareTest extends AppTestBase {

    static String fetch(String path) throws java.io.IOException {
        Request get = new Request.Builder().url(System.getProperty("velvaria.api.root") + path).build();
        return new OkHttpClient().newCall(get).execute().body().string();
    }

    @Test
    public void theEditedTitleAndTextAreSavedWhenAChannelIsPicked() throws Exception {
        InvitationListTest.signIn("10001");
        ShareBean bean = new ShareBean();
        bean.setShare_link("http://example.invalid/xitie/view/1");
        bean.setShare_title("张伟 & 李娜 的婚礼");
        bean.setShare_content("诚邀您参加我们的婚礼");
        bean.setShare_photo("");
        // as WeddingInvitationItemsActivity's share button builds it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WeddingInvitationShareActivity.class)
                .putExtra("shareBean", bean).putExtra("instId", "1");
        WeddingInvitationShareActivity share = Robolectric.buildActivity(WeddingInvitationShareActivity.class, open).setup().get();
        ((EditText) share.findViewById(R.id.et_title)).setText("我们结婚啦");
        ((EditText) share.findViewById(R.id.et_content)).setText("五月二十日，不见不散");
        share.findViewById(R.id.weixin).performClick();

        String[] inst = new String[1];
        idleUntil(() -> {
            try {
                inst[0] = fetch("/mijwed/invitation/inst/items?inst_id=1");
            } catch (java.io.IOException e) {
                return false;
            }
            return inst[0].contains("五月二十日，不见不散");
        });
        assertTrue(inst[0], inst[0].contains("\"share_title\":\"我们结婚啦\""));
    }
}
