package com.velvaria.account;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.login.LoginActivity;
import com.velvaria.Person;
import com.velvaria.ui.homepage.HomePageFragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.util.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in on the login screen with a phone number and the code the stand-in issues; 我的 then shows the member. */
public class LoginTest extends AppTestBase {

    /** The stand-in has no SMS: it prints the code it issued; this reads the last one printed for the number. */
    static String issuedCode(ByteArrayOutputStream out, String mobile) {
        Matcher m = Pattern.compile("verify code for " + mobile + ": (\\d{6})").matcher(out.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** The next started intent for the given screen (the home container also starts other intents). */
    static Intent startedScreen(Class<?> screen) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * A user's pause between taps: the screens drop a tap that comes too soon after the last one, by the looper
     * clock (StringUtils.isFastClick) and by the wall clock (Utils.isFastDoubleClick, 500 ms).
     */
    static void pause() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        long tapped = System.currentTimeMillis();
        idleUntil(() -> System.currentTimeMillis() - tapped > 600);
    }

    /**
     * The tap guard (StringUtils.isFastClick) keeps the last tap time in a static field, which outlives a test
     * while the looper clock starts again: each test starts as a fresh user.
     */
    @org.junit.Before
    public void freshTaps() throws ReflectiveOperationException {
        java.lang.reflect.Field last = StringUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @Test
    public void aWrongCodeIsRefusedAndTheIssuedCodeLogsTheUserIn() throws InterruptedException {
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 4);
        Person.tapText(home, "登录");
        LoginActivity login = Person.opens(LoginActivity.class);
        Person.tap(login.findViewById(R.id.login_registeredaccout));
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13900001111");
        pause();
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            Person.tap(login.findViewById(R.id.get_verfication_code));
            idleUntil(() -> issuedCode(out, "13900001111") != null);
        } finally {
            System.setOut(console);
        }
        String code = issuedCode(out, "13900001111");
        assertNotNull("the stand-in issued a code", code);
        ((EditText) login.findViewById(R.id.invite_edit)).setText(code.equals("000000") ? "111111" : "000000");
        ((EditText) login.findViewById(R.id.register_password_edit)).setText("secret12");
        pause();
        Person.tapText(login, "注册");
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse("a wrong code logs nobody in", StringUtils.isLoggedIn());

        ((EditText) login.findViewById(R.id.invite_edit)).setText(code);
        pause();
        Person.tapText(login, "注册");
        idleUntil(StringUtils::isLoggedIn);

        assertTrue("the user is stored as logged in", StringUtils.isLoggedIn());
        assertEquals("the wine cart reads the same login", 1, app.util.UserManager.getLoginState());
        assertTrue("the login screen closes", login.isFinishing());
        assertEquals("the new user's name, made from the number", "新人1111",
                com.velvaria.utils.FileManagement.getUserData().getNick_name());

        // back on 我的 (by way of 首页), the new member shows under the name made from the number, not 登录/注册
        Person.tapTab(Person.tapTab(home, 0), 4);
        View centre = home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.str_bottom_menu_center)).getView();
        Person.shownText(centre, "新人1111");
        assertFalse("登录/注册 is hidden", centre.findViewById(R.id.login_regsiter).isShown());
    }
}
