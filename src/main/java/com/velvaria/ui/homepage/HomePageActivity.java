/*
 * Runs the app's home screen as a fragment: a search box, shortcut tiles, an auto-scrolling
 * advertisement banner, a recommended-hotel list and two image promo panels. eventDispose is the
 * setup entry point, and it needs layout to have injected the views first. It registers listeners,
 * fills a fixed case-category list, shows the current city and starts the network requests. Each
 * request reports back through a Handler on the main looper, and that callback stores its results
 * in instance lists and refreshes the matching view. Requests keyed by city read the city id from
 * FileManagement.getCurrCity().
 */
package com.velvaria.ui.homepage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;

import com.velvaria.R;
import com.velvaria.adapter.WeddingHotelAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.AdvItems;
import com.velvaria.entity.BlockItems;
import com.velvaria.entity.Hotel;
import com.velvaria.entity.ShopCase;
import com.velvaria.entity.Weddinghotelyouhui;
import com.velvaria.task.HttpAdvItemsTask;
import com.velvaria.task.HttpCaseAlbumsListTask;
import com.velvaria.task.HttpCaseAlbumsTask;
import com.velvaria.task.HttpHotelTask;
import com.velvaria.task.HttpRecommendCaseTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.cotegary.CategoryActivity;
import com.velvaria.ui.findbusinesses.BusinessesPhoto;
import com.velvaria.ui.homepage.activity.FindBusinessesActivity;
import com.velvaria.ui.homepage.activity.HotelListActivity;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.ui.weddinghotels.HotelDetailBookCommon;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageR;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.Tools;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class HomePageActivity extends BaseFragment implements BaseSliderView.OnSliderClickListener {
    /**
     * Set in eventDispose and cleared in releaseMemory, so other code can reach the live home page
     * through it; it is null outside that window.
     */
    public static HomePageActivity getInstans = null;
    @ViewInject(R.id.homepage_search_edit)
    EditText homepageSearchEdit;
    @ViewInject(R.id.marquee_relayout)
    public InfiniteIndicatorLayout marquee_relayout;
    @ViewInject(R.id.homepage_city)
    TextView homepage_city;
    @ViewInject(R.id.homepage_recommend_hotel_listview)
    MyListView weddingHotelListview;
    @ViewInject(R.id.homepage_layout)
    ScrollView homepage_layout;
    @ViewInject(R.id.home_hunli)
    LinearLayout home_hunli;
    @ViewInject(R.id.home_hunsha)
    LinearLayout home_hunsha;
    @ViewInject(R.id.home_company)
    LinearLayout home_company;
    @ViewInject(R.id.home_wine_store)
    LinearLayout home_wine_store;
    @ViewInject(R.id.home_page_overseas_photography)
    LinearLayout overseasPhotographyLayout;
    @ViewInject(R.id.home_page_sy_chr)
    LinearLayout homePageSyChr;

    /**
     * Created in eventDispose, which must run before the hotel request's callback calls updateList
     * on it.
     */
    WeddingHotelAdapter weddingHotelAdapter;
    /**
     * Only ever assigned null here; the recommended-case callback notifies it only when it is
     * non-null.
     */
    ProductionAdapter productionAdapter = null;
    public int pageCount = 0;
    /**
     * One handler bound by the annotation to all ten listed ids; the switch on view.getId() picks
     * the destination, and ids not listed in a case do nothing.
     */
    @OnClick({
            R.id.homepage_city,
            R.id.home_page_overseas_photography,
            R.id.home_hunli,
            R.id.home_hunsha,
            R.id.home_wine_store,
            R.id.home_page_sy_chr,
            R.id.home_company,
            R.id.jinpincaigou,
            R.id.home_dangqichaxun_layout,
            R.id.home_jiehunliyi_layout
    })
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.homepage_city:
                this.openActivity(CityActivity.class);
                break;
            case R.id.home_page_overseas_photography://国外摄影跳转，点击要跳到专题页
                // These tiles start CommonShowPageActivity from the application context, and
                // Android requires FLAG_ACTIVITY_NEW_TASK for a start from a non-activity context.
                // The pageType string is the only thing that differs between the four such tiles.
                Intent intent = new Intent();
                intent.putExtra("pageType","home_page_overseas_photography");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(GaudetenetApplication.getInstance(), CommonShowPageActivity.class);
                GaudetenetApplication.getInstance().startActivity(intent);
                break;
            case R.id.home_hunli://婚礼酒店
                this.openActivity(HotelListActivity.class);
                break;
            case R.id.home_hunsha://婚纱摄影
                Bundle databundle = new Bundle();
                // The two FindBusinessesActivity tiles differ only in the edition string: "2" here
                // and "3" for the wedding-company tile below.
                databundle.putString("edition", "2");
                this.openActivity(FindBusinessesActivity.class, databundle);
                break;
            case R.id.home_company://婚礼公司跳转
                Bundle data1 = new Bundle();
                data1.putString("edition", "3");
                this.openActivity(FindBusinessesActivity.class, data1);
                break;
            case R.id.home_wine_store://跳转
                Intent intentwine = new Intent();
                intentwine.putExtra("pageType","home_page_wine");
                intentwine.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentwine.setClass(GaudetenetApplication.getInstance(), CommonShowPageActivity.class);
                GaudetenetApplication.getInstance().startActivity(intentwine);
                break;
            case R.id.home_page_sy_chr://婚礼策划师跳转，点击要跳到专题页
                Intent intentItem = new Intent();
                intentItem.putExtra("pageType","home_page_wedding_planer");
                intentItem.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentItem.setClass(GaudetenetApplication.getInstance(), CommonShowPageActivity.class);
                GaudetenetApplication.getInstance().startActivity(intentItem);
                break;
            case R.id.jinpincaigou://跳转采购页面
                Intent intentcaigou = new Intent();
                intentcaigou.putExtra("pageType","home_page_jinpincaigou");//跳转采购页面
                intentcaigou.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentcaigou.setClass(GaudetenetApplication.getInstance(), CommonShowPageActivity.class);
                GaudetenetApplication.getInstance().startActivity(intentcaigou);
                break;
            case R.id.home_dangqichaxun_layout://档期查询
                Bundle databundle1 = new Bundle();
                // Stored with putSerializable but as a String, so a receiver can read it back with
                // getString("hotelId") and get "0".
                databundle1.putSerializable("hotelId", "0");
                this.openActivity(ScheduleSearchActivity.class, databundle1);
                break;
            case R.id.home_jiehunliyi_layout://婚礼礼仪
                this.openActivity(CategoryActivity.class);
                break;

        }
    }

    /**
     * Item clicks index this list by row position, so it must stay in the same order as the list
     * handed to weddingHotelAdapter; the hotel callback refills both together.
     */
    private List<Hotel> homeRecommenHotels = new ArrayList<Hotel>();

    /**
     * Filled in place by getBlockItemsData and read row by row by ProductionAdapter.
     */
    private ArrayList<BlockItems> blockItemsList = new ArrayList<BlockItems>();
    /**
     * Seeded with six fixed entries by loadBloData; getProductionCaseData either replaces or
     * appends to it, and HomeCaseAdapter draws it.
     */
    private ArrayList<ShopCase> albumData = new ArrayList<ShopCase>();
    /**
     * Overwritten with the discount list of whichever hotel row was clicked last.
     */
    private ArrayList<Weddinghotelyouhui> youhuidatas = new ArrayList<Weddinghotelyouhui>();

    /**
     * Resets albumData to six fixed entries, each an album id and title. HomeCaseAdapter chooses
     * each icon by position 0 to 5, so reordering these entries would pair titles with the wrong
     * icons.
     */
    public void loadBloData() {
        this.albumData.clear();
        ShopCase items = new ShopCase();
        items.setAlbum_id("50");
        items.setTitle("草坪");
        this.albumData.add(items);
        ShopCase items2 = new ShopCase();
        items2.setAlbum_id("52");
        items2.setTitle("主题");
        this.albumData.add(items2);
        ShopCase items4 = new ShopCase();
        items4.setAlbum_id("70");
        items4.setTitle("白色");
        this.albumData.add(items4);
        ShopCase items1 = new ShopCase();
        items1.setAlbum_id("56");
        items1.setTitle("中式");
        this.albumData.add(items1);
        ShopCase items5 = new ShopCase();
        items5.setAlbum_id("65");
        items5.setTitle("红色");
        this.albumData.add(items5);
        ShopCase items3 = new ShopCase();
        items3.setAlbum_id("60");
        items3.setTitle("海洋");
        this.albumData.add(items3);
    }

    /**
     * The order of steps matters. Listeners go first. A banner list already held is shown again at
     * once. The categories are seeded, and the city label is set before upload and the later
     * requests, which read the same current city. The hotel adapter exists before its request is
     * sent.
     */
    @Override
    public void eventDispose() {
        getInstans = this;
        // Tapping the box turns focusability back on, because the scroll-area touch listener below
        // switches it off. The box then requests focus and opens the soft keyboard.
        homepageSearchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homepageSearchEdit.setFocusable(true);//设置输入框可聚集
                homepageSearchEdit.setFocusableInTouchMode(true);//设置触摸聚焦
                homepageSearchEdit.requestFocus();//请求焦点
                InputMethodManager inputManager = (InputMethodManager) homepageSearchEdit.getContext().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(homepageSearchEdit, 0);
            }

        });
        // On the search action the keyboard is hidden and HotelListActivity opens with the typed
        // text as homePageSearchCond. Returning true consumes that action, and false leaves every
        // other action to default handling.
        homepageSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) homepageSearchEdit.getContext().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS
                    );
                    Bundle data = new Bundle();
                    data.putString("homePageSearchCond", homepageSearchEdit.getText().toString());
                    HomePageActivity.this.openActivity(HotelListActivity.class, data);
                    return true;
                }
                return false;
            }
        });
        // A touch anywhere on the scroll area while the box has focus turns off focusability and
        // hides the keyboard. Returning false lets the ScrollView still scroll on the same touch.
        homepage_layout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (homepageSearchEdit.hasFocus()) {
                    homepageSearchEdit.setFocusable(false);//取消输入框聚焦
                    homepageSearchEdit.setFocusableInTouchMode(false);//取消触摸聚焦
                    InputMethodManager imm = (InputMethodManager) homepageSearchEdit.getContext().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS
                    );
                }
                return false;
            }
        });
        // advItem survives on this instance between view creations, so a banner list from an
        // earlier response is shown immediately rather than waiting for the new request.
        if (ValidateUtil.isNotEmptyCollection(advItem)) {
            loadhomeGalleryHelper(advItem);
        }
        // 加载首页推荐案例分类
        loadBloData();
        updateCity();
        upload();
        // Refreshes the category adapter only when one has been assigned.
        if (hcAdapter != null) {
            hcAdapter.notifyDataSetChanged();
        }
        weddingHotelAdapter = new WeddingHotelAdapter(getActivity(), true);
        weddingHotelListview.setAdapter(weddingHotelAdapter);
        weddingHotelListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Bundle bunble = new Bundle();
                // The row position is used directly as the index into homeRecommenHotels, which is
                // valid because the adapter was given that same list.
                Hotel hotelData = homeRecommenHotels.get(position);
                // The cast requires the hotel's discount list to be an ArrayList or null; any
                // other List type throws ClassCastException here.
                youhuidatas = (ArrayList<Weddinghotelyouhui>) hotelData.getHotel_youhuilist();

                bunble.putSerializable("hotelId", hotelData.getHotelId());
                bunble.putSerializable("hoteldata", hotelData);
                openActivity(HotelDetailActivity.class, bunble);
            }
        });
        // These three requests only start work; their results arrive later on the main thread
        // through each task's Handler.
        getRecommentHotelListData();
        getOverseasPhotographyData();//获取专题推荐信息
        getWeddingPlanerData();

    }

    /**
     * Requests the banner and recommended cases only when a current city exists, because both send
     * its city id; with no city nothing is requested.
     */
    public void upload() {
        if (FileManagement.getCurrCity() != null) {
            // 获取幻灯片广告数据
            getAdvItemsData();
            if (blockItemsList != null) {
                getBlockItemsData();
            }
        }
    }

    @Override
    public void releaseMemory() {
        // Dropping the static reference stops it from pointing at this fragment after release.
        getInstans = null;
    }

    /**
     * Fetches one case album by id. When the task reports data, it opens BusinessesPhoto with the
     * albums; every other result is ignored without a prompt. The progress dialog is stopped on
     * every reply.
     */
    public void getCasePhotoData(String albumid) {

        // The Handler is bound to the main looper so handleMessage runs on the UI thread, and
        // msg.obj carries the finished task itself.
        HttpCaseAlbumsTask task = new HttpCaseAlbumsTask(new Handler(Looper
                .getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.getInstance().stopLoad();
                final HttpCaseAlbumsTask caseTask = (HttpCaseAlbumsTask) msg.obj;
                // isDataExist returning 0 means data is present. The other callbacks treat -1 as
                // "no data" and anything else as a network failure.
                switch (caseTask.isDataExist()) {
                    case 0:
                        Bundle data = new Bundle();
                        data.putSerializable("caseTask", caseTask.getCaseAlbums());
                        HomePageActivity.this.openActivity(BusinessesPhoto.class, data);
                        break;
                    case -1:
                        break;
                    default:
                        break;
                }
            }
        }, 1);
        try {
            // Parameter names and values are parallel arrays, so album_id is sent with albumid.
            task.sendRequest("case-detail.html", 1, new String[]{"album_id"},
                    new Object[]{albumid}, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View layout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.homepage_view, null);
        ViewUtils.inject(this, view);
        return view;
    }

    /**
     * With no current city the label keeps whatever text it had.
     */
    public void updateCity() {
        if (FileManagement.getCurrCity() != null) {
            homepage_city.setText(FileManagement.getCurrCity().getName());
        }
    }

    /**
     * 加载首页广告位
     */
    public void loadhomeGalleryHelper(List<AdvItems> datas) {
        // Skips the whole rebuild while the banner view has not been injected.
        if (marquee_relayout == null)
            return;
        marquee_relayout.removeRecyleAdapter();
        if (ValidateUtil.isNotEmptyCollection(datas)) {
            for (AdvItems data : datas) {
                DefaultSliderView textSliderView = new DefaultSliderView(
                        getActivity());
                // 图片地址和跳转链接
                textSliderView
                        .image("http://media.example/attachs/" + data.getThumb())
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);
                // onSliderClick reads "html" and "titleText" back from this bundle; "extra" is not
                // read in this class.
                textSliderView.getBundle().putString("extra", data.getThumb());
                textSliderView.getBundle().putString("html", data.getLink());
                textSliderView.getBundle().putString("titleText", data.getTitle());
                marquee_relayout.addSlider(textSliderView);
            }
        }
        marquee_relayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Right_Bottom);
        marquee_relayout.setStopScrollWhenTouch(true);
        marquee_relayout.startAutoScroll();


    }

    /**
     * Replaced wholesale by the banner callback with the list object the task returns.
     */
    List<AdvItems> advItem = new ArrayList<AdvItems>();

    /**
     * 获取首页轮播图
     */
    public void getAdvItemsData() {

        HttpAdvItemsTask ItemsTask = new HttpAdvItemsTask(new Handler(Looper
                .getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                final HttpAdvItemsTask data = (HttpAdvItemsTask) msg.obj;
                switch (data.isDataExist()) {
                    case 0:
                        // Any non-empty error string counts as success here, while the hotel
                        // callback additionally requires it to equal "0".
                        if (!Utils.isEmpty(data.getError())) {
                            advItem = data.getAdvItem();
                            if (advItem != null && advItem.size() > 0)
                                loadhomeGalleryHelper(advItem);
                        }
                        break;
                    case -1:
                        Tools.showPrompt("暂无数据", 1);
                        break;
                    default:
                        Tools.showPrompt("网络异常", 1);
                        break;
                }
            }
        }, 1);
        try {
            ItemsTask
                    .sendRequest("data-indexlunbo.html", 1,
                            new String[]{"city_id"},
                            new Object[]{FileManagement.getCurrCity()
                                    .getCityid()}, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取推荐案例
     */
    public void getBlockItemsData() {
        HttpRecommendCaseTask caseTask = new HttpRecommendCaseTask(new Handler(Looper
                .getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                final HttpRecommendCaseTask data = (HttpRecommendCaseTask) msg.obj;
                switch (data.isDataExist()) {
                    case 0:
                        if (!Utils.isEmpty(data.getError())) {
                            // Clearing and refilling keeps the same list object, so an adapter
                            // reading blockItemsList sees the new rows without being re-bound.
                            blockItemsList.clear();
                            blockItemsList.addAll(data.getBlock());
                        }
                        break;
                    case -1:
                        Tools.showPrompt("暂无数据!", 1);
                        break;
                    default:
                        Tools.showPrompt("网络异常!", 1);
                        break;
                }
                if (productionAdapter != null) {
                    productionAdapter.notifyDataSetChanged();
                }
            }
        }, 1);
        try {
            caseTask.sendRequest("data-recommendCase.html", 1,
                    new String[]{"city_id"},
                    new Object[]{FileManagement.getCurrCity().getCityid()
                    }, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns at once when no shop case types are cached. Otherwise it asks for page 1 with a
     * limit of 6 in category "3" for the current city. isRefsh true replaces albumData, and false
     * appends to it; appending six rows to the six seeded ones gives twelve.
     */
    public void getProductionCaseData(boolean isRefsh, String area, String attr) {
        if (FileManagement.getShopCaseType() == null
                || FileManagement.getShopCaseType().size() <= 0)
            return;
        HttpCaseAlbumsListTask task = new HttpCaseAlbumsListTask(new Handler(Looper
                .getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The progress dialog is stopped before the result is examined, so it closes on
                // success and failure alike.
                ProgressDialogUtil.getInstance().stopLoad();
                final HttpCaseAlbumsListTask data = (HttpCaseAlbumsListTask) msg.obj;
                switch (data.isDataExist()) {
                    case 0:
                        if (!Utils.isEmpty(data.getError())) {
                            if (isRefsh) {
                                albumData.clear();
                            }
                            albumData.addAll(data.getCaseAlbums());
                        }
                        break;
                    default:
                        break;
                }
                if (hcAdapter != null) {
                    hcAdapter.notifyDataSetChanged();
                }
            }
        }, 1);

        try {
            task.sendRequest("case-search.html", 1, new String[]{"city",
                            "cat", "area", "attr", "limit", "page"},
                    new Object[]{FileManagement.getCurrCity().getCityid(), "3", area,
                            attr, 6, 1}, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing focus on return keeps the keyboard from reopening on the search box.
        homepageSearchEdit.clearFocus();
        // Restarts the banner scrolling that onPause stopped.
        if (marquee_relayout != null)
            marquee_relayout.startAutoScroll();
        uiRefrsh();
    }

    @Override
    public void onPause() {
        // Stops the banner's scrolling while the fragment is paused.
        if (marquee_relayout != null)
            marquee_relayout.stopAutoScroll();
        super.onPause();
    }

    /**
     * Empty here, but onResume calls it on every resume.
     */
    @Override
    public void uiRefrsh() {

    }

    /**
     * One row per blockItemsList entry. getItem returns the position rather than the entry, so
     * callers must index blockItemsList themselves.
     */
    class ProductionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return blockItemsList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final BlockItems blockItem = blockItemsList.get(position);
            BusDedailHolder holder = null;
            // Inflates and injects a holder only when there is no recycled row; a recycled row
            // reuses the holder stored in its tag.
            if (convertView == null) {
                holder = new BusDedailHolder();
                convertView = Utils.LoadXmlView(getActivity(),
                        R.layout.businesses_dedail_production_item_view);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (BusDedailHolder) convertView.getTag();
            }
            // All five views are made visible on every bind.
            holder.bus_dedail_item_img.setVisibility(View.VISIBLE);
            holder.bus_imageicon.setVisibility(View.VISIBLE);
            holder.bus_dedail_item_text.setVisibility(View.VISIBLE);
            holder.bus_dedail_item_text1.setVisibility(View.VISIBLE);
            holder.bus_dedail_item_text2.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(Tools.getPhotoOption(), holder.bus_dedail_item_img, blockItem.getThumb(), null);
            ImageUtils.loadImage(Tools.getPhotoOption(), holder.bus_imageicon, blockItem.getShop_logo(), null);

            holder.bus_dedail_item_text.setText(blockItem.getTitle());
            holder.bus_dedail_item_text1.setText(blockItem.getShop_title());
            // The label is the literal prefix followed by the photo count, for example "照片数：12".
            holder.bus_dedail_item_text2.setText("照片数：" + blockItem.getPhotos());
            return convertView;
        }

        class BusDedailHolder {
            @ViewInject(R.id.bus_dedail_item_img)
            public ImageView bus_dedail_item_img;
            @ViewInject(R.id.bus_dedail_item_text)
            public TextView bus_dedail_item_text;
            @ViewInject(R.id.bus_dedail_item_text1)
            public TextView bus_dedail_item_text1;
            @ViewInject(R.id.bus_dedail_item_text2)
            public TextView bus_dedail_item_text2;
            @ViewInject(R.id.bus_imageicon)
            public ImageView bus_imageicon;

        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        if (marquee_relayout == null || slider == null) {
            return;
        }
        if (slider.getBundle() == null) {
            return;
        }
        if (slider.getBundle().getString("html") == null) {
            return;
        }
        Bundle data = new Bundle();
        data.putInt("connetState", 2);
        data.putString("titleText", slider.getBundle().getString("titleText"));
        data.putString("connet", slider.getBundle().getString("html") + "");
        this.openActivity(HotelDetailBookCommon.class, data);
    }

    /**
     * Unlike the other requests, this one sends to an explicit base URL and catches every
     * Exception, so a missing city only prints a stack trace.
     */
    public void getRecommentHotelListData() {
        HttpHotelTask hotelTask = new HttpHotelTask(new Handler(Looper
                .getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.getInstance().stopLoad();
                final HttpHotelTask hotelData = (HttpHotelTask) msg.obj;
                switch (hotelData.isDataExist()) {
                    case 0:
                        if (!Utils.isEmpty(hotelData.getError())) {
                            // Only an error value of exactly "0" updates the list; any other
                            // non-empty value leaves it untouched and shows no prompt.
                            if (hotelData.getError().equals("0")) {
                                // The list is cleared before filling, so an empty hotel list from
                                // the server shows an empty section.
                                homeRecommenHotels.clear();
                                List<Hotel> hotelList = hotelData.getHotelList();
                                if (ValidateUtil.isNotEmptyCollection(hotelList)) {
                                    for (int i = 0; i < hotelList.size(); i++) {
                                        Hotel hotel = hotelList.get(i);
                                        // Copies display values from each hotel's extParams map
                                        // into the hotel's own fields before it is added.
                                        hotel.setTitle(hotel.getExtParams().get("hotelName"));
                                        hotel.setThumb(hotel.getExtParams().get("imageUrl"));
                                        hotel.setStar(hotel.getExtParams().get("starName"));
                                        hotel.setMaxCount(hotel.getExtParams().get("tableNum"));
                                        hotel.setViews(hotel.getExtParams().get("viewNum"));
                                        homeRecommenHotels.add(hotel);
                                    }
                                }
                                // Hands the adapter the same list object that item clicks index,
                                // and then scrolls the page back to the top.
                                weddingHotelAdapter.updateList(homeRecommenHotels);
                                weddingHotelAdapter.notifyDataSetChanged();
                                homepage_layout.smoothScrollTo(0, 0);
                            }
                        }
                        break;
                    case -1:
                        Tools.showPrompt("暂无数据！", 1);
                        break;
                    default:
                        Tools.showPrompt("网络异常，请检查网络设置！",
                                1);
                        break;
                }
            }
        }, 1);

        try {
            hotelTask.sendRequest("http://media.example/api2/",
                    "data-recommendHotel.html", 1,
                    new String[]{"city_id"}, new Object[]{FileManagement
                            .getCurrCity().getCityid()}, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One row per albumData entry. The icon is chosen by position and only positions 0 to 5 set
     * one, matching loadBloData's order. Rows at position 6 or later keep whatever background the
     * recycled view last had.
     */
    class HomeCaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return albumData.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShopCase shopCase = albumData.get(position);
            if (convertView == null) {
                convertView = Utils.LoadXmlView(getActivity(), R.layout.home_hot_type);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.hot_type_image);
            TextView textView = (TextView) convertView.findViewById(R.id.hot_type_text);
            textView.setText(shopCase.getTitle());
            if (position == 0) {
                imageView.setBackgroundResource(R.drawable.cp);
            } else if (position == 1) {
                imageView.setBackgroundResource(R.drawable.zthl);
            } else if (position == 2) {
                imageView.setBackgroundResource(R.drawable.baise);
            } else if (position == 3) {
                imageView.setBackgroundResource(R.drawable.zs);
            } else if (position == 4) {
                imageView.setBackgroundResource(R.drawable.hs);
            } else if (position == 5) {
                imageView.setBackgroundResource(R.drawable.hy);
            }
            return convertView;
        }
    }

    /**
     * Only declared null here; eventDispose and getProductionCaseData notify it only when it is
     * non-null.
     */
    HomeCaseAdapter hcAdapter = null;

    /**
     * Replaced by the callback in getOverseasPhotographyData with the list the task returns.
     */
    List<AdvItems> overseasPhotographyDatas = new ArrayList<AdvItems>();

    /**
     * 异步请求加载首页国外摄影专题的信息
     */
    public void getOverseasPhotographyData() {
        if (FileManagement.getCurrCity() == null)
            return;
        HttpAdvItemsTask ItemsTask = new HttpAdvItemsTask(new Handler(Looper
                .getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                final HttpAdvItemsTask data = (HttpAdvItemsTask) msg.obj;
                switch (data.isDataExist()) {
                    case 0:
                        if (!Utils.isEmpty(data.getError())) {
                            overseasPhotographyDatas = data.getAdvItem();
                            if (ValidateUtil.isNotEmptyCollection(overseasPhotographyDatas)) {
                                initOverseasPhotographyView();
                            }
                        }
                        break;
                    case -1:
                        Tools.showPrompt("暂无数据", 1);
                        break;
                    default:
                        Tools.showPrompt("网络异常", 1);
                        break;
                }
            }
        }, 1);
        try {
            ItemsTask
                    .sendRequest("data-Indexhaiwai.html", 1,
                            new String[]{"city_id"},
                            new Object[]{FileManagement.getCurrCity()
                                    .getCityid()}, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载首页摄影专题
     */
    protected void initOverseasPhotographyView() {
        if (ValidateUtil.isNotEmptyCollection(overseasPhotographyDatas)) {
            final ImageView overseasImage = (ImageView) overseasPhotographyLayout.findViewById(R.id.homepage_common_image_view);

            // The no-argument Handler binds to the calling thread's looper. That is the main
            // thread here, because this method is called from a main-looper callback, so the view
            // update runs on the UI thread.
            Handler handler = new Handler() {

                public void handleMessage(android.os.Message msg) {

                    switch (msg.what) {
                        // Only what 2, the code given to ImageR below, is acted on; any other
                        // message is ignored.
                        case 2:
                            Bitmap b = (Bitmap) msg.obj;
                            if (b != null) {

                                final int width = b.getWidth();
                                final int height = b.getHeight();
                                @SuppressWarnings("deprecation")
                                DisplayMetrics dm = new DisplayMetrics();
                                dm = getActivity().getResources().getDisplayMetrics();
                                int screenWidth = dm.widthPixels;
                                int screenHeight = dm.heightPixels;
                                overseasImage.setImageBitmap(b);
                                // 按屏幕宽度等比缩放图片高度
                                ViewGroup.LayoutParams lp = overseasImage.getLayoutParams();
                                // Multiplying before dividing keeps integer precision: a 750×300
                                // image on a 1080 px wide screen gets height 300*1080/750 = 432.
                                lp.height = height * screenWidth / width;
                                lp.width = screenWidth;

                                overseasImage.setLayoutParams(lp);


                            }
                            break;

                        default:
                            break;

                    }
                };

            };
            // The URL is the attachment prefix plus the first item's thumb.
            String path = "http://media.example/attachs/" + overseasPhotographyDatas.get(0).getThumb();

            new Thread(new ImageR(path, 2, getActivity(), handler)).start();
        }


    }

    //婚礼策划师
    List<AdvItems> weddingPlanerDatas = new ArrayList<AdvItems>();

    /**
     * Mirrors getOverseasPhotographyData for the wedding-planner panel: it returns early with no
     * city, uses its own endpoint, stores into weddingPlanerDatas and draws the panel when the
     * list is non-empty.
     */
    public void getWeddingPlanerData() {
        if (FileManagement.getCurrCity() == null)
            return;
        HttpAdvItemsTask ItemsTask = new HttpAdvItemsTask(new Handler(Looper
                .getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                final HttpAdvItemsTask data = (HttpAdvItemsTask) msg.obj;
                switch (data.isDataExist()) {
                    case 0:
                        if (!Utils.isEmpty(data.getError())) {
                            weddingPlanerDatas = data.getAdvItem();
                            if (ValidateUtil.isNotEmptyCollection(weddingPlanerDatas)) {
                                initWeddingPlanerView();
                            }

                        }
                        break;
                    case -1:
                        Tools.showPrompt("暂无数据", 1);
                        break;
                    default:
                        Tools.showPrompt("网络异常", 1);
                        break;
                }
            }
        }, 1);
        try {
            ItemsTask
                    .sendRequest("data-Indexshey.html", 1,
                            new String[]{"city_id"},
                            new Object[]{FileManagement.getCurrCity()
                                    .getCityid()}, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as initOverseasPhotographyView, but the image view is looked up inside
     * homePageSyChr. Both panels share one inner view id, so each must be searched within its own
     * container.
     */
    protected void initWeddingPlanerView() {
        if (ValidateUtil.isNotEmptyCollection(weddingPlanerDatas)) {


            final ImageView overseasImage = (ImageView) homePageSyChr.findViewById(R.id.homepage_common_image_view);
            Handler handler = new Handler() {

                public void handleMessage(android.os.Message msg) {

                    switch (msg.what) {
                        // Code 3 matches the value passed to ImageR at the end of this method,
                        // which keeps its messages apart from the overseas panel's code 2.
                        case 3:
                            Bitmap b = (Bitmap) msg.obj;
                            if (b != null) {
                                final int width = b.getWidth();
                                final int height = b.getHeight();
                                @SuppressWarnings("deprecation")
                                DisplayMetrics dm = new DisplayMetrics();
                                dm = getActivity().getResources().getDisplayMetrics();
                                int screenWidth = dm.widthPixels;
                                int screenHeight = dm.heightPixels;
                                overseasImage.setImageBitmap(b);
                                // 按屏幕宽度等比缩放图片高度
                                ViewGroup.LayoutParams lp = overseasImage.getLayoutParams();
                                // Same aspect-preserving formula as the overseas panel: height
                                // times screen width divided by the image width.
                                lp.height = height * screenWidth / width;
                                lp.width = screenWidth;

                                overseasImage.setLayoutParams(lp);

                            }
                            break;
                        default:
                            break;
                    }
                }

            }
                    ;

            String path = "http://media.example/attachs/" + weddingPlanerDatas.get(0).getThumb();

            // Each call starts a new download thread, which reports back to this method's Handler.
            new Thread(new ImageR(path, 3, getActivity(), handler)).start();
        }
    }

}
