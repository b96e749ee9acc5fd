/*
 * Shows one hotel wedding case. initData reads a case id from the launching intent and requests
 * the case detail. The network result comes back through an ActivityHandler as a JSON string,
 * which showCaseDetail parses into caseDetail and spreads over the header, the description, a
 * generated column of photos and a list of related cases. caseDetail is the shared state every
 * later action reads: sharing, commenting, calling sales, booking and opening the hotel all do
 * nothing until it is set. A scroll listener switches the top bar between a transparent overlay
 * and an opaque white bar once the header has scrolled under it, and booking results return
 * through the same handler under a separate message code.
 */
package com.velvaria.ui.hotel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.Transformation;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.entity.hotel.HotelCaseEntity;
import java.util.ArrayList;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.comp.scroll.listener.ScrollViewListener;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.hotel.HotelCaseDetailEntity;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import app.list.base.BaseRecyclerAdapter;
import com.velvaria.ui.hotel.adapter.HotelCaseRecycleAdapater;
import com.velvaria.ui.weddinghotels.ShopCommentCreateActivity;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.DateUtils2;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.LoadingDialogManager;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.sample.ImagePagerActivity;

/**
 * The views below are injected by HotelCaseDetailActivity_ViewBinding when ButterKnife.bind runs
 * in onCreate. They are null before that and again after unbind.
 */
public class HotelCaseDetailActivity extends BaseNewActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.shop_share)
    ImageView shopShare;
    @BindView(R.id.shop_collect)
    ImageView shopCollect;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.case_photos)
    LinearLayout casePhotoLayout;
    @BindView(R.id.case_scroll_view)
    VelvariaScrollView detailScrollview;
    @BindView(R.id.txt_case_name)
    TextView txtCaseName;
    @BindView(R.id.shop_icon)
    ImageView shopIcon;
    @BindView(R.id.img_background)
    ImageView ivCaseBg;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.case_desc)
    TextView txtContent;
    @BindView(R.id.head_layout)
    View headLayout;
    @BindView(R.id.navigationbar)
    View navigationbar;
    @BindView(R.id.tv_head_title)
    TextView txtHeadTitle;
    @BindView(R.id.includ_other)
    View recomendView;
    @BindView(R.id.v_scroll)
    RecyclerView recyclerView;
    /**
     * Scroll offset at which the header has slid under the bar. It is recomputed on every scroll
     * event because it depends on measured heights, which exist only after layout.
     */
    private int scrollThreshold;

    private HotelCaseRecycleAdapater recommendAdapter;
    private String caseId;
    /**
     * Parsed response. It stays null until the first successful showCaseDetail, and every click
     * action checks it before use.
     */
    private HotelCaseDetailEntity caseDetail;

    /**
     * Set once a detail has been rendered. Later responses are then ignored, so photo views are
     * not appended a second time to a layout that is never cleared.
     */
    private boolean dataLoaded = false;
    /**
     * Created in initData only when a case id is present. The same instance receives both the
     * detail result and the booking result.
     */
    private ActivityHandler handler = null;
    /**
     * Message codes passed to ApiClient.request and switched on in handleMessage. They only need
     * to differ from each other.
     */
    private final int MSG_LOAD_DETAIL = 0x00060009;
    private final int MSG_ORDER_SUCCESS = 0x00060000;

    /**
     * Fully transparent ARGB, used as the bar background while the header image is showing.
     */
    public static final int TRANSPARENT_COLOR = Color.parseColor("#00000000");

    @Override
    protected void initView() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_new_hotel_case_detail;
    }

    /**
     * Also called again from the network-unavailable retry view, so each retry builds a new
     * handler and a new adapter and sends a new request.
     */
    @Override
    protected void initData() {
        // getExtras() is assumed to be non-null, so a launch without extras throws here. The key
        // matches the one the related-case click puts in its bundle.
        caseId = getIntent().getExtras().getString("case_id");
        // With an empty id nothing is set up: handler stays null, no request is made and the
        // screen stays blank.
        if (StringUtils2.isNotEmpty(caseId)) {
            initHandler();
            initRecyclerView();
            loadCaseDetail(caseId);
            initScrollListener();
        }
    }

    private void initHandler() {
        handler = new ActivityHandler(HotelCaseDetailActivity.this) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Dismisses the dialog shown by the booking click, then toasts a confirmation.
                    case MSG_ORDER_SUCCESS:
                        LoadingDialogManager.getInstance().dismissLoading();
                        UserUtils.showToast(HotelCaseDetailActivity.this, "预约成功");
                        break;
                    // msg.obj is expected to hold the raw JSON string of the detail response.
                    case MSG_LOAD_DETAIL:
                        showCaseDetail((String) msg.obj);
                        break;
                }
            }
        };
    }

    private void initScrollListener() {
        // mutate() gives this view its own copy of the drawable, so changing the alpha does not
        // affect other views that share the same background drawable.
        navigationbar.getBackground().mutate().setAlpha(0);
        detailScrollview.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // Example: a 600 px header and a 150 px bar give 450. From y = 450 on the bar
                // turns opaque, and below that it stays transparent.
                scrollThreshold = headLayout.getMeasuredHeight() - navigationbar.getMeasuredHeight();
                if (y >= scrollThreshold) {
                    // Opaque state: dark icons, a white background, and a visible divider and
                    // title so they read against the scrolled content.
                    navigationbar.getBackground().mutate().setAlpha(255);
                    imgBack.setImageResource(R.drawable.fanhui02);
                    shopShare.setImageResource(R.drawable.fengxiang02);
                    shopCollect.setImageResource(R.drawable.ico_hotel_detail_black_collection);
                    navigationbar.setBackgroundColor(Color.parseColor("#ffffff"));
                    line.setVisibility(View.VISIBLE);
                    txtHeadTitle.setVisibility(View.VISIBLE);
                } else {
                    // Transparent state over the header image: white icons, with no divider or
                    // title. Every scroll event re-applies one of the two states in full.
                    navigationbar.getBackground().mutate().setAlpha(0);
                    imgBack.setImageResource(R.drawable.ico_hotel_detail_white_back);
                    shopShare.setImageResource(R.drawable.ico_hotel_detail_white_share);
                    shopCollect.setImageResource(R.drawable.shoucang01);
                    navigationbar.setBackgroundColor(TRANSPARENT_COLOR);
                    line.setVisibility(View.GONE);
                    txtHeadTitle.setVisibility(View.GONE);
                }
            }

            // The float variant is left empty; only the int callback drives the bar.
            @Override
            public void onScrollChanged(float x, float y, float oldX, float oldY) {

            }

            @Override
            public void onScrollStopped() {

            }
        });
    }

    private void initRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recommendAdapter = new HotelCaseRecycleAdapater();
        recommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // caseDetail is read at click time, so position indexes the other_cases list of
                // the latest parsed detail, which is the list copied into the adapter.
                if (StringUtils2.isNotEmpty((Collection<?>) caseDetail.getOther_cases())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("case_id", caseDetail.getOther_cases().get(position).getId());
                    // Opens a new instance of this same activity for the clicked case, stacked on
                    // top of the current one.
                    openActivity(HotelCaseDetailActivity.class, bundle);
                }

            }
        });
        recyclerView.setAdapter(recommendAdapter);
    }

    private void loadCaseDetail(String caseId) {
        // The dialog stays up until showCaseDetail dismisses it, whether parsing succeeds or
        // fails.
        LoadingDialogManager.getInstance().showLoading(this, getString(R.string.tips_loadind));
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("case_id", caseId);
        // The last string is the request tag that onDestroy cancels. The response is posted to
        // handler under MSG_LOAD_DETAIL.
        ApiClient.request(params, "hotel/hotel-getCaseDetail", 0, handler, MSG_LOAD_DETAIL, "HOTEL_CASE_DETAIL_NEW", false);
    }

    /**
     * Requires caseDetail and its hotel_info to be non-null; the only caller checks both. It books
     * this case's hotel for the current date with the user's id and mobile number.
     */
    private void submitOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("date", DateUtils2.getCurrentDate());
        params.put("mobile", UserUtils.getMobile());
        params.put("hotel_id", caseDetail.getHotel_info().getHotel_id());
        // The tag "order" matches the cancel in onDestroy, and success arrives as
        // MSG_ORDER_SUCCESS.
        ApiClient.request(params, "hotel/hotel-order", 0, handler, MSG_ORDER_SUCCESS, "order", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both possible requests by tag so no result is posted to the handler after the
        // activity is gone.
        ApiClient.cancelRequest("HOTEL_CASE_DETAIL_NEW");
        ApiClient.cancelRequest("order");
    }

    /**
     * Renders the detail at most once. Any exception thrown while parsing or filling views is
     * caught below; views already added stay in place and dataLoaded stays false.
     */
    private void showCaseDetail(String result) {
        try {
            LoadingDialogManager.getInstance().dismissLoading();
            // Loading is dismissed first, so a repeated or ignored response still closes the
            // dialog.
            if (!dataLoaded) {
                caseDetail = JsonParser.getInstance().fromJson(result, HotelCaseDetailEntity.class);
                if (caseDetail != null) {
                    txtHeadTitle.setText(caseDetail.getCase_info().getName());
                    txtCaseName.setText(caseDetail.getCase_info().getTitle());
                    // The hotel photo fills both the background and the small icon. The icon gets
                    // rounded corners with radius 3 and margin 0.
                    ImageLoader.getInstance().loadImage(this, caseDetail.getHotel_info().getPhoto().getPath(), ivCaseBg);
                    ImageLoader.getInstance().loadTransformedImage(this, caseDetail.getHotel_info().getPhoto().getPath(), shopIcon,
                            new Transformation[]{new RoundedCornersTransformation(3, 0)});
                    tvShopName.setText(caseDetail.getHotel_info().getName());
                    txtStart.setText(caseDetail.getHotel_info().getLevel());
                    txtType.setText(caseDetail.getHotel_info().getTag());

                    // An empty description hides the text view instead of leaving a blank gap.
                    if (!StringUtils2.isNotEmpty(caseDetail.getCase_info().getDesc())) {
                        txtContent.setVisibility(View.GONE);
                    } else {
                        txtContent.setVisibility(View.VISIBLE);
                        txtContent.setText(caseDetail.getCase_info().getDesc());
                    }

                    // Each photo spans the screen width minus 20 dp, which dip2px converts to
                    // pixels.
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    int margin = UserUtils.dip2px(this, 20.0F);
                    int imageWidth = screenWidth - margin;
                    for (int i = 0; i < caseDetail.getCase_info().getPhotos().size(); i++) {
                        ImageView imageView = new ImageView(this);
                        PhotosBean photossBean = caseDetail.getCase_info().getPhotos().get(i);
                        // The height keeps the photo's aspect ratio using integer math. Example: a
                        // 1020 px width and an 800 × 600 photo give 600 × 1020 / 800 = 765 px.
                        // Width and height arrive as strings, so a non-numeric or zero width
                        // throws into the catch and the later photos are not added.
                        int imageHeight = Integer.parseInt(photossBean.getHeight()) * imageWidth / Integer.parseInt(photossBean.getWidth());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                        int InitialMargin = UserUtils.dip2px(this, 5.0F);
                        // The first photo sits flush with the top, and every later one gets a 5 dp
                        // top gap.
                        if (i != 0) params.setMargins(0, InitialMargin, 0, 0);
                        // FIT_XY stretches the image into the computed box, which already has the
                        // photo's ratio.
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setLayoutParams(params);
                        ImageLoader.getInstance().loadImage(this, photossBean.getPath(), imageView);
                        casePhotoLayout.addView(imageView);


                        // A copy of the loop index for the click listener, which needs an
                        // effectively final value.
                        final int index = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                // An analytics hook runs first. The full-screen pager then opens
                                // with the whole photo list, starting at this photo's position.
                                VdsAgent.onClick(this, v);
                                Intent imageIntent = new Intent(HotelCaseDetailActivity.this, ImagePagerActivity.class);
                                imageIntent.putExtra("photosBean", (Serializable) caseDetail.getCase_info().getPhotos());
                                imageIntent.putExtra("image_index", index);
                                startActivity(imageIntent);
                            }
                        });
                    }

                    // The related-cases block is shown only when other cases exist. The adapter
                    // receives a new ArrayList copy of them.
                    if (StringUtils2.isNotEmpty(caseDetail.getOther_cases())) {
                        recomendView.setVisibility(View.VISIBLE);
                        recommendAdapter.setData(new ArrayList<HotelCaseEntity>(caseDetail.getOther_cases()));
                    } else {
                        recomendView.setVisibility(View.GONE);
                    }
                    // Set only after every step above has succeeded.
                    dataLoaded = true;
                    // Returning to y = 0 leaves the screen at the header, where the scroll
                    // listener keeps the bar transparent.
                    detailScrollview.smoothScrollTo(0, 0);
                }
            }
        } catch (Exception e) {
            // The failure path also closes the dialog; the error is only printed.
            LoadingDialogManager.getInstance().dismissLoading();
            e.printStackTrace();
        }


    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated binding looks views up from the window's decor view, so the layout must
        // already be set when this runs.
        ButterKnife.bind(this);
    }


    /**
     * A single dispatcher for all eleven clickable views that the binding class wires up.
     */
    @OnClick({R.id.networkUnavalilbaleLayout, R.id.img_back, R.id.shop_share, R.id.qq, R.id.qzone,
            R.id.weixin, R.id.weixinmoments, R.id.ll_hotel_online_comment, R.id.ll_query_date, R.id.ll_sale_phone, R.id.iv_arrow_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.networkUnavalilbaleLayout:
                // Retry re-runs the whole setup and request; see initData.
                initData();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.shop_share:
                shareCase();
                break;
            case R.id.qq:
                // Indices 0 to 3 follow the order of the four share buttons and are passed to
                // UserUtils.share unchanged.
                shareToPlatform(0);
                break;
            case R.id.qzone:
                shareToPlatform(1);
                break;
            case R.id.weixin:
                shareToPlatform(2);
                break;
            case R.id.weixinmoments:
                shareToPlatform(3);
                break;
            case R.id.ll_hotel_online_comment:
                // The comment, call and booking actions stay inert until the detail has loaded.
                // Comment and booking also require checkLogin to pass.
                if (caseDetail != null && caseDetail.getHotel_info() != null && StringUtils2.checkLogin()) {
                    Bundle shopBundle = new Bundle();
                    // The comment screen is keyed here by hotel id, with an empty shop id.
                    shopBundle.putString("shop_id", "");
                    shopBundle.putString("hotel_id", caseDetail.getHotel_info().getHotel_id());
                    openActivity(ShopCommentCreateActivity.class, shopBundle);
                }
                break;
            case R.id.ll_sale_phone:
                if (caseDetail != null && caseDetail.getHotel_info() != null && StringUtils2.isNotEmpty(caseDetail.getHotel_info().getSales_phone())) {
                    // The call is logged with the hotel id and this case id before the dialer
                    // opens.
                    UserUtils.logPhoneCall(caseDetail.getHotel_info().getSales_phone(), "hotel", caseDetail.getHotel_info().getHotel_id(), "case", caseId);
                    UserUtils.callPhone(HotelCaseDetailActivity.this, caseDetail.getHotel_info().getSales_phone());
                }
                break;
            case R.id.ll_query_date:
                if (caseDetail != null && caseDetail.getHotel_info() != null && StringUtils2.checkLogin()) {
                    // This dialog is closed by the MSG_ORDER_SUCCESS branch of the handler.
                    LoadingDialogManager.getInstance().showLoading(this, "正在预约，请稍后...");
                    submitOrder();
                }
                break;
            case R.id.iv_arrow_right:
                if (caseDetail != null && caseDetail.getHotel_info() != null) {
                    Bundle hotelBundle = new Bundle();
                    hotelBundle.putString("hotel_id", caseDetail.getHotel_info().getHotel_id());
                    // Opens the full hotel page for this case's hotel.
                    openActivity(NewHotelDetailActivity.class, hotelBundle);
                }
                break;
        }
    }

    /**
     * Builds share data from caseDetail.getShare(), setting only the fields that are non-empty,
     * and lets the user pick a target in a dialog. Nothing happens before the detail and its share
     * block exist.
     */
    private void shareCase() {
        if (caseDetail != null) {
            ShareBean shareData = caseDetail.getShare();
            if (shareData != null) {
                final String url = shareData.getShare_link();
                ShareSDKState shareSDKState = new ShareSDKState();
                if (StringUtils2.isNotEmpty(shareData.getShare_photo())) {
                    shareSDKState.setImageurl(shareData.getShare_photo());
                }
                if (StringUtils2.isNotEmpty(shareData.getShare_title())) {
                    shareSDKState.setTitle(shareData.getShare_title());
                }
                if (StringUtils2.isNotEmpty(shareData.getShare_content())) {
                    shareSDKState.setContent(shareData.getShare_content());
                }
                UserUtils.showShareDialog(this, url, shareSDKState);
            }
        }
    }

    /**
     * Uses the same share data as shareCase, but sends it straight to the platform chosen by
     * platformIndex, with no dialog.
     */
    private void shareToPlatform(int platformIndex) {
        if (caseDetail != null) {
            ShareBean shareData = caseDetail.getShare();
            if (shareData != null) {
                final String url = shareData.getShare_link();
                ShareSDKState shareSDKState = new ShareSDKState();
                if (StringUtils2.isNotEmpty(shareData.getShare_photo())) {
                    shareSDKState.setImageurl(shareData.getShare_photo());
                }
                if (StringUtils2.isNotEmpty(shareData.getShare_title())) {
                    shareSDKState.setTitle(shareData.getShare_title());
                }
                if (StringUtils2.isNotEmpty(shareData.getShare_content())) {
                    shareSDKState.setContent(shareData.getShare_content());
                }
                UserUtils.share(this, url, shareSDKState, platformIndex);
            }
        }
    }
}
