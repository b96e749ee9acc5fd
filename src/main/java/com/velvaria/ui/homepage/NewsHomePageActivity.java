/*
 * A home-page fragment that builds a header of shortcut tiles, an advert slider, a timed text
 * strip, two banner images and a horizontal item strip, and places it above a pull-to-refresh list
 * whose rows come from one of three lists picked by a tab. Each loading method builds a task with
 * a main-looper Handler and sends a request. The Handler then replaces or extends a shared field
 * (kinditems, hotSets, activityItemses, baokuanItems, textSlipItems or advItem) and refreshes the
 * matching views. eventDispose wires the views and fires the first requests. onResume reloads
 * everything when the stored city id no longer matches the current city, and it restarts the
 * slider and the text timer, which onPause and onStop stop. MyEssenceAdapter's type field decides
 * what rows are counted and drawn, while typeType decides what a row tap opens, so the tab handler
 * sets both together.
 */
package com.velvaria.ui.homepage;
import app.util.JumpRouter;
import app.util.AnalyticsUtil;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.HomePageTextSlipAdapter;
import com.velvaria.adapter.HomepageBaoKuanLunBoAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.AdvItems;
import com.velvaria.entity.DirectSaleHotSetItem;
import com.velvaria.entity.DynamicPic;
import com.velvaria.entity.HomePageActivityItems;
import com.velvaria.entity.HomePageBaoKuanItems;
import com.velvaria.entity.HomePageSecletKindItems;
import com.velvaria.entity.HomePageSelectKindItemsReal;
import com.velvaria.entity.HomePageTextSlipItems;
import com.velvaria.sevices.login.LoginServices;
import com.velvaria.task.DirectSaleHotSetTask;
import com.velvaria.task.HomePageActivityTask;
import com.velvaria.task.HomePageBaoKuanTask;
import com.velvaria.task.HomePageSelectTask;
import com.velvaria.task.HomePageTextSlipTask;
import com.velvaria.task.HttpAdvItemsTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.editorinvitations.activity.InvitationListActivity;
import com.velvaria.ui.findbusinesses.BusinessesDetailActivity;
import com.velvaria.ui.findbusinesses.BusinessesSetsDetail;
import com.velvaria.ui.forum.ForumTopicActivity;
import com.velvaria.ui.homepage.activity.BusinessListActivity;
import com.velvaria.ui.homepage.activity.HotelListActivity;
import com.velvaria.ui.homepage.activity.WeddingProductWebDetailActivity;
import com.velvaria.ui.homepage.jiehungongju.WeddingToolsStrategyArticleActivity;
import com.velvaria.ui.homepage.searchsecond.HomePageSearchSecondActivity;
import com.velvaria.ui.homepage.straightwedding.DirectSaleCasesDetailActivity;
import com.velvaria.ui.homepage.straightwedding.DirectSaleCommonWebViewActivity;
import com.velvaria.ui.homepage.straightwedding.DirectSaleHotSetsActivity;
import com.velvaria.ui.homepage.straightwedding.PromotionDetailActivity;
import com.velvaria.ui.homepage.straightwedding.StraightWeddingHomeActivity;
import com.velvaria.ui.weddinghotels.HotelCasesDetail;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.ui.weddinghotels.HotelDetailBookCommon;
import com.velvaria.ui.weddingplanner.WeddingPlannerActivity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.Constants;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.DateTimeHelper;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.AutoScrollListView;
import com.velvaria.widget.HorizontalListView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.Injection;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment registers itself as the click listener of every slide built in
 * loadhomeGalleryHelper, so taps on the advert carousel arrive in onSliderClick.
 */
@SuppressLint({"NewApi", "ClickableViewAccessibility", "WrongCall", "SimpleDateFormat", "InflateParams"})
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class NewsHomePageActivity extends BaseFragment implements BaseSliderView.OnSliderClickListener {

    // Fields marked @ViewInject are filled by ViewUtils.inject inside layout() and stay null until
    // then; updateCity checks city for null before touching it.
    @ViewInject(R.id.business_city)
    TextView city;
    
    @ViewInject(R.id.baokuan)
    TextView baokuanText;
    
    @ViewInject(R.id.jingxuan)
    TextView jingxuanText;
    
    @ViewInject(R.id.huodong)
    TextView huodongText;
    
    @ViewInject(R.id.huodong_layout)
    LinearLayout huodongLayout;
    
    @ViewInject(R.id.baokuan_layout)
    LinearLayout baokuanLayout;
    
    @ViewInject(R.id.jingxuan_layout)
    LinearLayout jingxuanLayout;
    
    @ViewInject(R.id.jingxuan_line)
    View jingxuanLine;
    
    @ViewInject(R.id.baokuan_line)
    View baokuanLine;
    
    @ViewInject(R.id.search)
    TextView search;
    
    // Not injected: found inside groupHeadView during eventDispose, so it exists only after the
    // header has been inflated.
    AutoScrollListView lunboListview;
    
    @ViewInject(R.id.huodong_line)
    View huodongLine;
    
    @Injection
    LoginServices loginServices;
    
    // Assigned from groupHeadView only when the hot-item response carries a middle banner; null
    // otherwise.
    ImageView middle;
    
    // Shows the thumbnail of the dynamic picture returned with the text-strip data; tapping it
    // opens the same screen as the text strip.
    ImageView lunboImage;
    
    // Assigned from groupHeadView only when the hot-item response carries a top banner.
    ImageView top;
    // Captured once in eventDispose and sent as day_time with every select-list request, including
    // later pages and city reloads.
    private String currentDateTime;
    // The three tab keys; typeType and the adapter's type hold one of them and are compared with
    // equals.
    private static String TypeSelect = "SELECT";
    private static String TypeActivity = "ACTIVITY";
    private static String TypeBaokuan = "BAOKUAN";
    // One adapter shared by all three tabs; every loading Handler that changes a list calls
    // notifyDataSetChanged on it.
    private MyEssenceAdapter essenceAdapter;
    
    @ViewInject(R.id.home_jingxuan_listview)
    private PullToRefreshListView jingxuanRelistview;
    
    // Tab currently selected; set by newInstance and by onclick, and read by the row click handler
    // and by onResume's city reload.
    private String typeType;
    
    private ListView jinxuanListview;
    
    // Replaced as a whole by each activity-list response, never appended.
    private ArrayList<HomePageActivityItems> activityItemses = new ArrayList<HomePageActivityItems>();
    
    LinearLayout groupHeadLayout;
    
    private Gallery baokuanGallery;
    
    private View groupHeadView;
    
    // The same adapter instance is set on both horizontalListView and baokuanGallery, so both show
    // baokuanItems.
    HomepageBaoKuanLunBoAdapter galleryadapter;
    
    private HorizontalListView horizontalListView;
    
    private static final String  MEDIA_TYPE_MUSIC = "2";
    private static final String MEDIA_TYPE_AUDIEO = "1";
    private static final String MEDIA_TYPE_NONE = "0";
    
    // widthItem, widthSpace, heightItem and heightTextSpace are header views used only as size
    // templates: they are measured, then hidden, and their measured sizes drive the gallery
    // margin, the strip height and the text-strip row height.
    TextView widthItem;

    TextView widthSpace;
    
    TextView heightItem;
    
    private TextView heightTextSpace;
    
    // Made visible when either banner list is non-empty, and hidden when the top banner list is
    // empty.
    TextView tuijianLine;
    
    private ArrayList<DynamicPic> dynamicPicsTop;
    
    private ArrayList<DynamicPic> dynamicPicsMiddle;
    
    // Public so other code can reach the slider; onSliderClick returns early while it is null.
    public InfiniteIndicatorLayout marqueeHomerelayout;
    
    private LinearLayout huatiLayout;
    
    // Next text-strip position the timer will scroll to; it grows by one on each tick and goes
    // back to 0 only when onPause cancels the timer.
    int index = 0;
    
    HomePageTextSlipAdapter lunBoBaseAdapter;
    // Non-null only while the text-strip timer is scheduled; onResume creates one only when this
    // is null, so repeated resumes never stack schedules.
    Timer autoUpdate;
    
    private TextView tttText;
    private LinearLayout jiudianLayout;
    private LinearLayout hunshaLayout;
    private LinearLayout straightLayout;
    private LinearLayout qingtieLayout;
    private LinearLayout gonglvLayout;
    private LinearLayout renwuLayout;
    private LinearLayout qingdanLayout;
    private LinearLayout qiandaoLayout;
    
    private ArrayList<HomePageTextSlipItems> textSlipItems = new ArrayList<HomePageTextSlipItems>();

    private List<DirectSaleHotSetItem> hotSets = new ArrayList<DirectSaleHotSetItem>();
    
    private ArrayList<HomePageBaoKuanItems> baokuanItems = new ArrayList<HomePageBaoKuanItems>();
    
    // Rows of the select tab, in page order; replaced on page 1 and extended on later pages.
    private List<HomePageSecletKindItems> kinditems = new ArrayList<HomePageSecletKindItems>();
   
    // 1-based page of the select list; the request asks for 10 rows per page and the append guard
    // in getHomepageSelectDate assumes that size.
    private int  currentPage = 1;
    // Parsed from the select response count; it stays 0 until the first response, so a pull-up
    // before then ends with the last-page prompt.
    private int totalCount;
    // City id the data was last loaded for; onResume compares it with the current city to decide
    // whether to reload everything.
    private String cityId;
    
    // Content types found in HomePageSecletKindItems.getType(); runmActivity, switchType and the
    // row binding branch on them.
    public static String CONTENT_TYPE_HOTEL = "1";
    public static String CONTENT_TYPE_BUSINESS = "2";
    public static String CONTENT_TYPE_TAOCAN = "3";
    public static String CONTENT_TYPE_CASE= "4";
    public static String CONTENT_TYPE_ARTICLE = "5";
    public static String CONTENT_TYPE_LUNTANG = "6";
    
    // Written by switchType just before a favourite request and read right after it; cleared again
    // when the favourite response reports result 0.
    private String from;
    
    // "1" when the network was up at eventDispose, which adds the header to the list; with "2" the
    // header is never added, though its listeners are still wired.
    private String isAddView;
    
    // First visible list position seen at the previous scroll-state change, used to tell the
    // scroll direction.
    private int mLastFirstVisibleItem = 0;
    
    // True after scrolling toward later rows or reaching the last item; isUpOrDown uses it to
    // choose which loading labels to set.
    private boolean mIsUp;
    
    private boolean isSlip = true;
    
    private int currentIndex;
    
    // Compared with currentIndex in eventDispose to decide which tab list to fetch at start.
    private final int First = 0;
    private final int Second = 1;
    private final int Third = 2;
    
    
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }


    // Nothing is released here; the fragment keeps its lists and views.
    @Override
    public void releaseMemory() {
    	
    }


    public String getTypeType() {
        return typeType;
    }


    public void setTypeType(String typeType) {
        this.typeType = typeType;
    }
   
    // Fragments are re-created by the framework through a public no-argument constructor;
    // newInstance sets the tab state afterwards through setters.
    public NewsHomePageActivity(){
    	
    }
    // Position picks the list type: 0 is select, 1 is hot sets, and anything else is activities.
    // currentIndex keeps the same position for the tab checks in eventDispose and onResume; after
    // a city change onResume refetches the list of the tab chosen since (typeType).
    public static NewsHomePageActivity newInstance(int position) {
    	NewsHomePageActivity fragment = new NewsHomePageActivity();
        fragment.setCurrentIndex(position);
        if (position == 0) {
        	fragment.setCurrentIndex(position);
			fragment.setTypeType(TypeSelect);
		}else if(position == 1){
			fragment.setCurrentIndex(position);
			fragment.setTypeType(TypeBaokuan);
		}else{
			fragment.setCurrentIndex(position);
			fragment.setTypeType(TypeActivity);
		}
        return fragment;
    }
    
    // Wires the whole screen once the injected views exist. The city id and the date are captured
    // first, then all start-up requests are sent, then header views are looked up, the list is
    // configured and every click listener is attached.
    @Override
    public void eventDispose() {
    	
    	// Storing the city here makes the first onResume see no change, so the data just requested
    	// is not fetched twice.
    	cityId = FileManagement.getCurrCity().getCityid();
        
        /** 头部listview */
        groupHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.home_page_head_view, null);
        
        // Network is checked only once, here; regaining the network later does not add the header.
        if (ValidateUtil.isNetworkAvailable(getActivity())) {
            isAddView = "1";
        } else {
            isAddView = "2";
        }
        
        currentDateTime = DateTimeHelper.getCurrentDate(DateTimeHelper.DATE_TIME_FORMAT_DEFAULT);
        
        /** 请求首页综合数据*/
        getHomepageSelectDate();
        
        /** 请求 首页宝宽数据*/
        getAdvItemsData();
        // The hot-item strip and the text strip belong to the header and are fetched for every
        // tab.
        getHomepageBaokuanDate();
        getHomepageAutoTextDate();
        
        // Only the starting tab's own list is fetched now; the other tab lists are fetched when
        // their tab is tapped in onclick.
        if (currentIndex == Third) {
			getHomepageActivityDate();
		}
        if (currentIndex == Second) {
			getHotSetsData();
		}
        
        lunboListview = (AutoScrollListView) groupHeadView.findViewById(R.id.lunbo_listview);
        lunboImage = (ImageView) groupHeadView.findViewById(R.id.lunbo_view);
        groupHeadLayout = (LinearLayout) groupHeadView.findViewById(R.id.group_head_layout);
        widthItem = (TextView) groupHeadView.findViewById(R.id.width_item);
        widthSpace = (TextView) groupHeadView.findViewById(R.id.width_space);
        heightItem = (TextView) groupHeadView.findViewById(R.id.height_item);
        heightTextSpace = (TextView) groupHeadView.findViewById(R.id.width_text_space);
        tuijianLine = (TextView) groupHeadView.findViewById(R.id.tuijian_line);
        
        marqueeHomerelayout = (InfiniteIndicatorLayout) groupHeadView.findViewById(R.id.marquee_relayout);
        huatiLayout = (LinearLayout) groupHeadView.findViewById(R.id.huati_layout);
        
        horizontalListView = (HorizontalListView) groupHeadView.findViewById(R.id.horizonl_listview);
        
        baokuanGallery = (Gallery) groupHeadView.findViewById(R.id.baokuan_gallery);
        tttText = (TextView) groupHeadView.findViewById(R.id.ttt_text);
        
        // BOTH enables pull-down at the top and pull-up at the bottom; the two listeners below
        // handle each.
        jingxuanRelistview.setMode(PullToRefreshBase.Mode.BOTH);
        
        // The header, divider and adapter go on the inner ListView, not on the pull-to-refresh
        // wrapper.
        jinxuanListview = jingxuanRelistview.getRefreshableView();
        jinxuanListview.setDivider(getResources().getDrawable(R.color.bottomline));
        // Utils.diptopx turns 0.1 dp into pixels for the divider height.
        jinxuanListview.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
        jinxuanListview.setFocusable(false);
        jinxuanListview.setFadingEdgeLength(0);
        jinxuanListview.setVerticalScrollBarEnabled(false);
        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        if ("1".equals(isAddView)) {
            jinxuanListview.addHeaderView(groupHeadView);
        }
        
        
        jiudianLayout = (LinearLayout) groupHeadView.findViewById(R.id.jiudian_layout);
        hunshaLayout = (LinearLayout) groupHeadView.findViewById(R.id.hunsha_layout);
        straightLayout = (LinearLayout) groupHeadView.findViewById(R.id.straight_layout);
        qingtieLayout = (LinearLayout) groupHeadView.findViewById(R.id.dianziqingtie_layout);
        gonglvLayout = (LinearLayout) groupHeadView.findViewById(R.id.gonglv_layout);
        renwuLayout = (LinearLayout) groupHeadView.findViewById(R.id.weddingplan_layout);
        qingdanLayout = (LinearLayout) groupHeadView.findViewById(R.id.beihunqingdan_layout);
        qiandaoLayout = (LinearLayout) groupHeadView.findViewById(R.id.qiandao_layout);
        
        essenceAdapter = new MyEssenceAdapter(typeType);
        jinxuanListview.setAdapter(essenceAdapter);
        essenceAdapter.setType(typeType);
        essenceAdapter.notifyDataSetChanged();
        
        // Pull-down does not reload anything: after 1.5 s it only closes the refresh indicator,
        // and currentPage is always at least 1, so that check always passes.
        jingxuanRelistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isUpOrDown(mIsUp);
                jingxuanRelistview.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (currentPage >= 1) {
                        	jingxuanRelistview.onRefreshComplete();
                        }
                    }
                }, 1500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up waits 1.5 s, then requests the next page if fewer rows than totalCount
                // are held. With totalCount 25, holding 10 rows requests page 2 and holding 20
                // requests page 3, while holding 25 shows the last-page prompt. The indicator
                // closes as soon as the request is sent, without waiting for the response.
                isUpOrDown(mIsUp);
                jingxuanRelistview.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                    	if (kinditems.size() < totalCount) {
                			currentPage++;
                			getHomepageSelectDate();
                			jingxuanRelistview.onRefreshComplete();
                		}else {
                			jingxuanRelistview.onRefreshComplete();
                			Tools.showPrompt("已是最后一页了", 1);
                		}
                    }
                }, 1500);
            }
        });

        // Scroll direction is found by comparing first visible positions between scroll-state
        // changes; onScroll then reapplies the labels for that direction on every scroll event.
        jingxuanRelistview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
               
                // Only reacts when the event comes from the inner list, since the wrapper forwards
                // its scroll events through this listener.
                if (view.getId() == jinxuanListview.getId()) {
                    final int currentFirstVisibleItem = jinxuanListview.getFirstVisiblePosition();
                    if (currentFirstVisibleItem > mLastFirstVisibleItem) {
                        mIsUp = true;
                        isUpOrDown(mIsUp);
                    } else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
                        mIsUp = false;
                        isUpOrDown(mIsUp);
                    }
                   
                    mLastFirstVisibleItem = currentFirstVisibleItem;
                }
                
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
               isUpOrDown(mIsUp);
            }
        });
        
        // Reaching the last row counts as moving toward later rows, so the pull-up labels are set
        // before the user pulls.
        jingxuanRelistview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            
            @Override
            public void onLastItemVisible() {
                mIsUp = true;
            }
        });
        
        // The topic tile, the dynamic image and each text-strip row all log the same event and
        // open the same dynamic screen.
        huatiLayout.setOnClickListener(new View.OnClickListener() {//话题按钮

            @Override
            public void onClick(View v) {
                AnalyticsUtil.onEvent(getActivity(), "home_dynamic_enter");
                openActivity(HomePageDynamicActivity.class);
            }
        });
        
        lunboImage.setOnClickListener(new View.OnClickListener() {//话题按钮

            @Override
            public void onClick(View v) {
                AnalyticsUtil.onEvent(getActivity(), "home_dynamic_enter");
                openActivity(HomePageDynamicActivity.class);
            }
        });
        
        lunboListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsUtil.onEvent(getActivity(), "home_dynamic_enter");
                openActivity(HomePageDynamicActivity.class);
            }
        });
        
        jiudianLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsUtil.onEvent(getActivity(), "home_hotel_enter");
                openActivity(HotelListActivity.class);
            }
        });
        
        // Opens the business list with "edition" set to "2"; the receiving screen reads that key.
        hunshaLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsUtil.onEvent(getActivity(), "home_yinglou_enter");
                Bundle date = new Bundle();
                date.putString("edition", "2");
                openActivity(BusinessListActivity.class,date);
            }
        });
        
        straightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsUtil.onEvent(getActivity(), "home_direct_sale_enter");
                openActivity(StraightWeddingHomeActivity.class);
            }
        });
        
        qingtieLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsUtil.onEvent(getActivity(), "home_invalitation_enter");
                openActivity(InvitationListActivity.class);
            }
        });
        
        gonglvLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsUtil.onEvent(getActivity(), "home_wedding_strategy_enter");
                openActivity(WeddingToolsStrategyArticleActivity.class);
            }
        });
        
        // Opens only when ValidateUtil.checkUserLogin() returns true; otherwise nothing happens
        // here.
        renwuLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ValidateUtil.checkUserLogin()) {
                    AnalyticsUtil.onEvent(getActivity(), "home_weddingTask_enter");
                    openActivity(WeddingPlannerActivity.class);
                }
            }
        });
        
        qingdanLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsUtil.onEvent(getActivity(), "home_prepareList_enter");
                openActivity(MarriageActivity.class);
            }
        });
        
        // Sign-in is login-gated in the same way and goes through JumpRouter instead of
        // openActivity.
        qiandaoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ValidateUtil.checkUserLogin()) {
                    AnalyticsUtil.onEvent(getActivity(), "home_sign");
                    JumpRouter.openDailySignIn(getActivity());
                }
            }
        });
       
        // A row tap routes by typeType to one of the three lists; typeType must name the same list
        // the adapter is showing, or the index lands in the wrong list.
        jinxuanListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {//精选跳转

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // With one header row, tapping the first data row gives 1 - 1 + 2 = 2, which is
                // index 0; tapping the header gives 0 - 1 + 2 = 1, which the check below rejects.
                // The upper bound rejects footer rows and any position past the adapter's current
                // count.
                position = position - jinxuanListview.getHeaderViewsCount() + 2;
                if (position < 2 || position - 2 >= essenceAdapter.getCount()) {
                	return;
                }
                if (typeType.equals(TypeSelect)) {
                	AnalyticsUtil.onEvent(getActivity(), "home_bottom_tuijian_area");
                	// Positions were shifted above so the first adapter row sits at position 2,
                	// whatever header rows the list holds; header rows fall below 2 and are
                	// ignored. Subtracting 2 indexes the same list the adapter is showing for the
                	// current type.
                	HomePageSecletKindItems kind_item = kinditems.get(position-2);
                	runmActivity(kind_item.getType(),kind_item.getRela_id(),kind_item.getReal().getIs_direct(),kind_item.getReal().getUrl(),kind_item.getReal().getTitle(),kind_item.getReal().getLogo());
				}else if(typeType.equals(TypeBaokuan)){
	              
					AnalyticsUtil.onEvent(getActivity(), "home_hot_set_list_click");
					Bundle bundle = new Bundle();
	                // Hot-set rows open the shared web view with the set's URL, title and photo;
	                // connetState 2 is the same value every web-view launch in this class passes.
	                bundle.putSerializable("connet", hotSets.get(position-2).getUrl());
	                bundle.putSerializable("titleText", hotSets.get(position-2).getTitle());
	                bundle.putSerializable("imagePath", hotSets.get(position-2).getPhoto());
	                bundle.putInt("connetState", 2);
	                openActivity(DirectSaleCommonWebViewActivity.class, bundle);
				} else{
					
					AnalyticsUtil.onEvent(getActivity(), "home_activity_list_click");
					// Activity type "1" opens the promotion screen by id; any other type opens its
					// link in a web page, and a type other than "1" with no link opens nothing,
					// though the event is still logged.
					if ("1".equals(activityItemses.get(position-2).getType())) {
						Bundle param = new Bundle();
						param.putSerializable("promotion_id", activityItemses.get(position-2).getId());
						openActivity(PromotionDetailActivity.class, param);
					}else if(ValidateUtil.isNotEmptyString(activityItemses.get(position-2).getLink())){
						
						Bundle dataBag = new Bundle();
						dataBag.putInt("connetState", 2);
						dataBag.putString("titleText", activityItemses.get(position-2).getTitle());
						dataBag.putString("connet", activityItemses.get(position-2).getLink());
						openActivity(HotelDetailBookCommon.class, dataBag);
					}
				}
				
            }
        });
       
        // Position 3 opens the full hot-set list; any other position indexes baokuanItems modulo
        // its size, so with 5 items position 7 maps to item 2.
        baokuanGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                AnalyticsUtil.onEvent(getActivity(), "home_hot_set_enter");
                if (position != 3) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("connet", baokuanItems.get(position%baokuanItems.size()).getLink());
                    bundle.putSerializable("titleText", baokuanItems.get(position%baokuanItems.size()).getTitle());
                    bundle.putSerializable("imagePath", baokuanItems.get(position%baokuanItems.size()).getThumb());
                    bundle.putInt("connetState", 2);
                    openActivity(DirectSaleCommonWebViewActivity.class, bundle);
                    
                } else {
                    openActivity(DirectSaleHotSetsActivity.class);
                }
                
            }
        });
        
        // Same routing as the gallery, plus the item's share URL, since both views use the same
        // adapter.
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsUtil.onEvent(getActivity(), "home_hot_set_enter");
                if (position != 3) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("connet", baokuanItems.get(position%baokuanItems.size()).getLink());
                    bundle.putSerializable("share_url", baokuanItems.get(position%baokuanItems.size()).getShare_url());
                    bundle.putSerializable("titleText", baokuanItems.get(position%baokuanItems.size()).getTitle());
                    bundle.putSerializable("imagePath", baokuanItems.get(position%baokuanItems.size()).getThumb());
                    bundle.putInt("connetState", 2);
                    openActivity(DirectSaleCommonWebViewActivity.class, bundle);
                } else {
                    openActivity(DirectSaleHotSetsActivity.class);
                }
            }
        });
    }
    
    // The annotation routes taps on the listed ids to this method through the injection library.
    @OnClick(value = { R.id.business_city,R.id.jingxuan_layout,R.id.baokuan_layout,R.id.huodong_layout,R.id.search})
    public void onclick(View view){
    
    	switch (view.getId()) {
        case R.id.business_city:
            AnalyticsUtil.onEvent(getActivity(), "home_city_switch");
            // The new city is not applied here; onResume notices the changed city id when this
            // fragment comes back and reloads.
            openActivity(CityActivity.class);
        break;
        // Each tab recolours its title, shows only its own underline and switches the adapter's
        // data source. The header block is visible only on the select tab. typeType must change
        // too, because the row click handler reads it. The hot-set and activity tabs fetch their
        // list when chosen.
        case R.id.jingxuan_layout:
        	
        	jingxuanText.setTextColor(Color.parseColor("#fe6e5d"));
    		baokuanText.setTextColor(Color.parseColor("#333333"));
    		huodongText.setTextColor(Color.parseColor("#333333"));
    		jingxuanLine.setVisibility(View.VISIBLE);
    		baokuanLine.setVisibility(View.INVISIBLE);
    		huodongLine.setVisibility(View.INVISIBLE);
    		groupHeadLayout.setVisibility(View.VISIBLE);
    		// The adapter's type is changed before notifying, so the next getCount and getView
    		// read the list for the new tab.
    		essenceAdapter.setType(TypeSelect);
    		essenceAdapter.notifyDataSetChanged();
    		// The select tab reuses kinditems already held, so switching back to it sends no
    		// request.
    		typeType = TypeSelect;
        break;
        case R.id.baokuan_layout:
        	
        	jingxuanText.setTextColor(Color.parseColor("#333333"));
    		baokuanText.setTextColor(Color.parseColor("#fe6e5d"));
    		huodongText.setTextColor(Color.parseColor("#333333"));
    		jingxuanLine.setVisibility(View.INVISIBLE);
    		baokuanLine.setVisibility(View.VISIBLE);
    		huodongLine.setVisibility(View.INVISIBLE);
    		groupHeadLayout.setVisibility(View.GONE);
    		essenceAdapter.setType(TypeBaokuan);
    		essenceAdapter.notifyDataSetChanged();
    		typeType = TypeBaokuan;
    		// The hot-set list is refetched on each tap of this tab; the rows update when the
    		// response replaces hotSets.
    		getHotSetsData();
        break;
        case R.id.huodong_layout:
        	
        	jingxuanText.setTextColor(Color.parseColor("#333333"));
    		baokuanText.setTextColor(Color.parseColor("#333333"));
    		huodongText.setTextColor(Color.parseColor("#fe6e5d"));
    		jingxuanLine.setVisibility(View.INVISIBLE);
    		baokuanLine.setVisibility(View.INVISIBLE);
    		huodongLine.setVisibility(View.VISIBLE);
    		groupHeadLayout.setVisibility(View.GONE);
    		essenceAdapter.setType(TypeActivity);
    		essenceAdapter.notifyDataSetChanged();
    		typeType = TypeActivity;
    		// The activity list is also refetched on each tap; until the response arrives the rows
    		// come from the previous activityItemses.
    		getHomepageActivityDate();
        break;
        case R.id.search:
            AnalyticsUtil.onEvent(getActivity(), "home_search");
            openActivity(HomePageSearchSecondActivity.class);
        break;
        default:
        break;
    	}
    
    }
    
    // Tells the parent screen through its static methods to refresh, then shows the current city
    // name; it does nothing until the city view is injected.
    public void updateCity() {
        if (city != null) {
            HomePageFragmentActivity.updateViewHome();
            HomePageFragmentActivity.updateFragmentTitle("1");
        	city.setText(CommonUtils.getCurrenCityName());
        }
    }
    
    
    
    
    // Callers pass mIsUp. True sets the labels on the end (pull-up) loading layout and false sets
    // those on the start (pull-down) layout, as the two getLoadingLayoutProxy flags select.
    public void isUpOrDown(boolean isRefresh)
    {
        if (isRefresh) {
            jingxuanRelistview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中...");
            jingxuanRelistview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            jingxuanRelistview.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        } else {
            jingxuanRelistview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中...");
            jingxuanRelistview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");
            jingxuanRelistview.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始加载");
        }
    }
    
    @Override
    public void onSliderClick(BaseSliderView slider) {
        
        // Only slides carrying an "html" entry are opened, which is what loadhomeGalleryHelper
        // puts in each slide's bundle; other slides, or a tap before the slider exists, are
        // ignored.
        if (marqueeHomerelayout == null || slider == null || slider.getBundle() == null || slider.getBundle().getString("html") == null) {
            return;
        }
        AnalyticsUtil.onEvent(getActivity(), "home_changePicture");
        Bundle data = new Bundle();
        data.putInt("connetState", 2);
        data.putString("titleText", slider.getBundle().getString("titleText"));
        // The slide's link and title are passed to the shared web page screen under the same keys
        // the other web launches use.
        data.putString("connet", "" + slider.getBundle().getString("html"));
        openActivity(HotelDetailBookCommon.class, data);
    }
    
    // Advert entries for the slider; replaced from the advert response and read by
    // loadhomeGalleryHelper.
    List<AdvItems> advItem = new ArrayList<AdvItems>();
    
	// Requests the advert list for the current city. The Handler is bound to the main looper, so
	// slider changes made from it run on the UI thread whatever thread the task reports from.
	public void getAdvItemsData(){
        
        HttpAdvItemsTask ItemsTask = new HttpAdvItemsTask(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                HttpAdvItemsTask data = (HttpAdvItemsTask) msg.obj;
                switch (data.isDataExist()) {
                    case -1:
                        Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data),Toast.LENGTH_LONG);
                        break;
                    case 0:
                    	if (!Utils.isEmpty(data.getError())) {
                    		advItem = data.getAdvItem();
                    		loadhomeGalleryHelper();
						}
                        break;
                    default:
                        break;
                }
            }
        }, 1);
        try {
            // A failure to send is only printed, which leaves the slider showing its previous
            // slides.
            ItemsTask.sendRequest("data-indexlunbo.html",1,new String[]{"city_id"}, new Object[]{FileManagement.getCurrCity().getCityid()},null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // Rebuilds the slider from advItem. Old slides are removed first so that a city reload
    // replaces them instead of adding to them. Each entry becomes one slide whose bundle carries
    // its thumb, link and title. Auto scroll then runs every 3000 ms and stops while the slider is
    // touched. Nothing happens when advItem is empty or the slider is not yet found.
    public void loadhomeGalleryHelper() {
    	if (ValidateUtil.isNotEmptyCollection(advItem)) {
    		if (marqueeHomerelayout == null)
                return;
			marqueeHomerelayout.removeRecyleAdapter();
            if (ValidateUtil.isNotEmptyCollection(advItem)) {
                for (AdvItems data : advItem) {
                    DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
                    // The slide image path is the entry's thumb appended to a fixed base address;
                    // the fragment is the click listener of each slide.
                    textSliderView.image("http://files.example/"+data.getThumb()).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(NewsHomePageActivity.this);
                    textSliderView.getBundle().putString("extra", data.getThumb());
                    textSliderView.getBundle().putString("html", data.getLink());
                    textSliderView.getBundle().putString("titleText", data.getTitle());
                    marqueeHomerelayout.addSlider(textSliderView);
                }
            }
            
            marqueeHomerelayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Right_Bottom);
            marqueeHomerelayout.setStopScrollWhenTouch(true);
            marqueeHomerelayout.startAutoScroll(3000);
		}
       }
    
    // Timer.cancel drops the scheduled text-strip task. Nulling the field lets onResume schedule a
    // fresh one, and resetting index makes the strip start again from its first entry.
    @Override
    public void onPause() {
        super.onPause();
        if (autoUpdate != null) {
            autoUpdate.cancel();
            autoUpdate = null;
            index = 0;
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the startAutoScroll call in onResume, so the slider only moves while the
        // fragment is started.
        if (marqueeHomerelayout != null) {
            marqueeHomerelayout.stopAutoScroll();
        }
    }
    
    // Inflates the main layout without a parent and fills the @ViewInject and @Injection fields of
    // this fragment from it.
    @Override
    public View layout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.home_page_view, null);
        ViewUtils.inject(this, view);
        return view;
    }
    
    // Restarts the slider, hides the size templates again, sets the header block visibility from
    // the starting tab, reloads everything after a city change, and schedules the text-strip timer
    // if none is running.
    @Override
    public void onResume() {
        super.onResume();
            
        if (marqueeHomerelayout != null) {
            marqueeHomerelayout.startAutoScroll();
        }
        widthItem.setVisibility(View.GONE);
        widthSpace.setVisibility(View.GONE);
        heightItem.setVisibility(View.GONE);
        heightTextSpace.setVisibility(View.GONE);
        // Uses currentIndex, the tab given to newInstance, not typeType, to decide the header
        // visibility.
        if (currentIndex == 0) {
        	groupHeadLayout.setVisibility(View.VISIBLE);
		}else{
			groupHeadLayout.setVisibility(View.GONE);
		}
        
        // After a city change the page goes back to 1 so that the select response replaces the
        // list instead of appending. The header data and the select list are reloaded, and so is
        // the list of the tab now chosen.
        if (!FileManagement.getCurrCity().getCityid().equals(cityId)) {
        	cityId = FileManagement.getCurrCity().getCityid();
        	currentPage = 1;
        	getAdvItemsData();
			getHomepageBaokuanDate();
	        getHomepageSelectDate();
	        if (TypeActivity.equals(typeType)) {
	        	getHomepageActivityDate();
	        }
	        if (TypeBaokuan.equals(typeType)) {
	        	getHotSetsData();
	        }
	        getHomepageAutoTextDate();
		}
        
        // Only one timer runs at a time; onPause clears the field so that a later resume starts a
        // new one.
        if (autoUpdate == null) {
        	autoUpdate = new Timer();
        	autoSlipText();
		}
        
    }
    
    // Sends the user id and post id for the photo-row favourite toggle. The same request is sent
    // whether the label is being set or cleared, and the caller changes the label without waiting
    // for this response, which only shows a prompt on result -1.
    public void getHomepageGuanzhu(String pid) {
    	
    	HomePageSelectTask ItemsTask = new HomePageSelectTask(new Handler(Looper.getMainLooper()){
    		@Override
    		public void handleMessage(Message msg) {
    			super.handleMessage(msg);
    			HomePageSelectTask data = (HomePageSelectTask) msg.obj;
    			switch (data.isDataExist()) {
    			case -1:
    				Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data),Toast.LENGTH_LONG);
    				break;
    			case 0:
    				break;
    			default:
    				break;
                }
            }
        }, 1);
        try {
            ItemsTask.sendRequest("shequ/data-upPost.html",1,new String[]{"uid","post_id"}, new Object[]{CommonUtils.getUserId(),pid},null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // Sends the user id, the content kind from switchType and the item id for the simple-row
    // favourite toggle; on result 0 the from field is cleared.
    public void getHomepageShouCang(String froms,String itemId) {
    	
    	HomePageSelectTask ItemsTask = new HomePageSelectTask(new Handler(Looper.getMainLooper()){
    		@Override
    		public void handleMessage(Message msg) {
    			super.handleMessage(msg);
    			HomePageSelectTask data = (HomePageSelectTask) msg.obj;
    			switch (data.isDataExist()) {
    			case -1:
    				Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data),Toast.LENGTH_LONG);
    				break;
    			case 0:
    				from = "";
    				break;
    			default:
    				break;
                }
            }
        }, 1);
        try {
            ItemsTask.sendRequest("favorite-update.html",1,new String[]{"uid","from","itemId"}, new Object[]{CommonUtils.getUserId(),froms,itemId},null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Maps a content type to the "from" value the favourite request sends. Types without a mapping
    // clear from, and the callers send nothing while it is empty.
    private void switchType(String type){
    	// Cleared first so that an unmapped type never reuses the value from an earlier tap.
    	from = "";
    	if (type.equals(CONTENT_TYPE_HOTEL)) {
			
			from = "hotel";
			
		} else if (type.equals(CONTENT_TYPE_BUSINESS)) {
			
			from = "shop";
			
		}else if (type.equals(CONTENT_TYPE_TAOCAN)) {
			
			from = "product";
			
		}else if (type.equals(CONTENT_TYPE_CASE)) {
			
			from = "photo";
			
		}else if (type.equals(CONTENT_TYPE_ARTICLE)) {
			
			
			
		}
    }
    
    // Opens the detail screen for a select-list item. Hotel and business go by id; package and
    // case go to a web or direct-sale screen when direct is "1" and to the regular detail
    // otherwise. Article opens nothing, and every other type, "6" included, opens a forum topic by
    // id.
    private void runmActivity(String type,String real_id,String direct,String url,String title,String logo){
    	
    	if (type.equals(CONTENT_TYPE_HOTEL)) {
			Bundle bunble = new Bundle();
			bunble.putSerializable("hotelId",
					real_id);
			openActivity(HotelDetailActivity.class, bunble);
		} else if (type.equals(CONTENT_TYPE_BUSINESS)) {
			Bundle bunble = new Bundle();
			bunble.putSerializable("shop_id",
					real_id);
			openActivity(BusinessesDetailActivity.class, bunble);
		} else if (type.equals(CONTENT_TYPE_TAOCAN)) {
			
			if (direct.equals("1")) {
				Bundle bundle = new Bundle();
			    bundle.putSerializable("connet", url);
                bundle.putSerializable("titleText", title);
                bundle.putSerializable("imagePath", logo);
                bundle.putInt("connetState", 2);
                openActivity(DirectSaleCommonWebViewActivity.class, bundle);
			}else{
			    Bundle data = new Bundle();
			    data.putString("setsId", real_id);
			    // Constants.SETISREFRESH is set before the package detail opens; the detail screen
			    // reads that shared flag.
			    Constants.SETISREFRESH = true;
			    openActivity(BusinessesSetsDetail.class, data);
			}
			
		} else if (type.equals(CONTENT_TYPE_CASE)) {
			
			if (direct.equals("1")) {
				Bundle bundle = new Bundle();
                bundle.putSerializable("case_id", real_id);
                openActivity(DirectSaleCasesDetailActivity.class, bundle);
			}else{
				Bundle bundle_hotelcase = new Bundle();
				bundle_hotelcase.putSerializable("hotelDetail_hotelCasesDetail", real_id);
				bundle_hotelcase.putSerializable("caseType", "1");
				openActivity(HotelCasesDetail.class, bundle_hotelcase);
			}
			
		} else if (type.equals(CONTENT_TYPE_ARTICLE)) {
			
			
			
		} else {
		    Bundle data = new Bundle();
            data.putString("Thread_id", real_id);
            openActivity(ForumTopicActivity.class, data);
		}
    }
        
    // Loads one page of the select list for the current page number. Page 1 with rows replaces
    // kinditems, updates totalCount and sets the header visibility for the current tab. A later
    // page with rows is appended only if that page is not already held. A page with no rows
    // changes nothing.
    public void getHomepageSelectDate() {
        HomePageSelectTask ItemsTask = new HomePageSelectTask(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                HomePageSelectTask data = (HomePageSelectTask) msg.obj;
                switch (data.isDataExist()) {
                    case -1:
                        Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data),Toast.LENGTH_LONG);
                        break;
                    case 0:
                    	if (currentPage == 1 && ValidateUtil.isNotEmptyCollection(data.getKinditems())) {
                    		if (kinditems != null) {
            					// The old list is emptied before the field is pointed at the
            					// response's list.
            					kinditems.removeAll(kinditems);
            				}
                    		kinditems = data.getKinditems();
                            essenceAdapter.notifyDataSetChanged();
                            if (ValidateUtil.isNotEmptyString(data.getCount())) {
    		           			 // totalCount is updated only from page 1; later pages keep the
    		           			 // value read then.
    		           			 totalCount = Integer.parseInt(data.getCount());
    	                    }
                            if (TypeSelect.equals(typeType)) {
								groupHeadLayout.setVisibility(View.VISIBLE);
							}else{
								groupHeadLayout.setVisibility(View.GONE);
							}
                    	}else if(currentPage != 1 && ValidateUtil.isNotEmptyCollection(data.getKinditems()) && ValidateUtil.isNotEmptyCollection(data.getKinditems())){
    	           		   // A page is appended only while fewer rows than (currentPage - 1) * 10
    	           		   // + 1 are held. For page 3 the limit is 21: with 20 rows held the page
    	           		   // is added, and if the same page arrives twice the second copy is
    	           		   // skipped.
    	           		   if (kinditems.size() < (currentPage -1)*10+1) {
	           			   kinditems.addAll(data.getKinditems());
	           		   }
			           		
			           	essenceAdapter.notifyDataSetChanged();
    	           	}
                    break;
                    default:
                    break;
                }
            }
        }, 1);
        try {
            // The "10" limit must match the 10 used in the append guard above.
            ItemsTask.sendRequest("article-getDaySwitchTags.html",1,new String[]{"uid","day_time","city_id","wed_time","page","limit"}, 
            		new Object[]{CommonUtils.getUserId(),currentDateTime,CommonUtils.getCurrentCityId(),FileManagement.getWeddingDate(),currentPage,"10"},null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // Schedules a task that first fires at once and then every 4000 ms on the timer thread. Each
    // tick hops to the UI thread to move the text strip to index and then advances index. Position
    // 0 is requested with false and every later position with true.
    private void autoSlipText(){
		
		autoUpdate.schedule(new TimerTask() {
			
			@Override
			public void run() {
				
				getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						
						lunboListview.setIndex(index);
						if (index == 0) {
							lunboListview.requestPositionToScreen(index, false);
						}else{
							lunboListview.requestPositionToScreen(index, true);
						}
									index++;
									if (index == textSlipItems.size()) {
									}
								}
							});
					}
				}, 0, 4000);
		
	}
	
	// Loads the text-strip entries for the current city. On result 0 a new adapter is built over
	// the returned list. When a dynamic picture also comes back, the strip's row height and item
	// total are set and the picture is shown in lunboImage.
	public void getHomepageAutoTextDate() {
    	
    	HomePageTextSlipTask ItemsTask = new HomePageTextSlipTask(new Handler(Looper.getMainLooper()){
    		@Override
    		public void handleMessage(Message msg) {
    			super.handleMessage(msg);
    			HomePageTextSlipTask data = (HomePageTextSlipTask) msg.obj;
    			switch (data.isDataExist()) {
    			case -1:
    				Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data),Toast.LENGTH_LONG);
    				break;
    			case 0:
    				textSlipItems = data.getTextSlipItems();
    				lunBoBaseAdapter = new HomePageTextSlipAdapter(textSlipItems, getActivity());
    	            lunboListview.setAdapter(lunBoBaseAdapter);
    	            lunBoBaseAdapter.notifyDataSetChanged();
    	           
    	            if (ValidateUtil.isNotEmptyObjectOrString(data.getDynamicPic())) {
                       	// The template is measured before it is hidden; its measured height
                       	// remains readable after it is set to GONE and becomes the strip's row
                       	// height.
                       	measureView(heightTextSpace);
                       	heightTextSpace.setVisibility(View.GONE);
                       	lunboListview.setHeight(heightTextSpace.getMeasuredHeight());
                       	lunboListview.setTotal(textSlipItems.size());
                       	ImageUtils.loadImage(Tools.getSimpleOption(), lunboImage, data.getDynamicPic().getThumb(), null);
                    }
    				break;
    			default:
    				break;
                }
            }
        }, 1);
        try {
        	ItemsTask.sendRequest("direct-getdynamics.html",1,new String[]{"city_id"}, new Object[]{FileManagement.getCurrCity().getCityid()},null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	// Loads the hot-item strip, the two banner images and the planner cache for the current city.
	// On result 0 each part is applied only when its list is non-empty, except the top banner,
	// whose absence hides the recommendation line.
	public void getHomepageBaokuanDate() {
    	
    	HomePageBaoKuanTask ItemsTask = new HomePageBaoKuanTask(new Handler(Looper.getMainLooper()){
    		@Override
    		public void handleMessage(Message msg) {
    			super.handleMessage(msg);
    			HomePageBaoKuanTask data = (HomePageBaoKuanTask) msg.obj;
    			switch (data.isDataExist()) {
    			case -1:
    				Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data),Toast.LENGTH_LONG);
    				break;
    			case 0:
    				baokuanItems = data.getBaokuanItems();
    				dynamicPicsMiddle = data.getDynamicPicsMiddle();
    				dynamicPicsTop = data.getDynamicPicsTop();
    				// The planner data from this response is cached through FileManagement for
    				// other screens to read.
    				FileManagement.setDirectSalePlannerCaches(data.getPlaner());
    				
    				if (ValidateUtil.isNotEmptyCollection(dynamicPicsMiddle)) {
    		           
    		           tuijianLine.setVisibility(View.VISIBLE);
    		               
    		           middle = (ImageView) groupHeadView.findViewById(R.id.middle);
    		           // Only the first banner entry is used; its width and height strings are
    		           // parsed as integers and passed with the thumb path.
    		           initWeddingPlanerView(middle,Integer.parseInt(dynamicPicsMiddle.get(0).getWidth()),Integer.parseInt(dynamicPicsMiddle.get(0).getHeight()),dynamicPicsMiddle.get(0).getThumb());
    		               
    		           middle.setOnClickListener(new View.OnClickListener() {
    		                   
    		                @Override
    		                public void onClick(View v) {
    		                    // With a link the middle banner opens the product web page;
    		                    // without one it opens the direct-sale home screen.
    		                    if (ValidateUtil.isNotEmptyString(dynamicPicsMiddle.get(0).getLink())) {
    		                    	Bundle bundle = new Bundle();
    		                    	bundle.putSerializable("url", dynamicPicsMiddle.get(0).getLink());
    		                    	bundle.putSerializable("tiTle", dynamicPicsMiddle.get(0).getTitle());
    		                    	openActivity(WeddingProductWebDetailActivity.class, bundle);
    		                    } else {
    		                    	openActivity(StraightWeddingHomeActivity.class);
    		                    }
    		                }
    		            });
    		        }
    		               
    		        if (ValidateUtil.isNotEmptyCollection(dynamicPicsTop)) {
    		               
    		           tuijianLine.setVisibility(View.VISIBLE);
    		               
    		           top = (ImageView) groupHeadView.findViewById(R.id.top);
    		           initWeddingPlanerView(top,Integer.parseInt(dynamicPicsTop.get(0).getWidth()),Integer.parseInt(dynamicPicsTop.get(0).getHeight()),dynamicPicsTop.get(0).getThumb());
    		           top.setOnClickListener(new View.OnClickListener() {
    		                   
    		               @Override
    		               public void onClick(View v) {
    		                   // The top banner opens the web page only when it has a link;
    		                   // without one a tap does nothing.
    		                   if (ValidateUtil.isNotEmptyString(dynamicPicsTop.get(0).getLink())) {
    		                       Bundle bundle = new Bundle();
    		                       bundle.putSerializable("url", dynamicPicsTop.get(0).getLink());
    		                       bundle.putSerializable("tiTle", dynamicPicsTop.get(0).getTitle());
    		                       openActivity(WeddingProductWebDetailActivity.class, bundle);
    		                   }
    		               }
    		           });
    		        }else{
    		           
    		           // This runs after the middle-banner check, so an empty top list hides the
    		           // line even when a middle banner was just shown.
    		           tuijianLine.setVisibility(View.GONE);
    		        }
    				
    				if (ValidateUtil.isNotEmptyCollection(baokuanItems)) {
    			       // The three templates are measured while still visible, then hidden; their
    			       // measured sizes feed getTotalHeightofListView and the gallery margin
    			       // below.
    			       measureView(widthItem);
    			       measureView(widthSpace);
    			       measureView(heightItem);
    			   	   widthItem.setVisibility(View.GONE);
    			       widthSpace.setVisibility(View.GONE);
    			       heightItem.setVisibility(View.GONE);
    			       
    			       galleryadapter = new HomepageBaoKuanLunBoAdapter(baokuanItems, getActivity(), "1");
    				   horizontalListView.setAdapter(galleryadapter);
    				   galleryadapter.notifyDataSetChanged();
    				   // Must run after heightItem has been measured, because the list height is
    				   // derived from it.
    				   getTotalHeightofListView(horizontalListView);
    				   
    				   baokuanGallery.setAdapter(galleryadapter);
    				   baokuanGallery.setSelection(0);
    				   ViewGroup.MarginLayoutParams mlp=(ViewGroup.MarginLayoutParams)baokuanGallery.getLayoutParams();
    			        DisplayMetrics dm = getResources().getDisplayMetrics();
    		        	int w_screen = dm.widthPixels;
    		        	// The gallery is pulled left by a negative margin. Example: a 1080 px
    		        	// screen, a 600 px item template and a 10 px space template give (1080 -
    		        	// 600) / 2 = 240, plus 10 * 6 = 60, for a margin of -300 px. The cast
    		        	// requires the gallery's parent to give it margin layout params.
    		        	int widthItems = (w_screen-widthItem.getMeasuredWidth())/2;
    		        	int widthSpaces = widthSpace.getMeasuredWidth();
    		        	int width = widthItems + widthSpaces*6;
					   mlp.setMargins(-width,0,0,0);
					   baokuanGallery.setLayoutParams(mlp);
    			   }
    				
    				break;
    			default:
    				break;
                }
            }
        }, 1);
        try {
        	ItemsTask.sendRequest("data-getcsindex.html",1,new String[]{"city_id"}, new Object[]{FileManagement.getCurrCity().getCityid()},null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	// Loads the activity list for the current city. On result 0 the field is replaced with the
	// returned list, and the adapter is notified only when that list has rows.
	public void getHomepageActivityDate() {
    	
    	HomePageActivityTask ItemsTask = new HomePageActivityTask(new Handler(Looper.getMainLooper()){
    		@Override
    		public void handleMessage(Message msg) {
    			super.handleMessage(msg);
    			HomePageActivityTask data = (HomePageActivityTask) msg.obj;
    			switch (data.isDataExist()) {
    			case -1:
    				Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data),Toast.LENGTH_LONG);
    				break;
    			case 0:
    				activityItemses = data.getActivityItemses();
    				if (ValidateUtil.isNotEmptyCollection(activityItemses)) {
						essenceAdapter.notifyDataSetChanged();
					}
    				break;
    			default:
    				break;
                }
            }
        }, 1);
        try {
        	ItemsTask.sendRequest("direct-getactivity.html",1,new String[]{"city_id"}, new Object[]{CommonUtils.getCurrentCityId()},null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // Grid adapter for the photo previews of a select-list row; it is created anew on each bind of
    // a row that has photos.
    class PhotoGridAdapter extends BaseAdapter {
        
        private List<String> phos;
        private int size;
        
        public PhotoGridAdapter(List<String> phos) {
            this.phos = phos;
        }
        
        @Override
        public int getCount() {
            return getSize();
        }
        
        @Override
        public Object getItem(int position) {
            return phos.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                
                // A recycled cell keeps its holder in the tag, so inflation and injection happen
                // once per cell view.
                if (convertView == null) {
                   MyRealholder holder = new MyRealholder();
                   convertView = Utils.LoadXmlView(getActivity(), R.layout.homepage_select_luntan_items);
                   ViewUtils.inject(holder, convertView);
                   convertView.setTag(holder);
                }
                MyRealholder holder = (MyRealholder) convertView.getTag();
                ImageUtils.loadImage(Tools.getSimpleOption(), holder.image, phos.get(position), null);
                return convertView;
        }
        
        /**
         * Rounds the photo count down to whole rows of three, capped at nine: 2 photos show 0, 7
         * show 6 and 12 show 9.
         */
        private int getSize() { 
            
            if (phos.size() < 3) {
                size = 0;
            } else if (phos.size() >= 3 && phos.size() < 6) {
                size = 3;
            } else if (phos.size() >= 6 && phos.size() < 9) {
                size = 6;
            } else if (phos.size() >= 9) {
                size = 9;
            }
            return size;
        }
        
    class MyRealholder {
        @ViewInject(R.id.luntan_image)
        ImageView image;
    }
                     
    }
    
    // Every list row uses one layout with four sections: simple, more, hot-set and activity.
    // getView shows the section for the current type and hides the rest, so a recycled view never
    // shows a leftover section.
    class MyEssenceAdapter extends BaseAdapter {

        /**
         * Maps each position to the holder last bound there; entries are overwritten on every bind
         * and never removed.
         */
        private Map<Integer,MyHomeHolder> mapHolder = new HashMap<Integer,MyHomeHolder>();
        /**
         * Tab key that selects the list to count and draw; it must be changed together with
         * typeType.
         */
        private String type = "";
        
        public MyEssenceAdapter(String type){
        	this.type = type;
        }
        
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int getCount() {
            return getSize();
        }
        
        @Override
        public Object getItem(int position) {
            return getItems(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            
            MyHomeHolder holder;
            if (convertView == null) {
            	holder = new MyHomeHolder();
                convertView = Utils.LoadXmlView(getActivity(), R.layout.homepage_essence_select_items);
                ViewUtils.inject(holder,convertView);
                convertView.setTag(holder);
                // Recording the holder under its position lets the click listeners below look it
                // up as holl.
                mapHolder.put(position, holder);
            } else {
                holder = (MyHomeHolder) convertView.getTag();
                mapHolder.put(position, holder);
            }
           
            if (type.equals(TypeSelect)) {
            	
            	holder.activiLayout.setVisibility(View.GONE);
            	holder.baokuanLayout.setVisibility(View.GONE);
            	
            	HomePageSecletKindItems kind_items = new HomePageSecletKindItems();
            	kind_items  = kinditems.get(position);
            	String real_id = kind_items.getRela_id();
            	// This local shadows the adapter's type field for the rest of the select branch,
            	// so later type checks and switchType(type) in the click listener see the item's
            	// content type, not the tab.
            	String type = kind_items.getType();
            	String typeName = kind_items.getType_name();
            	
            	
            	HomePageSelectKindItemsReal real = new HomePageSelectKindItemsReal();
            	real =kind_items.getReal();
            	List<String> atrs = new ArrayList<String>();
            	atrs = real.getAtt_values();
            	List<String> phtos = real.getPhot_items();
            	String is_favorite = real.getIs_favorite();
            	String pid = real.getPid();
            	
            	// Case rows show a photo count, the shop name as subtitle and the title as
            	// description; other rows show the title as subtitle and the item's own
            	// description.
            	if (type.equals(CONTENT_TYPE_CASE)) {
            		holder.photoCounts.setVisibility(View.VISIBLE);
            		holder.photoCounts.setText("共有" + real.getPhoto_count() + "张");
            		holder.small_title.setText(real.getShop_name());
            		if (ValidateUtil.isNotEmptyString(real.getTitle())) {
            			holder.desc.setText(real.getTitle());
            			holder.desc.setVisibility(View.VISIBLE);
            		} else {
            			holder.desc.setVisibility(View.GONE);
            		}
            	} else {
            		holder.small_title.setText(real.getTitle());
            		holder.photoCounts.setVisibility(View.GONE);
            		if (ValidateUtil.isNotEmptyString(kind_items.getDesc())) {
            			holder.desc.setText(kind_items.getDesc());
            			holder.desc.setVisibility(View.VISIBLE);
            		} else {
            			holder.desc.setVisibility(View.GONE);
            		}
            	}
                
            	ImageUtils.loadImage(Tools.getSimpleOption(), holder.image, kinditems.get(position).getCover_url(), null);
                holder.views.setText(real.getViews());
                holder.more_views.setText(real.getViews());
                
                // The last row hides both divider lines.
                if (position == kinditems.size()-1) {
                    holder.textLine.setVisibility(View.GONE);
                    holder.textLinemore.setVisibility(View.GONE);
                }else{
                    holder.textLine.setVisibility(View.VISIBLE);
                    holder.textLinemore.setVisibility(View.VISIBLE);
                }
                
                // Only "1" and "0" set the favourite labels; any other value leaves the text the
                // recycled view already had.
                if (is_favorite.equals("1")) {
                	holder.shouCang.setText("已收藏");
                    holder.guangzhu.setText("已收藏");
                }
                else if (is_favorite.equals("0")) {
                	holder.shouCang.setText("+收藏");
                    holder.guangzhu.setText("+收藏");
                }
                
                // holl is the same holder as holder; the listeners capture it with the final
                // position so they update this row's label and item.
                final MyHomeHolder holl = mapHolder.get(position);
                
                // Rows with photos use the larger layout, and their favourite toggle sends the
                // post id through getHomepageGuanzhu.
                if (ValidateUtil.isNotEmptyCollection(phtos)) {
                    
                	holder.simple_layout.setVisibility(View.GONE);
                	holder.moreLayout.setVisibility(View.VISIBLE);
                	
                    holl.guangzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Adding a favourite requires login; removing one does not check
                            // login. Each branch writes the new state back into the item, so later
                            // binds of this row show it.
                            if (holl.guangzhu.getText().toString().equals("+收藏")) {
                                if (ValidateUtil.checkUserLogin()) {
                                	getHomepageGuanzhu(pid);
                                    holl.guangzhu.setText("已收藏");
                                    kinditems.get(position).getReal().setIs_favorite("1");
                                }
                            } else {
                            	getHomepageGuanzhu(pid);
                            	holl.guangzhu.setText("+收藏");
                            	kinditems.get(position).getReal().setIs_favorite("0");
                            }
                        }
                    });//content_type  2 为商家  1 为酒店  3 为套餐  4为案例
                } else {
                	
                	// Rows without photos use the simple layout, whose favourite toggle goes
                	// through switchType and getHomepageShouCang.
                	holder.simple_layout.setVisibility(View.VISIBLE);
                	holder.moreLayout.setVisibility(View.GONE);
                	
                	// The extra block is shown only for hotel and business rows.
                	if (type.equals(CONTENT_TYPE_HOTEL) || type.equals(CONTENT_TYPE_BUSINESS)) {
            			holder.lijiQiangGou.setVisibility(View.VISIBLE);
            			holder.xuXian.setVisibility(View.VISIBLE);
            		}else{
            			holder.lijiQiangGou.setVisibility(View.GONE);
            			holder.xuXian.setVisibility(View.GONE);
            		}
                	
                    holl.shouCang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        	
                            // switchType leaves from empty for article, forum and any other
                            // unmapped type, so for those rows no request is sent and the label
                            // stays as it is.
                            if (ValidateUtil.checkUserLogin()) {
                            	if (holl.shouCang.getText().toString().equals("+收藏")) {
                            		switchType(type);
                            		if (ValidateUtil.isNotEmptyString(from)) {
                            			getHomepageShouCang(from,real_id);
                            			holl.shouCang.setText("已收藏");
                            			kinditems.get(position).getReal().setIs_favorite("1");
			           				}

                            	}else {
                            		switchType(type);
					                if (ValidateUtil.isNotEmptyString(from)) {
					                	getHomepageShouCang(from,real_id);
					                	holl.shouCang.setText("+收藏");
					                	kinditems.get(position).getReal().setIs_favorite("0");
					                }
                            	}
                            }
                        }
                    });
                }
                
                // Without a logo the logo view is hidden.
                if (ValidateUtil.isNotEmptyString(real.getLogo())) {
                	
                	if (kinditems.get(position).getType().equals("6")) {
                		ImageUtils.loadImage(Tools.getIconOption(100), holder.log, real.getLogo(), null);
                	}else{
                		ImageUtils.loadImage(Tools.getIconOption(100), holder.log, real.getLogo(), null);
                	}
                	holder.log.setVisibility(View.VISIBLE);
                } else {
                	holder.log.setVisibility(View.GONE);
                }
                
                // The grid adapter is replaced only when the row has photos; the grid is then made
                // non-clickable and disabled.
                if (ValidateUtil.isNotEmptyCollection(phtos)) {
                    PhotoGridAdapter photadap = new PhotoGridAdapter(phtos);
                    holder.more_grid.setAdapter(photadap);
                }
                holder.more_grid.setClickable(false);
                holder.more_grid.setPressed(false);
                holder.more_grid.setEnabled(false);
                holder.more_title.setText(real.getTitle());
               
                // An empty or "0" price shows a placeholder text; an empty or "0" market price
                // hides its frame.
                if (ValidateUtil.isEmptyString(real.getMin_price()) || real.getMin_price().equals("0")) {
                	holder.youhui_Price.setText("暂无报价");
				}else{
					 holder.youhui_Price.setText(real.getMin_price());
				}
                if (ValidateUtil.isEmptyString(real.getMarket_price()) || real.getMarket_price().equals("0")) {
                	holder.priceshi_frame.setVisibility(View.GONE);
				}else {
                	holder.priceshi_frame.setVisibility(View.VISIBLE);
                	holder.price_Shi.setText("￥" + real.getMarket_price());
				}
                // Forum rows ("6") load the avatar with loadIconImage; every other type uses
                // loadImage.
                if (kind_items.getType().equals(CONTENT_TYPE_LUNTANG)) {
                	ImageUtils.loadIconImage(Tools.getIconOption(100), holder.more_log, real.getLogo(), null);
				}else{
					ImageUtils.loadImage(Tools.getIconOption(100), holder.more_log, real.getLogo(), null);
				}
                
                holder.more_small_title.setText(real.getNick_name());
                
                // An empty type name or the literal text "null" hides both type tags.
                if (ValidateUtil.isEmptyString(typeName) || typeName.equals("null")) {
                	holder.typeTag.setVisibility(View.GONE);
                	holder.moreTypeTag.setVisibility(View.GONE);
				}else{
					holder.typeTag.setText(typeName);
					holder.moreTypeTag.setText(typeName);
					holder.typeTag.setVisibility(View.VISIBLE);
					holder.moreTypeTag.setVisibility(View.VISIBLE);
				}
                
                holder.typeTag.setText(typeName);
                holder.moreTypeTag.setText(typeName);
                
                // At most three attribute tags are shown; with five values only the first three
                // appear, and with none all three are hidden.
                if (atrs.size() == 0) {
                	holder.tag1.setVisibility(View.GONE);
					holder.tag2.setVisibility(View.GONE);
					holder.tag3.setVisibility(View.GONE);
				}else if (atrs.size() == 1) {
					holder.tag1.setVisibility(View.VISIBLE);
					holder.tag2.setVisibility(View.GONE);
					holder.tag3.setVisibility(View.GONE);
					holder.tag1.setText(atrs.get(0));
				}else if(atrs.size() == 2){
					holder.tag1.setVisibility(View.VISIBLE);
					holder.tag2.setVisibility(View.VISIBLE);
					holder.tag3.setVisibility(View.GONE);
					holder.tag1.setText(atrs.get(0));
					holder.tag2.setText(atrs.get(1));
				}else{
					holder.tag1.setVisibility(View.VISIBLE);
					holder.tag2.setVisibility(View.VISIBLE);
					holder.tag3.setVisibility(View.VISIBLE);
					holder.tag1.setText(atrs.get(0));
	                holder.tag2.setText(atrs.get(1));
	                holder.tag3.setText(atrs.get(2));
				}
                
            } else if(type.equals(TypeBaokuan)){
            	
            	// Hot-set rows hide every other section and bind from hotSets at the same
            	// position.
            	holder.simple_layout.setVisibility(View.GONE);
            	holder.moreLayout.setVisibility(View.GONE);
            	holder.activiLayout.setVisibility(View.GONE);
            	holder.baokuanLayout.setVisibility(View.VISIBLE);
                
                DirectSaleHotSetItem item = hotSets.get(position);

                if (ValidateUtil.isNotEmptyString(item.getPhoto()))
                    ImageUtils.loadModifyImage(getActivity(), Tools.getPhotoOption(), holder.banner, item.getPhoto(), null);

                String price = "";

                // An empty or "0" price shows a placeholder text; an empty like count shows 0.
                if (ValidateUtil.isNotEmptyString(item.getPrice()) && !item.getPrice().equals("0"))
                    price = item.getPrice();
                else price = "暂无价格";

                holder.price.setText(price);

                holder.title.setText(item.getTitle());

                String desc = "";

                if (ValidateUtil.isNotEmptyString(item.getDesc()))
                    desc = item.getDesc();
                else desc = "暂无描述";

                holder.bdesc.setText(desc);

                String likeNum = "";

                if (ValidateUtil.isNotEmptyString(item.getLikes()))
                    likeNum = item.getLikes();
                else likeNum = "0";

                holder.likeNum.setText(likeNum+"人");

                // The liker avatars are rebuilt on every bind: the old ones are removed, then each
                // liker gets a square image whose side is the container's layout height, with a 10
                // px right margin.
                holder.likersLayout.removeAllViews();
                if (ValidateUtil.isNotEmptyCollection(item.getLikers())) {
                    for(String liker:item.getLikers()) {
                        ImageView imageView = new ImageView(getActivity());

                        int height = holder.likersLayout.getLayoutParams().height;

                        LinearLayout.LayoutParams image_params = new LinearLayout.LayoutParams(height,height);

                        image_params.setMargins(0,0,10,0);

                        imageView.setLayoutParams(image_params);

                        ImageUtils.loadImage(Tools.getPortraitIconOption(100), imageView, liker, null);

                        holder.likersLayout.addView(imageView);
                    }
                }

                // All three video slots are cleared first so that a recycled row keeps no old
                // cover. Only the first three videos are shown, and later ones are skipped.
                holder.video1.setImageDrawable(null);
                holder.videoTitle1.setText("");
                holder.video2.setImageDrawable(null);
                holder.videoTitle2.setText("");
                holder.video3.setImageDrawable(null);
                holder.videoTitle3.setText("");
                if (ValidateUtil.isNotEmptyCollection(item.getVideos())) {
                    for(int i=0;i < item.getVideos().size();i++) {

                        DirectSaleHotSetItem.VideoDetail detail = item.getVideos().get(i);

                        if (i == 0){
                            ImageUtils.loadImage(Tools.getPhotoOption(), holder.video1, detail.getCover(), null);
                            holder.videoTitle1.setText(detail.getTitle());
                        } else if (i==1) {
                            ImageUtils.loadImage(Tools.getPhotoOption(), holder.video2, detail.getCover(), null);
                            holder.videoTitle2.setText(detail.getTitle());
                        } else if (i==2) {
                            ImageUtils.loadImage(Tools.getPhotoOption(), holder.video3, detail.getCover(), null);
                            holder.videoTitle3.setText(detail.getTitle());
                        }

                    }
                }

                // Tag views are also rebuilt on every bind, one TextView per tag at 12 sp with a 7
                // px right margin.
                holder.tagsLayout.removeAllViews();
                if (ValidateUtil.isNotEmptyCollection(item.getTags())) {

                    for(String tag:item.getTags()) {
                        TextView tagView = new TextView(getActivity());
                        tagView.setText(tag);
                        tagView.setTextColor(Color.parseColor("#fe6e5d"));
                        tagView.setTextSize(12.0f);
                        tagView.setGravity(4);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                        params.setMargins(0,0,7,0);

                        tagView.setLayoutParams(params);

                        holder.tagsLayout.addView(tagView);
                    }
                }
                
            }else {
            	
            	// Activity rows show the cover, title and formatted time; the end marker appears
            	// only when is_end is "1".
            	holder.simple_layout.setVisibility(View.GONE);
            	holder.moreLayout.setVisibility(View.GONE);
            	holder.baokuanLayout.setVisibility(View.GONE);
            	holder.activiLayout.setVisibility(View.VISIBLE);
            	
            	HomePageActivityItems activityItems = activityItemses.get(position);
            	
            	ImageUtils.loadModifyImage(getActivity(), Tools.getPhotoOption(), holder.activiImage, activityItems.getCover(), null);
            	holder.activiTitle.setText(activityItems.getTitle());
            	holder.activiContent.setText(activityItems.getTime_format());
            	
            	if ("1".equals(activityItems.getIs_end())) {
            		holder.endView.setVisibility(View.VISIBLE);
				}else{
					holder.endView.setVisibility(View.GONE);
				}
            	
            }
            
            return convertView;
        }
        
        /**
         * Counts the list for the current type, giving 0 when that list is null or empty; any type
         * other than select or activity counts hotSets.
         */
        private int getSize() {
        	int i = 0;
        	if (TypeSelect.equals(type)) {
        		if (ValidateUtil.isNotEmptyCollection(kinditems)) {
        			i = kinditems.size();
				}
			}else if (TypeActivity.equals(type)) {
				if (ValidateUtil.isNotEmptyCollection(activityItemses)) {
        			i = activityItemses.size();
				}
				
			}else{
				if (ValidateUtil.isNotEmptyCollection(hotSets)) {
        			i = hotSets.size();
				}
				
			}
            return i;
        }
        
        /**
         * Picks the item with the same type rule as getSize.
         */
        private Object getItems(int position) {
        	return TypeSelect.equals(type)?kinditems.get(position):TypeActivity.equals(type)?activityItemses.get(position):hotSets.get(position);
        }
        
        /**
         * Holder for the shared row layout; its fields cover all four sections and are filled by
         * ViewUtils.inject when a row is inflated.
         */
        class MyHomeHolder
        {
        	@ViewInject(R.id.baokuan_layout)
        	LinearLayout baokuanLayout;
            
        	@ViewInject(R.id.hotset_item)
        	LinearLayout hosSetItem;
        	
            @ViewInject(R.id.xiahuanxian)
            TextView textLine;
            
            @ViewInject(R.id.xiahuanxian_more)
            TextView textLinemore;
            
            @ViewInject(R.id.image)
            ImageView image;
            
            @ViewInject(R.id.small_title)
            TextView small_title;
            
            @ViewInject(R.id.title_tag)
            TextView typeTag;
            
            @ViewInject(R.id.more_title_tag)
            TextView moreTypeTag;
            
            @ViewInject(R.id.desc)
            TextView desc;
            
            @ViewInject(R.id.log)
            ImageView log;
            
            @ViewInject(R.id.price_shi)
            TextView price_Shi;
            
            @ViewInject(R.id.price_youhui)
            TextView youhui_Price;
            
            @ViewInject(R.id.price_frame)
            RelativeLayout priceshi_frame;
            
            @ViewInject(R.id.views)
            TextView views;
            
            @ViewInject(R.id.more_grid)
            GridView more_grid;
            
            @ViewInject(R.id.more_log)
            ImageView more_log;
            
            @ViewInject(R.id.more_views)
            TextView more_views;
            
            @ViewInject(R.id.more_title)
            TextView more_title;
            
            @ViewInject(R.id.more_small_title)
            TextView more_small_title;
            
            @ViewInject(R.id.tag1)
            TextView tag1;
            
            @ViewInject(R.id.tag2)
            TextView tag2;
            
            @ViewInject(R.id.xuxian)
            View xuXian;
            
            @ViewInject(R.id.tag3)
            TextView tag3;
            
            @ViewInject(R.id.photo_count)
            TextView photoCounts;
            
            @ViewInject(R.id.shoucang)
            TextView shouCang;
            
            @ViewInject(R.id.more_guanzhu)
            TextView guangzhu;
            
            @ViewInject(R.id.simple_layout)
            LinearLayout simple_layout;
            
            @ViewInject(R.id.More_layout)
            LinearLayout moreLayout;
            
            @ViewInject(R.id.lijiqianggou_layout)
            LinearLayout lijiQiangGou;
            
            @ViewInject(R.id.activi_image)
            ImageView activiImage;
            
            @ViewInject(R.id.activi_title)
            TextView activiTitle;
            
            @ViewInject(R.id.activi_content)
            TextView activiContent;
            
            @ViewInject(R.id.activi_end)
            ImageView endView;
            
            @ViewInject(R.id.activi_layout)
            LinearLayout activiLayout;
            
            @ViewInject(R.id.hotset_banner)
        	ImageView banner;
        	
        	@ViewInject(R.id.hoteset_title)
        	TextView title;
        	
        	@ViewInject(R.id.hotset_price)
        	TextView price;
        	
        	@ViewInject(R.id.hotset_desc)
        	TextView bdesc;
        	
        	@ViewInject(R.id.hotset_supportor)
        	LinearLayout likersLayout;
        	
        	@ViewInject(R.id.hotset_supportor_num)
        	TextView likeNum;

            @ViewInject(R.id.b_attr_layout)
            LinearLayout tagsLayout;

            @ViewInject(R.id.attr_layout)
            LinearLayout attrLayout;

            @ViewInject(R.id.video1)
            ImageView video1;

            @ViewInject(R.id.video2)
            ImageView video2;

            @ViewInject(R.id.video3)
            ImageView video3;

            @ViewInject(R.id.video_title1)
            TextView videoTitle1;

            @ViewInject(R.id.video_title2)
            TextView videoTitle2;

            @ViewInject(R.id.video_title3)
            TextView videoTitle3;

        }
    }
    
    // Measures a view that may not be laid out yet. Missing layout params default to match-parent
    // width and wrap-content height. A fixed positive height is measured exactly, any other height
    // unconstrained. Example: a 40 px fixed height measures as 40, while a wrap-content height
    // takes its content's height.
    private void measureView(View child) {
    	ViewGroup.LayoutParams p = child.getLayoutParams();
    	if(p == null) {
    	p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	}
    	// A parent spec of 0 is UNSPECIFIED mode with size 0, so a fixed width is measured exactly
    	// and match or wrap widths are left unconstrained.
    	int childWidthSpec = ViewGroup.getChildMeasureSpec(0,0 + 0, p.width);
    	int lpHeight = p.height;
    	int childHeightSpec;
    	if (lpHeight > 0) {
    	childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
    	} else {
    	childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    	}
    	child.measure(childWidthSpec, childHeightSpec);
    }

	// Loads the hot-set list for the current city. On result 0 the list is replaced, and the
	// adapter is notified only when it has rows.
	private void getHotSetsData() {
			DirectSaleHotSetTask muSicTask = new DirectSaleHotSetTask(new Handler(Looper.getMainLooper()) {
	            @Override
	            public void handleMessage(Message msg) {
	                super.handleMessage(msg);
	                DirectSaleHotSetTask data = (DirectSaleHotSetTask) msg.obj;
	                switch (data.isDataExist()) {
	                    case -1:
	                        Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data),Toast.LENGTH_LONG);
	                        break;
	                    case 0:
	                    	hotSets = data.getHotSets();
							if (ValidateUtil.isNotEmptyCollection(hotSets)) {
								essenceAdapter.notifyDataSetChanged();
							}
	                        break;
	                    default:
	                        break;
	                }
	            }
	        },1);

	        try {
	        	muSicTask.sendRequest("direct-direct_list.html",1,new String[]{"city_id"}, new Object[]{FileManagement.getCurrCity().getCityid()},null);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    
	    protected void initWeddingPlanerView(final ImageView image,final int widths,final int heights,String path) {
	    	
	    	@SuppressLint("HandlerLeak")
			Handler mHandler = new Handler(){
	    	    public void handleMessage(android.os.Message msg) {
	    	        switch (msg.what) {
	    	                    case 3:
	    	                      //更新UI
	    	                        Bitmap bitmap = (Bitmap) msg.obj;
	    	                        if (bitmap != null) {
							           int width = bitmap.getWidth();
							           DisplayMetrics dm = new DisplayMetrics();
							           dm = getActivity().getResources().getDisplayMetrics();
							           int screenWidth = dm.widthPixels;
							           int heightPixels = dm.heightPixels;
							           image.setImageBitmap(bitmap);
							           ViewGroup.LayoutParams params = image.getLayoutParams();
							           params.height = heights/widths * screenWidth;
							           params.width = screenWidth;
							           image.setLayoutParams(params);
						        }
	    	                    break;
	    	                    case 4:
	    	                        
	    	                    break;
	    	        }
	    	    };
	    	};
	    	
	    	// The banner image is loaded into the view through ImageUtils with the photo display
	    	// options.
	    	ImageUtils.loadModifyImage(getActivity(), Tools.getPhotoOption(), image,path, null);
	    }
	    
	    // Sets a list's height to the sum of its items' natural heights: each item is built fresh
	    // and measured unconstrained, so three 120 px items give 360 px. Nothing changes when the
	    // list has no adapter.
	    public void setListViewHeightBasedOnChildren(HorizontalListView listView) {
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter != null) {
				int totalHeight = 0;
				int len = listAdapter.getCount();
				for (int i = 0; i < len; i++) {
					View listItem = listAdapter.getView(i, null, listView);
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				params.height = totalHeight;
				
				listView.setLayoutParams(params);

			}
		}
	    
	    // Sets the horizontal list's height from heightItem's measured height minus 25 px, so
	    // heightItem must be measured first. A 300 px template gives 275 px. The list is left
	    // unchanged when it has no adapter.
	    public void getTotalHeightofListView(HorizontalListView listView) {  

	        ListAdapter mAdapter = listView.getAdapter();   

	        if (mAdapter == null) {  

	            return;  
	        }
	        int totalHeight = 0;

	        for (int i = 0; i < mAdapter.getCount(); i++) {  

	            View mView = mAdapter.getView(i, null, listView); 

	            mView.measure(  

	                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),  

	                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));  

	            mView.measure(0, 0);  
	            
	            totalHeight += mView.getMeasuredHeight();  

	        }  
	        ViewGroup.LayoutParams params = listView.getLayoutParams();
	        // The height comes only from the template, not from the items measured above it.
	        params.height = heightItem.getMeasuredHeight()-25;
	        listView.setLayoutParams(params);
	        listView.requestLayout();
   }
	    
	    
	    
}
