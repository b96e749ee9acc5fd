/*
 * Drives a two-step password reset screen: step one takes and checks a phone number, and step two
 * takes an SMS code and a new password. Moving to step two stores the number in phoneNumber, shows
 * the second layout and clicks the get-code button, which sends the code request. When the code
 * field reaches six characters, a verification request is sent, and a successful reply saves
 * resetToken. Submitting sends the phone, token and password, and an accepted reply opens
 * FindPassWord. currentStepFlag records which step is shown, so back navigation either returns to
 * step one or leaves for LoginActivity.
 */
package com.velvaria.ui.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.task.HttpPassportVerifycodeTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.ui.login.LoginActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.utils.netutils.NetUtil;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.Timer;
import java.util.TimerTask;

@ContentView(R.layout.login_retrieve_password_view)
public class RetrievePassword extends BaseActivity
{
    @ViewInject(R.id.edittext_verification)
    EditText phoneEdit;
    @ViewInject(R.id.get_verfication_code)
    Button getCodeButton;
    @ViewInject(R.id.edittext_verification_code)
    EditText codeEdit;
    @ViewInject(R.id.acount_clear)
    TextView phoneClearIcon;
    @ViewInject(R.id.update_passwd_clear)
    ImageView passwdClearIcon;
    @ViewInject(R.id.update_passwd_miss)
    ImageView passwdToggleIcon;
    /**
     * Only one of these two layouts is visible at a time; showStep switches between them, and
     * currentStepFlag must be kept in line with the choice.
     */
    @ViewInject(R.id.one_step)
    LinearLayout stepOneLayout;
    @ViewInject(R.id.two_step)
    LinearLayout stepTwoLayout;
    @ViewInject(R.id.login_pwd)
    EditText passwdEdit;
    /**
     * These six views form three pairs, one pair per input field; the touch listeners show exactly
     * one view of each pair, depending on which field was pressed.
     */
    @ViewInject(R.id.find_count_xi)
    View findCountXiView;
    @ViewInject(R.id.find_count_blood)
    View findCountBloodView;
    @ViewInject(R.id.find_code_xi)
    View findCodeXiView;
    @ViewInject(R.id.find_code_blood)
    View findCodeBloodView;
    @ViewInject(R.id.find_pwd_xi)
    View findPwdXiView;
    @ViewInject(R.id.find_pwd_blood)
    View findPwdBloodView;

    /**
     * Flipped by the toggle button and used to pick the next icon and input type for passwdEdit.
     */
    private boolean passwdVisible = false;
    private final String stepIdleFlag = "0";
    private final String stepActiveFlag = "1";
    /**
     * Holds either stepIdleFlag or stepActiveFlag; onKeyDown compares it by string equality, so it
     * must always be one of those two constants.
     */
    private String currentStepFlag = stepIdleFlag;
    /**
     * Captured from phoneEdit when moving to step two, and sent by all three requests, so later
     * edits to the phone field do not change what is sent.
     */
    private String phoneNumber = ""; //手机号码
    /**
     * Stays empty until checkVerifyCode gets an error value of "0", so a reset submitted before a
     * successful check sends an empty token.
     */
    private String resetToken = "";//用于重置密码校验码

    /**
     * Posting focus changes through this handler defers them until the current click or key
     * handling has returned and the step layout switch has been applied.
     */
    private Handler uiHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // what 1 is sent when returning to step one and focuses the phone field with the
                // soft keyboard.
                case 1:
                    phoneEdit.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) phoneEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(phoneEdit, 0);
                    break;
                // what 2 is sent when entering step two and focuses the code field with the soft
                // keyboard.
                case 2:
                    codeEdit.requestFocus();
                    InputMethodManager inputManager2 = (InputMethodManager) codeEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager2.showSoftInput(codeEdit, 0);
                    break;
            }
        }
    };


    @Override
    public void onPreOnCreate(Bundle savedInstanceState)
    {
        // Runs before the field listeners are attached, so no watcher fires for this hint change.
        passwdEdit.setHint("请输入新密码");

        // On every press in the code field, the same highlight state is shown as for the phone
        // field, and the opposite of the password field's state.
        codeEdit.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    findCountXiView.setVisibility(View.GONE);
                    findCountBloodView.setVisibility(View.VISIBLE);
                    findCodeXiView.setVisibility(View.GONE);
                    findCodeBloodView.setVisibility(View.VISIBLE);
                    findPwdXiView.setVisibility(View.VISIBLE);
                    findPwdBloodView.setVisibility(View.GONE);
                }
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places the cursor.
                return false;
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // This fires each time the text length becomes exactly six, including after
                // deleting back to six, so each such edit sends another verification request; at
                // seven or more nothing is sent.
                if (s.toString().length() == 6)
                {
                    checkVerifyCode();
                }

            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });


        phoneEdit.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    findCountXiView.setVisibility(View.GONE);
                    findCountBloodView.setVisibility(View.VISIBLE);
                    findCodeXiView.setVisibility(View.GONE);
                    findCodeBloodView.setVisibility(View.VISIBLE);
                    findPwdXiView.setVisibility(View.VISIBLE);
                    findPwdBloodView.setVisibility(View.GONE);
                }
                return false;
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The clear icon follows the field contents: it is shown while any text is present
                // and hidden when the field is empty.
                if (StringUtil.hasContent(s.toString()))
                {
                    phoneClearIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    phoneClearIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        // A press in the password field shows the other view of each highlight pair, which is the
        // reverse of what the phone and code listeners set.
        passwdEdit.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    findCountXiView.setVisibility(View.VISIBLE);
                    findCountBloodView.setVisibility(View.GONE);
                    findCodeXiView.setVisibility(View.VISIBLE);
                    findCodeBloodView.setVisibility(View.GONE);
                    findPwdXiView.setVisibility(View.GONE);
                    findPwdBloodView.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        passwdEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (StringUtil.hasContent(s.toString()))
                {
                    passwdClearIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    passwdClearIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
    }



    @Override
    protected void onResume()
    {
        super.onResume();
        // This is a one-shot delay of 558 ms before the keyboard is raised for the phone field;
        // the task runs on the Timer's own thread, not the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // Cancelling inside the task stops the Timer once its single run is done.
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) phoneEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(phoneEdit, 0);
            }
        }, 558);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // A touch that lands outside both the phone and code fields hides the keyboard; super is
        // still called, so the touch is delivered normally afterwards.
        if (!Utils.isEvenAboveView(phoneEdit, ev) && !Utils.isEvenAboveView(codeEdit, ev))
        {
            GaudetenetApplication.hideKeyboard(this);
        }

        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Dismisses any toast raised through ToastUtil so that it does not stay on screen after
        // the activity is gone.
        ToastUtil.cancelToast();
    }

    /**
     * This one handler covers every clickable control on both steps and switches on the view id;
     * the two back ids lead to different places.
     */
    @OnClick({R.id.my_back, R.id.login_register, R.id.acount_clear, R.id.mys_back, R.id.get_verfication_code, R.id.update_passwd_clear_layout, R.id.update_passwd_miss_layout, R.id.login_two_register})
    public void stat(View v)
    {
        switch (v.getId())
        {
            // 退出
            case R.id.my_back:
                openActivity(LoginActivity.class);
                finish();
                break;
            // 获得验证码
            case R.id.login_register:
                // The network and number checks run first; if either fails, the screen stays on
                // step one and the failing check shows its own toast.
                if (checkPhoneInput())
                {
                    // phoneNumber must be set before performClick, because the click runs
                    // requestVerifyCode synchronously, and that method reads this field.
                    phoneNumber = phoneEdit.getText().toString();
                    showStep(1);
                    // performClick calls this same stat method with the get-code id, so the empty,
                    // double-click and phone checks run a second time before the code is
                    // requested.
                    getCodeButton.performClick();
                    // The flag is set after the layout switch, so the back key now returns to step
                    // one instead of leaving the screen.
                    currentStepFlag = stepActiveFlag;
                    Message msg = Message.obtain();
                    msg.what = 2;
                    uiHandler.sendMessage(msg);
                }

                break;
            case R.id.acount_clear:
                phoneEdit.setText("");
                break;
            case R.id.mys_back:
                // Shows step one again and resets the flag, then queues a what 1 message so the
                // phone field regains focus.
                showStep(0);
                currentStepFlag = stepIdleFlag;
                Message msg = Message.obtain();
                msg.what = 1;
                uiHandler.sendMessage(msg);
                ToastUtil.cancelToast();
                break;
            case R.id.get_verfication_code:
                // This check runs first and stops without the network check, so an empty field
                // only shows the empty-number toast.
                if (Utils.isEmpty(phoneEdit.getText().toString()))
                {
                    ToastUtil.showToast("手机号码不能为空！", Toast.LENGTH_LONG);
                    return;
                }
                // Presses that come within 500 ms of the previous one are ignored; this also
                // covers the programmatic click from the step-two transition.
                if (Utils.isFastDoubleClick(500))
                {
                    return;
                }
                if (checkPhoneInput())
                {
                    // The button's tag controls whether a new request can start: a missing or
                    // empty tag, or any value other than "false", allows it, and only the exact
                    // string "false" blocks it.
                    String isCountdown = (String) getCodeButton.getTag();
                    if(Utils.isEmpty(isCountdown)||!isCountdown.equals("false")){
                        // The countdown on the button starts before the request is sent, and it
                        // runs regardless of how the request ends.
                        ToastUtil.startCountdown(61, getCodeButton, "获取验证码");
                        requestVerifyCode();
                    }


                }

                break;
            case R.id.update_passwd_clear_layout:
                passwdEdit.setText("");
                break;
            case R.id.update_passwd_miss_layout:
                // Each press flips passwdVisible and swaps both the toggle icon and passwdEdit's
                // input type between the visible-password variation and masked text-password.
                if (passwdVisible)
                {
                    passwdVisible = false;
                    passwdToggleIcon.setImageResource(R.drawable.dl_guanbi03);
                    passwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else
                {
                    passwdVisible = true;
                    passwdToggleIcon.setImageResource(R.drawable.dl_guanbi02);
                    passwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.login_two_register: //点击提交完成密码重置
                submitResetPassword();

                break;

            default:
                break;

        }
    }

    /**
     * 获得短信验证码
     */
    private void requestVerifyCode()
    {
        // Replies are handled on the main looper, so the toasts and dialog calls inside run on the
        // UI thread; the loading dialog is dismissed whatever the result.
        ApiRequest request = new ApiRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismiss();
                ApiRequest apiRequest = (ApiRequest) msg.obj;
                // isDataExist of -1 only clears toasts; 0 means a reply was parsed, and any other
                // value shows the generic network-error toast.
                switch (apiRequest.isDataExist()) {
                    case -1:
                        // 数据请求失败
                        ToastUtil.cancelToast();
                        break;
                    // With error "0", the server message is shown unless it is the literal "[]";
                    // with any other error value, the message is shown, or the network-error text
                    // if the error is empty.
                    case 0:
                        // 数据请求成功
                        if (!Utils.isEmpty(apiRequest.getError())
                                && apiRequest.getError().equals("0")) {
                            if (!apiRequest.getMessage().equals("[]")) {
                                ToastUtil.showToast(apiRequest.getMessage(), Toast.LENGTH_LONG);
                            }
                        } else {
                            if (!Utils.isEmpty(apiRequest.getError())) {
                                ToastUtil.showToast(apiRequest.getMessage(), Toast.LENGTH_LONG);
                            } else {
                                ToastUtil.showToast("网络异常", Toast.LENGTH_LONG);
                            }
                            ToastUtil.cancelToast();
                        }

                        break;
                    default:
                        ToastUtil.cancelToast();
                        ToastUtil.showToast("网络异常", Toast.LENGTH_LONG);
                        break;
                }
            }
        }, 1);
        try {
            request.setContext(this);
            // Sends only the mobile field; exceptions thrown while building or sending the request
            // are printed and nothing else happens.
            request.sendRequest("passport-resetPasswdVerifyCode.html", 1, new String[]{"mobile"}, new Object[]{phoneNumber}, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }

    }


    /**
     * 校验验证码
     */
    public void checkVerifyCode()
    {
        // On a parsed reply with a non-empty error, the message is shown unless it is "[]"; only
        // error "0" also stores the returned reset token.
        HttpPassportVerifycodeTask codeTask = new HttpPassportVerifycodeTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismiss();
                HttpPassportVerifycodeTask response = (HttpPassportVerifycodeTask) msg.obj;
                switch (response.isDataExist()) {
                    case 0:
                        // 数据请求成功
                        if (!Utils.isEmpty(response.getError())) {
                            if (!response.getMessage().equals("[]")) {
                                ToastUtil.showToast(response.getMessage(), Toast.LENGTH_LONG);
                            }
                            if (response.getError().equals("0")) {
                                resetToken = response.getResetToken();
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        }, 1);
        try {
            codeTask.setContext(this);
            // The code is read from codeEdit at call time, while the phone comes from phoneNumber
            // as captured at the step change.
            codeTask.sendRequest("passport-verifyCode.html",
                    1,
                    new String[]{"mobile", "verifycode"},
                    new Object[]{phoneNumber, codeEdit.getText().toString()}, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void releaseMemory()
    {

    }

    /**
     * 密码重置
     */
    public void submitResetPassword() {
        // The reply handler decides both the toast and whether to leave the screen: a message
        // equal to "false" is treated as a wrong code.
        ApiRequest request = new ApiRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismiss();
                ApiRequest apiRequest = (ApiRequest) msg.obj;
                switch (apiRequest.isDataExist()) {
                    case -1:
                        // isDataExist of -1 shows this failure toast directly through Toast, not
                        // through ToastUtil.
                        Toast.makeText(RetrievePassword.this, "密码修改失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 0:
                        // 数据请求成功
                        if (!Utils.isEmpty(apiRequest.getError())) {
                            // Toasts are skipped for a "[]" message; a "false" message gets the
                            // check-code hint, and any other message is shown as it is.
                            if (!apiRequest.getMessage().equals("[]")) {
                                if (apiRequest.getMessage().equals("false"))
                                    ToastUtil.showToast("请检查验证码是否错误", Toast.LENGTH_LONG);
                                else
                                    ToastUtil.showToast(apiRequest.getMessage(), Toast.LENGTH_LONG);
                            }
                            // The local input checks run only after the reply arrives; navigation
                            // happens only if they pass and the message is not "false".
                            if (checkResetInput()) {
                                if (!apiRequest.getMessage().equals("false")) {
                                    // The new password is read from passwdEdit again here, so it
                                    // reflects the field's contents at reply time.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("phone", phoneNumber);
                                    bundle.putString("passwd", passwdEdit.getText().toString());
                                    openActivity(FindPassWord.class, bundle);
                                    finish();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }, 1);
        try {
            // Only the error and message keys are requested from the reply, and the handler reads
            // only these two.
            request.addResultKey("error");
            request.addResultKey("message");
            // The same passwdEdit text is sent as both passwd and confirmpwd, so the two server
            // fields always match.
            request.sendRequest("passport-resetPasswd.html", 1,
                    new String[]{"mobile", "token", "passwd", "confirmpwd"},
                    new Object[]{phoneNumber, resetToken, passwdEdit.getText().toString(), passwdEdit.getText().toString()}, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送验证码前校验网络和手机号码
     */
    public boolean checkPhoneInput() {
        // 检查网络
        if (!NetUtil.isNetworkConnected(GaudetenetApplication.getInstance().getApplicationContext())) {
            // Connectivity is checked before the number, so when offline the user sees only the
            // network toast, even if the field is empty.
            ToastUtil.showToast("暂无网络信号，验证码消息发送失败", Toast.LENGTH_LONG);
            return false;
        }
        // 检查手机号码
        else if (phoneEdit.getText().toString().equals("")) {
            ToastUtil.showToast("输入号码不能为空", Toast.LENGTH_LONG);
            return false;
        } // 手机号码输入不为空，验证非法手机号码
        else if (!Utils.isMobileNO(phoneEdit.getText().toString()) && !phoneEdit.getText().toString().equals("")) {
            ToastUtil.showToast("非法手机号码！", Toast.LENGTH_LONG);
            // An invalid number clears the field, which also hides the clear icon through the
            // phone watcher.
            phoneEdit.setText("");
            return false;
        }
        return true;
    }


    /**
     * 检测输入内容
     */
    public boolean checkResetInput()
    {
        // 检查手机号码
        if (phoneEdit.getText().toString().equals(""))
        {
            // The checks run in order, phone then code, and stop at the first failure, so only one
            // toast appears per call.
            ToastUtil.showToast("手机号码不能为空！", Toast.LENGTH_LONG);
            return false;
        }
        else if (!Utils.isMobileNO(phoneEdit.getText().toString()))
        {
            // 手机号码输入不为空，验证非法手机号码
            ToastUtil.showToast("非法手机号码！", Toast.LENGTH_LONG);
            return false;
        }
        else if (codeEdit.getText().toString().equals(""))
        {
            ToastUtil.showToast("验证码不能为空！", Toast.LENGTH_LONG);
            return false;
        }
        else if (codeEdit.getText().toString().length() < 6)
        {
            // A code with fewer than six characters fails this check; longer codes are not
            // rejected here.
            ToastUtil.showToast("验证码错误！", Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    /**
     * Step 0 shows the phone layout and step 1 shows the code and password layout; any other value
     * leaves visibility unchanged.
     */
    public void showStep(int step)
    {
        switch (step)
        {
            case 0:
                stepOneLayout.setVisibility(View.VISIBLE);
                stepTwoLayout.setVisibility(View.GONE);
                break;
            case 1:
                stepOneLayout.setVisibility(View.GONE);
                stepTwoLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // At step one, back opens LoginActivity and finishes this screen; at step two, it
            // returns to step one and refocuses the phone field.
            if (currentStepFlag.equals(stepIdleFlag))
            {
                openActivity(LoginActivity.class);
                finish();
            }
            else
            {
                ToastUtil.cancelToast();
                currentStepFlag = stepIdleFlag;
                showStep(0);
                Message msg = Message.obtain();
                msg.what = 1;
                uiHandler.sendMessage(msg);
            }
        }
        // false is returned for every key, including back, and super.onKeyDown is not called for
        // any key.
        return false;
    }
}
