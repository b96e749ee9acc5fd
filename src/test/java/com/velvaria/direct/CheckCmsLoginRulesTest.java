package com.velvaria.direct;

import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.CheckCmsLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The CRM sign-in refuses an empty account or an empty password before it sends anything. */
public class CheckCmsLoginRulesTest extends AppTestBase {

    private static String submit(String name, String password) {
        CheckCmsLoginActivity a = Robolectric.buildActivity(CheckCmsLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.editName)).setText(name);
        ((EditText) a.findViewById(R.id.editPassword)).setText(password);
        a.findViewById(R.id.btnSubmit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyAccountRefused() {
        assertEquals("请输入账号", submit("", "secret"));
    }

    @Test
    public void emptyPasswordRefused() {
        assertEquals("请输入密码", submit("admin", ""));
    }
}
