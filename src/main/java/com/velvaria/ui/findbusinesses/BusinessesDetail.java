/*
 * Shows the detail screen for one shop, whose id comes from the "shop_id" intent extra.
 * onPreOnCreate starts a loading dialog, binds the sets and discount lists to adapters over empty
 * lists, and sends a detail request. The request's main-looper handler stores the reply in
 * taskData and calls updateView, which fills in the banner, price, discounts, sets, static map,
 * cases and up to two comments. Later clicks read taskData and shopId to open sub-screens, dial
 * the shop, share, or post favourite, send and booking requests, each behind a progress dialog.
 * The scroll listener and the favourite reply share isFavorite, scaleY and measureHeight, so the
 * header icons switch sets once the scroll passes the banner height.
 */
package com.velvaria.ui.findbusinesses;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.velvaria.R;
import com.velvaria.adapter.BusinessesDiscountAdapter;
import com.velvaria.adapter.BusinessesSetsAdapter;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.comp.scroll.listener.VelvariaScrollViewListener;
import com.velvaria.entity.BusinessesBanners;
import com.velvaria.entity.BusinessesCases;
import com.velvaria.entity.BusinessesComments;
import com.velvaria.entity.BusinessesDetailEntity;
import com.velvaria.entity.BusinessesDiscount;
import com.velvaria.entity.BusinessesSets;
import com.velvaria.task.HttpBusinessDetailTask;
import com.velvaria.task.HttpBusinessesReservationTask;
import com.velvaria.task.HttpBusinessesSendTask;
import com.velvaria.task.HttpCollectionBusinessesTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.login.LoginActivity;
import com.velvaria.ui.weddinghotels.HotelDetailBaiduMap;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.Constants;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.Tools;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.AdGalleryBusinesses;
import com.velvaria.widget.MyGridView;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.ArrayList;

@ContentView(R.layout.businessed_detail)
public class BusinessesDetail extends BaseActivity {
    // 收藏状态 true:已收藏，false:未收藏 是否已收藏
    private boolean isFavorite = false;

    /**
     * The alpha byte is 00, so the header bar is fully transparent while the scroll is above the
     * banner.
     */
    public static final int COLOR_BG_HEAD_TITLE = Color
            .parseColor("#00000000");

    BitmapDescriptor mCurrentMarker;
    // 定位相关
    LocationClient mLocClient;
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.drawable.point_start);
    boolean isFirstLoc = true;// 是否首次定位

    @ViewInject(R.id.my_business_collect)
    ImageView my_business_collect;

    /**
     * Container that loadGarerll adds the banner gallery into; its measured height is the scroll
     * threshold for the header style.
     */
    @ViewInject(R.id.businesses_detail_image)
    RelativeLayout businesses_detail_image;// 图片轮播的id

    private BusinessesDetailEntity businesses;

    @ViewInject(R.id.businesses_detail_banner)
    ImageView businesses_detail_banner;// 顶部banner

    @ViewInject(R.id.businesses_detail_logo)
    ImageView businesses_detail_logo;// logo图片

    /**
     * Stays hidden until a detail reply with code 0 arrives, so nothing half-filled is shown while
     * loading.
     */
    @ViewInject(R.id.businesses_detail)
    RelativeLayout businesses_detail;// 隐藏布局

    @ViewInject(R.id.businesses_title)
    TextView businesses_title;// 商家名字

    @ViewInject(R.id.businesses_price)
    TextView businesses_price;// 价格

    /**
     * Shown together with businesses_price_pre only when min_price is present and not "0"; both
     * are hidden when "暂无报价" is displayed.
     */
    @ViewInject(R.id.businesses_price_start)
    TextView businesses_price_start;

    @ViewInject(R.id.businesses_price_pre)
    TextView businesses_price_pre;

    @ViewInject(R.id.businesses_good)
    TextView businesses_good;// 赞数

    @ViewInject(R.id.businesses_conmment)
    TextView businesses_conmment;// 评论数

    @ViewInject(R.id.businesses_label)
    TextView businesses_label;

    @ViewInject(R.id.businesses_discount)
    MyListView businesses_discount;// 特惠

    @ViewInject(R.id.businesses_declaration)
    TextView businesses_declaration;// 爱情宣言

    @ViewInject(R.id.businesses_address)
    TextView businesses_address;// 地址

    @ViewInject(R.id.businesses_phone01)
    TextView businesses_phone01;// 电话

    @ViewInject(R.id.businesses_sets)
    private MyGridView businesses_sets;// 婚礼套餐

    /**
     * Holds a static map image that updateView builds from the shop's coordinates; a click opens
     * the full map screen.
     */
    @ViewInject(R.id.businesses_bmapView)
    ImageView businesses_bmapView;// 地图

    /**
     * The three case thumbnails show cases 0, 1 and 2 of the reply; clicks open the matching case
     * by index.
     */
    @ViewInject(R.id.businesses_cases_img1)
    ImageView businesses_cases_img1;

    @ViewInject(R.id.businesses_cases_img2)
    ImageView businesses_cases_img2;

    @ViewInject(R.id.businesses_cases_img3)
    ImageView businesses_cases_img3;

    /**
     * businesses_comment_no and businesses_comment_yes are shown one at a time, depending on
     * whether the reply has any comments.
     */
    @ViewInject(R.id.businesses_comment_no)
    LinearLayout businesses_comment_no;

    @ViewInject(R.id.businesses_comment_yes)
    LinearLayout businesses_comment_yes;

    /**
     * Widgets for the first comment row: avatar, nickname, five star images and text. The *2
     * fields below form the second row inside comment_2.
     */
    @ViewInject(R.id.logo1)
    ImageView logo1;

    @ViewInject(R.id.nick_name1)
    TextView nick_name1;

    @ViewInject(R.id.star1_1)
    ImageView star1_1;

    @ViewInject(R.id.star1_2)
    ImageView star1_2;

    @ViewInject(R.id.star1_3)
    ImageView star1_3;

    @ViewInject(R.id.star1_4)
    ImageView star1_4;

    @ViewInject(R.id.star1_5)
    ImageView star1_5;

    @ViewInject(R.id.content1)
    TextView content1;

    @ViewInject(R.id.logo2)
    ImageView logo2;

    @ViewInject(R.id.nick_name2)
    TextView nick_name2;

    @ViewInject(R.id.star2_1)
    ImageView star2_1;

    @ViewInject(R.id.star2_2)
    ImageView star2_2;

    @ViewInject(R.id.star2_3)
    ImageView star2_3;

    @ViewInject(R.id.star2_4)
    ImageView star2_4;

    @ViewInject(R.id.star2_5)
    ImageView star2_5;

    @ViewInject(R.id.content2)
    TextView content2;

    @ViewInject(R.id.comments_more)
    TextView comments_more;// 评论更多

    @ViewInject(R.id.businesses_cases_more)
    TextView businesses_cases_more;// 案例更多

    @ViewInject(R.id.businesses_sets_more)
    TextView businesses_sets_more;// 套餐更多

    @ViewInject(R.id.businesses_phone)
    TextView businesses_phone;// 电话

    /**
     * Section containers that updateView hides when the matching part of the reply is empty.
     */
    @ViewInject(R.id.discount)
    LinearLayout discount;

    @ViewInject(R.id.sets)
    LinearLayout sets;

    @ViewInject(R.id.love_declaration)
    LinearLayout love_declaration;

    @ViewInject(R.id.cases)
    LinearLayout cases;

    @ViewInject(R.id.comment_2)
    LinearLayout comment_2;

    @ViewInject(R.id.business_detail_scrollview)
    VelvariaScrollView detailScrollview;

    /**
     * Header bar whose background toggles between white and COLOR_BG_HEAD_TITLE as the page
     * scrolls.
     */
    @ViewInject(R.id.business_dedail_title)
    LinearLayout dedailTitle;

    /**
     * Same id as businesses_detail_image, so both fields refer to one view; this one is measured
     * for the scroll threshold.
     */
    @ViewInject(R.id.businesses_detail_image)
    RelativeLayout dedailTitleImage;

    @ViewInject(R.id.businesses_detail_back)
    ImageView detailBackImage;

    /**
     * Same id as my_business_collect, so both fields refer to one view. The scroll listener sets
     * the icon through this field, while updateView and collection use the other.
     */
    @ViewInject(R.id.my_business_collect)
    ImageView detailCollect;

    @ViewInject(R.id.my_business_share)
    ImageView detailShare;

    /**
     * Assigned only when dialog(isDiscount) builds a discount dialog. The discount click handler
     * sets its text right after that call, so the order of those two calls matters.
     */
    TextView dialogContent;// 特惠弹框内容

    private BusinessesSetsAdapter setsAdapter;// 商家详情 套餐适配器
    private BusinessesDiscountAdapter discountAdapter;// 商家详情 特惠适配器

    /**
     * Sent as shop_id with every request and placed in the share URLs and the "more" screens'
     * extras.
     */
    private String shopId;

    /**
     * Measured height of the banner container. It is refreshed on every scroll, after the gallery
     * is added and in the favourite reply, and scroll positions at or past it count as scrolled
     * past the banner.
     */
    private int measureHeight;

    /**
     * Runs the setup in order: the adapters exist before shopDetail, so updateView can hand them
     * the reply lists. The launching intent must carry extras, and shopId is null if it lacks
     * shop_id.
     */
    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {

        shopId = getIntent().getExtras().getString("shop_id");

        // Closed by shopDetail's handler when the reply arrives, or by its HttpException branch.
        ProgressDialogUtil.getInstance().startLoad(this, "正在加载中...");

        businesses = new BusinessesDetailEntity();

        setsAdapter = new BusinessesSetsAdapter(this);
        // The adapters start on the empty field lists; updateView later passes them the lists from
        // the reply and notifies them.
        setsAdapter.updateList(bussinessSets);
        businesses_sets.setAdapter(setsAdapter);

        discountAdapter = new BusinessesDiscountAdapter(this);
        discountAdapter.updateList(businessesDiscount);
        businesses_discount.setAdapter(discountAdapter);
        initOnClicklistener();

        // The request is asynchronous, so taskData stays null until the handler runs; click paths
        // that read taskData depend on that reply having arrived.
        shopDetail();
        // 初始化分享
        ShareSDK.initSDK(this);

        initViewEvent();
    }

    /**
     * Registers the scroll listener that restyles the header according to how far the page has
     * scrolled.
     */
    private void initViewEvent() {
        detailScrollview.setScrollViewListener(new VelvariaScrollViewListener() {

            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // Re-read on every scroll, so the threshold follows the container's current
                // measured height rather than a value fixed at setup.
                measureHeight = dedailTitleImage.getMeasuredHeight();
                // Kept so the favourite reply can pick the icon that matches the current scroll
                // position.
                scaleY = y;
                // With a 400px container, y=450 gives back02, share02, collection01 or
                // collection04 and a white bar. y=120 gives back, share01, collection or
                // collection05 and the transparent bar.
                if (y >= measureHeight) {
                    detailBackImage.setImageResource(R.drawable.back02);
                    if (!isFavorite) {
                        detailCollect
                                .setImageResource(R.drawable.collection01);
                    } else {
                        detailCollect.setImageResource(R.drawable.collection04);
                    }
                    detailShare.setImageResource(R.drawable.share02);
                    dedailTitle.setBackgroundColor(Color.WHITE);
                } else {
                    detailBackImage.setImageResource(R.drawable.back);
                    if (!isFavorite) {
                        detailCollect
                                .setImageResource(R.drawable.collection);
                    } else {
                        detailCollect.setImageResource(R.drawable.collection05);
                    }
                    detailShare.setImageResource(R.drawable.share01);
                    dedailTitle.setBackgroundColor(COLOR_BG_HEAD_TITLE);
                }
            }

            // No action on reaching the bottom or on vertical moves; only onScrollChanged restyles
            // the header.
            @Override
            public void onScrollToBottom() {

            }

            @Override
            public void onMoveVertical(float xLast, float xCur, float yLast,
                                       float yCur) {

            }

        });

    }

    // 绑定组件监听器
    private void initOnClicklistener() {
        // 套餐 监听 （BusinessesSetsDetail）
        businesses_sets.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // Position indexes bussinessSets, which updateView replaces with the same list it
                // gives the adapter, so the grid rows and list entries line up.
                Bundle data = new Bundle();
                data.putString("setsId",
                        bussinessSets.get(position).getProduct_id());
                // The shared refresh flag is set before the sets detail screen opens, with the
                // product id under "setsId".
                Constants.SETISREFRESH = true;
                openActivity(BusinessesSetsDetail.class, data);
            }
        });

        // 特惠 监听
        businesses_discount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Mode 1 builds the discount dialog and assigns dialogContent, and the next line
                // fills it; the text still appears because setText updates the dialog that is
                // already shown.
                dialog(isDiscount);
                dialogContent.setText(businessesDiscount.get(position)
                        .getContent());
            }
        });

    }

    // 按钮监听
    @OnClick( {R.id.businesses_sets_more, R.id.businesses_cases_img1,
            R.id.businesses_cases_img2, R.id.businesses_cases_img3,
            R.id.businesses_cases_more, R.id.businesses_bmapView,
            R.id.comments_more, R.id.businesses_send, R.id.businesses_phone,
            R.id.businesses_reservation, R.id.businesses_detail_back,
            R.id.my_business_collect, R.id.my_business_share })
    public void onclick(View view) {
        // Dispatches every click routed by the @OnClick list above; ids not in the switch fall to
        // default and do nothing.
        switch (view.getId()) {

            case R.id.businesses_detail_back :
                finish();
                break;
            case R.id.my_business_collect :
                // A user state of 0 opens the login screen instead of toggling the favourite; any
                // other value calls collection.
                if (FileManagement.getUserState() == 0) {// 0
                    openActivity(LoginActivity.class);

                } else {
                    collection();
                }

                break;
            case R.id.my_business_share :
                showShare();
                break;
            // 套餐更多
            case R.id.businesses_sets_more : {
                // The "more" screens for sets, cases and comments each receive only shopId, under
                // their own key.
                Bundle data2 = new Bundle();
                data2.putString("BusinessesDetail_BusinessesSetsList", shopId);
                openActivity(BusinessesSetsList.class, data2);
                break;
            }
            // 相关案例1
            case R.id.businesses_cases_img1 : {
                Bundle data_img = new Bundle();
                // Precondition: the detail response has arrived (taskData is non-null) and holds
                // at least one case. Cases two and three below do nothing without a second or a
                // third case.
                data_img.putSerializable(
                        "BusinessesDetail_BusinessesCasesDetail_Type",
                        taskData.getShopData().getBusinessesCases().get(0)
                                .getType());
                data_img.putString("BusinessesDetail_BusinessesCasesDetail",
                        taskData.getShopData().getBusinessesCases().get(0)
                                .getId());
                openActivity(BusinessesCasesDetail.class, data_img);
                break;
            }
            // 相关案例2
            case R.id.businesses_cases_img2 : {
                // The size check stops get(1) from throwing when the shop has fewer than two
                // cases; the third thumbnail checks for three in the same way.
                if (taskData.getShopData().getBusinessesCases().size() < 2) {
                    break;
                }
                Bundle data_img1 = new Bundle();
                data_img1.putString("BusinessesDetail_BusinessesCasesDetail",
                        taskData.getShopData().getBusinessesCases().get(1)
                                .getId());
                data_img1.putSerializable(
                        "BusinessesDetail_BusinessesCasesDetail_Type",
                        taskData.getShopData().getBusinessesCases().get(1)
                                .getType());
                openActivity(BusinessesCasesDetail.class, data_img1);
                break;
            }
            // 相关案例3
            case R.id.businesses_cases_img3 : {
                if (taskData.getShopData().getBusinessesCases().size() < 3) {
                    break;
                }
                Bundle data_img2 = new Bundle();
                data_img2.putString("BusinessesDetail_BusinessesCasesDetail",
                        taskData.getShopData().getBusinessesCases().get(2)
                                .getId());
                data_img2.putSerializable(
                        "BusinessesDetail_BusinessesCasesDetail_Type",
                        taskData.getShopData().getBusinessesCases().get(2)
                                .getType());
                openActivity(BusinessesCasesDetail.class, data_img2);
                break;
            }
            // 商家案例 更多
            case R.id.businesses_cases_more : {
                Bundle datacases = new Bundle();
                datacases.putString("BusinessesDetail_BusinessesCasessList",
                        shopId);
                openActivity(BusinessesCasesList.class, datacases);
                break;
            }
            // 地图
            case R.id.businesses_bmapView : {
                // Only the null check on taskData guards this branch. The coordinates come from
                // shopData, which updateView replaces, with longitude under "DedailDataY" and
                // latitude under "DedailDataX".
                if (taskData != null) {
                    Bundle data = new Bundle();
                    data.putSerializable("DedailDataY", shopData.getLng());
                    data.putString("DedailDataX", shopData.getLat());
                    openActivity(HotelDetailBaiduMap.class, data);
                }
                break;
            }
            // 评论 更多
            case R.id.comments_more : {
                Bundle bundle = new Bundle();
                bundle.putString("BusinessesDetail_BusinessesCommentDetail",
                        shopId);
                openActivity(BusinessesCommentDetail.class, bundle);
                break;
            }
            // 立即发送
            case R.id.businesses_send : {
                // Sends right away through sendout when the user state is not 0; the phone dialog
                // (mode 2) is not used on this path.
                if (FileManagement.getUserState() == 0) {// 0
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    sendout();
                }

                break;
            }
            // 电话
            case R.id.businesses_phone : {
                // ACTION_CALL places the call directly and needs the CALL_PHONE permission; the
                // number is the reply's phone with surrounding whitespace trimmed, and taskData
                // must already be set.
                final Intent intent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:"
                                + taskData.getShopData().getPhone().toString()
                                .trim()));
                startActivity(intent);
                break;
            }
            // 预约
            case R.id.businesses_reservation : {
                // A user state of 0 opens the login screen instead; otherwise Reservation posts at
                // once, without the booking dialog.
                if (FileManagement.getUserState() == 0) {// 0
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Reservation();
                }
                break;
            }
            default :
                break;
        }
    }

    /**
     * Builds a one-key share whose link targets this shop. For example, shopId "123" gives the URL
     * ".../shop-detail-123.html" for both url and siteUrl.
     */
    private void showShare() {
        // Initialised again here as well as in onPreOnCreate, so sharing does not depend on the
        // earlier call.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle("缘定婚礼-新人首选结婚预定平台 ");
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本，所有平台都需要这个字段
        oks.setText("一站式为新人提供婚宴酒店，婚纱摄影，婚庆服务，婚礼习俗的咨询与预定服务。");
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setImageUrl("http://www.weddingapp.example/attachs/default/icon.png");
        oks.setUrl("http://m.weddingapp.example/shop-detail-"+shopId+".html");
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://m.weddingapp.example/shop-detail-"+shopId+".html");

        // 启动分享GUI
        oks.show(this);
    }

    // dialog弹框
    private void dialog(int is) {
        final Dialog dialog = new Dialog(BusinessesDetail.this,
                R.style.NobackDialog);
        dialog.setContentView(R.layout.discount_dialog);

        TextView dialog_title = (TextView) dialog
                .findViewById(R.id.dialog_title);

        TextView dialog_btn = (TextView) dialog.findViewById(R.id.dialog_btn);

        // 特惠
        if (is == 1) {
            dialogContent = (TextView) dialog.findViewById(R.id.dialog_content);
            dialogContent.setVisibility(View.VISIBLE);
        } else if (is == 0) {
            // Reservation mode reveals the name and phone fields and a confirm button. Confirming
            // closes the dialog before Reservation starts its own progress dialog.
            dialog_title.setText("请填写预约信息");
            LinearLayout dialog_reservation = (LinearLayout) dialog
                    .findViewById(R.id.linear_reservation);
            dialog_reservation.setVisibility(View.VISIBLE);

            final EditText dialog_phone = (EditText) dialog
                    .findViewById(R.id.dialog_phone);
            final EditText dialog_name = (EditText) dialog
                    .findViewById(R.id.dialog_name);

            dialog_btn.setVisibility(View.VISIBLE);
            dialog_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (dialog_name.getText().toString() == null) {
                        Tools.showPrompt("昵称不能为空！", 1);
                    } else if ((dialog_phone.getText().toString() == null)
                            || (dialog_phone.getText().toString().length() != 11)) {
                        Tools.showPrompt("手机号码格式不对！", 1);
                    } else {
                        dialog.dismiss();
                        Reservation();
                    }

                }
            });
        }
        // 发送
        else if (is == 2) {
            LinearLayout dialog_send = (LinearLayout) dialog
                    .findViewById(R.id.relat_send);
            dialog_send.setVisibility(View.VISIBLE);

            final EditText dialog_phone_send = (EditText) dialog
                    .findViewById(R.id.dialog_phone_send);
            dialog_btn.setVisibility(View.VISIBLE);
            dialog_btn.setText("立即发送");
            dialog_title.setText("请在下面输入手机号码");
            dialog_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the length is checked, so any 11 characters pass. sendout posts the
                    // stored user's mobile, not the text typed here.
                    if ((dialog_phone_send.getText().toString().length() == 11)) {
                        sendout();
                        dialog.dismiss();
                    } else {
                        Tools.showPrompt("手机号码格式不对！", 1);
                    }
                }
            });
        }
        // The close icon dismisses the dialog in every mode.
        ImageView dialog_dismiss = (ImageView) dialog
                .findViewById(R.id.dialog_dismiss);
        dialog_dismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The width is applied after show() and set to 80% of the display width, truncated; on a
        // 1080px wide display the dialog is 864px wide.
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(params);
    }

    // 发送
    private void sendout() {
        ProgressDialogUtil.getInstance().startLoad(this, "正在发送，请稍后...");
        HttpBusinessesSendTask data = new HttpBusinessesSendTask(
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(
                            android.os.Message msg) {
                        super.handleMessage(msg);
                        ProgressDialogUtil.getInstance().stopLoad();
                        HttpBusinessesSendTask data = (HttpBusinessesSendTask) msg.obj;
                        // Code 0 shows the success prompt, -1 shows nothing, and any other code
                        // shows the network prompt; the progress dialog is closed before the
                        // switch in every case.
                        switch (data.isDataExist()) {
                            case 0 :
                                Tools.showPrompt("发送成功！", 1);
                                break;
                            case -1 :
                                break;
                            default :
                                Tools.showPrompt("网络异常！", 1);
                                break;
                        }
                    }
                }, 2);
        try {
            data.sendRequest("shop-download.html", 2, new String[]{"contact",
                    "city_id", "uid", "mobile", "shop_id"}, new Object[]{
                    CommonUtils.getUserName(), CommonUtils.getUserCity(),
                    CommonUtils.getUserId(), CommonUtils.getUserMobile(),
                    shopId}, null);
        } catch (Exception e) {
            e.printStackTrace();
            ProgressDialogUtil.getInstance().stopLoad();
            Tools.showPrompt("网络异常！", 1);
        }
    }

    // 预约
    private void Reservation() {
        ProgressDialogUtil.getInstance().startLoad(this, "正在预约，请稍后...");
        HttpBusinessesReservationTask data = new HttpBusinessesReservationTask(
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(
                            android.os.Message msg) {
                        super.handleMessage(msg);
                        ProgressDialogUtil.getInstance().stopLoad();
                        HttpBusinessesReservationTask data = (HttpBusinessesReservationTask) msg.obj;
                        switch (data.isDataExist()) {
                            case 0 :
                                ProgressDialogUtil.getInstance().stopLoad();
                                Tools.showPrompt("预约成功！", 1);
                                break;
                            case -1 :
                                break;
                            default :
                                Tools.showPrompt("网络异常！", 1);
                                break;
                        }
                    }
                }, 2);
        try {
            data.sendRequest("shop-book.html", 2, new String[]{"contact",
                    "uid", "mobile", "shop_id"}, new Object[]{
                    CommonUtils.getUserRealName(), CommonUtils.getUserId(),
                    CommonUtils.getUserMobile(), shopId}, null);
        } catch (Exception e) {
            e.printStackTrace();
            ProgressDialogUtil.getInstance().stopLoad();
            Tools.showPrompt("网络异常！", 1);
        }
    }

    /**
     * Called by updateView only when the reply has banners. It wraps businessesBanners in a
     * gallery, adds its layout to the banner container and starts auto-switching.
     */
    public void loadGarerll() {
        adGalleryHelper = new AdGalleryBusinesses(this, businessesBanners, 5000);
        businesses_detail_image.addView(adGalleryHelper.getLayout());
        adGalleryHelper.startAutoSwitch();
        // Banner taps are accepted but do nothing.
        adGalleryHelper.getmAdGallery().setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                    }
                });
        // Re-measured because the container now holds the gallery.
        measureHeight = dedailTitleImage.getMeasuredHeight();
    }

    AdGalleryBusinesses adGalleryHelper = null;

    /**
     * These lists start empty and updateView replaces each one with the list from the reply. The
     * click handlers read the replaced lists.
     */
    private ArrayList<BusinessesBanners> businessesBanners = new ArrayList<BusinessesBanners>();
    private ArrayList<BusinessesSets> bussinessSets = new ArrayList<BusinessesSets>();
    private ArrayList<BusinessesCases> businessesCases = new ArrayList<BusinessesCases>();
    private ArrayList<BusinessesComments> businessesComments = new ArrayList<BusinessesComments>();
    private ArrayList<BusinessesDiscount> businessesDiscount = new ArrayList<BusinessesDiscount>();
    /**
     * Null until the first detail reply. The case, phone and map click paths read it.
     */
    private HttpBusinessDetailTask taskData;// 接口回调数据

    /**
     * Mode codes passed to dialog to choose which part of the dialog to show.
     */
    private int isReservation = 0;// 预约
    private int isDiscount = 1;// 特惠
    private int isSendout = 2;// 发送

    /**
     * Coordinate strings from the reply, used only to build the static map URL.
     */
    private String hotelLat = "";
    private String hotelLng = "";
    /**
     * An empty entity until updateView stores the reply's shop data, so the map click before that
     * sends its empty coordinates.
     */
    private BusinessesDetailEntity shopData = new BusinessesDetailEntity();
    /**
     * The last scroll y, or 0 before any scroll. If measureHeight is also 0, the favourite reply
     * treats the page as scrolled past the banner, because 0 >= 0.
     */
    private int scaleY = 0;

    // 查看商家详情
    private void shopDetail() {
        // Guests send an empty uid; logged-in users send their id, which lets the reply report
        // is_favorite for them.
        String uid = "";
        if (FileManagement.getUserState() == 0) {// 0
            uid = "";
        } else {
            uid = CommonUtils.getUserId();
        }
        HttpBusinessDetailTask data = new HttpBusinessDetailTask(
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(
                            android.os.Message msg) {
                        super.handleMessage(msg);
                        ProgressDialogUtil.getInstance().stopLoad();
                        // The reply is kept in the field, so later clicks can read its shop data.
                        taskData = (HttpBusinessDetailTask) msg.obj;
                        switch (taskData.isDataExist()) {
                            // Code 0 reveals the page and fills it; -1 leaves it hidden without a
                            // prompt, and other codes show the network prompt.
                            case 0 :
                                businesses_detail.setVisibility(View.VISIBLE);
                                updateView();
                                ProgressDialogUtil.getInstance().stopLoad();
                                break;
                            case -1 :
                                break;
                            default :
                                Tools.showPrompt("网络异常！", 1);
                                break;
                        }
                    }
                }, 2);
        try {
            data.sendRequest("shop-detail.html", 2, new String[]{"shop_id",
                    "uid"}, new Object[]{shopId, uid}, null);
        } catch (HttpException e) {
            ProgressDialogUtil.getInstance().stopLoad();
            Tools.showPrompt("网络异常！", 1);

        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (BaseException e) {

            e.printStackTrace();
        }
    }

    private void updateView() {
        shopData = taskData.getShopData();
        // is_favorite must be non-null; only the exact string "true" counts as favourite and sets
        // the banner-style filled icon.
        if (shopData.getIs_favorite().equals("true")) {
            isFavorite = true;
            my_business_collect.setImageResource(R.drawable.collection05);
        } else {
            isFavorite = false;
            my_business_collect.setImageResource(R.drawable.collection);
        }
        // 轮播图
        businessesBanners = taskData.getShopData().getBusinessesBanners();
        // With banners the static banner image is hidden and the gallery is built; with none, the
        // single banner URL is loaded instead.
        if (taskData.getShopData().getBusinessesBanners().size() != 0) {
            businesses_detail_banner.setVisibility(View.GONE);
            loadGarerll();
        } else {
            businesses_detail_banner.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(Tools.getIconOption(0),
                    businesses_detail_banner, taskData.getShopData()
                            .getBanner(), null);
        }
        // 商家logo图标
        ImageUtils.loadImage(Tools.getPortraitIconOption(100),
                businesses_detail_logo, taskData.getShopData().getThumb(), null);
        // 商家名称
        businesses_title.setText(taskData.getShopData().getShop_name());

        // The outer test skips null, empty and the literal "null"; in that case the price views
        // keep their layout state. Inside, "0" shows "暂无报价" and hides the prefix and suffix, while
        // "1999" is shown with both.
        if (taskData.getShopData().getMin_price() != null
                && taskData.getShopData().getMin_price().length() != 0
                && !taskData.getShopData().getMin_price().equals("null")) {
            String minPrceTemp = taskData.getShopData().getMin_price();
            if (ValidateUtil.isNotEmptyString(minPrceTemp) && !"0".equals(minPrceTemp)) {// 显示报价
                businesses_price.setText(taskData.getShopData().getMin_price());
                businesses_price_start.setVisibility(View.VISIBLE);
                businesses_price_pre.setVisibility(View.VISIBLE);

            } else {// 显示暂无报价
                businesses_price.setText("暂无报价");
                businesses_price_start.setVisibility(View.GONE);
                businesses_price_pre.setVisibility(View.GONE);
            }
        }
        // 点赞数
        businesses_good.setText(taskData.getShopData().getViews_num());
        // 评论数
        businesses_conmment.setText(taskData.getShopData().getComments_num());
        // 标签
        if (taskData.getShopData().getTag() == null
                || taskData.getShopData().getTag().length() == 0) {
            businesses_label.setVisibility(View.GONE);
        } else {
            businesses_label.setVisibility(View.VISIBLE);
            businesses_label.setText(taskData.getShopData().getTag());
        }
        // 特惠
        businessesDiscount = taskData.getShopData().getBusinessesDiscount();
        // The adapter gets the new list object, because the field now refers to the reply's list
        // rather than the one given at setup.
        if (businessesDiscount.size() > 0) {
            discount.setVisibility(View.VISIBLE);
            discountAdapter.updateList(businessesDiscount);
            discountAdapter.notifyDataSetChanged();
        } else {
            discount.setVisibility(View.GONE);
        }
        // 爱情宣言
        if (taskData.getShopData().getDesc() == null
                || taskData.getShopData().getDesc().length() == 0
                || taskData.getShopData().getDesc().equals("null")) {
            love_declaration.setVisibility(View.GONE);
        } else {
            love_declaration.setVisibility(View.VISIBLE);
            businesses_declaration.setText(taskData.getShopData().getDesc());
        }

        // 地址
        businesses_address.setText(taskData.getShopData().getAddr());
        businesses_phone01.setText(taskData.getShopData().getPhone());
        // 套餐布局
        bussinessSets = taskData.getShopData().getBussinessSets();
        if (bussinessSets.size() > 0) {
            sets.setVisibility(View.VISIBLE);
            setsAdapter.updateList(bussinessSets);
            setsAdapter.notifyDataSetChanged();
            // 套餐超过4个时显示更多
            int sets_num = 0;
            try {
                // A non-numeric sets_num is caught and counts as 0, which hides the more link. "6"
                // shows it, while "4" does not.
                sets_num = Integer.valueOf(taskData.getShopData().getSets_num());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (sets_num > 4) {
                businesses_sets_more.setVisibility(View.VISIBLE);
            } else {
                businesses_sets_more.setVisibility(View.GONE);
            }
        } else {
            sets.setVisibility(View.GONE);
        }
        // 大地图
        hotelLat = taskData.getShopData().getLat();
        hotelLng = taskData.getShopData().getLng();
        ImageUtils.loadImageLoaderNetwork(Tools.getPhotoOption(),
                businesses_bmapView,
                "http://api.map.baidu.com/staticimage?width=700&height=345&center="
                        + hotelLng + "," + hotelLat + "&zoom=18&markers="
                        + hotelLng + "," + hotelLat);

        // 相关案例
        businessesCases = taskData.getShopData().getBusinessesCases();
        // Thumbnails are loaded only for the cases that exist; unused slots keep their layout
        // image.
        if (businessesCases.size() != 0) {
            cases.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(Tools.getIconOption(0), businesses_cases_img1,
                    businessesCases.get(0).getPhoto(), null);
            if (businessesCases.size() > 1) {
                ImageUtils.loadImage(Tools.getIconOption(0),
                        businesses_cases_img2, businessesCases.get(1)
                                .getPhoto(), null);
            }
            if (businessesCases.size() > 2) {
                ImageUtils.loadImage(Tools.getIconOption(0),
                        businesses_cases_img3, businessesCases.get(2)
                                .getPhoto(), null);
            }
        } else {
            cases.setVisibility(View.GONE);
        }

        // Parsed without a guard, so a non-numeric cases_num throws NumberFormatException out of
        // updateView. This runs even when the case list is empty, and "5" shows the more link.
        if (Integer.valueOf(taskData.getShopData().getCases_num()) > 3) {
            businesses_cases_more.setVisibility(View.VISIBLE);
        } else {
            businesses_cases_more.setVisibility(View.GONE);
        }

        // 评论
        businessesComments = taskData.getShopData().getBusinessesComments();
        if (businessesComments.size() > 0) {
            businesses_comment_yes.setVisibility(View.VISIBLE);
            businesses_comment_no.setVisibility(View.GONE);

            ImageUtils.loadIconImage(Tools.getPortraitIconOption(100), logo1,
                    businessesComments.get(0).getLogo(), null);

            nick_name1.setText(businessesComments.get(0).getNick_name());

            // Score strings "0" to "5" turn on that many stars from the left with star(…, true).
            // Any other string, such as "4.5" or "", leaves all five as laid out.
            if (businessesComments.get(0).getScore().equals("0")) {

                star(star1_1, false);
                star(star1_2, false);
                star(star1_3, false);
                star(star1_4, false);
                star(star1_5, false);
            } else if (businessesComments.get(0).getScore().equals("1")) {

                star(star1_1, true);
                star(star1_2, false);
                star(star1_3, false);
                star(star1_4, false);
                star(star1_5, false);
            } else if (businessesComments.get(0).getScore().equals("2")) {

                star(star1_1, true);
                star(star1_2, true);
                star(star1_3, false);
                star(star1_4, false);
                star(star1_5, false);
            } else if (businessesComments.get(0).getScore().equals("3")) {

                star(star1_1, true);
                star(star1_2, true);
                star(star1_3, true);
                star(star1_4, false);
                star(star1_5, false);
            } else if (businessesComments.get(0).getScore().equals("4")) {

                star(star1_1, true);
                star(star1_2, true);
                star(star1_3, true);
                star(star1_4, true);
                star(star1_5, false);
            } else if (businessesComments.get(0).getScore().equals("5")) {
                star(star1_1, true);
                star(star1_2, true);
                star(star1_3, true);
                star(star1_4, true);
                star(star1_5, true);
            }

            content1.setText(businessesComments.get(0).getContent());

            // With exactly one comment the second row is hidden; with two or more it is filled
            // below.
            if (businessesComments.size() == 1) {
                comment_2.setVisibility(View.GONE);
            }

            if (businessesComments.size() > 1) {

                ImageUtils.loadIconImage(Tools.getPortraitIconOption(100),
                        logo2, businessesComments.get(1).getLogo(), null);

                nick_name2.setText(businessesComments.get(1).getNick_name());
                if (businessesComments.get(1).getScore().equals("0")) {

                    star(star2_1, false);
                    star(star2_2, false);
                    star(star2_3, false);
                    star(star2_4, false);
                    star(star2_5, false);
                } else if (businessesComments.get(1).getScore().equals("1")) {

                    star(star2_1, true);
                    star(star2_2, false);
                    star(star2_3, false);
                    star(star2_4, false);
                    star(star2_5, false);
                } else if (businessesComments.get(1).getScore().equals("2")) {

                    star(star2_1, true);
                    star(star2_2, true);
                    star(star2_3, false);
                    star(star2_4, false);
                    star(star2_5, false);
                } else if (businessesComments.get(1).getScore().equals("3")) {

                    star(star2_1, true);
                    star(star2_2, true);
                    star(star2_3, true);
                    star(star2_4, false);
                    star(star2_5, false);
                } else if (businessesComments.get(1).getScore().equals("4")) {

                    star(star2_1, true);
                    star(star2_2, true);
                    star(star2_3, true);
                    star(star2_4, true);
                    star(star2_5, false);
                } else if (businessesComments.get(1).getScore().equals("5")) {
                    star(star2_1, true);
                    star(star2_2, true);
                    star(star2_3, true);
                    star(star2_4, true);
                    star(star2_5, true);
                }

                content2.setText(businessesComments.get(1).getContent());
            }

            // If comments_num cannot be parsed, it counts as 0. More than 2 shows the more link,
            // because at most two comments are shown inline.
            int commentNum = 0;
            try {
                commentNum = Integer.valueOf(taskData.getShopData().getComments_num());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (commentNum > 2) {

                comments_more.setVisibility(View.VISIBLE);
            } else {
                comments_more.setVisibility(View.GONE);
            }

        } else {
            businesses_comment_yes.setVisibility(View.GONE);
            businesses_comment_no.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the star's background drawable according to whether; setBackground needs API 16, which
     * the annotations here acknowledge.
     */
    @SuppressLint("NewApi")
    @TargetApi(16)
    private void star(ImageView img, boolean whether) {

        if (whether) {

            img.setBackground(getResources().getDrawable(R.drawable.chs_wuxing02));

        } else {

            img.setBackground(getResources().getDrawable(R.drawable.chs_wuxing));

        }

    }

    /**
     * No resources are released here.
     */
    @Override
    public void releaseMemory() {

    }

    // 收藏或取消收藏
    private void collection() {
        ProgressDialogUtil.getInstance().startLoad(this, "正在处理中。。。");
        HttpCollectionBusinessesTask data = new HttpCollectionBusinessesTask(
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(
                            android.os.Message msg) {
                        super.handleMessage(msg);
                        ProgressDialogUtil.getInstance().stopLoad();
                        // This local shadows the taskData field, so the favourite reply never
                        // replaces the stored detail reply.
                        HttpCollectionBusinessesTask taskData = (HttpCollectionBusinessesTask) msg.obj;
                        switch (taskData.isDataExist()) {
                            case 0 :// 成功
                                measureHeight = dedailTitleImage.getMeasuredHeight();
                                // 收藏
                                if (taskData.getResult().equals("收藏成功")) {
                                    isFavorite = true;
                                    // This picks the same icon set as the scroll listener:
                                    // collection04/collection01 past the banner,
                                    // collection05/collection otherwise.
                                    if (scaleY >= measureHeight) {
                                        my_business_collect.setImageResource(R.drawable.collection04);
                                    } else {
                                        my_business_collect.setImageResource(R.drawable.collection05);
                                    }
                                    Tools.showPrompt("收藏成功！", 1);
                                } else if (taskData.getResult().equals("取消收藏")) {// 取消收藏
                                    isFavorite = false;
                                    if (scaleY >= measureHeight) {
                                        my_business_collect
                                                .setImageResource(R.drawable.collection01);
                                    } else {
                                        my_business_collect
                                                .setImageResource(R.drawable.collection);
                                    }
                                    Tools.showPrompt("取消收藏！", 1);
                                }
                                break;
                            case -1 :
                                break;

                            default :
                                Tools.showPrompt("网络异常！", 1);
                                break;
                        }

                    }
                }, 2);
        try {
            // Sends uid, the constant source "shop" and shopId as itemId; only HttpException
            // closes the progress dialog if sending fails.
            data.sendRequest("favorite-update.html", 2, new String[]{"uid",
                    "from", "itemId"}, new Object[]{CommonUtils.getUserId(),
                    "shop", shopId}, null);
        } catch (HttpException e) {
            ProgressDialogUtil.getInstance().stopLoad();
            Tools.showPrompt("网络异常！", 1);

        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (BaseException e) {

            e.printStackTrace();
        }

    }
}
