package com.velvaria.messaging;

import android.app.Activity;
import android.app.Dialog;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.onekeyshare.VelvariaOnekeyShare;

import static org.junit.Assert.assertEquals;

/**
 * The share panel hands the text and link to the one-key share; the share stand-in (nothing can be shared on this
 * machine) reports the share as not completed, and that result comes back to the screen's listener.
 */
public class ShareTest extends AppTestBase {

    @Test
    public void sharingToQqReportsTheStandInsResultBack() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ShareSDKState state = new ShareSDKState();
        state.setTitle("示例App");
        state.setContent("这个备婚APP不错");
        Map<String, Object> heard = new HashMap<>();
        UserUtils.share(screen, "http://a.app.qq.com/o/simple.jsp?pkgname=com.velvaria", state, heard::putAll);

        Dialog panel = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.qq).performClick();

        assertEquals(VelvariaOnekeyShare.SHARE_OPER_CANCEL, heard.get(VelvariaOnekeyShare.SHARE_OPER_KEY));
    }
}
