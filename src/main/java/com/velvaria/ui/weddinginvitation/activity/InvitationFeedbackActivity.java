/*
 * initView sets the title, the back action and the submit button. sendIdea checks the suggestion
 * and builds the request. It keeps a loading dialog up until the server answers, and both
 * callbacks dismiss it.
 */
package com.velvaria.ui.weddinginvitation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.CommonTitleView;

import app.http.HttpCallback;
import app.invitation.service.InvitationModel;
import app.util.LoadingDialogHelper;
import app.util.VerifyCodeTimer;
import butterknife.BindView;

/**
 * Invitation feedback: the user writes a suggestion (and optionally a phone number to reply to)
 * and sends it through InvitationModel.sendIdea. On success the caller gets RESULT_OK (so the
 * history list reloads) and the success page opens.
 */
public class InvitationFeedbackActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.suggestion)
    EditText suggestion;
    @BindView(R.id.phonenumber)
    EditText phoneNumber;
    @BindView(R.id.submit)
    TextView submit;

    @Override
    protected int initLayout() {
        return R.layout.xitie_feedback;
    }

    @Override
    protected void initView() {
        titlebar.setTitle("意见反馈");
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendIdea();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void sendIdea() {
        // The text is trimmed, so a suggestion of spaces only counts as empty.
        String content = suggestion.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            VerifyCodeTimer.showToast("请输入您的意见或建议", 1);
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("content", content);
        String phone = phoneNumber.getText().toString().trim();
        // The phone key is left out entirely when no number is typed, instead of being sent empty.
        if (!TextUtils.isEmpty(phone)) {
            params.put("mobile", phone);
        }
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind));
        InvitationModel.Companion.getInstance(this).sendIdea(params, new HttpCallback<MJBaseHttpResult<String>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<String> result, String path) {
                LoadingDialogHelper.getInstance().dismiss();
                // A null result only closes the dialog, and the screen stays open with no message.
                if (result != null && result.getError() == 0) {
                    // The result is set before finish so it reaches the caller. The success page
                    // is started from this screen before it closes.
                    setResult(Activity.RESULT_OK);
                    openActivity(InvitationFeedbackSuccessActivity.class, new Bundle());
                    finish();
                } else if (result != null) {
                    VerifyCodeTimer.showToast(result.getMessage(), 1);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                LoadingDialogHelper.getInstance().dismiss();
                // The error text is shown as given, with no check for emptiness.
                VerifyCodeTimer.showToast(errorMsg, 1);
            }
        });
    }
}
