/*
 * Shows the reward ranking for one detail entry and lets the user send a gift to its owner.
 * initView reads the ids from the intent and requests the list. Each server reply arrives on the
 * handler, whose switch on the message code routes it to showRewardList, handleGiftList,
 * startWxPay or the success branch. Tapping the reward button fetches the gifts and opens a bottom
 * dialog. On confirm, a gift costing more than the balance goes to payByWx, otherwise to
 * sendReward, and a successful reward reloads the list. The picked gift lives in giftId and
 * giftGold, which the dialog callbacks share.
 */
package com.velvaria.ui.liveshow.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.callback.LiveShowDaShangCallBack;
import com.velvaria.widget.MyListView;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.LiveShowDaShangGiftEntity;
import com.velvaria.entity.RewardListBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.liveshow.adapter.DaShangAdapter;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.DisplayUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ShopNavigator;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.wxapi.WxPayTask;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.MyGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveShowRewardListActivity extends BaseNewActivity {

    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.reward_list)
    MyListView rewardListView;
    @BindView(R.id.reward_num)
    TextView rewardNum;
    @BindView(R.id.reward_money)
    TextView rewardMoney;
    @BindView(R.id.to_reward)
    TextView toReward;
    /**
     * Set in initView and used for dialogs, toasts of the pay flow and the adapter's avatar
     * loading, which reads it through LiveShowRewardListActivity.this.
     */
    private Context context;
    /**
     * Last parsed ranking. The adapter reads this field directly on every call, so replacing it
     * changes what the list shows on its next draw.
     */
    private RewardListBean rewardList;
    private String detailId = "";
    private String targetUid = "";
    private String zhiboId = "";
    /**
     * detailId drives the ranking request, while dsDetailId is the id sent with a gift or payment.
     */
    private String dsDetailId = "";
    /**
     * Written by the gift grid callback and read when the dialog's confirm button is pressed. They
     * are not reset when a new dialog opens.
     */
    private String giftGold = "";
    private String giftId = "";
    Dialog rewardDialog;
    private NewShopCaseRecomAdapter adapter;
    /**
     * Message codes the handler switches on. The payment reply uses the literal 0x990001 in both
     * payByWx and the handler, so the two must change together.
     */
    private final int msgRewardList = 0x0011;
    private final int msgGift = 0x900006;
    private final int msgRewardSuccess = 0x900007;

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(LiveShowRewardListActivity.this, 40);
        initTitleBar();
        context=this;
        // Each extra falls back to "" when missing or empty, so these fields are never null. For
        // example, a missing "dSUid" leaves targetUid as "", and the reward button then shows its
        // no-uid toast.
        detailId = StringUtils2.isNotEmpty(getIntent().getStringExtra("detail_id")) ? getIntent().getStringExtra("detail_id") : "";
        targetUid = StringUtils2.isNotEmpty(getIntent().getStringExtra("dSUid")) ? getIntent().getStringExtra("dSUid") : "";
        zhiboId = StringUtils2.isNotEmpty(getIntent().getStringExtra("dSzhiboId")) ? getIntent().getStringExtra("dSzhiboId") : "";
        dsDetailId = StringUtils2.isNotEmpty(getIntent().getStringExtra("dSdetailId")) ? getIntent().getStringExtra("dSdetailId") : "";
        // The reply comes back asynchronously on the handler as msgRewardList.
        loadRewardList();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_ask_reward_list;
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化title
     */
    private void initTitleBar() {
        titlebar.setTitle("打赏榜");
        titlebar.setvisible(0, 0, View.GONE, View.GONE);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is reported to VdsAgent before the screen closes.
                VdsAgent.onClick(this, v);
                LiveShowRewardListActivity.this.finish();
            }
        });
    }

    /**
     * Called at start and again after a successful reward. It requests the ranking for detailId on
     * behalf of the current user.
     */
    public void loadRewardList() {
        Map goodMap = new HashMap();
        goodMap.put("uid", UserUtils.getUid());
        goodMap.put("detail_id", detailId);
        ApiClient.requestApi(goodMap, "zhibo/reward-getRewardList", 0, handler, msgRewardList, "", false);
    }

    /**
     * Parses the reply into rewardList, builds a fresh adapter, fills the totals, arms the reward
     * button and stamps each reward with its index. Any exception, such as a null rewards list, is
     * only printed and may leave the screen half updated.
     */
    public void showRewardList(String obj) {
        try {
            rewardList = JsonParser.getInstance().fromJson(obj, RewardListBean.class);
            if (rewardList != null) {
                adapter = new NewShopCaseRecomAdapter(this);
                rewardListView.setAdapter(adapter);
                // Appending "" turns the number into a string that is never empty, so each label
                // is set on every successful parse.
                if (StringUtils2.isNotEmpty(rewardList.getTotal_count() + "")) {
                    rewardNum.setText(rewardList.getTotal_count() + "个打赏");
                }
                if (StringUtils2.isNotEmpty(rewardList.getTotal_gold() + "")) {
                    rewardMoney.setText(rewardList.getTotal_gold() + "个喜币");
                }
                toReward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The gift list is fetched only when a target uid is known and differs
                        // from the current user.
                        if (StringUtils2.isNotEmpty(targetUid)) {
                            if (targetUid.equals(UserUtils.getUid())) {
                                ToastUtils.show("不能给自己打赏哦", 1);
                                return;
                            }
                            requestGiftList();
                        } else {
                            ToastUtils.show("未指定uid", 1);
                        }
                    }
                });
                // realPosition is the index in server order, which getView turns into a rank.
                // Index 0 gets the first badge, and index 5 shows "6".
                for (int i = 0; i < rewardList.getRewards().size(); i++) {
                    rewardList.getRewards().get(i).setRealPosition(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is routed as msgGift to handleGiftList.
     */
    private void requestGiftList() {
        Map map = new HashMap();
        map.put("uid", UserUtils.getUid());
        ApiClient.requestHtml(map, "zhibo-reward.html", 0, handler, msgGift, "gift", false);
    }

    /**
     * Dismisses the loading dialog, then parses the gift entity. gold_num must parse as an int,
     * e.g. "120" gives a balance of 120. Otherwise the NumberFormatException is printed and no
     * dialog opens.
     */
    private void handleGiftList(String s) {
        try {
            LoadingDialogManager.getInstance().dismiss();
            LiveShowDaShangGiftEntity giftEntity = JsonParser.getInstance().fromJson(s, LiveShowDaShangGiftEntity.class);
            try {
                showRewardDialog(Integer.parseInt(giftEntity.getGold_num()), giftEntity.getGift_defs());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any reward dialog already showing is closed first, so at most one is open. goldNum is final
     * because the confirm listener compares against it later.
     */
    private void showRewardDialog(final int goldNum, List<LiveShowDaShangGiftEntity.GiftDefsBean> giftList) {
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
            rewardDialog = null;
        }
        rewardDialog = new Dialog(context, R.style.NobackDialog);

        View view = RelativeLayout.inflate(context, R.layout.pop_reward, null);
        view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_300));
        MyGridView mgvGift = (MyGridView) view.findViewById(R.id.mgv_dasahng_gift);
        TextView tvRemainNum = (TextView) view.findViewById(R.id.tv_remain_num);
        final TextView tvGiftSum = (TextView) view.findViewById(R.id.tv_gift_sum);
        TextView tvDashang = (TextView) view.findViewById(R.id.tv_dashang);
        rewardDialog.setContentView(view);
        tvRemainNum.setText(goldNum + "喜币");
        mgvGift.setHorizontalSpacing(DensityUtils.dip2px(context, 1.0F));
        mgvGift.setVerticalSpacing(DensityUtils.dip2px(context, 10.0F));
        // DaShangAdapter reports the tapped gift's cost and id. They are stored in the shared
        // fields and the cost label is refreshed.
        mgvGift.setAdapter(new DaShangAdapter(context, R.layout.adapter_liveshow_dashang_gift, giftList, new LiveShowDaShangCallBack() {
            @Override
            public void callBack(String gold, String id, int position) {
                try {
                    giftId = id;
                    giftGold = gold;
                    tvGiftSum.setText("花费:" + giftGold + "喜币");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }));
        tvDashang.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Rejects confirmation while no gift is chosen or the chosen cost is "0".
                if (!StringUtils2.isNotEmpty(giftGold) || giftGold.equals("0")) {
                    ToastUtils.show("请选择要打赏的礼品", 1);
                    return;
                }
                try {
                    // Example: a giftGold of "50" against goldNum 30 gives 50 > 30, so payByWx
                    // runs. With goldNum 80, sendReward runs instead. A non-numeric cost is caught
                    // and nothing is sent.
                    if (Integer.parseInt(giftGold) > goldNum) {
                        LoadingDialogManager.getInstance().show(context, "加载中...");
                        // dsDetailId is saved under "WXPayDongtaiId" before the payment request
                        // starts.
                        ScreenUtils.putString("WXPayDongtaiId", dsDetailId);
                        payByWx(targetUid, zhiboId, dsDetailId, giftId, giftGold);
                    } else {
                        LoadingDialogManager.getInstance().show(context, "加载中...");
                        sendReward(dsDetailId, giftId);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Reached after any passing check, including a parse failure, so the dialog always
                // closes once a gift was chosen.
                rewardDialog.dismiss();
            }
        });
        // Full screen width plus bottom gravity makes the dialog sit as a sheet along the bottom
        // edge.
        WindowManager.LayoutParams params = rewardDialog.getWindow().getAttributes();
        params.width = DisplayUtils.getScreenWidth(context);
        rewardDialog.getWindow().setAttributes(params);
        rewardDialog.getWindow().setGravity(Gravity.BOTTOM);
        VdsAgent.showDialog(rewardDialog);
    }

    /**
     * The receiver goes in "uid" and the current user in "reward_uid", the reverse of sendReward's
     * use of "uid". The reply arrives as 0x990001 and goes to startWxPay.
     */
    private void payByWx(String uid, String zhiboId, String detailId, String tradeId, String money) {
        Map params = new HashMap();
        params.put("uid", uid);
        params.put("reward_uid", UserUtils.getUid());
        params.put("reward_utype", ScreenUtils.getUserInfo().getFrom());
        params.put("zhibo_id", zhiboId);
        params.put("detail_id", detailId);
        params.put("gift_id", tradeId);
        params.put("gift_gold", money);
        ApiClient.requestHtml(params, "zhibo-rewardByWxPay.html", 0, handler, 0x990001, "wxdashang", false);
    }

    /**
     * Spends from the user's balance. The reply arrives as msgRewardSuccess.
     */
    private void sendReward(String dsDetailId, String tradeId) {
        Map goodMap = new HashMap();
        goodMap.put("uid", UserUtils.getUid());
        goodMap.put("detail_id", dsDetailId);
        goodMap.put("gift_id", tradeId);
        ApiClient.requestApi(goodMap, "zhibo/reward-toReward", 0, handler, msgRewardSuccess, "dashang", false);
    }

    /**
     * Keeps the last parsed amount. If a reply's "money" is empty or not numeric, the previous
     * value is passed on, starting at 0.00.
     */
    double money = 0.00;

    /**
     * Closes the loading dialog, reads money, reward_id and title from the reply JSON, sets
     * AppConfig.payScene to 4, and starts WxPayTask. Malformed JSON is only printed.
     */
    private void startWxPay(String payString) {
        LoadingDialogManager.getInstance().dismiss();
        try {
            JSONObject body = new JSONObject(payString);
            if (StringUtils2.isNotEmpty(body.optString("money"))) {
                try {
                    money = Double.parseDouble(body.optString("money"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            AppConfig.payScene = 4;
            new WxPayTask(context, body.optString("reward_id"), body.optString("title"), money).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Every network reply lands here. The response text is read from m.obj for all cases except
     * the success case.
     */
    private ActivityHandler handler = new ActivityHandler(LiveShowRewardListActivity.this) {
        @Override
        public void handleMessage(Message m) {
            super.handleMessage(m);
            switch (m.what) {
                case msgRewardList: {
                    showRewardList(m.obj.toString());
                    break;
                }

                case msgGift: {
                    handleGiftList(m.obj.toString());
                    break;
                }


                case 0x990001: {//获取支付对应的交易码
                    startWxPay(m.obj.toString());
                    break;
                }

                case msgRewardSuccess: {
                    // Closes the loading dialog opened at confirm and reloads the ranking so the
                    // totals include the new reward.
                    ToastUtils.show("恭喜您打赏成功！", 1);
                    LoadingDialogManager.getInstance().dismiss();
                    loadRewardList();
                    break;
                }
            }
        }
    };

    /**
     * Reads the outer rewardList on each call. getCount uses the server's total_count while
     * getItem and getView index into getRewards(), so total_count must not exceed the rewards list
     * size.
     */
    public class NewShopCaseRecomAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        private Context context;

        public NewShopCaseRecomAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return rewardList.getTotal_count();
        }

        @Override
        public Object getItem(int position) {
            return rewardList.getRewards().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // A row is inflated once and its holder kept in the view tag. A recycled view reuses
            // the holder without any lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.liveshow_reward_list_item, parent, false);
                holder = new NewShopCaseRecomAdapter.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (NewShopCaseRecomAdapter.ViewHolder) convertView.getTag();
            }
            // realPosition 0 to 2 get badge drawables with empty text. Any later rank shows
            // realPosition + 1 and clears the background, so a recycled row drops an old badge.
            // For example, 3 shows "4".
            if (rewardList.getTotal_count() > 0) {

                if (rewardList.getRewards().get(position).getRealPosition() == 0) {//第一名
                    holder.rank.setBackgroundResource(R.drawable.number_1);
                    holder.rank.setText("");
                } else if (rewardList.getRewards().get(position).getRealPosition() == 1) {
                    holder.rank.setBackgroundResource(R.drawable.number_2);
                    holder.rank.setText("");
                } else if (rewardList.getRewards().get(position).getRealPosition() == 2) {
                    holder.rank.setBackgroundResource(R.drawable.number_3);
                    holder.rank.setText("");
                } else {
                    holder.rank.setText(rewardList.getRewards().get(position).getRealPosition() + 1 + "");
                    holder.rank.setBackgroundResource(0);
                }
            }


            if (StringUtils2.isNotEmptyList(rewardList.getRewards())) {
                if (rewardList.getRewards().get(position).getUser() != null) {
                    final UserBaseBean user = rewardList.getRewards().get(position).getUser();
                    // A "member" user gets the home-page label and a grade icon. Any other value
                    // gets the shop label and an empty level icon.
                    if (user.getFrom().equals("member")) {
                        holder.follow.setText("进入主页");
                        UserUtils.setGradeIcon(holder.level, user.getGrade(),user.getFrom(),user.getRole_id());
                    } else {
                        holder.follow.setText("进入店铺");
                        holder.level.setImageDrawable(null);
                    }
                    // The avatar is loaded only when a face URL is present.
                    if (StringUtils2.isNotEmpty(user.getFace())) {
                        ImageLoader.getInstance().loadAvatar(LiveShowRewardListActivity.this.context, user.getFace(),
                                holder.face);
                    }


                    if (StringUtils2.isNotEmpty(user.getNickname())) {
                        holder.name.setText(user.getNickname());
                    } else {
                        holder.name.setText("该用户未设置昵称");
                    }


                    // The amount line is set only when gift_gold is non-empty.
                    if (StringUtils2.isNotEmpty(rewardList.getRewards().get(position).getGift_gold())) {
                        holder.payNum.setText("打赏"+rewardList.getRewards().get(position).getGift_gold()+"喜币");
                    }
                    // The listener is replaced on every bind so it opens the user of the row
                    // currently shown, not one from an earlier position.
                    holder.follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            ShopNavigator.openHomePage(LiveShowRewardListActivity.this.context, user);
                        }
                    });


                }
            }
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.rank)
            TextView rank;
            @BindView(R.id.iv_icon)
            ImageView face;
            @BindView(R.id.iv_class)
            ImageView level;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.pay_num)
            TextView payNum;
            @BindView(R.id.follow)
            TextView follow;

            public ViewHolder(View view) {
                // Fills the fields through the generated ViewHolder_ViewBinding.
                ButterKnife.bind(this, view);
            }
        }
    }

}
