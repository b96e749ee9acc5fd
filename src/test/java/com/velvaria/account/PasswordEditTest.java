/*
 * Sets a new password for user 10002 on the password screen, waits for the screen to close, then
 * clears stored user data. It logs in on the login screen with the phone number and the new
 * password and expects uid 10002. Passing depends on the server keeping the password change
 * between the two requests.
 */
package com.velvaria.account;

import android.widget.EditText;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.login.LoginActivity;
import com.velvaria.ui.personalcenter.EditPassWord;
import com.velvaria.utils.ScreenUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.core.util.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A password set on the password screen is kept by the stand-in: the user logs in with it afterwards. */
public class PasswordEditTest extends AppTestBase {

    @Before
    public void freshTaps() throws ReflectiveOperationException {
        // Resets the static last-tap time so the first tap here is not taken for a fast repeat of
        // an earlier test's.
        new LoginTest().freshTaps();
    }

    @Test
    public void newPasswordLogsTheUserIn() throws InterruptedException {
        SignedIn.as("{\"uid\": \"10002\"}");
        EditPassWord edit = Robolectric.buildActivity(EditPassWord.class).setup().get();
        ((TextView) edit.findViewById(R.id.edittext_oldpassword)).setText("anything");
        ((EditText) edit.findViewById(R.id.edittext_verification)).setText("newpass88");
        ((EditText) edit.findViewById(R.id.edittext_verification_code)).setText("newpass88");
        // Waits past both tap guards before the save tap.
        LoginTest.pause();
        edit.findViewById(R.id.login_register).performClick();
        idleUntil(edit::isFinishing);
        assertTrue("the password is saved and the screen closes", edit.isFinishing());

        // Clearing stored user data signs the user out, so the uid checked at the end has to come
        // from the login request.
        ScreenUtils.clearUserData(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_edit)).setText("13800000002");
        ((EditText) login.findViewById(R.id.password_edit)).setText("newpass88");
        LoginTest.pause();
        login.findViewById(R.id.login_enter).performClick();
        // Login is asynchronous; idleUntil steps the looper until a logged-in user is stored.
        idleUntil(StringUtils::isLoggedIn);

        assertEquals("10002", StringUtils.getUid());
    }
}
