/*
 * Checks the typed fields of the login and register panels, asks the server for a code, and sends
 * password or code logins through LoginApi, with one shared callback handling both kinds of login
 * reply. Every field is read through text, which trims it and turns null into an empty string. The
 * check methods show a toast for their first failed rule and return false. Neither
 * sendVerificationCode nor login repeats these checks. Both network paths dismiss the
 * ProgressDialogHelper dialog first, on success and failure alike, and a good reply hands the user
 * to LoginRepository.onLoginSuccess.
 */
package com.velvaria.logic.account;

import android.app.Activity;

import androidx.collection.ArrayMap;

import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.entity.LoginCheckEntity;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.UserItemEntity;
import com.velvaria.entity.UserLogin.UserLoginCodeBean;
import com.velvaria.holders.LoginViewHolder;
import com.velvaria.utils.ProgressDialogHelper;

import app.http.HttpCallback;
import app.http.RequestCall;
import app.http.RetrofitWrapper;
import app.login.LoginApi;
import app.login.LoginRepository;
import app.util.VerifyCodeTimer;

import java.lang.ref.WeakReference;

/**
 * Login work of the login screen: checks of the typed phone number, code and password, sending the
 * code, and the logins themselves. Mode 0 (and 2, the returning user) logs in with the account and
 * password of the login panel; mode 1 registers with the register panel's phone number and code.
 * A successful login is finished by LoginRepository.onLoginSuccess, as the code login does.
 */
public class LoginHelper {

    /**
     * This is the only mode value tested; every other int, whether 0, 2 or anything else, takes
     * the password branch of login.
     */
    private static final int MODE_REGISTER = 1;

    /**
     * Requires the whole trimmed text to be 11 digits beginning with 1: "13812345678" passes,
     * while "23812345678", the 10-digit "1381234567" or text with a dash fails and shows the
     * toast.
     */
    public boolean checkPhoneInput(LoginViewHolder binding) {
        String phone = text(binding.phoneEdit.getText());
        if (!phone.matches("1\\d{10}")) {
            VerifyCodeTimer.showToast("请输入正确的手机号码！", 1);
            return false;
        }
        return true;
    }

    /**
     * Checks phone, then code, then password, and stops at the first failure so only one toast
     * shows; the code is read from inviteEdit. The password is measured after trimming, so "12345
     * " counts as 5 characters and fails.
     */
    public boolean checkRegisterInput(LoginViewHolder binding) {
        if (!checkPhoneInput(binding)) {
            return false;
        }
        if (text(binding.inviteEdit.getText()).isEmpty()) {
            VerifyCodeTimer.showToast("验证码不能为空！", 1);
            return false;
        }
        if (text(binding.registerPasswordEdit.getText()).length() < 6) {
            VerifyCodeTimer.showToast("密码至少6位！", 1);
            return false;
        }
        return true;
    }

    /**
     * Sends the trimmed phone text as typed, without running checkPhoneInput. A reply with error 0
     * shows the sent toast, any other error shows the server's message, and a transport failure
     * shows the network toast.
     */
    public void sendVerificationCode(Activity activity, LoginViewHolder binding) {
        LoginRepository.getInstance(activity).sendVerifyCode(text(binding.phoneEdit.getText()),
                new HttpCallback<MJBaseHttpResult<UserLoginCodeBean>>() {
                    @Override
                    public void onSuccess(MJBaseHttpResult<UserLoginCodeBean> result, String url) {
                        ProgressDialogHelper.getInstance().dismiss();
                        VerifyCodeTimer.showToast(result.getError() == 0 ? "验证码已发送" : result.getMessage(), 1);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ProgressDialogHelper.getInstance().dismiss();
                        VerifyCodeTimer.showToast("网络问题，请稍后再试", 1);
                    }
                });
    }

    public void login(final Activity activity, LoginViewHolder binding, int mode, String extra1, String extra2,
                      Activity host, String userType) {
        LoginApi api = RetrofitWrapper.getInstance().create(LoginApi.class);
        // The two branches differ only in request and label; both end in loginCallback.
        final boolean register = mode == MODE_REGISTER;
        if (register) {
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("mobile", text(binding.phoneEdit.getText()));
            params.put("code", text(binding.inviteEdit.getText()));
            params.put("passwd", text(binding.registerPasswordEdit.getText()));
            // With no user type, role is left out of the form rather than sent empty.
            if (userType != null) {
                params.put("role", userType);
            }
            // The activity is handed to the request only inside a WeakReference.
            new RequestCall<>(new WeakReference<>(activity), api.loginVerifyCode(params))
                    .enqueue(loginCallback(activity, "验证码注册"));
        } else {
            new RequestCall<>(new WeakReference<>(activity),
                    api.loginPassword(text(binding.accountEdit.getText()), text(binding.passwordEdit.getText())))
                    .enqueue(loginCallback(activity, "密码登录"));
        }
    }

    /**
     * A third-party account already bound to a member: that member becomes the signed-in user.
     */
    public void loginWithMember(Activity activity, LoginCheckEntity data, String userType) {
        // Copies the bound member's profile fields into a fresh UserBaseBean. The last argument of
        // onLoginSuccess is fixed at true here, whereas loginCallback derives it from is_exist.
        LoginCheckEntity.MemberBean member = data.getMember();
        UserBaseBean user = new UserBaseBean();
        user.setUid(member.getUid());
        user.setFace(member.getFace());
        user.setNickname(member.getNickName());
        user.setRealname(member.getRealName());
        user.setWedding_date(member.getWeddingDate());
        user.setFrom(member.getFrom());
        user.setZhibo_id(member.getZhibo_id());
        user.setShop_id(member.getShop_id());
        LoginRepository.getInstance(activity).onLoginSuccess(user, activity, null, "第三方登录", true);
    }

    /**
     * Builds the reply handler shared by both login branches; label names the kind of login and is
     * passed on to onLoginSuccess.
     */
    private HttpCallback<MJBaseHttpResult<UserItemEntity>> loginCallback(final Activity activity, final String label) {
        return new HttpCallback<MJBaseHttpResult<UserItemEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<UserItemEntity> result, String url) {
                ProgressDialogHelper.getInstance().dismiss();
                UserItemEntity item = result.getData();
                // A non-zero error, a missing data object or a missing users object each end here
                // with the server's message, and onLoginSuccess is not called.
                if (result.getError() != 0 || item == null || item.getUsers() == null) {
                    VerifyCodeTimer.showToast(result.getMessage(), 1);
                    return;
                }
                // Only the exact string "1" counts; "0", null or "true" give false.
                boolean registered = "1".equals(item.getIs_exist());
                LoginRepository.getInstance(activity).onLoginSuccess(item.getUsers(), activity, null, label, registered);
            }

            @Override
            public void onFailure(String errorMsg) {
                ProgressDialogHelper.getInstance().dismiss();
                VerifyCodeTimer.showToast("网络问题，请稍后再试", 1);
            }
        };
    }

    /**
     * Mapping null to "" lets callers use matches, isEmpty and length with no null check.
     */
    private static String text(CharSequence s) {
        return s == null ? "" : s.toString().trim();
    }
}
