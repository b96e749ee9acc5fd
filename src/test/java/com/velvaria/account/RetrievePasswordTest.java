/*
 * Walks from 我的 to the retrieve-password screen and requests a code for user 10003's number while
 * capturing System.out. It types a wrong code and expects the refusal toast, then types the issued
 * code and waits until the screen's private resetToken is filled. The next tap opens FindPassWord
 * with the new password as an extra, and its confirm tap must end with user 10003 logged in.
 */
package com.velvaria.account;

import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.login.LoginActivity;
import com.velvaria.ui.personalcenter.FindPassWord;
import com.velvaria.ui.personalcenter.RetrievePassword;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import app.core.util.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Finding a lost password (我的 → 登录 → 找回密码): the code the stand-in issues, a new password, then log-in with it. */
public class RetrievePasswordTest extends AppTestBase {

    @Before
    public void freshTaps() throws ReflectiveOperationException {
        new LoginTest().freshTaps();
    }

    /**
     * Reads the private field by reflection; a lookup failure becomes an AssertionError so callers
     * need not declare checked exceptions.
     */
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
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 4);
        Person.tapText(home, "登录");
        LoginActivity login = Person.opens(LoginActivity.class);
        Person.tap(login.findViewById(R.id.login_findpwd));
        RetrievePassword retrieve = Person.opens(RetrievePassword.class);
        ((EditText) retrieve.findViewById(R.id.edittext_verification)).setText("13800000003");
        LoginTest.pause();
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            // On this screen login_register requests the code; System.out is restored in finally
            // whatever happens.
            Person.tap(retrieve.findViewById(R.id.login_register));
            idleUntil(() -> LoginTest.issuedCode(out, "13800000003") != null);
            // Pauses while output is still captured, so the next tap is not dropped.
            LoginTest.pause();
        } finally {
            System.setOut(console);
        }
        String code = LoginTest.issuedCode(out, "13800000003");
        assertNotNull("the stand-in issued a code", code);
        ((EditText) retrieve.findViewById(R.id.edittext_verification_code)).setText(code.equals("000000") ? "111111" : "000000");
        // No tap comes first: the test expects the code to be checked as it is typed.
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the server checks the typed code and refuses a wrong one", "验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) retrieve.findViewById(R.id.login_pwd)).setText("found777");
        ((EditText) retrieve.findViewById(R.id.edittext_verification_code)).setText(code);
        // The wait ends when resetToken is non-empty, which the test takes as the correct code
        // being accepted.
        idleUntil(() -> !resetToken(retrieve).isEmpty());
        LoginTest.pause();
        Person.tap(retrieve.findViewById(R.id.login_two_register));
        idleUntil(retrieve::isFinishing);
        FindPassWord find = Person.opens(FindPassWord.class);
        // The retrieve screen passes the new password on to FindPassWord in the passwd extra.
        assertEquals("found777", find.getIntent().getStringExtra("passwd"));
        LoginTest.pause();
        Person.tap(find.findViewById(R.id.login_register));
        idleUntil(StringUtils::isLoggedIn);
        // 13800000003 is expected to belong to uid 10003, so this uid shows the login used the
        // reset account.
        assertEquals("the new password logs the user in", "10003", StringUtils.getUid());
    }
}
