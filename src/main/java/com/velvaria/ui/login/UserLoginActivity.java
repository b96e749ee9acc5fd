/*
 * Runs the phone-number login screen. At startup it opens a one-key authorization page, and the
 * user can instead ask for an SMS or voice verification code and log in with it. Clicks go through
 * onViewClicked, which checks the number with getMobile, records an analytics event and calls
 * sendCode, sendVoiceCode or loginByCode. Each of these wraps a LoginRepository request whose
 * callbacks dismiss the shared loading dialog and update the code button and voice-code link. The
 * radio group sets loginMode, the intent sets jumpBean and server responses set isExist; login
 * success passes jumpBean and isExist to LoginRepository.onLoginSuccess. Delayed tasks posted on
 * handler are removed in onDestroy.
 */
package com.velvaria.ui.login;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.JumpBean;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.UserItemEntity;
import com.velvaria.entity.UserLogin.OneKeyLogin;
import com.velvaria.entity.UserLogin.UserLoginCodeBean;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceLoginParam;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.InvitationTitleView;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.model.auth.state.LoginStateHolder;
import app.chat.session.logout.ImLogoutHandler;
import app.login.LoginDialogFactory;
import app.login.LoginRepository;
import com.velvaria.utils.ActivityHandler;
import app.util.AppCache;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import app.util.Logger;
import app.util.SpannableUtils;
import app.core.util.StringUtils;
import app.util.VerifyCodeTimer;
import app.core.util.analytics.ShenceTracker;
import app.http.HttpCallback;

import org.json.JSONObject;

/**
 * 登录
 */
public class UserLoginActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.titlebar)
    public InvitationTitleView titlebar;
    @BindView(R.id.iv_ads)
    public ImageView ivAds;
    @BindView(R.id.et_login)
    public EditText etLogin;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.btn_get_code)
    public Button btnGetCode;
    @BindView(R.id.tv_protocol)
    public TextView tvProtocol;
    @BindView(R.id.tv_voice_code)
    public TextView tvVoiceCode;
    @BindView(R.id.login_weixin)
    public ImageView loginWeixin;
    @BindView(R.id.login_qq)
    public ImageView loginQq;

    @BindView(R.id.rb_cp)
    public RadioButton rbCp;
    @BindView(R.id.rb_pro)
    public RadioButton rbPro;
    @BindView(R.id.rg)
    public RadioGroup rg;
    @BindView(R.id.tv_login_enter)
    public TextView tvLoginEnter;
    @BindView(R.id.tv)
    public TextView tv;
    @BindView(R.id.llayout_code)
    public LinearLayout llayoutCode;
    @BindView(R.id.llayout_register)
    public LinearLayout llayoutRegister;


    /**
     * Set to this in initView. The handler, dialogs, router and repository calls all use it, so no
     * click or request path may run before initView.
     */
    private UserLoginActivity activity;
    /**
     * Created in initHandler. It carries the 60-second and 30-second voice-code tasks posted from
     * onViewClicked, and onDestroy clears all of them.
     */
    private ActivityHandler handler = null;
    private String loginType = "weixin";
    private LoginStateHolder loginState	= null;
    private String loginMode = "0"; // 注册时作为 role 提交：rb_cp 为 0，rb_pro 为 1

    private boolean isExist = false; // 接口返回的 is_exist 是否为 "1"
    /**
     * Optional navigation target read from the "jump" intent extra. It stays null when the extra
     * is absent and is passed unchanged to onLoginSuccess by both login paths.
     */
    private JumpBean jumpBean = null;


    @Override
    public int initLayout() {
        return R.layout.user_login_layout;
    }

    /**
     * Returns the trimmed phone number, or null after a toast. A blank field, such as "   ", trims
     * to empty and shows the str_login_phone toast. Non-blank text that StringUtils.isMobile
     * rejects shows the invalid-number toast. Every caller stops on null, so no request or
     * countdown starts for bad input.
     */
    private @Nullable
    String getMobile() {
        if (etLogin.getText() != null && !StringUtils.isEmpty(etLogin.getText().toString().trim())) {
            String phone = etLogin.getText().toString().trim();
            if (!StringUtils.isMobile(phone)) {
                VerifyCodeTimer.showToast("非法手机号码！", 1);
                return null;
            }
            return phone;
        } else {
            VerifyCodeTimer.showToast(getString(R.string.str_login_phone), 1);
            return null;
        }
    }

    private void initHandler() {
        handler = new ActivityHandler(activity);
    }

    /**
     * One handler for all bound views. StringUtils.isFastClick drops rapid repeat taps before any
     * branch runs, so one burst of taps cannot start two countdowns or two requests.
     */
    @OnClick({R.id.tv_privacy, R.id.login_weixin, R.id.login_qq, R.id.tv_login_enter, R.id.et_login, R.id.btn_get_code, R.id.tv_protocol, R.id.tv_voice_code})
    public void onViewClicked(View view) {
        if (StringUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Tapping the phone field only records an analytics event. Nothing is validated here.
            case R.id.et_login:
                ShenceBaseParam base = new ShenceBaseParam("选择登录方式", "输入手机号码");
                ShenceLoginParam shenceLoginParam = new ShenceLoginParam("InputMobile");
                ShenceTracker.INSTANCE.track(base, shenceLoginParam);
                break;
            case R.id.btn_get_code:
                String phone = getMobile();
                if (phone == null) {
                    return;
                }

                base = new ShenceBaseParam("输入手机号码", "获取验证码");
                shenceLoginParam = new ShenceLoginParam("GetCheckCode");
                shenceLoginParam.setMobile(phone);
                ShenceTracker.INSTANCE.track(base, shenceLoginParam);

                //打开计时器
                VerifyCodeTimer.startCountdown(61, btnGetCode, getResources().getString(R.string.str_login_code2));
                LoadingDialogHelper.getInstance().show(activity, "正在获取验证码...");
                sendCode(phone);
                // The voice-code link is revealed 60 seconds after a text code is requested,
                // whether or not the code arrived. onDestroy removes the task if the screen closes
                // first.
                handler.postDelayed(() -> showVoiceCode(), 60 * 1000);
                break;
            case R.id.tv_voice_code:
                phone = getMobile();
                if (phone == null) {
                    return;
                }

                // The link is disabled at once and enableVoiceCode re-enables it 30 seconds later,
                // unless a failure callback in sendVoiceCode re-enables it sooner.
                tvVoiceCode.setEnabled(false);
                sendVoiceCode(phone);
                handler.postDelayed(() -> enableVoiceCode(), 30 * 1000);
                break;
            case R.id.tv_protocol:
                JumpRouter.openWebPage(activity, "http://m.wedding-app.example/passport-protocol", "用户协议", null, null, null);
                break;
            case R.id.tv_privacy:
                JumpRouter.openWebPage(activity, "https://m.wedding-app.example/app-iosPayClause2.html", "隐私协议", null, null, null);
                break;
            case R.id.tv_login_enter:
                String login = getMobile();
                if (login == null) {
                    return;
                }
                // The code is only checked for being non-blank. Whether it is correct is decided
                // by the server's response to loginByCode.
                if (etCode.getText() == null || StringUtils.isEmpty(etCode.getText().toString().trim())) {
                    VerifyCodeTimer.showToast(getString(R.string.str_login_code), 1);
                    return;
                }

                base = new ShenceBaseParam("获取验证码", "立即登录");

                shenceLoginParam = new ShenceLoginParam("LoginIn");
                shenceLoginParam.setMobile(login);
                ShenceTracker.INSTANCE.track(base, shenceLoginParam);

                LoadingDialogHelper.getInstance().show(activity, "登录中,请稍后...");
                // A role is sent only while the registration layout is visible, and it then
                // carries loginMode ("0" or "1"). Otherwise the empty role makes loginByCode leave
                // out the "role" parameter.
                if (llayoutRegister.getVisibility() == View.VISIBLE) {
                    loginByCode(etLogin.getText().toString().trim(), etCode.getText().toString().trim(), loginMode);
                } else {
                    loginByCode(etLogin.getText().toString().trim(), etCode.getText().toString().trim(), "");
                }
                break;
        }
    }

    /**
     * Reveals and enables the voice-code link. It runs from the 60-second task posted after a
     * text-code request.
     */
    private void showVoiceCode() {
        tvVoiceCode.setVisibility(View.VISIBLE);
        tvVoiceCode.setEnabled(true);
    }

    /**
     * Re-enables the link without changing its visibility. It runs 30 seconds after a voice-code
     * request.
     */
    private void enableVoiceCode() {
        tvVoiceCode.setEnabled(true);
    }

    /**
     * 初始化UI
     */
    @Override
    public void initView() {
        // Must be assigned first, because initHandler and the later setup calls read activity.
        activity = this;
        setRightSlipdingClose();
        initHandler();
        initTitleBar();
        int color = activity.getResources().getColor(R.color.color_ff3344);
        SpannableUtils.setColorSpan(color, tvProtocol, tvProtocol.getText().toString().trim(), tvProtocol.getText()
                .length(), 12);

        int color2 = activity.getResources().getColor(R.color.color_ff3344);
        SpannableUtils.setColorSpan(color2, tvVoiceCode, tvVoiceCode.getText().toString().trim(), tvVoiceCode
                .getText().length(), 9);

        rg.setOnCheckedChangeListener(this);

        // The banner is sized from the ad's own dimensions: full screen width, with height =
        // screen width × (height / width), so the aspect ratio is kept. Example: a 750×300 ad on a
        // 1080-pixel-wide screen gives wr = 0.4 and a height of 432. getWidth and getHeight must
        // hold numeric strings for Float.valueOf to parse.
        PhotosBean ads = AppCache.getConfigLoginAds();
        if (ads != null && StringUtils.isNotEmpty(ads.getPath())) {
            float w = Float.valueOf(ads.getWidth());
            float h = Float.valueOf(ads.getHeight());
            float wr = h / w;
            ViewGroup.LayoutParams layoutParams = ivAds.getLayoutParams();
            layoutParams.width = AppCache.getScreenWidth();
            layoutParams.height = (int) (wr * AppCache.getScreenWidth());
            ivAds.setLayoutParams(layoutParams);
            ivAds.setVisibility(View.VISIBLE);
            ImageManager.getInstance().loadFitCenterImage(activity, ads.getPath(), ivAds);
        } else {
            ivAds.setVisibility(View.GONE);
        }
        // All three checks are needed before reading the extra. getExtras() can be null even when
        // the intent exists.
        if(getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("jump")){
            jumpBean = (JumpBean) getIntent().getExtras().getSerializable("jump");
        }
        // Called last, after the views, handler and jumpBean are ready, because its callbacks can
        // lead to loginOneKey, which uses activity and jumpBean.
        initOneKeyAuth();
    }

    /**
     * The dialog theme from LoginDialogFactory is set before the auth page opens, so the page uses
     * it. The first callback reports the open result; any status other than 1000 records code
     * login as the chosen type. The second callback reports the user's action on the page and goes
     * to handleOneKeyResult.
     */
    private void initOneKeyAuth() {
        OneKeyLoginManager.getInstance().setAuthThemeConfig(LoginDialogFactory.buildOtherLoginDialog(getApplicationContext()));
        OneKeyLoginManager.getInstance().openLoginAuth(false,
                (statuscode, result) -> {
                    Logger.logDebug("OneKeyLoginManager", "getOpenLoginAuthStatuscode:" + statuscode + ",result:" + result);
                    if(statuscode !=1000) {
                        ShenceBaseParam base = new ShenceBaseParam("开启我的备婚之旅", "选择登录方式");
                        ShenceLoginParam shenceLoginParam = new ShenceLoginParam("SelectLoginType");
                        shenceLoginParam.setLoginType("验证码登录");
                        ShenceTracker.INSTANCE.track(base, shenceLoginParam);
                    }
                },
                (statuscode, result) -> {
                    handleOneKeyResult(statuscode, result);
                });
    }

    private void handleOneKeyResult(int statuscode, String result) {
        // result 中含登录 token，不写入日志
        Logger.logDebug("OneKeyLoginManager", "getOneKeyLoginStatuscode:" + statuscode);
        // Status 1011 is recorded as a choice of code login, and every other status as a choice of
        // one-key login. Only one of the two events is sent per result.
        if (statuscode != 1011) {
            // 开启我的备婚之旅-选择登录方式
            ShenceBaseParam base = new ShenceBaseParam("开启我的备婚之旅", "选择登录方式");
            ShenceLoginParam shenceLoginParam = new ShenceLoginParam("SelectLoginType");
            shenceLoginParam.setLoginType("一键登录");
            ShenceTracker.INSTANCE.track(base, shenceLoginParam);
        }else {
            ShenceBaseParam base = new ShenceBaseParam("开启我的备婚之旅", "选择登录方式");
            ShenceLoginParam shenceLoginParam = new ShenceLoginParam("SelectLoginType");
            shenceLoginParam.setLoginType("验证码登录");
            ShenceTracker.INSTANCE.track(base, shenceLoginParam);
        }
        // Only status 1000 carries a result that is parsed for the token. If parsing fails, the
        // same finishAuthActivity() call runs as after a login response, and no login request is made.
        if (statuscode == 1000) {
            try {
                // optString does not throw on a missing "token" key. Only result text that is not
                // valid JSON reaches the catch block.
                JSONObject json = new JSONObject(result);
                String token = json.optString("token");
                loginOneKey(new OneKeyLogin(token));
            } catch (Exception e) {
                e.printStackTrace();
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }
        }
    }

    /**
     * type is 1 for a voice-code request (from sendVoiceCode) and 0 for a text code (from
     * sendCode); it only chooses the toast. isExist is updated only when the response carries
     * data. A response without data keeps the previous value.
     */
    private void handleCodeResult(MJBaseHttpResult<UserLoginCodeBean> o, int type) {
        if (type == 1) {
            VerifyCodeTimer.showToast(getString(R.string.str_login_code3), 1);
        } else {
            VerifyCodeTimer.showToast(getString(R.string.str_login_code4), 1);
        }
        if (o.getData() != null) {
            String flag = o.getData().getIs_exist();
            if (StringUtils.isNotEmpty(flag) && "1".equals(flag)) {
                isExist = true;
            } else {
                isExist = false;
            }
        }
    }

    @Override
    public void initData() {
    }

    private void initTitleBar() {
        titlebar.setTitle("用户登录");
        // The back arrow goes through onBackClick, which finishes the screen and then reports the
        // click to analytics.
        titlebar.setLeftListener(v -> onBackClick(v));
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Selecting rb_pro sets loginMode to "1" and labels the button str_login_next. Selecting
        // rb_cp sets it to "0" and labels it str_login. Both buttons are set explicitly so only
        // one stays checked. Any other id changes nothing but is still tracked below.
        switch (checkedId) {
            case R.id.rb_pro:
                loginMode = "1";
                rbPro.setChecked(true);
                rbCp.setChecked(false);
                tvLoginEnter.setText(getString(R.string.str_login_next));
                break;
            case R.id.rb_cp:
                loginMode = "0";
                rbCp.setChecked(true);
                rbPro.setChecked(false);
                tvLoginEnter.setText(getString(R.string.str_login));
                break;
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    /**
     * 点击标题栏返回按钮
     */
    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        // The order matters. The countdown button is reset first, then every pending handler task
        // is removed (a null token matches all of them), and only then is the timer's button
        // reference and handler released. This way no delayed task touches the views of a
        // destroyed activity.
        VerifyCodeTimer.resetButton();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        VerifyCodeTimer.clearButton();
        VerifyCodeTimer.cancelHandler();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly. The event is still passed to super, and its
        // return value is returned.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A null argument returns without a request. On failure, the error text is recorded as the
     * lose reason, the loading dialog is dismissed and the auth page is closed.
     */
    public void loginOneKey(OneKeyLogin oneKeyLogin) {
        if (oneKeyLogin == null) {
            return;
        }

        LoginRepository.getInstance(activity).oneKeyLogin(oneKeyLogin, new HttpCallback<MJBaseHttpResult<UserItemEntity>>() {
            @Override
            public void onFailure(String errorResponse) {

                ShenceBaseParam base = new ShenceBaseParam("立即登录", "登录结果");
                base.setLoseReason(errorResponse);
                ShenceLoginParam userLogin = new ShenceLoginParam("LoginResult");
                userLogin.setLoginType("一键登录");
                userLogin.setLogin(false);
                ShenceTracker.INSTANCE.track(base, userLogin);

                LoadingDialogHelper.getInstance().dismiss();
                OneKeyLoginManager.getInstance().finishAuthActivity();

            }

            @Override
            public void onSuccess(MJBaseHttpResult<UserItemEntity> o, String msg) {
                // Every response that arrives, even a null one, dismisses the loading dialog,
                // calls finishAuthActivity() and logs out of IM before the user data is checked.
                LoadingDialogHelper.getInstance().dismiss();
                OneKeyLoginManager.getInstance().finishAuthActivity();

                ImLogoutHandler.logout();

                if (o == null) {
                    return;
                }
                // 用户信息
                UserItemEntity user = o.getData();
                // Login completes only when both the data and its user object are present. isExist
                // then comes from this response and replaces any value set by a code response.
                // Data without a user object ends here with no toast and no event.
                if (user != null) {
                    UserBaseBean item = user.getUsers();
                    if (item != null) {
                        String flag = user.getIs_exist();
                        if (StringUtils.isNotEmpty(flag) && "1".equals(flag)) {
                            isExist = true;
                        } else {
                            isExist = false;
                        }
                        LoginRepository.getInstance(activity).onLoginSuccess(item, activity, jumpBean,"一键登录",isExist);
                    }
                }else{
                    // When the response has no data, the server message is shown and recorded as a
                    // failed one-key login, but only if the message is non-empty.
                    if(StringUtils.isNotEmpty(o.getMessage())){
                        VerifyCodeTimer.showToast(o.getMessage(), 1);
                        ShenceBaseParam base = new ShenceBaseParam("立即登录", "登录结果");
                        base.setLoseReason(o.getMessage());
                        ShenceLoginParam userLogin = new ShenceLoginParam("LoginResult");
                        userLogin.setLoginType("一键登录");
                        userLogin.setLogin(false);
                        ShenceTracker.INSTANCE.track(base, userLogin);
                    }
                }
            }
        });
    }


    /**
     * A text-code request that fails resets the countdown and reveals the voice-code link at once,
     * instead of waiting for the 60-second task.
     */
    public void sendCode(String phone) {
        LoginRepository.getInstance(activity).sendVerifyCode(phone, new HttpCallback<MJBaseHttpResult<UserLoginCodeBean>>() {
            @Override
            public void onFailure(String errorResponse) {
                LoadingDialogHelper.getInstance().dismiss();
                VerifyCodeTimer.resetButton();
                tvVoiceCode.setVisibility(View.VISIBLE);
                tvVoiceCode.setEnabled(true);
            }

            @Override
            public void onSuccess(MJBaseHttpResult<UserLoginCodeBean> o, String msg) {
                LoadingDialogHelper.getInstance().dismiss();
                handleCodeResult(o, 0);
            }
        });
    }

    /**
     * Failure handling matches sendCode. Success goes through handleCodeResult with type 1, which
     * picks the voice-code toast.
     */
    public void sendVoiceCode(String phone) {
        LoginRepository.getInstance(activity).sendVoiceVerifyCode(phone, new HttpCallback<MJBaseHttpResult<UserLoginCodeBean>>() {
            @Override
            public void onFailure(String errorResponse) {
                LoadingDialogHelper.getInstance().dismiss();
                VerifyCodeTimer.resetButton();
                tvVoiceCode.setVisibility(View.VISIBLE);
                tvVoiceCode.setEnabled(true);
            }

            @Override
            public void onSuccess(MJBaseHttpResult<UserLoginCodeBean> o, String msg) {
                LoadingDialogHelper.getInstance().dismiss();
                handleCodeResult(o, 1);
            }
        });
    }

    /**
     * Builds the request body from the phone, the code and the device's push registration ID.
     * "role" is added only when role is non-empty, so passing "" sends a plain login without a
     * role.
     */
    public void loginByCode(String phone, String code, String role) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("push_channel_id", "" + JPushInterface.getRegistrationID(GaudetenetApplication.getAppContext()));
        if (StringUtils.isNotEmpty(role)) {
            params.put("role", role);
        }

        if (activity == null) {
            return;
        }
        LoginRepository.getInstance(activity).loginByVerifyCode(params, new HttpCallback<MJBaseHttpResult<UserItemEntity>>() {
            @Override
            public void onFailure(String errorResponse) {

                // A failed request is recorded with its error text as the lose reason. The
                // countdown and voice link are then restored so the user can request a new code.
                ShenceBaseParam base = new ShenceBaseParam("立即登录", "登录结果");
                base.setLoseReason(errorResponse);
                ShenceLoginParam userLogin = new ShenceLoginParam("LoginResult");
                userLogin.setLoginType("验证码登录");
                userLogin.setLogin(false);
                ShenceTracker.INSTANCE.track(base, userLogin);

                LoadingDialogHelper.getInstance().dismiss();
                VerifyCodeTimer.resetButton();
                tvVoiceCode.setVisibility(View.VISIBLE);
                tvVoiceCode.setEnabled(true);
            }

            @Override
            public void onSuccess(MJBaseHttpResult<UserItemEntity> o, String msg) {
                LoadingDialogHelper.getInstance().dismiss();

                // Runs for every response, even a null one, before the user data is checked.
                // Unlike the one-key path, no auth page is closed here.
                ImLogoutHandler.logout();

                if (o == null) {
                    return;
                }
                // 用户信息
                UserItemEntity user = o.getData();
                if (user != null) {
                    UserBaseBean item = user.getUsers();
                    if (item != null) {
                        String flag = user.getIs_exist();
                        if (StringUtils.isNotEmpty(flag) && "1".equals(flag)) {
                            isExist = true;
                        } else {
                            isExist = false;
                        }
                        // Only the code-login path copies admin_id into the adminId field. It does
                        // so only when admin_id is non-empty, before the user is handed to
                        // onLoginSuccess.
                        if(StringUtils.isNotEmpty(item.getAdmin_id())){
                            item.setAdminId(item.getAdmin_id());
                        }
                        LoginRepository.getInstance(activity).onLoginSuccess(item, activity, jumpBean,"验证码登录",isExist);
                    }
                }else{
                    // Same fallback as in loginOneKey, recorded as a failed code login: a
                    // non-empty server message is shown and tracked, and an empty one shows and
                    // records nothing.
                    if(StringUtils.isNotEmpty(o.getMessage())){
                        VerifyCodeTimer.showToast(o.getMessage(), 1);

                        ShenceBaseParam base = new ShenceBaseParam("立即登录", "登录结果");
                        base.setLoseReason(o.getMessage());
                        ShenceLoginParam userLogin = new ShenceLoginParam("LoginResult");
                        userLogin.setLoginType("验证码登录");
                        userLogin.setLogin(false);
                        ShenceTracker.INSTANCE.track(base, userLogin);

                    }
                }
            }
        });
    }

}
