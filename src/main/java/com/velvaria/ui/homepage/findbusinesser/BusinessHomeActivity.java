/*
 * Drives the wedding-services home screen. On creation it sizes the banner image and sends three
 * independent HTTP requests, for the top banner, the recommended hotels and the package groups.
 * Their results return through main-looper Handlers that fill the shared list fields and adapters.
 * It also wires the search box, the hotel list and a chat-message broadcast receiver, and onclick
 * routes the remaining tiles to other screens, several behind a login check. Each onResume
 * relabels the city, reloads hotels and the banner, and shows the package block only when the
 * current city's direct_city flag is "1".
 */
package com.velvaria.ui.homepage.findbusinesser;
import app.util.AnalyticsUtil;
import com.velvaria.utils.Tools;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lightsky.infiniteindicator.slideview.BaseSliderView;

import com.velvaria.R;
import com.velvaria.adapter.StraightWeddingCaseAdapter;
import com.velvaria.adapter.WeddingHotelAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.VelvariaCommonCallBack;
import com.velvaria.chatmgr.constant.ChatMgrConstants;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.comp.scroll.listener.VelvariaScrollViewListener;
import com.velvaria.constants.CommonConstants;
import com.velvaria.entity.AdvItems;
import com.velvaria.entity.BusinessesSets;
import com.velvaria.entity.Hotel;
import com.velvaria.entity.Weddinghotelyouhui;
import com.velvaria.sevices.login.LoginServices;
import com.velvaria.task.HttpAdvItemsTask;
import com.velvaria.task.HttpHotelTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.task.VelvariaCommonTask;
import com.velvaria.ui.homepage.CityActivity;
import com.velvaria.ui.homepage.CommonShowPageActivity;
import com.velvaria.ui.homepage.HomePgaeDirectSearchActivity;
import com.velvaria.ui.homepage.ScheduleSearchActivity;
import com.velvaria.ui.homepage.activity.BusinessListActivity;
import com.velvaria.ui.homepage.activity.HotelListActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageUpdateReceiver;
import com.velvaria.ui.homepage.straightwedding.StraightWeddingActivity;
import com.velvaria.ui.homepage.straightwedding.StraightWeddingHomeActivity;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.ui.weddinghotels.HotelDetailBookCommon;
import com.velvaria.ui.wine.modify.WineActivity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.Constants;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageR;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.SystemCommonUtil;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.Injection;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 婚庆首页
 */
@ContentView(R.layout.findbusiness_layout)
public class BusinessHomeActivity extends BaseActivity implements BaseSliderView.OnSliderClickListener, VelvariaScrollViewListener {

    // 婚庆首页定位
    @ViewInject(R.id.business_city_2)
    TextView city;

    /**
     * Unread-message badge, filled by CommonUtils.showNotifyTip at creation and then kept current
     * by newMsgReceiver.
     */
    @ViewInject(R.id.countView)
    TextView countView;

    // 新消息广播接收器
    private MessageUpdateReceiver newMsgReceiver;

    /**
     * Injected service, used only to register and log in a chat account before the wedding planner
     * screen opens.
     */
    @Injection
    LoginServices loginServices;

    /**
     * Banner container. It is also a click target, and its inner image view is looked up in
     * onPreOnCreate.
     */
    @ViewInject(R.id.find_business_advertising_position02)
    LinearLayout findBusinessAdvertisingPosition02;
    /**
     * Found inside findBusinessAdvertisingPosition02 rather than injected, and filled with a
     * bitmap downloaded on a background thread.
     */
    ImageView overseasImage;

    List<AdvItems> weddingPlanerDatas = new ArrayList<AdvItems>();
    /**
     * Replaced as a whole by each banner response. Only element 0 is ever read, for the image
     * path, the title and the link.
     */
    List<AdvItems> overseasPhotographyDatas = new ArrayList<AdvItems>();

    // 酒店Adapter
    WeddingHotelAdapter weddingHotelAdapter;

    /**
     * Outer scroll view. Its touch listener drops search focus, and it is scrolled back to the top
     * after hotels reload.
     */
    @ViewInject(R.id.common_view_page_layout)
    VelvariaScrollView pageLayout;
    // 首页推荐酒店集合
    private List<Hotel> homeRecommenHotels = new ArrayList<Hotel>();


    // ListView
    @ViewInject(R.id.homepage_recommend_hotel_listview)
    MyListView weddingHotelListview;

    // 营销活动集合
    private ArrayList<Weddinghotelyouhui> youhuidatas = new ArrayList<Weddinghotelyouhui>();

    /**
     * Acts as a button into the search screen rather than a field that is searched in place.
     */
    @ViewInject(R.id.business_search_edit)
    EditText businessSearchEdit;

    /**
     * Stays null until the first package response yields at least one group, so changeTaoCan does
     * nothing before that.
     */
    private StraightWeddingCaseAdapter caseTaocanAdapter;
    /**
     * One inner list per group in the "productlist" response. The grid shows one group at a time,
     * chosen by currentIndex.
     */
    private ArrayList<ArrayList<BusinessesSets>> setss = new ArrayList<ArrayList<BusinessesSets>>();
    private String shopId;

    /**
     * Package block whose visibility onResume sets from the city's direct_city flag.
     */
    @ViewInject(R.id.taocan_businness)
    LinearLayout taocanLayout;

    /**
     * Tile label whose text onResume switches together with taocanLayout.
     */
    @ViewInject(R.id.hunqing_company)
    TextView hunQing;

    @ViewInject(R.id.youback)
    LinearLayout youBack;

    @ViewInject(R.id.noback)
    LinearLayout noBack;

    /**
     * Grid that shows the package group at currentIndex through caseTaocanAdapter.
     */
    @ViewInject(R.id.newcases_gridview)
    GridView newcasesGridview;

    /**
     * Position in setss of the group now shown. changeTaoCan advances it and wraps it back to 0.
     */
    int currentIndex = 0;

    /**
     * Passed as the last constructor argument of StraightWeddingCaseAdapter.
     */
    private final String taocanType = "TaoCanHome";

    private final String oneKindCase = "0";

    /**
     * Passed to StraightWeddingCaseAdapter as its kind argument when the grid is first built.
     */
    private final String moreKindCase = "1";

    ImageView businessPlanImage;

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {

        // The banner image sits inside the included container layout, so it is looked up from
        // there.
        overseasImage = (ImageView) findBusinessAdvertisingPosition02.findViewById(R.id.homepage_common_image_view);
        ViewGroup.LayoutParams overseasImageParams = overseasImage.getLayoutParams();
        overseasImageParams.width = SystemCommonUtil.getScreenWidth(this);
        // Height follows the screen width at 329/991. For a width of 1080 this gives 1080*329 =
        // 355320, and 355320/991 = 358 in integer division. Multiplying first keeps the truncation
        // small.
        overseasImageParams.height = overseasImageParams.width * 329 / 991;
        overseasImage.setLayoutParams(overseasImageParams);

        city.setText(CommonUtils.getCurrenCityName());

        // The three requests run independently, and each one fills its own views when its Handler
        // fires.
        getOverseasPhotographyData();  //获取顶部广告条数据
        getRecommentHotelListData();   //推荐酒店接口
        getNewCases();                 //获取新增案列

        isType();                      //设置返回布局显示

        // Registers for the scroll callbacks, whose implementations below are all empty.
        pageLayout.setScrollViewListener(this);
        weddingHotelAdapter = new WeddingHotelAdapter(this, true);
        weddingHotelListview.setAdapter(weddingHotelAdapter);
        weddingHotelListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Bundle bunble = new Bundle();
                // arg2 indexes homeRecommenHotels, the same list handed to the adapter, so list
                // positions and data stay aligned.
                Hotel hotelData = homeRecommenHotels.get(arg2);
                youhuidatas = (ArrayList<Weddinghotelyouhui>) hotelData.getHotel_youhuilist();
                // The detail screen gets both the id and the whole Hotel object as serializable
                // extras.
                bunble.putSerializable("hotelId", hotelData.getHotelId());
                bunble.putSerializable("hoteldata", hotelData);
                openActivity(HotelDetailActivity.class, bunble);

                AnalyticsUtil.onEvent(BusinessHomeActivity.this, "business_home_hot_hotels");
            }
        });

        // A tap opens the search screen instead of editing the box here.
        businessSearchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HomePgaeDirectSearchActivity.class);

            }
        });

        businessSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean sure = false;
                // Only the keyboard's search action is consumed. Any other action returns false
                // and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) businessSearchEdit.getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    openActivity(HomePgaeDirectSearchActivity.class);
                    sure = true;
                }
                return sure;
            }
        });

        // Any touch on the scroll view takes focus off the search box and hides the keyboard.
        pageLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (businessSearchEdit.hasFocus()) {
                    // With focusability off, later touches cannot put the caret back in the box,
                    // but its click listener still opens search.
                    businessSearchEdit.setFocusable(false);
                    businessSearchEdit.setFocusableInTouchMode(false);
                    ((InputMethodManager) businessSearchEdit.getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
                return false;
            }
        });

        CommonUtils.showNotifyTip(this, countView);
        newMsgReceiver = new MessageUpdateReceiver(countView);
        // Listens for the "ChatNewMsg" action to refresh the badge. onDestroy unregisters it.
        registerReceiver(newMsgReceiver, new IntentFilter("ChatNewMsg"));

    }

    /**
     * Unregisters the message receiver before the base teardown.
     */
    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is wrapped and the failure is only printed.
        try {
            if (newMsgReceiver != null) {
                this.unregisterReceiver(newMsgReceiver);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * A single handler bound to all listed view ids through the annotation. Each case either opens
     * another screen or acts locally.
     */
    @OnClick({R.id.countView, R.id.tongzhi, R.id.business_back, R.id.business_city_2, R.id.find_business_advertising_position02,
            R.id.newcases_view_more, R.id.change_taocan, R.id.lexi_wedding_planer,
            R.id.home_schedule_query_layout, R.id.home_wedding_planer_layout, R.id.home_wedding_hotel,
            R.id.home_wedding_photography, R.id.home_wedding_company, R.id.home_wine_store})
    public void onclick(View view) {
        Bundle dataBag;

        switch (view.getId()) {

            case R.id.countView:
                // The message center opens only when the login check passes.
                if (ValidateUtil.checkUserLogin()) {
                    openActivity(MessageCenterActivity.class);
                }
                break;
            case R.id.tongzhi:
                if (ValidateUtil.checkUserLogin()) {
                    openActivity(MessageCenterActivity.class);
                }
                break;
            case R.id.business_back:
                finish();
                break;
            case R.id.business_city_2:
                AnalyticsUtil.onEvent(this, "business_home_city_switch");
                openActivity(CityActivity.class);
                break;
            case R.id.find_business_advertising_position02:
                // An empty banner list makes the tap do nothing, so get(0) below is never reached
                // on an empty list.
                if (!ValidateUtil.isNotEmptyCollection(overseasPhotographyDatas)) {
                    break;
                }
                dataBag = new Bundle();
                // The common detail screen receives connetState 2 together with the first banner
                // item's title and link.
                dataBag.putInt("connetState", 2);
                dataBag.putString("titleText", overseasPhotographyDatas.get(0).getTitle());
                dataBag.putString("connet", overseasPhotographyDatas.get(0).getLink());
                openActivity(HotelDetailBookCommon.class, dataBag);
                AnalyticsUtil.onEvent(this, "business_home_advertisingPosition_enter");
                break;
            case R.id.change_taocan:
                changeTaoCan();
                break;
            case R.id.newcases_view_more:
                openActivity(StraightWeddingActivity.class);
                break;

            case R.id.lexi_wedding_planer:
                // Started through the application context rather than this activity, so
                // FLAG_ACTIVITY_NEW_TASK is set.
                Intent intentItem = new Intent();
                intentItem.putExtra("pageType", "home_page_wedding_planer");
                intentItem.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentItem.setClass(GaudetenetApplication.getInstance(), CommonShowPageActivity.class);
                GaudetenetApplication.getInstance().startActivity(intentItem);
                AnalyticsUtil.onEvent(this, "business_home_planner_enter");
                break;
            case R.id.home_schedule_query_layout:                // 日程查询

                Bundle data2 = new Bundle();
                // "0" is passed as the hotel id to the schedule search screen.
                data2.putSerializable("hotelId", "0");
                openActivity(ScheduleSearchActivity.class, data2);
                AnalyticsUtil.onEvent(this, "business_home_scheduleQuery_enter");
                break;
            case R.id.home_wedding_planer_layout://连接聊天
                if (ValidateUtil.checkUserLogin()) {
                    // When no chat user name is set yet, a chat account is registered and logged
                    // in first. The planner screen then opens only if the callback reports the
                    // success key.
                    if (ValidateUtil.isEmptyString(ChatMgrConstants.USER_NAME)) {
                        loginServices.registerAndLoginChatAccount(this, ChatMgrConstants.DEFAULT_MGR_USER, ChatMgrConstants.DEFAULT_PWD,
                                CommonUtils.getUserId(), ChatMgrConstants.DEFAULT_PWD, CommonConstants.FLAG_COMMON_TRUE,
                                new VelvariaCommonCallBack() {

                                    @Override
                                    public void callBack(Map<String, Object> params) {
                                        if ("xmpp_user_register-success".equals(params.get("callback_operation_key"))) {
                                            openActivity(WeddingPlannerMainActivity.class);
                                        }
                                    }
                                });
                    } else {
                        openActivity(WeddingPlannerMainActivity.class);
                    }
                    // Logged once the login check passes, whether or not the chat registration
                    // later succeeds.
                    AnalyticsUtil.onEvent(this, "business_home_weddingPlaner_enter");
                }
                break;
            case R.id.home_wedding_hotel:                        // 酒店列表

                AnalyticsUtil.onEvent(this, "business_home_hotelList_enter");
                openActivity(HotelListActivity.class);
                break;
            case R.id.home_wedding_photography:                  // 婚庆摄影

                Bundle data = new Bundle();
                // Edition "2" selects the photography listing in BusinessListActivity.
                data.putString("edition", "2");
                openActivity(BusinessListActivity.class, data);
                AnalyticsUtil.onEvent(this, "business_home_weddingPhotography_enter");
                break;
            case R.id.home_wedding_company:                      // 婚庆公司

                Bundle data1 = new Bundle();
                data1.putString("edition", "3");
                // Cities whose direct_city flag is "1" get the direct wedding home. All others get
                // the business list with edition "3".
                if ("1".equals(FileManagement.getCurrCity().getDirect_city()))
                    openActivity(StraightWeddingHomeActivity.class);
                else
                    openActivity(BusinessListActivity.class, data1);
                AnalyticsUtil.onEvent(this, "business_home_weddingCompany_enter");
                break;
            case R.id.home_wine_store:                          // 酒水商城

                openActivity(WineActivity.class);
                AnalyticsUtil.onEvent(this, "business_home_wineStore_enter");
                break;
        }

    }

    /**
     * 显示返回布局，隐藏无返回布局
     */
    private void isType() {
        // Only the layout with a back button is shown on this screen.
        youBack.setVisibility(View.VISIBLE);
        noBack.setVisibility(View.GONE);
    }

    /**
     * 获取数据信息
     */
    public void getRecommentHotelListData() {
        ProgressDialogUtil.getInstance().startLoad(this, ContextHelper.getStringResource(R.string.tips_loadind));
        HttpHotelTask hotelTask = new HttpHotelTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);
                ProgressDialogUtil.getInstance().stopLoad();
                // The reply message carries the finished task itself, which holds the parsed
                // result.
                HttpHotelTask hotelData = (HttpHotelTask) msg.obj;

                switch (hotelData.isDataExist()) {

                    // Result -1 only shows a no-data prompt and leaves the current list on screen.
                    case -1:

                        Tools
                                .showPrompt(
                                        ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data),
                                        1);
                        break;
                    case 0:

                        if (!Utils.isEmpty(hotelData.getError())) {
                            // The list is rebuilt only when the error field is exactly "0".
                            if (hotelData.getError().equals("0")) {
                                // Cleared before refilling, so the reload on every onResume does
                                // not stack duplicate hotels.
                                homeRecommenHotels.clear();
                                List<Hotel> hotelList = hotelData.getHotelList();

                                if (ValidateUtil.isNotEmptyCollection(hotelList)) {

                                    for (int i = 0; i < hotelList.size(); i++) {
                                        Hotel hotel = hotelList.get(i);
                                        // Copies the display values out of each hotel's extParams
                                        // map into its regular fields before the hotel is added to
                                        // the list.
                                        hotel.setTitle(hotel.getExtParams().get("hotelName"));
                                        hotel.setThumb(hotel.getExtParams().get("imageUrl"));
                                        hotel.setStar(hotel.getExtParams().get("starName"));
                                        hotel.setMaxCount(hotel.getExtParams().get("tableNum"));
                                        hotel.setViews(hotel.getExtParams().get("viewNum"));
                                        homeRecommenHotels.add(hotel);
                                    }

                                }
                                weddingHotelAdapter.updateList(homeRecommenHotels);
                                weddingHotelAdapter.notifyDataSetChanged();
                                // Returns the page to the top once the refreshed list is shown.
                                pageLayout.smoothScrollTo(0, 0);
                            }

                        }
                        break;
                }
            }
        }, 1);

        try {
            // The only request parameter is the current city's id.
            hotelTask.sendRequest(Constants.HTTPHOST2, "data-recommendHotel.html",
                    1,
                    new String[]{"city_id"
                    },
                    new Object[]{
                            FileManagement.getCurrCity().getCityid()}, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the banner items for the current city. Unlike the hotel request, it shows no loading
     * dialog.
     */
    public void getOverseasPhotographyData() {

        HttpAdvItemsTask ItemsTask = new HttpAdvItemsTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                HttpAdvItemsTask data = (HttpAdvItemsTask) msg.obj;

                switch (data.isDataExist()) {

                    case -1:

                        Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;

                    case 0:

                        // Here any non-empty error field is accepted, with no check for a
                        // particular value, and the banner list is replaced.
                        if (!Utils.isEmpty(data.getError())) {
                            overseasPhotographyDatas = data.getAdvItem();
                            if (ValidateUtil.isNotEmptyCollection(overseasPhotographyDatas)) {
                                // The image download starts only when the new list has at least
                                // one item.
                                initOverseasPhotographyView();

                            }
                        }
                        break;
                }
            }
        }, 1);

        try {
            ItemsTask.sendRequest("data-Shopcenter.html", 1, new String[]{"city_id"}, new Object[]{FileManagement.getCurrCity().getCityid()}, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the first banner item's thumbnail on a new thread, then sets it on overseasImage
     * through a Handler on the calling thread.
     */
    protected void initOverseasPhotographyView() {
        // 海外婚纱摄影
        if (ValidateUtil.isNotEmptyCollection(overseasPhotographyDatas)) {
            Handler handler = new Handler() {
                public void handleMessage(Message msg) {
                    // Acts only on messages whose what is 2, the same code passed to ImageR below.
                    // A null bitmap leaves the previous image in place.
                    switch (msg.what) {
                        case 2:
                            Bitmap bitmap = (Bitmap) msg.obj;
                            if (bitmap != null) {
                                overseasImage.setImageBitmap(bitmap);
                            }
                            break;
                    }
                }
            };

            // The image URL is a fixed prefix followed by the first item's thumb value.
            String path = "http://files.weddingapp.example/" + overseasPhotographyDatas.get(0).getThumb();
            new Thread(new ImageR(path, 2, this, handler)).start();

        }
    }

    /**
     * Called from onResume. It relabels the city, re-requests the hotels and downloads the banner
     * image again from the banner list already held.
     */
    public void updateCity() {
        if (city != null) {
            city.setText(CommonUtils.getCurrenCityName());
        }
            getRecommentHotelListData();
            initOverseasPhotographyView();
    }

    @Override
    protected void onResume() {

        super.onResume();
        updateCity();
        // A direct_city flag of "1" shows the package block and relabels the company tile. Any
        // other value hides the block.
        if ("1".equals(FileManagement.getCurrCity().getDirect_city())) {
            hunQing.setText("直营婚庆");
            taocanLayout.setVisibility(View.VISIBLE);
            weddingHotelAdapter.notifyDataSetChanged();

        } else {
            hunQing.setText("婚庆公司");
            taocanLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void releaseMemory() {

    }

    /**
     * Required by VelvariaScrollViewListener. Scroll positions are ignored.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }

    /**
     * Vertical move events are ignored.
     */
    @Override
    public void onMoveVertical(float xLast, float xCur, float yLast, float yCur) {

    }

    /**
     * Reaching the bottom triggers nothing, so no further pages load.
     */
    @Override
    public void onScrollToBottom() {

    }

    /**
     * Required by OnSliderClickListener. Slider clicks do nothing here.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    /**
     * Requests the package groups for the current city. The two param keys added before sending
     * are the fields later read with getKeyValue. "productlist" is a JSON array of arrays, so
     * [[a,b],[c]] becomes two groups of sizes 2 and 1, and the grid starts on the first group.
     */
    public void getNewCases() {

        VelvariaCommonTask ItemsTask = new VelvariaCommonTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                VelvariaCommonTask data = (VelvariaCommonTask) msg.obj;

                switch (data.isDataExist()) {

                    case -1:

                        Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;

                    case 0:

                        if (!Utils.isEmpty(data.getError())) {

                            // shop_id is stored only when the reply holds a non-empty value for
                            // it.
                            if (ValidateUtil.isNotEmptyString(data.getKeyValue("shop_id"))) {
                                shopId = data.getKeyValue("shop_id");

                            }

                            String hotSets = data.getKeyValue("productlist");
                            // An empty field or the literal "[]" skips parsing, which leaves the
                            // grid as it was.
                            if (!Utils.isEmpty(hotSets) && !hotSets.equals("[]")) {

                                JSONArray array = null;
                                try {
                                    array = new JSONArray(hotSets);

                                    for (int i = 0; i < array.length(); i++) {
                                        JSONArray objArray = array.getJSONArray(i);
                                        ArrayList<BusinessesSets> bussinessSets = new ArrayList<BusinessesSets>();

                                        // Each JSON object becomes one BusinessesSets through its
                                        // own parseJsonData.
                                        for (int j = 0; j < objArray.length(); j++) {
                                            JSONObject obj = objArray.getJSONObject(j);
                                            BusinessesSets sets = new BusinessesSets();
                                            sets.parseJsonData(obj);
                                            bussinessSets.add(sets);
                                        }
                                        setss.add(bussinessSets);
                                    }


                                    if (ValidateUtil.isNotEmptyCollection(setss)) {
                                        // A new adapter is built on group 0 whenever any group
                                        // exists, and the grid is pointed at it.
                                        caseTaocanAdapter = new StraightWeddingCaseAdapter(BusinessHomeActivity.this,
                                                moreKindCase, setss.get(0), null, taocanType);

                                        newcasesGridview.setAdapter(caseTaocanAdapter);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        break;
                }
            }
        }, 1);

        try {
            ItemsTask.addParamKey("shop_id");
            ItemsTask.addParamKey("productlist");
            ItemsTask.sendRequest("direct-direct_product.html", 1, new String[]{"city_id"}, new Object[]{FileManagement.getCurrCity().getCityid()}, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换到下一组套餐
     */
    private void changeTaoCan() {
        // Does nothing until getNewCases has built the adapter.
        if (caseTaocanAdapter == null) {
            return;
        }
        ArrayList<BusinessesSets> sets = new ArrayList<BusinessesSets>();
        // With three groups, currentIndex steps 0, 1, 2 and then back to 0. With one group the
        // same group is reloaded, and with none the grid gets an empty list.
        if (setss.size() > 1) {
            if (currentIndex < setss.size() - 1) {
                currentIndex++;
                sets = setss.get(currentIndex);
            } else {
                currentIndex = 0;
                sets = setss.get(currentIndex);
            }
        } else if (setss.size() == 1) {
            sets = setss.get(0);
        }
        // Passes null as the second argument to updateList, the same value the adapter constructor
        // received, then redraws the grid.
        caseTaocanAdapter.updateList(sets, null);
        caseTaocanAdapter.notifyDataSetChanged();

    }

}
