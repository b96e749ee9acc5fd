/*
 * Shows one hotel's detail page. initView sets up the title bar, the bottom action bar and the
 * scroll behaviour, and initData reads the "hotel_id" extra and requests the header from
 * HotelApiManager. bindHotel then fills the photo slider, tags, address, ranking lists, promotions
 * and the four tabs. Those tab fragments are created once in setupTabs and shared by
 * HotelPagerAdapter and onPageSelected, which hands the visible fragment to ScrollableLayout as
 * its scroll target. Favourite state is held in isFavorite and pushed to the title bar, and
 * commentCount tracks comments posted or deleted here so the comment tab title can be rebuilt.
 */
package com.velvaria.ui.hotel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.velvaria.R;
import com.velvaria.entity.CollectionBean;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.ShopLiveShowDetailsEntity;
import com.velvaria.entity.ShopTopBean;
import com.velvaria.entity.hotel.HotelDetailHeaderEntity;
import com.velvaria.entity.hotel.HotelDetailSingleHeaderEntity;
import com.velvaria.entity.hotel.HotelEntify;
import com.velvaria.entity.hotel.HotelOrderEntity;
import com.velvaria.ui.BaseFragment;
import com.velvaria.widget.scrollablelayout.ScrollableHelper;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.BaseNewFragment;
import com.velvaria.ui.findbusinesses.ShopDetailBottomAdapter;
import com.velvaria.ui.findbusinesses.fragment.ShopCommentFragment;
import app.hotel.api.HotelApiManager;
import com.velvaria.ui.hotel.fragment.HotelHallListFragment;
import com.velvaria.ui.hotel.fragment.HotelHomePageFragment;
import com.velvaria.ui.hotel.fragment.HotelMenuListFragment;
import com.velvaria.ui.weddinghotels.HotelDetailGaoDeMap;
import com.velvaria.ui.weddinghotels.ShopCommentCreateActivity;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.AnalyticsUtils;
import com.velvaria.utils.AnimUtils;
import com.velvaria.utils.ChatUtils;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DateUtils2;
import com.velvaria.utils.DensityUtils;
import app.analytics.EventTracker;
import com.velvaria.utils.ImageLoader;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.CommonBottomBarView;
import com.velvaria.widget.CommonTranHeaderView;
import com.velvaria.widget.TextBannerView;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import indicator.IndicatorBinder;
import magicindicator.MagicIndicator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as listener for three things: page changes of the tab ViewPager, taps on photo slides, and
 * comment deletions reported by ShopCommentFragment.
 */
public class NewHotelDetailActivity extends BaseNewActivity implements ViewPager.OnPageChangeListener, BaseSliderView.OnSliderClickListener,ShopCommentFragment.CommentCallback {
    /**
     * Passed to startActivityForResult by the comment button of the bottom bar and matched again
     * in onActivityResult, where a RESULT_OK reply refreshes the tab titles.
     */
    private static final int REQUEST_CODE_COMMENT = 1;

    @BindView(R.id.father_fl)
    CommonTranHeaderView titlebar;

    @BindView(R.id.head_layout)
    View contentLayout;

    /**
     * Stays null until bindHotel receives a non-null entity, so the click handlers, share and
     * slider code check it (and its hotel) before use.
     */
    private HotelDetailSingleHeaderEntity headerEntity;

    /**
     * Built on the first showPromotionDialog call and reused after that. The banner click listener
     * that shows it is only installed in the same branch of bindHotel that calls
     * showPromotionDialog, so the dialog exists by the time a banner item can be tapped.
     */
    private Dialog promotionDialog;

    /**
     * Set to this in initView and used for slider views, analytics events and the request
     * cancelling in onDestroy.
     */
    private Context context;
    @BindView(R.id.networkUnavalilbaleLayout)
    View networkUnavalilbaleLayout;

    @BindView(R.id.fltopcontent)
    FrameLayout ftop;
    @BindView(R.id.sliderLayout)
    SliderLayout sliderLayout;

    @BindView(R.id.txt_pic_price)
    TextView txtPicPrice;
    @BindView(R.id.txt_pic_count)
    TextView txtPicCount;
    @BindView(R.id.txt_hotel_name)
    TextView txtHotelName;
    @BindView(R.id.txt_hotel_type)
    TextView txtHotelType;
    @BindView(R.id.txtHotelTag1)
    TextView txtHotelTag1;
    @BindView(R.id.txtHotelTag2)
    TextView txtHotelTag2;
    @BindView(R.id.txtHotelTag3)
    TextView txtHotelTag3;
    @BindView(R.id.txt_star_range)
    TextView txtStarRange;
    @BindView(R.id.txt_order_people_count)
    TextView txtOrderPeopleCount;
    /**
     * Promotions from the latest header. onResume and onStop start and stop the banner animation
     * only when this holds more than one entry, matching what bindHotel does.
     */
    private List<HotelEntify.PromotionBean> promotions;

    @BindView(R.id.navigationbar)
    LinearLayout navigationbar;
    @BindView(R.id.tvBanner)
    TextBannerView tvBanner;
    @BindView(R.id.llLocation)
    LinearLayout llLocation;
    @BindView(R.id.tvLocation)
    TextView tvLocation;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.scrollable_layout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.fake_status_bar)
    View fakeStatusbar;

    @BindView(R.id.llHotelStrengths)
    LinearLayout llHotelStrengths;

    @BindView(R.id.tvBangTitle)
    TextView tvBangTitle;
    @BindView(R.id.tvBangContent)
    TextView tvBangContent;
    @BindView(R.id.imgBangOne)
    ImageView imgBangOne;

    @BindView(R.id.tvBangTitle2)
    TextView tvBangTitle2;
    @BindView(R.id.tvBangContent2)
    TextView tvBangContent2;
    @BindView(R.id.llBang)
    LinearLayout llBang;
    @BindView(R.id.llBang2)
    LinearLayout llBang2;
    @BindView(R.id.tvStrengths)
    TextView tvStrengths;


    @BindView(R.id.recyclerview_bottom)
    RecyclerView recyclerBottom;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    @BindView(R.id.recycleview_line)
    View diliverLine;
    @BindView(R.id.llBottomChat)
    LinearLayout llBottomChat;
    @BindView(R.id.tvChatTip)
    TextView tvChatTip;

    @BindView(R.id.bottombar)
    CommonBottomBarView bottomBar;


    /**
     * Created in setupScrollLayout and filled by bindHotel with the header's tips, so
     * setupScrollLayout must run before any header is bound.
     */
    ShopDetailBottomAdapter bottomAdapter;

    /**
     * Filled once by setupTabs in the fixed order home, halls, menus, comments. Each index must
     * match the tab title at the same index, and each entry is cast to ScrollableContainer when
     * its page is selected.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    private HotelPagerAdapter pagerAdapter;

    /**
     * True when the server's favourite flag is "1". It decides whether a tap on the title bar's
     * collect button collects or cancels, and it is re-applied to the title bar on each scroll
     * event.
     */
    private boolean isFavorite = false;

    /**
     * Binds magicIndicator to viewPager with the tab titles. Its titles are updated next to the
     * adapter's whenever comment counts change, so the indicator and pager stay in step.
     */
    private IndicatorBinder indicatorHelper = new IndicatorBinder(this);
    /**
     * Index of the photo currently shown in the top slider, updated by the slider's page listener
     * and sent to HotelTopPhotoActivity as "position".
     */
    private int currentPage=0;
    /**
     * -1 until a comment is posted or deleted on this page; after that it holds the adjusted count.
     */
    private int commentCount=-1; //当前评论数
    /**
     * Number of times the chat tip may still appear, read from ScreenUtils. Each time the tip
     * animates, it is reduced by one and written back. For example, a stored 2 shows the tip on
     * this visit and leaves 1.
     */
    private int chatTipCount=0;
    /**
     * Empty until bindHotel sets it. It is sent as app_event_name with each analytics event and
     * passed to the hall list fragment.
     */
    private String hotelName="";
    @Override
    protected int initLayout() {
        return R.layout.activity_new_hotel_detail;
    }

    @Override
    protected void initView() {
        // bindHotel uses bottomAdapter, which is created by setupScrollLayout here, so these setup
        // calls must run before header data is bound.
        context = this;


        setupTitleBar();
        setupBottomBar();
        setupScrollLayout();

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.transcolor), 0);
        StatusBarUtils.applyStatusBarStyle(NewHotelDetailActivity.this);


        // The chat tip panel only appears while the stored count is positive. Ten seconds after
        // the page opens, the count is lowered and saved. The panel then slides 140dp up over 500
        // ms and, five seconds later, slides back to its rest position.
        chatTipCount= ScreenUtils.getChatTipCount();
        if(chatTipCount>0){
            llBottomChat.setVisibility(View.VISIBLE);
            tvChatTip.setText("我是您的专属酒店顾问，酒店问题马上问我～");
            // Tapping the tip does the same as the chat button of the bottom bar: it logs an
            // app_private_msg event with this page and hotel name, then opens a chat for this
            // hotelId.
            llBottomChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject object = new JSONObject();
                    try{
                        object.put("app_event_position","酒店详情");
                        object.put("app_event_name",hotelName);
                    }catch(JSONException e){
                        e.printStackTrace();
                    }

                    AnalyticsUtils.track("app_private_msg",object);
                    ChatUtils.getInstance().startChat(NewHotelDetailActivity.this, "hotel", hotelId, "", "");
                }
            });

            // Both Handlers are created on the thread running initView, so the delayed slides run
            // on that thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatTipCount--;
                    ScreenUtils.setChatTipCount(chatTipCount);

                    AnimUtils.getInstance().translate(llBottomChat, 500, 0.f,-DensityUtils.dp2px(NewHotelDetailActivity.this,140));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnimUtils.getInstance().translateTo(llBottomChat, 500, 0.f);
                        }
                    },5000);
                }
            },10000);
        }else{
            llBottomChat.setVisibility(View.GONE);

        }
    }

    /**
     * Starts with a transparent bar, hidden title and the collect icon off. The real favourite
     * state is applied once the header arrives in bindHotel.
     */
    private void setupTitleBar() {
        titlebar.setTransparent(true);
        titlebar.setIsColection(false);
        titlebar.setTitleVisibility(View.GONE);
        titlebar.setNotifyData();

        titlebar.setBackListener(new CommonTranHeaderView.BackListenerInterface() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titlebar.setColecotionListener(new CommonTranHeaderView.CollectListenerInterface() {
            @Override
            public void onClick(View v) {
                // A tap does nothing unless CheckUtils.checkLogin returns true. Otherwise the
                // current isFavorite chooses between collectHotel and cancelCollect.
                if (!CheckUtils.checkLogin()) {
                    return;
                }
                if (!isFavorite) {
                    collectHotel();
                } else {
                    cancelCollect();
                }
            }
        });

        titlebar.setShareListener(new CommonTranHeaderView.ShareListenerInterface() {
            @Override
            public void onClick(View v) {
                shareHotel();
            }
        });
    }

    /**
     * Sets up the four actions of the bottom bar: write a comment, open a chat, call the sales
     * phone, and book a schedule enquiry.
     */
    private void setupBottomBar() {
        bottomBar.setBottomBarMode(2);
        bottomBar.setBottomBar1Text("评价",R.drawable.icon_bottom_comment);
        bottomBar.setBottomBar2Text("私信",R.drawable.icon_bottom_sixin);
        bottomBar.setBottomBar4Text("联系销售");
        bottomBar.setBottomBar5Text("预约抢优惠");
        bottomBar.setBottomBar1ClickLinsener(new CommonBottomBarView.OnBarClickListener() {
            @Override
            public void onClick(View v) {
                // Until a hotel has been bound there is no hotel_id to pass to the comment screen,
                // so the tap is ignored.
                if (headerEntity == null || headerEntity.getHotel()==null)
                    return;

                if (!CheckUtils.checkLogin()) {
                    return;
                }

                if(headerEntity == null || headerEntity.getHotel()==null){
                    return;
                }

                // The comment screen gets an empty shop_id, this hotel's id and the caller name.
                // Its result comes back to onActivityResult under REQUEST_CODE_COMMENT.
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", "");
                bundle.putString("hotel_id", headerEntity.getHotel().getHotel_id());
                bundle.putString("comefrom", "NewHotelDetailActivity");
                Intent intent = new Intent(NewHotelDetailActivity.this, ShopCommentCreateActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_COMMENT);
            }
        });
        bottomBar.setBottomBar2ClickLinsener(new CommonBottomBarView.OnBarClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject object = new JSONObject();
                try{
                    object.put("app_event_position","酒店详情");
                    object.put("app_event_name",hotelName);
                }catch(JSONException e){
                    e.printStackTrace();
                }

                AnalyticsUtils.track("app_private_msg",object);
                ChatUtils.getInstance().startChat(NewHotelDetailActivity.this, "hotel", hotelId, "", "");
            }
        });
        bottomBar.setBottomBar4ClickLinsener(new CommonBottomBarView.OnBarClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the bound hotel has a sales phone. The call is recorded with
                // UserUtils before the dialer is opened.
                if(headerEntity!=null && headerEntity.getHotel() != null && CheckUtils.hasText(headerEntity.getHotel().getSales_phone())){

                    JSONObject object = new JSONObject();
                    try{
                        object.put("app_event_position","酒店详情");
                        object.put("app_event_name",hotelName);
                    }catch(JSONException e){
                        e.printStackTrace();
                    }
                    AnalyticsUtils.track("app_call",object);

                    UserUtils.recordCall(headerEntity.getHotel().getSales_phone(), "hotel",
                            hotelId, "","");

                    UserUtils.callPhone(NewHotelDetailActivity.this,headerEntity.getHotel().getSales_phone());
                }
            }
        });
        bottomBar.setBottomBar5ClickLinsener(new CommonBottomBarView.OnBarClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a loaded hotel and a logged-in user. The loading dialog opened here is
                // closed by both callbacks in submitRequirement.
                if(headerEntity !=null && headerEntity.getHotel() != null && CheckUtils.checkLogin()) {
                    JSONObject object = new JSONObject();
                    try{
                        object.put("app_event_position","酒店详情");
                        object.put("app_event_name",hotelName);
                    }catch(JSONException e){
                        e.printStackTrace();
                    }
                    AnalyticsUtils.track("app_click_coupoun",object);

                    LoadingDialogHelper.getInstance().show(NewHotelDetailActivity.this,"正在预约，请稍后...");
                    submitRequirement();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only an empty hotel_id string skips the load. Otherwise loadHotelDetail shows its
        // loading dialog and binds the reply.
        if(getIntent().getExtras()!=null){
            hotelId =  getIntent().getExtras().getString("hotel_id");
            if(!"".equals(hotelId)){
                loadHotelDetail(hotelId);
            }
        }

    }
    private void updateCollectState(CollectionBean bean){
        // The waiting dialog is dismissed before the null check, so it closes even when the reply
        // carries no CollectionBean.
        LoadingDialogHelper.getInstance().dismiss();

        if (bean==null) {
            return;
        }
        // Only the string "1" counts as a favourite; any other value, including null, clears the
        // flag.
        isFavorite = "1".equals(bean.getIs_favorite());
        titlebar.setIsColection(isFavorite);
        titlebar.setNotifyData();

    }

    /**
     * Copies the header entity onto the page's views. It also builds the tab titles and tabs, and
     * applies the favourite state. A null entity is ignored, and a header without a hotel hides
     * the content area and pager and stops there.
     */
    private void bindHotel(HotelDetailSingleHeaderEntity entity) {
        if(entity==null)
            return;

        headerEntity = entity;
        // The adapter is cleared before new tips are added, so binding a second header replaces
        // the strip instead of appending to it.
        if(headerEntity.getTips() != null && CheckUtils.isNotEmpty(headerEntity.getTips())){
            imgSwitch.setVisibility(View.VISIBLE);
            recyclerBottom.setVisibility(View.VISIBLE);
            bottomAdapter.clear();
            bottomAdapter.addData(headerEntity.getTips());
        }else{
            imgSwitch.setVisibility(View.GONE);
            recyclerBottom.setVisibility(View.GONE);
        }

        HotelDetailHeaderEntity hotel = headerEntity.getHotel();
        // With no hotel, the content, pager and divider are hidden and the method returns before
        // tabs or favourite state are touched.
        if(hotel == null){
            contentLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            diliverLine.setVisibility(View.GONE);
            return;
        }
        diliverLine.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);

        hotelName=hotel.getName();
        titlebar.setCenterText(hotel.getName());

        // An empty min_price string shows "暂无" in place of a price.
        txtPicPrice.setText("".equals(hotel.getMin_price())?"暂无":hotel.getMin_price());

        // The photo count label and the slider are only set up when the hotel has photos.
        if(hotel.getPhotos() != null && CheckUtils.isNotEmpty(hotel.getPhotos())){
            txtPicCount.setVisibility(View.VISIBLE);
            showPhotos(hotel.getPhotos());
        }else{
            txtPicCount.setVisibility(View.GONE);
        }
        txtHotelName.setText(hotel.getName());



        // When the hotel has a type tag, features are cut to the first two so the tag and two
        // features share the row. For example, a tag plus four features shows the tag and features
        // 0 and 1. Without a tag, up to three features are shown.
        List<String> features = hotel.getFeatures();
        if(CheckUtils.hasText(hotel.getTag())){
            txtHotelType.setVisibility(View.VISIBLE);
            txtHotelType.setText(hotel.getTag());
            if(CheckUtils.isNotEmpty(features) && features.size()>2){
                features = features.subList(0,2);
            }
        }else{
            txtHotelType.setVisibility(View.GONE);
        }

        // All three tag views are hidden first and then shown by list size. An empty feature list
        // skips this block and leaves the tag views as they were.
        if(CheckUtils.isNotEmpty(features)) {
            txtHotelTag1.setVisibility(View.GONE);
            txtHotelTag2.setVisibility(View.GONE);
            txtHotelTag3.setVisibility(View.GONE);
            if (features.size() == 1) {
                txtHotelTag1.setVisibility(View.VISIBLE);
                txtHotelTag1.setText(features.get(0));
            } else if (features.size() == 2) {
                txtHotelTag1.setVisibility(View.VISIBLE);
                txtHotelTag1.setText(features.get(0));
                txtHotelTag2.setVisibility(View.VISIBLE);
                txtHotelTag2.setText(features.get(1));
            } else if (features.size() >= 3) {
                txtHotelTag1.setVisibility(View.VISIBLE);
                txtHotelTag1.setText(features.get(0));
                txtHotelTag2.setVisibility(View.VISIBLE);
                txtHotelTag2.setText(features.get(1));
                txtHotelTag3.setVisibility(View.VISIBLE);
                txtHotelTag3.setText(features.get(2));
            }
        }

        // Joins area, level and the "最多容纳N桌" table capacity, putting " | " only between parts that
        // are present. For example, area "A", no level and max_table "30" give "A | 最多容纳30桌". When
        // all three are missing, the line is hidden.
        StringBuilder stringBuilder = new StringBuilder();
        if (CheckUtils.hasText(hotel.getArea())) {
            stringBuilder.append(hotel.getArea());
        }
        if (CheckUtils.hasText(hotel.getLevel())) {
            if (CheckUtils.hasText(hotel.getArea())) {
                stringBuilder.append(" | ");
            }
            stringBuilder.append(hotel.getLevel());
        }

        if (CheckUtils.hasText(hotel.getMax_table())) {
            if (CheckUtils.hasText(hotel.getArea()) || CheckUtils.hasText(hotel.getLevel())) {
                stringBuilder.append(" | ");
            }
            stringBuilder.append("最多容纳");
            stringBuilder.append(hotel.getMax_table());
            stringBuilder.append("桌");
        }




        if (CheckUtils.hasText(stringBuilder.toString())) {
            txtStarRange.setVisibility(View.VISIBLE);
            txtStarRange.setText(stringBuilder.toString());
        } else {
            txtStarRange.setVisibility(View.GONE);
        }

        // The location row shows only with a non-empty address. A tap opens HotelDetailGaoDeMap
        // only when a longitude is present, passing the longitude under "dedailDataY" and the
        // latitude under "dedailDataX".
        ShopLiveShowDetailsEntity.AddressBean addressBean = hotel.getAddress();
        if (addressBean!=null && CheckUtils.hasText(addressBean.getAddr())){
            llLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(addressBean.getAddr());
            llLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(CheckUtils.hasText(addressBean.getLng())) {
                        Bundle bundleEvent = new Bundle();
                        bundleEvent.putSerializable("dedailDataY", addressBean.getLng());
                        bundleEvent.putString("dedailDataX", addressBean.getLat());
                        openActivity(HotelDetailGaoDeMap.class, bundleEvent);
                    }
                }
            });

        }else{
            llLocation.setVisibility(View.GONE);
        }

        // The booking count is joined to an empty string so it can be set as text whatever its
        // type.
        txtOrderPeopleCount.setText(""+hotel.getYuyues());



        // The first ranking's photo is sized to the screen width minus 32dp, with its height
        // scaled by the photo's own ratio using integer division. For example, a 1080px screen at
        // 3x density gives 1080 − 96 = 984 wide, and a 750×500 photo gives a height of 984 × 500 /
        // 750 = 656.
        if(CheckUtils.isNotEmpty(headerEntity.getTops())){
            llHotelStrengths.setVisibility(View.VISIBLE);

            final List<ShopTopBean> tops = headerEntity.getTops();

            tvStrengths.setText("/"+tops.size()+"个入选榜单");

            int firstImgPath =0;

            PhotosBean bean1= tops.get(0).getTopPhoto();
            if(bean1!=null){
                firstImgPath = DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this,32);
                ViewGroup.LayoutParams lp = imgBangOne.getLayoutParams();
                lp.width = firstImgPath;
                lp.height = firstImgPath * Integer.parseInt(bean1.getHeight()) / Integer.parseInt(bean1.getWidth());
                imgBangOne.setLayoutParams(lp);
                ImageLoader.getInstance().loadImage(this, tops.get(0).getTopPhoto().getPath(), imgBangOne);
            }


            // Lists of one, two or three rankings show zero, one or two extra rows with the names
            // of entries 1 and 2. Longer lists match no branch and leave both rows as they were.
            if(tops.size() == 1){
                llBang.setVisibility(View.GONE);
                llBang2.setVisibility(View.GONE);

            }else if( tops.size() == 2){
                llBang.setVisibility(View.VISIBLE);
                llBang2.setVisibility(View.GONE);

                tvBangContent.setText(tops.get(1).getName());
            }else if( tops.size() == 3){
                llBang.setVisibility(View.VISIBLE);
                llBang2.setVisibility(View.VISIBLE);

                tvBangContent.setText(tops.get(1).getName());
                tvBangContent2.setText(tops.get(2).getName());
            }

            // Each listener captures tops and opens the web page of its entry. Rows for missing
            // entries are hidden above, so their listeners cannot be reached from the screen.
            imgBangOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.openWeb((Context) NewHotelDetailActivity.this,tops.get(0).getUrl(),tops.get(0).getName(),tops.get(0).getShare());
                }
            });

            llBang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.openWeb((Context) NewHotelDetailActivity.this,tops.get(1).getUrl(),tops.get(1).getName(),tops.get(1).getShare());
                }
            });
            llBang2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.openWeb((Context) NewHotelDetailActivity.this,tops.get(2).getUrl(),tops.get(2).getName(),tops.get(2).getShare());
                }
            });

        }else{
            llHotelStrengths.setVisibility(View.GONE);
        }

        // The banner only animates with more than one promotion. showPromotionDialog builds the
        // dialog on the first bind and re-shows it on later binds.
        promotions = headerEntity.getPromotions();
        if(CheckUtils.isNotEmpty(promotions)){
            if(promotions.size()>1) {
                tvBanner.startViewAnimator();
            }else{
                tvBanner.stopViewAnimator();
            }

            showPromotionDialog(promotions);

            tvBanner.setVisibility(View.VISIBLE);
            tvBanner.setDatas(promotions, this);
            tvBanner.setItemOnClickListener(new TextBannerView.ItemOnClickListener() {
                @Override
                public void onItemClick(HotelEntify.PromotionBean promotionBean, int position) {
                    // Each dialog or toast shown in this class is also passed to VdsAgent right
                    // after it is shown.
                    promotionDialog.show();
                    VdsAgent.showDialog(promotionDialog);
                }
            });
        }else{
            tvBanner.setVisibility(View.GONE);
        }


        // The tab titles follow the fixed order of the fragments. A count is added only when it is
        // non-zero; for example, hall_num 3 gives "场地(3)" and 0 gives "场地".
        String[] titles = new String[4];
        titles[0] =  "主页";

        if(hotel.getHall_num() !=0){
            titles[1] = "场地("+hotel.getHall_num()+")";
        }else{
            titles[1] = "场地";
        }

        if(hotel.getMenu_num() !=0){
            titles[2] = "菜单("+hotel.getMenu_num()+")";
        }else{
            titles[2] = "菜单";
        }

        if(hotel.getComment_num() !=0){
            titles[3] = "评价("+hotel.getComment_num()+")";
        }else{
            titles[3] =  "评价";
        }
        setupTabs(titles);


        // The server's favourite flag is applied here. The loading dialog is dismissed again in
        // case a later step reopened it.
        isFavorite = hotel.getIs_favorite() != null && "1".equals(hotel.getIs_favorite() );
        titlebar.setIsColection(isFavorite);
        titlebar.setNotifyData();
        LoadingDialogHelper.getInstance().dismiss();
    }

    private void showPhotos(List<PhotosBean> dataList) {
        // The slider takes focus before it is filled.
        sliderLayout.setFocusable(true);
        sliderLayout.setFocusableInTouchMode(true);
        sliderLayout.requestFocus();
        setupSlider(dataList);
    }

    //显示优惠信息
    private void showPromotionDialog(List<HotelEntify.PromotionBean> promotions){
        // On the first call, the dialog is built with one section per promotion type but is not
        // shown. On later calls, the existing dialog is shown again with the content it already
        // has, and the passed list is not read.
        if(promotionDialog==null) {
            promotionDialog = new Dialog(this, R.style.NobackDialog);
            View sDialog = LinearLayout.inflate(this, R.layout.dialog_hotel_youhui, null);
            promotionDialog.setContentView(sDialog);

            LinearLayout gift = (LinearLayout) sDialog.findViewById(R.id.shop_gift_layout);
            LinearLayout hui = (LinearLayout) sDialog.findViewById(R.id.shop_hui_layout);
            LinearLayout fan = (LinearLayout) sDialog.findViewById(R.id.shop_fan_layout);

            TextView giftcontent = (TextView) sDialog.findViewById(R.id.shop_gift_desc);
            TextView huicontent = (TextView) sDialog.findViewById(R.id.shop_hui_desc);
            TextView fancontent = (TextView) sDialog.findViewById(R.id.shop_fan_desc);

            ImageView imgDelete = (ImageView) sDialog.findViewById(R.id.imgDelete);
            TextView tvGet = (TextView) sDialog.findViewById(R.id.tvGet);

            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    promotionDialog.dismiss();
                }
            });

            // The get button closes the dialog and sends an order request through requestOrder.
            tvGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    promotionDialog.dismiss();
                    requestOrder();
                }
            });

            // Type "1", "2" and "3" promotions each make their own section visible, with HTML
            // content. Other types are skipped, and a later promotion of the same type overwrites
            // the earlier text.
            for (HotelEntify.PromotionBean promotion : promotions) {
                if ("1".equals(promotion.getType())) {
                    gift.setVisibility(View.VISIBLE);
                    giftcontent.setText(Html.fromHtml(promotion.getContent()));
                } else if ("2".equals(promotion.getType())) {
                    hui.setVisibility(View.VISIBLE);
                    huicontent.setText(Html.fromHtml(promotion.getContent()));
                } else if ("3".equals(promotion.getType())) {
                    fan.setVisibility(View.VISIBLE);
                    fancontent.setText(Html.fromHtml(promotion.getContent()));
                }
            }

            // Places the dialog at the bottom of the screen, full width, with the dialogWindowAnim
            // animation.
            Window win = promotionDialog.getWindow();
            if(win!=null){
                win.setGravity(Gravity.BOTTOM);
                win.setWindowAnimations(R.style.dialogWindowAnim);

                WindowManager.LayoutParams params = win.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                win.setAttributes(params);
            }
        }else{
            // An open dialog is dismissed first so that show starts it fresh.
            if(promotionDialog.isShowing()){
                promotionDialog.dismiss();
            }
            promotionDialog.show();
            VdsAgent.showDialog(promotionDialog);
        }
    }

    private void requestOrder() {
        // The request carries the hotel id, the user's mobile and today's date, plus uid only when
        // one is set. An error code of 0 opens HotelOrderActivity; any other code shows the server
        // message as a toast, and a transport failure is ignored.
        Map<String,Object> map = new HashMap<>(16);
        map.put("hotel_id", hotelId);
        map.put("mobile", UserUtils.getMobile());
        map.put("date", DateUtils2.getCurrentDate());
        if (CheckUtils.hasText(UserUtils.getUid())) {
            map.put("uid", UserUtils.getUid());
        }
        HotelApiManager.getInstance(this).orderHotel(map, new HttpCallback<MJBaseHttpResult<HotelOrderEntity.DataBean>>(){
            @Override
            public void onSuccess(MJBaseHttpResult<HotelOrderEntity.DataBean> result, String failDesc) {
                if (result != null) {
                    if (result.getError() == 0) {
                        openActivity(HotelOrderActivity.class);
                    } else {
                        Toast toast = Toast.makeText(NewHotelDetailActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void setupSlider(List<PhotosBean> beans) {
        // Existing slides are removed first, so binding a new header does not stack photos.
        sliderLayout.removeAllSliders();

        int distanceW = ScreenUtils.getScreenWidth();
        int heightI = 0;
        int widthI = 1;

        // The slider is sized from the first photo's ratio at full screen width. For example, a
        // 1080px screen and an 800×600 photo give 1080 × 600 / 800 = 810px. The starting value of
        // 1 for widthI is replaced here.
        heightI = Integer.parseInt(beans.get(0).getHeight());
        widthI = Integer.parseInt(beans.get(0).getWidth());


        int widthLayout = distanceW;
        int heightLayout = widthLayout * heightI / widthI;
        ViewGroup.LayoutParams layoutParams = sliderLayout.getLayoutParams();
        layoutParams.height = heightLayout;
        layoutParams.width = widthLayout;
        sliderLayout.setLayoutParams(layoutParams);


        sliderLayout.setPresetIndicator( SliderLayout.PresetIndicators.Right_Bottom);

        // The zoom view gets the raw photo width and height rather than the scaled layout size.
        scrollableLayout.setZoomView(sliderLayout,widthI,heightI);

        // Each slide shows the photo's thumbnail, reports taps to this activity and carries its
        // PhotosBean under "jump". onSliderClick uses currentPage, not this bundle.
        for (int i = 0; i < beans.size(); i++) {
            DefaultSliderView sliderView = new DefaultSliderView(context);

            sliderView
                    .image(beans.get(i).getThumbnail())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(this);

            //add your extra information
            sliderView.bundle(new Bundle());
            sliderView.getBundle().putSerializable("jump",beans.get(i));

            sliderLayout.addSlider(sliderView);
        }

        // Auto cycling is turned off. The counter starts at "1 / N", and the page listener keeps
        // it and currentPage in step with the slide shown.
        sliderLayout.stopAutoCycle();

        txtPicCount.setText("1 / "+beans.size());
        sliderLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int p) {
                txtPicCount.setText((p+1)+" / "+beans.size());
                currentPage = p;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Taps are ignored until a hotel with photos is bound. Then the whole photo list, the
        // hotel and the current slide index go to HotelTopPhotoActivity.
        if(headerEntity==null || headerEntity.getHotel() == null)
            return;

        EventTracker.onEvent(context, "hotel_detail_top_pics");

        if(headerEntity.getHotel().getPhotos() == null || headerEntity.getHotel().getPhotos().size() == 0)
            return;


        Bundle bundle =new Bundle();
        bundle.putSerializable("getPhotoList", (Serializable)headerEntity.getHotel().getPhotos());
        bundle.putSerializable("hoteldata", headerEntity.getHotel());
        bundle.putString("hotel_id", headerEntity.getHotel().getHotel_id());
        bundle.putInt("position",currentPage);
        openActivity(HotelTopPhotoActivity.class,bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the banner animation that onStop stopped, using the same more-than-one test
        // that bindHotel uses.
        if(CheckUtils.isNotEmpty(promotions) && promotions.size() > 1)
            tvBanner.startViewAnimator();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the banner animation while the page is not visible, so the two lifecycle calls
        // stay balanced.
        if(CheckUtils.isNotEmpty(promotions) && promotions.size() > 1)
            tvBanner.stopViewAnimator();
    }

    /**
     * Read from the intent extras in initData and sent with each request, chat and fragment
     * created here.
     */
    private String hotelId;

    private void loadHotelDetail(String hotelId){
        // The loading dialog is closed in both callbacks. A successful reply's data goes to
        // bindHotel, which ignores null.
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind));
        HotelApiManager.getInstance(this).getHotelDetailHeader(UserUtils.getUid(), hotelId, new HttpCallback<MJBaseHttpResult<HotelDetailSingleHeaderEntity>>(){
            @Override
            public void onSuccess(MJBaseHttpResult<HotelDetailSingleHeaderEntity> result, String failDesc) {
                LoadingDialogHelper.getInstance().dismiss();
                bindHotel(result.getData());
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(error, 1);
            }
        });
    }

    private void submitRequirement(){
        // Sends the user id, today's date, the user's mobile and this hotel to createHotelOrder.
        // The loading dialog opened by the booking button is closed in both callbacks.
        HotelApiManager.getInstance(this).createHotelOrder(UserUtils.getUid(), DateUtils2.getCurrentDate(), UserUtils.getMobile(),
                hotelId, new HttpCallback<MJBaseHttpResult<String>>(){
                    @Override
                    public void onSuccess(MJBaseHttpResult<String> result, String failDesc) {
                        LoadingDialogHelper.getInstance().dismiss();
                        if(result != null){
                            // The confirmation tip appears only when the error is 0; otherwise
                            // the server's message is shown.
                            if(result.getError() == 0){
                                UserUtils.showTipDialog(NewHotelDetailActivity.this, "查询档期的需求已经收到\n稍后会有工作人员与您联系");
                            }else{
                                ToastUtils.show(result.getMessage(), 1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        LoadingDialogHelper.getInstance().dismiss();
                    }
                });
    }


    /**
     * Sends the analytics event and then the collect request. The waiting dialog is closed by
     * updateCollectState on success, and directly on an error or failure.
     */
    private void collectHotel() {
        JSONObject object = new JSONObject();
        try{
            object.put("app_event_position","酒店详情");
            object.put("app_event_name",hotelName);
        }catch (JSONException e){
            e.printStackTrace();
        }
        AnalyticsUtils.track("app_collect",object);

        // The waiting dialog opened here is closed on success through updateCollectState, and
        // directly on an error code or failure.
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_waiting));
        String type = "hotel";

        HotelApiManager.getInstance(this).collectHotel(UserUtils.getUid(), hotelId, type, new HttpCallback<MJBaseHttpResult<CollectionBean>>(){
            @Override
            public void onSuccess(MJBaseHttpResult<CollectionBean> result, String failDesc) {
                if (result.getError()  == 0) {
                    updateCollectState(result.getData());
                    ToastUtils.show(result.getMessage(), 1);
                } else {
                    LoadingDialogHelper.getInstance().dismiss();
                    ToastUtils.show(result.getMessage(), 1);
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(error, 1);
            }
        });
    }

    private void cancelCollect() {
        // No waiting dialog is opened for cancelling. Only an error code of 0 updates isFavorite
        // and the title bar; other replies and failures leave the state as it was.
        HotelApiManager.getInstance(this).cancelCollectHotel(UserUtils.getUid(), hotelId, "hotel", new HttpCallback<MJBaseHttpResult<CollectionBean>>(){
            @Override
            public void onSuccess(MJBaseHttpResult<CollectionBean> result, String failDesc) {
                if (result.getError()  == 0) {
                    updateCollectState(result.getData());
                    ToastUtils.show(result.getMessage(), 1);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the HotelApiManager requests registered under these tags, including those used
        // by the tab fragments, and then releases ChatUtils.
        if(context != null){
            HotelApiManager.getInstance(context).cancelRequests("getHotelDetailHeader");
            HotelApiManager.getInstance(context).cancelRequests("requestHotelOrder");
            HotelApiManager.getInstance(context).cancelRequests("collectHotel");
            HotelApiManager.getInstance(context).cancelRequests("cancelCollectHotel");
            HotelApiManager.getInstance(context).cancelRequests("getHotelIndex");
            HotelApiManager.getInstance(context).cancelRequests("getJiRi");
            HotelApiManager.getInstance(context).cancelRequests("getHotelHalls");
            HotelApiManager.getInstance(context).cancelRequests("getHotelMenuList");
            HotelApiManager.getInstance(context).cancelRequests("getHotelMenuList");
        }
        ChatUtils.getInstance().release();
    }

    private void setupTabs(String[] titles) {
        // Fragments are created only when the list is empty, so a later bind keeps the same four
        // fragments and only replaces the adapter and titles.
        if (CheckUtils.isEmpty(fragments)) {
            for(int i = 0;i<4;i++) {
                if(i == 0){
                    fragments.add(HotelHomePageFragment.newInstance(hotelId));
                }else if(i == 1){
                    fragments.add(HotelHallListFragment.newInstance(hotelId, hotelName));
                }else if(i == 2){
                    fragments.add(HotelMenuListFragment.newInstance(hotelId));
                }else {
                    fragments.add(ShopCommentFragment.newInstance("", "",hotelId));
                }
            }
        }

        pagerAdapter = new HotelPagerAdapter(getSupportFragmentManager(),titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // An offscreen limit of 3 keeps all four tab fragments alive together.
        viewPager.setOffscreenPageLimit(3);

        // The home fragment is set as the first scroll target. Each fragment here must implement
        // ScrollableContainer for this cast and the one in onPageSelected.
        scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(0));

        indicatorHelper.bindIndicator(magicIndicator).bindViewPager(viewPager).setTitles(titles);

    }


    private void setupScrollLayout(){
        navigationbar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The collapsed header height is the status bar dimension plus 44dp. For example, a 75px
        // dimension and 44dp at 3x density give 75 + 132 = 207px.
        int h = (int)getResources().getDimension(R.dimen.statusbar_view_height) + DensityUtils.dp2px(this, 44);
        scrollableLayout.setHeadMeasureHeight(h);

        // mutate gives this view its own copy of the background drawable, so setting alpha 0 does
        // not change other views that share the drawable.
        Drawable drawable = fakeStatusbar.getBackground().mutate();
        drawable.setAlpha(0);
        scrollableLayout.setOnScrollListener((currentY, maxY) -> {
            // The bar switches once the scroll passes the slider height minus the collapsed
            // header. For example, an 810px slider and a 207px header switch at 603px: below that,
            // the bar is transparent over a gradient with the title hidden; from there on, it is
            // white with the title shown.
            int mhei = sliderLayout.getMeasuredHeight() - h;
            if (currentY < mhei) {
                navigationbar.setBackgroundResource(R.drawable.ico_homepage_top_mb);
                titlebar.setTransparent(true);
            } else{
                navigationbar.setBackgroundResource(R.color.white);
                titlebar.setTransparent(false);
            }

            // setNotifyData redraws the title bar, so the favourite icon and title colour are
            // applied again on each scroll event.
            titlebar.setIsColection(isFavorite);
            titlebar.setTitleVisibility(currentY < mhei ? View.GONE : View.VISIBLE);
            titlebar.setCenterTextColor(context.getResources().getColor(R.color.color_333333));
            titlebar.setNotifyData();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(NewHotelDetailActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerBottom.setLayoutManager(layoutManager);
        // The tips strip scrolls horizontally, and its adapter is the one bindHotel fills.
        bottomAdapter = new ShopDetailBottomAdapter();
        recyclerBottom.setAdapter(bottomAdapter);

        imgSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image's tag records the strip's state: true means the tips have been slid
                // away, and null or false means they are in place. Each tap flips the tag and the
                // arrow icon.
                Boolean state = (Boolean) imgSwitch.getTag();
                if(state != null && state){
                    imgSwitch.setTag(false);
                    imgSwitch.setImageResource(R.drawable.ic_arrow_open);

                    // getChildAt only covers child views currently attached, so indexes past them
                    // return null and are skipped.
                    if(bottomAdapter != null && recyclerBottom != null){
                        for (int k = 0; k < bottomAdapter.getItemCount(); k++) {
                            if(recyclerBottom.getChildAt(k) != null)
                                AnimUtils.getInstance().resetPosition(recyclerBottom.getChildAt(k), 500);
                        }
                    }
                }else{
                    imgSwitch.setTag(true);
                    imgSwitch.setImageResource(R.drawable.ic_arrow_close);

                    // Each visible tip slides right to the x position of the screen width minus
                    // 24dp. The loop stops at the first child already beyond that position.
                    int  w = ScreenUtils.getScreenWidth()- DensityUtils.dp2px(NewHotelDetailActivity.this,24);
                    if(bottomAdapter != null && recyclerBottom != null){
                        for (int k = 0; k < bottomAdapter.getItemCount(); k++) {
                            if(recyclerBottom.getChildAt(k) != null) {
                                if (w - recyclerBottom.getChildAt(k).getX()< 0)
                                    break;
                                AnimUtils.getInstance().translateBy(recyclerBottom.getChildAt(k), 500, w - recyclerBottom.getChildAt(k).getX());
                            }
                        }
                    }
                }
            }
        });

        bottomAdapter.setOnItemClickListener(new ShopDetailBottomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens a hotel chat prefilled with the tapped tip's title, or an empty tip when
                // the adapter has no data.
                ChatUtils.getInstance().startChatWithTip(NewHotelDetailActivity.this, "hotel", hotelId, "", "",
                        bottomAdapter.getData() == null?"":bottomAdapter.getData().get(position).getTitle());
            }
        });

    }
    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Makes the fragment of the newly selected tab the scroll target, so inner scrolling
        // follows the visible tab.
        scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(i));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Serves the activity's fragments list and the current tab titles. The default titles apply
     * only when the one-argument constructor is used.
     */
    public class HotelPagerAdapter extends FragmentPagerAdapter {
        private String[] titles = {"主页", "场地", "菜单", "评价"};
        public HotelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public HotelPagerAdapter(FragmentManager fm, String[] title) {
            super(fm);
            titles = title;
        }


        /**
         * Replaces the titles and calls notifyDataSetChanged so the pager asks for them again.
         * Callers update the indicator separately.
         */
        public void updateTitles(String[] title){
            titles = title;
            notifyDataSetChanged();
        }
        @Override
        public Fragment getItem(int position) {
            // Positions at or beyond the fragment count return null.
            return getCount() > position ? fragments.get(position) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // The page count is the size of the shared fragments list, so the pager is empty until
            // setupTabs fills it.
            return CheckUtils.isEmpty(fragments) ? 0 : fragments.size();
        }
    }

    private void shareHotel(){
        // Sharing needs a bound header with share data. Only non-empty photo, title and content
        // are copied onto the share state, while the link is passed as it is.
        if(headerEntity==null )
            return;
        ShareBean shareBean = headerEntity.getShare();
        if(shareBean==null)
            return;

        JSONObject object = new JSONObject();
        try{
            object.put("app_event_position","酒店详情");
            object.put("app_event_name",hotelName);
        }catch (JSONException e){
            e.printStackTrace();
        }
        AnalyticsUtils.track("app_share",object);

        String hotelUrl = shareBean.getShare_link();
        ShareSDKState state = new ShareSDKState();
        if (CheckUtils.hasText(shareBean.getShare_photo())) {
            state.setImageurl(shareBean.getShare_photo());
        }
        if (CheckUtils.hasText(shareBean.getShare_title())) {
            state.setTitle(shareBean.getShare_title());
        }
        if (CheckUtils.hasText(shareBean.getShare_content())) {
            state.setContent(shareBean.getShare_content());
        }
        UserUtils.share(this, hotelUrl, state);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the comment request refreshes the tab titles; other results
        // are ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_COMMENT:
                    refreshTabsAfterComment();
                    break;
            }
        }
    }


    private void refreshTabsAfterComment(){
        // Nothing is rebuilt before the tabs exist and a header is bound. The hall and menu titles
        // are rebuilt from the header as in bindHotel.
        if(pagerAdapter==null || headerEntity ==null)
            return;

        String[] titles = new String[4];
        titles[0] =  "主页";

        if(headerEntity.getHotel().getHall_num() !=0){
            titles[1] = "场地("+headerEntity.getHotel().getHall_num()+")";
        }else{
            titles[1] = "场地";
        }

        if(headerEntity.getHotel().getMenu_num() !=0){
            titles[2] = "菜单("+headerEntity.getHotel().getMenu_num()+")";
        }else{
            titles[2] = "菜单";
        }
        // commentCount -1 means no comment has been posted or deleted here yet, so the server's
        // comment_num is the base. For example, with comment_num 5 the first new comment gives
        // "评价(6)" and stores 6; the next one gives "评价(7)" from the stored value.
        if(commentCount<0){
            // This sum is zero only when the server count is -1; in that case the plain "评价" title
            // is used.
            if(headerEntity.getHotel().getComment_num()+1 !=0){
                titles[3] = "评价("+(headerEntity.getHotel().getComment_num()+1)+")";
            }else{
                titles[3] =  "评价";
            }
            commentCount=headerEntity.getHotel().getComment_num()+1;
        }else{
            titles[3] = "评价("+(commentCount+1)+")";
            commentCount++;
        }

        // Both the pager adapter and the indicator get the new titles, so the tab strip and the
        // pager agree.
        pagerAdapter.updateTitles(titles);
        indicatorHelper.updateTitles(titles);
    }

    @Override
    public void onCommentDeleted() {
        // Mirrors refreshTabsAfterComment but counts down. For example, comment_num 5 gives
        // "评价(4)" and stores 4, and the next deletion gives "评价(3)". With comment_num 1, the title
        // becomes plain "评价" and 0 is stored, so the next change uses the stored value.
        if(pagerAdapter==null || headerEntity ==null)
            return;

        String[] titles = new String[4];
        titles[0] =  "主页";

        if(headerEntity.getHotel().getHall_num() !=0){
            titles[1] = "场地("+headerEntity.getHotel().getHall_num()+")";
        }else{
            titles[1] = "场地";
        }

        if(headerEntity.getHotel().getMenu_num() !=0){
            titles[2] = "菜单("+headerEntity.getHotel().getMenu_num()+")";
        }else{
            titles[2] = "菜单";
        }
        if(commentCount<0){
            if(headerEntity.getHotel().getComment_num()-1!=0){
                titles[3] = "评价("+(headerEntity.getHotel().getComment_num()-1)+")";
            }else{
                titles[3] =  "评价";
            }
            commentCount=headerEntity.getHotel().getComment_num()-1;
        }else{
            // A count that would reach zero shows the plain "评价" title instead of "评价(0)".
            if(commentCount-1!=0){
                titles[3] = "评价("+(commentCount-1)+")";
            }else{
                titles[3] =  "评价";
            }
            commentCount--;
        }

        pagerAdapter.updateTitles(titles);
        indicatorHelper.updateTitles(titles);
    }

}
