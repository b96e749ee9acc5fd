/*
 * Runs the WeChat binding step that comes before a cash withdrawal. A tap on the bind button shows
 * a loading dialog and starts WeChat authorization through ShareManager. When authorization
 * completes, the platform user id is sent to member/bind/wechat. The reply comes back through the
 * UiHandler tagged BIND_REQUEST_CODE and is passed to handleBindResult. On a confirmed bind, the
 * screen moves to a cash-out activity chosen by the "from" extra, forwarding the balance extras
 * that initData read from the intent.
 */
package com.velvaria.ui.personalcenter.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.velvaria.R;
import com.velvaria.network.RequestHelper;
import com.velvaria.thirdparty.share.auth.ShareAuthListener;
import com.velvaria.thirdparty.share.auth.ShareError;
import com.velvaria.thirdparty.share.auth.ShareManager;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.weddinginvitation.activity.InvitationGetCashActivity;
import com.velvaria.utils.CheckUtils;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UiHandler;
import com.velvaria.widget.InvitationTitleView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveshowBindWXChatActivity extends BaseNewActivity {
    private Context context;
    @BindView(R.id.btn_bind)
    Button btnBind;
    @BindView(R.id.titlebar)
    InvitationTitleView titlebar;
    /**
     * The `what` tag that RequestHelper puts on the bind reply, so handleMessage can send it to
     * handleBindResult.
     */
    private static final int BIND_REQUEST_CODE = 4456448;


    /**
     * Created in initView and released in onDestroy, which also drops any bind reply still queued.
     */
    private UiHandler handler = null;

    /**
     * The empty defaults stay unless the intent carries a non-empty value for the matching key.
     */
    private String balance = "";

    private String balanceByGold = "";
    /**
     * One manager is reused across taps, and each tap replaces its auth listener before
     * authorizing.
     */
    ShareManager shareManager = new ShareManager();
    /**
     * Starts as an empty string, not null, so the from.equals("1") call in handleBindResult always
     * has an object to run on.
     */
    private String from = "";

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
        // Extras can be absent, and each key overwrites its default only when the value is
        // non-empty.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            if (CheckUtils.isNotEmpty(bd.getString("balance"))) {
                balance = bd.getString("balance");
            }
            if (CheckUtils.isNotEmpty(bd.getString("balancebygold"))) {
                balanceByGold = bd.getString("balancebygold");
            }
            if (CheckUtils.isNotEmpty(bd.getString("from"))) {
                from = bd.getString("from");
            }
        }

    }

    private void initTitleBar() {
        titlebar.setTitle("首次提现绑定账号");
        // The left button leaves the screen without binding.
        titlebar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initHandler() {
        handler = new UiHandler(this) {
            @Override
            public void handleMessage(final Message msg) {
                // Only the bind reply is handled, and its body is read from msg.obj as a JSON
                // string.
                switch (msg.what) {
                    case BIND_REQUEST_CODE:
                        handleBindResult(msg.obj.toString());
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending message, so a bind reply arriving after destroy
            // never reaches handleBindResult.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void bindWechat(String openid) {
        Map<String, String> params = new HashMap();
        params.put("openid", openid);
        // The reply is posted to handler with BIND_REQUEST_CODE rather than returned.
        RequestHelper.requestData(params, "member/bind/wechat", 0, handler, BIND_REQUEST_CODE, "", false);
    }


    private void handleBindResult(String json) {
        try {
            // The dialog is closed before parsing, so it also closes when the JSON turns out to be
            // malformed.
            LoadingDialogHelper.getInstance().dismiss();
            JSONObject jobj = new JSONObject(json);
            // The "data" value is itself a JSON string that is parsed a second time. A missing key
            // throws JSONException, which skips both the navigation and the toast.
            String data = jobj.getString("data");
            String err = jobj.getString("error");
            String msg = jobj.getString("message");
            JSONObject bind = new JSONObject(data);
            String isBind = bind.getString("is_bind");
            // Both conditions are needed: for example, error "0" with is_bind "0" still shows the
            // message but stays on this screen.
            if ("0".equals(err) && "1".equals(isBind)) {
                // For from "1", the invitation cash-out screen opens without the balances and this
                // activity stays open. Every other value goes through jumpToGetCash, which
                // forwards the balances and finishes.
                if (from.equals("1")) {
                    Intent amountBalance = new Intent(this, InvitationGetCashActivity.class);
                    startActivity(amountBalance);
                } else {
                    jumpToGetCash();
                }

            }
            // The server message is shown after every reply that parses, whether the bind
            // succeeded or not.
            ToastUtils.show(msg, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void jumpToGetCash() {
        // When isFastDoubleClick returns true, no screen is opened and this activity stays.
        if (!CheckUtils.isFastDoubleClick()) {
            Bundle pay = new Bundle();
            // Only non-empty balances are forwarded, matching how initData read them.
            if (CheckUtils.isNotEmpty(balance)) {
                pay.putString("balance", balance);
            }
            if (CheckUtils.isNotEmpty(balanceByGold)) {
                pay.putString("balancebygold", balanceByGold);
            }
            openActivity(LiveShowGetCashActivity.class, pay);
            finish();
        }
    }

    @OnClick(R.id.btn_bind)
    public void onClick() {
        // This dialog is closed either by onError or by handleBindResult.
        LoadingDialogHelper.getInstance().show(context, getString(R.string.tips_loadind));

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        shareManager.setAuthListener(new ShareAuthListener() {
            @Override
            public boolean onComplete(Platform platform, HashMap<String, Object> hashMap) {
                // The authorized user id is sent as the openid. The account is then removed from
                // the platform, so the next tap runs authorization again.
                bindWechat(platform.getDb().getUserId());
                platform.removeAccount(true);
                return true;
            }

            @Override
            public boolean onError(ShareError shareError) {
                // On failure only the dialog is closed, and no message is shown.
                LoadingDialogHelper.getInstance().dismiss();
                return true;
            }
        });
        shareManager.authorize(wechat);
    }
}
