/*
 * Shows one case album, chosen by the "album_id" extra, together with the shop data (role, nick
 * name, counts, icon, member id, phone) that the caller passes in the same intent. initView copies
 * those extras into fields and starts the detail request through ApiClient. The response comes
 * back on messageHandler, which hands it to handleDetailResponse; that method fills the views, the
 * share fields, the photo list and the recommended list. Taps on a recommended case open a new
 * instance of this activity with a new album_id and the same shop extras. Static accessors let the
 * handler and the anonymous listeners reach private state.
 */
package com.velvaria.ui.liveshow.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.adapter.ShopCaseRecomAdapter;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.entity.LiveShowSelectWorkDetailEntity;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.shence.ShenceSharePage;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.MyListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.velvaria.utils.ActivityHandler;
import app.util.ImageManager;
import app.util.LoadingDialogHelper;
import app.util.ShareHelper;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.network.ApiClient;
import ui.scroll.ScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *新人说的案例展示页面
 */
public class LiveShowSelectWorkDetailsActivity extends BaseActivity {

    @BindView(R.id.case_scroll_view)
    public VelvariaScrollView detailScrollview;
    @BindView(R.id.case_title_tag)
    public TextView caseTitleTagView;
    @BindView(R.id.case_name)
    public TextView caseNameView;
    @BindView(R.id.case_cover)
    public ImageView caseCoverImageView;
    @BindView(R.id.case_cover_layout)
    public FrameLayout caseCoverLayout;
    @BindView(R.id.shop_icon)
    public ImageView shopIconImageView;
    @BindView(R.id.shop_title)
    public TextView shopNameView;
    @BindView(R.id.type_tag)
    public TextView typeTag;
    @BindView(R.id.mianfei_yuyue)
    public TextView yuyueText;
    @BindView(R.id.rl_enter)
    public RelativeLayout rl_enter;
    @BindView(R.id.enter_liveshow)
    public TextView enterLiveShow;
    @BindView(R.id.wedding_time)
    public TextView weddingTimeView;
    @BindView(R.id.wedding_hotel)
    public TextView weddingHotelView;
    @BindView(R.id.wedding_sx)
    public TextView weddingSxView;
    @BindView(R.id.wedding_sy)
    public TextView weddingSyView;
    @BindView(R.id.wedding_zc)
    public TextView weddingZcView;
    @BindView(R.id.wedding_hz)
    public TextView weddingHzView;
    @BindView(R.id.case_desc)
    public TextView caseDescView;
    @BindView(R.id.case_desc_layout)
    public LinearLayout caseDescLayout;
    @BindView(R.id.case_photos)
    public LinearLayout casePhotosLayout;
    @BindView(R.id.tuijian_cases)
    public MyListView recomCasesListView;
    @BindView(R.id.tuijian_cases_title)
    public TextView recomCasesTitleView;
    @BindView(R.id.bottom_layout)
    public LinearLayout bottomLayout;
    @BindView(R.id.header_title)
    public LinearLayout headerLayout;
    @BindView(R.id.dzan_count)
    public TextView dzansCount;
    @BindView(R.id.zhibo_count)
    public TextView zhibosCount;
    @BindView(R.id.detail_back)
    public ImageView detailBackImage;
    @BindView(R.id.detail_share)
    public ImageView detailShare;


    /**
     * Platform keys handed to ShareHelper.setPlatformType by shareTo, one for each direct share
     * button in onclick.
     */
    public static final String SHARE_WEIXIN = "weixin";
    public static final String SHARE_WEIXIN_MOMENTS = "weixinmomments";
    public static final String SHARE_QQ = "qq";
    public static final String SHARE_QZONE = "qzone";
    /**
     * Compared with the detail's cat_id in bindDetailInfo to pick between the shooting wording and
     * the wedding wording for the time and place rows.
     */
    public static final String CAT_PHOTOGRAPHY = "2"; // 摄影
    /**
     * Passed as the same tag argument to both ApiClient.request calls.
     */
    private static final String SHOP_CASE_ACTIVITY = "com.velvaria.ui.findbusinesses.activity.ShopCaseDetailActivity";

    /**
     * Fully transparent ARGB colour, used for the header while the scroll offset is below
     * scrollThreshold.
     */
    public static final int TRANSPARENT = Color.parseColor("#00000000");//透明
    /**
     * Set once the photo ImageViews have been appended. A later detail response then does not add
     * a second copy of the photos to casePhotosLayout.
     */
    private boolean casePhotosLoaded = false;
    /**
     * Replaced with the recommended entries of each detail response. The item click listener reads
     * it through getRecomShops to find the tapped album_id.
     */
    private List<LiveShowSelectWorkDetailEntity.DetailBean.RetShopLikesBean> recomShops;
    /**
     * Created on the first response that has recommended entries. Later responses only call
     * notifyDataSetChanged on this same adapter.
     */
    private ShopCaseRecomAdapter recomAdapter = null;
    private ShareHelper shareManager = null;
    private ShareSDKState shareState = null;
    /**
     * handleDetailResponse sets the four share fields, so they stay null until a detail response
     * has been parsed.
     */
    private String shareTitle;
    private String shareLink;
    private String shareImage;
    private String shareContent;
    /**
     * From here to phone, values are copied from the intent extras in initView. They are forwarded
     * unchanged when a recommended case is opened.
     */
    private String albumId;//当前详情对应的albumId
    private String role = "";
    private String nickName = "";
    private String zhiboCount = "";
    private String dzanCount = "";
    private String zhiboId = "";
    private String icon = "";
    private String memberId = "";
    private String phone ="";
    /**
     * Recomputed on every scroll event from the measured heights of the cover and the header.
     */
    private int scrollThreshold;
    /**
     * The two message codes that ApiClient is given, so that messageHandler can tell a detail
     * response from a yuyue response.
     */
    public static final int MSG_DETAIL_LOADED = 6291457;//直播详情
    public static final int MSG_YUYUE_DONE = 6291458;

    /**
     * Receives both network results on the activity's handler and passes msg.obj, as a string, to
     * the matching static bridge.
     */
    private ActivityHandler messageHandler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // The loading dialog is dismissed before the switch, so it closes for any message
            // code, including ones that fall to default.
            LoadingDialogHelper.getInstance().dismissLoading();
            switch (msg.what) {
                case MSG_DETAIL_LOADED://直播详情
                    onDetailResult(LiveShowSelectWorkDetailsActivity.this, msg.obj.toString());
                    break;
                case MSG_YUYUE_DONE://免费预约
                    onYuyueResult(LiveShowSelectWorkDetailsActivity.this, msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void initView() {
        // The keys read here match the keys the recommended-case click puts into its bundle, so a
        // relaunched instance finds the same shop context.
        albumId = getIntent().getExtras().getString("album_id");
        role = getIntent().getExtras().getString("role");
        nickName = getIntent().getExtras().getString("nick_name");
        zhiboCount = getIntent().getExtras().getString("zhibo_count");
        dzanCount = getIntent().getExtras().getString("dzan_count");
        zhiboId = getIntent().getExtras().getString("zhibo_id");
        icon = getIntent().getExtras().getString("icon");
        memberId = getIntent().getExtras().getString("memberId");
        phone =getIntent().getExtras().getString("phone");
        // The detail request returns later through messageHandler. initScrollListener hides the
        // scroll view, and handleDetailResponse shows it again after a successful parse.
        loadDetail();
        initScrollListener();

        //推荐列表的监听
        recomCasesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The tap is ignored unless the list has items and the position is inside it. This
                // keeps the cast and get below within the current list.
                if (StringUtils.hasItems(getRecomShops(LiveShowSelectWorkDetailsActivity.this))
                        && position < getRecomShops(LiveShowSelectWorkDetailsActivity.this).size()) {
                    Bundle bundle = new Bundle();
                    // Only album_id comes from the tapped entry; every other extra is copied from
                    // this instance, so the new page shows the same shop header.
                    bundle.putSerializable("album_id",
                            ((LiveShowSelectWorkDetailEntity.DetailBean.RetShopLikesBean) getRecomShops(LiveShowSelectWorkDetailsActivity.this)
                                    .get(position)).getAlbum_id());
                    bundle.putSerializable("role", getRole(LiveShowSelectWorkDetailsActivity.this));
                    bundle.putSerializable("zhibo_count", getZhiboCount(LiveShowSelectWorkDetailsActivity.this));
                    bundle.putSerializable("dzan_count", getDzanCount(LiveShowSelectWorkDetailsActivity.this));
                    bundle.putSerializable("nick_name", getNickName(LiveShowSelectWorkDetailsActivity.this));
                    bundle.putSerializable("zhibo_id", getZhiboId(LiveShowSelectWorkDetailsActivity.this));
                    bundle.putSerializable("icon", getIcon(LiveShowSelectWorkDetailsActivity.this));
                    bundle.putSerializable("memberId", getMemberId(LiveShowSelectWorkDetailsActivity.this));
                    bundle.putSerializable("phone", getPhone(LiveShowSelectWorkDetailsActivity.this));
                    // openActivity starts a new instance of this same activity on top of the
                    // current one.
                    openActivity(LiveShowSelectWorkDetailsActivity.class, bundle);
                }
                // Sends the list click to the Sensors Data SDK whether or not the branch above
                // opened a page.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        // Layout that supplies every view id bound above and every id listed in @OnClick.
        return R.layout.selectwork_detail_layout;
    }


    /**
     * One ButterKnife handler serves all the listed buttons; StringUtils.isFastClick drops taps
     * that come too close together.
     */
    @OnClick({R.id.detail_back, R.id.detail_share,R.id.phone_consultation, R.id.mianfei_yuyue, R.id.rl_enter, R.id.weixin, R.id.weixinmomments, R.id.qq, R.id.qzone})
    public void onclick(View view) {
        if (!StringUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.detail_back:
                    finish();
                    break;
                //分享
                case R.id.detail_share:
                    // detail_share opens the share dialog with its analytics page. The four
                    // platform buttons below call shareTo directly instead.
                    showShare();
                    break;
                case R.id.phone_consultation:
                    // Dialing is skipped when no phone extra was supplied.
                    if (StringUtils.isNotEmpty(phone)) {
                        UserManager.callPhone(this, phone);
                    }
                    break;
                case R.id.mianfei_yuyue://免费预约
                    // The request runs only when checkLogin passes. The loading dialog shown here
                    // is dismissed by messageHandler when MSG_YUYUE_DONE arrives.
                    if (StringUtils.checkLogin()) {
                        LoadingDialogHelper.getInstance().showLoading(this, "正在加载中...请稍后");
                        requestYuyue();
                    }
                    break;
                case R.id.rl_enter:
                    //清除当前焦点
                    View focusView = this.getCurrentFocus();
                    if (focusView != null) {
                        focusView.clearFocus();
                    }
                    Bundle bundle = new Bundle();
                    // Opens LiveShowDetailsToWedTeamActivity with the zhibo_id and icon extras
                    // received at launch and an empty zhibo_uid.
                    bundle.putString("zhibo_id", zhiboId);
                    // Appending "" turns a null icon into the string "null" rather than a null
                    // extra.
                    bundle.putString("icon", icon + "");
                    bundle.putString("zhibo_uid", "");
                    Intent intent = new Intent(this, LiveShowDetailsToWedTeamActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.id.weixin:
                    shareTo(SHARE_WEIXIN);
                    break;
                case R.id.weixinmomments:
                    shareTo(SHARE_WEIXIN_MOMENTS);
                    break;
                case R.id.qq:
                    shareTo(SHARE_QQ);
                    break;
                case R.id.qzone:
                    shareTo(SHARE_QZONE);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Sends the logged-in member id as member_id and the case owner's memberId as couple_uid. The
     * reply arrives as MSG_YUYUE_DONE and is handled by handleYuyueResponse.
     */
    private void requestYuyue() {
        Map map = new HashMap();
        map.put("member_id", UserManager.getMemberId());
        map.put("couple_uid", memberId);

        ApiClient.request(map, "zhibo-yuyue.html", 0,
                messageHandler, MSG_YUYUE_DONE, SHOP_CASE_ACTIVITY, false);
    }

    /**
     * Requests the album detail for albumId. The reply arrives as MSG_DETAIL_LOADED, which
     * dismisses the loading dialog shown here.
     */
    private void loadDetail() {
        LoadingDialogHelper.getInstance().showLoading(this, "加载中...");
        Map map = new HashMap();
        map.put("album_id", albumId);
        // 详情接口
        ApiClient.request(map, "zhibo-albumDetail.html", 0,
                messageHandler, MSG_DETAIL_LOADED, SHOP_CASE_ACTIVITY, true);

    }

    /*
     * 添加滚动监听
     */
    private void initScrollListener() {
        // The page stays hidden until handleDetailResponse makes it visible, so empty views are
        // not shown before data arrives.
        detailScrollview.setVisibility(View.GONE);
        detailScrollview.setScrollViewListener(new ScrollListener() {

            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The threshold is the cover height minus the header height. For example, with a
                // 600px cover and a 150px header it is 450; at t = 450 or more the header turns
                // white and uses the dark icons, and below 450 it is transparent with the light
                // icons.
                scrollThreshold = caseCoverLayout.getMeasuredHeight() - headerLayout.getMeasuredHeight();
                if (t >= scrollThreshold) {
                    detailBackImage.setImageResource(R.drawable.jiud_fanhui);
                    detailShare.setImageResource(R.drawable.ic_share_product2);
                    headerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    detailBackImage.setImageResource(R.drawable.back);
                    detailShare.setImageResource(R.drawable.ic_share_product);
                    headerLayout.setBackgroundColor(TRANSPARENT);
                }
            }

            @Override
            public void onPullProgress(float oldPos, float curPos,
                                       float cellWidth, float cellHeight) {

            }
        });
    }

    /**
     * Builds a fresh ShareHelper and ShareSDKState on each call and stores them in the fields. It
     * shares the current share fields to the given platform, with no result listener.
     */
    private void shareTo(String platformType) {
        shareManager = new ShareHelper();
        shareState = new ShareSDKState();
        shareState.setTitle(shareTitle);
        // The stored image path is passed through UserManager.getImageUrl before sharing;
        // showShare does the same.
        shareState.setImageurl(UserManager.getImageUrl(shareImage));
        shareState.setContent(shareContent);
        shareManager.setPlatformType(platformType);
        shareManager.setContext(this);
        shareManager.setCommonListener(null);
        shareManager.setShareUrl(shareLink);
        shareManager.setShareSdkState(shareState);
        shareManager.shareLink();
    }


    private void showShare() {
        // This local ShareSDKState shadows the field of the same name, so the dialog path leaves
        // shareState untouched.
        ShareSDKState shareState = new ShareSDKState();
        shareState.setTitle(shareTitle);
        shareState.setImageurl(UserManager.getImageUrl(shareImage));
        shareState.setContent(shareContent);
        final ShareBean shareBean = new ShareBean();
        shareBean.setShare_content(shareContent);
        shareBean.setShare_link(shareLink);
        shareBean.setShare_photo(UserManager.getImageUrl(shareImage));
        shareBean.setShare_title(shareTitle);
        ShenceSharePage page = new ShenceSharePage();
        page.setShare_type("商家案例");
        // The analytics name joins the shop nick name and the shown case title; for example "Anna"
        // and "Garden Wedding" become "Anna-Garden Wedding".
        page.setType_name(nickName + "-" + caseNameView.getText().toString());
        page.setType_id(albumId);
        page.setShareBean(shareBean);
        // The dialog's result map is passed to onShareComplete together with the ShareBean built
        // above.
        UserManager.showShareDialog(LiveShowSelectWorkDetailsActivity.this, shareLink, "商家案例详情-互动-分享", shareState, page,
                map -> onShareComplete(shareBean, map));
    }

    /**
     * Acts only when oper_key equals "complete": it shows a toast and reports the share for the
     * platform in the map. Any other oper_key, or a missing one, is ignored.
     */
    private void onShareComplete(final ShareBean shareBean, Map map) {

        if ("complete".equals(map.get("oper_key"))) {
            VerifyCodeTimer.showToast("分享成功", 1);
            UserManager.reportShare(LiveShowSelectWorkDetailsActivity.this, map.get("platform").toString(), shareBean);
        }
    }

    /**
     * 设置直播详情，绑定内容
     *
     * @param detailEntity 返回的直播详情数据
     */
    private void bindDetailInfo(LiveShowSelectWorkDetailEntity detailEntity) {
        // The description block is visible when at least one of the six fields (dateline, hotel
        // title, hlsx, hlsy, hlzc, hzzx) is non-empty. The info text is not part of this check.
        if (StringUtils.isNotEmpty(detailEntity.getDetail().getDateline()) || StringUtils.isNotEmpty(detailEntity.getDetail().getHotel_title()) ||
                StringUtils.isNotEmpty(detailEntity.getDetail().getHlsx()) || StringUtils.isNotEmpty(detailEntity.getDetail().getHlsy()) || StringUtils.isNotEmpty(detailEntity.getDetail().getHlzc()) || StringUtils.isNotEmpty(detailEntity.getDetail().getHzzx())) {
            caseDescLayout.setVisibility(View.VISIBLE);
        } else {
            caseDescLayout.setVisibility(View.GONE);
        }
        // For example, with cat_id "2" the dateline shows under the shooting-time label; any other
        // cat_id uses the wedding-time label.
        if (StringUtils.isNotEmpty(detailEntity.getDetail().getDateline())) {
            weddingTimeView.setVisibility(View.VISIBLE);
            if (CAT_PHOTOGRAPHY.equals(detailEntity.getDetail().getCat_id())) {
                weddingTimeView.setText("拍摄时间：" + detailEntity.getDetail().getDateline());
            } else {
                weddingTimeView.setText("结婚时间：" + detailEntity.getDetail().getDateline());
            }

        } else {
            weddingTimeView.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(detailEntity.getDetail().getHotel_title())) {
            weddingHotelView.setVisibility(View.VISIBLE);
            if (CAT_PHOTOGRAPHY.equals(detailEntity.getDetail().getCat_id())) {
                weddingHotelView.setText("拍摄地点：" + detailEntity.getDetail().getHotel_title());
            } else {
                weddingHotelView.setText("婚礼地点：" + detailEntity.getDetail().getHotel_title());
            }
        } else {
            weddingHotelView.setVisibility(View.GONE);
        }
        // Each of the following rows is shown with its labelled value only when that value is
        // non-empty; otherwise it is hidden.
        if (StringUtils.isNotEmpty(detailEntity.getDetail().getHlsx())) {
            weddingSxView.setVisibility(View.VISIBLE);
            weddingSxView.setText("婚礼摄影：" + detailEntity.getDetail().getHlsx());
        } else {
            weddingSxView.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(detailEntity.getDetail().getHlsy())) {
            weddingSyView.setVisibility(View.VISIBLE);
            weddingSyView.setText("婚礼摄像：" + detailEntity.getDetail().getHlsy());
        } else {
            weddingSyView.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(detailEntity.getDetail().getHlzc())) {
            weddingZcView.setVisibility(View.VISIBLE);
            weddingZcView.setText("婚礼司仪：" + detailEntity.getDetail().getHlzc());
        } else {
            weddingZcView.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(detailEntity.getDetail().getHzzx())) {
            weddingHzView.setVisibility(View.VISIBLE);
            weddingHzView.setText("化妆造型：" + detailEntity.getDetail().getHzzx());
        } else {
            weddingHzView.setVisibility(View.GONE);
        }

        // The free-text info gets its own view, which is shown or hidden independently of
        // caseDescLayout.
        if (StringUtils.isNotEmpty(detailEntity.getDetail().getInfo())) {
            caseDescView.setVisibility(View.VISIBLE);
            caseDescView.setText(detailEntity.getDetail().getInfo());
        } else {
            caseDescView.setVisibility(View.GONE);
        }


    }

    /**
     * 直播详情返回的数据处理
     */
    private void handleDetailResponse(String response) {
        try {
            // Any exception thrown while parsing or binding is caught at the end and only printed.
            // If it happens before the next check, the scroll view stays hidden.
            LiveShowSelectWorkDetailEntity detailEntity = JsonParser.getInstance().fromJson(response, LiveShowSelectWorkDetailEntity.class);
            if (detailEntity != null) {
                detailScrollview.setVisibility(View.VISIBLE);

                shareTitle = detailEntity.getDetail().getTitle();
                shareLink = detailEntity.getDetail().getShare_link();
                // The share image falls back to the cover when share_photo is empty. The share
                // text falls back to info when share_content is empty.
                shareImage = StringUtils.isNotEmpty(detailEntity.getDetail().getShare_photo()) ?
                        detailEntity.getDetail().getShare_photo() : detailEntity.getDetail().getCover();
                shareContent = StringUtils.isNotEmpty(detailEntity.getDetail().getShare_content()) ?
                        detailEntity.getDetail().getShare_content() : detailEntity.getDetail().getInfo();

                //设置封面
                if (StringUtils.isNotEmpty(detailEntity.getDetail().getCover())) {
                    ImageManager.getInstance().loadImageWithPlaceholder(this, detailEntity.getDetail().getCover(), this.
                            caseCoverImageView);
                }
                //设置案例标题
                caseNameView.setText(detailEntity.getDetail().getTitle());
                //设置案例标签
                caseTitleTagView.setText(detailEntity.getDetail().getTitleTag());
                //设置商家头像
                if (StringUtils.isNotEmpty(icon)) {
                    ImageManager.getInstance().loadCircleImage(this, icon, shopIconImageView);
                }
                //设置商家名称
                shopNameView.setText(nickName);
                //设置商家类型标签
                typeTag.setText(role);
                //设置直播次数和点赞数
                zhibosCount.setText("直播" + zhiboCount);
                dzansCount.setText("点赞" + dzanCount);
                // 预约
                yuyueText.setText("预约" + role);

                //看自己的隐藏预约按钮
                if (UserManager.getMemberId().equals(memberId)) {
                    bottomLayout.setVisibility(View.GONE);
                    enterLiveShow.setText("进入我的新人说");
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    enterLiveShow.setText("进入他的新人说");
                }

                bindDetailInfo(detailEntity);

                if (StringUtils.hasItems(detailEntity.getCasedetail())) {
                    casePhotosLayout.setVisibility(View.VISIBLE);
                    if (!casePhotosLoaded) {
                        // Each photo fills the screen width minus 20dp, and its height keeps the
                        // server aspect ratio with integer division. For example, width 1040 and a
                        // photo of 800x600 give 1040*600/800 = 780.
                        int screenWidth = getResources().getDisplayMetrics().widthPixels;
                        int margin = UserManager.dp2px(this, 20.0F);
                        int width = screenWidth - margin;
                        for (int i = 0; i < detailEntity.getCasedetail().size(); i++) {
                            LiveShowSelectWorkDetailEntity.CasedetailBean photoBean = detailEntity.getCasedetail().get(i);
                            // Entries with an empty photo URL are skipped and add no view.
                            if (StringUtils.isNotEmpty(photoBean.getPhoto())) {
                                ImageView photoImage = new ImageView(
                                        LiveShowSelectWorkDetailsActivity.this);
                                // A width or height string that is not a number throws
                                // NumberFormatException, which the outer catch handles; views
                                // added before it stay.
                                int photoHeight = width * Integer.parseInt(photoBean.getHeight()) / Integer.parseInt(photoBean.getWidth());
                                LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams(width, photoHeight);
                                photoParams.setMargins(0, UserManager.dp2px(this, 10.0F), 0, 0);
                                photoImage.setLayoutParams(photoParams);
                                ImageManager.getInstance().loadImageWithPlaceholder(this, photoBean.getPhoto(), photoImage);
                                casePhotosLayout.addView(photoImage);
                            }
                        }
                        // The flag is set after the loop, so photos come only from the first
                        // response with case details.
                        casePhotosLoaded = true;
                    }
                } else {
                    casePhotosLayout.setVisibility(View.GONE);
                }
                // The field is reassigned on each response, and the click listener reads this new
                // list.
                recomShops = detailEntity.getDetail().getRetShopLikes();
                if (StringUtils.hasItems(recomShops)) {
                    recomCasesListView.setVisibility(View.VISIBLE);
                    recomCasesTitleView.setVisibility(View.VISIBLE);
                    if (recomAdapter == null) {
                        recomAdapter = new ShopCaseRecomAdapter(LiveShowSelectWorkDetailsActivity.this, recomShops);
                        recomCasesListView.setAdapter(recomAdapter);
                    } else {
                        recomAdapter.notifyDataSetChanged();
                    }
                } else {
                    recomCasesListView.setVisibility(View.GONE);
                    recomCasesTitleView.setVisibility(View.GONE);
                }

                // After rebinding, the page scrolls back to the top.
                detailScrollview.smoothScrollTo(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预约接口返回的数据处理
     */
    private void handleYuyueResponse(String response) {
        // Shows the server message as a toast only when flag is "1" and message is non-empty.
        // optString returns "" for missing keys, so other replies pass silently.
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.optString("message");
            String flag = jsonObject.optString("flag");
            if ("1".equals(flag) && StringUtils.isNotEmpty(message)) {
                VerifyCodeTimer.showToast(message, 1);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static bridge used by messageHandler to reach the private response handler.
     */
    public static void onDetailResult(LiveShowSelectWorkDetailsActivity activity, String msg) {
        activity.handleDetailResponse(msg);
    }

    public static void onYuyueResult(LiveShowSelectWorkDetailsActivity activity, String msg) {
        activity.handleYuyueResponse(msg);
    }

    /**
     * Static access to scrollThreshold; the setter below returns the value it stores.
     */
    public static int getScrollThreshold(LiveShowSelectWorkDetailsActivity activity) {
        return activity.scrollThreshold;
    }

    public static int setScrollThreshold(LiveShowSelectWorkDetailsActivity activity, int threshold) {
        activity.scrollThreshold = threshold;
        return threshold;
    }

    /**
     * Returns the raw list, so the click listener casts each item to RetShopLikesBean.
     */
    public static List getRecomShops(LiveShowSelectWorkDetailsActivity activity) {
        return activity.recomShops;

    }

    /**
     * These accessors return the values copied from the intent extras, which the click listener
     * forwards to the next instance.
     */
    public static String getRole(LiveShowSelectWorkDetailsActivity activity) {
        return activity.role;
    }

    public static String getZhiboCount(LiveShowSelectWorkDetailsActivity activity) {
        return activity.zhiboCount;
    }

    public static String getDzanCount(LiveShowSelectWorkDetailsActivity activity) {
        return activity.dzanCount;
    }

    public static String getNickName(LiveShowSelectWorkDetailsActivity activity) {
        return activity.nickName;
    }

    public static String getZhiboId(LiveShowSelectWorkDetailsActivity activity) {
        return activity.zhiboId;
    }

    public static String getIcon(LiveShowSelectWorkDetailsActivity activity) {
        return activity.icon;
    }

    public static String getMemberId(LiveShowSelectWorkDetailsActivity activity) {
        return activity.memberId;
    }

    public static String getPhone(LiveShowSelectWorkDetailsActivity activity) {
        return activity.phone;
    }


}
