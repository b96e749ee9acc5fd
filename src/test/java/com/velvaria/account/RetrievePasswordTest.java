package com.velvaria.account;

import android.content.Intent;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.login.LoginActivity;
import com.velvaria.ui.personalcenter.FindPassWord;
import com.velvaria.ui.personalcenter.RetrievePassword;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import app.core.util.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Finding a lost password from the login screen: the code the stand-in issues, a new password, then log-in with it. */
public class RetrievePasswordTest extends AppTestBase {

    @Before
    public void freshTaps() throws ReflectiveOperationException {
        new LoginTest().freshTaps();
    }

    private static String resetToken(RetrievePassword screen) {
        try {
            java.lang.reflect.Field f = RetrievePassword.class.getDeclaredField("resetToken");
            f.setAccessible(true);
            return (String) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void issuedCodeResetsThePasswordAndTheUserLogsInWithIt() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_findpwd).performClick();
        Intent toRetrieve = LoginTest.startedScreen(RetrievePassword.class);
        assertNotNull("the find-password screen is started", toRetrieve);

        RetrievePassword retrieve = Robolectric.buildActivity(RetrievePassword.class, toRetrieve).setup().get();
        ((EditText) retrieve.findViewById(R.id.edittext_verification)).setText("13800000003");
        LoginTest.pause();
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            retrieve.findViewById(R.id.login_register).performClick();
            idleUntil(() -> LoginTest.issuedCode(out, "13800000003") != null);
            LoginTest.pause();
        } finally {
            System.setOut(console);
        }
        String code = LoginTest.issuedCode(out, "13800000003");
        assertNotNull("the stand-in issued a code", code);
        ((EditText) retrieve.findViewById(R.id.login_pwd)).setText("found777");
        ((EditText) retrieve.findViewById(R.id.edittext_verification_code)).setText(code);
        idleUntil(() -> !resetToken(retrieve).isEmpty());
        LoginTest.pause();
        retrieve.findViewById(R.id.login_two_register).performClick();
        idleUntil(retrieve::isFinishing);
        Intent toFind = LoginTest.startedScreen(FindPassWord.class);
        assertNotNull("the reset is accepted and the next screen started", toFind);
        assertEquals("found777", toFind.getStringExtra("passwd"));

        FindPassWord find = Robolectric.buildActivity(FindPassWord.class, toFind).setup().get();
        LoginTest.pause();
        find.findViewById(R.id.login_register).performClick();
        idleUntil(StringUtils::isLoggedIn);
        assertEquals("the new password logs the user in", "10003", StringUtils.getUid());
    }
}
