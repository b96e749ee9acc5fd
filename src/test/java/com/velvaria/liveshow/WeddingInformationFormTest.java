package com.velvaria.liveshow;

import android.widget.EditText;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.liveshow.activity.LiveShowWeddingInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** The wedding-information form a new user is sent to after login saves the profile in the stand-in. */
public class WeddingInformationFormTest extends AppTestBase {

    @Test
    public void theFormIsSavedToTheStandIn() throws Exception {
        Stand.signIn("10003");
        LiveShowWeddingInformationActivity form = Robolectric.buildActivity(LiveShowWeddingInformationActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.rela_name)).setText("王小美");
        ((TextView) form.findViewById(R.id.tv_role)).setText("伴娘");
        ((EditText) form.findViewById(R.id.company_name)).setText("喜事工作室");
        form.findViewById(R.id.Preservation).performClick();
        idleUntil(() -> {
            try {
                return Stand.get("me/profile?uid=10003").contains("喜事工作室");
            } catch (java.io.IOException e) {
                return false;
            }
        });
        String saved = Stand.get("me/profile?uid=10003");
        assertTrue("the name and company are stored", saved.contains("王小美") && saved.contains("喜事工作室"));
    }
}
