package com.velvaria.direct;

import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.CheckCmsLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The CRM sign-in sends the account to the stand-in, which has no CRM: the refusal is shown and the screen stays open. */
public class CheckCmsLoginTest extends AppTestBase {
    @Test
    public void refusedSignInKeepsTheScreen() throws InterruptedException {
        CheckCmsLoginActivity a = Robolectric.buildActivity(CheckCmsLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.editName)).setText("admin");
        ((EditText) a.findViewById(R.id.editPassword)).setText("secret");
        a.findViewById(R.id.btnSubmit).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
