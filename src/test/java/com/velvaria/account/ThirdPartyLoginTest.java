package com.velvaria.account;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.login.LoginActivity;
import com.velvaria.ui.liveshow.activity.LiveShowWeddingInformationActivity;
import com.velvaria.ui.login.ThirdLoginActivity;
import com.velvaria.utils.FileManagement;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.util.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The WeChat log-in on the login screen: the sign-in stand-in signs in with its WeChat account, the server knows no
 * user for it, so the app asks for a phone number, its code and the role (婚礼人), binds the account to that number and
 * logs in; the new wedding person then fills in the wedding information form, which 保存 stores.
 */
public class ThirdPartyLoginTest extends AppTestBase {

    @Test
    public void weChatLoginBindsAPhoneWithItsCode() throws Exception {
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 4);
        Person.tap(home.findViewById(R.id.user_login));
        LoginActivity login = Person.opens(LoginActivity.class);
        Person.tapText(login, "微信登录");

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
        Person.tap(bind.findViewById(R.id.hunliren_layout));
        Person.tap(bind.findViewById(R.id.third_login_register));
        Person.waitFor(StringUtils::isLoggedIn);

        assertTrue("the user is logged in", StringUtils.isLoggedIn());
        assertEquals("13900002222", FileManagement.getUserData().getMobile());
        assertTrue(bind.isFinishing());
        // the stand-in keeps the WeChat account bound to that user
        String uid = FileManagement.getUserData().getUid();
        JSONObject user = new JSONObject(OnScreen.standIn("/api5/me/profile?uid=" + uid)).getJSONObject("data");
        assertTrue(user.getString("third_weixin_id").startsWith("wechat_"));

        // a new wedding person fills in the wedding information form
        LiveShowWeddingInformationActivity form = Person.opens(LiveShowWeddingInformationActivity.class);
        ((EditText) form.findViewById(R.id.rela_name)).setText("王芳");
        ((EditText) form.findViewById(R.id.company_name)).setText("花嫁婚礼");
        Person.waitFor(() -> {
            Person.tap(form.findViewById(R.id.tv_role)); // the trade's list comes with the screen
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        Person.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("新娘", ((TextView) form.findViewById(R.id.tv_role)).getText().toString());
        Person.tap(form.findViewById(R.id.Preservation));
        Person.waitFor(form::isFinishing);

        assertTrue("the form closes once saved", form.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        user = new JSONObject(OnScreen.standIn("/api5/me/profile?uid=" + uid)).getJSONObject("data");
        assertEquals("王芳", user.getString("realname"));
        assertEquals("花嫁婚礼", user.getString("company"));
        assertEquals("1", user.getString("zhibo_role"));
    }
}
