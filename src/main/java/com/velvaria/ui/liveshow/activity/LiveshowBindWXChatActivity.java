/*
 * Lets the user bind a WeChat account before a first withdrawal, then opens the cash-out screen.
 * Tapping the bind button shows a loading dialog and starts WeChat authorisation through
 * ShareManager. On success, the WeChat user id is sent with the uid to the save endpoint, and the
 * response comes back to the SafeHandler tagged with bindRequestCode. handleBindResult closes the
 * dialog and parses the reply. On success it opens LiveShowGetCashActivity, passing on the balance
 * values that initData read from the launching intent.
 */
package com.velvaria.ui.liveshow.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.network.RequestHelper;
import com.velvaria.thirdparty.share.auth.ShareAuthListener;
import com.velvaria.thirdparty.share.auth.ShareManager;
import com.velvaria.thirdparty.share.auth.ShareError;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.SafeHandler;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.UserHelper;
import com.velvaria.widget.CommonTitleView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 创建微信账号绑定页
 */

public class LiveshowBindWXChatActivity extends BaseNewActivity {
    /**
     * Assigned by LiveshowBindWXChatActivity_ViewBinding, which also routes this button's clicks
     * to onClick().
     */
    @BindView(R.id.btn_bind)
    Button btnBind;
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    private Context context;

    /**
     * Value of msg.what that marks the save-openid response; handleMessage ignores any other code.
     */
    private final static int bindRequestCode = 0x440000;
    private SafeHandler handler = null;
    /**
     * Both balances keep "" unless the intent supplied a non-empty value, and openGetCash forwards
     * only non-empty ones.
     */
    private String balance = "";//提现可用余额
    private String balanceByGold = "";//兑换后可提现金额

    /**
     * One instance for the activity; each tap of the button installs a fresh listener before
     * authorising.
     */
    ShareManager shareHelper = new ShareManager();

    @Override
    protected int initLayout() {
        return R.layout.activity_bind_wx;
    }

    @Override
    protected void initView() {
        context = this;
        initTitleBar();
        initHandler();
    }

    @Override
    protected void initData() {
        // The extra is read twice: once to test for emptiness and once to store it, so an empty or
        // missing value leaves the default.
        if (ValidateUtil.isNotEmpty(getIntent().getExtras().getString("balance"))) {
            balance = getIntent().getExtras().getString("balance");
        }
        if (ValidateUtil.isNotEmpty(getIntent().getExtras().getString("balancebygold"))) {
            balanceByGold = getIntent().getExtras().getString("balancebygold");
        }
    }

    private void initTitleBar() {
        titlebar.setTitle("首次提现绑定账号");
        titlebar.setvisible(0, 0, 8, 8);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    private void initHandler() {
        handler = new SafeHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj is expected to hold the response text; its toString() is parsed as JSON.
                switch (msg.what) {
                    case bindRequestCode:
                        handleBindResult(msg.obj.toString());
                        break;
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending callback and message, so a queued response is not
            // handled after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * The request result is posted back to handler under bindRequestCode, which leads into
     * handleBindResult.
     */
    private void saveOpenid(String openid) {
        Map map = new HashMap();
        map.put("uid", UserHelper.getUid());
        map.put("openid", openid);
        RequestHelper.request(map, "zhibo-saveOpenid.html", 0, handler, bindRequestCode, "", false);
    }

    private void handleBindResult(String result) {
        try {
            // The dialog is stopped before parsing so it closes on the success, failure and
            // JSONException paths alike.
            ProgressDialogUtil.getInstance().stopLoad();
            JSONObject jb = new JSONObject(result);
            // getString throws JSONException when a key is missing, which ends in the catch and
            // shows the failure toast.
            String flag = jb.getString("flag");
            String error = jb.getString("error");
            // Both fields must match: {"flag":"1","error":"0"} succeeds, while
            // {"flag":"1","error":"1"} or {"flag":"0","error":"0"} shows the failure toast.
            if ("0".equals(error) && "1".equals(flag)) {
                ToastUtil.showToast("恭喜您,微信绑定成功!", Toast.LENGTH_LONG);
                openGetCash();
            } else {
                ToastUtil.showToast("微信绑定失败,请重试!", Toast.LENGTH_LONG);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast("微信绑定失败,请重试!", Toast.LENGTH_LONG);
        }
    }

    private void openGetCash() {
        Bundle data = new Bundle();
        if (ValidateUtil.isNotEmpty(balance)) {
            data.putString("balance", balance);
        }
        if (ValidateUtil.isNotEmpty(balanceByGold)) {
            data.putString("balancebygold", balanceByGold);
        }
        // When isFastDoubleClick reports true, nothing is opened and this screen stays up.
        if (!ValidateUtil.isFastDoubleClick()) {
            openActivity(LiveShowGetCashActivity.class, data);
            // Finishing here keeps this screen from reappearing when the user backs out of the
            // cash-out screen.
            finish();
        }

    }

    @OnClick(R.id.btn_bind)
    public void onClick() {
        // The dialog stays up until handleBindResult runs after the save request returns, or
        // until the authorisation fails or is cancelled.
        ProgressDialogUtil.getInstance().startLoad(context, getString(R.string.tips_loadind));
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        shareHelper.setAuthListener(new ShareAuthListener() {
            @Override
            public boolean onComplete(Platform platform, HashMap<String, Object> res) {
                // The platform's stored user id is what gets saved as the openid.
                saveOpenid(platform.getDb().getUserId());
                // Runs after saveOpenid has already taken the id, so clearing the account does not
                // affect the pending request.
                platform.removeAccount();
                return true;
            }

            @Override
            public boolean onError(ShareError shareResult) {
                ProgressDialogUtil.getInstance().stopLoad();
                ToastUtil.showToast("微信绑定失败,请重试!", Toast.LENGTH_LONG);
                return true;
            }
        });
        // The result arrives later through onComplete or onError on the listener set above.
        shareHelper.authorize(platform);
    }
}
