package com.velvaria.account;

import android.content.Intent;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.login.LoginActivity;
import com.velvaria.ui.login.ThirdLoginActivity;
import com.velvaria.utils.ShopNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.core.util.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The WeChat and QQ log-ins on the login screen: the sign-in stand-in answers "not signed in", so the screen
 * says the log-in failed, stays open and never reaches the phone binding screen (ThirdLoginActivity).
 */
public class ThirdPartyLoginTest extends AppTestBase {

    @Test
    public void refusedSignInIsToldAndNoPhoneIsBound() throws InterruptedException {
        ShopNavigator.toLogin(true);
        Intent toLogin = LoginTest.startedScreen(LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();

        login.findViewById(R.id.login_weixin).performClick();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        LoginTest.pause();
        ShadowToast.reset();
        login.findViewById(R.id.login_qq).performClick();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());

        assertFalse(StringUtils.isLoggedIn());
        assertFalse("the login screen stays", login.isFinishing());
        assertNull("no phone binding without a platform user", LoginTest.startedScreen(ThirdLoginActivity.class));
    }
}
