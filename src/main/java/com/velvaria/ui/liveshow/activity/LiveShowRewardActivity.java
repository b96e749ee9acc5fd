/*
 * Shows a ranking of live-stream rewards for the current user and opens a related screen when a
 * row is tapped. onPreOnCreate sets up the title bar and padding, sends the request and installs
 * an initial item listener; the reply arrives through the handler as MSG_LOAD_REWARDS and is
 * parsed by handleRewardsResponse. That method fills the rewards field, attaches a RewardAdapter
 * that reads the field for each row, and replaces the item listener with one that looks up the
 * tapped entry in the same list. openRewardTarget then chooses between a live detail screen, a
 * team detail screen, a shop page or a hotel page based on the entry's type.
 */
package com.velvaria.ui.liveshow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.LiveShowRewardEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ShopNavigator;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播打赏排行榜
 */
@ContentView(R.layout.liveshow_reward_layout)
public class LiveShowRewardActivity extends BaseActivity {

    /**
     * Matched only by this activity's own handler, so sharing the value with the withdrawal screen
     * causes no clash.
     */
    private final static int MSG_LOAD_REWARDS = 0x440001;

    @ViewInject(R.id.mylistView)
    MyListView listView;

    @ViewInject(R.id.none_data)
    TextView emptyView;

    @ViewInject(R.id.titlebar)
    CommonTitleView titleBar;

    @ViewInject(R.id.scrollview)
    VelvariaScrollView scrollView;

    private RewardAdapter adapter;
    /**
     * Shared by parsing, the adapter and the tap listener; a row position is used as a direct
     * index into it.
     */
    private List<LiveShowRewardEntity.RewardListsBean> rewards;


    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        initTitleBar();

        StatusBarUtils.setStatusBarPadding(this, 40);

        requestRewards();
        // Stays in place only until a non-empty list is parsed, when handleRewardsResponse
        // installs a new listener.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String zhibo_id = "";
                String icon = "";
                if (StringUtils2.isNotEmpty(zhibo_id)) {
                    if ("0".equals("")) {
                        openLiveDetail(zhibo_id, icon);
                    } else {
                        openWedTeamDetail(zhibo_id, icon, "");
                    }
                }
            }
        });
    }

    private void initTitleBar() {
        titleBar.setTitle("打赏排行榜");
        titleBar.setvisible(0, 0, View.GONE, View.GONE);
        titleBar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Bound by the annotation library to the view with id back, and closes the screen the same way
     * as the title bar's left button.
     */
    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    private void requestRewards() {
        LoadingDialogManager.getInstance().show(this, "正在加载中...");
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", UserUtils.getUid());

        // The reply is posted to handler with what equal to MSG_LOAD_REWARDS.
        ApiClient.request(params, "zhibo-getRewardList.html", 0, handler, MSG_LOAD_REWARDS, "", false);
    }

    private void handleRewardsResponse(String jsonStr) {
        // Dismissing first means every reply closes the loading dialog, even one that then fails
        // to parse.
        LoadingDialogManager.getInstance().dismiss();
        JsonParser parser = JsonParser.getInstance();
        try {
            LiveShowRewardEntity balance = parser.parse(jsonStr, LiveShowRewardEntity.class);
            rewards = balance.getRewardLists();
            String total = balance.getCount();
            if (StringUtils2.isNotEmpty(total)) {
            } else {
            }
            if (StringUtils2.isNotEmpty(rewards)) {
                adapter = new RewardAdapter();
                listView.setAdapter(adapter);
                // Replaces the listener set in onPreOnCreate; the position indexes rewards in the
                // same order the adapter draws its rows.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        LiveShowRewardEntity.RewardListsBean reward = rewards.get(position);
                        // Taps on a null entry or on an entry with an empty reward_utype are
                        // ignored, so openRewardTarget always receives a non-empty type.
                        if (reward != null && !StringUtils2.isEmpty(reward.getReward_utype())) {
                            // getIs_couple() is passed into the parameter named icon, which
                            // openRewardTarget compares with "0" to pick the member screen.
                            openRewardTarget(reward.getReward_uid(), reward.getReward_utype(), reward.getZhibo_id()
                                    , reward.getIs_couple(), reward.getShop_id(), reward.getPhoto(), reward.getHotel_id());
                        }
                    }
                });
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            // On a parse exception neither this nor the empty view is changed, so the views keep
            // the visibility they already had.
            scrollView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "member" opens LiveShowDetailsActivity when icon is "0" and the team detail screen
     * otherwise, passing id as zhibo_uid there; "shop" and "hotel" open a page only when their id
     * is non-empty; any other type does nothing.
     */
    private void openRewardTarget(String id, String type, String zhibo_id, String icon, String shop_id, String photo, String hotel_id) {
        if (type.equals("member")) {
            if ("0".equals(icon)) {
                openLiveDetail(zhibo_id, photo);
            } else {
                openWedTeamDetail(zhibo_id, photo, id);
            }
        } else if (type.equals("shop")) {
            Bundle data = new Bundle();
            if (StringUtils2.isNotEmpty(shop_id)) {
                ShopNavigator.openShop(this, shop_id);
            }
        } else if (type.equals("hotel")) {
            Bundle data = new Bundle();
            if (StringUtils2.isNotEmpty(hotel_id)) {
                Bundle bundle = new Bundle();
                bundle.putString("hotel_id", hotel_id);
                openActivity(NewHotelDetailActivity.class, bundle);
            }
        }
    }

    private void openWedTeamDetail(String zhibo_id, String icon, String zhibo_uid) {
        Bundle bundle = new Bundle();
        // Concatenating with "" turns a null argument into the text "null", so each extra is
        // always a non-null string.
        bundle.putString("zhibo_id", "" + zhibo_id);
        bundle.putString("icon", "" + icon);
        bundle.putString("zhibo_uid", "" + zhibo_uid);
        Intent intent = new Intent(this, LiveShowDetailsToWedTeamActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Uses the same "" concatenation as openWedTeamDetail, so a null id or avatar is sent as
     * "null".
     */
    private void openLiveDetail(String zhibo_id, String avater) {
        Intent intent = new Intent(this, LiveShowDetailsActivity.class);
        intent.putExtra("zhibo_id", "" + zhibo_id);
        intent.putExtra("icon", "" + avater);
        startActivity(intent);

    }

    @Override
    public void releaseMemory() {

    }

    /**
     * Row count and items come straight from rewards, with the position as the item id.
     */
    class RewardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return rewards.size();
        }

        @Override
        public Object getItem(int position) {
            return rewards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RewardViewHolder holder;
            // The first use of a row view inflates it and tags it with an injected holder;
            // recycled views reuse that holder.
            if (convertView == null) {
                holder = new RewardViewHolder();
                convertView = Utils.LoadXmlView(LiveShowRewardActivity.this, R.layout.liveshow_reward_items);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (RewardViewHolder) convertView.getTag();
            }

            LiveShowRewardEntity.RewardListsBean reward = rewards.get(position);
            // The first three positions get badges in list order, so the server's order sets the
            // rank; later rows use INVISIBLE, which keeps the badge's space so the columns stay
            // aligned.
            if (position == 0) {
                holder.tagIcon.setVisibility(View.VISIBLE);
                holder.tagIcon.setImageResource(R.drawable.num1);
            } else if (1 == position) {
                holder.tagIcon.setVisibility(View.VISIBLE);
                holder.tagIcon.setImageResource(R.drawable.num2);
            } else if (2 == position) {
                holder.tagIcon.setVisibility(View.VISIBLE);
                holder.tagIcon.setImageResource(R.drawable.num3);
            } else {
                holder.tagIcon.setVisibility(View.INVISIBLE);
            }

            // Loads the photo at a 100dp target size; clearing the drawable when there is no photo
            // stops a recycled row from showing the previous avatar.
            if (StringUtils2.isNotEmpty(reward.getPhoto())) {
                ImageLoader2.load(ToastUtils.dp2px(100), holder.avatar, reward.getPhoto(), null);
            } else {
                holder.avatar.setImageDrawable(null);
            }

            if (StringUtils2.isNotEmpty(reward.getTitle())) {
                holder.titleText.setText(reward.getTitle());
                holder.titleText.setVisibility(View.VISIBLE);
            } else {
                holder.titleText.setVisibility(View.GONE);
            }

            // The count gets a "times" suffix, and a missing value shows as zero.
            if (StringUtils2.isNotEmpty(reward.getNum())) {
                holder.countText.setText(reward.getNum() + "次");
            } else {
                holder.countText.setText("0次");
            }

            // The amount gets the in-app coin unit as a suffix, and a missing value shows as zero
            // coins.
            if (StringUtils2.isNotEmpty(reward.getGold())) {
                holder.goldText.setText(reward.getGold() + "喜币");
            } else {
                holder.goldText.setText("0喜币");
            }

            // Set on both branches because recycled views keep the last row's divider state.
            if (position == rewards.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        class RewardViewHolder {

            @ViewInject(R.id.tag)
            ImageView tagIcon;

            @ViewInject(R.id.icon)
            ImageView avatar;

            @ViewInject(R.id.title)
            TextView titleText;

            @ViewInject(R.id.num)
            TextView countText;

            @ViewInject(R.id.gold)
            TextView goldText;

            @ViewInject(R.id.line)
            View divider;
        }

    }

    /**
     * Created as a field initialiser, so it exists before requestRewards hands it to
     * ApiClient.request.
     */
    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_REWARDS:
                    // Expects msg.obj to be non-null; its string form is parsed as the JSON reply.
                    handleRewardsResponse(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };
}
