/*
 * Shows one product's detail screen: initialize reads an id string from the intent and calls
 * loadWineDetail, whose main-thread handler fills the photo slider, prices, review preview, flags
 * and a three-tab pager from the HttpWineDetailTask response. The click handler reads the stored
 * task, the chosen price and the photo list when an item is added to the cart, so adding does
 * nothing until a load has succeeded. Taps also step the quantity, switch tabs, toggle the
 * favorite through a second request and open the cart or login screen. A scroll listener keeps a
 * tab header pinned once it reaches the top, and onResume recomputes the cart badge from the
 * stored cart list.
 */
package com.velvaria.ui.wine.modify;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;
import cn.sharesdk.framework.ShareSDK;

import com.velvaria.R;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.comp.scroll.listener.ScrollViewListener;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.WineDetailParameterEntity;
import com.velvaria.entity.WineDetailPhotos;
import com.velvaria.entity.WineSetEntity;
import com.velvaria.entity.WineShopCarEntity;
import com.velvaria.entity.task.HttpWineDetailTask;
import com.velvaria.ui.BaseFragmentActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.ui.forum.TabPagerAdapter;
import com.velvaria.ui.login.LoginActivity;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.OnSliderListener;
import app.util.ResourceUtils;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.velvaria.utils.UserUtil;
import com.velvaria.widget.ChildViewPager;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own slider-click, scroll and slider listener; the non-view fields hold the
 * last load response and the lists split out of it, which start empty and are replaced by each
 * successful load.
 */
@ContentView(R.layout.wine_list_detail)
public class WineListDetailBaseFragmentActivity extends BaseFragmentActivity implements BaseSliderView.OnSliderClickListener, ScrollViewListener, OnSliderListener {

    /**
     * 滑动图片的组件
     */
    @ViewInject(R.id.wine_list_detail_relayout)
    public InfiniteIndicatorLayout indicatorLayout;

    @ViewInject(R.id.wine_detial_red)
    public TextView redPacketText;

    @ViewInject(R.id.wine_detail_price)
    public TextView priceText;

    @ViewInject(R.id.wine_set_market_price)
    public TextView marketPriceText;

    @ViewInject(R.id.wine_detail_evaluate_img)
    public ImageView evaluateImage;

    @ViewInject(R.id.wine_detail_evaluate_name)
    public TextView evaluateNameText;

    @ViewInject(R.id.wine_detail_evaluate_content)
    public TextView evaluateContentText;

    @ViewInject(R.id.wine_detail_evaluate_count)
    public TextView evaluateCountText;

    @ViewInject(R.id.wine_detail_coupon_price)
    public TextView couponPriceText;

    @ViewInject(R.id.wine_detail_shop_count)
    public TextView shopCountText;

    @ViewInject(R.id.wine_detail)
    public FrameLayout detailLayout;

    @ViewInject(R.id.wine_detail_collection_img)
    public ImageView collectionImage;

    @ViewInject(R.id.wine_detail_shop_car_count)
    public TextView shopCarCountText;

    @ViewInject(R.id.wine_detial_lower)
    public ImageView lowerImage;

    @ViewInject(R.id.wine_detial_good)
    public ImageView goodImage;

    @ViewInject(R.id.hotel_pay_btn)
    public TextView payButton;

    @ViewInject(R.id.wine_detail_script_line)
    public TextView scriptLine;

    @ViewInject(R.id.wine_detail_parameter_line)
    public TextView parameterLine;

    @ViewInject(R.id.wine_detail_enjoy_line)
    public TextView enjoyLine;

    @ViewInject(R.id.wine_detail_script)
    public TextView scriptTab;

    @ViewInject(R.id.wine_detail_parameter)
    public TextView parameterTab;

    @ViewInject(R.id.wine_detail_enjoy)
    public TextView enjoyTab;

    @ViewInject(R.id.wine_detial_more)
    public TextView moreText;

    /**
     * Pages through the three fragments built in initViewPager; selectTab keeps its current page
     * and the highlighted tab in step.
     */
    @ViewInject(R.id.wine_detail_vpager)
    private ChildViewPager viewPager;

    /**
     * The top of this view is the scroll offset at which stopHeadLayout stops staying in place and
     * starts following the scroll.
     */
    @ViewInject(R.id.stopView)
    public View stopAnchorView;

    /**
     * These fragments and the list are created again on every successful load.
     */
    private WineDetailScriptFragment detailFragment;
    private WineDetailParameterFragment parameterFragment;
    private WineDetailEnjoyFragment enjoyFragment;
    private List<Fragment> fragments;

    @ViewInject(R.id.scrollview_stop_head)
    public LinearLayout stopHeadLayout;

    @ViewInject(R.id.wineListScrollView)
    public VelvariaScrollView scrollView;

    /**
     * Read from the intent extra "wineDetail". It is sent as product_id when loading, as itemId
     * when toggling the favorite, and is stored with each cart entry.
     */
    String wineDetailJson = "";
    /**
     * Holds the last value parsed from shopCountText by a quantity or add-to-cart tap.
     */
    private int quantity;

    /**
     * The member price when the response's member price is not "0", otherwise the regular price;
     * null until a load succeeds.
     */
    String price;

    /**
     * Set from each load response and null until the first one arrives, which the add-to-cart
     * branch checks before reading it.
     */
    HttpWineDetailTask wineDetailTask;

    /**
     * Replaced by the response's slider photos; the first one becomes the image of a cart entry.
     */
    private ArrayList<WineDetailPhotos> photos = new ArrayList<>();

    private ArrayList<WineSetEntity> wineSets = new ArrayList<>();
    private ArrayList<WineDetailPhotos> detailPhotos = new ArrayList<>();
    private ArrayList<WineDetailParameterEntity> parameters = new ArrayList<>();

    /**
     * Grays all three tabs, then highlights scriptTab, parameterTab or enjoyTab for position 0, 1
     * or 2 and shows that pager page; any other position leaves every tab gray and the pager
     * unmoved.
     */
    private void selectTab(int position) {
        resetTabColors();

        switch (position) {
            case 0:
                scriptTab.setTextColor(Color.parseColor("#ff3366"));
                scriptLine.setBackgroundColor(Color.parseColor("#ff3366"));
                viewPager.setCurrentItem(0);
                break;
            case 1:
                parameterTab.setTextColor(Color.parseColor("#ff3366"));
                parameterLine.setBackgroundColor(Color.parseColor("#ff3366"));
                viewPager.setCurrentItem(1);
                break;
            case 2:
                enjoyTab.setTextColor(Color.parseColor("#ff3366"));
                enjoyLine.setBackgroundColor(Color.parseColor("#ff3366"));
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Puts all three tab labels in gray text and all three underlines in the light gray used for
     * unselected tabs.
     */
    private void resetTabColors() {
        scriptTab.setTextColor(Color.parseColor("#666666"));
        parameterTab.setTextColor(Color.parseColor("#666666"));
        enjoyTab.setTextColor(Color.parseColor("#666666"));

        scriptLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
        parameterLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
        enjoyLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // New fragment instances are made on each call, so a repeated load rebuilds the adapter
        // instead of updating the old pages.
        detailFragment = new WineDetailScriptFragment();
        parameterFragment = new WineDetailParameterFragment();
        enjoyFragment = new WineDetailEnjoyFragment();

        fragments = new ArrayList<>();

        // The script and parameter pages get the lists from the latest response; the enjoy page is
        // given no data here.
        detailFragment.setWinePhoto(detailPhotos);
        parameterFragment.setWineParameter(parameters);

        fragments.add(detailFragment);
        fragments.add(parameterFragment);
        fragments.add(enjoyFragment);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(0);

        // Keeps the tab highlight in step when the user swipes between pages.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // 设置ViewPager切换效果
                viewPager.setPageTransformer(true, null);

                // When the change came from selectTab, this call selects the page that is already
                // showing.
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        /**
         * 注: 默认是选中第一个分类Tab
         */
        selectTab(0);
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        // The sharing library is set up here, before any share tap can reach openDetailPage.
        ShareSDK.initSDK(this);

        // The launching intent must carry extras; this string becomes the product id of the detail
        // request.
        wineDetailJson = getIntent().getExtras().getString("wineDetail");

        // 加载当前选择的酒的内容
        loadWineDetail();

        scrollView.setScrollViewListener(this);
        // onScrollChanged also runs after every layout pass, because the anchor's top is known
        // only once it is laid out and moves when loaded content resizes the page; the old offsets
        // are passed as 0 because onScrollChanged does not read them.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScrollChanged(scrollView.getScrollX(), scrollView.getScrollY(), 0, 0);
            }
        });
        // Puts the page back at its top after setup.
        scrollView.scrollTo(0, 0);
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onWineSetsLoaded(String startDate, String endDate, ArrayList<WineSetEntity> wineSets) {

    }

    public void showPhotoSlider(ArrayList<WineDetailPhotos> photos) {
        // Does nothing if the slider view was not bound.
        if (indicatorLayout != null) {
            // Old slides are removed first, so a reload replaces the slides instead of appending
            // to them.
            indicatorLayout.removeRecyleAdapter();
            for (int i = 0; i < photos.size(); i++) {
                WineDetailPhotos photo = photos.get(i);
                DefaultSliderView textSliderView = new DefaultSliderView(this);

                // Each photo name is appended to a fixed host path; slides are scaled to fit and
                // report taps to onSliderClick.
                textSliderView.image("http://files.weddingshop.example/"+ photo.getPhoto()).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(this);

                indicatorLayout.addSlider(textSliderView);
            }
            indicatorLayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Right_Bottom);
            // Touching the slider stops auto-scroll; auto-scroll is started even when the photo
            // list is empty.
            indicatorLayout.setStopScrollWhenTouch(true);
            indicatorLayout.startAutoScroll();
        }
    }

    /**
     * 分享页面
     */
    private void openDetailPage() {
        // Shares a fixed page under AppConfig.WEB_BASE_URL, passing a new state object on each
        // tap.
        ShareSDKState state = new ShareSDKState();
        UserUtil.share(this, AppConfig.WEB_BASE_URL + "hotel-detail-63.html" , state);

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    /*滚动时值改变执行*/
    @SuppressLint("NewApi")
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The header's translation is the larger of the anchor's top and the scroll offset. With
        // the anchor at 600, a scroll of 200 gives 600, so the header stays at its place in the
        // content; a scroll of 800 gives 800, so it moves with the scroll and stays at the top of
        // the viewport.
        stopHeadLayout.setTranslationY(Math.max(stopAnchorView.getTop(), t));
    }

    /*滚动时触发*/
    @Override
    public void onOverScroll(float scrollX, float scrollY, float scrollRangeX, float scrollRangeY) {
    }

    /*滚动到顶端触发*/
    @Override
    public void onScrollTop() {
    }

    /*停止时触发*/
    @Override
    public void onScrollStop() {
    }

    @OnClick({R.id.share, R.id.wine_list_detail_back, R.id.wine_detail_decrease, R.id.wine_detail_add,
            R.id.wine_detail_script, R.id.wine_detail_parameter, R.id.wine_detail_enjoy, R.id.wine_detial_collection, R.id.wine_shopping_car, R.id.wine_add_shopping})
    public void onclick(View v) {
        // Every tap is dispatched on the view id; ids not listed below are ignored.
        switch (v.getId()) {
            case R.id.share:
                openDetailPage();
                break;
            case R.id.wine_list_detail_back:
                finish();
                break;
            case R.id.wine_detail_decrease:
                // The count never drops below 1: "3" becomes "2", while "1" stays "1".
                quantity = Integer.valueOf(shopCountText.getText().toString());
                if (quantity > 1) {
                    quantity = quantity - 1;
                    shopCountText.setText(quantity + "");
                }
                break;
            case R.id.wine_detail_add:
                // There is no upper bound, so "9" becomes "10".
                quantity = Integer.valueOf(shopCountText.getText().toString());
                quantity = quantity + 1;
                shopCountText.setText(quantity + "");
                break;
            case R.id.wine_detail_script:
                selectTab(0);
                break;
            case R.id.wine_detail_parameter:
                selectTab(1);
                break;
            case R.id.wine_detail_enjoy:
                selectTab(2);
                break;
            case R.id.wine_detial_collection:
                // The favorite request is sent only when StringUtil.checkLogin() returns true.
                if (StringUtil.checkLogin())
                    toggleFavorite();
                break;
            case R.id.wine_shopping_car:
                // A login state of 0 opens the login screen; a logged-in user with a cart count of
                // 0 sees a toast instead of the cart.
                if(UserManager.getLoginState() == 0) {
                    openActivity(LoginActivity.class);
                }else if ( UserManager.getShopCarCount() == 0){
                    ToastUtil.show("您的购物车为空，快去添加东西吧", 1);
                }else {
                    openActivity(WineShopCar.class);
                }
                break;
            case R.id.wine_add_shopping:
                // Requires a login and a loaded detail, because the cart entry is built from the
                // response's title, prices and photos.
                if (StringUtil.checkLogin() && wineDetailTask != null && wineDetailTask.getWineDetail() != null) {
                    try {
                        quantity = Integer.valueOf(shopCountText.getText().toString());
                        // The badge total from onResume grows by the added quantity: a badge of 3
                        // plus a quantity of 2 shows 5.
                        shopCarCount = shopCarCount + quantity;
                        // The cart entry takes the first slider photo as its image, or none when
                        // there are no photos. It stores the price chosen in the load
                        // handler, member or regular, and a stale count if the text has changed
                        // since the parse above.
                        UserManager.setWineCartList(WineShopCarEntity.parse(wineDetailTask.getWineDetail().getTitle(), photos == null || photos.isEmpty() ? "" : photos.get(0).getPhoto(), shopCountText.getText().toString(), price, wineDetailTask.getWineDetail().getMarket_price(), wineDetailJson, wineDetailTask.getWineDetail().getCoupon_price(), false));
                        // Sets the stored cart state to 1 after each add.
                        UserManager.setShopCarState(1);
                        shopCarCountText.setVisibility(View.VISIBLE);
                        shopCarCountText.setText(shopCarCount + "");
                        ToastUtil.show("加入成功", 1);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void loadWineDetail() {
        String uid ;
        // A logged-out user sends an empty uid, so the request carries only the product id.
        uid = UserManager.getLoginState() == 0 ? "" : UserUtil.getUid();
        // The loading dialog is dismissed in the handler whatever the response says.
        LoadingDialogManager.getInstance().show(this, ResourceUtils.getString(R.string.tips_loadind));
        // The handler runs on the main looper, so the view updates in handleMessage happen on the
        // UI thread; the task arrives as msg.obj.
        HttpWineDetailTask task = new HttpWineDetailTask(new Handler(Looper.getMainLooper()) {
            @SuppressLint("NewApi")
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                wineDetailTask = (HttpWineDetailTask) msg.obj;
                LoadingDialogManager.getInstance().dismiss();
                // Only 0 fills the screen; any other value just dismisses the dialog and leaves
                // detailLayout and every field as they were.
                switch (wineDetailTask.isDataExist()) {
                    case 0:
                        detailLayout.setVisibility(View.VISIBLE);
                        photos = wineDetailTask.getWineDetail().getWphotos();
                        showPhotoSlider(photos);
                        wineSets = wineDetailTask.getWineDetail().getWineSet();
                        detailPhotos = wineDetailTask.getWineDetail().getWDphotos();
                        parameters = wineDetailTask.getWineDetail().getWDParameter();
                        initViewPager();

                        // Values other than "true" or "false" leave the favorite icon as the
                        // layout set it.
                        if (wineDetailTask.getWineDetail().getIs_favorite().equals("true")) {
                            collectionImage.setImageResource(R.drawable.jius_shoucang02);
                        } else if (wineDetailTask.getWineDetail().getIs_favorite().equals("false")) {
                            collectionImage.setImageResource(R.drawable.jius_shoucang01);
                        }

                        redPacketText.setText(wineDetailTask.getWineDetail().getTitle());
                        // With a member price of "0" and a price of "99", the screen shows ￥99 and
                        // price becomes "99"; with a member price of "88", both use 88.
                        if (wineDetailTask.getWineDetail().getMember_price().equals("0")) {
                            priceText.setText("￥" + wineDetailTask.getWineDetail().getPrice());
                            price = wineDetailTask.getWineDetail().getPrice();
                        } else {
                            price = wineDetailTask.getWineDetail().getMember_price();
                            priceText.setText("￥" + wineDetailTask.getWineDetail().getMember_price());

                        }
                        marketPriceText.setText("原价：￥" + wineDetailTask.getWineDetail().getMarket_price());

                        // A coupon price of "0" hides the coupon line; any other value shows it
                        // after the fixed label.
                        if(wineDetailTask.getWineDetail().getCoupon_price().equals("0")){
                            couponPriceText.setVisibility(View.GONE);
                        }else {
                            couponPriceText.setVisibility(View.VISIBLE);
                            couponPriceText.setText("红包会员最高返" + wineDetailTask.getWineDetail().getCoupon_price());
                        }

                        // A review count of "0" hides the avatar, name, content and "more" link,
                        // but evaluateCountText keeps whatever it showed before.
                        if (wineDetailTask.getWineDetail().getCount().equals("0")) {
                            evaluateImage.setVisibility(View.GONE);
                            evaluateNameText.setVisibility(View.GONE);
                            evaluateContentText.setVisibility(View.GONE);

                            moreText.setVisibility(View.GONE);
                        } else {
                            evaluateImage.setVisibility(View.VISIBLE);
                            evaluateNameText.setVisibility(View.VISIBLE);
                            evaluateContentText.setVisibility(View.VISIBLE);

                            moreText.setVisibility(View.VISIBLE);
                            // Loads the reviewer's avatar at the pixel size ToastUtil.getPixelSize
                            // returns for 100.
                            ImageLoader2.displayImage(ToastUtil.getPixelSize(100),
                                    evaluateImage,
                                    wineDetailTask.getWineDetail().getUlogo(),
                                    null);

                            evaluateCountText.setText("(" + wineDetailTask.getWineDetail().getCount() + ")");
                            evaluateNameText.setText(wineDetailTask.getWineDetail().getUname());
                            evaluateContentText.setText(wineDetailTask.getWineDetail().getContent());
                        }
                        // The flag "1" picks drawable zhl02 and any other value picks zhl01;
                        // is_good below is handled the same way.
                        if (wineDetailTask.getWineDetail().getIs_lower().equals("1")) {
                            lowerImage.setBackground(getResources().getDrawable(R.drawable.zhl02));
                        } else {
                            lowerImage.setBackground(getResources().getDrawable(R.drawable.zhl01));
                        }
                        if (wineDetailTask.getWineDetail().getIs_good().equals("1")) {
                            goodImage.setBackground(getResources().getDrawable(R.drawable.zhl02));
                        } else {
                            goodImage.setBackground(getResources().getDrawable(R.drawable.zhl01));
                        }
                        break;
                    default:
                        break;
                }
            }
        }, 2);
        // Exceptions thrown while sending the request are printed and otherwise ignored.
        try {
            task.sendRequest("market/product-detail.html", 2, new String[]{"product_id","uid"}, new Object[]{wineDetailJson,uid}, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toggleFavorite() {
        // A path relative to the request's base address, like the detail request's path.
        String url = "favorite-update.html";
        LoadingDialogManager.getInstance().show(this, ResourceUtils.getString(R.string.tips_loadind));
        // The server toggles the favorite state, and the handler, bound to the main looper,
        // updates the icon from the reply.
        ApiRequest request = new ApiRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ApiRequest request = (ApiRequest) msg.obj;
                LoadingDialogManager.getInstance().dismiss();
                switch (request.isDataExist()) {
                    case 0:
                        // The reply text decides the icon: one text shows the filled icon, the
                        // other shows the empty icon, and any other text changes nothing after the
                        // dialog closes.
                        String result = request.getResultValue("result");
                        if (result.equals("收藏成功")) {
                            collectionImage.setImageResource(R.drawable.jius_shoucang02);
                            ToastUtil.show("收藏成功！", 1);
                        } else if (result.equals("取消收藏")) {
                            collectionImage.setImageResource(R.drawable.jius_shoucang01);
                            ToastUtil.show("取消收藏！", 1);
                        }
                        break;
                    default:
                        break;
                }
            }
        }, 2);
        try {
            // "result" must be registered before sending so that getResultValue("result") can read it in
            // the handler.
            request.addResultKey("result");
            // Identifies the user, marks the item kind as "product" and passes the same id string
            // that the detail request used.
            request.sendRequest(url, 2, new String[]{"uid", "from", "itemId"}, new Object[]{UserUtil.getUid(), "product", wineDetailJson}, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The total shown on the cart badge; onResume recomputes it and add-to-cart increases it.
     */
    int shopCarCount = 0;

    @Override
    protected void onResume() {
        // A stored cart count of 0 hides the badge and zeroes the total without reading the list.
        if(UserManager.getShopCarCount() == 0){
            shopCarCountText.setVisibility(View.GONE);

            shopCarCount = 0;
        }else {
            shopCarCountText.setVisibility(View.VISIBLE);

            // The total is reset before summing, so repeated resumes do not add the list again on
            // top of the old total.
            shopCarCount  = 0;

            for (int i = 0; i < UserManager.getShopCarList().size(); i++) {
                int count = 0;

                try {
                    // An empty or non-numeric count adds 0, so entries with counts "2", "" and "3"
                    // give a badge of 5.
                    count = StringUtil.isNotEmpty(UserManager.getShopCarList().get(i).getWinecount()) ? Integer.valueOf(UserManager.getShopCarList().get(i).getWinecount()) : 0;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                shopCarCount = shopCarCount + count;
            }

            shopCarCountText.setText(shopCarCount + "");
        }

        // The badge is updated before the superclass resume runs.
        super.onResume();
    }
}
