/*
 * Shows one shop product's detail screen, loaded by the product id from the launching intent.
 * initView reads the product and shop ids, registers a broadcast receiver, wires the
 * pull-to-refresh frame and the scroll listener that fades the title bar, and attaches touch
 * listeners to the top and bottom buttons. initData then builds three pager pages and requests the
 * product's base info, and renderDetail copies the response into the views and into fields such as
 * shopId, phoneNumber, the share strings and the promotion texts. The click and touch handlers,
 * sharing, booking and chat later read those fields. initData depends on the ids that initView
 * stores, so initView has to run first.
 */
package com.velvaria.ui.findbusinesses.activity;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.CouponsBean;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.ShopBaseInfoEntity;
import com.velvaria.entity.ShopLiveShowDetailsEntity;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.entity.ShopTacaoBaseInfoEntity;
import com.velvaria.entity.shence.ShenceSharePage;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.findbusinesses.ShopsOrderActivity;
import com.velvaria.ui.findbusinesses.fragment.ShopGiftRecycleViewAdapter;
import com.velvaria.ui.findbusinesses.fragment.TaoCanDescriptionFragment;
import com.velvaria.ui.findbusinesses.fragment.TaoCanDetailsFragment;
import com.velvaria.ui.weddinghotels.ShopCommentCreateActivity;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;
import com.mjhttplibrary.base.MJBaseHttpResult;

import com.velvaria.ui.BaseFragment2;
import app.shop.state.FlagState;
import app.shop.api.ShopRepository;
import app.shop.comment.ShopCommentFragment;
import app.callback2.BitmapCallback;
import app.http.HttpCallback;

import app.util.ImageManager;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.StatusBarUtils;
import app.core.util.StringUtils;
import app.util.UserManager;
import com.velvaria.utils.ScreenUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import indicator.IndicatorBinder;

import magicindicator.MagicIndicator;

public class ShopsHomeTaoCanDetailActivity extends BaseActivity implements PtrHandler, ViewPager.OnPageChangeListener, ShopCommentFragment.CommentListener {
    /**
     * onActivityResult counts a new comment only when the returned result code equals this value
     * and the request code equals REQUEST_CODE_COMMENT.
     */
    public static final int RESULT_CODE_COMMENT = 4;
    private static final int REQUEST_CODE_COMMENT = 4;
    /**
     * ButterKnife fills these view fields from the ids in the layout returned by initLayout.
     */
    @BindView(R.id.navigationbar)
    public View navigationbar;
    @BindView(R.id.fake_statusbar)
    public View fakeStatusbar;
    @BindView(R.id.business_dedail_title)
    public RelativeLayout businessDedailTitle;
    @BindView(R.id.shop_icon)
    public ImageView shopIcon;
    @BindView(R.id.shop_tag)
    public TextView shopTag;
    @BindView(R.id.shop_reservation)
    public TextView shopReservation;
    @BindView(R.id.shop_comment)
    public TextView shopComment;
    @BindView(R.id.head_layout)
    public LinearLayout headLayout;
    /**
     * Pull-to-refresh container; this activity is its PtrHandler, so a refresh is routed to
     * onRefreshBegin.
     */
    @BindView(R.id.pfl_root)
    public LexiPtrClassicFrameLayout pflRoot;
    /**
     * Stays GONE from initView until renderDetail runs, so nothing is shown before the first
     * successful response.
     */
    @BindView(R.id.scrollableLayout)
    public ScrollableLayout scrollableLayout;
    @BindView(R.id.recycleview_shop_gift)
    public RecyclerView recycleviewShopGift;
    @BindView(R.id.tv_shop_title)
    public TextView tvShopTitle;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tabs_head)
    public LinearLayout tabsHead;
    @BindView(R.id.businesses_detail_back)
    public TextView businessesDetailBack;
    @BindView(R.id.shop_phone)
    public TextView shopPhone;
    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.ivChat)
    public ImageView ivChat;
    @BindView(R.id.ivComment)
    public ImageView ivComment;
    @BindView(R.id.ivPhone)
    public ImageView ivPhone;
    @BindView(R.id.ll_bottom_chat)
    public LinearLayout llBottomChat;
    @BindView(R.id.ll_bottom_comment)
    public LinearLayout llBottomComment;
    @BindView(R.id.ll_bottom_phone)
    public LinearLayout llBottomPhone;

    @BindView(R.id.my_business_share)
    public TextView myBusinessShare;
    @BindView(R.id.counts)
    public TextView counts;
    @BindView(R.id.head_title)
    public TextView headTitle;
    @BindView(R.id.line)
    public View line;
    /**
     * The product photo at the top; its measured height is the scroll distance over which the
     * title bar fades in.
     */
    @BindView(R.id.iv_back_inpug)
    public ImageView ivBackInpug;
    @BindView(R.id.tv_shop_address)
    public TextView tvShopAddress;
    @BindView(R.id.tv_price_fuhao)
    public TextView tvPriceFuhao;
    @BindView(R.id.tv_price_qi)
    public TextView tvPriceQi;
    @BindView(R.id.recom_origin_price)
    public TextView recomOriginPrice;
    @BindView(R.id.recom_origin_tag)
    public TextView recomOriginTag;
    @BindView(R.id.ll_price_layout)
    public LinearLayout llPriceLayout;
    @BindView(R.id.tv_shop_name)
    public TextView tvShopName;
    @BindView(R.id.ll_title_log)
    public LinearLayout llTitleLog;
    @BindView(R.id.view_shop_gift_line)
    public View viewShopGiftLine;
    @BindView(R.id.ll_youhui_alllayout)
    public LinearLayout llYouhuiAlllayout;
    @BindView(R.id.li_layout)
    public LinearLayout liLayout;
    @BindView(R.id.hui_layout)
    public LinearLayout huiLayout;
    @BindView(R.id.mian_layout)
    public LinearLayout mianLayout;
    @BindView(R.id.li_text)
    public TextView liText;
    @BindView(R.id.hui_text)
    public TextView huiText;
    @BindView(R.id.mian_text)
    public TextView mianText;
    @BindView(R.id.rl_enter)
    public LinearLayout rlEnter;


    /**
     * A new adapter is created on each renderDetail call that has coupons.
     */
    private ShopGiftRecycleViewAdapter giftAdapter;

    /**
     * Pages in pager order: details, description, comments. Index 2 is the comment page, which is
     * why every title update uses index 2.
     */
    private final List<BaseFragment2> fragments = new ArrayList<>();
    private TaoCanPagerAdapter pagerAdapter;
    /**
     * Binds the MagicIndicator to the ViewPager and rewrites a tab title by its index.
     */
    private IndicatorBinder tabHelper = new IndicatorBinder(this);

    /**
     * Set from the shop's comment_num in renderDetail, then raised by onActivityResult and lowered
     * by onCommentsChanged; each change is written into tab 2's title.
     */
    private int commentCount = 0;     //评论个数

    /**
     * True once the scroll has passed the photo's height; the top touch listener uses it to pick
     * the pressed and released text colours.
     */
    private boolean isTitleSolid = false;


    /**
     * Read from the intent extra "setsId".
     */
    private String productId = "";
    /**
     * liDesc, huiDesc and mianDesc hold promotion texts of types "2", "3" and "1" in the order
     * huiDesc, mianDesc, liDesc; onClick forwards them to ShopsOrderActivity.
     */
    private String huiDesc = "";
    private String mianDesc = "";
    private String liDesc = "";
    private String shopAddress = "";
    /**
     * Starts as the intent's "shop_id" and is replaced by shop_info's id in renderDetail, so later
     * handlers use the response value.
     */
    private String shopId = "";

    /**
     * Filled from the response's share block; until then showShare passes these initial values.
     */
    private String shareLink = "";
    private String shareContent = "";
    private String sharePhoto = "";
    private String shareTitle = "";

    /**
     * Set first in initView; the listeners and HTTP callbacks use it as their Context.
     */
    private ShopsHomeTaoCanDetailActivity activityContext;

    /**
     * Registered in registerRefreshReceiver for an action equal to this class's fully qualified
     * name, and unregistered in onDestroy.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            action.equals("com.velvaria.ui.findbusinesses.activity.ShopsHomeTaoCanDetailActivity");
        }
    };

    /**
     * Ends the pull-to-refresh header's refreshing state; does nothing when the frame view is not
     * bound.
     */
    public void finishRefresh() {
        if (pflRoot != null) {
            pflRoot.refreshComplete();
        }
    }

    /**
     * True only for an ACTION_UP whose view-local point lies in the view, with the upper bounds
     * exclusive. A 100 px wide button released at x = 100 gives false, and a CANCEL always gives
     * false, so a cancelled or dragged-off gesture triggers nothing.
     */
    private boolean isReleasedInside(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= 0 && event.getX() < v.getWidth()
                && event.getY() >= 0 && event.getY() < v.getHeight();
    }

    //顶部返回、分享按钮的按压效果
    private View.OnTouchListener topButtonTouchListener = new View.OnTouchListener() {
        // On DOWN, shows a pressed colour that depends on whether the bar is currently solid or
        // transparent.
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The pressed word colour.
                    if (R.id.my_business_share == v.getId()) {
                        if (isTitleSolid) {
                            myBusinessShare.setTextColor(getResources().getColor(R.color.color_red_grey_f4a2a9));
                            myBusinessShare.invalidate();
                        } else {
                            myBusinessShare.setTextColor(getResources().getColor(R.color.color_white_grey_8b8584));
                            myBusinessShare.invalidate();
                        }

                    } else if (R.id.businesses_detail_back == v.getId()) {
                        if (isTitleSolid) {
                            businessesDetailBack.setTextColor(getResources().getColor(R.color.color_red_grey_f4a2a9));
                            businessesDetailBack.invalidate();
                        } else {
                            businessesDetailBack.setTextColor(getResources().getColor(R.color.color_white_grey_8b8584));
                            businessesDetailBack.invalidate();
                        }
                    }
                    break;
                // The released colour matches what the scroll listener sets: dark on the solid
                // bar, white on the transparent one.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The word's colour back to the bar's.
                    if (R.id.my_business_share == v.getId()) {
                        myBusinessShare.setTextColor(getResources().getColor(isTitleSolid ? R.color.color_333333 : R.color.white));
                        // Invalidate the button to force it to redraw.
                        myBusinessShare.invalidate();
                        if (isReleasedInside(v, event)) {
                            showShare();
                        }
                    } else if (R.id.businesses_detail_back == v.getId()) {
                        businessesDetailBack.setTextColor(getResources().getColor(isTitleSolid ? R.color.color_333333 : R.color.white));
                        // Invalidate the button to force it to redraw.
                        businessesDetailBack.invalidate();
                        if (isReleasedInside(v, event)) {
                            finish();
                        }
                    }
                    break;
            }
            // Returning true consumes the whole gesture, so the view never performs its own click.
            // Back and share are therefore handled here rather than by the @OnClick cases for the
            // same ids. UP and CANCEL share one branch; only an UP inside the button runs showShare
            // or finish.
            return true;
        }
    };

    //底部电话、聊天、评论按钮的按压效果
    private View.OnTouchListener bottomButtonTouchListener = new View.OnTouchListener() {
        // DOWN tints only the touched button's icon. UP and CANCEL clear all three tints whichever
        // view was touched, and then act only for an UP inside the view.
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Use PorterDuffColorFilter to set the button's background color.
                    if (v.getId() == R.id.ll_bottom_phone) {
                        // SRC_ATOP tints only the drawable's non-transparent pixels, so the icon's
                        // shape stays the same while it is pressed.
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
                    // Set the button's appearance back to normal
                    // by clearing the button's ColorFilter.
                    ivPhone.getBackground().clearColorFilter();
                    // Invalidate the button to force it to redraw.
                    ivPhone.invalidate();
                    ivChat.getBackground().clearColorFilter();
                    // Invalidate the button to force it to redraw.
                    ivChat.invalidate();
                    ivComment.getBackground().clearColorFilter();
                    // Invalidate the button to force it to redraw.
                    ivComment.invalidate();

                    // Released outside the view or cancelled: the tints are already cleared, so
                    // only the action is skipped.
                    if (!isReleasedInside(v, event)) {
                        break;
                    }
                    if (v.getId() == R.id.ll_bottom_phone) {
                        // phoneNumber is filled from shop_info in renderDetail, so a tap before
                        // the data arrives, or for a shop with no phone, neither records nor
                        // dials.
                        if (StringUtils.isNotEmpty(phoneNumber)) {
                            // The call is recorded with the shop and product ids before the dialer
                            // is opened.
                            UserManager.recordPhoneCall(phoneNumber, "shop", shopId, "product", productId);

                            UserManager.callPhone(activityContext, phoneNumber);
                        }
                    } else if (v.getId() == R.id.ll_bottom_chat) {
                        JumpRouter.startVisitChat(activityContext, shopId, productId, "shop", "product");
                    } else if (v.getId() == R.id.ll_bottom_comment) {
                        // The created comment is reported back through onActivityResult, which
                        // matches it by REQUEST_CODE_COMMENT.
                        if (StringUtils.isActionAllowed()) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("shop_id", shopId);
                            bundle.putString("hotel_id", "");
                            bundle.putString("comefrom", "ShopsHomeTaoCanDetailActivity");
                            openActivityResult(ShopCommentCreateActivity.class, bundle, REQUEST_CODE_COMMENT);
                        }
                    }
                    break;
            }
            return true;
        }
    };
    /**
     * These public fields start as empty instances and are replaced wholesale by the objects in
     * the response during renderDetail.
     */
    public List<CouponsBean> coupons = new ArrayList<>();
    public List<ShopLiveShowDetailsEntity.PromotionsBean> promotions = new ArrayList<>();
    public ShopProductsEntity.ProductsBean product = new ShopProductsEntity.ProductsBean();
    public ShopBaseInfoEntity.ShopInfoBean shopInfo = new ShopBaseInfoEntity.ShopInfoBean();
    public ShareBean shareBean = new ShareBean();
    //判断广播是否启用
    private boolean isReceiverRegistered = false;
    private String phoneNumber = "";

    @Override
    public int initLayout() {
        return R.layout.businness_home_taocan_detail_layout;
    }

    @Override
    public void initData() {
        initTabs();
        loadProductInfo(productId);
    }

    private void initTabs() {
        // The size check keeps a second initData call from adding a duplicate set of pages.
        if (fragments != null && fragments.size() == 0) {
            fragments.add(TaoCanDetailsFragment.newInstance(productId));
            fragments.add(TaoCanDescriptionFragment.newInstance(productId));
            // The comment page gets the shopId from the intent, not the one renderDetail later
            // reads from shop_info.
            fragments.add(ShopCommentFragment.newInstance(shopId, "", ""));
            // The titles must stay in the same order as the fragments list, since titles and pages
            // are matched by index.
            tabHelper.bindIndicator(magicIndicator)
                    .bindViewPager(viewPager)
                    .setTitles(new String[]{"图文详情", "内容描述", "评论"});
            pagerAdapter = new TaoCanPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
            // A limit of 3 covers every other page of the three, so the pager keeps all page
            // fragments alive instead of recreating them on a switch.
            viewPager.setOffscreenPageLimit(3);
            // Tells ScrollableLayout which child scrolls with the header; it starts on page 0 and
            // is switched in onPageSelected.
            scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(0));
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false tells the frame the content cannot be pulled, so a drag gesture does not
        // start a refresh.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The bounds check avoids an index error if the pager's current item is past the list, for
        // example after onDestroy has cleared it.
        if (fragments.size() > viewPager.getCurrentItem()) {
            // The refresh is handed to whichever page is currently visible.
            fragments.get(viewPager.getCurrentItem()).refreshData();
        }
    }

    private void setTopButtonListeners() {
        businessesDetailBack.setOnTouchListener(topButtonTouchListener);
        myBusinessShare.setOnTouchListener(topButtonTouchListener);
    }

    private void setBottomButtonListeners() {
        llBottomChat.setOnTouchListener(bottomButtonTouchListener);
        llBottomComment.setOnTouchListener(bottomButtonTouchListener);
        llBottomPhone.setOnTouchListener(bottomButtonTouchListener);
    }

    @Override
    public void initView() {
        // Assigned before anything else because the listeners and callbacks set up below use it.
        activityContext = this;
        scrollableLayout.setVisibility(View.GONE);
        // Must run before initData, which passes productId to the pages and to the request.
        readIntentExtras();
        registerRefreshReceiver();
        initScrollHeader();
        setBottomButtonListeners();
        setTopButtonListeners();

        // A transparent status bar lets the fake status-bar view, whose alpha is driven by the
        // scroll, show through.
        StatusBarUtils.setColor(this, getResources().getColor(R.color.transcolor), 0);
        StatusBarUtils.setLightMode(this);
    }

    /**
     * 读取传递过来的数据
     */
    private void readIntentExtras() {
        // Both ids come from the launching intent's extras under "setsId" and "shop_id".
        productId = getIntent().getExtras().getString("setsId");
        shopId = getIntent().getExtras().getString("shop_id");

        tvShopAddress.setText(shopAddress);
    }

    /**
     * 请求套餐基本信息
     *
     * @param products
     */
    private void loadProductInfo(String products) {
        SimpleArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserManager.getUid());
        params.put("product_id", products);
        // onDestroy cancels requests named "getProductBaseInfo", which is this call's method name.
        ShopRepository.getInstance(activityContext).getProductBaseInfo(UserManager.getUid(), products, new HttpCallback<MJBaseHttpResult<ShopTacaoBaseInfoEntity>>() {
            @Override
            public void onFailure(String error) {
                LoadingDialogHelper.getInstance().dismiss();
                UserManager.showToast(ShopsHomeTaoCanDetailActivity.this, error);
            }

            @Override
            public void onSuccess(MJBaseHttpResult<ShopTacaoBaseInfoEntity> response, String path) {
                // When the data is null, renderDetail is not called, so the content stays hidden.
                if (response.getData() != null) {
                    renderDetail(response.getData());
                }
            }
        });
    }

    /**
     * 初始化头部滑动距离
     */
    private void initScrollHeader() {
        // Keeping the header visible while refreshing leaves it on screen until finishRefresh is
        // called.
        pflRoot.setEnabledNextPtrAtOnce(true);
        pflRoot.setLastUpdateTimeRelateObject(this);
        pflRoot.setPtrHandler(this);
        pflRoot.setKeepHeaderWhenRefresh(true);

        // mutate() gives these views their own drawable state, so setting the alpha to 0 here and
        // during the scroll does not change other users of the same background resource.
        businessDedailTitle.getBackground().mutate().setAlpha(0);
        fakeStatusbar.getBackground().mutate().setAlpha(0);

        // UNSPECIFIED specs with size 0 let the navigation bar measure at its natural size before
        // any layout pass.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        navigationbar.measure(w, h);

        // The header's measured height is a 44 dp bar plus the status-bar dimension. At density 3
        // that is 132 px, plus a 72 px status bar, giving 204 px.
        int Statusbar_Height = (int) getResources().getDimension(R.dimen.statusbar_view_height);
        int comp = ScreenUtils.dp2px(this, 44.0F);
        int height = comp + Statusbar_Height;
        scrollableLayout.setHeadMeasureHeight(height);
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                int Hh = headLayout.getMeasuredHeight();
                int ivHh = ivBackInpug.getMeasuredHeight();
                // Alpha grows linearly with the scroll. If the photo is 600 px tall, currentY =
                // 300 gives 300*255/600 = 127. At or past 600 the bar is fully opaque and the
                // title appears. If the photo has no measured height yet, this test fails for any
                // non-negative scroll, so the division is not reached.
                if (currentY < ivHh) {
                    Drawable background = businessDedailTitle.getBackground().mutate();
                    int temp = currentY * 255 / ivHh;
                    background.setAlpha(temp);
                    int fakeTemp = currentY * 255 / ivHh;
                    fakeStatusbar.getBackground().mutate().setAlpha(fakeTemp);
                    headTitle.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    isTitleSolid = false;
                } else {
                    headTitle.setText("套餐详情");
                    headTitle.setVisibility(View.VISIBLE);
                    businessDedailTitle.getBackground().mutate().setAlpha(255);
                    fakeStatusbar.getBackground().mutate().setAlpha(255);
                    line.setVisibility(View.VISIBLE);
                    isTitleSolid = true;
                }
                // Dark words go with the solid bar and white ones with the transparent one,
                // switching at the same currentY >= ivHh threshold as the alpha above.
                int wordColor = getResources().getColor(currentY >= ivHh ? R.color.color_333333 : R.color.white);
                myBusinessShare.setTextColor(wordColor);
                businessesDetailBack.setTextColor(wordColor);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_COMMENT && resultCode == RESULT_CODE_COMMENT) {
            // The title is written with the incremented value before the field is updated; for
            // example, 7 becomes 8 in both.
            tabHelper.updateTitle(2, "评价(" + (commentCount + 1) + ")");
            commentCount++;
        }
    }

    @Override
    public void onCommentsChanged() {
        // Mirrors onActivityResult in the other direction; for example, 8 becomes 7 in both the
        // title and the field.
        tabHelper.updateTitle(2, "评价(" + (commentCount - 1) + ")");
        commentCount--;
    }

    /**
     * Reads the activity's fragments list directly, so the count and items follow whatever that
     * list holds.
     */
    public class TaoCanPagerAdapter extends FragmentPagerAdapter {
        public TaoCanPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A position past the list returns null rather than throwing.
            return getCount() > position ? fragments.get(position) : null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // The selected page becomes the child that ScrollableLayout scrolls together with the
        // header.
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(position));

        // Focus moves onto the tab header after each page change, so it does not stay on views
        // inside the page that was left.
        tabsHead.setFocusable(true);
        tabsHead.setFocusableInTouchMode(true);
        tabsHead.requestFocus();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 将数据填充进去
     *
     * @param data
     */
    private void renderDetail(ShopTacaoBaseInfoEntity data) {
        // The content is shown and the dialog dismissed before anything can fail. An exception
        // later, such as a NumberFormatException from comment_num or the photo size, skips the
        // rest of the filling but leaves the screen visible.
        try {
            scrollableLayout.setVisibility(View.VISIBLE);
            LoadingDialogHelper.getInstance().dismiss();

            if (data == null) {
                return;
            }

            //优惠券
            coupons = data.getCoupons();
            if (StringUtils.isListNotEmpty(coupons)) {
                recycleviewShopGift.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityContext);

                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                recycleviewShopGift.setLayoutManager(linearLayoutManager);

                giftAdapter = new ShopGiftRecycleViewAdapter(activityContext, coupons, shopId, 1);

                recycleviewShopGift.setAdapter(giftAdapter);

                recycleviewShopGift.setOverScrollMode(View.OVER_SCROLL_NEVER);
            } else {
                recycleviewShopGift.setVisibility(View.GONE);
            }


            //商家优惠
            promotions = data.getPromotions();
            // All three promotion rows are hidden first, then each one is shown only if its type
            // "1", "2" or "3" occurs. For a repeated type, the last description wins. Unknown
            // types are skipped, so a list with none of the three types shows the container with
            // every row hidden.
            if (StringUtils.isListNotEmpty(promotions)) {
                llYouhuiAlllayout.setVisibility(View.VISIBLE);
                liLayout.setVisibility(View.GONE);
                huiLayout.setVisibility(View.GONE);
                mianLayout.setVisibility(View.GONE);

                for (int i = 0; i < promotions.size(); i++) {
                    ShopLiveShowDetailsEntity.PromotionsBean bean1 = promotions.get(i);
                    if ("1".equals(bean1.getType())) {
                        liLayout.setVisibility(View.VISIBLE);
                        liDesc = bean1.getDesc();
                        liText.setText(liDesc);
                    } else if ("2".equals(bean1.getType())) {
                        huiLayout.setVisibility(View.VISIBLE);
                        huiDesc = bean1.getDesc();
                        huiText.setText(huiDesc);
                    } else if ("3".equals(bean1.getType())) {
                        mianLayout.setVisibility(View.VISIBLE);
                        mianDesc = bean1.getDesc();
                        mianText.setText(mianDesc);
                    }
                }
            } else {
                llYouhuiAlllayout.setVisibility(View.GONE);
            }


            //商家信息头部的shop_info
            shopInfo = data.getShop_info();
            if (null != shopInfo) {
                // Replacing shopId here makes later chat, share, booking, shop-home and promotion
                // actions use the response's id.
                shopId = shopInfo.getShop_id();
                phoneNumber = shopInfo.getPhone();
                tvShopTitle.setText(shopInfo.getName());
                // The shop icon is drawn with a 10 px corner radius on all corners and no margin.
                ImageManager.getInstance().loadTransformedUrlImage(activityContext, shopInfo.getIcon(), shopIcon,
                        new RoundedCornersTransformation(10, 0,
                                RoundedCornersTransformation.CornerType.ALL));
                shopTag.setText(shopInfo.getCate_name());
                tvShopAddress.setText(shopInfo.getAddress() != null ? shopInfo.getAddress().getAddr() : "");

                if (StringUtils.isNotEmpty(shopInfo.getComment_num())) {
                    // Overwrites the local count and rewrites tab 2's title; a value that does not
                    // parse throws and ends the render through the catch below.
                    commentCount = Integer.parseInt(shopInfo.getComment_num());
                    tabHelper.updateTitle(2, "评价(" + commentCount + ")");
                }
            }

            shareBean = data.getShare();
            if (null != shareBean) {
                shareLink = shareBean.getShare_link();
                shareContent = shareBean.getShare_content();
                sharePhoto = shareBean.getShare_photo();
                shareTitle = shareBean.getShare_title();
            }

            //套餐信息
            product = data.getProduct_info();
            if (product != null) {
                tvShopName.setText(product.getName());
                PhotosBean photo = product.getPhoto();
                if (photo != null) {
                    ViewGroup.LayoutParams lay = ivBackInpug.getLayoutParams();
                    // The photo's height is scaled to the screen width while keeping its aspect
                    // ratio. A 750x500 photo on a 1080 px screen gets 500*1080/750 = 720 px. A
                    // width of "0" throws ArithmeticException, which is caught below.
                    int width = Integer.parseInt(photo.getWidth());
                    int height = Integer.parseInt(photo.getHeight());
                    int ws = ScreenUtils.getScreenWidth(activityContext);
                    lay.height = (height * ws) / width;
                    lay.width = ws;
                    ivBackInpug.setLayoutParams(lay);
                    // The size is set before the asynchronous load, so the header height, and with
                    // it the fade distance, is fixed before the bitmap arrives.
                    ImageManager.getInstance().loadBitmapFitCenterCached(activityContext, photo.getPath(), new BitmapCallback() {
                        @Override
                        public void callback(Bitmap bitmap) {
                            ivBackInpug.setImageBitmap(bitmap);
                        }
                    });
                }

                String salePrice = product.getSale_price();
                tvPrice.setText(product.getSale_price());
                // An empty or "0" sale price shows placeholder text and hides the currency sign
                // and the suffix; any other value shows the price with both.
                if (!StringUtils.isNotEmpty(salePrice) || ("0").equals(salePrice)) {
                    tvPrice.setText("暂无报价");
                    tvPriceFuhao.setVisibility(View.GONE);
                    tvPriceQi.setVisibility(View.GONE);
                } else {
                    tvPrice.setText(product.getSale_price());
                    tvPriceFuhao.setVisibility(View.VISIBLE);
                    tvPriceQi.setVisibility(View.VISIBLE);
                }

                String oriPrice = product.getOri_price();
                if (!StringUtils.isNotEmpty(oriPrice) || ("0").equals(oriPrice)) {
                    recomOriginPrice.setVisibility(View.GONE);
                    recomOriginTag.setVisibility(View.GONE);
                } else {
                    recomOriginPrice.setText(product.getOri_price());
                    // setFlags replaces every paint flag with just strike-through and
                    // anti-aliasing.
                    recomOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    recomOriginPrice.setVisibility(View.VISIBLE);
                    recomOriginTag.setVisibility(View.VISIBLE);
                }

                String likeNum = product.getLike_num();
                // The like count is hidden when empty or "0"; otherwise "12", for example, is
                // shown followed by the suffix.
                if (!StringUtils.isNotEmpty(likeNum) || ("0").equals(likeNum)) {
                    counts.setVisibility(View.GONE);
                } else {
                    counts.setVisibility(View.VISIBLE);
                    counts.setText(product.getLike_num() + "人喜欢");
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 提交预约
     */
    private void submitReservation() {
        // The loading dialog is shown by onClick before this call, and both callbacks dismiss it.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("shop_id", shopId);
        params.put("product_id", productId);

        ShopRepository.getInstance(this).bookShopOrCase(params, new HttpCallback<MJBaseHttpResult<FlagState>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<FlagState> response, String path) {
                LoadingDialogHelper.getInstance().dismiss();

                // Only error code 0 shows the success toast; any other code just closes the
                // dialog.
                if (response.getError() == 0) {
                    UserManager.showToast(ShopsHomeTaoCanDetailActivity.this, "预约成功");
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogHelper.getInstance().dismiss();
            }
        });
    }

    @OnClick({R.id.shop_reservation, R.id.businesses_detail_back, R.id.my_business_share, R.id.rl_enter, R.id.ll_youhui_alllayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_reservation:
                //预约
                if (StringUtils.isActionAllowed()) {
                    LoadingDialogHelper.getInstance().show(activityContext, "正在预约，请稍后...");
                    submitReservation();
                }

                break;
            case R.id.businesses_detail_back:
                finish();
                break;
            case R.id.my_business_share:
                showShare();
                break;
            case R.id.rl_enter:
                // Opens the shop's home page with the current shopId, which is the response's id
                // once renderDetail has run.
                JumpRouter.openShopHome(this, shopId);
                break;
            case R.id.ll_youhui_alllayout:
                //促销
                Bundle bundle = new Bundle();
                bundle.putString("shop", liDesc);
                bundle.putString("order", huiDesc);
                bundle.putString("is_vip", mianDesc);
                bundle.putString("shopId", shopId);
                openActivity(ShopsOrderActivity.class,bundle);
                break;
        }
    }

    /**
     * Builds the share payload from the strings stored by renderDetail. The analytics record takes
     * the product name from the text currently shown in tvShopName, and shopId as its id.
     */
    private void showShare() {
        ShareSDKState state = new ShareSDKState();
        state.setImageurl(sharePhoto);
        state.setTitle(shareTitle);
        state.setContent(shareContent);

        ShenceSharePage page = new ShenceSharePage();
        page.setShare_type("商家套餐");
        page.setType_name(tvShopName.getText().toString());
        page.setType_id(shopId);
        UserManager.openShare(this, shareLink, "商家套餐详情-互动-分享", state, page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Pending requests are cancelled by name so their callbacks do not reach this
            // destroyed activity's views.
            ShopRepository.getInstance(activityContext).cancelRequests("toShopOrCaseOrTancanBook");
            ShopRepository.getInstance(activityContext).cancelRequests("getProductBaseInfo");
            fragments.clear();
            coupons.clear();
            promotions.clear();
            // The flag check skips unregistering a receiver that was never registered. Resetting
            // the flag stops a second pass from unregistering it again, and the try block keeps
            // any failure here from propagating out of onDestroy.
            if (null != refreshReceiver && isReceiverRegistered){
                unregisterReceiver(refreshReceiver);
            }
            isReceiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void registerRefreshReceiver() {
        // The flag is set before registering so that onDestroy's check matches what happened here.
        isReceiverRegistered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velvaria.ui.findbusinesses.activity.ShopsHomeTaoCanDetailActivity");
        registerReceiver(refreshReceiver, filter);
    }

}
