/*
 * Shows one merchant case. initData requests the case detail for caseId, which initView reads from
 * the launch extras along with the shop id and phone, and bindCaseDetail fills the shop header,
 * case text, team lines, photo column, share fields and a list of recommended cases. A scroll
 * listener makes the top bar opaque once the cover has scrolled under it, and two shared touch
 * listeners tint buttons on press and act on release. The share, booking, chat, phone and comment
 * actions read shopId, shopPhone, caseId and the share fields, which bindCaseDetail overwrites
 * with server values. Tapping a recommended case starts a new instance of this same screen.
 */
package com.velvaria.ui.findbusinesses.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.entity.CaseInfo;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.ShopBaseInfoEntity;
import com.velvaria.entity.ShopCaseDetailEntity;
import com.velvaria.entity.ShopCaseEntity;
import com.velvaria.entity.shence.ShenceSharePage;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.weddinghotels.ShopCommentCreateActivity;
import com.velvaria.widget.MyListView;
import com.mjhttplibrary.base.MJBaseHttpResult;

import app.shop.api.ShopRepository;
import app.shop.state.FlagState;
import ui.scroll.ScrollListener;
import com.velvaria.utils.ActivityHandler;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ScreenUtils;
import app.util.ShareHelper;
import com.velvaria.utils.StatusBarUtils;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.util.VerifyCodeTimer;

import app.http.HttpCallback;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.sample.ImagePagerActivity;

/**
 * 商家案例详情页
 */
public class ShopCaseDetailActivity extends BaseActivity {


    /**
     * Platform keys that shareTo hands to ShareHelper, one for each share button in onViewClicked.
     */
    public static final String SHARE_WEIXIN = "weixin";

    public static final String SHARE_WEIXIN_MOMENTS = "weixinmomments";

    public static final String SHARE_QQ = "qq";

    public static final String SHARE_QZONE = "qzone";
    private static final String CLASS_NAME = ShopCaseDetailActivity.class.getName();
    /**
     * Fully transparent; used as the bar background while the cover is still visible.
     */
    public static final int TRANSPARENT_COLOR = Color.parseColor("#00000000");
    /**
     * Scroll offset at which the bar turns opaque: cover height minus bar height, recomputed on
     * every scroll event. For example, a 600px cover under a 150px bar gives 450.
     */
    private int scrollThreshold;
    /**
     * initView overwrites this with the album_id extra.
     */
    private String caseId = "13453";
    /**
     * Starts from the launch extras; bindCaseDetail replaces it with the shop info from the loaded
     * detail, and shopPhone is replaced the same way.
     */
    private String shopId;
    private String shopPhone;
    /**
     * The share fields are filled from the detail's share block and stay null until then; both
     * shareTo and showShare read them.
     */
    private String shareLink;
    private String sharePhoto;
    private String shareTitle;
    private String shareContent;

    /**
     * Set once the photo column has been built, so a later bindCaseDetail call does not append the
     * photos a second time.
     */
    private boolean photosAdded = false;
    private View footerView;
    /**
     * Created on the first detail that has recommended cases; the list's adapter and footer are
     * attached only at that point.
     */
    private NewShopCaseRecomAdapter recomAdapter = null;
    /**
     * shareTo rebuilds both the helper and the state on each call.
     */
    private ShareHelper shareHelper = null;
    private ShareSDKState shareState = null;
    private boolean navOpaque = false;     // 导航条透明度：true-不透明，false-透明
    /**
     * Share block of the last loaded detail. It is also passed to the share report and to the
     * share dialog's page.
     */
    private ShareBean shareBean = null;

    @BindView(R.id.case_desc)
    public TextView caseDescView;
    @BindView(R.id.case_name)
    public TextView caseNameView;
    @BindView(R.id.shop_title)
    public TextView shopNameView;
    @BindView(R.id.wedding_hotel)
    public TextView weddingHotelView;
    @BindView(R.id.wedding_time)
    public TextView weddingTimeView;
    @BindView(R.id.shop_icon)
    public ImageView shopIconImageView;
    @BindView(R.id.iv_log)
    public ImageView iv_log;
    @BindView(R.id.case_cover)
    public ImageView caseCoverImageView;
    @BindView(R.id.cate_name)
    public TextView cate_name;
    @BindView(R.id.case_cover_layout)
    public FrameLayout caseCoverLayout;
    @BindView(R.id.case_photos)
    public LinearLayout casePhotosLayout;
    @BindView(R.id.add_layout)
    public LinearLayout add_layout;
    @BindView(R.id.tuijian_cases)
    public MyListView recomCasesListView;
    @BindView(R.id.tuijian_cases_title)
    public TextView recomCasesTitleView;
    @BindView(R.id.case_scroll_view)
    public VelvariaScrollView detailScrollview;
    @BindView(R.id.navigationbar)
    public View navigationbar;
    @BindView(R.id.shop_share)
    public TextView shopShare;
    @BindView(R.id.img_back)
    public TextView imgBack;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.likes)
    public TextView likes;
    @BindView(R.id.fake_statusbar)
    public View fakeStatusbar;
    @BindView(R.id.enter_shop)
    public RelativeLayout enter_shop;
    @BindView(R.id.rl_enter)
    public RelativeLayout rl_enter;
    @BindView(R.id.ivChat)
    public ImageView ivChat;
    @BindView(R.id.ivPhone)
    public ImageView ivPhone;
    @BindView(R.id.ivComment)
    public ImageView ivComment;
    @BindView(R.id.ll_bottom_chat)
    public LinearLayout llBottomChat;
    @BindView(R.id.ll_bottom_phone)
    public LinearLayout llBottomPhone;
    @BindView(R.id.ll_bottom_comment)
    public LinearLayout llBottomComment;

    private ActivityHandler pendingTask = null;


    /**
     * Shared by the share and back buttons. Down only tints the pressed icon, and up or cancel
     * clears the tint; only up then acts.
     */
    private View.OnTouchListener topBarTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The tint colour follows navOpaque, the bar's state.
                    if (R.id.shop_share == v.getId()) {
                        if (navOpaque) {
                            // While the bar is opaque the pressed colour is the pink-grey one;
                            // while it is transparent, the white-grey one.
                            shopShare.setTextColor(getResources().getColor(R.color.color_red_grey_f4a2a9));
                            shopShare.invalidate();
                        } else {
                            shopShare.setTextColor(getResources().getColor(R.color.color_white_grey_8b8584));
                            shopShare.invalidate();
                        }
                    } else if (R.id.img_back == v.getId()) {
                        if (navOpaque) {
                            imgBack.setTextColor(getResources().getColor(R.color.color_red_grey_f4a2a9));
                            imgBack.invalidate();
                        } else {
                            imgBack.setTextColor(getResources().getColor(R.color.color_white_grey_8b8584));
                            imgBack.invalidate();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (R.id.shop_share == v.getId()) {
                        // Both up and cancel restore the resting colour, so dragging off the
                        // button does not leave the tint behind.
                        shopShare.setTextColor(getResources().getColor(R.color.color_333333));
                        shopShare.invalidate();
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            showShare();
                        }
                    } else if (R.id.img_back == v.getId()) {
                        imgBack.setTextColor(getResources().getColor(R.color.color_333333));
                        imgBack.invalidate();
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            finish();
                        }
                    }
                    break;
            }
            // Returning true consumes the down event, which is what lets the later up or cancel of
            // the same gesture reach this listener.
            return true;
        }
    };

    /**
     * Shared by the phone, chat and comment buttons. Down darkens the pressed icon's background
     * with a grey filter; up or cancel clears all three filters, and only up runs the action.
     */
    private View.OnTouchListener bottomBarTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (v.getId() == R.id.ll_bottom_phone) {
                        // SRC_ATOP paints the grey only over the background's opaque pixels, so
                        // the icon shape darkens while its transparent area stays clear.
                        ivPhone.getBackground().setColorFilter(getResources().getColor(R.color.color_black_grey_939394), PorterDuff.Mode.SRC_ATOP);
                        ivPhone.invalidate();
                    } else if (v.getId() == R.id.ll_bottom_chat) {
                        ivChat.getBackground().setColorFilter(getResources().getColor(R.color.color_black_grey_939394), PorterDuff.Mode.SRC_ATOP);
                        ivChat.invalidate();
                    } else if (v.getId() == R.id.ll_bottom_comment) {
                        ivComment.getBackground().setColorFilter(getResources().getColor(R.color.color_black_grey_939394), PorterDuff.Mode.SRC_ATOP);
                        ivComment.invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // All three icons are cleared, not just the pressed one, so no filter can
                    // remain on any of them.
                    ivPhone.getBackground().clearColorFilter();
                    ivPhone.invalidate();
                    ivChat.getBackground().clearColorFilter();
                    ivChat.invalidate();
                    ivComment.getBackground().clearColorFilter();
                    ivComment.invalidate();
                    // A cancel stops here after the tint is undone, so a gesture that leaves the
                    // button triggers nothing.
                    if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        break;
                    }
                    if (v.getId() == R.id.ll_bottom_phone) {
                        //拨打电话
                        if (StringUtils.isNotEmpty(shopPhone)) {
                            // Runs only when a phone number is present. The call is logged with
                            // the shop and case ids before dialling; without a number, the tap
                            // just clears the tint.
                            UserManager.logPhoneCall(shopPhone,"shop",shopId,"case",caseId);
                            UserManager.callPhone(ShopCaseDetailActivity.this, shopPhone);
                        }
                    } else if (v.getId() == R.id.ll_bottom_chat) {
                        //聊天
                        JumpRouter.startVisitChat(ShopCaseDetailActivity.this, shopId, "", "shop", "");
                    } else if (v.getId() == R.id.ll_bottom_comment) {
                        //评价
                        View currentFocus = getCurrentFocus();
                        if(currentFocus != null){
                            currentFocus.clearFocus();
                        }
                        // The comment screen opens only when checkLogin passes. shop_id goes in as
                        // a serializable extra and hotel_id as an empty string.
                        if (StringUtils.checkLogin()) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("shop_id", shopId);
                            bundle.putString("hotel_id", "");
                            openActivity(ShopCommentCreateActivity.class, bundle);
                        }
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Called from initView. The share and back buttons share one listener that tells them apart by
     * view id.
     */
    private void bindTopBarTouch() {
        shopShare.setOnTouchListener(topBarTouchListener);
        imgBack.setOnTouchListener(topBarTouchListener);
    }


    private void bindBottomBarTouch() {
        llBottomChat.setOnTouchListener(bottomBarTouchListener);
        llBottomComment.setOnTouchListener(bottomBarTouchListener);
        llBottomPhone.setOnTouchListener(bottomBarTouchListener);
    }

    /**
     * 获取相册详情
     *
     * @param albumId 相册ID
     */
    private void loadCaseDetail(String albumId) {
        // The dialog closes on both success and failure. On failure, or on a success with no data,
        // nothing is bound and the content stays hidden as initScrollView left it.
        LoadingDialogHelper.getInstance().showLoading(this, "加载中...");
        ShopRepository.getInstance(ShopCaseDetailActivity.this).getShopCaseDetail(UserManager.getUserId(), albumId, new HttpCallback<MJBaseHttpResult<ShopCaseDetailEntity>>() {

            @Override
            public void onSuccess(MJBaseHttpResult<ShopCaseDetailEntity> responseInfo, String url) {
                LoadingDialogHelper.getInstance().dismissLoading();

                if (responseInfo.getData() != null) {
                    // Binding runs only on a response that carries data.
                    bindCaseDetail(responseInfo.getData());
                }

            }

            @Override
            public void onFailure(String errorInfo) {
                LoadingDialogHelper.getInstance().dismissLoading();
            }

        });
    }

    private void shareTo(String sharePlatform) {
        // Each call builds a fresh helper and state from the current share fields. It turns
        // sharePhoto into an image URL through UserManager.getImageUrl, passes a null common
        // listener and shares shareLink to the given platform.
        shareHelper = new ShareHelper();
        shareState = new ShareSDKState();
        shareState.setTitle(shareTitle);
        shareState.setImageurl(UserManager.getImageUrl(sharePhoto));
        shareState.setContent(shareContent);

        shareHelper.setPlatformType(sharePlatform);
        shareHelper.setContext(this);
        shareHelper.setCommonListener(null);
        shareHelper.setShareUrl(shareLink);
        shareHelper.setShareSdkState(shareState);
        shareHelper.shareLink();
    }


    @Override
    public int initLayout() {
        return R.layout.shop_case_detail_view;
    }

    @Override
    public void initData() {
        // Requests the detail for caseId, which initView sets from the album_id extra.
        loadCaseDetail(caseId);

    }

    @Override
    public void initView() {
        // All three keys are read from getExtras(). A recommended-case tap supplies only album_id,
        // so shopId and shopPhone are null for that screen until the detail loads.
        caseId = getIntent().getExtras().getString("album_id");
        shopId = getIntent().getExtras().getString("shop_id");
        shopPhone = getIntent().getExtras().getString("shop_mobile");
        initScrollView();
        bindBottomBarTouch();
        bindTopBarTouch();
        // Makes the status bar transparent; fakeStatusbar provides the colour there instead and
        // fades together with the navigation bar.
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.transcolor), 0);
        StatusBarUtils.setStatusBarMode(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels any pending repository requests under these two tags once the screen is
        // destroyed.
        ShopRepository.getInstance(this).cancelRequests("getShopCaseDetail");
        ShopRepository.getInstance(this).cancelRequests("toShopBook");
    }

    private void initScrollView() {
        // The content stays hidden until a detail is bound. mutate() gives each view its own
        // background drawable, so setting the alpha to 0 does not reach other views that share the
        // same drawable.
        detailScrollview.setVisibility(View.GONE);
        navigationbar.getBackground().mutate().setAlpha(0);
        fakeStatusbar.getBackground().mutate().setAlpha(0);
        detailScrollview.setScrollViewListener(new ScrollListener() {
            @Override
            public void onPullProgress(float xLast, float xCur, float yLast, float yCur) {

            }

            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                //导航条从透明过渡到不透明
                scrollThreshold = caseCoverLayout.getMeasuredHeight() - navigationbar.getMeasuredHeight();
                // Worked example: with a 600px cover and a 150px bar, any y of 450 or more makes
                // the bar opaque, and anything below keeps it transparent.
                if (y >= scrollThreshold) {
                    // Past the cover the bar goes white and the divider shows.
                    // navOpaque drives the press tint colour.
                    navigationbar.getBackground().mutate().setAlpha(255);
                    fakeStatusbar.getBackground().mutate().setAlpha(255);

                    navigationbar.setBackgroundColor(Color.parseColor("#ffffff"));
                    line.setVisibility(View.VISIBLE);
                    navOpaque = true;
                } else {
                    // Below the threshold the bar ends up with the transparent colour and the
                    // divider is hidden. navOpaque false switches the press tint to the white-grey
                    // colour.
                    navOpaque = false;
                    navigationbar.setBackgroundResource(R.color.white);
                    navigationbar.getBackground().mutate().setAlpha(0);
                    fakeStatusbar.getBackground().mutate().setAlpha(0);
                    navigationbar.setBackgroundColor(TRANSPARENT_COLOR);
                    line.setVisibility(View.GONE);
                }
            }


        });
    }

    /**
     * 分享回调，分享完成时提示并上报
     *
     * @param params 回调值
     */
    private void onShareResult(Map params) {
        // Only a result whose oper_key is complete shows the toast and reports the share with its
        // platform and shareBean; any other result is ignored.
        if ("complete".equals(params.get("oper_key"))) {
            VerifyCodeTimer.showToast("分享成功", 1);
            UserManager.reportShare(ShopCaseDetailActivity.this, params.get("platform").toString(), shareBean);
        }
    }

    /**
     * 将案例详情绑定到页面中
     */
    private void bindCaseDetail(ShopCaseDetailEntity caseDetail) {
        // A null detail hides the content and stops here; otherwise the content is shown before it
        // is filled.
        if (caseDetail == null) {
            detailScrollview.setVisibility(View.GONE);
            return;
        } else {
            detailScrollview.setVisibility(View.VISIBLE);
        }
        // Each section below is filled only when its part of the detail is present, so a missing
        // part keeps what the layout already shows.
        final CaseInfo caseInfo = caseDetail.getCase_info();
        final ShopBaseInfoEntity.ShopInfoBean shopInfo = caseDetail.getShop_info();
        List<PhotosBean> photos = caseDetail.getPhotos();
        shareBean = caseDetail.getShare();
        final List<ShopCaseEntity.CasesBean> recomCases = caseDetail.getRecom_cases();

        if (shopInfo != null) {
            // The shop's own id and phone replace the launch extras, so the chat, phone, booking
            // and shop links from here on use the server values.
            shopId = shopInfo.getShop_id();
            shopPhone = shopInfo.getPhone();
            shopNameView.setText(shopInfo.getName());
            cate_name.setText(shopInfo.getCate_name() + " | ");
            // Badge choice: is_zy of "1" shows ic_ziying. Otherwise level "1" or "3" shows
            // ic_jinpai, "2" shows ic_yinpai, and any other level hides the badge.
            if ("1".equals(shopInfo.getIs_zy())) {
                iv_log.setImageResource(R.drawable.ic_ziying);
            } else {
                iv_log.setVisibility(View.VISIBLE);
                if ("1".equals(shopInfo.getLevel())) {
                    iv_log.setImageResource(R.drawable.ic_jinpai);
                } else if ("2".equals(shopInfo.getLevel())) {
                    iv_log.setImageResource(R.drawable.ic_yinpai);
                } else if ("3".equals(shopInfo.getLevel())) {
                    iv_log.setImageResource(R.drawable.ic_jinpai);
                } else {
                    iv_log.setVisibility(View.GONE);
                }
            }
            likes.setText(shopInfo.getLike_num() + "人喜欢");
            if (StringUtils.isNotEmpty(shopInfo.getIcon())) {
                // The shop icon loads only when a URL is present, with all corners rounded to a
                // radius of 20.
                ImageManager.getInstance().loadTransformedUrlImage(this, shopInfo.getIcon(), shopIconImageView, new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL));
            }
            enter_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the shop by the id of the shopInfo this listener captured.
                    JumpRouter.openShopHome(ShopCaseDetailActivity.this, shopInfo.getShop_id());
                }
            });
        }

        if (caseInfo != null) {
            if (caseInfo.getPhoto() != null) {
                ImageManager.getInstance().loadImageThumbnail(this, caseInfo.getPhoto().getPath(), caseCoverImageView);
            }
            if (StringUtils.isNotEmpty(caseInfo.getName())) {
                caseNameView.setText(caseInfo.getName());
            }
            // Only an exact empty string hides the time row, and the place and description rows
            // below follow the same rule; a null value passes the check.
            if ("".equals(caseInfo.getTime())) {
                weddingTimeView.setVisibility(View.GONE);
            } else {
                weddingTimeView.setText("婚礼时间：" + caseInfo.getTime());
            }
            if ("".equals(caseInfo.getAddr())) {
                weddingHotelView.setVisibility(View.GONE);
            } else {
                weddingHotelView.setText("婚礼地点：" + caseInfo.getAddr());
            }
            if (!"".equals(caseInfo.getDesc())) {
                caseDescView.setText(caseInfo.getDesc());
            } else {
                caseDescView.setVisibility(View.GONE);
            }
            if (caseInfo.getTeams() == null || caseInfo.getTeams().size() == 0) {
                add_layout.setVisibility(View.GONE);
            } else {
                // Adds one grey 14sp line per team member, in the form role：name. Inserting at
                // index i keeps the members in list order, ahead of any children the layout
                // already holds.
                LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                for (int i = 0; i < caseInfo.getTeams().size(); i++) {
                    TextView addview = new TextView(this);
                    addview.setLayoutParams(tvParam);
                    addview.setTextColor(this.getResources().getColor(R.color.color_999999));
                    addview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    addview.setText(caseInfo.getTeams().get(i).getRole() + "：" + caseInfo.getTeams().get(i).getName());
                    tvParam.setMargins(0, 10, 0, 0);
                    add_layout.addView(addview, i, tvParam);
                }
            }
        }


        if (StringUtils.isNotEmptyList(photos)) {
            casePhotosLayout.setVisibility(View.VISIBLE);
            List<String> urlList = new ArrayList<>();
            // urlList keeps every photo path, including photos skipped below for lacking a
            // thumbnail, so the pager index i still points at the same photo.
            String[] imageUrls = {};

            for (int i = 0; i < photos.size(); i++) {
                urlList.add(photos.get(i).getPath());
            }
            if (StringUtils.isNotEmptyList(urlList)) {
                imageUrls = urlList.toArray(new String[urlList.size()]);
            }

            if (!photosAdded) {
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // Each image spans the screen width minus 20dp; on a 1080px screen at density 3,
                // that is 1080 − 60 = 1020px.
                int imageWidth = displayMetrics.widthPixels - UserManager.dip2px(this, 20);
                for (int i = 0; i < photos.size(); i++) {
                    PhotosBean photo = photos.get(i);
                    // Photos without a thumbnail get no view. The column shows thumbnails, while
                    // the pager receives the full paths.
                    if (StringUtils.isNotEmpty(photo.getThumbnail())) {
                        ImageView image = new ImageView(ShopCaseDetailActivity.this);
                        // The height keeps the photo's aspect ratio: for a 800×600 photo and a
                        // width of 1020, 1020 × 600 / 800 = 765px.
                        int imageHeight = imageWidth * Integer.parseInt(photo.getHeight()) / Integer.parseInt(photo.getWidth());
                        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                        imageParams.setMargins(0, UserManager.dip2px(this, 10), 0, 0);
                        image.setScaleType(ImageView.ScaleType.FIT_XY);
                        image.setLayoutParams(imageParams);
                        ImageManager.getInstance().loadImageWithListener(this, photo.getThumbnail(), image, R.drawable.holder_mj_normal);
                        casePhotosLayout.addView(image);

                        // Per-image final copies let each listener open the pager at its own
                        // photo.
                        final String[] imageUrlsCopy = imageUrls;
                        final int index = i;
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ShopCaseDetailActivity.this,
                                        ImagePagerActivity.class);
                                intent.putExtra("image_urls", imageUrlsCopy);
                                intent.putExtra("image_index", index);
                                startActivity(intent);
                            }
                        });
                    }
                }
                photosAdded = true;
            }
        } else {
            casePhotosLayout.setVisibility(View.GONE);
        }

        // The share fields keep their earlier values when the detail has no share block.
        if (shareBean != null) {
            shareLink = shareBean.getShare_link();
            sharePhoto = shareBean.getShare_photo();
            shareTitle = shareBean.getShare_title();
            shareContent = shareBean.getShare_content();
        }

        if (StringUtils.isNotEmptyList(recomCases)) {
            recomCasesListView.setVisibility(View.VISIBLE);
            recomCasesTitleView.setVisibility(View.VISIBLE);

            // The adapter, its list and the no_more footer are created on the first bind only;
            // later binds just notify the existing adapter.
            if (recomAdapter == null) {
                recomAdapter = new NewShopCaseRecomAdapter(this, recomCases);
                recomCasesListView.setAdapter(recomAdapter);
                footerView = LayoutInflater.from(this).inflate(R.layout.no_more, null);
                recomCasesListView.addFooterView(footerView);
            } else {
                recomAdapter.notifyDataSetChanged();
            }

            recomCasesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // The bounds check drops taps on the footer, whose position is one past the
                    // last case.
                    if (StringUtils.isNotEmptyList(recomCases) && position < recomCases.size()) {
                        // Opens a new instance of this screen with only album_id set.
                        Intent intent = new Intent(ShopCaseDetailActivity.this, ShopCaseDetailActivity.class);
                        intent.putExtra("album_id", recomCases.get(position).getId());
                        startActivity(intent);
                    }
                }
            });
        } else {
            recomCasesListView.setVisibility(View.GONE);
            recomCasesTitleView.setVisibility(View.GONE);
        }
        // Scrolls back to the top after filling, so the page starts at the cover.
        detailScrollview.smoothScrollTo(0, 0);
    }


    /**
     * Rows for recommended cases. It keeps the given list reference and uses the position as the
     * item id.
     */
    public class NewShopCaseRecomAdapter extends BaseAdapter {
        private Context context;
        public List<ShopCaseEntity.CasesBean> cases;

        public NewShopCaseRecomAdapter(Context mContext, List<ShopCaseEntity.CasesBean> recomentCases) {
            this.context = mContext;
            this.cases = recomentCases;
        }

        @Override
        public int getCount() {
            return cases.size();
        }

        @Override
        public Object getItem(int position) {
            return cases.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CaseItemHolder caseHolder;
            // Rows are reused through the holder stored in the view's tag, so child views are
            // looked up only when a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.shop_case_detail_item, null);
                caseHolder = new CaseItemHolder(convertView);

                convertView.setTag(caseHolder);
            } else {
                caseHolder = (CaseItemHolder) convertView.getTag();
            }

            if (position < cases.size()) {
                final ShopCaseEntity.CasesBean caseInfo = cases.get(position);
                final PhotosBean casePhoto = caseInfo.getPhoto();
                if (casePhoto != null) {
                    // A non-numeric width or height, or a zero width, is caught and skips only the
                    // resize and image load, while the name and likes still bind.
                    try {
                        ViewGroup.LayoutParams photoParam = caseHolder.casePhotoImageView.getLayoutParams();
                        int photoWidth = Integer.parseInt(casePhoto.getWidth());
                        int photoHeight = Integer.parseInt(casePhoto.getHeight());
                        int imageWidth = ScreenUtils.getScreenWidth((Activity) context) - ScreenUtils.dip2px(context, 20);

                        photoParam.height = photoHeight * imageWidth / photoWidth;
                        photoParam.width = imageWidth;
                        caseHolder.casePhotoImageView.setLayoutParams(photoParam);
                        ImageManager.getInstance().loadImageWithListener(context, casePhoto.getPath(), caseHolder.casePhotoImageView, R.drawable.holder_mj_normal);
                    } catch (NumberFormatException | ArithmeticException e) {
                        e.printStackTrace();
                    }
                }

                caseHolder.caseNameView.setText(caseInfo.getName());
                caseHolder.caseLikeNumView.setText(caseInfo.getLike_num() + "人喜欢");
                // The last row hides its divider. Every other row sets it visible again, because a
                // recycled view may arrive with the divider hidden.
                if (position == cases.size() - 1) {
                    caseHolder.bottom_line.setVisibility(View.GONE);
                } else {
                    caseHolder.bottom_line.setVisibility(View.VISIBLE);
                }
            }

            return convertView;
        }

        public class CaseItemHolder {

            @BindView(R.id.recom_case_photo)
            public ImageView casePhotoImageView;
            @BindView(R.id.recom_case_name)
            public TextView caseNameView;
            @BindView(R.id.recom_case_like)
            public TextView caseLikeNumView;
            @BindView(R.id.bottom_line)
            public View bottom_line;

            /**
             * Binds the four annotated fields from the row view passed in.
             */
            public CaseItemHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    private void submitReservation() {
        // Books with shopId and caseId. The dialog closes on both outcomes, and the success tip
        // appears only when error is 0.
        LoadingDialogHelper.getInstance().showLoading(this, "正在预约，请稍后...");

        Map<String, String> params = new HashMap<String, String>();
        params.put("shop_id", shopId);
        params.put("case_id", caseId);

        ShopRepository.getInstance(ShopCaseDetailActivity.this).bookShopOrCase(params, new HttpCallback<MJBaseHttpResult<FlagState>>() {

            @Override
            public void onSuccess(MJBaseHttpResult<FlagState> responseInfo, String url) {
                LoadingDialogHelper.getInstance().dismissLoading();
                if (responseInfo.getError() == 0) {
                    UserManager.showTip(ShopCaseDetailActivity.this, "预约成功");
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                LoadingDialogHelper.getInstance().dismissLoading();
            }
        });
    }

    @OnClick({R.id.qzone, R.id.qq, R.id.shop_reservation, R.id.rl_enter,
            R.id.wechatmoments, R.id.wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_enter: {
                View currentFocus = getCurrentFocus();
                if(currentFocus != null){
                    currentFocus.clearFocus();
                }
                // Uses shopId, which holds the server's value once the detail has loaded.
                JumpRouter.openShopHome(this, shopId);
                break;
            }
            case R.id.shop_reservation: {
                //提交预约
                if (StringUtils.checkLogin()) {
                    submitReservation();
                }
                break;
            }
            case R.id.qq: {
                shareTo(SHARE_QQ);
                break;
            }
            case R.id.qzone: {
                shareTo(SHARE_QZONE);
                break;
            }
            case R.id.wechat: {
                shareTo(SHARE_WEIXIN);
                break;
            }

            case R.id.wechatmoments: {
                shareTo(SHARE_WEIXIN_MOMENTS);
                break;
            }

            default:
                break;
        }
    }

    private void showShare() {
        // Unlike shareTo, this opens the share dialog. Its ShenceSharePage is labelled with the
        // shop and case names as currently displayed plus caseId, and each result is routed to
        // onShareResult.
        ShareSDKState shareSDKState = new ShareSDKState();
        shareSDKState.setTitle(shareTitle);
        shareSDKState.setImageurl(UserManager.getImageUrl(sharePhoto));
        shareSDKState.setContent(shareContent);
        ShenceSharePage page =  new ShenceSharePage();
        page.setShare_type("商家案例");
        page.setType_name(shopNameView.getText().toString() + "-" + caseNameView.getText().toString());
        page.setType_id(caseId);
        page.setShareBean(shareBean);
        UserManager.showShareDialog(this, shareLink, "商家详情-互动-分享", shareSDKState, page, map -> onShareResult(map));

    }
}
