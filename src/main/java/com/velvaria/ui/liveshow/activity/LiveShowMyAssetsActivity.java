/*
 * Shows the user's live-show assets and links to the withdrawal, recharge, record, reward and
 * recommendation screens. onPreOnCreate requests the asset data, and each reply arrives on the
 * ActivityHandler, which dispatches it by its what code. MSG_ASSETS fills the shared data bean and
 * the balance labels. MSG_BIND_WECHAT decides whether withdrawal goes to LiveShowGetCashActivity
 * or to LiveshowBindWXChatActivity. Click handlers read the data field, so they act on the last
 * assets reply, and onRestart requests it again whenever the user comes back.
 */
package com.velvaria.ui.liveshow.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.LiveShowMyAssetsEntity;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.activity.WeddingProductWebDetailActivity;
import com.velvaria.ui.personalcenter.MyAssetsRecommendIncomeActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.widget.CommonTitleView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/*
 * description : 直播我的资产
 */
@ContentView(R.layout.liveshow_my_assets_layout)
public class LiveShowMyAssetsActivity extends BaseActivity {

    @ViewInject(R.id.tixian)
    TextView cashButton;
    @ViewInject(R.id.tv_phone)
    TextView phone;
    @ViewInject(R.id.balance)
    TextView balance;
    @ViewInject(R.id.balancebygold)
    TextView balanceByGold;
    @ViewInject(R.id.all_layout)
    LinearLayout allLayout;
    @ViewInject(R.id.titlebar)
    CommonTitleView titleBar;

    private String uid;
    private LiveShowMyAssetsEntity entity ;
    /**
     * Starts as an empty bean so click handlers can call its getters before the first reply;
     * handleAssetsResponse replaces it with the parsed data.
     */
    LiveShowMyAssetsEntity.DataBean data = new LiveShowMyAssetsEntity.DataBean();
    /**
     * Read once in onPreOnCreate and used by the withdraw click to tell members from other
     * accounts; it is not re-read on restart.
     */
    private UserBaseBean user;

    /**
     * Each code tags one request below, and handleMessage routes the reply by msg.what to the
     * matching handler method.
     */
    private static final int MSG_ASSETS = 0x440001;
    private static final int MSG_BIND_WECHAT = 0x440002;
    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ASSETS:
                    handleAssetsResponse(msg.obj.toString());
                    break;
                case MSG_BIND_WECHAT:
                    handleBindResponse(msg.obj.toString());
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        user = ScreenUtils.getUser();
        StatusBarUtils.setTranslucentBar(this, 40);
        initTitleBar();
        requestAssets();
    }

    private void initTitleBar() {
        titleBar.setTitle("我的资产");
        titleBar.setvisible(0, 0, 0, 8);
        titleBar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        titleBar.setRightNewText("提现规则");
        titleBar.setRightTextOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The rule link opens only after an assets reply has supplied a non-empty rule
                // URL; before that, the tap does nothing.
                if (StringUtils2.isNotEmpty(data.getRuleUrl())){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", data.getRuleUrl());
                    bundle.putSerializable("tiTle", "喜币提现规则");
                    openActivity(WeddingProductWebDetailActivity.class, bundle);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.recommend_layout, R.id.tixianjilu_layout, R.id.tixian, R.id.dashan_layout,R.id.chongzhi,R.id.tv_phone})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_phone:     //客服热线
                String string_phone = phone.getText().toString();
                // The label text is rejected when it is empty or the literal "null".
                if (string_phone == null || string_phone.length() == 0 || string_phone.equals("null")) {
                    ToastUtils.show("暂未获取到客服电话！", 1);
                    return;
                }
                UserUtils.callPhone(this, phone.getText().toString().trim());
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tixian:
                // Withdrawal needs a balance of at least 50, and a missing balance is treated the
                // same as one that is too low. Example: "49.5" shows the toast, while "50" goes on
                // to the login and account checks.
                if (!StringUtils2.isNotEmpty(data.getBalance()) || Double.parseDouble(data.getBalance()) < 50) {
                    ToastUtils.show("喜币提现不得低于50元", 1);
                    return;
                }
                if (StringUtils2.checkLogin()) {
                    // Only accounts whose from value is "member" go on to the bind check; any
                    // other value, including empty, gets the not-open-to-merchants toast.
                    if (StringUtils2.isNotEmpty(user.getFrom()) && user.getFrom().equals("member")) {
                        requestBindWechat();
                    } else {
                        ToastUtils.show("暂未对商家开放该功能", 1);
                    }
                }
                break;
            case R.id.recommend_layout:
                if (!StringUtils2.isFastClick()) {
                    openActivity(MyAssetsRecommendIncomeActivity.class);
                }
                break;
            case R.id.chongzhi:
                // The recharge screen receives the recharge options and the gold count from the
                // last assets reply.
                ArrayList<LiveShowMyAssetsEntity.DataBean.RechargeListBean> recharge_list = data.getRechargeList();
                Bundle bundl = new Bundle();
                bundl.putSerializable("rechargelist", recharge_list);
                bundl.putSerializable("gold_num", data.getBalancebygold());
                if (!StringUtils2.isFastClick()) {
                    openActivity(LiveShowChongzhiActivity.class, bundl);
                }
                break;

            case R.id.tixianjilu_layout:
                Bundle bundle = new Bundle();
                // The balance extra is left out rather than sent empty, so the record screen must
                // cope when it is absent.
                if (StringUtils2.isNotEmpty(data.getBalance())) {
                    bundle.putString("balance", data.getBalance());
                }
                if (!StringUtils2.isFastClick()) {
                    openActivity(LiveShowPresentRecordAtivity.class, bundle);
                }
                break;
            case R.id.dashan_layout:
                if (!StringUtils2.isFastClick()) {
                    openActivity(LiveShowRewardActivity.class);
                }
                break;
        }
    }

    private void requestBindWechat() {
        LoadingDialogManager.getInstance().show(this, getString(R.string.tips_loadind));
        Map map = new HashMap();
        map.put("uid", UserUtils.getUid());
        ApiClient.request(map, "zhibo-bindWechat.html", 0, handler, MSG_BIND_WECHAT, "", false);
    }

    private void handleBindResponse(String msg) {
        try {
            LoadingDialogManager.getInstance().dismiss();
            JSONObject json = new JSONObject(msg);
            // getString throws when flag or error is missing. That lands in the catch, which shows
            // the retry toast instead of opening either screen.
            String f = json.getString("flag");
            String e = json.getString("error");
            // Only error "0" together with flag "1" opens the cash screen. Any other combination
            // sends the user to the bind screen, with the same balance extras.
            if ("0".equals(e) && "1".equals(f)) { //判断是否绑定微信
                openWithBalances(LiveShowGetCashActivity.class);
            } else {
                openWithBalances(LiveshowBindWXChatActivity.class);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.show("获取绑定状态失败，请稍后重试", 1);
        }

    }

    /**
     * Builds the extras that LiveShowGetCashActivity reads in onPreOnCreate, under the same
     * "balance" and "balancebygold" keys. Empty values are left out, so that screen falls back to
     * its zero defaults.
     */
    private void openWithBalances(Class<?> cls) {
        Bundle bundle = new Bundle();
        if (StringUtils2.isNotEmpty(data.getBalance())) {
            bundle.putString("balance", data.getBalance());
        }
        if (StringUtils2.isNotEmpty(data.getBalancebygold())) {
            bundle.putString("balancebygold", data.getBalancebygold());
        }
        if (!StringUtils2.isFastClick()) {
            openActivity(cls, bundle);
        }
    }

    private void requestAssets() {
        LoadingDialogManager.getInstance().show(this, getString(R.string.tips_loadind));
        Map map = new HashMap();
        map.put("uid", UserUtils.getUid());
        ApiClient.request(map, "zhibo-myAssets.html", 0, handler, MSG_ASSETS, "", false);
    }

    private void handleAssetsResponse(String msg) {
        // Dismissed before parsing, so a parse failure still clears the dialog; the layout then
        // keeps its initial visibility because setVisibility below is skipped.
        LoadingDialogManager.getInstance().dismiss();
        try {
            entity = JsonParser.getInstance().fromJson(msg, LiveShowMyAssetsEntity.class);
            if (StringUtils2.isNotEmpty(entity.getData())) {
                data = entity.getData();
                if (StringUtils2.isNotEmpty(data.getBalance())) {
                    // Uses the same 50 threshold as the withdraw click. Below it the button gets
                    // the had_follow background and color_999999 text; otherwise it gets the
                    // follow background and color_e94653. A missing balance leaves the button
                    // styling unchanged.
                    if (Double.parseDouble(data.getBalance()) < 50) {
                        cashButton.setBackgroundResource(R.drawable.direct_fourkim_had_follow_bg);
                        cashButton.setTextColor(getResources().getColor(R.color.color_999999));
                    } else {
                        cashButton.setBackgroundResource(R.drawable.direct_fourkim_follow_bg);
                        cashButton.setTextColor(getResources().getColor(R.color.color_e94653));
                    }
                }

                if (StringUtils2.isNotEmpty(data.getBalance())) {
                    balance.setText(data.getBalance());
                } else {
                    balance.setText("0.0");
                }
                if (StringUtils2.isNotEmpty(data.getBalancebygold())) {
                    balanceByGold.setText(""+data.getBalancebygold());
                } else {
                    balanceByGold.setText("0");
                }
            }
            // The content is shown even when the reply carried no data; in that case the labels
            // keep their layout text.
            allLayout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user returns from any screen opened here, so the balances reflect
        // changes made there.
        requestAssets();
    }

    @Override
    public void releaseMemory() {
    }
}
