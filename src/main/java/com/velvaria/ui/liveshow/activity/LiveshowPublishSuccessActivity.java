/*
 * Shows the screen after a live-show post is published and fills it with server-supplied
 * recommendations. initView reads the post identifiers from the launching intent, and initData
 * sends the success request. The reply returns through the handler as a message carrying JSON
 * text. handleCreateResult parses that text into a product banner and a horizontal hot-topic
 * strip, each filled only when its list is non-empty. The two buttons close the screen, open
 * notification settings, or jump to the post's detail, and their texts follow the current
 * notification state, rechecked on every resume. Two list adapters with row holders render shops
 * and hotels from the activity's own lists.
 */
package com.velvaria.ui.liveshow.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.HotelsBean;
import com.velvaria.entity.LiveShowZhiboEntity;
import com.velvaria.entity.ShopBaseInfoEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.liveshow.adapter.HotpicRecycleViewAdapater;
import com.velvaria.widget.HorizontalRecyclerView;
import com.velvaria.widget.InvitationTitleView;
import com.velvaria.widget.discretescrollview.DSVOrientation;
import com.velvaria.widget.discretescrollview.DiscreteScrollView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.velvaria.ui.liveshow.adapter.LiveShowIndroduceBannerAdapater;
import app.util.ImageManager;
import com.velvaria.utils.ActivityHandler;
import app.util.JumpRouter;
import app.core.util.StringUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.network.ApiClient;
import app.core.net.HttpRequest;
import app.push.PushClickHelper;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveshowPublishSuccessActivity extends BaseActivity {

    /**
     * Tag passed with the request and later to cancelByTag in onDestroy, which ties that
     * cancellation to this screen's request.
     */
    private final static String TAG = LiveshowPublishSuccessActivity.class.getName();
    /**
     * Message code the request is sent under. It is the only code the handler acts on.
     */
    public final static int MSG_CREATE_SUCCESS = 0x600003;

    @BindView(R.id.titlebar)
    public InvitationTitleView titlebar;
    @BindView(R.id.come_back)
    public TextView comeBack;
    @BindView(R.id.show_text)
    public TextView showText;
    @BindView(R.id.tuijian_layout)
    public LinearLayout tuijianLayout;
    @BindView(R.id.topicsLayout)
    public LinearLayout topicsLayout;
    @BindView(R.id.hstopic)
    public HorizontalRecyclerView hsviewHotActivity;
    @BindView(R.id.txt_question_recommend)
    public TextView txtQuestionRecommend;
    @BindView(R.id.txt_topic_more_arrow)
    public TextView txtTopicMoreArrow;
    @BindView(R.id.introduce_layout)
    public RelativeLayout introduceLayout;
    @BindView(R.id.introduce_banner)
    public DiscreteScrollView introduceBanner;

    private String typeId = "";
    private String detailId = "";
    /**
     * Starts as "0", but initView overwrites it with the is_question extra, which is null when the
     * intent lacks that extra. Every use guards against null, either through equals on a constant
     * or through hasValue.
     */
    private String isQuestion = "0";

    /**
     * Backing data for ShopTuiJianAdapter and HotelAdapter. The static getters return these very
     * instances, so anything added through them appears in the adapters.
     */
    private List<ShopBaseInfoEntity> shopList = new ArrayList<>();
    private List<HotelsBean> hotelList = new ArrayList<>();
    private LiveShowZhiboEntity zhiboEntity = null;
    /**
     * isQuestion is compared against these two values: "0" marks a comment post and "1" an answer
     * post.
     */
    private final String commentFlag = "0";         // 评论
    private final String answerFlag = "1";          // 回答
    private final String commentDefault = "0";      // 评论默认值
    private final String answerDefault = "1";       // 回答默认值

    public static final String TYPE_ZHIBO = "3";

    private HotpicRecycleViewAdapater topicAdapter;
    private LiveShowIndroduceBannerAdapater productAdapter;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes only the back key's down event and opens the home page instead of returning to
        // the previous screen. Every other event, including the back key's up event, takes the
        // default path.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            openActivity(HomePageFragmentActivity.class);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_liveshow_publish_success;
    }

    @Override
    public void initView() {
        // getStringExtra returns null for an absent extra, replacing the field defaults.
        typeId = getIntent().getStringExtra("type_id");
        detailId = getIntent().getStringExtra("detail_id");
        isQuestion = getIntent().getStringExtra("is_question");
        initTitleBar();
    }

    @Override
    public void initData() {
        requestPublishInfo();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.come_back, R.id.go_detail})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.come_back:
                // With notifications enabled the button closes the screen. Otherwise it opens the
                // notification settings and the screen stays, so onResume can relabel the button
                // on return.
                if (PushClickHelper.areNotificationsEnabled(this)) {
                    finish();
                } else {
                    PushClickHelper.openNotificationSettings(this);
                }
                break;
            case R.id.go_detail:
                // Routes by post kind. "0" opens the notification detail, and "1" opens the
                // question detail with the post id, a caller name and a source label. Any other
                // value, null included, opens nothing, and the screen closes in every case.
                if (commentFlag.equals(isQuestion)) {
                    JumpRouter.openLiveShowNotifyDetail(LiveshowPublishSuccessActivity.this, detailId, "发布成功-查看详情");
                } else if (answerFlag.equals(isQuestion)) {
                    Intent questionDetailIntent = new Intent(LiveshowPublishSuccessActivity.this, LiveShowQuestionDetailActivity.class);
                    questionDetailIntent.putExtra("detail_id", detailId);
                    questionDetailIntent.putExtra("from", "LiveshowPublishSuccessActivity");
                    questionDetailIntent.putExtra("positionFrom", "发布成功-查看详情");
                    startActivity(questionDetailIntent);
                }
                finish();
                break;
        }
        // Records the click with the analytics helper after the branch for either id has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiClient.cancelByTag(TAG);
    }

    @SensorsDataInstrumented
    private void onTitleLeftClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initTitleBar() {
        titlebar.setTitle("完成");
        // The left title button closes the screen through onTitleLeftClick, so that click is
        // tracked too.
        titlebar.setLeftListener(view -> {
            onTitleLeftClick(view);
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rechecked on every resume, so returning from the settings screen updates both texts.
        // Example: with notifications on and isQuestion "1", the back label and the new-answer
        // message appear. With notifications off, the reminder label and a single message appear
        // for either kind. A null isQuestion leaves showText untouched in both cases.
        if (PushClickHelper.areNotificationsEnabled(LiveshowPublishSuccessActivity.this)) {
            comeBack.setText("返回");
            if (StringUtils.hasValue(isQuestion)) {
                if (commentFlag.equals(isQuestion)) {
                    showText.setText("有新的评论，会马上通知哦~");
                } else {
                    showText.setText("有新的回答，会马上通知哦~");
                }
            }
        } else {
            comeBack.setText("设置提醒");
            if (StringUtils.hasValue(isQuestion)) {
                showText.setText("立即开启消息通知，帖子有回复马上收到~");
            }
        }
    }

    /**
     * 请求发布成功信息接口
     */
    public void requestPublishInfo() {
        // Sends an empty parameter map to the success endpoint. The reply is delivered to handler
        // under MSG_CREATE_SUCCESS, with TAG as the request tag.
        HttpRequest.requestData2(new HashMap<>(), "zhibo/create/success", 0, handler,
                MSG_CREATE_SUCCESS, TAG, false);
    }

    /**
     * Receives the network reply as a Message. Only MSG_CREATE_SUCCESS is handled, with msg.obj
     * taken as the JSON response text, and any other code is ignored.
     */
    private ActivityHandler handler = new ActivityHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CREATE_SUCCESS:
                    handleCreateResult(msg.obj.toString());
                    break;
            }
        }
    };

    public void handleCreateResult(String msg) {
        // Parses the whole response into one entity held in zhiboEntity. Each section below is
        // shown only when its list is non-empty; otherwise that section keeps the state the layout
        // gave it.
        zhiboEntity = JsonParser.getInstance().fromJson(msg, LiveShowZhiboEntity.class);

        // 加载推荐产品列表
        if (StringUtils.isNotEmpty(zhiboEntity.getProducts())) {
            introduceLayout.setVisibility(View.VISIBLE);
            productAdapter = new LiveShowIndroduceBannerAdapater(this, zhiboEntity.getProducts());
            introduceBanner.setOrientation(DSVOrientation.HORIZONTAL);
            introduceBanner.setCondition(0);
            introduceBanner.setAdapter(productAdapter);
        }
        // 加载热门话题列表
        if (StringUtils.isNotEmpty(zhiboEntity.getTopics())) {
            topicsLayout.setVisibility(View.VISIBLE);
            // A horizontal LinearLayoutManager turns the recycler into a sideways strip of topics.
            LinearLayoutManager linearLayout = new LinearLayoutManager(this);
            linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
            hsviewHotActivity.setLayoutManager(linearLayout);
            if (StringUtils.isNotEmpty(zhiboEntity.getTopics())) {
                topicAdapter = new HotpicRecycleViewAdapater(this, zhiboEntity.getTopics(), "发布成功-最热备婚话题");
                hsviewHotActivity.setAdapter(topicAdapter);
                // Turns off the over-scroll effect at both ends of the strip.
                hsviewHotActivity.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            // The more-arrow listener is attached only when topics exist, so with no topics this
            // code never wires the arrow.
            txtTopicMoreArrow.setOnClickListener(view -> onMoreTopicsClick(view));
        }

    }

    /**
     * 最热备婚话题点击 更多事件
     */
    @SensorsDataInstrumented
    private void onMoreTopicsClick(View view) {
        // Opens the full topic list with a source label, then records the click.
        JumpRouter.openLiveShowTopicList(this, "发布成功-最热备婚话题-更多");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns the field itself as a raw List rather than a copy, so changes through it alter what
     * ShopTuiJianAdapter shows.
     */
    public static List getShopList(LiveshowPublishSuccessActivity activity) {
        return activity.shopList;
    }

    public static List getHotelList(LiveshowPublishSuccessActivity activity) {
        return activity.hotelList;
    }

    /**
     * 推荐商家适配器
     */
    public class ShopTuiJianAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shopList.size();
        }

        @Override
        public Object getItem(int position) {
            return shopList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row when given one. The holder is stored in the row's tag on first
         * inflation and read back afterwards, so every view touched below must be set on each
         * call, or it keeps the previous shop's state.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder tempHolder;
            ShopBaseInfoEntity tempData = shopList.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(LiveshowPublishSuccessActivity.this).inflate(R.layout.find_businesses_view_item, null);
                tempHolder = new ViewHolder(convertView);
                convertView.setTag(tempHolder);
            } else {
                tempHolder = (ViewHolder) convertView.getTag();
            }
            ShopBaseInfoEntity.ShopInfoBean shopInfo = tempData.getShop_info();
            if (null != shopInfo) {
                ImageManager.getInstance().loadTransformedUrlImage(LiveshowPublishSuccessActivity.this, shopInfo.getIcon(), tempHolder.shopIconView,
                        new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL));
                tempHolder.shopNameView.setText(shopInfo.getName());
                tempHolder.taocanNumView.setText("套餐：" + shopInfo.getProduct_num());
                tempHolder.caseNumView.setText("案例：" + shopInfo.getCase_num());
                tempHolder.areaNameView.setText(shopInfo.getArea());

                // 商家等级，3:金牌，其余:银牌
                if (StringUtils.hasValue(shopInfo.getLevel())) {
                    tempHolder.shopLevelLayout.setVisibility(View.VISIBLE);
                    // An empty level hides the badge entirely. Otherwise exactly "3" picks the
                    // gold badge, and any other value, e.g. "2", falls to the silver one.
                    if ("3".equals(shopInfo.getLevel())) {
                        tempHolder.shopLevelImageView.setImageDrawable(ContextCompat.getDrawable(LiveshowPublishSuccessActivity.this, R.drawable.jinpai));
                        tempHolder.shopLevelLayout.setBackgroundResource(R.drawable.wedding_hotel_spec_sale_radius_bg);
                        tempHolder.shopLevelNameView.setText("金牌商家");
                        tempHolder.shopLevelNameView.setTextColor(Color.parseColor("#ca7028"));
                    } else {
                        tempHolder.shopLevelImageView.setImageDrawable(ContextCompat.getDrawable(LiveshowPublishSuccessActivity.this, R.drawable.yinpai));
                        tempHolder.shopLevelNameView.setText("银牌商家");
                        tempHolder.shopLevelNameView.setTextColor(Color.parseColor("#2587c6"));
                        tempHolder.shopLevelLayout.setBackgroundResource(R.drawable.wedding_hotel_yinpai_radius_bg);
                    }
                } else {
                    tempHolder.shopLevelLayout.setVisibility(View.GONE);
                }
            }
            // 是否是送礼
            if ("1".equals(tempData.getIs_gift())) {
                // Each flag is shown only for exactly "1"; null or any other value hides it.
                tempHolder.giftFlagView.setVisibility(View.VISIBLE);
            } else {
                tempHolder.giftFlagView.setVisibility(View.GONE);
            }
            // 是否是惠
            if ("1".equals(tempData.getIs_promo())) {
                tempHolder.youhuiFlagView.setVisibility(View.VISIBLE);
            } else {
                tempHolder.youhuiFlagView.setVisibility(View.GONE);
            }
            // 是否是免
            if ("1".equals(tempData.getIs_mian())) {
                tempHolder.mianFlagView.setVisibility(View.VISIBLE);
            } else {
                tempHolder.mianFlagView.setVisibility(View.GONE);
            }

            // With a minimum price, the number appears between its prefix and suffix views.
            // Without one, a placeholder text takes its place and both extra views are hidden.
            if (StringUtils.hasValue(tempData.getMin_price())) {
                tempHolder.shopPriceView.setText(tempData.getMin_price());
                tempHolder.shopPricePreView.setVisibility(View.VISIBLE);
                tempHolder.shopPriceSuffixView.setVisibility(View.VISIBLE);
            } else {
                tempHolder.shopPriceView.setText("暂无报价");
                tempHolder.shopPricePreView.setVisibility(View.GONE);
                tempHolder.shopPriceSuffixView.setVisibility(View.GONE);
            }
            // All three promotion rows are hidden first, because a recycled row may still show a
            // previous shop's promotions.
            tempHolder.shopGiftLayout.setVisibility(View.GONE);
            tempHolder.shopHuiLayout.setVisibility(View.GONE);
            tempHolder.shopMianLayout.setVisibility(View.GONE);
            if (tempData.getPromotions() != null) {
                // Types "1", "2" and "3" reveal the gift, hui and mian rows with their
                // descriptions, and other types are ignored. A repeated type overwrites the
                // earlier text: types ["2","1","2"] show the gift row and the hui row carrying the
                // third entry's text.
                for (int i = 0; i < tempData.getPromotions().size(); i++) {
                    if ("1".equals(tempData.getPromotions().get(i).getType())) {
                        tempHolder.shopGiftLayout.setVisibility(View.VISIBLE);
                        tempHolder.shopGiftDescView.setText(tempData.getPromotions().get(i).getDesc());
                    } else if ("2".equals(tempData.getPromotions().get(i).getType())) {
                        tempHolder.shopHuiLayout.setVisibility(View.VISIBLE);
                        tempHolder.shopHuiDescView.setText(tempData.getPromotions().get(i).getDesc());
                    } else if ("3".equals(tempData.getPromotions().get(i).getType())) {
                        tempHolder.shopMianLayout.setVisibility(View.VISIBLE);
                        tempHolder.shopMianDescView.setText(tempData.getPromotions().get(i).getDesc());
                    }
                }
            }
            return convertView;
        }

        /**
         * Row holder filled by ButterKnife.bind. That call uses the matching _ViewBinding class,
         * which throws if any required id is missing from the shop row layout.
         */
        public class ViewHolder {
            @BindView(R.id.find_bus_image)
            public ImageView shopIconView;
            @BindView(R.id.find_bus_title)
            public TextView shopNameView;
            @BindView(R.id.shop_level_layout)
            public LinearLayout shopLevelLayout;
            @BindView(R.id.shop_level_image)
            public ImageView shopLevelImageView;
            @BindView(R.id.shop_level_name)
            public TextView shopLevelNameView;
            @BindView(R.id.gift_flag)
            public TextView giftFlagView;
            @BindView(R.id.youhui_flag)
            public TextView youhuiFlagView;
            @BindView(R.id.mian_flag)
            public TextView mianFlagView;
            @BindView(R.id.find_bus_price)
            public TextView shopPriceView;
            @BindView(R.id.find_bus_price_pre)
            public TextView shopPricePreView;
            @BindView(R.id.find_bus_price_suffix)
            public TextView shopPriceSuffixView;
            @BindView(R.id.tancan_num)
            public TextView taocanNumView;
            @BindView(R.id.case_num)
            public TextView caseNumView;
            @BindView(R.id.area_name)
            public TextView areaNameView;
            @BindView(R.id.line_interval)
            public TextView lineIntervalView;
            @BindView(R.id.shop_gift_layout)
            public LinearLayout shopGiftLayout;
            @BindView(R.id.shop_gift_desc)
            public TextView shopGiftDescView;
            @BindView(R.id.shop_hui_layout)
            public LinearLayout shopHuiLayout;
            @BindView(R.id.shop_hui_desc)
            public TextView shopHuiDescView;
            @BindView(R.id.shop_mian_layout)
            public LinearLayout shopMianLayout;
            @BindView(R.id.shop_mian_desc)
            public TextView shopMianDescView;
            @BindView(R.id.shop_youhui_layout)
            public LinearLayout shopYouhuiLayout;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 酒店适配器
     */
    public class HotelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return hotelList.size();
        }

        @Override
        public Object getItem(int position) {
            return hotelList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every line below reads hotel_info without a check, so each hotel is expected to
            // carry it.
            HotelsBean tempData = hotelList.get(position);
            HotelViewHolder tempHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(LiveshowPublishSuccessActivity.this).inflate(R.layout.weding_hotels_new_item_view, null);
                tempHolder = new HotelViewHolder(convertView);
                convertView.setTag(tempHolder);
            } else {
                tempHolder = (HotelViewHolder) convertView.getTag();
            }

            tempHolder.hotelTitle.setText(tempData.getHotel_info().getName());
            tempHolder.hotelArea.setText(tempData.getHotel_info().getArea());
            // A max_table of "12" yields "最多12桌" (at most 12 tables). An empty value shows the
            // no-capacity text instead.
            if (StringUtils.hasValue(tempData.getHotel_info().getMax_table())) {
                tempHolder.hotelContain.setText("最多" + tempData.getHotel_info().getMax_table() + "桌");
            } else {
                tempHolder.hotelContain.setText("容纳桌数：无");
            }
            if (StringUtils.hasValue(tempData.getHotel_info().getMin_price())) {
                tempHolder.hotelPrice.setText(tempData.getHotel_info().getMin_price());
            } else {
                // Cleared explicitly so a recycled row does not keep the previous hotel's price.
                tempHolder.hotelPrice.setText("");
            }
            if (StringUtils.hasValue(tempData.getHotel_info().getTag())) {
                tempHolder.specSaleText.setVisibility(View.VISIBLE);
                tempHolder.specSaleText.setText(tempData.getHotel_info().getTag());
            } else {
                tempHolder.specSaleText.setVisibility(View.GONE);
            }
            ImageManager.getInstance().loadTransformedUrlImage(LiveshowPublishSuccessActivity.this, tempData.getHotel_info().getIcon(), tempHolder.image,
                    new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL));
            // Maps is_gift to shiImage, is_fan to mianImage and is_promo to huiImage. Each is
            // shown only for exactly "1".
            tempHolder.shiImage.setVisibility("1".equals(tempData.getIs_gift()) ? View.VISIBLE : View.GONE);
            tempHolder.mianImage.setVisibility("1".equals(tempData.getIs_fan()) ? View.VISIBLE : View.GONE);
            tempHolder.huiImage.setVisibility("1".equals(tempData.getIs_promo()) ? View.VISIBLE : View.GONE);
            // Reset before the loop for the same recycling reason as in the shop rows.
            tempHolder.hotelLiLayout.setVisibility(View.GONE);
            tempHolder.hotelHuiLayout.setVisibility(View.GONE);
            tempHolder.hotelFanLayout.setVisibility(View.GONE);

            // Types "1", "2" and "3" reveal the li, hui and fan rows with their descriptions, and
            // other types are skipped. A later entry of the same type overwrites the earlier text.
            if (tempData.getPromotions().size() != 0) {
                for (int i = 0; i < tempData.getPromotions().size(); i++) {
                    if ("1".equals(tempData.getPromotions().get(i).getType())) {
                        tempHolder.hotelLiLayout.setVisibility(View.VISIBLE);
                        tempHolder.hotelLiText.setText(tempData.getPromotions().get(i).getDesc());
                    } else if ("2".equals(tempData.getPromotions().get(i).getType())) {
                        tempHolder.hotelHuiLayout.setVisibility(View.VISIBLE);
                        tempHolder.hotelHuiText.setText(tempData.getPromotions().get(i).getDesc());
                    } else if ("3".equals(tempData.getPromotions().get(i).getType())) {
                        tempHolder.hotelFanLayout.setVisibility(View.VISIBLE);
                        tempHolder.hotelFanText.setText(tempData.getPromotions().get(i).getDesc());
                    }
                }
            }

            return convertView;
        }

        /**
         * Row holder for the hotel layout. The matching _ViewBinding class fills its fields and
         * later clears them.
         */
        public class HotelViewHolder {
            @BindView(R.id.image)
            public ImageView image;
            @BindView(R.id.we_hotel_title)
            public TextView hotelTitle;
            @BindView(R.id.we_hotel_area)
            public TextView hotelArea;
            @BindView(R.id.we_hotel_price)
            public TextView hotelPrice;
            @BindView(R.id.we_hotel_contain)
            public TextView hotelContain;
            @BindView(R.id.spec_sale_text)
            public TextView specSaleText;
            @BindView(R.id.shiImage)
            public TextView shiImage;
            @BindView(R.id.mianImage)
            public TextView mianImage;
            @BindView(R.id.huiImage)
            public TextView huiImage;
            @BindView(R.id.jiud_line)
            public ImageView jiuLine;
            @BindView(R.id.hotel_li_layout)
            public LinearLayout hotelLiLayout;
            @BindView(R.id.hotel_hui_layout)
            public LinearLayout hotelHuiLayout;
            @BindView(R.id.hotel_fan_layout)
            public LinearLayout hotelFanLayout;
            @BindView(R.id.hotel_li_text)
            public TextView hotelLiText;
            @BindView(R.id.hotel_hui_text)
            public TextView hotelHuiText;
            @BindView(R.id.hotel_fan_text)
            public TextView hotelFanText;

            public HotelViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
