package com.velvaria.liveshow;

import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.liveshow.activity.PersonalCeterInviteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** Inviting new users by phone number, as the marriage web page's "goInviteCouple" opens it: the numbers are stored. */
public class PersonalCenterInviteTest extends AppTestBase {

    @Test
    public void typedNumbersAreInvited() throws Exception {
        Stand.signIn("10003");
        PersonalCeterInviteActivity screen = Robolectric.buildActivity(PersonalCeterInviteActivity.class).setup().get();
        idleUntil(() -> screen.findViewById(R.id.scrollview).getVisibility() == android.view.View.VISIBLE);
        ((EditText) screen.findViewById(R.id.phone)).setText("13900000008\n13900000009");
        screen.findViewById(R.id.invite).performClick();
        idleUntil(() -> {
            try {
                return Stand.get("ucenter-invite?uid=10003").contains("13900000008,13900000009");
            } catch (java.io.IOException e) {
                return false;
            }
        });
        assertTrue("both numbers are sent as one invite", Stand.get("ucenter-invite?uid=10003").contains("13900000008,13900000009"));
    }
}
