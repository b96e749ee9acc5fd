/*
 * Drives the wine shop home page: onPreOnCreate starts five server requests (top banner, middle
 * ad, bottom ad, brands, set meals) and then wires up the search box, the scroll view and the two
 * grids. Each request delivers its response to a handler on the main looper. That handler fills a
 * list field and then either refreshes an adapter or hands the list to a show method. The middle
 * and bottom ads then download their first item's image on a background thread and scale it to the
 * screen width. The brand and set grids read the same list fields when an item is tapped, and the
 * middle and bottom ad taps read the stored ad tasks. Scroll position switches the title bar
 * between a transparent style and a white style.
 */
package com.velvaria.ui.wine.modify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;

import com.velvaria.R;
import com.velvaria.adapter.WineBrandAdapter;
import com.velvaria.adapter.WineSetAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.comp.scroll.listener.ScrollViewListener;
import com.velvaria.entity.AdvItems;
import com.velvaria.entity.ForumTopicTopThread;
import com.velvaria.entity.WineBrandEntity;
import com.velvaria.entity.WineSetEntity;
import com.velvaria.entity.task.HttpAdvItemsTask;
import com.velvaria.entity.task.HttpWineBrandTask;
import com.velvaria.entity.task.HttpWineSetTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.weddinghotels.HotelDetailBookCommon;
import com.velvaria.utils.ImageDownloadTask;
import com.velvaria.utils.LoadingDialogManager;
import app.util.ResourceUtils;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.velvaria.widget.ForumGrideview;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.wine_wine_fragment)
public class WineActivity extends BaseActivity implements BaseSliderView.OnSliderClickListener, ScrollViewListener {
    /**
     * Fully transparent ARGB value, used as the title bar background while the banner is still
     * under it.
     */
    public final static int transparentColor = Color.parseColor("#00000000");
    @ViewInject(R.id.homepage_layout)
    public VelvariaScrollView scrollView;
    @ViewInject(R.id.wine_homepage_layout)
    public LinearLayout   homepageLayout;
    @ViewInject(R.id.wine_home_relayout)
    public InfiniteIndicatorLayout indicatorLayout;

    @ViewInject(R.id.wine_home_brand_gride)
    ForumGrideview brandGrid;

    @ViewInject(R.id.wine_home_set_gride)
    ForumGrideview setGrid;


    @ViewInject(R.id.wine_page_title)
    LinearLayout wine_page_title;

    @ViewInject(R.id.wine_page_title_line)
    ImageView wine_page_title_line;

    /**
     * Injected from the same wine_search_edit id as searchEdit below, so both fields refer to one
     * view; the scroll callback styles it through this name and the search logic uses the other.
     */
    @ViewInject(R.id.wine_search_edit)
    EditText searchEditInline;

    @ViewInject(R.id.wine_search_edit)
    private EditText searchEdit;

    @ViewInject(R.id.wine_home_discount)
    private ImageView discountImage;

    @ViewInject(R.id.wine_home_crazy)
    private ImageView crazyImage;


    @Override
    public void onScrollStart() {

    }

    @Override
    public void onOverScroll(final float l, final float t, final float oldl, final float oldt) {

    }

    /**
     * The title bar turns white once the scroll offset reaches the banner height minus the title
     * bar height; for example, with a 600 px banner and a 120 px bar, t = 480 or more gives the
     * white style and t = 479 gives the transparent one.
     */
    @Override
    public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {

        //搜索栏随着滑动改变透明色
        if (t >= (indicatorLayout.getMeasuredHeight() - wine_page_title.getMeasuredHeight())) {
            wine_page_title_line.setVisibility(View.VISIBLE);
            searchEditInline.setBackgroundResource(R.drawable.common_input_radius_bg);
            wine_page_title.setBackgroundColor(Color.WHITE);

        } else {


            wine_page_title_line.setVisibility(View.GONE);

            wine_page_title.setBackgroundColor(transparentColor);
            searchEditInline.setBackgroundResource(R.drawable.input_ba_9);



        }


    }

    /**
     * Both adapters are built in onPreOnCreate after the requests have been sent, and the response
     * handlers call updateList on them directly.
     */
    private WineBrandAdapter brandAdapter = null;
    private WineSetAdapter wineSetAdapter = null;

    private ArrayList<ForumTopicTopThread> topThreads = new ArrayList<ForumTopicTopThread>();

    /**
     * 品牌
     */
    private ArrayList<WineBrandEntity> brands = new ArrayList<WineBrandEntity>();
    /**
     * 套餐
     */
    private ArrayList<WineSetEntity> sets = new ArrayList<WineSetEntity>();



    //头部轮播广告
    List<AdvItems> bannerItems = new ArrayList<>();
    //中间滚动广告
    List<AdvItems> centerItems = new ArrayList<AdvItems>();
    //底部滚动广告
    List<AdvItems> bottomItems = new ArrayList<AdvItems>();


    /**
     * 填充商城广告
     *
     * @param items
     */
    public void showBanner(List<AdvItems> items) {
        if (indicatorLayout != null) {

            indicatorLayout.removeRecyleAdapter();

            if (StringUtil.isNotEmpty(items)) {
                // Each ad becomes one slider; its bundle carries the thumb, the link under "html"
                // and the title under "titleText", and onSliderClick reads the last two back.
                for (AdvItems advItems : items) {
                    final DefaultSliderView textSliderView = new DefaultSliderView(this);
                    textSliderView.image("http://files.wedding-mall.example/" + advItems.getThumb())
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);
                    textSliderView.getBundle().putString("extra", advItems.getThumb());
                    textSliderView.getBundle().putString("html", advItems.getLink());
                    textSliderView.getBundle().putString("titleText", advItems.getTitle());
                    indicatorLayout.addSlider(textSliderView);
                }
            }


            // The indicator position, touch behaviour and auto scroll are set even when items is
            // empty.
            indicatorLayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Right_Bottom);
            indicatorLayout.setStopScrollWhenTouch(true);

            indicatorLayout.startAutoScroll();

        }
    }

    /**
     * 获取头部轮播广告数据
     */
    public void loadBannerData() {

        // The handler is bound to the main looper, so the view and adapter changes in
        // handleMessage run on the UI thread.
        HttpAdvItemsTask task = new HttpAdvItemsTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                HttpAdvItemsTask task = (HttpAdvItemsTask) msg.obj;
                // A result of -1 shows the no-data toast and 0 reveals the page layout; any other
                // value changes nothing.
                switch (task.isDataExist()) {
                    case -1:
                        ToastUtil.showToast(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;

                    case 0:
                        homepageLayout.setVisibility(View.VISIBLE);
                        if (!Utils.isEmpty(task.getError())) {
                            bannerItems = task.getAdvItem();
                            if (bannerItems != null && bannerItems.size() > 0) {
                                showBanner(bannerItems);
                            }
                        }
                        break;

                }
            }
        }, 1);

        String suburl = "market/product-Indexlunbo.html";
        String[] pramType = {"city_id"};
        // The three ad requests send the current city's id as city_id; the brand and set requests
        // send no parameters.
        Object[] pramValue = {UserManager.getCurrentCity().getCityid()};

        try {
            task.sendRequest(suburl, 1, pramType, pramValue, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取套餐数据
     */
    public void loadWineSet() {

        HttpWineSetTask task = new HttpWineSetTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Runs on every response, whatever the result, before the result is checked.
                LoadingDialogManager.getInstance().dismissLoading();

                HttpWineSetTask task = (HttpWineSetTask) msg.obj;
                switch (task.isDataExist()) {
                    case -1:
                        ToastUtil.showToast(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;

                    case 0:
                        // The adapter receives the same list that the set grid's click listener
                        // indexes, so a tapped position maps to the right product.
                        sets = task.getWineSet();
                        wineSetAdapter.updateList(sets);
                        wineSetAdapter.notifyDataSetChanged();
                        break;

                }
            }
        }, 2);

        String suburl = "market/product-mealProducts.html";
        String[] pramType = {};
        Object[] pramValue = {};

        try {
            task.sendRequest(suburl, 2, pramType, pramValue, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 获取品牌数据
     */
    public void loadWineBrand() {
        HttpWineBrandTask task = new HttpWineBrandTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                LoadingDialogManager.getInstance().dismissLoading();
                HttpWineBrandTask task = (HttpWineBrandTask) msg.obj;
                switch (task.isDataExist()) {
                    case -1:
                        ToastUtil.showToast(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;

                    case 0:
                        brands = task.getWineBrand();
                        brandAdapter.updateList(brands);
                        brandAdapter.notifyDataSetChanged();
                        break;

                }
            }
        }, 2);

        String suburl = "market/product-brandProducts.html";
        String[] pramType = {};
        Object[] pramValue = {};

        try {
            task.sendRequest(suburl, 2, pramType, pramValue, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private HttpAdvItemsTask crazyAdvTask;

    /**
     * 获取中部广告数据
     */
    public void loadCenterAd() {
        HttpAdvItemsTask task = new HttpAdvItemsTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Kept in a field because the wine_home_crazy click reads its first item's title
                // and link. That tap does nothing until this response has brought an item.
                crazyAdvTask = (HttpAdvItemsTask) msg.obj;
                switch (crazyAdvTask.isDataExist()) {
                    case -1:
                        ToastUtil.showToast(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;

                    case 0:
                        homepageLayout.setVisibility(View.VISIBLE);
                        if (!Utils.isEmpty(crazyAdvTask.getError())) {
                            centerItems = crazyAdvTask.getAdvItem();
                            if (StringUtil.isNotEmpty(centerItems)) {
                                showCenterImage();
                            }
                        }
                        break;

                }
            }
        }, 1);

        String suburl = "market/product-Centerlunbo.html";
        String[] pramType = {"city_id"};
        Object[] pramValue = {UserManager.getCurrentCity().getCityid()};

        try {
            task.sendRequest(suburl, 1, pramType, pramValue, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充中部广告图片
     */
    protected void showCenterImage() {
        if (StringUtil.isNotEmpty(centerItems)) {

            // Created with no explicit looper, so it binds to the looper of the calling thread;
            // here that is the main thread, because showCenterImage is called from the main-looper
            // response handler.
            Handler mHandler = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    // Reacts only to what == 4, the code passed to ImageDownloadTask below; a null
                    // bitmap leaves the image view unchanged.
                    switch (msg.what) {
                        case 4:
                            Bitmap bitmap = (Bitmap) msg.obj;
                            if (bitmap != null) {
                                DisplayMetrics dm = new DisplayMetrics();
                                dm = getResources().getDisplayMetrics();

                                int bWidth = bitmap.getWidth();
                                int bHeight = bitmap.getHeight();
                                int dmWidth = dm.widthPixels; // 屏幕的宽度像素
                                int dmHeight = dm.heightPixels;
                                crazyImage.setImageBitmap(bitmap);

                                ViewGroup.LayoutParams params = crazyImage.getLayoutParams();
                                // Keeps the aspect ratio at full screen width; for example, a
                                // 750×300 bitmap on a 1080 px wide screen gets a height of 1080 ×
                                // 300 / 750 = 432 px, using integer division.
                                params.height = dmWidth * bHeight / bWidth;
                                params.width = dmWidth;
                                crazyImage.setLayoutParams(params);
                            }
                            break;
                    }
                }
            };

            String imgUrl = "http://files.wedding-mall.example/" + centerItems.get(0).getThumb();
            // Only the first middle ad's image is downloaded; the download runs on a new thread
            // and its result comes back through mHandler.
            new Thread(new ImageDownloadTask(imgUrl, 4, this, mHandler)).start();
        }
    }


    private HttpAdvItemsTask discountAdvTask;

    /**
     * 加载底部广告
     */
    public void loadBottomAd() {

        HttpAdvItemsTask task = new HttpAdvItemsTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The wine_home_discount click reads this task's first item, so that tap does
                // nothing until this response has brought an item.
                discountAdvTask = (HttpAdvItemsTask) msg.obj;
                switch (discountAdvTask.isDataExist()) {
                    case -1:
                        ToastUtil.showToast(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;

                    case 0:
                        if (!Utils.isEmpty(discountAdvTask.getError())) {
                            bottomItems = discountAdvTask.getAdvItem();
                            if (StringUtil.isNotEmpty(bottomItems)) {
                                showBottomImage();
                            }
                        }
                        break;

                }
            }
        }, 1);

        String suburl = "market/product-Buttomlunbo.html";
        String[] pramType = {"city_id"};
        Object[] pramValue = {UserManager.getCurrentCity().getCityid()};

        try {
            task.sendRequest(suburl, 1, pramType, pramValue, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCommonViewPageId() {
        return R.id.homepage_layout;
    }

    /**
     * 填充底部广告图片
     */
    protected void showBottomImage() {
        if (StringUtil.isNotEmpty(bottomItems)) {

            Handler mHandler = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    switch (msg.what) {
                        case 4:
                            Bitmap bitmap = (Bitmap) msg.obj;
                            if (bitmap != null) {
                                DisplayMetrics dm = new DisplayMetrics();
                                dm = getResources().getDisplayMetrics();

                                int bWidth = bitmap.getWidth();
                                int bHeight = bitmap.getHeight();
                                int dmWidth = dm.widthPixels; // 屏幕的宽度像素
                                discountImage.setImageBitmap(bitmap);
                                ViewGroup.LayoutParams params = discountImage.getLayoutParams();
                                // Uses the same aspect-ratio scaling as the middle ad: screen
                                // width times bitmap height divided by bitmap width.
                                params.height = dmWidth * bHeight / bWidth;
                                params.width = dmWidth;
                                discountImage.setLayoutParams(params);// 为ImageView布局
                            }
                            break;
                    }
                }
            };

            String imgUrl = "http://files.wedding-mall.example/" + bottomItems.get(0).getThumb();
            new Thread(new ImageDownloadTask(imgUrl, 4, this, mHandler)).start();
        }
    }


    @Override
    public void onPause() {
        // Stops the banner's auto scroll while the screen is paused; onResume starts it again.
        if (indicatorLayout != null) {
            indicatorLayout.stopAutoScroll();
        }
        super.onPause();
    }

    @Override
    public void onPreOnCreate(final Bundle extras) {
        UserManager.setPageFlag(0);
        // The five requests run independently, so their responses can arrive in any order and each
        // one updates only its own section.
        loadBannerData();
        loadCenterAd();
        loadBottomAd();
        loadWineBrand();
        loadWineSet();

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                /*判断是否是“搜索”键*/
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {


                    String str = searchEdit.getText().toString();

                    // Empty text shows a toast and falls through to return false; non-empty text
                    // closes the keyboard, opens the search list and consumes the action by
                    // returning true.
                    if(str==null  || str.length()==0){

                        ToastUtil.showToast("搜索内容不能为空！",1);
                    }
                    else{


                        //关闭软键盘并搜索文字
                        InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        Bundle bundle = new Bundle();
                        // Sent under the key "wineSearch", the same key the brand grid uses, so
                        // the search list receives typed text and brand names the same way.
                        bundle.putString("wineSearch", str);
                        openActivity(WineSearchListActivity.class,bundle);


                        return true;
                    }
                }
                return false;
            }

        });


        //隐藏软键盘
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (searchEdit.hasFocus()) {
                    // Turning off focusability drops focus, which lets the keyboard close; touch
                    // focus is then restored so the box can be tapped again, and returning false
                    // lets the scroll view still handle the touch.
                    searchEdit.setFocusable(false);
                    searchEdit.setFocusableInTouchMode(false);
                    InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchEdit.setFocusableInTouchMode(true);
                }
                return false;
            }
        });


        //品牌酒
        brandAdapter = new WineBrandAdapter(this);
        brandAdapter.updateList(brands);
        brandGrid.setAdapter(brandAdapter);
        brandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                Bundle bundle = new Bundle();
                // Sends the tapped brand's tag name as the search keyword, reading from the brands
                // list that the response handler also passed to the adapter.
                bundle.putString("wineSearch", brands.get(position).getTag_name());
                openActivity(WineSearchListActivity.class, bundle);

            }
        });


        //套餐
        wineSetAdapter = new WineSetAdapter(this);
        wineSetAdapter.updateList(sets);
        setGrid.setAdapter(wineSetAdapter);
        setGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Bundle bundle = new Bundle();
                // Opens the detail screen with the tapped set meal's product id under
                // "wineDetail".
                bundle.putString("wineDetail", sets.get(position).getProduct_id());
                openActivity(WineListDetailBaseFragmentActivity.class, bundle);
            }
        });

        scrollView.setScrollViewListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Drops focus from the search box whenever the screen comes back to the foreground.
        searchEdit.clearFocus();
        if (indicatorLayout != null) {
            indicatorLayout.startAutoScroll();
        }
    }

    /**
     * 广告点击效果
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

        // Only sliders whose bundle holds an "html" link open a page; the link and title are the
        // values showBanner stored.
        if (indicatorLayout != null && slider != null && slider.getBundle() != null && slider.getBundle().getString("html") != null) {

            Bundle bundle = new Bundle();
            bundle.putInt("connetState", 2);// 跳转到网页
            bundle.putString("titleText", slider.getBundle().getString("titleText"));
            bundle.putString("connet", "" + slider.getBundle().getString("html"));
            openActivity(HotelDetailBookCommon.class, bundle);
        }
    }

    @Override
    public void releaseMemory() {
    }


    @OnClick({ R.id.wine_home_back, R.id. wine_home_discount,R.id.wine_home_spirit_linear,R.id.wine_home_redwine_linear, R.id.wine_home_wine_linear,R.id.shopping_cart_view , R.id.wine_home_foreignwine_linear , R.id.wine_home_crazy})
    public void onclick(View view){
        switch(view.getId()) {


            case R.id.wine_home_back:
                finish();
                break ;


            case R.id.wine_home_discount:

                // Does nothing until the bottom ad response has stored a task with at least one
                // item; after that the first item's title and link are used.
                if (discountAdvTask == null || !StringUtil.isNotEmpty(discountAdvTask.getAdvItem())) {
                    break;
                }
                Bundle discountBundle=new Bundle();
                discountBundle.putInt("connetState", 2);// 先跳到个网页页面
                discountBundle.putString("titleText", discountAdvTask.getAdvItem().get(0).getTitle());
                discountBundle.putString("connet", discountAdvTask.getAdvItem().get(0).getLink());
                openActivity(HotelDetailBookCommon.class, discountBundle);
                break ;


            // 酒水 酒类型不同
            case R.id.wine_home_spirit_linear:
                Bundle bundle01=new Bundle();
                // Each category tile sends a different wine_types value to the same list screen:
                // spirit 0, red wine 1, wine 2 and foreign wine 3.
                bundle01.putInt("wine_types",0);
                openActivity(WineListActivity.class,bundle01);
                break;
            case R.id.wine_home_redwine_linear:

                Bundle bundle02=new Bundle();
                bundle02.putInt("wine_types",1);
                openActivity(WineListActivity.class,bundle02);
                break;

            case R.id.wine_home_wine_linear:

                Bundle bundle03=new Bundle();
                bundle03.putInt("wine_types",2);

                openActivity(WineListActivity.class,bundle03);
                break;

            case R.id.wine_home_foreignwine_linear:
                Bundle bundle04=new Bundle();
                bundle04.putInt("wine_types",3);
                openActivity(WineListActivity.class,bundle04);
                break;

            case R.id.wine_home_crazy:

                // Does nothing until the middle ad response has stored a task with at least one
                // item.
                if (crazyAdvTask == null || !StringUtil.isNotEmpty(crazyAdvTask.getAdvItem())) {
                    break;
                }
                Bundle crazyBundle=new Bundle();
                crazyBundle.putInt("connetState", 2);// 先跳到个网页页面
                crazyBundle.putString("titleText", crazyAdvTask.getAdvItem().get(0).getTitle());
                crazyBundle.putString("connet", crazyAdvTask.getAdvItem().get(0).getLink());
                openActivity(HotelDetailBookCommon.class, crazyBundle);
                break ;

            // 购物车点击事件
            case R.id.shopping_cart_view:

                // A cart count of zero shows a toast instead of opening the cart; any other count
                // opens WineShopCar.
                if(UserManager.getCartCount()==0){


                    ToastUtil.showToast("您的购物车为空，快去添加东西吧",1);

                }
                else{

                    openActivity(WineShopCar.class);

                }




                break ;


        }

    }

}
