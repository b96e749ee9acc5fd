/*
 * Takes a phone number and password from the launching intent's extras. When login_register is
 * tapped, it hands them to accountService.sendLoginHttpRequest with mode 3 and nulls for the other
 * arguments. Touches outside the two input fields hide the soft keyboard.
 */
package com.velvaria.ui.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.sevices.login.LoginServices;
import com.velvaria.ui.BaseActivity;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.Injection;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

/**
 * 忘记密码
 *
 */
@ContentView(R.layout.success_password_view)
public class FindPassWord extends BaseActivity {

    // 获取验证码
    @ViewInject(R.id.get_verfication_code)
    Button getCodeButton;

    @ViewInject(R.id.edittext_verification)
    EditText verificationInput;
    @ViewInject(R.id.edittext_verification_code)
    EditText codeInput;
    @Injection
    LoginServices accountService;
    /**
     * phone and password are filled once from the extras in onPreOnCreate and sent unchanged on
     * each tap. A missing extra stays null.
     */
    private String phone;
    private String password;

    @OnClick({R.id.my_back, R.id.login_register})
    public void stat(View view) {
        switch (view.getId()) {

            case R.id.my_back://返回
                finish();
                break;
            case R.id.login_register:
                // The typed contents of verificationInput and codeInput are not part of this
                // request.
                accountService.sendLoginHttpRequest(this, null, 3, phone, password, null, null);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (Utils.isEvenAboveView(verificationInput, ev)
                || Utils.isEvenAboveView(codeInput, ev)) {

        } else {
            GaudetenetApplication.hideSoftKeyboard((Context) this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // The intent must carry extras, or getExtras() returns null and this throws.
        phone = getIntent().getExtras().getString("phone");
        password = getIntent().getExtras().getString("passwd");
    }

    @Override
    public void releaseMemory() {

    }

}
