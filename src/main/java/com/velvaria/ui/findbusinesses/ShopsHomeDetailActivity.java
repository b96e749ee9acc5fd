/*
 * Shows one shop's detail page. initView takes the shop id from the intent extras, or from a push
 * jump bean that overrides them, and sets up the header, the bottom tip strip and the touch
 * handling. initData shows a loading dialog and getRequest fetches the shop's base info.
 * bindShopInfo then fills the header and the counts and builds a four-page ViewPager tied to the
 * indicator and the ScrollableLayout. The string collectStatus is shared by the bind step, the
 * header touch listener and the add/cancel callbacks. The scroll listener sets useBlackIcons and
 * scrolledPastHeader, which later choose word colours. bindShopInfo needs the bottomAdapter that
 * initLayoutViews creates, so initView's setup must run before any bind.
 */
package com.velvaria.ui.findbusinesses;

import androidx.fragment.app.FragmentStatePagerAdapter;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.CollectionBean;
import com.velvaria.entity.JumpBean;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.ShopBaseInfoEntity;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.shence.ShenceSharePage;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.findbusinesses.fragment.ShopHomeFragment;
import com.velvaria.ui.weddinghotels.ShopCommentCreateActivity;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.CommonTranHeaderView;
import com.velvaria.widget.menu.GuideView;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;
import com.mjhttplibrary.base.MJBaseHttpResult;

import com.velvaria.ui.BaseFragment2;
import app.http.HttpCallback;
import app.list.base.BaseRecyclerAdapter;
import app.push.PushClickHelper;
import app.shop.api.ShopRepository;
import app.shop.comment.ShopCaseFragment;
import app.shop.comment.ShopCommentFragment;
import app.shop.comment.ShopProductsFragment;
import app.shop.state.FlagState;
import app.util.AppCache;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import app.util.Logger;
import com.velvaria.utils.ScreenUtils;
import app.util.SlideAnimator;
import com.velvaria.utils.StatusBarUtils;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import hotel.shop.ShopManager;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import indicator.IndicatorBinder;

import magicindicator.MagicIndicator;

/**
 * Pull-to-refresh handling never starts, because checkCanDoRefresh always returns false. The
 * page-change callbacks keep the tab row in step with swipes, and the comment fragment's callback
 * lowers the review count shown on the fourth tab.
 */
public class ShopsHomeDetailActivity extends BaseActivity implements PtrHandler, ViewPager.OnPageChangeListener,
        ShopCommentFragment.CommentListener {

    @BindView(R.id.tv_head_title)
    public TextView tvHeadTitle;
    /**
     * Although named like an image, this is a TextView, so its pressed and normal looks are set
     * with setTextColor.
     */
    @BindView(R.id.img_back)
    public TextView imgBack;
    @BindView(R.id.img_grade)
    public ImageView imgGrade;
    @BindView(R.id.tv_shop_name)
    public TextView tvShopName;
    @BindView(R.id.shop_type)
    public TextView shopType;
    @BindView(R.id.img_background)
    public ImageView imgBackground;
    @BindView(R.id.head_layout)
    public View headLayout;
    @BindView(R.id.tv_home)
    public TextView tvHome;
    @BindView(R.id.tv_comment)
    public TextView tvComment;
    @BindView(R.id.shop_icon)
    public ImageView shopIcon;
    @BindView(R.id.ll_taocan)
    public LinearLayout llTaocan;
    @BindView(R.id.ll_comment)
    public LinearLayout llComment;
    @BindView(R.id.ll_home)
    public LinearLayout llHome;
    @BindView(R.id.tv_taocan)
    public TextView tvTaocan;
    @BindView(R.id.tv_case)
    public TextView tvCase;
    @BindView(R.id.ll_case)
    public LinearLayout llCase;
    @BindView(R.id.tabs_head)
    public LinearLayout tabsHead;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.shop_collect)
    public TextView shopCollect;
    @BindView(R.id.shop_share)
    public TextView shopShare;
    @BindView(R.id.ivPhone)
    public ImageView ivPhone;
    @BindView(R.id.ll_bottom_phone)
    public LinearLayout llBottomPhone;
    @BindView(R.id.ivChat)
    public ImageView ivChat;
    @BindView(R.id.ivComment)
    public ImageView ivComment;
    @BindView(R.id.ll_bottom_comment)
    public LinearLayout llBottomComment;
    @BindView(R.id.ll_bottom_chat)
    public LinearLayout llBottomChat;
    @BindView(R.id.tv_home_line)
    public View tvHomeLine;
    @BindView(R.id.tv_taocan_line)
    public View tvTaocanLine;
    @BindView(R.id.tv_case_line)
    public View tvCaseLine;
    @BindView(R.id.tv_comment_line)
    public View tvCommentLine;
    @BindView(R.id.shop_comment)
    public TextView shopComment;
    @BindView(R.id.shop_likes)
    public TextView shopLikes;
    @BindView(R.id.shop_reservation)
    public TextView shopReservation;
    @BindView(R.id.shop_phone)
    public TextView shopPhone;
    @BindView(R.id.layout_bottom)
    public View layoutBottom;
    @BindView(R.id.network_unavalilbale_layout)
    public View networkUnavalilbaleLayout;
    @BindView(R.id.pfl_root)
    public LexiPtrClassicFrameLayout pflRoot;
    @BindView(R.id.scrollableLayout)
    public ScrollableLayout scrollableLayout;
    @BindView(R.id.recycler_bottom)
    public RecyclerView recyclerBottom;
    /**
     * The view's tag holds a Boolean for whether the tip items are slid out; a null tag counts as
     * closed.
     */
    @BindView(R.id.img_switch)
    public ImageView imgSwitch;
    @BindView(R.id.fake_statusbar)
    public View fakeStatusbar;
    @BindView(R.id.navigationbar)
    public LinearLayout navigationbar;
    @BindView(R.id.ll_title_log)
    public LinearLayout llTitleLog;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * Holds the indicator titles; index 3 is the review tab, which onActivityResult and
     * onCommentsChanged rewrite.
     */
    private IndicatorBinder navigator = new IndicatorBinder(this);
    /**
     * Set only in initView when the app is running; otherwise it stays null, and onDestroy checks
     * for that.
     */
    private ShopsHomeDetailActivity activity;
    /**
     * Filled once, on the first successful bind, in the order home, products, cases, comments.
     * That order must match tab indexes 0 to 3 in selectTab and the titles list in bindShopInfo.
     */
    private List<BaseFragment2> fragments = new ArrayList<>();
    private ShopsPagerAdapter pagerAdapter;
    /**
     * Stays empty when neither the intent nor the push bean gives an id; getRequest then gives up
     * at once.
     */
    private String shopId = "";
    /**
     * "0" sends a collect tap to addCollect and any other non-empty value sends it to
     * cancelCollect. It stays empty until the server's is_favorite arrives.
     */
    private String collectStatus = "";
    /**
     * True once the scroll passes the header; it picks the pressed tint of the top words on
     * ACTION_DOWN.
     */
    private boolean scrolledPastHeader = false;
    public boolean useBlackIcons = false;
    public ShopDetailBottomAdapter bottomAdapter;
    private GuideView guideView;

    private View.OnTouchListener topButtonTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int eventAction = event.getAction();
            switch (eventAction) {
                case MotionEvent.ACTION_DOWN:
                    // Each branch tints only the pressed word, in a lighter colour matched to the
                    // bar's current background.
                    if (R.id.shop_collect == view.getId()) {
                        if (scrolledPastHeader) {
                            shopCollect.setTextColor(getResources().getColor(R.color.color_red_grey_f4a2a9));
                            shopCollect.invalidate();
                        } else {
                            shopCollect.setTextColor(getResources().getColor(R.color.color_white_grey_8b8584));
                            shopCollect.invalidate();
                        }
                    } else if (R.id.shop_share == view.getId()) {
                        if (scrolledPastHeader) {
                            shopShare.setTextColor(getResources().getColor(R.color.color_red_grey_f4a2a9));
                            shopShare.invalidate();
                        } else {
                            shopShare.setTextColor(getResources().getColor(R.color.color_white_grey_8b8584));
                            shopShare.invalidate();
                        }
                    } else if (R.id.img_back == view.getId()) {
                        if (scrolledPastHeader) {
                            imgBack.setTextColor(getResources().getColor(R.color.color_red_grey_f4a2a9));
                            imgBack.invalidate();
                        } else {
                            imgBack.setTextColor(getResources().getColor(R.color.color_white_grey_8b8584));
                            imgBack.invalidate();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                // CANCEL only clears the tint. UP clears it and runs the action.
                case MotionEvent.ACTION_CANCEL:
                    showTopWords("1".equals(collectStatus));
                    break;
                case MotionEvent.ACTION_UP:
                    if (R.id.shop_collect == view.getId()) {
                        showTopWords("1".equals(collectStatus));
                        // A user who is not logged in gets no request; the words were already
                        // reset above.
                        if (StringUtils.checkLogin()) {
                            // Before a bind, or when the server sent an empty favourite flag, the
                            // tap does nothing.
                            if (StringUtils.isNotEmpty(collectStatus)) {
                                if ("0".equals(collectStatus)) {
                                    // 添加收藏
                                    addCollect();
                                } else {
                                    // 取消收藏
                                    cancelCollect();
                                }
                            }
                        }
                    } else if (R.id.shop_share == view.getId()) {
                        showTopWords("1".equals(collectStatus));
                        showShare();
                    } else if (R.id.img_back == view.getId()) {
                        showTopWords("1".equals(collectStatus));
                        finish();
                    }
                    break;
            }
            // Returning true consumes every event, so these views' click listeners never fire.
            // Their actions run only here, on ACTION_UP.
            return true;
        }
    };

    /**
     * Same press-then-act pattern as the header listener. It returns true for every event, so
     * these rows act only on ACTION_UP.
     */
    private View.OnTouchListener bottomButtonTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int eventAction = event.getAction();
            switch (eventAction) {
                case MotionEvent.ACTION_DOWN:
                    if (view.getId() == R.id.ll_bottom_phone) {
                        // SRC_ATOP draws the grey over the icon's background only where it has
                        // pixels, which gives the pressed look.
                        ivPhone.getBackground().setColorFilter(getResources().getColor(R.color.color_black_grey_939394), PorterDuff.Mode.SRC_ATOP);
                        ivPhone.invalidate();
                    } else if (view.getId() == R.id.ll_bottom_chat) {
                        ivChat.getBackground().setColorFilter(getResources().getColor(R.color.color_black_grey_939394), PorterDuff.Mode.SRC_ATOP);
                        ivChat.invalidate();
                    } else if (view.getId() == R.id.ll_bottom_comment) {
                        ivComment.getBackground().setColorFilter(getResources().getColor(R.color.color_black_grey_939394), PorterDuff.Mode.SRC_ATOP);
                        ivComment.invalidate();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // All three icons are cleared, not just the pressed one, so no tint can be
                    // left behind on any row.
                    ivPhone.getBackground().clearColorFilter();
                    ivPhone.invalidate();
                    ivChat.getBackground().clearColorFilter();
                    ivChat.invalidate();
                    ivComment.getBackground().clearColorFilter();
                    ivComment.invalidate();
                    // A cancelled gesture stops here, having cleared the tints without running the
                    // row's action.
                    if (eventAction == MotionEvent.ACTION_CANCEL) {
                        break;
                    }
                    if (view.getId() == R.id.ll_bottom_phone) {
                        // phone comes from the shop info in bindShopInfo; while it is empty the
                        // call and its record are both skipped.
                        if (StringUtils.isNotEmpty(phone)) {
                            UserManager.callPhone(activity, phone);
                            UserManager.recordCall(phone, "shop", shopId, "", "");
                        }
                    } else if (view.getId() == R.id.ll_bottom_chat) {
                        JumpRouter.startVisitChat(activity, shopId, "", "shop", "");
                    } else if (view.getId() == R.id.ll_bottom_comment) {
                        if (StringUtils.checkLogin()) {
                            Bundle params = new Bundle();
                            params.putString("shop_id", shopId);
                            params.putString("hotel_id", "");
                            params.putString("comefrom", "ShopsHomeDetailActivity");
                            // The result comes back to onActivityResult under
                            // COMMENT_REQUEST_CODE, where a success raises the review count.
                            openActivityResult(ShopCommentCreateActivity.class, params, COMMENT_REQUEST_CODE);
                        }
                    }
                    break;
            }
            return true;
        }
    };

    /** 收藏 or 已收藏 (#fe6e5d); the bar's words white over the photo, #333333 on the white bar (useBlackIcons). */
    private void showTopWords(boolean collected) {
        // Example: before the header is scrolled past, useBlackIcons is false and all three words
        // turn white; past it, they become #333333.
        int color = getResources().getColor(useBlackIcons ? R.color.color_333333 : R.color.white);
        imgBack.setTextColor(color);
        shopShare.setTextColor(color);
        CommonTranHeaderView.showCollect(shopCollect, collected, color);
    }

    /**
     * All three header words share one listener, which tells them apart by view id.
     */
    private void initTopTouchListeners() {
        shopCollect.setOnTouchListener(topButtonTouchListener);
        shopShare.setOnTouchListener(topButtonTouchListener);
        imgBack.setOnTouchListener(topButtonTouchListener);
    }

    private void initBottomTouchListeners() {
        llBottomChat.setOnTouchListener(bottomButtonTouchListener);
        llBottomComment.setOnTouchListener(bottomButtonTouchListener);
        llBottomPhone.setOnTouchListener(bottomButtonTouchListener);
    }

    private void addCollect() {
        // The body is uid, item_id = shopId and item_type = "shop"; cancelCollect sends the same
        // three keys.
        Map<String, Object> params = new HashMap<>(16);
        params.put("uid", UserManager.getUid());
        params.put("item_id", shopId);
        params.put("item_type", "shop");
        ShopRepository.getInstance(activity).addFavoriteShop(params, new HttpCallback<MJBaseHttpResult<CollectionBean>>() {
            @Override
            public void onFailure(String callbackData) {
                // A failed request only logs, so collectStatus and the word keep their current
                // state.
                Logger.logDebug("setCancleCollectRequest ", callbackData);
            }

            @Override
            public void onSuccess(MJBaseHttpResult<CollectionBean> t, String callbackData) {
                // A successful response flips collectStatus instead of setting it to "1".
                // useBlackIcons picks the word colour that matches the current header state. The
                // server message is toasted for any non-null response, error or not.
                if (t != null) {
                    if (t.getError() == 0) {
                        collectStatus = "0".equals(collectStatus) ? "1" : "0";
                        showTopWords("1".equals(collectStatus));
                    }
                    VerifyCodeTimer.showToast(t.getMessage(), 1);
                }
            }
        });
    }

    /**
     * The caller, onViewClicked, shows the loading dialog; both callbacks dismiss it.
     */
    private void bookShop() {
        Map<String, String> params = new HashMap<>();
        params.put("shop_id", shopId);
        ShopRepository.getInstance(activity).bookShopOrCase(params, new HttpCallback<MJBaseHttpResult<FlagState>>() {
            @Override
            public void onFailure(String callbackData) {
                LoadingDialogHelper.getInstance().dismiss();
            }

            @Override
            public void onSuccess(MJBaseHttpResult<FlagState> t, String callbackData) {
                LoadingDialogHelper.getInstance().dismiss();
                if (t != null) {
                    // Only error 0 shows the success tip; other responses just close the dialog.
                    if (t.getError() == 0) {
                        UserManager.showTip(ShopsHomeDetailActivity.this.activity, "预约成功");
                    }
                }
            }
        });
    }

    private void initLayoutViews() {
        int widthSpecStatusBar = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpecStatusBar = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        navigationbar.measure(widthSpecStatusBar, heightSpecStatusBar);
        // The header stops at the status bar dimen plus 44 dp. For example, a 72 px dimen plus 44
        // dp at density 3 (132 px) gives 204 px. The scroll listener subtracts the same value.
        final int headMeasureHeight = (int) this.getResources().getDimension(R.dimen.statusbar_view_height)
                + ScreenUtils.dp2px(this, 44.0F);
        scrollableLayout.setHeadMeasureHeight(headMeasureHeight);
        // mutate() gives this view its own copy of the drawable state, so zero alpha does not
        // reach other users of that drawable.
        fakeStatusbar.getBackground().mutate().setAlpha(0);// 控制状态栏透明度
        // Kept hidden until the request ends; bindShopInfo and the failure callback both make it
        // visible.
        scrollableLayout.setVisibility(View.GONE);
        shopCollect.setVisibility(View.VISIBLE);
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Example: a 900 px header and a 204 px bar give headHeight 696. currentY 500
                // keeps the photo style with no title, and 700 switches to the white bar with the
                // title.
                int headHeight = headLayout.getMeasuredHeight() - headMeasureHeight;
                if (currentY < headHeight) {
                    navigationbar.setBackgroundResource(R.drawable.ico_homepage_top_mb);
                    tvHeadTitle.setVisibility(View.GONE);
                    useBlackIcons = false;
                    scrolledPastHeader = false;
                } else {
                    scrolledPastHeader = true;
                    tvHeadTitle.setVisibility(View.VISIBLE);
                    navigationbar.setBackgroundResource(R.color.white);
                    useBlackIcons = true;
                }
                // On every scroll callback the words' colours and 收藏 are chosen again from
                // collectStatus, where "1" means collected. useBlackIcons records which colours
                // are showing, for the collect callbacks.
                showTopWords("1".equals(collectStatus));
            }
        });
        // These settings configure the refresh header, but checkCanDoRefresh returning false means
        // a pull never starts a refresh.
        pflRoot.setEnabledNextPtrAtOnce(true);
        pflRoot.setLastUpdateTimeRelateObject(this);
        pflRoot.setPtrHandler(this);
        pflRoot.setKeepHeaderWhenRefresh(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerBottom.setLayoutManager(layoutManager);
        bottomAdapter = new ShopDetailBottomAdapter();
        recyclerBottom.setAdapter(bottomAdapter);
        imgSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the first tap the tag is still null, so the branch below slides the items
                // out.
                Boolean isOpen = (Boolean) imgSwitch.getTag();
                if (isOpen != null && isOpen) {
                    imgSwitch.setTag(false);
                    imgSwitch.setImageResource(R.drawable.ic_arrow_open);
                    if (bottomAdapter != null && recyclerBottom != null) {
                        // getChildAt only returns attached children, so items beyond the visible
                        // ones come back null and are skipped.
                        for (int i = 0; i < bottomAdapter.getItemCount(); i++) {
                            if (recyclerBottom.getChildAt(i) != null) {
                                SlideAnimator.getInstance().slideIn(recyclerBottom.getChildAt(i), 500L);
                            }
                        }
                    }
                } else {
                    imgSwitch.setTag(true);
                    imgSwitch.setImageResource(R.drawable.ic_arrow_close);
                    // Example: a 1080 px screen at density 3 gives rightX = 1080 − 72 = 1008.
                    int rightX = AppCache.getScreenWidth() - ScreenUtils.dp2px(ShopsHomeDetailActivity.this, 24.0F);
                    if (bottomAdapter != null && recyclerBottom != null) {
                        for (int i = 0; i < bottomAdapter.getItemCount(); i++) {
                            if (recyclerBottom.getChildAt(i) != null) {
                                // A child at x = 300 moves 708 px, to land at rightX.
                                float moveX = rightX - recyclerBottom.getChildAt(i).getX();
                                // With the horizontal layout, later children sit further right, so
                                // once one is already past rightX the loop stops.
                                if (moveX < 0) {
                                    break;
                                }
                                SlideAnimator.getInstance().slideOut(recyclerBottom.getChildAt(i), 500L, moveX);
                            }
                        }
                    }
                }
            }
        });
        bottomAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int itemPoistion) {
                // Every tip item opens the same visit chat for this shop, whatever its position.
                JumpRouter.startVisitChat(activity, shopId, "", "shop", "");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COMMENT_REQUEST_CODE) {
            if (resultCode == COMMENT_RESULT_CODE) {// 添加评论成功
                tvComment.setText("评价(" + (commentCount + 1) + ")");
                navigator.updateTitle(3, "评价(" + (commentCount + 1) + ")");
                commentCount++;
            }
        }
    }

    private void showGuide() {
        // The guide appears while AppCache reports true, then the flag is saved as false, so later
        // binds skip it.
        if (AppCache.isShopDetailsShown()) {
            guideView = new GuideView.Builder()
                    .newInstance(this)
                    .setTargetView(imgSwitch)// 设置目标
                    .setCustomGuideView(ShopsHomeDetailActivity.this, R.drawable.screen_shop_details)
                    .setDirction(GuideView.Direction.TOP)
                    .setOffset(0, -UserManager.getViewHeight(imgSwitch)/2 - 60)
                    .setShape(GuideView.MyShape.RECTANGULAR)// 设置透明区域形状
                    .setBgColor(getResources().getColor(R.color.color_80ffffff))
                    .setOnclickListener(new GuideView.OnClickCallback() {
                        @Override
                        public void onClickedGuideView() {
                            guideView.hide();
                        }
                    })
                    .build();
            guideView.show();
            AppCache.saveShopDetailsShown(false);
        }
    }

    private void cancelCollect() {
        Map<String, Object> params = new HashMap<>(16);
        params.put("uid", UserManager.getUid());
        params.put("item_id", shopId);
        params.put("item_type", "shop");
        // Success flips collectStatus just as addCollect does, so a second tap reverses the first.
        ShopRepository.getInstance(activity).cancelFavoriteShop(params, new HttpCallback<MJBaseHttpResult<CollectionBean>>() {
            @Override
            public void onFailure(String callbackData) {
                Logger.logDebug("setCancleCollectRequest ", callbackData);
            }

            @Override
            public void onSuccess(MJBaseHttpResult<CollectionBean> t, String callbackData) {
                // Like addCollect, success flips collectStatus and picks the word colour by
                // useBlackIcons.
                if (t != null) {
                    if (t.getError() == 0) {
                        collectStatus = "0".equals(collectStatus) ? "1" : "0";
                        showTopWords("1".equals(collectStatus));
                    }
                    VerifyCodeTimer.showToast(t.getMessage(), 1);
                }
            }
        });
    }

    /**
     * Starts as an empty entity until bindShopInfo stores the server's data.
     */
    public ShopBaseInfoEntity shopBaseInfo = new ShopBaseInfoEntity();
    public ShopBaseInfoEntity.ShopInfoBean shopInfo = new ShopBaseInfoEntity.ShopInfoBean();
    private String phone = "";
    private int commentCount = 0;
    /**
     * 16 by 9 are the defaults; bindShopInfo overwrites them with the photo's parsed size.
     */
    public int photoWidth = 16;
    public int photoHeight = 9;
    private JumpBean jumpBean;// 消息推送跳转业务bean类

//分享
    private void showShare() {
        // With no share data the tap does nothing; there is no message.
        if (shopBaseInfo == null) {
            return;
        }
        ShareBean mShare = shopBaseInfo.getShare();
        if (mShare == null) {
            return;
        }
        // The link is passed on as is, while photo, title and content are set only when non-empty.
        String mShareLink = mShare.getShare_link();
        ShareSDKState shareSDKState = new ShareSDKState();
        if (StringUtils.isNotEmpty(mShare.getShare_photo()))
            shareSDKState.setImageurl(mShare.getShare_photo());
        if (StringUtils.isNotEmpty(mShare.getShare_title()))
            shareSDKState.setTitle(mShare.getShare_title());
        if (StringUtils.isNotEmpty(mShare.getShare_content()))
            shareSDKState.setContent(mShare.getShare_content());

        // The tracking page takes the shop name from tvShopName, so it is whatever that view shows
        // at tap time.
        ShenceSharePage page = new ShenceSharePage();
        page.setShare_type("商家");
        page.setType_name(tvShopName.getText().toString());
        page.setType_id(shopId);
        UserManager.share(activity, mShareLink, "商家案例详情-互动-分享", shareSDKState, page);
    }

    // 刷新成功
    public void refreshComplete() {
        // The null check covers calls made after the views are gone.
        if (pflRoot != null) {
            pflRoot.refreshComplete();
        }
    }

    // 评论Fragment回调
    @Override
    public void onCommentsChanged() {
        // The mirror of onActivityResult: 13 becomes "(12)" on both titles, and then commentCount
        // becomes 12.
        tvComment.setText("评价(" + (commentCount - 1) + ")");
        navigator.updateTitle(3, "评价(" + (commentCount - 1) + ")");
        commentCount--;
    }

    // 初始化数据
    @Override
    public void initData() {
        // getRequest and its callbacks dismiss this dialog on every path. The network-unavailable
        // layout also calls this to retry.
        LoadingDialogHelper.getInstance().show(activity, getString(R.string.tips_loadind));
        getRequest();
    }

    @Override
    public void initView() {
        jumpBean = PushClickHelper.getJumpBean(this);
        // When neither condition holds, the welcome screen restarts with the jump bean, and none
        // of the setup below runs, so activity stays null.
        if (StringUtils.isAppRunning() || GaudetenetApplication.enabled) {
            activity = ShopsHomeDetailActivity.this;
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("shop_id")) {
                shopId = getIntent().getExtras().getString("shop_id");
            }
            // A push payload's shop_id replaces any id taken from the extras.
            if (jumpBean != null) {
                Map<?, ?> parms = jumpBean.getParams();
                shopId = (String) parms.get("shop_id");
            }
            initLayoutViews();
            initBottomTouchListeners();
            initTopTouchListeners();
            StatusBarUtils.setColor(ShopsHomeDetailActivity.this, getResources().getColor(R.color.transcolor), 0);
            StatusBarUtils.setLightMode(ShopsHomeDetailActivity.this);
        } else {
            JumpRouter.restartWelcomeWithJump(this, jumpBean);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            // This is skipped when the app was not running and initView never set activity.
            ShopManager.getInstance(activity).setValue("");
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Always false, so onRefreshBegin below is never reached by a pull.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    // 初始化布局
    @Override
    public int initLayout() {
        return R.layout.shop_home_detail_layout;
    }

    @OnClick({R.id.network_unavalilbale_layout, R.id.ll_home, R.id.ll_taocan, R.id.ll_case, R.id.ll_comment, R.id.shop_reservation, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                selectTab(0);
                break;
            case R.id.ll_taocan:
                selectTab(1);
                break;
            case R.id.ll_case:
                selectTab(2);
                break;
            case R.id.ll_comment:
                selectTab(3);
                break;
            case R.id.shop_reservation:// 一键预约
                if (StringUtils.checkLogin()) {
                    LoadingDialogHelper.getInstance().show(activity, "正在预约，请稍后...");
                    bookShop();
                }
                break;
            case R.id.network_unavalilbale_layout:
                initData();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * The comment page must return COMMENT_RESULT_CODE under this request code for the count to
     * rise.
     */
    private static final int COMMENT_REQUEST_CODE = 3;// 跳转到写评论界面的requestCode
    public static final int COMMENT_RESULT_CODE = 4;// 跳转到写评论界面后返回的resultCode

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Gives ScrollableLayout the visible page's fragment as its scroll source, so header
        // collapse follows that page's content.
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(position));
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void selectTab(int position) {
        // A tab tap moves the pager, which calls onPageSelected and brings selectTab back here;
        // the second setCurrentItem targets the page already shown.
        viewPager.setCurrentItem(position, false);
        tvHome.setTextColor(getResources().getColor(R.color.color_333333));
        tvTaocan.setTextColor(getResources().getColor(R.color.color_333333));
        tvCase.setTextColor(getResources().getColor(R.color.color_333333));
        tvComment.setTextColor(getResources().getColor(R.color.color_333333));
        tvHomeLine.setVisibility(View.GONE);
        tvTaocanLine.setVisibility(View.GONE);
        tvCaseLine.setVisibility(View.GONE);
        tvCommentLine.setVisibility(View.GONE);
        switch (position) {
            // default also catches position 0 and any index outside 1 to 3, so the home tab is the
            // fallback highlight.
            default:
                tvHomeLine.setVisibility(View.VISIBLE);
                tvHome.setTextColor(getResources().getColor(R.color.color_fe6e5d));
                break;
            case 1:
                tvTaocanLine.setVisibility(View.VISIBLE);
                tvTaocan.setTextColor(getResources().getColor(R.color.color_fe6e5d));
                break;
            case 2:
                tvCaseLine.setVisibility(View.VISIBLE);
                tvCase.setTextColor(getResources().getColor(R.color.color_fe6e5d));
                break;
            case 3:
                tvCommentLine.setVisibility(View.VISIBLE);
                tvComment.setTextColor(getResources().getColor(R.color.color_fe6e5d));
                break;
        }
    }

    private void getRequest() {
        // With no shop id the dialog closes and the page stays hidden, since nothing makes
        // scrollableLayout visible.
        if (StringUtils.isEmpty(shopId)) {
            LoadingDialogHelper.getInstance().dismiss();
            return;
        }
        ShopRepository.getInstance(activity).getShopBaseInfo(shopId, new HttpCallback<MJBaseHttpResult<ShopBaseInfoEntity>>() {
            @Override
            public void onFailure(String callbackData) {
                // On failure the page becomes visible with the network-unavailable layout over it;
                // tapping that layout retries.
                scrollableLayout.setVisibility(View.VISIBLE);
                LoadingDialogHelper.getInstance().dismiss();
                networkUnavalilbaleLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(MJBaseHttpResult<ShopBaseInfoEntity> t, String callbackData) {
                // The data may be null; bindShopInfo then shows the network-unavailable layout.
                bindShopInfo(t.getData());
            }
        });
    }

    private void bindShopInfo(ShopBaseInfoEntity item) {
        scrollableLayout.setVisibility(View.VISIBLE);
        LoadingDialogHelper.getInstance().dismiss();
        if (item == null) {
            networkUnavalilbaleLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            networkUnavalilbaleLayout.setVisibility(View.GONE);
        }
        shopBaseInfo = item;
        if (shopBaseInfo == null) {
            return;
        }
        // At bind time any non-empty value other than "0" shows the collected word, while the
        // scroll listener later checks for "1".
        collectStatus = shopBaseInfo.getIs_favorite();
        // An empty is_favorite leaves the word as it is and collect taps are ignored.
        if (StringUtils.isNotEmpty(collectStatus)) {
            showTopWords(!"0".equals(collectStatus));
        }
        if (shopBaseInfo.getTips() != null && StringUtils.hasItems(shopBaseInfo.getTips().getTips())) {
            imgSwitch.setVisibility(View.VISIBLE);
            recyclerBottom.setVisibility(View.VISIBLE);
            // Clearing first keeps a second bind from doubling the tip items.
            bottomAdapter.clear();
            bottomAdapter.addData(shopBaseInfo.getTips().getTips());
            showGuide();
        } else {
            imgSwitch.setVisibility(View.GONE);
            recyclerBottom.setVisibility(View.GONE);
        }
        shopInfo = shopBaseInfo.getShop_info();
        if (shopInfo == null) {
            return;
        }
        // The icon gets rounded corners of radius 10 with no margin.
        Glide.with(activity).load(shopInfo.getIcon()).apply(RequestOptions.
                        bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(shopIcon);
        if (shopInfo.getPhoto() != null) {
            PhotosBean photosBean = shopInfo.getPhoto();
            ViewGroup.LayoutParams layoutParams = imgBackground.getLayoutParams();
            try {
                photoWidth = Integer.parseInt(photosBean.getWidth());
                photoHeight = Integer.parseInt(photosBean.getHeight());
                // Example: a 1080 px screen and a 750 × 500 photo give a height of 1080 × 500 /
                // 750 = 720.
                layoutParams.height = AppCache.getScreenWidth() * photoHeight / photoWidth;
                layoutParams.width = AppCache.getScreenWidth();
                imgBackground.setLayoutParams(layoutParams);
            } catch (NumberFormatException | ArithmeticException e) {
                e.printStackTrace();
            }
            ImageManager.getInstance().loadImage(activity, shopInfo.getPhoto().getPath(),
                    imgBackground);
        }
        // An is_zy of "1" sets ic_ziying without touching visibility. Otherwise level "2" or "3"
        // picks a badge, and any other level hides it.
        if ("1".equals(shopInfo.getIs_zy())) {
            imgGrade.setImageResource(R.drawable.ic_ziying);
        } else {
            imgGrade.setVisibility(View.VISIBLE);
            if ("2".equals(shopInfo.getLevel())) {
                imgGrade.setImageResource(R.drawable.ic_yinpai);
            } else if ("3".equals(shopInfo.getLevel())) {
                imgGrade.setImageResource(R.drawable.ic_jinpai);
            } else {
                imgGrade.setVisibility(View.GONE);
            }
        }
        tvShopName.setText(shopInfo.getName());
        tvHeadTitle.setText(shopInfo.getName());
        shopType.setText(shopInfo.getCate_name());
        shopLikes.setText(shopInfo.getLike_num() + "人喜欢");
        tvTaocan.setText("套餐" + "(" + shopInfo.getProduct_num() + ")");
        // An empty case count shows as 0, both here and in the indicator title below.
        tvCase.setText("案例(" + (StringUtils.isNotEmpty(shopInfo.getCase_num()) ? shopInfo
                .getCase_num() : "0") + ")");
        // With no comment_num, commentCount keeps its earlier value, which is 0 on a first bind.
        if (StringUtils.isNotEmpty(shopInfo.getComment_num())) {
            commentCount = Integer.parseInt(shopInfo.getComment_num());
            tvComment.setText("评价" + "(" + commentCount + ")");
        }
        phone = shopInfo.getPhone();
        // Fragments are created only on the first bind; a later bind reuses them under a new
        // adapter.
        if (fragments != null && fragments.size() == 0) {
            fragments.add(ShopHomeFragment.newInstance(shopInfo.getShop_id(), shopInfo
                    .getZhibo_id(), shopInfo.getName()));
            fragments.add(ShopProductsFragment.newInstance(
                    shopInfo.getShop_id()));
            fragments.add(ShopCaseFragment.newInstance(shopInfo.getShop_id()));
            fragments.add(ShopCommentFragment.newInstance(shopInfo.getShop_id(),
                    "", ""));
        }
        pagerAdapter = new ShopsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // The titles are built in the same order as the fragments, so title index 3 is the review
        // page.
        List<String> maganicTitles = new ArrayList<String>();
        maganicTitles.add("主页");
        maganicTitles.add("套餐(" + shopInfo.getProduct_num() + ")");
        maganicTitles.add("案例(" + (StringUtils.isNotEmpty(shopInfo.getCase_num()) ? shopInfo
                .getCase_num() : "0") + ")");
        maganicTitles.add("评价" + "(" + commentCount + ")");
        navigator.setTextSize(15).bindIndicator(magicIndicator)
                .bindViewPager(viewPager).setTitles(maganicTitles);
        // Page 0 starts as the scroll source, matching the pager's first page.
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(0));
        UserBaseBean bean = AppCache.getUserBean();
        // The logged-in user's own shop hides the bottom call, chat and comment bar.
        if (null != bean && StringUtils.isNotEmpty(bean.getShop_id()) && bean.getShop_id().equals(shopInfo.getShop_id())) {
            layoutBottom.setVisibility(View.GONE);
        } else {
            layoutBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serves pages from the activity's fragments list, so its count follows that list and is 0
     * while the list is null.
     */
    public class ShopsPagerAdapter extends FragmentStatePagerAdapter {
        public ShopsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return (fragments == null) ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (getCount() > position)
                return (Fragment) fragments.get(position);
            return null;
        }
    }
}
