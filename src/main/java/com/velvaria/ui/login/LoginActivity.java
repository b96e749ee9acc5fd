/*
 * Runs the sign-in screen, which holds a login panel and a registration panel, picks which one to
 * show from the starting intent's "state" extra, and hands account login, registration,
 * verification codes and saved-account login to LoginHelper. Touch listeners swap the focused and
 * normal icons of the input fields, and text watchers show the clear buttons and recolor the login
 * button. WeChat or QQ sign-in goes through ThirdPartyLoginHelper, fills thirdPartyUser and
 * loginType, and then posts a passport check. Its reply either logs in with the returned member or
 * opens ThirdLoginActivity. A broadcast receiver closes the screen on "thirdLoginSuccess".
 */
package com.velvaria.ui.login;
import app.util.VerifyCodeTimer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.LoginCheckEntity;
import com.velvaria.holders.LoginViewHolder;
import com.velvaria.logic.account.LoginHelper;
import com.velvaria.logic.account.thirdparty.ThirdPartyLoginCallback;
import com.velvaria.logic.account.thirdparty.ThirdPartyLoginHelper;
import com.velvaria.logic.account.thirdparty.ThirdPartyUser;
import app.core.net.HttpRequest;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.personalcenter.RetrievePassword;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.ProgressDialogHelper;
import com.velvaria.utils.SharedPrefsUtil;
import com.velvaria.utils.json.JsonParser;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.Injection;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_main)
public class LoginActivity extends BaseActivity {
    /**
     * Starts false. The first tap on the password toggle sets it true and applies the masked
     * password input type, and the next tap sets it false and applies the visible type, so true
     * goes with the masked field.
     */
    private boolean passwordVisible;
    /**
     * Same toggle pattern as passwordVisible, applied to the registration password field.
     */
    private boolean registerPasswordVisible;

    // 0: 登录面板, 1: 注册面板
    private final String stateHome = "0";
    private final String stateRegister = "1";

    /**
     * Holds stateHome or stateRegister, or any non-empty "state" extra from the intent.
     * onPreOnCreate shows the register panel for any value other than "0", but the back handling
     * compares only against the two constants.
     */
    private String state = "";
    /**
     * Filled from the "from" extra. The only value checked is "PersonalCenterFragment": with it,
     * going back from the register panel closes the screen instead of returning to the login
     * panel.
     */
    private String from = "";
    /**
     * Passed as both trailing string arguments to each LoginHelper.login call here, and written
     * into the account and password fields by their clear buttons.
     */
    private final String placeholder = "";

    /**
     * Registered at the end of onPreOnCreate and unregistered in onDestroy.
     */
    private LoginReceiver loginReceiver;

    /**
     * Finishes this activity when a broadcast with the "thirdLoginSuccess" action arrives. The
     * filter registered in onPreOnCreate matches only that action.
     */
    private class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("thirdLoginSuccess")) {
                finish();
            }
        }

    }

    // 第三方登录类型
    private String loginType = "weixin";
    /**
     * Stays null until a WeChat or QQ onComplete callback fills it. checkPassport reads its
     * gender, so each callback assigns it before calling checkPassport. The passport reply
     * forwards its fields to ThirdLoginActivity.
     */
    ThirdPartyUser thirdPartyUser = null;
    @Injection
    LoginHelper loginHelper;
    /**
     * View holder for both panels. switchLoginPanel and dispatchTouchEvent check it for null
     * before touching views.
     */
    @Injection
    LoginViewHolder binding;
    @Injection
    ThirdPartyLoginHelper thirdPartyLogin;
    @ViewInject(R.id.login_scrollview)
    ScrollView scrollView;


    /**
     * Set to "0" by new_people_layout and to "1" by hunliren_layout, with "0" as the default. It
     * is passed to the registration login call and to loginWithMember after a passport check.
     */
    private String userType = "0";

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        setRightSlipdingClose();
        // Scrolls the form back to the top when the screen opens.
        scrollView.smoothScrollTo(0, 0);

        // Initializes ShareSDK before any click handler calls ShareSDK.getPlatform for WeChat or
        // QQ.
        ShareSDK.initSDK(this);

        // 回到登录页重新登陆
        if (!this.getIntent().getBooleanExtra("isRelogin", false)) {
            if (this.getIntent().getBooleanExtra("unlogin", false)) {
            }
        }
        // Defaults to the login panel; a non-empty "state" extra overrides it. For example, "1"
        // leads to switchLoginPanel(1), so the register panel is shown.
        state = stateHome;
        if (this.getIntent().getExtras() != null && CheckUtils.isNotEmpty(this.getIntent().getExtras().getString("state"))) {
            state = this.getIntent().getExtras().getString("state");
        }
        if (this.getIntent().getExtras() != null && CheckUtils.isNotEmpty(this.getIntent().getExtras().getString("from"))) {
            from = this.getIntent().getExtras().getString("from");
        }
        if (CheckUtils.isNotEmpty(state)) {
            if (state.equals(stateHome)) {
                switchLoginPanel(0);
            } else {
                switchLoginPanel(1);
            }

        }

        // 初始化界面 账户栏 监听
        binding.accountEdit.setOnTouchListener(new View.OnTouchListener() {

            // On ACTION_DOWN, highlights the account icon and resets the password icon. Returning
            // false lets the EditText still handle the touch, so it gains focus and places the
            // cursor.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.accountIconNormal.setVisibility(View.GONE);
                    binding.accountIconFocused.setVisibility(View.VISIBLE);
                    binding.passwordIconNormal.setVisibility(View.VISIBLE);
                    binding.passwordIconFocused.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // Recolors the login button only when both fields are filled. For example, account "a"
        // with password "12345" keeps #b0554b, and typing a sixth password character turns it
        // #ffffff. Only the color changes: the login_enter click checks for empty fields, not
        // length.
        binding.accountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (CheckUtils.isNotEmpty(s.toString())) {

                    binding.accountClear.setVisibility(View.VISIBLE);
                    // Reads the other field's current text, because this watcher fires only for
                    // account edits.
                    if (binding.passwordEdit.getText().toString().length() >= 6) {
                        binding.loginButton.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        binding.loginButton.setTextColor(Color.parseColor("#b0554b"));
                    }

                } else {
                    binding.loginButton.setTextColor(Color.parseColor("#b0554b"));
                    binding.accountClear.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // 账户填充密码框 密码隐藏 监听
        binding.passwordEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.accountIconNormal.setVisibility(View.VISIBLE);
                    binding.accountIconFocused.setVisibility(View.GONE);
                    binding.passwordIconNormal.setVisibility(View.GONE);
                    binding.passwordIconFocused.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        // Mirrors the account watcher from the password side, so the button color is right
        // whichever field is edited last.
        binding.passwordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (CheckUtils.isNotEmpty(s.toString())) {
                    binding.passwordClear.setVisibility(View.VISIBLE);
                    // Needs a non-empty account and at least 6 password characters; a 5-character
                    // password with an account filled in still gets the darker color.
                    if (CheckUtils.isNotEmpty(binding.accountEdit.getText().toString()) && s.toString().length() >= 6) {
                        binding.loginButton.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        binding.loginButton.setTextColor(Color.parseColor("#b0554b"));
                    }

                } else {
                    binding.loginButton.setTextColor(Color.parseColor("#b0554b"));
                    binding.passwordClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 点击获取验证码 手机号输入框监听
        binding.phoneEdit.setOnTouchListener(new View.OnTouchListener() {

            // Highlights the phone icon and resets the invite and registration password icons.
            // Returns false so normal focus handling continues.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.phoneIconNormal.setVisibility(View.GONE);
                    binding.phoneIconFocused.setVisibility(View.VISIBLE);
                    binding.inviteIconNormal.setVisibility(View.VISIBLE);
                    binding.inviteIconFocused.setVisibility(View.GONE);
                    binding.registerPasswordIconNormal.setVisibility(View.VISIBLE);
                    binding.registerPasswordIconFocused.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // Only shows or hides the phone clear button; registration input is validated later by
        // LoginHelper.checkRegisterInput and checkPhoneInput.
        binding.phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (CheckUtils.isNotEmpty(s.toString())) {
                    binding.phoneClear.setVisibility(View.VISIBLE);
                } else {
                    binding.phoneClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 注册密码输入框监听
        binding.registerPasswordEdit.setOnTouchListener(new View.OnTouchListener() {

            // Highlights the registration password icon and resets the phone and invite icons,
            // leaving the touch to the field itself.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.phoneIconNormal.setVisibility(View.VISIBLE);
                    binding.phoneIconFocused.setVisibility(View.GONE);
                    binding.inviteIconNormal.setVisibility(View.VISIBLE);
                    binding.inviteIconFocused.setVisibility(View.GONE);
                    binding.registerPasswordIconNormal.setVisibility(View.GONE);
                    binding.registerPasswordIconFocused.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        binding.registerPasswordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (CheckUtils.isNotEmpty(s.toString())) {
                    binding.registerPasswordClear.setVisibility(View.VISIBLE);
                } else {
                    binding.registerPasswordClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // 点击获取验证码 邀请码输入框监听
        binding.inviteEdit.setOnTouchListener(new View.OnTouchListener() {

            // Highlights the invite icon and resets the phone and registration password icons.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.phoneIconNormal.setVisibility(View.VISIBLE);
                    binding.phoneIconFocused.setVisibility(View.GONE);
                    binding.inviteIconNormal.setVisibility(View.GONE);
                    binding.inviteIconFocused.setVisibility(View.VISIBLE);
                    binding.registerPasswordIconNormal.setVisibility(View.VISIBLE);
                    binding.registerPasswordIconFocused.setVisibility(View.GONE);
                }
                return false;
            }
        });
        loginReceiver = new LoginReceiver();
        // Registered here and removed in onDestroy, so the receiver lives as long as the activity.
        registerReceiver(loginReceiver, new IntentFilter("thirdLoginSuccess"));

    }

    /**
     * Posts the third-party id and platform type to passport-check.html, together with the stored
     * push channel id, the wedding date from shared preferences, phone_type "1" and the gender
     * from thirdPartyUser. The reply comes back to passportHandler with what set to
     * PASSPORT_CHECK. thirdPartyUser must already be set, because its gender is read here.
     */
    private void checkPassport(final String user_id, final String type) {
        Map<String, String> passportMap = new HashMap<String, String>();
        passportMap.put("user_id", user_id);
        passportMap.put("type", type);
        passportMap.put("push_channel_id", SharedPrefsUtil.getString("channelid", ""));
        passportMap.put("phone_type", "1");
        passportMap.put("sex", thirdPartyUser.getGender());
        passportMap.put("wed_date", SharedPrefsUtil.getString("WeddingDate", ""));
        HttpRequest.request(passportMap, "passport-check.html", 0, passportHandler, PASSPORT_CHECK, null, false);
    }


    /**
     * Tag passed with the passport request and matched in passportHandler, so the handler can tell
     * this reply apart.
     */
    public static final int PASSPORT_CHECK = 0x600001;
    /**
     * Parses the passport-check reply. A non-empty "member" value is parsed into LoginCheckEntity,
     * and the member is logged in if it has a uid. A member without a uid leads to no navigation.
     */
    private ActivityHandler passportHandler = new ActivityHandler(this) {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case PASSPORT_CHECK:
                    try {
                        JSONObject passportJsonObject = new JSONObject(msg.obj.toString());
                        // getString throws JSONException when the reply has no "member" key, so
                        // that case ends in the failure toast rather than ThirdLoginActivity.
                        if (CheckUtils.isNotEmpty(passportJsonObject.getString("member"))) {
                            if (new JSONObject(passportJsonObject.getString("member")) != null) {
                                LoginCheckEntity data = JsonParser.getInstance().fromJson(msg.obj.toString(), LoginCheckEntity.class);
                                if (data.getMember() != null && CheckUtils.isNotEmpty(data.getMember().getUid())) {
                                    // Passes the chosen userType so the login helper receives the
                                    // role selected on the register panel.
                                    loginHelper.loginWithMember(LoginActivity.this, data, userType);
                                }
                            } else {
                                if (thirdPartyUser != null) {
                                    Bundle b = new Bundle();
                                    b.putString("type", loginType);
                                    b.putString("nick_name", thirdPartyUser.getNickName());
                                    b.putString("user_id", thirdPartyUser.getUserId());
                                    b.putString("face", thirdPartyUser.getFace());
                                    b.putString("gender", thirdPartyUser.getGender());
                                    openActivity(ThirdLoginActivity.class, b);
                                }

                            }

                        } else {
                            // An empty "member" value opens ThirdLoginActivity with the
                            // third-party profile and the platform type. Nothing happens if
                            // thirdPartyUser is null.
                            if (thirdPartyUser != null) {
                                Bundle b = new Bundle();
                                b.putString("type", loginType);
                                b.putString("nick_name", thirdPartyUser.getNickName());
                                b.putString("user_id", thirdPartyUser.getUserId());
                                b.putString("face", thirdPartyUser.getFace());
                                b.putString("gender", thirdPartyUser.getGender());
                                openActivity(ThirdLoginActivity.class, b);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Any JSON parse failure, including a missing "member" key, only shows a
                        // retry toast; the screen stays open.
                        VerifyCodeTimer.showToast("登录失败，请重试！", 1);
                    }

                    break;

            }
        }
    };


    /**
     * 点击事件处理
     */
    @OnClick({
            // Only views whose ids are listed here are routed to start; any other view's click
            // never reaches the switch.
            R.id.my_back, R.id.get_verfication_code,
            R.id.passwd_miss_layout, R.id.login_enter, R.id.account_image, R.id.passwd_clear_layout, R.id.login_registeredaccout,
            R.id.register_image, R.id.register_passwd_clear_layout, R.id.register_passwd_miss_layout, R.id.login_register,
            R.id.mys_back, R.id.new_people_layout, R.id.login_qq, R.id.login_weixin, R.id.hunliren_layout, R.id.login_findpwd,
            R.id.old_login_user
    })
    public void start(View v) {

        // Checked before every branch, so while the global click lock holds, no button on this
        // screen does anything.
        if (CheckUtils.isClickLocked()) {
            return;
        }
        switch (v.getId()) {
            // Opens the home page first when the session was entered from the flash screen, then
            // always finishes this screen.
            case R.id.my_back:
                // 返回首页
                if (HomePageFragmentActivity.sessionState.isEnterFromFlash()) {
                    openActivity(HomePageFragmentActivity.class);
                }
                finish();
                break;
            // Validates the registration input, ignores a second tap within 500 ms, and shows a
            // progress dialog before calling login with mode 1. The activity is passed as the
            // callback, along with the selected userType.
            case R.id.login_register:
                if (loginHelper.checkRegisterInput(binding)) {
                    if (!Utils.isFastDoubleClick(500)) {
                        ProgressDialogHelper.getInstance().show(LoginActivity.this, "注册中,请稍后...");
                        loginHelper.login(this, binding, 1, placeholder, placeholder, this, userType);
                    }
                }
                break;
            // Behaves like the back key on the register panel: it finishes when opened from
            // PersonalCenterFragment in register state, and otherwise returns to the login panel
            // and resets state.
            case R.id.mys_back: {
                if (CheckUtils.isNotEmpty(from) && from.equals("PersonalCenterFragment") && state.equals(stateRegister)) {
                    finish();
                } else {
                    state = stateHome;
                    switchLoginPanel(0);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
            break;
            // An empty phone number only shows a toast. Otherwise the number must pass
            // checkPhoneInput, and a button tag of the string "false" skips the request; any other
            // tag, or none, lets it through. The countdown starts on the button with 61 before the
            // code request is sent.
            case R.id.get_verfication_code:
                if (Utils.isEmpty(binding.phoneEdit.getText().toString())) {
                    VerifyCodeTimer.showToast("手机号码不能为空！",
                            1);
                } else {
                    if (!Utils.isFastDoubleClick(500) && loginHelper.checkPhoneInput(binding)) {
                        String isCanClick = (String) binding.verifyCodeButton.getTag();
                        if (Utils.isEmpty(isCanClick)
                                || !isCanClick.equals("false")) {
                            VerifyCodeTimer.startCountdown(
                                    61,
                                    binding.verifyCodeButton,
                                    "获取验证码");
                            ProgressDialogHelper.getInstance().show(this, "正在发送验证码中....");
                            loginHelper.sendVerificationCode(this, binding);
                        }
                    }
                }
                break;
            // Setting the text fires the account watcher, which hides the clear button and resets
            // the login button color.
            case R.id.account_image:
                binding.accountEdit.setText(placeholder);
                break;
            case R.id.passwd_clear_layout:
                binding.passwordEdit.setText(placeholder);
                break;
            // Flips passwordVisible and switches between the visible and masked password input
            // types, as described on the field.
            case R.id.passwd_miss_layout: // 账户栏密码遮挡点击事件处理
                if (passwordVisible) {
                    passwordVisible = false;
                    binding.passwordToggleImage.setText("隐藏密码");
                    binding.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    passwordVisible = true;
                    binding.passwordToggleImage.setText("显示密码");
                    binding.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                break;

            //账户登录
            case R.id.login_enter:
                // Only emptiness is checked here; the 6-character rule from the watchers affects
                // color alone. The login call uses mode 0 with no callback and no userType.
                if (Utils.isEmpty(binding.passwordEdit.getText().toString())
                        || Utils.isEmpty(binding.accountEdit.getText().toString())) {
                    VerifyCodeTimer.showToast("账号或密码不能为空！", 1);
                } else {
                    if (!Utils.isFastDoubleClick(500)) {
                        ProgressDialogHelper.getInstance().show(this, "登录中,请稍后...");
                        loginHelper.login(LoginActivity.this, binding, 0, placeholder, placeholder, null, null);
                    }
                }
                break;

            // Shows the register panel and records stateRegister, so the back key and mys_back
            // later return to the login panel.
            case R.id.login_registeredaccout:// 快速注册账户
            {
                switchLoginPanel(1);
                state = stateRegister;
                Message msg = Message.obtain();
                msg.what = 2;
                handler.sendMessage(msg);

            }
            break;

            // Opens RetrievePassword with state 0 and finishes, so pressing back there does not
            // return to this screen.
            case R.id.login_findpwd:// 找回密码
            {
                Bundle b = new Bundle();
                b.putInt("state", 0);
                this.openActivity(RetrievePassword.class, b);
                finish();
            }

            break;

            // Replaces the helper's callback on each tap before authorizing, so only the latest
            // platform's callback is active. A second tap within 500 ms is ignored.
            case R.id.login_weixin:

                if (!Utils.isFastDoubleClick(500)) {
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

                    thirdPartyLogin.setCallback(new ThirdPartyLoginCallback() {

                        @Override
                        public boolean onComplete(Platform platform, HashMap<String, Object> res) {
                            // loginType is set before checkPassport, because the passport handler
                            // copies it into the ThirdLoginActivity bundle when the reply arrives.
                            loginType = "weixin";
                            thirdPartyUser = new ThirdPartyUser();
                            thirdPartyUser.setFace(platform.getDb().getUserIcon());
                            thirdPartyUser.setNickName(platform.getDb().getUserName());
                            thirdPartyUser.setUserId(platform.getDb().getUserId());
                            // Only "m" maps to "man"; any other value, including an empty or
                            // missing gender, maps to "women".
                            thirdPartyUser.setGender("m".equals(platform.getDb().getUserGender()) ? "man" : "women");
                            checkPassport(platform.getDb().getUserId(), "weixin");
                            // Called after checkPassport has read the user id, so the request
                            // already has the values it needs.
                            platform.removeAccount();
                            return true;
                        }

                        @Override
                        public boolean onUserInfo(ThirdPartyUser thirdPartyUser) {
                            return true;
                        }

                    });
                    thirdPartyLogin.authorize(wechat);

                }

                break;
            // Same flow as WeChat with type "qq"; loginType is assigned after the user object but
            // still before checkPassport sends the request.
            case R.id.login_qq:
                if (!Utils.isFastDoubleClick(500)) {
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);

                    thirdPartyLogin.setCallback(new ThirdPartyLoginCallback() {

                        @Override
                        public boolean onComplete(Platform platform, HashMap<String, Object> res) {
                            thirdPartyUser = new ThirdPartyUser();
                            thirdPartyUser.setFace(platform.getDb().getUserIcon());
                            thirdPartyUser.setNickName(platform.getDb().getUserName());
                            thirdPartyUser.setUserId(platform.getDb().getUserId());
                            thirdPartyUser.setGender("m".equals(platform.getDb().getUserGender()) ? "man" : "women");
                            loginType = "qq";
                            checkPassport(platform.getDb().getUserId(), "qq");
                            platform.removeAccount();
                            return true;
                        }

                        @Override
                        public boolean onUserInfo(ThirdPartyUser thirdPartyUser) {
                            return true;
                        }

                    });
                    thirdPartyLogin.authorize(qq);


                }
                break;

            // Clears the registration phone field; the phone watcher then hides its clear button.
            case R.id.register_image: // 快速注册手机号清空
                binding.phoneEdit.setText("");
                break;

            case R.id.register_passwd_clear_layout: // 注册密码清空
                binding.registerPasswordEdit.setText("");
                break;

            // Same alternating toggle as the login password, driven by registerPasswordVisible.
            case R.id.register_passwd_miss_layout: // 注册密码遮挡
                if (registerPasswordVisible) {
                    registerPasswordVisible = false;
                    binding.registerPasswordToggleImage.setText("隐藏密码");
                    binding.registerPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    registerPasswordVisible = true;
                    binding.registerPasswordToggleImage.setText("显示密码");
                    binding.registerPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                break;

            // Selects userType "0" and highlights its label, dimming the other option; this value
            // is later sent with registration.
            case R.id.new_people_layout: {
                userType = "0";
                binding.newPeopleText.setTextColor(Color.parseColor("#fe6e5d"));
                binding.hunlirenText.setTextColor(Color.parseColor("#777777"));

            }
            break;
            // Selects userType "1", with the label highlight reversed.
            case R.id.hunliren_layout: {
                userType = "1";
                binding.newPeopleText.setTextColor(Color.parseColor("#777777"));
                binding.hunlirenText.setTextColor(Color.parseColor("#fe6e5d"));
            }
            break;

            // Resets state to the login panel value and calls login with mode 2, passing no
            // callback.
            case R.id.old_login_user:
                state = stateHome;
                loginHelper.login(LoginActivity.this, binding, 2, placeholder, placeholder, null, null);
                break;

        }
    }


    /**
     * 一键登录
     */
    public void loginWithSavedAccount() {
        // Same mode-2 login as old_login_user, but passes this activity as the callback argument.
        loginHelper.login(this, binding, 2, placeholder,
                placeholder, this, null);
    }


    /**
     * 页面转换
     */
    public void switchLoginPanel(final int pager) {
        // Index 0 shows only the login panel and index 1 only the register panel; other values
        // change nothing. It does not touch state, so callers set state themselves.
        switch (pager) {
            case 0:
                if (binding != null) {
                    binding.loginPanel.setVisibility(View.VISIBLE);
                    binding.registerPanel.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (binding != null) {
                    binding.loginPanel.setVisibility(View.GONE);
                    binding.registerPanel.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 隐藏输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard for any touch that is not over the account, password, phone or
        // invite field. The event is always passed on to super, so the touched views still receive
        // it.
        if (binding != null) {
            if (Utils.isEvenAboveView(binding.accountEdit,
                    ev)
                    || Utils.isEvenAboveView(binding.passwordEdit,
                    ev)
                    || Utils.isEvenAboveView(binding.phoneEdit,
                    ev)
                    || Utils.isEvenAboveView(binding.inviteEdit,
                    ev)) {

            } else {
                GaudetenetApplication.hideSoftInput((Context) this);

            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver only when the application instance exists.
        super.onDestroy();
        if (GaudetenetApplication.getInstance() != null)
            unregisterReceiver(loginReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }


    /**
     * On the login panel, back opens the home page if the session came from the flash screen, then
     * finishes. On the register panel opened from PersonalCenterFragment, it finishes. Otherwise
     * it returns to the login panel. It returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (stateHome.equals(state)) {
                if (HomePageFragmentActivity.sessionState.isEnterFromFlash()) {
                    openActivity(HomePageFragmentActivity.class);
                }
                finish();
            } else if (CheckUtils.isNotEmpty(from) && from.equals("PersonalCenterFragment") && state.equals(stateRegister)) {
                finish();
            } else {
                state = stateHome;
                switchLoginPanel(0);
                Message msg = Message.obtain();
                msg.what = 1;
                handler.sendMessage(msg);

            }

        }
        return false;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case 1:

                    break;
                case 2:

                    break;
            }
        }
    };
}
