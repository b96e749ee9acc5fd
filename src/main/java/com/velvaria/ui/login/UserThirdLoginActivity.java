/*
 * Collects a phone number and an SMS or voice verification code for a user who already has an
 * identity from an outside login, then sends both together to bind the phone and sign in. That
 * identity (type, nickname, id, avatar, gender) arrives as intent extras and is passed into the
 * login request unchanged. Every click goes through onViewClicked, which checks the phone with
 * getPhoneNumber before any network call. The replies to code requests show or hide the
 * registration section, and the radio group sets the role sent with the login. A UiHandler owned
 * by the activity schedules the delayed re-enabling of the voice-code link, and onDestroy clears
 * it.
 */
package com.velvaria.ui.login;

import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.UserItemEntity;
import com.velvaria.entity.UserLogin.UserLoginCodeBean;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.login.api.UserLoginApi;
import com.velvaria.ui.webview.WebCommonActivity;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.ImageLoader;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.TextHighlighter;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UiHandler;
import com.velvaria.widget.InvitationTitleView;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

/**
 * 第三方登陆输入手机号和验证码界面
 */

public class UserThirdLoginActivity extends BaseNewActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.iv_ads)
    ImageView ivAds;
    @BindView(R.id.ivphonenotice)
    ImageView ivphonenotice;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.et_login)
    EditText etLogin;
    @BindView(R.id.ivcodenotice)
    ImageView ivcodenotice;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.llayout_code)
    LinearLayout llayoutCode;
    @BindView(R.id.rb_cp)
    RadioButton rbCp;
    @BindView(R.id.rb_pro)
    RadioButton rbPro;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.llayout_register)
    LinearLayout llayoutRegister;
    @BindView(R.id.tv_voice_code)
    TextView tvVoiceCode;
    @BindView(R.id.tv_login_enter)
    TextView tvLoginEnter;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rlayout_third)
    RelativeLayout rlayoutThird;
    @BindView(R.id.login_weixin)
    ImageView loginWeixin;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    @BindView(R.id.rlayout_third_login)
    LinearLayout rlayoutThirdLogin;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.title_bar)
    InvitationTitleView titleBar;

    private static final String TAG = "LoginActivity";

    /**
     * Set from the is_exist flag of the latest code reply and used there to decide whether the
     * registration section is shown.
     */
    private boolean isNewUser = true;
    private UserThirdLoginActivity activity;
    /**
     * Created in initPresenter and used only for the delayed voice-code runnables; onDestroy
     * removes its pending callbacks and nulls it.
     */
    private UiHandler handler = null;
    /**
     * Sent as "role" with the login request; it starts as the ordinary-user value and changes only
     * in onCheckedChanged.
     */
    private String role = "0";//0:普通用户，1:服务商

    /**
     * Outside-login identity filled by loadExtras; any of these becomes null if its extra is
     * missing, because Bundle.getString returns null for an absent key.
     */
    private String type = "",nickName="",userId="",faceUrl="",gender="";

    @Override
    protected int initLayout() {
        return R.layout.user_login_layout;
    }

    @Override
    protected void initView() {
        // Must be assigned before initPresenter, which hands it to UiHandler, and before the
        // listeners and loaders below use it.
        activity = this;
        setRightSlipdingClose();
        loadExtras();
        initPresenter();
        initTitleBar();
        // The shared layout's alternative-login rows are hidden, so this screen only offers phone
        // binding.
        rlayoutThirdLogin.setVisibility(View.GONE);
        rlayoutThird.setVisibility(View.GONE);
        ToastUtils.showToast(getResources().getString(R.string.str_login_bind_tips), 1);
        TextHighlighter.highlight(activity.getResources().getColor(R.color.color_ff796b), tvProtocol, tvProtocol.getText().toString().trim(), tvProtocol.getText().length(), 12);
        rg.setOnCheckedChangeListener(activity);
        PhotosBean photosBean = ScreenUtils.getAdPhoto();
        if (photosBean != null && CheckUtils.isNotEmpty(photosBean.getPath())) {
            // Scales the ad to full screen width and keeps its aspect ratio: height = screenWidth
            // * (photoHeight / photoWidth). For example, a 750x300 photo on a 1080-pixel screen
            // gives s = 0.4 and a height of 432.
            float f = Float.valueOf(photosBean.getWidth());
            float s = Float.valueOf(photosBean.getHeight()) / f;
            ViewGroup.LayoutParams layoutParams = ivAds.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth();
            layoutParams.height = (int) (s * ScreenUtils.getScreenWidth());
            ivAds.setLayoutParams(layoutParams);
            ivAds.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(activity, photosBean.getPath(), ivAds);
        } else {
            ivAds.setVisibility(View.GONE);
        }
    }

    private void loadExtras(){
        // Each key is read from the launching intent's extras.
        type = getIntent().getExtras().getString("type");
        nickName = getIntent().getExtras().getString("nick_name");
        userId = getIntent().getExtras().getString("user_id");
        faceUrl = getIntent().getExtras().getString("face");
        gender = getIntent().getExtras().getString("gender");
    }


    private void initTitleBar() {
        titleBar.setTitle(getResources().getString(R.string.str_login_bind));
        // The back arrow only finishes the activity.
        titleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPresenter() {
        handler = new UiHandler(activity);
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.btn_get_code, R.id.tv_voice_code, R.id.tv_login_enter, R.id.tv_protocol})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any branch runs, on top of the binding's own
        // debouncing.
        if (CheckUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_get_code:
                // getPhoneNumber shows its own toast and returns null on blank or malformed input,
                // so a null just ends this branch.
                String phone = getPhoneNumber();
                if (phone != null) {
                    //倒计时
                    ToastUtils.startCountDown(61, btnGetCode, getResources().getString(R.string.str_login_code2));


                    // The dialog is dismissed in sendCode's callbacks, on both success and
                    // failure.
                    LoadingDialogHelper.getInstance().show(activity, "正在获取验证码....");

                    //发送验证码
                    sendCode(phone);

                    //60秒后显示语音验证码入口
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Fires 60*1000 ms after an SMS request and reveals the voice-code
                            // link; the failure callbacks reveal it at once instead.
                            tvVoiceCode.setVisibility(View.VISIBLE);
                            tvVoiceCode.setEnabled(true);
                        }
                    },60*1000);
                }
                break;
            case R.id.tv_voice_code:
                String phoneVoice = getPhoneNumber();
                if (phoneVoice != null) {
                    // Disabled at once so a second tap cannot send another voice request; it is
                    // re-enabled after 30*1000 ms, or right away by sendVoiceCode's failure
                    // callback.
                    tvVoiceCode.setEnabled(false);
                    sendVoiceCode(phoneVoice);

                    //已经发送的audioCode，30秒后才能再次请求语音验证码
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvVoiceCode.setEnabled(true);
                        }
                    },30*1000);
                }
                break;
            case R.id.tv_login_enter:
                // Login needs a valid phone and a non-blank code. The request map then carries the
                // outside identity plus the phone, the code, the role and the saved push channel
                // id, which is an empty string if none is stored.
                if (getPhoneNumber() != null) {
                    if (etCode.getText() != null && !CheckUtils.isEmpty(etCode.getText().toString().trim())) {
                        LoadingDialogHelper.getInstance().show(activity, getString(R.string.tips_loadind));
                        ArrayMap<String, String> stringMap = new ArrayMap<>();
                        stringMap.put("face", faceUrl);
                        stringMap.put("nickname", nickName);
                        stringMap.put("user_id", userId);
                        stringMap.put("type", type);
                        if (CheckUtils.isNotEmpty(role)) {
                            stringMap.put("role", role);
                        }
                        stringMap.put("push_channel_id", ScreenUtils.getPreference("channelid", ""));
                        stringMap.put("code", etCode.getText().toString().trim());
                        stringMap.put("mobile", etLogin.getText().toString().trim());
                        login(stringMap);

                    } else {
                        ToastUtils.showToast(getString(R.string.str_login_code), 1);
                    }
                }
                break;
            case R.id.tv_protocol:
                // Passes the agreement address and the page title to the web view screen under the
                // keys "connet" and "titleText".
                Bundle bundle = new Bundle();
                bundle.putString("connet", "http://m.appsite.example/passport-protocol");
                bundle.putString("titleText", "用户协议");
                openActivity(WebCommonActivity.class, bundle);
                break;
        }
    }

    /**
     * Returns the trimmed phone text only if CheckUtils.isMobile accepts it. Blank input toasts
     * the enter-phone prompt and a malformed number toasts an invalid-number message; both return
     * null, so callers only test for null.
     */
    @Nullable
    private String getPhoneNumber() {
        String phone = null;
        if (etLogin.getText() != null && !CheckUtils.isEmpty(etLogin.getText().toString().trim())) {
            String strTemp = etLogin.getText().toString().trim();
            if (!CheckUtils.isMobile(strTemp)) {
                ToastUtils.showToast("非法手机号码！", 1);
                return null;
            }
            phone = strTemp;
        } else {
            ToastUtils.showToast(getString(R.string.str_login_phone), 1);
        }
        return phone;
    }


    /**
     * 服务商类型
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkId) {
        // Keeps the role and the button label matched to the selection: the first option sends
        // role "0" with the login label, the second sends role "1" with the next-step label. Any
        // other id changes nothing.
        switch (checkId) {
            case R.id.rb_cp:
                role = "0";
                rbCp.setChecked(true);
                rbPro.setChecked(false);
                tvLoginEnter.setText(getString(R.string.str_login));
                break;
            case R.id.rb_pro:
                role = "1";
                rbPro.setChecked(true);
                rbCp.setChecked(false);
                tvLoginEnter.setText(getString(R.string.str_login_next));
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Pending delayed runnables are removed before teardown so none of them touches the views
        // afterwards; ToastUtils.release is then called before the superclass teardown.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        ToastUtils.release();
        super.onDestroy();
    }

    /**
     * 登录接口
     */
    public void login(ArrayMap<String, String> map) {
        // Every outcome dismisses the loading dialog first. On success, the returned users record
        // goes to onLoginSuccess with this activity. Without that record, the server message is
        // toasted when it is non-empty. A null result or null payload does nothing more.
        UserLoginApi.getInstance(activity).login(map, new HttpCallback<MJBaseHttpResult<UserItemEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<UserItemEntity> data, String desc) {
                LoadingDialogHelper.getInstance().dismiss();
                if (data != null) {
                    UserItemEntity result = data.getData();
                    if (result != null) {
                        UserBaseBean userBaseBean = result.getUsers();
                        if (userBaseBean != null) {
                            UserLoginApi.getInstance(activity).onLoginSuccess(userBaseBean, activity);
                        } else {
                            if (CheckUtils.isNotEmpty(data.getMessage())) {
                                ToastUtils.showToast(data.getMessage(), 1);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.showNetworkError();
                // Failure also makes the voice-code link usable right away, so the user can try
                // the other channel.
                tvVoiceCode.setVisibility(View.VISIBLE);
                tvVoiceCode.setEnabled(true);
            }
        });
    }


    /**
     * 获取目前账户是否存在的值
     *
     * @param mobile 手机号
     */
    public void sendCode(String mobile) {
        // Requests an SMS code. Success passes mode 0 to handleCodeResult; failure toasts a
        // network error and reveals the voice-code link at once.
        UserLoginApi.getInstance(activity).sendCode(mobile, new HttpCallback<MJBaseHttpResult<UserLoginCodeBean>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<UserLoginCodeBean> data, String desc) {
                LoadingDialogHelper.getInstance().dismiss();
                handleCodeResult(data, 0);
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.showNetworkError();
                tvVoiceCode.setVisibility(View.VISIBLE);
                tvVoiceCode.setEnabled(true);
            }
        });
    }

    /**
     * A type of 1 marks a voice-code reply and picks its toast; any other value picks the SMS
     * toast. When the reply has data, an is_exist of "1" sets isNewUser to true and hides the
     * registration section. Any other or empty value sets it to false and shows the section. For
     * example, "1" leads to isNewUser true and the section GONE, while "0" leads to false and
     * VISIBLE.
     */
    private void handleCodeResult(MJBaseHttpResult<UserLoginCodeBean> data, int type) {

        if (type == 1)
            ToastUtils.showToast(getString(R.string.str_login_code3), 1);
        else
            ToastUtils.showToast(getString(R.string.str_login_code4), 1);

        if (data.getData() != null) {
            String count = data.getData().getIs_exist();
            isNewUser = (CheckUtils.isNotEmpty(count) && "1".equals(count));

            if (isNewUser)
                llayoutRegister.setVisibility(View.GONE);
            else
                llayoutRegister.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 获取目前账户是否存在的值
     *
     * @param mobile 手机号
     */
    public void sendVoiceCode(String mobile) {
        // Same flow as sendCode but for a voice call, passing mode 1 so the voice toast is shown.
        UserLoginApi.getInstance(activity).sendVoiceCode(mobile, new HttpCallback<MJBaseHttpResult<UserLoginCodeBean>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<UserLoginCodeBean> data, String desc) {
                LoadingDialogHelper.getInstance().dismiss();
                handleCodeResult(data, 1);
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.showNetworkError();
                tvVoiceCode.setVisibility(View.VISIBLE);
                tvVoiceCode.setEnabled(true);
            }
        });
    }
}
