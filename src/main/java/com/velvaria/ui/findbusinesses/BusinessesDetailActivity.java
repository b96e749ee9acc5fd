/*
 * Shows one shop's detail screen. It reads a shop id from the launching intent, fetches the shop
 * through HttpBusinessDetailTask, and fills the banner, price, tag, offers, sets, cases, map image
 * and latest two comments from the result. The finished task is kept in detailTask, which
 * bindShopData and the click handler both read later, and the detail is fetched again on every
 * resume. Scrolling past the banner's measured height turns the title bar white and swaps the
 * back, share and favorite icons; the favorite icon also follows isFavorite, which the load and
 * the favorite toggle update. Reservation, send-to-phone and favorite requests go through
 * ApiRequest with main-looper handlers, so their results can touch views directly.
 */
package com.velvaria.ui.findbusinesses;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.velvaria.R;
import com.velvaria.adapter.BusinessesDiscountAdapter;
import com.velvaria.adapter.BusinessesSetsAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.comp.scroll.listener.ScrollViewListener;
import com.velvaria.entity.BusinessesBanners;
import com.velvaria.entity.BusinessesCases;
import com.velvaria.entity.BusinessesComments;
import com.velvaria.entity.BusinessesDetailEntity;
import com.velvaria.entity.BusinessesDiscount;
import com.velvaria.entity.BusinessesSets;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.task.HttpBusinessDetailTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.ui.weddinghotels.HotelCommentCreateActivity;
import com.velvaria.ui.weddinghotels.HotelDetailBaiduMap;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import com.velvaria.utils.AppConfig;
import app.util.ResourceUtils;
import app.util.UserManager;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.widget.MyGridView;
import com.velvaria.widget.MyListView;
import com.velvaria.widget.BannerView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 商户详情页
 */
@ContentView(R.layout.businessed_detail)
public class BusinessesDetailActivity extends BaseActivity {
    // 标题栏透明背景色
    public static final int TRANSPARENT_COLOR = Color.parseColor("#00000000");
    /**
     * The activity itself, handed to the loading dialog manager and to the phone-call helper as
     * their context.
     */
    private BusinessesDetailActivity self;
    public static BusinessesDetailActivity INSTANCE = null;
    BitmapDescriptor marker;
    LocationClient locationClient;
    TextView dialogContentText;
    // 营销信息
    @ViewInject(R.id.businesses_discount)
    MyListView discountList;

    // 最新评论 NO
    @ViewInject(R.id.businesses_comment_no)
    LinearLayout noCommentLayout;

    // 最新评论,有评论
    @ViewInject(R.id.businesses_comment_yes)
    LinearLayout yesCommentLayout;

    @ViewInject(R.id.logo1)
    ImageView firstLogo;
    @ViewInject(R.id.logo2)
    ImageView secondLogo;

    @ViewInject(R.id.nick_name2)
    TextView secondNickName;
    @ViewInject(R.id.nick_name1)
    TextView firstNickName;
    @ViewInject(R.id.content2)
    TextView secondContent;
    @ViewInject(R.id.content1)
    TextView firstContent;

    @ViewInject(R.id.star1_1)
    ImageView firstStar1;
    @ViewInject(R.id.star1_2)
    ImageView firstStar2;
    @ViewInject(R.id.star1_3)
    ImageView firstStar3;
    @ViewInject(R.id.star1_4)
    ImageView firstStar4;
    @ViewInject(R.id.star1_5)
    ImageView firstStar5;
    @ViewInject(R.id.star2_1)
    ImageView secondStar1;
    @ViewInject(R.id.star2_2)
    ImageView secondStar2;
    @ViewInject(R.id.star2_3)
    ImageView secondStar3;
    @ViewInject(R.id.star2_4)
    ImageView secondStar4;
    @ViewInject(R.id.star2_5)
    ImageView secondStar5;
    // 更多评论
    @ViewInject(R.id.comments_more)
    TextView commentsMore;

    // 滚动条
    @ViewInject(R.id.business_detail_scrollview)
    VelvariaScrollView scrollView;
    // 图片容器与标题栏容器
    @ViewInject(R.id.businesses_detail_image)
    RelativeLayout imageContainer;

    @ViewInject(R.id.business_dedail_title)
    LinearLayout titleBar;
    // 返回图标
    @ViewInject(R.id.businesses_detail_back)
    ImageView backButton;

    // 收藏按钮
    @ViewInject(R.id.my_business_collect)
    ImageView collectIcon;
    // 地图
    @ViewInject(R.id.businesses_bmapView)
    ImageView mapView;
    /**
     * Measured height of the image container, used as the scroll threshold for the title bar's
     * look. It is measured again on every scroll event, in the favorite result handler and in
     * setupBanner, so it follows layout changes after the first measure.
     */
    private int bannerHeight;
    // 分享图标
    @ViewInject(R.id.my_business_share)
    ImageView shareIcon;

    @ViewInject(R.id.businesses_phone)
    TextView phoneText;
    @ViewInject(R.id.business_detail_title)
    TextView titleText;
    // 地图标记的图标
    BitmapDescriptor markerIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.djc_dibiao);
    boolean shouldLoadMap = true;
    @ViewInject(R.id.businesses_sets)
    private MyGridView setsGrid;
    /**
     * The list fields below are replaced wholesale by bindShopData. The set-grid and offer-list
     * click handlers index these fields by position, so each field must stay the same list that
     * its adapter was given.
     */
    private ArrayList<BusinessesBanners> banners = new ArrayList<BusinessesBanners>();
    private BusinessesSetsAdapter setsAdapter;
    private ArrayList<BusinessesSets> sets = new ArrayList<BusinessesSets>();
    private HttpBusinessDetailTask detailTask;
    private ArrayList<BusinessesCases> cases = new ArrayList<BusinessesCases>();
    // 最新评论
    private ArrayList<BusinessesComments> comments = new ArrayList<BusinessesComments>();
    // 营销信息
    private ArrayList<BusinessesDiscount> discounts = new ArrayList<BusinessesDiscount>();
    private BusinessesDiscountAdapter discountAdapter;
    BannerView bannerView = null;
    /**
     * These are the dialog modes for showModeDialog: 0 is reserve, 1 is content, and 2 is send.
     */
    private int modeReserve = 0;
    private int modeContent = 1;
    private int modeSend = 2;
    private String shopId;
    /**
     * Injected from the same view id as imageContainer, so both fields refer to one layout; the
     * carousel is added here while scroll math measures the other name.
     */
    @ViewInject(R.id.businesses_detail_image)
    RelativeLayout bannerContainer;
    @ViewInject(R.id.businesses_detail_banner)
    ImageView bannerImage;
    @ViewInject(R.id.businesses_detail)
    RelativeLayout detailLayout;
    /**
     * Injected from the same id as collectIcon. All icon switching for the favorite button goes
     * through this field.
     */
    @ViewInject(R.id.my_business_collect)
    ImageView collectButton;
    @ViewInject(R.id.businesses_detail_logo)
    ImageView detailLogo;
    @ViewInject(R.id.businesses_title)
    TextView businessTitle;
    @ViewInject(R.id.businesses_price)
    TextView priceText;
    @ViewInject(R.id.businesses_price_start)
    TextView priceStartText;
    @ViewInject(R.id.businesses_price_pre)
    TextView pricePreText;
    @ViewInject(R.id.businesses_good)
    TextView goodText;
    /**
     * Chooses between the two favorite icon pairs: collection and collection05 while the banner is
     * in view, shouc03 and shouc04 once scrolled past it. It is set from the loaded detail and
     * from the favorite toggle result.
     */
    private boolean isFavorite = false;

    @ViewInject(R.id.businesses_conmment)
    TextView commentCountText;
    @ViewInject(R.id.businesses_declaration)
    TextView declarationText;
    @ViewInject(R.id.businesses_address)
    TextView addressText;
    @ViewInject(R.id.businesses_cases_img1)
    ImageView caseImage1;
    @ViewInject(R.id.businesses_cases_img2)
    ImageView caseImage2;
    @ViewInject(R.id.businesses_cases_img3)
    ImageView caseImage3;
    @ViewInject(R.id.businesses_sets_more)
    TextView setsMoreText;
    @ViewInject(R.id.businesses_cases_more)
    TextView casesMoreText;

    @ViewInject(R.id.love_declaration)
    LinearLayout declarationLayout;
    @ViewInject(R.id.sets)
    LinearLayout setsLayout;
    @ViewInject(R.id.cases)
    LinearLayout casesLayout;
    @ViewInject(R.id.discount)
    LinearLayout discountsLayout;

    @ViewInject(R.id.businesses_label)
    TextView labelText;

    @ViewInject(R.id.comment_2)
    LinearLayout commentLayout;

    @ViewInject(R.id.businesses_phone01)
    TextView phoneText01;
    /**
     * Filled from the loaded detail and used only to build the static map image request.
     */
    private String latitude = "";

    private String longitude = "";
    /**
     * Starts as an empty entity and is replaced by the loaded shop data; the map click reads its
     * coordinates, and only after detailTask exists.
     */
    private BusinessesDetailEntity shopDetail = new BusinessesDetailEntity();
    private BusinessesDetailEntity shopDetailDraft;
    // 当前滚动距离
    private int scrollOffset = 0;

    @Override
    public int getCommonViewPageId() {
        // Gives BaseActivity the id of this layout's frame view through the override it asks for.
        return R.id.business_detail_fram;
    }

    @Override
    public void onPreOnCreate(Bundle arg0) {
        // The injected views are used in this method, so view injection has to be done before this
        // hook runs.
        self = this;
        // The shop id is required: every request and every child screen opened from here is keyed
        // by it.
        shopId = getIntent().getExtras().getString("shop_id");
        // The loading dialog shown here is dismissed by the detail handler once the request
        // answers.
        LoadingDialogManager.getInstance().show(self, "正在加载中...");
        shopDetailDraft = new BusinessesDetailEntity();
        // Both adapters are attached with the still-empty lists so the grid and list exist before
        // data arrives; bindShopData later pushes the loaded lists into them.
        setsAdapter = new BusinessesSetsAdapter(this);
        setsAdapter.updateList(sets);
        setsGrid.setAdapter(setsAdapter);
        // 营销信息
        discountAdapter = new BusinessesDiscountAdapter(this);
        discountAdapter.updateList(discounts);
        discountList.setAdapter(discountAdapter);
        setItemClickListeners();
        loadShopDetail();
        // ShareSDK is set up here, ahead of any tap on the share icon that leads to shareShop.
        ShareSDK.initSDK(self);
        setScrollListener();
    }

    /**
     * Builds one dialog from the discount_dialog layout, which holds a section for every mode, and
     * makes only the section for the given mode visible. Content mode publishes its text view
     * through dialogContentText for the caller to fill; reserve and send modes show the confirm
     * button and validate input before firing their request.
     */
    private void showModeDialog(int mode) {
        final Dialog dialog = new Dialog(BusinessesDetailActivity.this,
                R.style.NobackDialog);
        dialog.setContentView(R.layout.discount_dialog);

        LinearLayout dialogContent = null;
        TextView tip = null;
        tip = (TextView) dialog.findViewById(R.id.dialog_title);
        final TextView confirm = (TextView) dialog.findViewById(R.id.dialog_btn);
        // In content mode the confirm button and title keep whatever the layout declares; only the
        // content text is revealed.
        if (mode == modeContent) {
            dialogContentText = (TextView) dialog.findViewById(R.id.dialog_content);
            dialogContentText.setVisibility(View.VISIBLE);
        } else {
            if (mode == modeReserve) {// 预约
                tip.setText("请填写预约信息");
                dialogContent = (LinearLayout) dialog.findViewById(R.id.linear_reservation);
                dialogContent.setVisibility(View.VISIBLE);
                final EditText phoneEdit = (EditText) dialog.findViewById(R.id.dialog_phone);
                final EditText nameEdit = (EditText) dialog.findViewById(R.id.dialog_name);
                confirm.setVisibility(View.VISIBLE);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A reservation needs a non-empty nickname and a phone entry exactly 11
                        // characters long: "13800000000" passes, "1380000" or a 12-character entry
                        // shows the format toast and keeps the dialog open.
                        if (nameEdit.getText().toString().length() == 0) {
                            ToastUtil.showToast("昵称不能为空！", 1);
                        } else if (phoneEdit.getText().toString() == null || phoneEdit.getText().toString().length() != 11) {
                            ToastUtil.showToast("手机号码格式不对！", 1);
                        } else {
                            // The dialog is closed before the request so the loading dialog that
                            // reserveShop shows is not hidden behind it.
                            dialog.dismiss();
                            reserveShop();
                        }
                    }
                });
            } else if (mode == modeSend) {
                dialogContent = (LinearLayout) dialog.findViewById(R.id.relat_send);
                dialogContent.setVisibility(View.VISIBLE);
                confirm.setVisibility(View.VISIBLE);
                confirm.setText("立即发送");
                tip.setText("请在下面输入手机号码");
                final EditText phoneEdit = (EditText) dialog
                        .findViewById(R.id.dialog_phone_send);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same 11-character rule applies in send mode; a matching entry fires
                        // sendShopInfo and then closes the dialog.
                        if (phoneEdit.getText().toString().length() == 11) {
                            sendShopInfo();
                            dialog.dismiss();
                        } else {
                            ToastUtil.showToast("手机号码格式不对！", 1);
                        }
                    }
                });
            }
        }
        // The close icon is wired in every mode, so each dialog can be dismissed without
        // confirming.
        final ImageView dismiss = (ImageView) dialog.findViewById(R.id.dialog_dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The width is changed after show() so it applies to the window the dialog created. With a
        // display 1080 pixels wide, lp.width becomes (int) (1080 * 0.8) = 864.
        dialog.show();
        // 对话框宽度设为屏幕宽度的80%
        Display display = getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * setBackground exists from API level 16, which the two annotations acknowledge. A true flag
     * draws hunq_xingji, a false flag hunq_xingji02.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setStarImage(ImageView imageView, boolean flag) {
        if (flag) {
            imageView.setBackground(getResources().getDrawable(
                    R.drawable.hunq_xingji));
        } else {
            imageView.setBackground(getResources().getDrawable(
                    R.drawable.hunq_xingji02));
        }
    }

    /**
     * 设置滚动条事件
     */
    private void setScrollListener() {
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollStopped() {
            }

            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // Measuring on each event keeps the threshold right even if the banner's height
                // changes after a reload.
                bannerHeight = imageContainer.getMeasuredHeight();
                scrollOffset = y;
                backButton.setImageResource(R.drawable.back);
                // Everything below switches at the same threshold. With a banner 600 pixels tall,
                // y = 599 keeps the transparent bar and light icons, while y = 600 gives a white
                // bar, the dark icon set and a visible title.
                if (y >= bannerHeight) {
                    if (!isFavorite) {
                        collectButton.setImageResource(R.drawable.shouc03);
                    } else {
                        collectButton.setImageResource(R.drawable.shouc04);
                    }
                } else {
                    if (!isFavorite) {
                        collectButton.setImageResource(R.drawable.collection);
                    } else {
                        collectButton.setImageResource(R.drawable.collection05);
                    }

                }
                shareIcon
                        .setImageResource(y >= bannerHeight ? R.drawable.fengxiang02
                                : R.drawable.share01);
                backButton
                        .setImageResource(y >= bannerHeight ? R.drawable.jiud_fanhui
                                : R.drawable.back);
                titleBar.setBackgroundColor(y >= bannerHeight ? Color
                        .parseColor("#ffffff") : TRANSPARENT_COLOR);
                titleText.setVisibility(y >= bannerHeight ? View.VISIBLE
                        : View.GONE);
            }

            @Override
            public void onTouchMoved(float l, float t, float oldl, float oldt) {
            }
        });
    }

    /**
     * 项的单击事件
     */
    private void setItemClickListeners() {
        // Tapping a set passes its product id under "setsId". The global
        // AppConfig.isFromShopDetail flag is set first so the opened set screen can tell where it
        // was launched from.
        setsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                Bundle bl = new Bundle();
                // pos indexes the sets field, which is the same list the adapter shows because
                // bindShopData updates both together.
                bl.putString("setsId", sets.get(pos).getProduct_id());
                AppConfig.isFromShopDetail = true;
                openActivity(BusinessesSetsDetail.class, bl);
            }
        });
        discountList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                        // showModeDialog in content mode assigns dialogContentText before returning,
                        // so the text must be set after this call.
                        showModeDialog(modeContent);
                        dialogContentText.setText(discounts.get(pos)
                                .getContent());
                    }
                });
    }

    private void shareShop() {
        ShareSDKState shareSDKState = new ShareSDKState();
        // Joins the share base URL with the shop id: for shop "42" the path ends in
        // "shop-detail-42.html".
        String sharePath = AppConfig.shareBaseUrl
                + "shop-detail-" + shopId + ".html";
        UserUtil.share(BusinessesDetailActivity.this, sharePath, shareSDKState);
    }

    /**
     * Posts the user's contact, city, uid and mobile together with this shop's id to the
     * shop-download endpoint. The key and value arrays are matched by position, so both must
     * change together.
     */
    private void sendShopInfo() {
        LoadingDialogManager.getInstance().show(self, "正在发送，请稍后...");
        // The handler is bound to the main looper, so the result handling below runs on the UI
        // thread and may touch views and toasts.
        ApiRequest sendShopInfoRequest = new ApiRequest(new Handler(
                Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The loading dialog is dismissed for every result code; only code 0 adds a
                // success toast, any other code ends silently.
                LoadingDialogManager.getInstance().dismiss();
                ApiRequest response = (ApiRequest) msg.obj;
                switch (response.isDataExist()) {
                    case 0:
                        ToastUtil.showToast(ResourceUtils.getString(
                                        GaudetenetApplication.getAppContext(),
                                        R.string.tips_success_data),
                                1);
                        break;
                    default:
                        break;
                }
            }
        }, 2);
        try {
            sendShopInfoRequest.sendRequest("shop-download.html",
                    2,
                    new String[]{"contact", "city_id", "uid", "mobile",
                            "shop_id"}, new Object[]{UserUtil.getContact(),
                            UserUtil.getCityId(), UserUtil.getUid(), UserUtil.getMobile(), shopId},
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Books this shop for the current user through the shop-book endpoint, with the reservation
     * contact, uid, mobile and shop id sent as matched key and value arrays.
     */
    private void reserveShop() {
        LoadingDialogManager.getInstance().show(self, "正在预约，请稍后...");
        ApiRequest reserveShopRequest = new ApiRequest(new Handler(
                Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismiss();
                ApiRequest response = (ApiRequest) msg.obj;
                // Code 0 gives the success toast and -1 the no-data toast; other codes end with
                // only the dialog dismissed.
                switch (response.isDataExist()) {
                    case 0:
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtil.showToast("预约成功！", 1);
                        break;
                    case -1:
                        ToastUtil.showToast(ResourceUtils.getString(
                                        GaudetenetApplication.getAppContext(),
                                        R.string.tips_no_data),
                                1);
                        break;
                    default:
                        break;
                }
            }
        }, 2);
        try {
            reserveShopRequest.sendRequest("shop-book.html",
                    2, new String[]{"contact", "uid",
                            "mobile", "shop_id"}, new Object[]{
                            UserUtil.getReservationContact(), UserUtil.getUid(), UserUtil.getMobile(),
                            shopId}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the shop detail with the shop id and the user's uid. A login status of 0 sends an
     * empty uid, so the favorite flag in the reply is computed without a user.
     */
    private void loadShopDetail() {
        String uId = (UserManager.getLoginStatus() == 0) ? "" : UserUtil.getUid();
        HttpBusinessDetailTask httpBusinesseIndexRequest = new HttpBusinessDetailTask(
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        LoadingDialogManager.getInstance().dismiss();
                        // The finished task is stored in the shared detailTask field, which
                        // bindShopData reads right away and the click handler reads on later taps.
                        detailTask = (HttpBusinessDetailTask) msg.obj;
                        switch (detailTask.isDataExist()) {
                            case 0:
                                // 数据加载出来，显示数据
                                detailLayout.setVisibility(View.VISIBLE);
                                bindShopData();
                                LoadingDialogManager.getInstance().dismiss();
                                break;
                            case -1:
                                ToastUtil
                                        .showToast(ResourceUtils
                                                        .getString(GaudetenetApplication
                                                                        .getAppContext(),
                                                                R.string.tips_no_data),
                                                1);
                                break;
                            default:
                                break;
                        }
                    }
                }, 2);
        try {
            httpBusinesseIndexRequest.sendRequest("shop-detail.html",
                    2,
                    new String[]{"shop_id", "uid"}, new Object[]{
                            shopId, uId}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindShopData() {
        // Copies the loaded data into views. Each optional part either fills its section or hides
        // it, so a reload with less data also hides sections the previous load showed.
        shopDetail = detailTask.getShopData();
        // Only the exact string "true" counts as favorited; null or any other text resets the
        // state and icon to not favorited.
        if (shopDetail.getIs_favorite() != null
                && shopDetail.getIs_favorite().equals("true")) {
            // 已收藏
            isFavorite = true;
            collectButton.setImageResource(R.drawable.collection05);
        } else {
            isFavorite = false;
            collectButton.setImageResource(R.drawable.collection);
        }
        banners = detailTask.getShopData().getBusinessesBanners();
        // A non-empty banner list replaces the single static banner image with the carousel; an
        // empty list shows the static image loaded from the shop's banner field.
        if (detailTask.getShopData().getBusinessesBanners().size() != 0) {
            bannerImage.setVisibility(View.GONE);
            setupBanner();
        } else {
            bannerImage.setVisibility(View.VISIBLE);
            ImageLoader2.displayImage(ToastUtil.getDisplayOptions(0), bannerImage, detailTask
                    .getShopData().getBanner(), null);
        }
        ImageLoader2.displayImage(ToastUtil.getRoundDisplayOptions(100), detailLogo,
                detailTask.getShopData().getThumb(), null);
        businessTitle.setText(detailTask.getShopData().getShop_name());

        // 价格
        if (detailTask.getShopData().getMin_price() == null || detailTask.getShopData().getMin_price().length() == 0 || detailTask.getShopData().getMin_price().equals("null")) {
        } else {
            String minPrice = detailTask.getShopData().getMin_price();
            // A real price such as "1999" is shown with its two surrounding labels; "0" shows the
            // no-quote text and hides both labels.
            if (StringUtil.isNotEmpty(minPrice) && !"0".equals(minPrice)) {
                priceText.setText(detailTask.getShopData().getMin_price());
                priceStartText.setVisibility(View.VISIBLE);
                pricePreText.setVisibility(View.VISIBLE);
            } else {
                priceText.setText("暂无报价");
                priceStartText.setVisibility(View.GONE);
                pricePreText.setVisibility(View.GONE);
            }
        }
        goodText.setText(detailTask.getShopData().getViews_num());
        commentCountText.setText(detailTask.getShopData().getComments_num());
        // 显示标签
        if (detailTask.getShopData().getTag() == null || detailTask.getShopData().getTag().length() == 0) {
            labelText.setVisibility(View.GONE);
        } else {
            labelText.setVisibility(View.VISIBLE);
            labelText.setText(detailTask.getShopData().getTag());
        }
        // 营销信息
        discounts = detailTask.getShopData().getBusinessesDiscount();
        if (discounts.size() > 0) {
            discountsLayout.setVisibility(View.VISIBLE);
            discountAdapter.updateList(discounts);
            discountAdapter.notifyDataSetChanged();
        } else {
            discountsLayout.setVisibility(View.GONE);
        }
        // As with the price, a null, empty or literal "null" description counts as missing and
        // hides the whole declaration section.
        if (detailTask.getShopData().getDesc() == null || detailTask.getShopData().getDesc().length() == 0 || detailTask.getShopData().getDesc().equals("null")) {
            declarationLayout.setVisibility(View.GONE);
        } else {
            declarationLayout.setVisibility(View.VISIBLE);
            declarationText.setText(detailTask.getShopData().getDesc());
        }
        addressText.setText(detailTask.getShopData().getAddr());
        phoneText01.setText(detailTask.getShopData().getPhone());
        // 商户套系
        sets = detailTask.getShopData().getBussinessSets();
        if (sets.size() > 0) {
            setsLayout.setVisibility(View.VISIBLE);
            setsAdapter.updateList(sets);
            setsAdapter.notifyDataSetChanged();

            // An unparsable count, including null, leaves sets_num at 0. The more link shows only
            // above 4: "6" shows it, "4" or "abc" hides it.
            int sets_num = 0;
            try {
                sets_num = Integer.valueOf(detailTask.getShopData().getSets_num());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (sets_num > 4) {
                setsMoreText.setVisibility(View.VISIBLE);
            } else {
                setsMoreText.setVisibility(View.GONE);
            }
        } else {
            setsLayout.setVisibility(View.GONE);
        }
        latitude = detailTask.getShopData().getLat();
        longitude = detailTask.getShopData().getLng();
        // The map image is loaded in a Runnable posted to the map view, so it runs on the UI
        // thread after the current message. Center and marker are both written as longitude then
        // latitude.
        mapView.post(new Runnable() {

            @Override
            public void run() {
                ImageLoader.getInstance().displayImage(
                        "http://api.map.baidu.com/staticimage?width=800&height=480&center="
                                + longitude
                                + "," + latitude
                                + "&zoom=17&"
                                + "markers="
                                + longitude
                                + "," + latitude + "&markerStyles=-1,"
                                + AppConfig.imageBaseUrl
                                + "/attachs/app/djc_dibiao.png,-1,10,11",
                        mapView, ToastUtil.getDefaultDisplayOptions());
            }
        });
        // 商户案例
        cases = detailTask.getShopData().getBusinessesCases();
        // Up to three case photos fill the three fixed image views; with one case only the first
        // view gets a new image.
        if (cases.size() != 0) {
            casesLayout.setVisibility(View.VISIBLE);
            ImageLoader2.displayImage(ToastUtil.getDisplayOptions(0), caseImage1, cases
                    .get(0).getPhoto(), null);
            if (cases.size() > 1) {
                ImageLoader2.displayImage(ToastUtil.getDisplayOptions(0), caseImage2,
                        cases.get(1).getPhoto(), null);
            }
            if (cases.size() > 2) {
                ImageLoader2.displayImage(ToastUtil.getDisplayOptions(0), caseImage3,
                        cases.get(2).getPhoto(), null);
            }
        } else {
            casesLayout.setVisibility(View.GONE);
        }
        // The cases more link follows the same parse rule, showing above 3: "5" shows it, "3" or
        // an unparsable count hides it.
        int cases_num = 0;
        try {
            cases_num = Integer.valueOf(detailTask.getShopData()
                    .getCases_num());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (cases_num > 3) {
            casesMoreText.setVisibility(View.VISIBLE);
        } else {
            casesMoreText.setVisibility(View.GONE);
        }
        // 最新评论
        comments = detailTask.getShopData().getBusinessesComments();
        // Only the first two comments are shown, each with its logo, nickname, stars and text.
        if (comments.size() > 0) {
            yesCommentLayout.setVisibility(View.VISIBLE);
            noCommentLayout.setVisibility(View.GONE);
            ImageLoader2.displayRoundImage(ToastUtil.getRoundDisplayOptions(100), firstLogo,
                    comments.get(0).getLogo(), null);
            firstNickName.setText(comments.get(0).getNick_name());
            // A score string "0" to "5" sets that many of the five stars to the first drawable and
            // the rest to the second; "3" gives stars 1 to 3 with hunq_xingji and 4 to 5 with
            // hunq_xingji02. Any other value leaves the stars untouched.
            if (comments.get(0).getScore().equals("0")) {
                setStarImage(firstStar1, false);
                setStarImage(firstStar2, false);
                setStarImage(firstStar3, false);
                setStarImage(firstStar4, false);
                setStarImage(firstStar5, false);
            } else if (comments.get(0).getScore().equals("1")) {
                setStarImage(firstStar1, true);
                setStarImage(firstStar2, false);
                setStarImage(firstStar3, false);
                setStarImage(firstStar4, false);
                setStarImage(firstStar5, false);
            } else if (comments.get(0).getScore().equals("2")) {
                setStarImage(firstStar1, true);
                setStarImage(firstStar2, true);
                setStarImage(firstStar3, false);
                setStarImage(firstStar4, false);
                setStarImage(firstStar5, false);
            } else if (comments.get(0).getScore().equals("3")) {
                setStarImage(firstStar1, true);
                setStarImage(firstStar2, true);
                setStarImage(firstStar3, true);
                setStarImage(firstStar4, false);
                setStarImage(firstStar5, false);
            } else if (comments.get(0).getScore().equals("4")) {
                setStarImage(firstStar1, true);
                setStarImage(firstStar2, true);
                setStarImage(firstStar3, true);
                setStarImage(firstStar4, true);
                setStarImage(firstStar5, false);
            } else if (comments.get(0).getScore().equals("5")) {
                setStarImage(firstStar1, true);
                setStarImage(firstStar2, true);
                setStarImage(firstStar3, true);
                setStarImage(firstStar4, true);
                setStarImage(firstStar5, true);
            }
            firstContent.setText(comments.get(0).getContent());
            // 只有1条评论
            if (comments.size() == 1) {
                commentLayout.setVisibility(View.GONE);
            }
            if (comments.size() > 1) {
                ImageLoader2.displayRoundImage(ToastUtil.getRoundDisplayOptions(100),
                        secondLogo, comments.get(1).getLogo(), null);
                secondNickName.setText(comments.get(1).getNick_name());
                // The second comment's stars use the same score mapping as the first.
                if (comments.get(1).getScore().equals("0")) {
                    setStarImage(secondStar1, false);
                    setStarImage(secondStar2, false);
                    setStarImage(secondStar3, false);
                    setStarImage(secondStar4, false);
                    setStarImage(secondStar5, false);

                } else if (comments.get(1).getScore().equals("1")) {
                    setStarImage(secondStar1, true);
                    setStarImage(secondStar2, false);
                    setStarImage(secondStar3, false);
                    setStarImage(secondStar4, false);
                    setStarImage(secondStar5, false);
                } else if (comments.get(1).getScore().equals("2")) {
                    setStarImage(secondStar1, true);
                    setStarImage(secondStar2, true);
                    setStarImage(secondStar3, false);
                    setStarImage(secondStar4, false);
                    setStarImage(secondStar5, false);
                } else if (comments.get(1).getScore().equals("3")) {
                    setStarImage(secondStar1, true);
                    setStarImage(secondStar2, true);
                    setStarImage(secondStar3, true);
                    setStarImage(secondStar4, false);
                    setStarImage(secondStar5, false);
                } else if (comments.get(1).getScore().equals("4")) {
                    setStarImage(secondStar1, true);
                    setStarImage(secondStar2, true);
                    setStarImage(secondStar3, true);
                    setStarImage(secondStar4, true);
                    setStarImage(secondStar5, false);
                } else if (comments.get(1).getScore().equals("5")) {
                    setStarImage(secondStar1, true);
                    setStarImage(secondStar2, true);
                    setStarImage(secondStar3, true);
                    setStarImage(secondStar4, true);
                    setStarImage(secondStar5, true);
                }
                secondContent.setText(comments.get(1).getContent());
            }
            try {
                Integer.valueOf(detailTask.getShopData().getComments_num());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            // An empty comment list swaps to the no-comment layout.
            yesCommentLayout.setVisibility(View.GONE);
            noCommentLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched again on every resume, so favorite state, comments and counts
        // changed in screens opened from here show on return.
        loadShopDetail();
    }

    /**
     * Asks the favorite-update endpoint to flip this shop's favorite state for the user. The new
     * state comes from the server's result text, not from the current isFavorite value.
     */
    private void toggleFavorite() {
        LoadingDialogManager.getInstance().show(self, "正在处理中。。。");
        ApiRequest addFavoriteRequest = new ApiRequest(new Handler(
                Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismiss();
                ApiRequest response = (ApiRequest) msg.obj;
                switch (response.isDataExist()) {
                    case 0:
                        // The banner height is measured again so the icon picked below matches the
                        // title bar the scroll listener currently shows.
                        bannerHeight = imageContainer.getMeasuredHeight();
                        // The added-favorite text sets the state to favorited, and the cancel text
                        // clears it; any other result text leaves state and icon unchanged.
                        if (response.getResultValue("result").equals("收藏成功")) {
                            isFavorite = true;
                            // Past the banner the dark-bar icons apply, as in the scroll listener:
                            // shouc04 favorited, shouc03 not.
                            if (scrollOffset >= bannerHeight) {
                                collectButton
                                        .setImageResource(R.drawable.shouc04);
                            } else {
                                collectButton
                                        .setImageResource(R.drawable.collection05);
                            }
                            ToastUtil.showToast("收藏成功！", 1);
                        } else if (response.getResultValue("result").equals(
                                "取消收藏")) {
                            isFavorite = false;
                            if (scrollOffset >= bannerHeight) {
                                collectButton
                                        .setImageResource(R.drawable.shouc03);
                            } else {
                                collectButton
                                        .setImageResource(R.drawable.collection);
                            }
                            ToastUtil.showToast("取消收藏！", 1);
                        }
                        break;
                    default:
                        break;
                }
            }
        }, 2);
        try {
            // The "result" key is registered before sending so the handler can read it with
            // getResultValue.
            addFavoriteRequest.addResultKey("result");
            addFavoriteRequest.sendRequest("favorite-update.html",
                    2, new String[]{"uid", "from",
                            "itemId"},
                    new Object[]{UserUtil.getUid(),
                            "shop", shopId}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The carousel is added into the banner container and starts scrolling automatically as soon
     * as it is created. The carousel of an earlier load is stopped and taken out first.
     */
    public void setupBanner() {
        // setupBanner runs on every successful load, including each resume, so the earlier
        // carousel must be stopped and removed before a new one is added.
        if (bannerView != null) {
            bannerView.stop();
            bannerContainer.removeView(bannerView.getView());
        }
        // The banner list comes from the banners field, which bindShopData sets just before
        // calling this; 5000 is passed as the BannerView's third argument.
        bannerView = new BannerView(BusinessesDetailActivity.this, banners,
                5000);

        bannerContainer.addView(bannerView.getView());
        bannerView.startAutoScroll();

        bannerView.getAdapterView().setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {

                    }
                });
        // Measured again after the carousel is added so the scroll threshold reflects the
        // container as it now stands.
        bannerHeight = imageContainer.getMeasuredHeight();
    }

    @Override
    public void releaseMemory() {

    }

    /**
     * Binds every listed view id to this one handler, which branches on the tapped view's id.
     */
    @OnClick({R.id.businesses_reservation, R.id.businesses_send,
            R.id.my_business_collect, R.id.my_business_share,
            R.id.comments_more, R.id.businesses_bmapView,
            R.id.businesses_comment, R.id.businesses_detail_back,
            R.id.businesses_sets_more, R.id.businesses_cases_img1,
            R.id.businesses_cases_img2, R.id.businesses_cases_img3,
            R.id.businesses_cases_more, R.id.businesses_phone})
    public void onclick(View view) {
        Bundle bl;
        switch (view.getId()) {
            case R.id.businesses_phone:
                // The call is placed only when the loaded phone, trimmed, is not empty; before any
                // load, or with a blank phone, the tap does nothing.
                if (detailTask != null && detailTask.getShopData() != null && detailTask.getShopData().getPhone() != null && StringUtil.isNotEmpty(detailTask.getShopData().getPhone().toString().trim())) {
                    UserUtil.callPhone(self, detailTask
                            .getShopData().getPhone().toString().trim());
                }
                break;
            /********* 更多评论 ***********/
            case R.id.comments_more:
                bl = new Bundle();
                bl.putString("shop_id", shopId);
                openActivity(BusinessesCommentDetail.class, bl);
                break;
            // 商户套系
            case R.id.businesses_sets_more:
                bl = new Bundle();
                // The sets list and the cases list screens take only the shop id, each under its
                // own key.
                bl.putString("BusinessesDetail_BusinessesSetsList", shopId);
                openActivity(BusinessesSetsList.class, bl);
                break;
            // 商户案例
            case R.id.businesses_cases_img1:
                // This relies on the loaded detail having at least one case. The img2 and img3
                // branches do nothing without a second or a third case.
                bl = new Bundle();
                bl.putSerializable("BusinessesDetail_BusinessesCasesDetail_Type",
                        detailTask.getShopData()
                                .getBusinessesCases().get(0).getType());
                bl.putString(
                        "BusinessesDetail_BusinessesCasesDetail",
                        detailTask.getShopData()
                                .getBusinessesCases().get(0).getId());

                openActivity(BusinessesCasesDetail.class, bl);
                break;
            case R.id.businesses_cases_img2:
                // Without a second case this tap is ignored, as is the third image without a third
                // case.
                if (detailTask.getShopData().getBusinessesCases().size() < 2) {
                    break;
                }
                bl = new Bundle();
                bl.putString(
                        "BusinessesDetail_BusinessesCasesDetail",
                        detailTask.getShopData()
                                .getBusinessesCases().get(1).getId());
                bl.putSerializable("BusinessesDetail_BusinessesCasesDetail_Type",
                        detailTask.getShopData()
                                .getBusinessesCases().get(1).getType());
                openActivity(BusinessesCasesDetail.class, bl);
                break;
            case R.id.businesses_cases_img3:
                if (detailTask.getShopData().getBusinessesCases().size() < 3) {
                    break;
                }
                bl = new Bundle();
                bl.putString(
                        "BusinessesDetail_BusinessesCasesDetail",
                        detailTask.getShopData()
                                .getBusinessesCases().get(2).getId());
                bl.putSerializable("BusinessesDetail_BusinessesCasesDetail_Type",
                        detailTask.getShopData()
                                .getBusinessesCases().get(2).getType());

                openActivity(BusinessesCasesDetail.class, bl);
                break;
            case R.id.businesses_cases_more:
                bl = new Bundle();
                bl.putString("BusinessesDetail_BusinessesCasessList", shopId);
                openActivity(BusinessesCasesList.class, bl);
                break;
            case R.id.businesses_bmapView:
                // Longitude is passed under "dedailDataY" and latitude under "dedailDataX"; the
                // map opens only once a detail task has been received.
                if (detailTask != null) {
                    bl = new Bundle();
                    bl.putSerializable("dedailDataY",
                            shopDetail.getLng());
                    bl.putString("dedailDataX",
                            shopDetail.getLat());
                    openActivity(HotelDetailBaiduMap.class, bl);
                }
                break;
            case R.id.businesses_send:
                // Send, reservation and favorite all require StringUtil.checkLogin to return true;
                // here send and reservation fire their requests straight away.
                if (StringUtil.checkLogin()) {
                    sendShopInfo();
                }
                break;
            case R.id.businesses_comment:
                bl = new Bundle();
                // The comment screen gets the shop id under "shop_id", the same key this activity
                // reads from its own intent.
                bl.putSerializable("shop_id", shopId);
                openActivity(HotelCommentCreateActivity.class, bl);
                break;
            case R.id.businesses_reservation:
                if (StringUtil.checkLogin()) {
                    reserveShop();
                }
                break;
            case R.id.businesses_detail_back:
                // Closes this screen and returns to the one that opened it.
                finish();
                break;
            case R.id.my_business_collect:
                if (StringUtil.checkLogin()) {
                    toggleFavorite();
                }
                break;
            case R.id.my_business_share:
                shareShop();
                break;
            default:
                break;
        }
    }
}
