/*
 * Links a third-party platform account to a mobile number and then logs in with it. The platform
 * type, user id, nickname, avatar and gender come from the launching intent's extras. The user
 * enters a mobile number, requests an SMS code, picks a role and submits. submitLogin posts every
 * field with handler and LOGIN_MESSAGE. The handler parses the reply, passes the entity and the
 * current role to accountService.loginFromThird, closes the screen and broadcasts
 * "thirdLoginSuccess". The role field is shared between the click handler, which sets it, and
 * submitLogin, which sends it.
 */
package com.velvaria.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.LoginCheckEntity;
import com.velvaria.network.ApiClient;
import com.velvaria.sevices.login.LoginServices;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import app.util.UserManager;
import com.velvaria.utils.json.GsonHelper;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.utils.netutils.NetUtil;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.Injection;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

@ContentView(R.layout.third_login_layout)
public class ThirdLoginActivity extends BaseActivity {

    /**
     * Message code that ApiClient.post is given in submitLogin and that handler matches in its
     * switch; both places must use the same constant.
     */
    public static final int LOGIN_MESSAGE = 6291457;

    @Injection
    LoginServices accountService;

    @ViewInject(R.id.input_mobile_view)
    public EditText mobileInput;
    @ViewInject(R.id.delete_mobile_view)
    public TextView clearMobileView;
    @ViewInject(R.id.edittext_verification_code)
    public EditText verificationCodeInput;
    @ViewInject(R.id.get_verfication_code)
    public Button getCodeButton;
    @ViewInject(R.id.register_count_xi)
    public View newPeopleCountIndicator;
    @ViewInject(R.id.register_count_blood)
    public View partnerCountIndicator;
    @ViewInject(R.id.register_code_xi)
    public View newPeopleCodeIndicator;
    @ViewInject(R.id.register_code_blood)
    public View partnerCodeIndicator;
    @ViewInject(R.id.new_people_layout)
    public LinearLayout newPeopleLayout;
    @ViewInject(R.id.hunliren_layout)
    public LinearLayout partnerLayout;
    @ViewInject(R.id.new_people_name)
    public TextView newPeopleName;
    @ViewInject(R.id.wedding_people_name)
    public TextView partnerName;

    /**
     * Login role sent as "role": the new_people_layout click sets "0" and the hunliren_layout
     * click sets "1". Submitting without tapping either sends the default "0".
     */
    private String role = "0";
    private String type;//第三方平台类型
    private String nickName;//第三方平台昵称
    private String userId;//第三方平台用户id
    private String face;//第三方平台头像
    private String gender;//第三方平台性别


    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        setRightSlipdingClose();
        // The launching intent must carry an extras Bundle, or getExtras() returns null and this
        // line throws. A missing key yields null, and that null is later put into the request map
        // as is.
        type = getIntent().getExtras().getString("type");
        nickName = getIntent().getExtras().getString("nick_name");
        userId = getIntent().getExtras().getString("user_id");
        face = getIntent().getExtras().getString("face");
        gender = getIntent().getExtras().getString("gender");
        // The two touch listeners flip the four indicator views so they mirror each other for
        // whichever field is pressed. Returning false lets the EditText still handle the touch, so
        // it gains focus and the cursor moves as usual.
        mobileInput.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                    newPeopleCountIndicator.setVisibility(View.GONE);
                    partnerCountIndicator.setVisibility(View.VISIBLE);
                    newPeopleCodeIndicator.setVisibility(View.VISIBLE);
                    partnerCodeIndicator.setVisibility(View.GONE);
                }
                return false;
            }
        });

        mobileInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The clear button is visible only while the mobile field holds text. Tapping it
                // empties the field, which runs this watcher again and hides the button.
                if (StringUtil.isNotEmpty(s.toString())) {
                    clearMobileView.setVisibility(View.VISIBLE);
                } else {
                    clearMobileView.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        verificationCodeInput.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    newPeopleCountIndicator.setVisibility(View.VISIBLE);
                    partnerCountIndicator.setVisibility(View.GONE);
                    newPeopleCodeIndicator.setVisibility(View.GONE);
                    partnerCodeIndicator.setVisibility(View.VISIBLE);

                }
                return false;
            }
        });

        verificationCodeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Typing a code before a mobile number toasts and wipes the code. The setText("")
                // call re-enters this method with empty text, which fails the first check, so it
                // does not loop.
                if (StringUtil.isNotEmpty(s.toString())
                        && Utils.isEmpty(mobileInput.getText().toString())) {
                    ToastUtil.show("请先输入电话号码！", 1);
                    verificationCodeInput.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void releaseMemory() {

    }

    /**
     * Receives the reply to submitLogin's post on the UI side; msg.obj holds the raw reply text.
     */
    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOGIN_MESSAGE:
                    try {
                        // The reply text is parsed twice: first with org.json to check "member",
                        // then with Gson. getString throws when "member" is missing, and the catch
                        // then shows a toast and leaves the screen open.
                        org.json.JSONObject jsonObject = new org.json.JSONObject(msg.obj.toString());
                        // Goes on only when "member" is a non-empty string. If that string does
                        // not parse as a JSON object, the constructor throws JSONException and the
                        // catch shows the failure toast.
                        if (StringUtil.isNotEmpty(jsonObject.getString("member")) && new org.json.JSONObject(jsonObject.getString("member")) != null) {
                            LoginCheckEntity result = GsonHelper.getInstance().fromJson(msg.obj.toString(), LoginCheckEntity.class);
                            // When there is no member or its uid is empty, nothing happens: no
                            // toast is shown and the screen stays open.
                            if (result.getMember() != null && StringUtil.isNotEmpty(result.getMember().getUid())) {
                                // Login is handed off with the role chosen at submit time; the
                                // activity is finished and the success broadcast is sent only
                                // after that call returns.
                                accountService.loginFromThird(ThirdLoginActivity.this, result, role);
                                ThirdLoginActivity.this.finish();
                                GaudetenetApplication.getInstance().sendBroadcast(new Intent("thirdLoginSuccess"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.show("登录失败，请重试！", 1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * One handler for all six clickable views, dispatched by view id.
     */
    @OnClick({R.id.mys_back, R.id.delete_mobile_view, R.id.hunliren_layout,
            R.id.new_people_layout, R.id.get_verfication_code, R.id.third_login_register})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.mys_back:
                finish();
                break;
            case R.id.get_verfication_code:
                if (Utils.isEmpty(mobileInput.getText().toString())) {
                    ToastUtil.show("手机号码不能为空！", 1);
                    return;
                }
                // isNetworkDisabled runs first; validateMobile then repeats a connectivity check
                // and validates the number format, showing its own toasts.
                if (StringUtil.isNetworkDisabled() || !validateMobile()) {
                    return;
                }
                // A button tag of "false" makes the tap return early. This class only reads the
                // tag and never sets it.
                String timecount = (String) getCodeButton.getTag();
                if (!Utils.isEmpty(timecount) && timecount.equals("false")) {
                    return;
                }
                // The countdown starts on the button, labeled "获取验证码", and the loading dialog is
                // shown before the request is sent. A null or other tag lets the request go
                // through.
                ToastUtil.startCountDown(61, getCodeButton, "获取验证码");
                LoadingDialogManager.getInstance().show(ThirdLoginActivity.this, "正在发送验证码中....");
                accountService.sendVerficationCodeRequestByMobile(ThirdLoginActivity.this, mobileInput.getText().toString());
                break;
            case R.id.new_people_layout: //选择新人
                role = "0";
                newPeopleName.setTextColor(Color.parseColor("#fe6e5d"));
                partnerName.setTextColor(Color.parseColor("#777777"));
                break;
            case R.id.hunliren_layout: //选择婚礼人
                role = "1";
                newPeopleName.setTextColor(Color.parseColor("#777777"));
                partnerName.setTextColor(Color.parseColor("#fe6e5d"));
                break;
            case R.id.delete_mobile_view:
                mobileInput.setText("");
                break;
            case R.id.third_login_register:
                submitLogin();
                break;
        }
    }

    /**
     * Sends the current field values without calling validateMobile or checking the code field.
     * Empty inputs go out as empty strings.
     */
    private void submitLogin() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("face", face);
        map.put("nick_name", nickName);
        map.put("user_id", userId);
        map.put("type", type);
        map.put("role", role);
        // Push channel id and wedding date are read from UserManager and default to "" when
        // absent; phone_type is fixed at "1".
        map.put("push_channel_id", UserManager.getString("channelid", ""));
        map.put("phone_type", "1");
        map.put("sex", gender);
        map.put("wed_date", UserManager.getString("WeddingDate", ""));
        map.put("code", verificationCodeInput.getText().toString());
        map.put("mobile", mobileInput.getText().toString());
        // The reply reaches handler with what == LOGIN_MESSAGE.
        ApiClient.post(map, "passport-otherLogin.html", 0, handler, LOGIN_MESSAGE, null, false);
    }

    /**
     * Checks connectivity, then emptiness, then format, in that order; the first failure toasts
     * and returns false. The format check can run only on non-empty text, and it clears an invalid
     * number so the user retypes it.
     */
    public boolean validateMobile() {
        if (!NetUtil.isNetworkConnected(GaudetenetApplication
                .getInstance().getApplicationContext())) {
            ToastUtil.show("暂无网络信号，验证码消息发送失败",
                    1);
            return false;
        }
        if (mobileInput.getText().toString().equals("")) {
            ToastUtil.show("输入号码不能为空",
                    1);
            return false;
        }
        if (!Utils.isMobileNO(mobileInput.getText()
                .toString())
                && !mobileInput.getText().toString().equals("")) {
            ToastUtil.show("非法手机号码！", 1);
            mobileInput.setText("");
            return false;
        }
        return true;
    }
}
