/*
 * Lets the user request a cash withdrawal from a live-show balance. onPreOnCreate fills the
 * balance and gold labels from intent extras, falling back to "0.0" and "0", and installs a
 * watcher that normalises the amount field. The withdraw button checks the amount against the
 * displayed balance, and submitCash posts it through ApiClient. The reply comes back as
 * MSG_GET_CASH on the ActivityHandler, which hands it to handleCashResponse. On a success flag the
 * screen sends a broadcast and closes.
 */
package com.velvaria.ui.liveshow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.ScreenUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/*
 * description : 直播提现
 */
@ContentView(R.layout.get_cash_layout)
public class LiveShowGetCashActivity extends BaseActivity {

    /**
     * Shows the withdrawable balance; onClick parses this label, not the balance field, as the
     * upper limit.
     */
    @ViewInject(R.id.all_money)
    TextView allMoney;
    @ViewInject(R.id.gold)
    TextView gold;
    @ViewInject(R.id.money)
    TextView money;
    @ViewInject(R.id.reala_money)
    EditText realaMoney;
    /**
     * Set only when the matching extra is non-empty; otherwise they stay null while the labels
     * show the defaults.
     */
    private String balance;
    private String balanceByGold;

    /**
     * Request code passed to ApiClient.request, so the reply can be recognised in handleMessage.
     */
    private static final int MSG_GET_CASH = 0x440001;

    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_CASH:
                    // msg.obj carries the raw response body, which is converted to text before
                    // parsing.
                    handleCashResponse(msg.obj.toString());
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // Extras are read without a null check, so the caller must start this screen with a
        // bundle.
        if (StringUtils2.isNotEmpty(getIntent().getExtras().getString("balance"))) {
            balance = getIntent().getExtras().getString("balance");
            money.setText(balance);
            allMoney.setText(balance);
        } else {
            money.setText("0.0");
            allMoney.setText("0.0");
        }
        if (StringUtils2.isNotEmpty(getIntent().getExtras().getString("balancebygold"))) {
            balanceByGold = getIntent().getExtras().getString("balancebygold");
            gold.setText(balanceByGold);
        } else {
            gold.setText("0");
        }

        realaMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keep at most one digit after the decimal point
                if (s.toString().contains(".")) {
                    // Example: "12.34" has its dot at index 2 and 5-1-2=2 digits after it, so it
                    // is cut to subSequence(0,4) = "12.3" and the cursor moves to the end. setText
                    // fires this watcher again with the shorter text, which then passes unchanged.
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 2);
                        realaMoney.setText(s);
                        realaMoney.setSelection(s.length());
                    }
                }
                // a lone "." becomes "0."
                if (s.toString().trim().substring(0).equals(".")) {
                    // A dot typed first becomes "0." with the cursor after the dot, so the field
                    // never holds a bare dot when it is parsed.
                    s = "0" + s;
                    realaMoney.setText(s);
                    realaMoney.setSelection(2);
                }

                // no leading zero unless followed by "."
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // Example: "05" is cut to "0" and the method returns. "0.5" passes because its
                    // second character is the dot, and a lone "0" is kept by the length check.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        realaMoney.setText(s.subSequence(0, 1));
                        realaMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.back, R.id.tixian})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tixian:
                // The published-live check applies only when a user object exists; with no user it
                // is skipped and validation continues.
                if (ScreenUtils.getUser() != null) {
                    if (StringUtils2.isEmpty(ScreenUtils.getUser().getZhibo_id())) {
                        ToastUtils.show("请先发布直播", 1);
                        return;
                    }
                }

                // An empty amount stops here, so the parseDouble calls below never see empty text.
                if (!StringUtils2.isNotEmpty(realaMoney.getText().toString())) {
                    ToastUtils.show("请输入提现金额", 1);
                    return;
                }
                if (StringUtils2.isNotEmpty(allMoney.getText().toString())){
                    if (Double.parseDouble(allMoney.getText().toString()) >= Double.parseDouble(realaMoney.getText().toString()) && Double.parseDouble(allMoney.getText().toString()) >= 1 && Double.parseDouble(realaMoney.getText().toString()) > 0) {
                        submitCash();
                    } else {
                        // The messages are tried in this order and only the first failing rule is
                        // shown. Example: balance 0.5 with amount 0.3 fails none of the first
                        // three checks and reports that the balance is below 1.
                        if (Double.parseDouble(allMoney.getText().toString()) < Double.parseDouble(realaMoney.getText().toString())) {
                            ToastUtils.show("提现金额不能超过账户余额", 1);
                        } else if (Double.parseDouble(realaMoney.getText().toString()) == 0) {
                            ToastUtils.show("提现金额不能为0", 1);
                        } else if (Double.parseDouble(realaMoney.getText().toString()) < 0) {
                            ToastUtils.show("提现金额不能为负数", 1);
                        } else if (Double.parseDouble(allMoney.getText().toString()) < 1) {
                            ToastUtils.show("可提现余额必须大于或等于1", 1);
                        }
                    }
                }
                break;
        }
    }

    private void submitCash() {
        // The loading dialog stays up until handleCashResponse dismisses it.
        LoadingDialogManager.getInstance().show(this, "正在加载中...");
        Map map = new HashMap();
        map.put("uid", UserUtils.getUid());
        map.put("num", realaMoney.getText().toString());
        ApiClient.request(map, "zhibo-toGetCash.html", 0, handler, MSG_GET_CASH, "", false);
    }

    private void handleCashResponse(String msg) {
        try {
            // Dismissed before parsing, so a malformed reply that throws into the catch still
            // removes the dialog.
            LoadingDialogManager.getInstance().dismiss();
            JSONObject json = new JSONObject(msg);
            String flag = json.optString("flag");
            String m = json.optString("msg");
            // Any server message is shown, whether or not the request succeeded.
            if (StringUtils2.isNotEmpty(m)) {
                ToastUtils.show(m, 1);
            }
            if (StringUtils2.isNotEmpty(flag)) {
                // Only flag "1" counts as success: the screen notifies any receiver registered for
                // this action and closes. Any other flag leaves the screen open for another
                // attempt.
                if ("1".equals(flag)) {
                    Intent intent = new Intent("com.velvaria.ui.homepage.PersonalCenterFragment");
                    sendBroadcast(intent);
                    finish();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void releaseMemory() {
    }
}
