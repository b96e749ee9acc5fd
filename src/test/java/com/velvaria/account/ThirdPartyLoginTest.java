package com.velvaria.account;

import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.login.LoginActivity;
import com.velvaria.ui.login.ThirdLoginActivity;
import com.velvaria.utils.FileManagement;

import org.json.JSONObject;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.util.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The WeChat log-in on the login screen: the sign-in stand-in signs in with its WeChat account, the server knows no
 * user for it, so the app asks for a phone number and its code, binds the account to that number and logs in.
 */
public class ThirdPartyLoginTest extends AppTestBase {

    @Test
    public void weChatLoginBindsAPhoneWithItsCode() throws Exception {
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 4);
        Person.tap(home.findViewById(R.id.user_login));
        LoginActivity login = Person.opens(LoginActivity.class);
        Person.tap(login.findViewById(R.id.login_weixin));

        ThirdLoginActivity bind = Person.opens(ThirdLoginActivity.class);
        ((EditText) bind.findViewById(R.id.input_mobile_view)).setText("13900002222");
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        Matcher code = Pattern.compile("verify code for 13900002222: (\\d{6})").matcher("");
        try {
            Person.tap(bind.findViewById(R.id.get_verfication_code));
            Person.waitFor(() -> code.reset(out.toString()).find());
        } finally {
            System.setOut(console);
        }
        ((EditText) bind.findViewById(R.id.edittext_verification_code)).setText(code.group(1));
        Person.tap(bind.findViewById(R.id.third_login_register));
        Person.waitFor(StringUtils::isLoggedIn);

        assertTrue("the user is logged in", StringUtils.isLoggedIn());
        assertEquals("13900002222", FileManagement.getUserData().getMobile());
        assertTrue(bind.isFinishing());
        // the stand-in keeps the WeChat account bound to that user
        String uid = FileManagement.getUserData().getUid();
        JSONObject user = new JSONObject(OnScreen.standIn("/api5/me/profile?uid=" + uid)).getJSONObject("data");
        assertTrue(user.getString("third_weixin_id").startsWith("wechat_"));
    }
}
