/*
 * Lets the signed-in user edit one profile field or rebind a phone number, with the mode chosen by
 * the personal_key extra read in onPreOnCreate. In phone mode, the code button checks the number,
 * starts a countdown and asks the server to text a code. The confirm button then posts uid, the
 * saved number and the typed code, and closes the screen on success. In name mode, the title bar's
 * save text checks the trimmed input. saveInfo then posts it under the incoming key, updates the
 * cached user bean for nicknames, and returns the new value to the caller through setResult. Each
 * request answers on a main-looper Handler, which dismisses the loading dialog and branches on
 * isDataExist.
 */
package com.velvaria.ui.personalcenter.ucenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.VelvariaCommonTask;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.widget.CommonTitleView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.utils.netutils.NetUtil;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

@ContentView(R.layout.personal_modify_name)
public class PersonalModifyName extends BaseActivity {

    @ViewInject(R.id.titlebar)
    CommonTitleView titleView;

    @ViewInject(R.id.personal_modify_name_linear)
    LinearLayout nameLinear;

    @ViewInject(R.id.personal_modify_phone_linear)
    LinearLayout phoneLinear;

    @ViewInject(R.id.personal_modify_edit)
    EditText modifyEdit;

    @ViewInject(R.id.personal_modify_phone)
    EditText phoneEdit;

    /**
     * Bound to the same view id as phoneLinear, so both fields refer to one layout.
     */
    @ViewInject(R.id.personal_modify_phone_linear)
    LinearLayout hiddenPhoneLinear;

    @ViewInject(R.id.personal_modify_verification)
    EditText verificationEdit;

    @ViewInject(R.id.personal_modify_phone_btn)
    Button phoneButton;

    @ViewInject(R.id.personal_modify_yes)
    TextView confirmText;

    UserBaseBean userBean;

    private static final String NICK_NAME_KEY = "nick_name";// 昵称
    private static final String REALNAME_KEY = "realname";// 姓名
    private String key;//修改个人信息时对应的key
    private String newValue;//该属性修改之后对应的值
    /**
     * Form field name sent with the new value in saveInfo; it is copied from key in onPreOnCreate.
     */
    private String requestKey;
    /**
     * Number captured when a code is requested; bindPhone sends this value, not whatever the phone
     * field holds later, and it stays null until a code has been requested.
     */
    private String phoneNumber;

    private String nickname;
    private String name;

    @OnClick({R.id.personal_modify_phone_btn, R.id.personal_modify_yes})
    public void onclick(View v) {
        switch (v.getId()) {
            //获取验证码
            case R.id.personal_modify_phone_btn:
                // Checks run in order: empty, then mobile format, then connectivity; only when all
                // three pass does the countdown start and the request go out.
                if (Utils.isEmpty(phoneEdit.getText().toString())) {
                    ToastUtils.show("手机号码不能为空！", 1);
                } else if (!Utils.isMobileNO(phoneEdit.getText().toString())) {
                    ToastUtils.show("手机号码格式不正确！", 1);
                } else if (!NetUtil.isNetworkConnected(GaudetenetApplication.getInstance().getApplicationContext())) {
                    ToastUtils.show("暂无网络信号，验证码消息发送失败", 1);
                } else {
                    // The countdown starts before the request is sent; sendVerifyCode cancels it
                    // when the reply is -1 or any unexpected value.
                    ToastUtils.startCountdown(91, phoneButton, "获取验证码");
                    phoneNumber = phoneEdit.getText().toString();
                    sendVerifyCode();
                }
                break;
            //绑定手机号
            case R.id.personal_modify_yes:
                if (Utils.isEmpty(verificationEdit.getText().toString())) {
                    ToastUtils.show("验证码不能为空！", 1);
                } else {
                    // Only the code is checked here; the number comes from phoneNumber, stored by
                    // the earlier code request.
                    bindPhone();
                }
                break;
        }
    }

    /**
     * 绑定手机号
     */
    private void bindPhone() {
        // The Handler runs on the main looper, so the toast and finish in the reply run on the UI
        // thread.
        VelvariaCommonTask mTask = new VelvariaCommonTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismissLoading();
                VelvariaCommonTask task = (VelvariaCommonTask) msg.obj;
                // isDataExist -1 means no data, 0 means the server accepted the change, and any
                // other value is shown as a network error.
                switch (task.isDataExist()) {
                    case -1:
                        ToastUtils.show("暂无数据！", 1);
                        break;
                    case 0:
                        finish();
                        ToastUtils.show("修改成功！", 1);
                        break;
                    default:
                        ToastUtils.show("网络异常！", 1);
                        break;
                }
            }
        }, 2);
        try {
            mTask.sendRequest("passport-editmobile.html", 2, new String[]{"uid", "mobile", "verifycode"}, new Object[]{UserUtils.getUid(), phoneNumber, verificationEdit.getText().toString()}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendVerifyCode() {
        VelvariaCommonTask task = new VelvariaCommonTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismissLoading();
                VelvariaCommonTask task = (VelvariaCommonTask) msg.obj;
                // On 0 the countdown keeps running, and the server message is shown only when
                // getError is not empty.
                switch (task.isDataExist()) {
                    case -1:
                        // No data stops the countdown started in onclick.
                        ToastUtils.cancelCountdown();
                        break;
                    case 0:
                        if (!Utils.isEmpty(task.getError())) {
                            ToastUtils.show(task.getMessage(), 1);
                            if (task.getError().equals("201")) {
                            }
                        }
                        break;

                    default:
                        ToastUtils.show("网络异常，请检查网络设置！", 1);
                        ToastUtils.cancelCountdown();
                        break;
                }

            }
        }, 1);
        try {
            task.setContext(this);
            task.sendRequest("passport-sendVerifyCode.html", 1, new String[]{"mobile"}, new Object[]{phoneNumber}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        initTitleBar();
        StatusBarUtils.setStatusBar(this, 40);
        // Hides the phone block first; because it shares its id with phoneLinear, the branch below
        // decides its final visibility.
        hiddenPhoneLinear.setVisibility(View.GONE);
        // The starting Intent must carry extras with personal_key; without them getExtras or the
        // equals below throws.
        key = getIntent().getExtras().getString("personal_key");
        nickname = getIntent().getExtras().getString("nickname");
        name = getIntent().getExtras().getString("name");
        if (key.equals("personal_phone")) {
            phoneLinear.setVisibility(View.VISIBLE);
            nameLinear.setVisibility(View.GONE);
        } else {
            phoneLinear.setVisibility(View.GONE);
            nameLinear.setVisibility(View.VISIBLE);
        }
        // When both name and nickname arrive, nickname is applied second and ends up in the field,
        // with the cursor placed at its end.
        if (StringUtils2.isNotEmpty(name)) {
            modifyEdit.setText(name);
            modifyEdit.setSelection(name.length());
        }
        if (StringUtils2.isNotEmpty(nickname)) {
            modifyEdit.setText(nickname);
            modifyEdit.setSelection(nickname.length());
        }
        // For example, key nick_name makes saveInfo post nick_name=<new value> alongside uid.
        requestKey = key;

    }

    private void initTitleBar() {
        titleView.setTitle("个人资料");
        titleView.setvisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        titleView.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setRightNewText("保存");
        titleView.setRightTextOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyEdit.getText() != null) {
                    // Input is trimmed before both checks, so whitespace alone counts as empty.
                    newValue = modifyEdit.getText().toString().trim();
                    if (StringUtils2.isEmpty(newValue)) {
                        ToastUtils.show("内容不能为空", 1);
                    } else {
                        LoadingDialogManager.getInstance().showLoading(PersonalModifyName.this, "正在保存数据...");
                        // The loading dialog is already showing, so it is dismissed again when the
                        // length check fails; an 11-character entry stops here, while 1 to 10
                        // characters go on to saveInfo.
                        if (newValue.length() > 10 || newValue.length() < 0) {
                            LoadingDialogManager.getInstance().dismissLoading();
                            ToastUtils.show("内容长度1-10位", 1);
                        } else {
                            saveInfo();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void releaseMemory() {

    }

    /**
     * 提交修改后的数据给服务器
     */
    public void saveInfo() {
        VelvariaCommonTask mTask = new VelvariaCommonTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismissLoading();
                VelvariaCommonTask task = (VelvariaCommonTask) msg.obj;
                switch (task.isDataExist()) {
                    case -1:
                        ToastUtils.show("暂无数据！", 1);
                        break;
                    case 0:
                        // Result code tells the caller which field changed: 102 for nick_name, 103
                        // for realname, 0 for any other key; for example, key nick_name with value
                        // Ann returns 102 with extra nick_name=Ann.
                        int state = 0;
                        if (key.equals(NICK_NAME_KEY)) {
                            state = 102;
                            // 修改了之后,重新改新昵称
                            userBean = ScreenUtils.getUserBean();
                            userBean.setNickname(newValue);
                            ScreenUtils.saveUserBean(userBean);
                        } else if (key.equals(REALNAME_KEY)) {
                            state = 103;
                        }
                        ToastUtils.show("修改成功！", 1);
                        Intent mIntent = new Intent();
                        mIntent.putExtra(key, newValue);
                        setResult(state, mIntent);
                        finish();
                        break;
                    default:
                        ToastUtils.show("网络异常！", 1);
                        break;
                }
            }
        }, 2);
        try {
            // Posts uid plus one field named by requestKey; newValue is set by the save listener
            // just before this runs.
            mTask.sendRequest("ucenter-myInfo.html", 2, new String[]{"uid", requestKey}, new Object[]{UserUtils.getUid(), newValue}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
