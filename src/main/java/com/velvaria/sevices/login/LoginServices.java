/*
 * Handles account login, signup, SMS verification requests and the chat (XMPP) account that
 * follows a successful login. Each HTTP call is built with a Handler on the main looper, so its
 * response is handled on the UI thread. On success, the user data is saved through FileManagement,
 * the user state is set to 1, the current activity is finished and registerAndLoginChatAccount is
 * started. The chat methods split their work into load(), which talks to XmppConnection and sets
 * the static ChatMgrConstants.USER_NAME, and result(), which reads that name back into shared
 * preferences. checkRegister and sendValidation only check input: they show a prompt and return
 * false, and send nothing.
 */
package com.velvaria.sevices.login;
import app.util.AnalyticsUtil;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.VelvariaCommonCallBack;
import com.velvaria.chatmgr.constant.ChatMgrConstants;
import com.velvaria.chatmgr.util.XmppLoadThread;
import com.velvaria.chatmgr.xmpp.XmppConnection;
import com.velvaria.constants.CommonConstants;
import com.velvaria.element.LoginElement;
import com.velvaria.entity.LoginCheckEntity;
import com.velvaria.entity.UserData;
import com.velvaria.task.HttpUserLoginTask;
import com.velvaria.ui.editorinvitations.task.VelvariaCommonTask;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.liveshow.activity.LiveShowWeddingInformationActivity;
import com.velvaria.ui.login.LoginActivity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.PointCacheUtil;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.SharedPreferencesSava;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.utils.netutils.NetUtil;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smackx.packet.VCard;

/***
 * @description 登录相关操作
 */
public class LoginServices {
    /**
     * Value put under "callback_operation_key" in the callback map when
     * registerAndLoginChatAccount registers a new chat account and then logs in as it.
     */
    public static final String XMPP_USER_REGISTER_SUCESS = "xmpp_user_register-success";
    /**
     * Value put under the same key when the chat account already existed and logging in as it
     * succeeded.
     */
    public static final String XMPP_USER_LOGIN_SUCESS = "xmpp_user_login-success";

    /**
     * Completes a login whose member data was already fetched elsewhere. It copies the member bean
     * into UserData, saves it with the live-show and shop fields, marks the user logged in and
     * closes the current screen. It then starts chat login, fetches points and may open the
     * wedding-information page. getMember() must return non-null, or the first setter call throws
     * NullPointerException.
     */
    public void loginFromThird(final Context context, LoginCheckEntity loginCheckEntity, String isNewPeople) {
        // The success prompt is shown before anything is saved, so it appears even if a later step
        // throws.
        Tools.showPrompt("登录成功", 1);
        LoginCheckEntity.MemberBean member = loginCheckEntity.getMember();
        // Only the profile fields go into UserData; the live-show id, type, shop and hotel values
        // are saved separately below.
        UserData userdata = new UserData();
        userdata.setCity_id(member.getCityId());
        userdata.setFace(member.getFace());
        userdata.setFrom(member.getFrom());
        userdata.setGender(member.getGender());
        userdata.setIsWeddingPlaner(member.getIsWeddingPlaner());
        userdata.setMail(member.getMail());
        userdata.setMobile(member.getMobile());
        userdata.setNick_name(member.getNickName());
        userdata.setQq(member.getQq());
        userdata.setRealname(member.getRealName());
        userdata.setUid(member.getUid());
        userdata.setUname(member.getUname());
        userdata.setWedding_date(member.getWeddingDate());

        FileManagement.setUserData(userdata);
        FileManagement.setUserliveshowid(member.getZhibo_id());
        FileManagement.setUserliveshowFrom(member.getFrom());
        FileManagement.setUserliveshowtype(member.getType());
        FileManagement.setShopTitle(member.getTitle());
        FileManagement.setShopId(member.getShop_id());
        FileManagement.setHotelId(member.getHotel_id());

        // A wedding date already stored locally is kept; the server value is copied only when the
        // stored one is empty. For example, stored "" takes the member's date, while a stored
        // non-empty date stays unchanged.
        String weddingDate = FileManagement.getStringValue("WeddingDate", "");
        if (ValidateUtil.isEmptyString(weddingDate)) {
            FileManagement.setStringValue("WeddingDate", FileManagement.getUserData().getWedding_date());
        }
        // Every success path in this class writes user state 1 right after saving the user data.
        FileManagement.setUserState(1);
        // The null check lets this run when the application has no current activity recorded;
        // otherwise that activity is closed.
        if (GaudetenetApplication.getInstance().currentActivity() != null) {
            GaudetenetApplication.getInstance().currentActivity().finish();
        }

        // Reports sign-in with the user id from CommonUtils, then the chat account is registered
        // or logged in using that same id as its user name and DEFAULT_PWD.
        AnalyticsUtil.onProfileSignIn(CommonUtils.getUserId());

        //登录成功之后获取xmpp账号，登录聊天系统
        registerAndLoginChatAccount(context, ChatMgrConstants.DEFAULT_MGR_USER, ChatMgrConstants.DEFAULT_PWD, CommonUtils.getUserId(), ChatMgrConstants.DEFAULT_PWD, CommonConstants.FLAG_COMMON_FALSE, null);

        // 获取积分
        PointCacheUtil.getPointInfosByUid();

        //新用户自动跳转到直播资料填写页
        if (!"0".equals(isNewPeople)) {
            // Any isNewPeople other than "0", including null, opens the page; calling equals on
            // the literal keeps a null argument from throwing.
            Intent livewebinfo = new Intent(context, LiveShowWeddingInformationActivity.class);
            context.startActivity(livewebinfo);
        }
    }


    /**
     * 提交登录请求。登录和注册
     *
     * @param loginElement       登录元素
     * @param state              登录类型 0 账号登录  2 手机号登录 3 注册后首次登录 其它：注册
     * @param isNewpeople        是否跳转到新用户页面
     */

    public void sendLoginHttpRequest(final Context context, final LoginElement loginElement, final int state, final String uName, final String passWd, final LoginActivity loginActivity, final String isNewpeople) {
        // The main-looper Handler makes handleMessage run on the UI thread. msg.obj carries the
        // task itself, which holds the parsed response.
        HttpUserLoginTask loginTaskHanlder = new HttpUserLoginTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                HttpUserLoginTask taskData = (HttpUserLoginTask) msg.obj;
                // The progress dialog is stopped before the switch, so it closes on every outcome,
                // including empty and network-error results.
                ProgressDialogUtil.getInstance().stopLoad();

                switch (taskData.isDataExist()) {
                    case 0:// 数据成功
                        // A response with no error code is treated as a server fault: a prompt is
                        // shown and nothing is saved.
                        if (Utils.isEmpty(taskData.getError())) {
                            Tools.showPrompt("服务器异常!", 1);
                            return;
                        }
                        // The server message is shown for every non-empty error code; only error
                        // "0" goes on to save the login.
                        Tools.showPrompt(taskData.getMessage(), 1);
                        if (taskData.getError().equals("0")) {
                            // The branches follow the request type below. States 0, 2 and 3 are
                            // password logins and differ mainly in where the saved password comes
                            // from.
                            if (state == 0) {
                                // The password is read again from login_pwd when the response
                                // arrives, not taken from the value that was sent.
                                taskData.getUserData().setPasswd(loginElement.login_pwd.getText().toString());
                                FileManagement.setUserData(taskData.getUserData());
                                FileManagement.setUserliveshowFrom(taskData.getUserData().getFrom());
                                String weddingDate = FileManagement.getStringValue("WeddingDate", "");
                                if (ValidateUtil.isEmptyString(weddingDate)) {
                                    FileManagement.setStringValue("WeddingDate", FileManagement.getUserData().getWedding_date());
                                }
                                // Only account login (state 0) sends this broadcast.
                                GaudetenetApplication.getInstance().sendBroadcast(new Intent("com.velvaria.ui.liveshow.fragment.TabFragment"));
                                FileManagement.setUserState(1);
                                if (GaudetenetApplication.getInstance().currentActivity() != null) {
                                    GaudetenetApplication.getInstance().currentActivity().finish();
                                }

                                AnalyticsUtil.onProfileSignIn(CommonUtils.getUserId());

                                //登录成功之后获取xmpp账号，登录聊天系统
                                registerAndLoginChatAccount(context, ChatMgrConstants.DEFAULT_MGR_USER, ChatMgrConstants.DEFAULT_PWD, CommonUtils.getUserId(), ChatMgrConstants.DEFAULT_PWD, CommonConstants.FLAG_COMMON_FALSE, null);

                            } else if (state == 2) {
                                // Phone login keeps the password typed into shuruPassWd.
                                taskData.getUserData().setPasswd(loginElement.shuruPassWd.getText().toString());
                                FileManagement.setUserData(taskData.getUserData());
                                String weddingDate = FileManagement.getStringValue("WeddingDate", "");
                                if (ValidateUtil.isEmptyString(weddingDate)) {
                                    FileManagement.setStringValue("WeddingDate", FileManagement.getUserData().getWedding_date());
                                }
                                FileManagement.setUserState(1);
                                if (GaudetenetApplication.getInstance().currentActivity() != null) {
                                    GaudetenetApplication.getInstance().currentActivity().finish();
                                }

                                AnalyticsUtil.onProfileSignIn(CommonUtils.getUserId());

                                //登录成功之后获取xmpp账号，登录聊天系统
                                registerAndLoginChatAccount(context, ChatMgrConstants.DEFAULT_MGR_USER, ChatMgrConstants.DEFAULT_PWD, CommonUtils.getUserId(), ChatMgrConstants.DEFAULT_PWD, CommonConstants.FLAG_COMMON_FALSE, null);

                            } else if (state == 3) {
                                // First login after signup keeps the passWd argument, because the
                                // request in this state was built from uName and passWd.
                                taskData.getUserData().setPasswd(passWd);
                                FileManagement.setUserData(taskData.getUserData());
                                String weddingDate = FileManagement.getStringValue("WeddingDate", "");
                                if (ValidateUtil.isEmptyString(weddingDate)) {
                                    FileManagement.setStringValue("WeddingDate", FileManagement.getUserData().getWedding_date());
                                }
                                FileManagement.setUserState(1);
                                if (GaudetenetApplication.getInstance().currentActivity() != null) {
                                    GaudetenetApplication.getInstance().currentActivity().finish();
                                }

                                AnalyticsUtil.onProfileSignIn(CommonUtils.getUserId());

                                //登录成功之后获取xmpp账号，登录聊天系统
                                registerAndLoginChatAccount(context, ChatMgrConstants.DEFAULT_MGR_USER, ChatMgrConstants.DEFAULT_PWD, CommonUtils.getUserId(), ChatMgrConstants.DEFAULT_PWD, CommonConstants.FLAG_COMMON_FALSE, null);
                            } else {
                                // Signup success saves the user data without a password, does not
                                // seed WeddingDate and does not report analytics sign-in. The
                                // new-user page is started before the current activity is
                                // finished.
                                FileManagement.setUserData(taskData.getUserData());
                                FileManagement.setUserState(1);
                                //新用户自动跳转到直播资料填写页
                                if (!"0".equals(isNewpeople)) {
                                    Intent livewebinfo = new Intent(context, LiveShowWeddingInformationActivity.class);
                                    context.startActivity(livewebinfo);
                                }
                                if (GaudetenetApplication.getInstance().currentActivity() != null) {
                                    GaudetenetApplication.getInstance().currentActivity().finish();
                                }

                                //登录成功之后获取xmpp账号，登录聊天系统
                                registerAndLoginChatAccount(context, ChatMgrConstants.DEFAULT_MGR_USER, ChatMgrConstants.DEFAULT_PWD, CommonUtils.getUserId(), ChatMgrConstants.DEFAULT_PWD, CommonConstants.FLAG_COMMON_FALSE, null);
                            }

                            // 获取积分
                            PointCacheUtil.getPointInfosByUid();

                            // These fields are written after every branch, once the error code is
                            // "0". For state 0 the live-show "from" value is therefore written
                            // twice with the same data.
                            FileManagement.setUserliveshowid(taskData.getUserData().getZhibo_id());
                            FileManagement.setUserliveshowFrom(taskData.getUserData().getFrom());
                            FileManagement.setUserliveshowtype(taskData.getUserData().getType());
                            FileManagement.setShopTitle(taskData.getUserData().getTitle());
                            FileManagement.setShopId(taskData.getUserData().getShop_id());
                            FileManagement.setHotelId(taskData.getUserData().getHotel_id());
                        }

                        break;
                    case -1:// 数据为空
                        Tools.showPrompt("无最新数据!", 1);
                        break;
                    default:// 网络异常
                        Tools.showPrompt("网络异常!请检查网络", 1);
                        break;
                }
            }
        }, 1);

        // The context is set on the task before any request is sent.
        try {
            loginTaskHanlder.setContext(context);
            //账号登录
            if (state == 0) {
                // The key and value arrays are matched by position, so their order must stay the
                // same. phone_type is always sent as "1", and sex and wed_date come from locally
                // stored values.
                loginTaskHanlder.sendRequest("passport-login.html", 1, new String[]{"uname", "passwd", "push_channel_id", "phone_type", "sex", "wed_date", "city_id"}, new Object[]{loginElement.login_account.getText().toString(), loginElement.login_pwd.getText().toString(), FileManagement.getStringValue("channelid", ""), "1", FileManagement.getStringValue("UserSex", ""), FileManagement.getStringValue("WeddingDate", ""), CommonUtils.getCurrentCityId()}, null);
            }
            //手机号登录
            else if (state == 2) {
                // Phone login sends the number in edittext_verification as uname, together with
                // the shuruPassWd password.
                loginTaskHanlder.sendRequest("passport-login.html", 1, new String[]{"uname", "passwd", "push_channel_id", "phone_type", "sex", "wed_date", "city_id"}, new Object[]{loginElement.edittext_verification.getText().toString(), loginElement.shuruPassWd.getText().toString(), FileManagement.getStringValue("channelid", ""), "1", FileManagement.getStringValue("UserSex", ""), FileManagement.getStringValue("WeddingDate", ""), CommonUtils.getCurrentCityId()}, null);
            }
            // 注册后首次登录
            else if (state == 3) {
                // Any state other than 0, 2 or 3 goes to signup. Signup sends the phone number,
                // verification code and password, with isNewpeople as the role.
                loginTaskHanlder.sendRequest("passport-login.html", 1, new String[]{"uname", "passwd", "push_channel_id", "phone_type", "sex", "wed_date", "city_id"}, new Object[]{uName, passWd, FileManagement.getStringValue("channelid", ""), "1", FileManagement.getStringValue("UserSex", ""), FileManagement.getStringValue("WeddingDate", ""), CommonUtils.getCurrentCityId()}, null);
            } else {
                //注册
                loginTaskHanlder.sendRequest("passport-signup.html", 1, new String[]{"uname", "verifycode", "push_channel_id", "phone_type", "sex", "wed_date", "passwd", "role"}, new Object[]{loginElement.edittext_verification.getText().toString(), loginElement.edittext_verification_code.getText().toString(), FileManagement.getStringValue("channelid", ""), "1", FileManagement.getStringValue("UserSex", ""), FileManagement.getStringValue("WeddingDate", ""), loginElement.shuruPassWd.getText().toString(), isNewpeople}, null);
            }

        } catch (Exception e) {
            // A failure while building or sending the request is only printed, and the method
            // returns normally.
            e.printStackTrace();
        }
    }

    /**
     * 进行注册请求
     */
    public void sendZhuceHttpRequest(final Context context, final LoginElement loginElement, int state) {
        // Signup with only a phone number and code. On success it saves the user data, sets state
        // 1, closes the current activity and sends a "ChatNewMsg" broadcast, but it does not start
        // chat login. The task type here is 3.
        HttpUserLoginTask loginTaskHanlder = new HttpUserLoginTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                HttpUserLoginTask taskData = (HttpUserLoginTask) msg.obj;
                ProgressDialogUtil.getInstance().stopLoad();

                switch (taskData.isDataExist()) {
                    case 0:// 数据成功
                        if (Utils.isEmpty(taskData.getError())) {
                            Tools.showPrompt("服务器异常!", 1);
                            return;
                        }
                        Tools.showPrompt(taskData.getMessage(), 1);
                        // Only error "0" saves the account; any other code only shows the server
                        // message shown just above.
                        if (taskData.getError().equals("0")) {
                            FileManagement.setUserData(taskData.getUserData());
                            FileManagement.setUserState(1);
                            if (GaudetenetApplication.getInstance().currentActivity() != null) {
                                GaudetenetApplication.getInstance().currentActivity().finish();
                            }
                            GaudetenetApplication.getInstance().sendBroadcast(new Intent("ChatNewMsg"));
                        }

                        break;
                    case -1:// 数据为空
                        Tools.showPrompt("无最新数据!", 1);
                        break;
                    default:// 网络异常
                        Tools.showPrompt("网络异常!请检查网络", 1);
                        break;
                }
            }
        }, 3);

        try {
            // Sends only uname and verifycode, taken from the phone and code fields.
            loginTaskHanlder.sendRequest("passport-signup.html", 3, new String[]{"uname", "verifycode"}, new Object[]{loginElement.edittext_verification.getText().toString(), loginElement.edittext_verification_code.getText().toString()}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the server to send a verification code to the number in edittext_verification. Any
     * failed outcome calls Tools.stopVerfy; only error "0" leaves it running.
     */
    public void sendVerficationCodeRequest(final Context context, LoginElement loginElement) {
        VelvariaCommonTask codeTask = new VelvariaCommonTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The dialog is stopped before the result is checked, so it closes on every
                // outcome.
                ProgressDialogUtil.getInstance().stopLoad();
                VelvariaCommonTask verficationData = (VelvariaCommonTask) msg.obj;
                switch (verficationData.isDataExist()) {
                    case 0:// 数据成功
                        // With a non-empty error code, a non-zero code calls stopVerfy and then
                        // the server message is shown; for "0" only the message is shown.
                        if (ValidateUtil.isNotEmptyString(verficationData.getError())) {
                            if (!verficationData.getError().equals("0")) {
                                Tools.stopVerfy();
                            }
                            Tools.showPrompt(verficationData.getMessage(), 1);
                        } else {
                            Tools.showPrompt("网络异常，请检查网络设置！", 1);
                            Tools.stopVerfy();
                        }
                        break;
                    // An empty result stops the countdown without showing a prompt.
                    case -1:// 数据为空
                        Tools.stopVerfy();
                        break;
                    default:// 网络异常
                        Tools.showPrompt("网络异常，请检查网络设置！", 1);
                        Tools.stopVerfy();
                        break;
                }
            }
        }, 1);
        // Each of the three checked exceptions is only printed; none of them calls stopVerfy.
        try {
            codeTask.setContext(context);
            // The only parameter sent is the number taken from edittext_verification.
            codeTask.sendRequest("passport-sendVerifyCode.html", 1, new String[]{"mobile"}, new Object[]{loginElement.edittext_verification.getText().toString()}, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 向指定手机号发送验证码
     *
     * @param context                 上下文
     * @param mobilePhone             手机号码
     */
    public void sendVerficationCodeRequestByMobile(final Context context, String mobilePhone) {
        // The response handling is the same as in sendVerficationCodeRequest. This method uses a
        // different endpoint and takes the number from the mobilePhone argument instead of a
        // field.
        VelvariaCommonTask codeTask = new VelvariaCommonTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.getInstance().stopLoad();
                VelvariaCommonTask verficationData = (VelvariaCommonTask) msg.obj;
                switch (verficationData.isDataExist()) {
                    case 0:// 数据成功
                        if (ValidateUtil.isNotEmptyString(verficationData.getError())) {
                            if (!verficationData.getError().equals("0")) {
                                Tools.stopVerfy();
                            }
                            Tools.showPrompt(verficationData.getMessage(), 1);
                        } else {
                            Tools.showPrompt("网络异常，请检查网络设置！", 1);
                            Tools.stopVerfy();
                        }
                        break;
                    case -1:// 数据为空
                        Tools.stopVerfy();
                        break;
                    default:// 网络异常
                        Tools.showPrompt("网络异常，请检查网络设置！", 1);
                        Tools.stopVerfy();
                        break;
                }
            }
        }, 1);
        try {
            codeTask.setContext(context);
            // Sends mobilePhone exactly as given; this method does no format check.
            codeTask.sendRequest("passport-sendCode.html", 1, new String[]{"mobile"}, new Object[]{mobilePhone}, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验注册时输入的手机号和验证码
     *
     * @param loginElement
     * @return true 通过验证
     */
    public boolean checkRegister(LoginElement loginElement) {
        // The checks run in order and stop at the first failure, which shows its own prompt and
        // returns false.
        if (loginElement.edittext_verification.getText().toString().equals("")) {
            Tools.showPrompt("手机号码不能为空！", 1);
            return false;
        }
        if (!Utils.isMobileNO(loginElement.edittext_verification.getText().toString())) {
            Tools.showPrompt("非法手机号码！", 1);
            return false;
        }
        if (loginElement.edittext_verification_code.getText().toString().equals("")) {
            Tools.showPrompt("验证码不能为空！", 1);
            return false;
        }
        // Only codes shorter than 6 characters are rejected. For example, "12345" fails, while
        // "123456" and "1234567" both pass.
        if (loginElement.edittext_verification_code.getText().toString().length() < 6) {
            Tools.showPrompt("验证码错误！", 1);
            return false;
        }
        return true;
    }

    /**
     * 发送验证码前的校验
     *
     * @param loginRegisterComponent
     * @return true 可以发送
     */
    public boolean sendValidation(LoginElement loginRegisterComponent) {
        // Connectivity is checked before the number, so offline users see the signal prompt even
        // when the field is empty.
        if (!NetUtil.isNetworkConnected(GaudetenetApplication.getInstance().getApplicationContext())) {
            Tools.showPrompt("暂无网络信号，验证码消息发送失败", 1);
            return false;
        }
        if (loginRegisterComponent.edittext_verification.getText().toString().equals("")) {
            Tools.showPrompt("输入号码不能为空", 1);
            return false;
        }
        // A non-empty number that fails isMobileNO is cleared from the field so the user can type
        // it again.
        if (!Utils.isMobileNO(loginRegisterComponent.edittext_verification.getText().toString()) && !loginRegisterComponent.edittext_verification.getText().toString().equals("")) {
            Tools.showPrompt("非法手机号码！", 1);
            loginRegisterComponent.edittext_verification.setText("");
            return false;
        }
        return true;
    }

    /**
     * 登录xmpp聊天账号
     */
    public void loginAccount(final Context context, final String userName, final String password, final boolean showHint) {
        // load() does the connection work and returns a Boolean. result() casts its argument back
        // to Boolean, so both sides must keep that type.
        new XmppLoadThread(context) {
            @Override
            protected Object load() {
                // Logs in with the given name and password. Only on success are the static
                // USER_NAME and the stored chat user name updated.
                boolean isLogin = XmppConnection.getInstance().login(userName, password);
                if (isLogin) {
                    //login success
                    ChatMgrConstants.USER_NAME = userName;
                    FileManagement.setChatUserName(userName);
                }
                return isLogin;
            }

            @Override
            protected void result(Object obj) {
                boolean isLogin = (Boolean) obj;
                if (isLogin) {
                    // Both values go into the "openfile" preferences. The saved password is always
                    // DEFAULT_PWD, not the password argument.
                    SharedPreferencesSava.getInstance().setStringValue(context, "openfile", "account", ChatMgrConstants.USER_NAME);
                    SharedPreferencesSava.getInstance().setStringValue(context, "openfile", "pwd", ChatMgrConstants.DEFAULT_PWD);

                } else {
                    if (showHint) {
                    } else {
                    }
                }
                //end login or register
                if (ValidateUtil.isNotEmptyString(ChatMgrConstants.USER_NAME) && showHint && HomePageFragmentActivity.instance != null) {
                    HomePageFragmentActivity.instance.selectTab(1);
                }
            }
        };
    }

    /**
     * 登录xmpp、如果账号不存在则注册
     */
    public void registerAndLoginChatAccount(final Context context, final String userNameAdmin, final String passwordAdmin, final String userNameRegister, final String passwordRegister, final boolean showHint, final VelvariaCommonCallBack callBack) {
        // Logs in as the admin account to look up userNameRegister. If the account is not found it
        // is registered, and then the admin session is closed and the user logs in. If the admin
        // login fails, no search, registration, callback or broadcast happens, and load returns
        // false.
        new XmppLoadThread(context) {
            @Override
            protected Object load() {
                //get chat admin and login
                boolean isLoginAdmin = XmppConnection.getInstance().login(userNameAdmin, passwordAdmin);
                boolean newUser = false;
                if (isLoginAdmin) {
                    // An empty or null search result is taken to mean the chat account does not
                    // exist yet.
                    List<String> userList = XmppConnection.getInstance().searchUser(userNameRegister);
                    if (ValidateUtil.isEmptyCollection(userList)) {
                        //账号不存在则注册
                        IQ iq = XmppConnection.getInstance().regist(userNameRegister, passwordRegister);
                        // Only a reply of type RESULT counts as a successful registration. The
                        // admin session is closed first so the next login runs as the new user.
                        if (iq != null && iq.getType() == IQ.Type.RESULT) {
                            XmppConnection.getInstance().closeConnection();
                            // The vCard is built before logging in but applied only after the new
                            // user's login succeeds.
                            VCard vCard = new VCard();
                            vCard.setField("email", "test@mail.example");
                            newUser = XmppConnection.getInstance().login(userNameRegister, passwordRegister);
                            if (newUser) {
                                ChatMgrConstants.USER_NAME = userNameRegister;
                                FileManagement.setChatUserName(userNameRegister);
                                XmppConnection.getInstance().changeVcard(vCard);
                                // callBack is optional; with null, registration proceeds without
                                // notifying anyone.
                                if (null != callBack) {
                                    Map<String, Object> param = new HashMap<>();
                                    param.put("callback_operation_key", XMPP_USER_REGISTER_SUCESS);
                                    callBack.callBack(param);
                                }
                            }
                        } else {
                            // If registration fails, the admin session is closed and newUser stays
                            // false.
                            XmppConnection.getInstance().closeConnection();
                        }

                    } else {
                        // The account already exists, so the admin session is closed and the user
                        // logs in directly with passwordRegister.
                        XmppConnection.getInstance().closeConnection();
                        newUser = XmppConnection.getInstance().login(userNameRegister, passwordRegister);
                        if (newUser) {
                            ChatMgrConstants.USER_NAME = userNameRegister;
                            FileManagement.setChatUserName(userNameRegister);
                            if (null != callBack) {
                                Map<String, Object> param = new HashMap<>();
                                param.put("callback_operation_key", XMPP_USER_LOGIN_SUCESS);
                                callBack.callBack(param);
                            }
                        }
                    }
                    //统计tab消息
                    GaudetenetApplication.getInstance().sendBroadcast(new Intent("ChatNewMsg"));
                }
                // Returns true only when the final login as userNameRegister succeeded, whether
                // after a new registration or for an existing account.
                return newUser;
            }

            @Override
            protected void result(Object obj) {
                boolean isRegister = (Boolean) obj;
                if (isRegister) {
                    // These are the same preference keys and values that loginAccount writes,
                    // including DEFAULT_PWD in place of passwordRegister.
                    SharedPreferencesSava.getInstance().setStringValue(context, "openfile", "account", ChatMgrConstants.USER_NAME);
                    SharedPreferencesSava.getInstance().setStringValue(context, "openfile", "pwd", ChatMgrConstants.DEFAULT_PWD);
                } else {
                    if (showHint) {
                    } else {
                    }
                }
            }
        };
    }
}
