/*
 * Lets a logged-in user change their password. onPreOnCreate retitles a shared password layout and
 * reveals its old-password field. On submit, the three inputs are validated, a repeat click is
 * filtered out and a loading dialog is shown, then the user id and the three passwords are posted.
 * The reply handler dismisses the dialog, shows the server message, and closes the screen when the
 * returned error is "0". Touches outside the two new-password fields hide the soft keyboard.
 */
package com.velvaria.ui.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.utils.netutils.NetUtil;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;

/**
 * 修改密码
 *
 */
@ContentView(R.layout.find_password_view)
public class EditPassWord extends BaseActivity {

    // 获取验证码
    @ViewInject(R.id.get_verfication_code)
    Button getCodeButton;

    //新密码
    @ViewInject(R.id.edittext_verification)
    EditText newPasswordInput;
    /**
     * Bound to the layout's edittext_verification_code view, but it holds the repeated new
     * password that validatePasswords compares with newPasswordInput.
     */
    @ViewInject(R.id.edittext_verification_code)
    EditText confirmPasswordInput;
    @ViewInject(R.id.password_title)
    TextView titleView;

    //旧密码
    @ViewInject(R.id.edittext_oldpassword)
    TextView oldPasswordInput;


    @OnClick({R.id.my_back, R.id.login_register})
    public void stat(View view) {
        switch (view.getId()) {

            case R.id.my_back://返回
                finish();
                break;
            case R.id.login_register://提交修改
                if (validatePasswords()) {
                    // The loading dialog is shown only when the request actually goes out. It is
                    // closed later by the reply handler or by a catch block in
                    // submitPasswordChange.
                    if (!Utils.isFastDoubleClick(500L)) {
                        LoadingDialogManager.getInstance().show(this, "修改密码中,请稍后...");
                        submitPasswordChange();
                    }
                }
                break;
        }
    }

    /**
     * Returns false with a toast at the first failure, in this order: old, new and confirm
     * passwords empty, then a mismatch. For example, new "abc" with confirm "abd" passes the three
     * empty checks and stops at "两次输入密码不一致！".
     */
    public boolean validatePasswords() {
        if (StringUtil.isEmpty(oldPasswordInput.getText().toString())) {
            ToastUtil.show("请输入旧密码！", 1);
            return false;
        }
        if (StringUtil.isEmpty(newPasswordInput.getText().toString())) {
            ToastUtil.show("请输入新密码！", 1);
            return false;
        }

        if (StringUtil.isEmpty(confirmPasswordInput.getText().toString())) {
            ToastUtil.show("请再次输入新密码！", 1);
            return false;
        }
        if (StringUtil.isNotEmpty(newPasswordInput.getText().toString())
                && StringUtil.isNotEmpty(confirmPasswordInput.getText().toString())) {
            if (!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
                ToastUtil.show("两次输入密码不一致！", 1);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false with a toast when the device is offline or when newPasswordInput is empty;
     * otherwise returns true.
     */
    public boolean validateSmsInput() {
        if (!NetUtil.isNetworkConnected(GaudetenetApplication
                .getInstance().getApplicationContext())) {
            ToastUtil.show("暂无网络信号，验证码消息发送失败",
                    1);
            return false;
        }
        if (newPasswordInput.getText().toString().equals("")) {
            ToastUtil.show("输入号码不能为空",
                    1);
            return false;
        }
        return true;
    }

    /**
     * 提交修改
     */
    public void submitPasswordChange() {
        // The handler is bound to the main looper so it can dismiss the dialog, show toasts and
        // finish the activity. msg.obj carries the ApiRequest itself.
        ApiRequest request = new ApiRequest(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismiss();
                ApiRequest request = (ApiRequest) msg.obj;
                // Only isDataExist() == 0 is acted on. Any other value just closes the dialog, and
                // the screen stays open with no message.
                switch (request.isDataExist()) {
                    case 0:
                        if (!Utils.isEmpty(request.getError())) {
                            // A message of "[]" is not shown. Only error "0" closes the screen;
                            // any other error leaves the inputs so the user can retry.
                            if (!request.getMessage().equals("[]")) {
                                ToastUtil.show(request.getMessage(), 1);
                            }
                            if (request.getError().equals("0")) {
                                finish();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

        }, 1);
        try {
            // The key and value arrays are matched by index, so uid goes with
            // UserUtil.getUserId(), and so on; reordering one array without the other mislabels
            // the fields.
            request.sendRequest("passport-editPasswd.html", 1,
                    new String[]{"uid", "account[old_passwd]", "account[passwd]", "account[confirm_passwd]"},
                    new Object[]{UserUtil.getUserId(), oldPasswordInput.getText().toString(), newPasswordInput.getText().toString(), confirmPasswordInput.getText().toString()}, null);

        } catch (HttpException e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.show("修改密码失败，请稍后重试", 1);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.show("修改密码失败，请稍后重试", 1);
        } catch (BaseException e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.show("修改密码失败，请稍后重试", 1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch on either new-password field keeps the keyboard. Any other touch, including one
        // on the old-password field, hides it. The event is passed on in every case.
        if (Utils.isEvenAboveView(newPasswordInput, ev)
                || Utils.isEvenAboveView(confirmPasswordInput, ev)) {

        } else {
            GaudetenetApplication.hideSoftKeyboard((Context) this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {

        // The layout is shared, so this screen sets its own title and makes the old-password field
        // visible.
        titleView.setText("修改密码");
        oldPasswordInput.setVisibility(View.VISIBLE);
    }

    @Override
    public void releaseMemory() {

    }

}
