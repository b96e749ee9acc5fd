/*
 * Collects the user's real name and sends it to the server, then routes by the outcome. It fills
 * the name field from the intent extras and wires the title bar and the bind button. A non-empty
 * name goes to submitRealName. When the screen was opened as already bound, success shows the
 * server message and closes. Otherwise a logged-in member's bind status is fetched, and
 * handleBindResult opens either InvitationGetCashActivity or LiveshowBindWXChatActivity.
 */
package com.velvaria.ui.weddinginvitation.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.personalcenter.api.PersonalCenterApi;
import com.velvaria.ui.personalcenter.assets.LiveshowBindWXChatActivity;
import app.invitation.service.InvitationModel;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.widget.InvitationTitleView;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import org.json.JSONObject;

public class WXAuthenActivity extends BaseNewActivity {
    @BindView(R.id.bind)
    TextView bind;
    @BindView(R.id.edit_name)
    EditText editName;
    /**
     * Read from the extras in fillRealName. It picks the branch taken after a successful submit,
     * and stays false if no extras were passed.
     */
    private boolean isBind = false;
    private String name = "";
    @BindView(R.id.titlebar)
    InvitationTitleView titlebar;
    @BindView(R.id.tvChangeName)
    TextView tvChangeName;

    @Override // com.velvaria.ui.BaseNewActivity
    protected int initLayout() {
        return R.layout.wx_authen_layout;
    }

    @Override // com.velvaria.ui.BaseNewActivity
    protected void initView() {
        initTitleBar();
        fillRealName();
        this.bind.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Blocks submitting an empty name with a short toast.
                // Only non-empty text reaches the server.
                if (!CheckUtils.isNotEmpty(WXAuthenActivity.this.editName.getText().toString())) {
                    Toast toast = Toast.makeText(WXAuthenActivity.this, "真实姓名不能为空", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
                WXAuthenActivity.this.submitRealName(WXAuthenActivity.this.editName.getText().toString());
            }
        });
    }

    private void fillRealName() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        // Bundle.getBoolean returns false when the key is absent, so a missing isBind extra is
        // treated as not bound.
        this.isBind = getIntent().getExtras().getBoolean("isBind");
        if (this.isBind) {
            // The name field is filled in every branch. The change-name hint is VISIBLE only
            // when already bound with a non-empty name, and INVISIBLE otherwise, which keeps
            // its space in the layout.
            if (CheckUtils.isNotEmpty(getIntent().getExtras().getString("realName"))) {
                this.editName.setText(getIntent().getExtras().getString("realName"));
                this.tvChangeName.setVisibility(View.VISIBLE);
                return;
            }
            this.editName.setText(getIntent().getExtras().getString("realName"));
            this.tvChangeName.setVisibility(View.INVISIBLE);
            return;
        }
        // A missing realName extra yields null, which leaves the field empty.
        this.editName.setText(getIntent().getExtras().getString("realName"));
        this.tvChangeName.setVisibility(View.INVISIBLE);
    }

    @Override // com.velvaria.ui.BaseNewActivity
    protected void initData() {
    }

    private void initTitleBar() {
        this.titlebar.setTitle("绑定微信钱包");
        this.titlebar.setLeftListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                WXAuthenActivity.this.finish();
            }
        });
    }

    /**
     * Called only from the bind button, and only with non-empty text.
     */
    private void submitRealName(String realName) {
        InvitationModel.Companion.getInstance(this).fetchRealName(realName, new HttpCallback<MJBaseHttpResult<String>>() {
            @Override // com.mjhttplibrary.HttpCallback
            public void onSuccess(MJBaseHttpResult<String> result, String method) {
                LoadingDialogHelper.getInstance().dismiss();
                // A non-zero error code ends the callback silently. The user sees no message and
                // the screen stays open.
                if (result.getError() != 0) {
                    return;
                }
                // When the activity was opened as already bound, success just confirms the change
                // and closes the screen without checking the bind status.
                if (WXAuthenActivity.this.isBind) {
                    Toast toast = Toast.makeText(WXAuthenActivity.this, result.getMessage().toString(), Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    WXAuthenActivity.this.finish();
                    return;
                }
                Log.i("TAG", result.getMessage().toString());
                // Logged-out users stop here with no feedback.
                if (!CheckUtils.isLoggedIn()) {
                    return;
                }
                // Only users whose from value equals "member" go on to the status request; any
                // other or empty value gets a toast instead.
                if (CheckUtils.isNotEmpty(ScreenUtils.getUser().getFrom()) && "member".equals(ScreenUtils.getUser().getFrom())) {
                    WXAuthenActivity.this.requestBindStatus();
                } else {
                    ToastUtils.show("暂未对商家开放该功能", 1);
                }
            }

            @Override // com.mjhttplibrary.HttpCallback
            public void onFailure(String msg) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(msg.toString(), 1);
            }
        });
    }

    private void requestBindStatus() {
        // The loading dialog shown here is dismissed when the request succeeds or fails.
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind));
        PersonalCenterApi.getInstance(this).requestWxBindStatus(new HttpCallback<String>() {
            @Override // com.mjhttplibrary.HttpCallback
            public void onSuccess(String result, String method) {
                LoadingDialogHelper.getInstance().dismiss();
                if (CheckUtils.isNotEmpty(result)) {
                    WXAuthenActivity.this.handleBindResult(result);
                }
            }

            @Override // com.mjhttplibrary.HttpCallback
            public void onFailure(String msg) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(msg.toString(), 1);
            }
        });
    }

    /**
     * The parse runs in a try block, so malformed JSON or a missing key is only logged and no
     * activity opens. For example, {"error":0,"data":{"is_bind":1}} reads error as "0" and is_bind
     * as "1", which opens InvitationGetCashActivity.
     */
    private void handleBindResult(String result) {
        try {
            if (!CheckUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                // getString returns a nested object as its JSON text, which the next line parses
                // again, so data may arrive either as an object or as a JSON string.
                String data = jsonObject.getString("data");
                String error = jsonObject.getString("error");
                String is_bind = new JSONObject(data).getString("is_bind");
                // Both values are compared as strings. Any other pair, including a non-zero error,
                // is sent to the binding screen.
                if ("0".equals(error) && "1".equals(is_bind)) {
                    openActivity(InvitationGetCashActivity.class);
                } else {
                    openActivityWithFrom(LiveshowBindWXChatActivity.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds "from" set to "1" to the bundle for the opened screen.
     */
    private void openActivityWithFrom(Class<?> activity) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "1");
        // When the fast-click check fires, the navigation is dropped without any message.
        if (!CheckUtils.isFastClick()) {
            openActivity(activity, bundle);
        }
    }
}
