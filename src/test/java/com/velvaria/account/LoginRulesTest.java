/*
 * Three refusals are checked: registration with a seven-digit phone number, saving a blank
 * signature, and two differing new passwords. Each case asserts the latest toast and that nothing
 * moved on: no login stored, or the edit screen still open. Before each test the static tap guard
 * is reset and stored user data cleared, so each test starts signed out and its first tap is not
 * dropped.
 */
package com.velvaria.account;

import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.login.LoginActivity;
import com.velvaria.ui.personalcenter.EditPassWord;
import com.velvaria.ui.personalcenter.ucenter.PersonalData;
import com.velvaria.ui.personalcenter.ucenter.PersonalDataEditeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import app.core.util.StringUtils;
import com.velvaria.utils.ScreenUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** What the login, profile and password screens refuse: a short phone number, an empty text, differing passwords. */
public class LoginRulesTest extends AppTestBase {

    @Before
    public void signedOut() throws ReflectiveOperationException {
        // Reuses LoginTest's reset of StringUtils.lastClickTime; without it a tap from an earlier
        // test could make this test's first tap look too fast and be ignored.
        new LoginTest().freshTaps();
        ScreenUtils.clearUserData(RuntimeEnvironment.getApplication());
    }

    /** 我的 → 登录, the code panel with the phone number typed. */
    private static LoginActivity registerPanel(String phone) throws InterruptedException {
        // Tab index 4 is the 我的 tab, where the 登录 entry is.
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 4);
        Person.tapText(home, "登录");
        LoginActivity login = Person.opens(LoginActivity.class);
        // login_registeredaccout switches to the panel holding the phone, code and password
        // fields.
        Person.tap(login.findViewById(R.id.login_registeredaccout));
        ((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
        // Pauses after typing so the next tap is not dropped by the fast-tap guards.
        LoginTest.pause();
        return login;
    }

    /**
     * Captures System.out while requesting a code, since the issued code is only printed; the
     * console is restored in finally even if the wait throws, and the code is read again
     * afterwards because the lambda's result is not kept.
     */
    private static String requestCode(LoginActivity login, String phone) throws InterruptedException {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            login.findViewById(R.id.get_verfication_code).performClick();
            idleUntil(() -> LoginTest.issuedCode(out, phone) != null);
        } finally {
            System.setOut(console);
        }
        return LoginTest.issuedCode(out, phone);
    }

    @Test
    public void aShortPhoneNumberCannotRegister() throws InterruptedException {
        // "1390000" has 7 digits, short of an 11-digit mobile number, so the expected toast is the
        // phone-number one even though code and password are filled.
        LoginActivity login = registerPanel("1390000");
        ((EditText) login.findViewById(R.id.invite_edit)).setText("123456");
        ((EditText) login.findViewById(R.id.register_password_edit)).setText("secret12");
        Person.tap(login.findViewById(R.id.login_register));

        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        assertFalse(StringUtils.isLoggedIn());
    }

    @Test
    public void anEmptySignatureIsNotSaved() throws Exception {
        // the signature row is a wedding person's (the stand-in's 小鹿)
        PersonalData data = ProfileEditTest.profileOfAWeddingPerson();
        Person.tap(data.findViewById(R.id.rlayout_personal_sign));
        PersonalDataEditeActivity edit = Person.opens(PersonalDataEditeActivity.class);
        ((EditText) edit.findViewById(R.id.et_modify)).setText("   ");
        Person.tap(edit.findViewById(R.id.tv_state));

        assertEquals("内容没有填写", ShadowToast.getTextOfLatestToast());
        // The edit screen staying open shows the blank value was neither saved nor returned.
        assertFalse(edit.isFinishing());
    }

    /** The password screen is opened only by PersonalCenterActivity, which nothing opens in this version. */
    @Test
    public void differingNewPasswordsAreRefused() {
        SignedIn.asSampleUser();
        // Built directly with Robolectric instead of by tapping through the app, after the sample
        // user is signed in.
        EditPassWord edit = Robolectric.buildActivity(EditPassWord.class).setup().get();
        ((android.widget.TextView) edit.findViewById(R.id.edittext_oldpassword)).setText("old12345");
        ((EditText) edit.findViewById(R.id.edittext_verification)).setText("newpass88");
        ((EditText) edit.findViewById(R.id.edittext_verification_code)).setText("newpass89");
        // The new password and its repeat differ only in the last digit, so the refusal comes from
        // the match check.
        edit.findViewById(R.id.login_register).performClick();

        assertEquals("两次输入密码不一致！", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }
}
