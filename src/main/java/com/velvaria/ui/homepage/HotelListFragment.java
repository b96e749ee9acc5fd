/*
 * Shows a paged, filterable list of wedding hotels for the current city, and opens a detail screen
 * when a row is tapped. eventDispose wires up the pull-to-refresh list and the keyword box and
 * starts the first load. initSearchHeader then builds the filter adapters and fetches the filter
 * options. Filter choices, the keyword and the sort are kept in string fields that every reload
 * reads, so refresh, paging and each filter change all go through getHotelListData and end in one
 * main-thread handler that replaces or appends hotelDatas. Only one header panel is open at a
 * time; headerTag records which one, and while a panel is open the hotel list is disabled.
 */
package com.velvaria.ui.homepage;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.ConditionAreaAdapter;
import com.velvaria.adapter.ConditionDistanceAdapter;
import com.velvaria.adapter.ConditionDistrictAdapter;
import com.velvaria.adapter.ConditionPriceSectionAdapter;
import com.velvaria.adapter.ConditionTableSortAdapter;
import com.velvaria.adapter.ConditionTypeAdapter;
import com.velvaria.adapter.WeddingHotelAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.Hotel;
import com.velvaria.entity.QueryConditionArea;
import com.velvaria.entity.QueryConditionDistance;
import com.velvaria.entity.QueryConditionDistrict;
import com.velvaria.entity.QueryConditionPrice;
import com.velvaria.entity.QueryConditionTableCount;
import com.velvaria.task.HttpGetQueryConditionTask;
import com.velvaria.task.HttpHotelTask;
import com.velvaria.task.HttpQueryConditionTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.utils.Constants;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ForumTopicInterface;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@SuppressLint("NewApi")
public class HotelListFragment extends BaseFragment {
	private static final String SEARCH_HEDER_OPERATION_AUTO = "auto";
	/**
	 * Suffix that turns a header key such as "auto" into "auto_text", the key of that header's
	 * label in dialogHeaderLayouts; the header's arrow view is stored under the bare key.
	 */
	private static final String SEARCH_HEDER_OPERATION_COMMON_TEXT_STR = "_text";
	private static final String SEARCH_HEDER_OPERATION_HOTEL_SORT = "hotelSort";
	private static final String SEARCH_HEDER_OPERATION_DISTANCE = "distance";
	private static final String SEARCH_HEDER_OPERATION_DISTRICT = "district";
	private static final String SEARCH_HEDER_OPERATION_AREA = "area";
	private static final String SEARCH_HEDER_HOTEL_SORT_PRICE = "price";
	/**
	 * Initial value of sortByStr, so the first load is sent with this sort key unless clearType
	 * runs first.
	 */
	private static final String SEARCH_HEDER_HOTEL_SORT_DEFAULT = "tuijian";
	private static final String SEARCH_HEDER_HOTEL_SORT_DISTANCE = "distance";
	public static String DISTANCE = "distance";
	public static String PRICE = "price";
	public static String TYPE = "type";
	public static String SORT = "sort";
	/**
	 * Set to the current instance in eventDispose.
	 */
	public static HotelListFragment getInstans = null;
	@ViewInject(R.id.wedding_listView)
	PullToRefreshListView reListview;
	Context mcontext;
	WeddingHotelAdapter weddingHotelAdapter;
	ListView listview;
	private ArrayList<Hotel> hotelDatas = new ArrayList<Hotel>();
	/**
	 * One-based page number. Every fresh load (state 0) resets it to 1, and only pull-up paging
	 * raises it.
	 */
	public int currentPageCount = 1 ; 
	/**
	 * Hotel count reported by the last successful response; pull-up paging stops once
	 * currentPageCount * pageLimit reaches it.
	 */
	private int totalHotelCount = 1; 
	private int pageLimit = 20; 
	public String []  sortType = null;
	/**
	 * First visible row at the last scroll-state change, compared with the new one to tell
	 * scrolling further into the list from scrolling back.
	 */
	private int mLastFirstVisibleItem = 0;
	private boolean mIsUp = false;
	@ViewInject(R.id.back)
	private TextView backImage;
	/**
	 * Index into FileManagement.getSortByInfo() whose entry is passed as the type on each load.
	 */
	public int totelType;	
	@ViewInject(R.id.search_header_hotel_sort_layout)
	private LinearLayout hotelSortHeader;
	@ViewInject(R.id.search_header_auto_layout)
	private LinearLayout autoHeader;
	
	@ViewInject(R.id.search_header_hotel_sort_default)
	private TextView defaultSrotBy;
	@ViewInject(R.id.search_header_hotel_sort_price)
	private TextView priceSrotBy;
	@ViewInject(R.id.search_header_hotel_sort_distance)
	private TextView distanceSrotBy;
	@ViewInject(R.id.search_header_text_hotel_sort)
	private TextView searchHeadHotelSortText;
	@ViewInject(R.id.search_header_text_hotel_sort_image)
	private TextView searchHeadHotelSortTextImage;
	
	@ViewInject(R.id.search_header_auto_text)
	private TextView searchHeaderAutoText;
	@ViewInject(R.id.search_header_auto_text_image)
	private TextView searchHeaderAutoTextImage;
	
	@ViewInject(R.id.search_header_auto_all_counts)
	private GridView tableCountsLayout;
	@ViewInject(R.id.search_header_auto_all_prices)
	private GridView priceLayout;
	@ViewInject(R.id.find_wedding_hotel_screen)
	private LinearLayout findWeddingHotelScreen;
	@ViewInject(R.id.search_header_auto_layout)
	private LinearLayout dialogAutoHeader;
	@ViewInject(R.id.search_header_distance_layout)
	private LinearLayout dialogDistanceHeader;
	@ViewInject(R.id.search_header_hotel_sort_layout)
	private LinearLayout dialogHotelSortHeader;	
	
	@ViewInject(R.id.wedding_hotel_search_edittext)
	EditText searchKeyWord;
	@ViewInject(R.id.wedding_hotel_search_bottom_panel)
	private LinearLayout weddingHotelSearchBottomPanel;
	@ViewInject(R.id.show_hotel_num)
	TextView showHotelNum;	
	TextView hotel_type_starlevel;	
		
	@ViewInject(R.id.search_header_distance_text_image)
	private TextView searchHeaderDistanceTextImage;
	@ViewInject(R.id.search_header_distance_text)
	private TextView searchHeaderDistanceText;
	@ViewInject(R.id.condition_listview_area)
	ListView conditionListViewArea;
	@ViewInject(R.id.condition_listview_distance)
	ListView conditionListViewDistance;
	@ViewInject(R.id.condition_listview_districts)
	ListView conditionListViewDistricts;
	@ViewInject(R.id.condition_distance_btn)
	private TextView conditionDistanceBtn;
	@ViewInject(R.id.condition_area_btn)
	private TextView conditionAreaBtn;
	@ViewInject(R.id.condition_district_btn)
	private TextView conditionDistrictBtn;
	@ViewInject(R.id.search_header_auto_commit_btn)
	private TextView conditionCommitBtn;
	@ViewInject(R.id.search_header_distance_text)
	TextView distanceSearchHeader;
	@ViewInject(R.id.search_header_text_hotel_sort)
	TextView hotelSortSearchHeader;
	@ViewInject(R.id.search_header_auto_module)
	LinearLayout searchHeaderAutoModule;
	@ViewInject(R.id.search_header_distance_module)
	LinearLayout searchHeaderDistanceModule;
	@ViewInject(R.id.search_header_hotel_sort_module)
	LinearLayout searchHeaderHotelSortModule;
	LinearLayout distanceSearchHeaderLayout;
	LinearLayout autoSearchHeaderLayout;
	/**
	 * Which header panel is open: distance, auto or hotelSort, or empty when none is. It starts as
	 * distance, but initHotelSortView clears it during setup, so no panel counts as open.
	 */
	private String headerTag = SEARCH_HEDER_OPERATION_DISTANCE;
	/**
	 * Last tab chosen in the distance panel, so reopening that header shows the same tab.
	 */
	private String distanceTag = DISTANCE;
	ConditionDistanceAdapter distanceViewsAdapter;
	ConditionAreaAdapter areaViewsAdapter;
	ConditionDistrictAdapter districtAdapter;
	ConditionTypeAdapter cType;
	/**
	 * Current filter values. An empty string means the filter is off, and it is still sent as an
	 * empty parameter.
	 */
	private String areaStr = "";
	private String attrStr = "";
	private String districtStr = "";
	private String distanceStr = "";
	private String sortByStr = SEARCH_HEDER_HOTEL_SORT_DEFAULT;
	private String priceStr = "";
	private String tableCount = "";
	private String keyWord = "";
	/**
	 * Sort option key mapped to its button, used to highlight the chosen sort.
	 */
	private Map<String, TextView> sortTextViews = new HashMap<String, TextView>();
	/**
	 * Filter options filled by fetchQueryCondition. The handler replaces these lists outright, and
	 * the selection callbacks read the fields at click time, so they work on the new lists.
	 */
	private ArrayList<QueryConditionDistance> conditionDistance = new ArrayList<QueryConditionDistance>();
	private ArrayList<QueryConditionPrice> conditionPrice = new ArrayList<QueryConditionPrice>();
	private ArrayList<QueryConditionArea> conditionArea = new ArrayList<QueryConditionArea>();
	private List<QueryConditionDistrict> conditionDistrict = new ArrayList<QueryConditionDistrict>();
	private List<QueryConditionTableCount> tableCountsCond = new ArrayList<QueryConditionTableCount>();
	/**
	 * Header key mapped to its arrow view, and key plus _text mapped to its label view. It is
	 * filled first thing in eventDispose so that changeHeaderTagImage can restyle them.
	 */
	private Map<String, TextView> dialogHeaderLayouts = new HashMap<String, TextView>();
	ConditionPriceSectionAdapter priceSectionAdapter;
	ConditionTableSortAdapter tableSortAdapter;

	@Override
	public View layout(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.wedding_hotels_view, null);
		// Binds every @ViewInject field to its view in the inflated layout; fields without the
		// annotation, such as hotel_type_starlevel, stay null.
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void eventDispose() {
		// Must be filled before anything calls changeHeaderTagImage, which walks this map.
		dialogHeaderLayouts.put(SEARCH_HEDER_OPERATION_DISTANCE, searchHeaderDistanceTextImage);
		dialogHeaderLayouts.put(SEARCH_HEDER_OPERATION_DISTANCE + SEARCH_HEDER_OPERATION_COMMON_TEXT_STR, searchHeaderDistanceText);
		dialogHeaderLayouts.put(SEARCH_HEDER_OPERATION_AUTO, searchHeaderAutoTextImage);
		dialogHeaderLayouts.put(SEARCH_HEDER_OPERATION_AUTO + SEARCH_HEDER_OPERATION_COMMON_TEXT_STR, searchHeaderAutoText);		
		dialogHeaderLayouts.put(SEARCH_HEDER_OPERATION_HOTEL_SORT, searchHeadHotelSortTextImage);
		dialogHeaderLayouts.put(SEARCH_HEDER_OPERATION_HOTEL_SORT + SEARCH_HEDER_OPERATION_COMMON_TEXT_STR, searchHeadHotelSortText);
		getInstans = this;
		// BOTH turns on pull-down refresh and pull-up paging.
		reListview.setMode(PullToRefreshBase.Mode.BOTH);
		listview = reListview.getRefreshableView();
		listview.setDivider(getResources().getDrawable(R.color.bottomline));
		listview.setDividerHeight(Utils.diptopx(getActivity(), (float) 0.1));
		listview.setFocusable(false);
	    listview.setFadingEdgeLength(0);
	    if (this.searchKeyWord != null) {
	      this.searchKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener()
	      {
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	        {
	          boolean isFind = false;
	          if (actionId == EditorInfo.IME_ACTION_SEARCH)
	          {
	            InputMethodManager inputMethodManager = (InputMethodManager)HotelListFragment.this.searchKeyWord.getContext().getSystemService("input_method");
	            if (inputMethodManager.isActive()) {
	              inputMethodManager.hideSoftInputFromWindow(HotelListFragment.this.searchKeyWord.getApplicationWindowToken(), 0);
	            }
	            // This searches by keyword alone. Every other filter and the sort are cleared and
	            // the keyword is stored, so later refreshes and paging repeat this search.
	            HotelListFragment.this.clearType();
	            HotelListFragment.this.keyWord = HotelListFragment.this.searchKeyWord.getText().toString();
	            HotelListFragment.this.getHotelListData(0, FileManagement.getCurrCity().getCityid(), "", "", "", "", HotelListFragment.this.pageLimit + "", String.valueOf(HotelListFragment.this.currentPageCount), HotelListFragment.this.keyWord, "", "", "", "");
	            isFind = true;
	          }
	          return isFind;
	        }
	      });
	    }
		// The adapter is given the same hotelDatas list that the response handler later clears and
		// refills.
		weddingHotelAdapter = new WeddingHotelAdapter(getActivity());
		weddingHotelAdapter.updateList(hotelDatas);
		listview.setAdapter(weddingHotelAdapter);
		
		// With stored sort-by info the list loads straight away. Without it, getHotelTypeData
		// first fetches and saves the types and only then loads the list.
		if (ValidateUtil.isNotEmptyCollection(FileManagement.getSortByInfo())) {
			ProgressDialogUtil.getInstance().startLoad(getActivity(), "正在加载中...");
			getHotelListData(0, FileManagement.getSortByInfo().get(totelType),
					areaStr, attrStr, priceStr, tableCount, keyWord);
		} else {
			ProgressDialogUtil.getInstance().startLoad(getActivity(), "正在加载中...");
			getHotelTypeData();
		}
		reListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Sets the loading labels; the reload itself runs 1500 ms later.
				isUpOrDown(mIsUp);
				reListview.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Back to page one; the state 0 request also resets the page and replaces
						// the list.
						currentPageCount = 1;						
						if (FileManagement.getSortByInfo() != null) {
							getHotelListData(0,
									FileManagement.getSortByInfo()
											.get(totelType), areaStr, attrStr,
									priceStr, tableCount, keyWord);
						} else {
							// Without sort-by info no request is made, so the refresh indicator is
							// closed here.
							reListview.onRefreshComplete();
						}
					}
				}, 1500);
			}

			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				isUpOrDown(mIsUp);
				reListview.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Rows already requested. Example: on page 2 with limit 20 this is 40
						// rows; with 45 hotels, 40 < 45 so page 3 is requested, and with exactly
						// 40 the last-page prompt shows.
						int totalCount = currentPageCount * pageLimit;
						if (totalCount < totalHotelCount) {
							currentPageCount++;
							if (FileManagement.getSortByInfo() != null) {
								// State 1 appends the new page to hotelDatas instead of replacing
								// it.
								getHotelListData(1,
										FileManagement.getSortByInfo().get(
												totelType), areaStr, attrStr,
										priceStr, tableCount, keyWord);
							} else {
								reListview.onRefreshComplete();
							}
						} else {
							reListview.onRefreshComplete();
							Tools.showPrompt("已是最后一页了", 1);
						}
					}
				}, 1500);
			}
		});

		reListview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Compares the first visible row with the one at the previous state change. Moving
				// further into the list sets mIsUp, moving back clears it, and an unchanged row
				// leaves it as it was.
				if (view.getId() == listview.getId()) {
					final int currentFirstVisibleItem = listview
							.getFirstVisiblePosition();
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
				// Relabels on every scroll callback so that the labels follow mIsUp.
				isUpOrDown(mIsUp);
			}
		});

		reListview
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// Reaching the end of the list marks the next pull as a pull-up.
						mIsUp = true;
					}
				});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The position passed in counts the list's header row ahead of the hotels, so
				// subtracting one gives the index in hotelDatas.
				Hotel hotelData = hotelDatas.get(arg2 - 1);
				Bundle bunble = new Bundle();
				// The hotel id, its coordinates and the whole Hotel go to HotelDetailActivity in
				// the bundle.
				bunble.putSerializable("hotelId", hotelData.getHotelId());
				bunble.putSerializable("hotelLat", hotelData.getLat());
				bunble.putSerializable("hotelLng", hotelData.getLng());
				bunble.putSerializable("hoteldata", hotelData);
				openActivity(HotelDetailActivity.class, bunble);
			}
		});
		// Runs last, after the list and its adapter exist, because it enables the list and builds
		// the filter adapters.
		initSearchHeader();
	}

	/**
	 * true labels the bottom loading layout for paging and false labels the top one for refresh;
	 * getLoadingLayoutProxy(start, end) chooses which end is changed.
	 */
	public void isUpOrDown(boolean imIsUp) {
		if (imIsUp) {
			reListview.getLoadingLayoutProxy(false, true)
					.setRefreshingLabel("正在加载中...");
			reListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
			reListview.getLoadingLayoutProxy(false, true)
					.setReleaseLabel("释放开始加载");
		} else {
			reListview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中...");
			reListview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");
			reListview.getLoadingLayoutProxy(true, false)
					.setReleaseLabel("释放开始加载");
		}
	}

	public void getHotelTypeData() {
		HttpQueryConditionTask task = new HttpQueryConditionTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						// The load dialog is stopped on every outcome of this response.
						ProgressDialogUtil.getInstance().stopLoad();
						HttpQueryConditionTask data = (HttpQueryConditionTask) msg.obj;
						// -1 shows a no-data prompt, 0 processes the response, and any other value
						// is reported as a network problem.
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt("暂无数据！", 1);
							break;
						case 0:
							// Continues only when getError() is not empty by Utils.isEmpty; the
							// hotel types are saved so that later loads can read sort-by info.
							if (!Utils.isEmpty(data.getError())) // 判断是否返回正确数据
							{
								FileManagement.saveHotelType(data
										.getqTypeList());
								ProgressDialogUtil.getInstance().startLoad(getActivity(),
										"正在加载中.....");
								// Falls back to the fixed type "3" when sort-by info is still
								// empty after saving.
								if (FileManagement.getSortByInfo() != null && FileManagement
										.getSortByInfo().size() > 0) {
									getHotelListData(0, FileManagement.getSortByInfo().get(totelType), areaStr, attrStr, priceStr, tableCount, keyWord);
								}else {									
									getHotelListData(0, "3", areaStr, attrStr, priceStr, tableCount, keyWord);
								}
								
							}
							break;
						default:
							Tools.showPrompt("网络异常，请检查网络设置！", 1);
							break;
						}
					}
				}, 1);
		try {
			// Requests the filter options for the current city with task type 1; any exception
			// while sending is only printed.
			task.sendRequest("hotel-fetchQueryCondition.html",
					1, new String[] { "city_id" },
					new Object[] { FileManagement.getCurrCity().getCityid() },
					null);
		} catch (HttpException e1) {
			e1.printStackTrace();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (BaseException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Resets every filter and the sort, including sortByStr, so the next request is unfiltered
	 * apart from whatever its caller passes.
	 */
	public void clearType() {
		areaStr = "";
		attrStr = "";
		priceStr = "";
		tableCount = "";
		keyWord = "";
		districtStr = "";
		distanceStr = "";
		sortByStr = "";
	}
	
	@OnClick({R.id.back, 
		R.id.condition_distance_btn, 
		R.id.condition_area_btn,
		R.id.search_header_distance_layout,
		R.id.search_header_auto_layout,
		R.id.search_header_hotel_sort_layout,
		R.id.condition_district_btn,
		R.id.search_header_auto_commit_btn,
		R.id.wedding_hotel_search_bottom_panel})
		public void OnClick(View view) {
			switch (view.getId()) {
			case R.id.back:
				// Selects tab 0 through HomePageFragmentActivity.instance.
				HomePageFragmentActivity.instance.selectTab(0);
				break;
			case R.id.condition_distance_btn:
				// The three tab buttons inside the distance panel switch its list without closing
				// the panel.
				switchDistanceTag(DISTANCE);
				break;
			case R.id.condition_area_btn:
				switchDistanceTag(SEARCH_HEDER_OPERATION_AREA);
				break;
			case R.id.search_header_distance_layout:
				// Opens the panel when another header or none was open, restoring the last
				// distance tab; tapping the same header again closes it.
				if (checkSearchConditionShow(SEARCH_HEDER_OPERATION_DISTANCE)) {
					switchDistanceTag(distanceTag);
				}				
				break;
			case R.id.search_header_auto_layout:
				if (checkSearchConditionShow(SEARCH_HEDER_OPERATION_AUTO)) {
				visible(SEARCH_HEDER_OPERATION_AUTO);
				}
				break;
			case R.id.search_header_hotel_sort_layout:
				if (checkSearchConditionShow(SEARCH_HEDER_OPERATION_HOTEL_SORT)) {
					visible(SEARCH_HEDER_OPERATION_HOTEL_SORT);
				}
				break;
			case R.id.condition_district_btn:
				switchDistanceTag(SEARCH_HEDER_OPERATION_DISTRICT);
				break;
			case R.id.search_header_auto_commit_btn:
				// Commit closes the panel and reloads with all stored filters. This is the only
				// path by which table-count and price choices reach a request.
				headerTag = "";
				changeHeaderTagImage();
				findWeddingHotelScreen.setVisibility(View.GONE);
				reListview.setEnabled(true);
				listview.setEnabled(true);
				updateHotelList();
				break;
			case R.id.wedding_hotel_search_bottom_panel:
				// Closes the panel without reloading; choices made in it stay stored and go with
				// the next load.
				findWeddingHotelScreen.setVisibility(View.GONE);
				reListview.setEnabled(true);
				listview.setEnabled(true);
				headerTag = "";
				changeHeaderTagImage();
				break;
			default:
				break;
			}
		}
	/**
	 * Toggles a header panel. Tapping the open header closes it and returns false; any other
	 * header opens the panel for itself and returns true. While the panel is open the hotel list
	 * is disabled, so taps reach only the panel. Example: with headerTag "auto", tapping hotelSort
	 * sets headerTag to hotelSort, keeps the panel visible and returns true.
	 */
	protected boolean checkSearchConditionShow(String searchHederOperation) {
		boolean result = true;
		if (headerTag.equals(searchHederOperation)) {
			headerTag = "";
			result = false;
			findWeddingHotelScreen
					.setVisibility(View.GONE);
			reListview.setEnabled(true);
			listview.setEnabled(true);
		} else {
			headerTag = searchHederOperation;
			findWeddingHotelScreen.setVisibility(View.VISIBLE);
			reListview.setEnabled(false);
			listview.setEnabled(false);
		}
		changeHeaderTagImage();
		return result;
	}
	/**
	 * Restyles every header from headerTag. With headerTag "auto", the auto arrow gets arrow02,
	 * the distance and hotelSort arrows get arrow, auto_text gets the selected colour and the
	 * other two labels get the unselected one. With headerTag empty, every arrow gets arrow and
	 * every label gets the unselected colour.
	 */
	public void changeHeaderTagImage() {
		for (Map.Entry<String, TextView> entry : dialogHeaderLayouts.entrySet()) {
			if (ValidateUtil.isNotEmptyString(headerTag) && entry.getKey().equals(headerTag)) {
				dialogHeaderLayouts.get(entry.getKey()).setBackground(getResources().getDrawable(R.drawable.arrow02));
			}else if (ValidateUtil.isNotEmptyString(headerTag) && !entry.getKey().endsWith(SEARCH_HEDER_OPERATION_COMMON_TEXT_STR) && !entry.getKey().equals(headerTag)) {
				dialogHeaderLayouts.get(entry.getKey()).setBackground(getResources().getDrawable(R.drawable.arrow));
			}else if (ValidateUtil.isNotEmptyString(headerTag) && entry.getKey().equals(headerTag + SEARCH_HEDER_OPERATION_COMMON_TEXT_STR)) {
				dialogHeaderLayouts.get(entry.getKey()).setTextColor(getResources().getColor(R.color.hotel_selected_header));
			}else if(ValidateUtil.isNotEmptyString(headerTag) && entry.getKey().endsWith(SEARCH_HEDER_OPERATION_COMMON_TEXT_STR) && !entry.getKey().equals(headerTag + SEARCH_HEDER_OPERATION_COMMON_TEXT_STR)) {
				dialogHeaderLayouts.get(entry.getKey()).setTextColor(getResources().getColor(R.color.hotel_un_selected_header));
			}else if (ValidateUtil.isEmptyString(headerTag) && !entry.getKey().endsWith(SEARCH_HEDER_OPERATION_COMMON_TEXT_STR)) {
				dialogHeaderLayouts.get(entry.getKey()).setBackground(getResources().getDrawable(R.drawable.arrow));
			}else if(ValidateUtil.isEmptyString(headerTag) && entry.getKey().endsWith(SEARCH_HEDER_OPERATION_COMMON_TEXT_STR)) {
				dialogHeaderLayouts.get(entry.getKey()).setTextColor(getResources().getColor(R.color.hotel_un_selected_header));
			}
		}
	}
	/**
	 * Shows one panel section for the given key. Area, distance and district share the distance
	 * module and show one of its three lists, rebinding that list's adapter to the current
	 * condition list each time so that options fetched later appear. Auto and hotelSort each show
	 * their own module, and any other key changes nothing.
	 */
	private void visible(String item) {
		if (item.equals(SEARCH_HEDER_OPERATION_AREA)) {
			searchHeaderHotelSortModule.setVisibility(View.GONE);
			searchHeaderAutoModule.setVisibility(View.GONE);
			searchHeaderDistanceModule.setVisibility(View.VISIBLE);
			conditionListViewArea.setVisibility(View.VISIBLE);
			conditionListViewDistance.setVisibility(View.GONE);
			conditionListViewDistricts.setVisibility(View.GONE);
			areaViewsAdapter.updateList(conditionArea);
			conditionListViewArea.setAdapter(areaViewsAdapter);
		} else if (item.equals(SEARCH_HEDER_OPERATION_DISTANCE)) {
			searchHeaderHotelSortModule.setVisibility(View.GONE);
			searchHeaderAutoModule.setVisibility(View.GONE);
			searchHeaderDistanceModule.setVisibility(View.VISIBLE);
			conditionListViewArea.setVisibility(View.GONE);
			conditionListViewDistance.setVisibility(View.VISIBLE);
			conditionListViewDistricts.setVisibility(View.GONE);
			distanceViewsAdapter.updateList(conditionDistance);
			conditionListViewDistance.setAdapter(distanceViewsAdapter);
		} else if (item.equals(SEARCH_HEDER_OPERATION_DISTRICT)) {
			searchHeaderHotelSortModule.setVisibility(View.GONE);
			searchHeaderAutoModule.setVisibility(View.GONE);
			searchHeaderDistanceModule.setVisibility(View.VISIBLE);
			conditionListViewArea.setVisibility(View.GONE);
			conditionListViewDistricts.setVisibility(View.VISIBLE);
			conditionListViewDistance.setVisibility(View.GONE);
			districtAdapter.updateList(conditionDistrict);
			conditionListViewDistricts.setAdapter(districtAdapter);
		} else if (item.equals(SEARCH_HEDER_OPERATION_AUTO)) {
			searchHeaderHotelSortModule.setVisibility(View.GONE);
			searchHeaderAutoModule.setVisibility(View.VISIBLE);
			searchHeaderDistanceModule.setVisibility(View.GONE);
			conditionListViewArea.setVisibility(View.GONE);
			conditionListViewDistricts.setVisibility(View.GONE);
			conditionListViewDistance.setVisibility(View.GONE);
		} else if (SEARCH_HEDER_OPERATION_HOTEL_SORT.equals(item)) {
			searchHeaderHotelSortModule.setVisibility(View.VISIBLE);
			searchHeaderAutoModule.setVisibility(View.GONE);
			searchHeaderDistanceModule.setVisibility(View.GONE);
			conditionListViewArea.setVisibility(View.GONE);
			conditionListViewDistricts.setVisibility(View.GONE);
			conditionListViewDistance.setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the given filters in the fields that refresh and paging reuse, then sends the request
	 * with the current city and page plus the stored distance, district and sort. If there is no
	 * current city, no request is made and the refresh indicator is closed.
	 */
	public void getHotelListData(int state, String type, String area,
			String attr, String price, String zhuoshu, String keyWord) {
		areaStr = area;
		attrStr = attr;
		priceStr = price;
		tableCount = zhuoshu;
		this.keyWord = keyWord;
		if (FileManagement.getCurrCity() != null) {
			getHotelListData(state, FileManagement.getCurrCity().getCityid(),
					areaStr, price, zhuoshu, attrStr, pageLimit + "",
					String.valueOf(currentPageCount), keyWord, type, distanceStr, districtStr, sortByStr);
		}else {
			reListview.onRefreshComplete();
		}
	}

	/**
	 * State 0 is a fresh load: it resets to page one and replaces the list. Any other state
	 * appends the returned page. All filter values are passed through as strings.
	 */
	public void getHotelListData(final int state, String cId, String area,
			String price, String zhuoshu, String attr, String limit,
			String page, String kw, String sortBy, String distanceStr, String districtStr, String sortByStr) {
		if (state == 0) {
			currentPageCount=1;
			page = "1";
		}
		HttpHotelTask hotelTask = new HttpHotelTask(new Handler(
				Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ProgressDialogUtil.getInstance().stopLoad();
				HttpHotelTask hotelData = (HttpHotelTask) msg.obj;
				// Whatever the result, the adapter is notified and the refresh indicator is closed
				// after this switch.
				switch (hotelData.isDataExist()) {
				case -1:
					Tools.showPrompt("暂无数据！", 1);
					break;
				case 0:
					if (!Utils.isEmpty(hotelData.getError())) {

						// Rows change only when the error code is "0", but the total count is read
						// for any non-empty code.
						if (hotelData.getError().equals("0")) {
							if (state == 0) {
								// a fresh load replaces the current list
								if (hotelDatas != null) {
									hotelDatas.clear();
									hotelDatas.addAll(hotelData.getHotelList());
									weddingHotelAdapter
											.updateList(hotelDatas);
								}
							} else {
								// Paging adds the new page after the rows already shown.
								hotelDatas.addAll(hotelData.getHotelList());
								weddingHotelAdapter
										.updateList(hotelDatas);
							}
							if (showHotelNum!=null) {
								showHotelNum.setText("共有" + hotelData.getHotelcount() + "家符合您的要求");
							}
						}
						// An empty count becomes 0, which stops further pull-up paging; a count
						// that is not a number makes parseInt throw.
						totalHotelCount = ValidateUtil.isEmptyString(hotelData.getHotelcount()) ? 0 : Integer.parseInt(hotelData.getHotelcount());
					}
					break;
				default:
					Tools.showPrompt("网络异常，请检查网络设置！", 1);
					break;
				}
				if (weddingHotelAdapter != null) {
					weddingHotelAdapter.notifyDataSetChanged();
					// Only a fresh load that returned rows jumps back to the top.
					if (listview != null && state == 0 && ValidateUtil.isNotEmptyCollection(hotelDatas)) {
						listview.setSelection(0);
					}
				}
				if (reListview != null) {
					reListview.onRefreshComplete();
				}

			}
		}, 1);
		try {
			// The 13 parameter names pair by position with the 13 values, so both arrays must
			// change together. The sortBy key carries sortByStr, and lat and lng come from
			// GaudetenetApplication.
			hotelTask.sendRequest(
					Constants.HTTPHOST2,
					"hotel-search.html",
					1,
					new String[] { "city", "area", "price", "distance", "district", "zhuoshu",
							"attr", "limit", "page", "kw", "lat", "lng", "sortBy" },
					new Object[] { cId, area, price, distanceStr, districtStr, zhuoshu, attr, limit, page, kw,
							GaudetenetApplication.lat, GaudetenetApplication.lon, sortByStr },
					null);
		} catch (Exception e) {
			// Any failure while sending is only printed.
			e.printStackTrace();
		}
	}
	/**
	 * Builds the filter adapters and their selection callbacks, then sets up the sort buttons and
	 * fetches the filter options; it must run after the views are injected. The distance, area and
	 * district callbacks apply a choice and reload at once. The table-count and price callbacks
	 * only store the choice until the commit button is pressed.
	 */
	private void initSearchHeader() {
		ProgressDialogUtil.getInstance().startLoad(getActivity(), "正在加载中...");
		findWeddingHotelScreen.setVisibility(View.GONE);
		reListview.setEnabled(true);
		listview.setEnabled(true);
		distanceViewsAdapter = new ConditionDistanceAdapter(getActivity(),
				new ForumTopicInterface.AdapterCallBack() {
					@Override
					public void callBack(int position, int opertype, String RelaId, String uname) {
						// The chosen label becomes the distance header text.
						distanceSearchHeader.setText(RelaId);
						distanceSearchHeader.setTextColor(getActivity()
								.getResources().getColor(
										R.color.hotel_selected_header));
						// opertype 0 clears the filter. Otherwise the text before 米 is kept, so
						// "500米" gives "500"; a label without 米 is kept whole.
						if (opertype == 0) {
							distanceStr = "";
						} else {
							distanceStr = StringUtils.substringBefore(RelaId, "米");
							Log.i("aighrehw", RelaId + "dis==" + distanceStr);
						}
						// Marks only the tapped option as selected so that the adapter can
						// highlight it.
						for (int i = 0; i < conditionDistance.size(); i++) {
							if (position == i) {
								conditionDistance.get(i).setSelected(true);
							} else {
								conditionDistance.get(i).setSelected(false);
							}
						}
						distanceViewsAdapter.updateList(conditionDistance);
						distanceViewsAdapter.notifyDataSetChanged();
						// Closes the panel, resets the header styling and reloads with the new
						// distance.
						findWeddingHotelScreen
								.setVisibility(View.GONE);
						reListview.setEnabled(true);
						listview.setEnabled(true);
						headerTag = "";
						changeHeaderTagImage();
						updateHotelList();
					}
				});

		areaViewsAdapter = new ConditionAreaAdapter(getActivity(),
				new ForumTopicInterface.AdapterCallBack() {

					@Override
					public void callBack(int position, int opertype, String RelaId, String uname) {
						// The header shows the option's name (uname), while areaStr takes its id
						// (RelaId).
						distanceSearchHeader.setText(uname);
						distanceSearchHeader.setTextColor(getActivity()
								.getResources().getColor(
										R.color.hotel_selected_header));
						if (opertype == 0) {
							areaStr = "";
						} else {
							areaStr = RelaId;
						}
						for (int i = 0; i < conditionArea.size(); i++) {
							if (position == i) {
								conditionArea.get(i).setSelected(true);
							} else {
								conditionArea.get(i).setSelected(false);
							}
						}
						areaViewsAdapter.updateList(conditionArea);
						areaViewsAdapter.notifyDataSetChanged();
						findWeddingHotelScreen
								.setVisibility(View.GONE);
						reListview.setEnabled(true);
						listview.setEnabled(true);
						headerTag = "";
						changeHeaderTagImage();
						updateHotelList();
					}
				});
		
		districtAdapter = new ConditionDistrictAdapter(getActivity(),
				new ForumTopicInterface.AdapterCallBack() {   
					@Override
					public void callBack(int position, int opertype, String RelaId, String uname) {
						// Same pattern as area: the name goes to the header and the id goes to
						// districtStr.
						distanceSearchHeader.setText(uname);
						distanceSearchHeader.setTextColor(getActivity().getResources().getColor(R.color.hotel_selected_header));
						if (opertype == 0) {
							districtStr = "";
						} else {
							districtStr = RelaId;
						}
						for (int i = 0; i < conditionDistrict.size(); i++) {
							if (position == i) {
								conditionDistrict.get(i).setSelected(true);
							} else {
								conditionDistrict.get(i).setSelected(false);
							}
						}
						districtAdapter.updateList(conditionDistrict);
						districtAdapter.notifyDataSetChanged();
						headerTag = "";
						changeHeaderTagImage();
						findWeddingHotelScreen
						.setVisibility(View.GONE);
						reListview.setEnabled(true);
						listview.setEnabled(true);
						updateHotelList();
					}
		});
		tableSortAdapter = new ConditionTableSortAdapter(getActivity(), new ForumTopicInterface.AdapterCallBack() {			
			@Override
			public void callBack(int position, int opertype, String RelaId, String uname) {
				// Only stores the choice and its highlight; no reload happens until commit.
				if (opertype == 0) {
					tableCount = "";
				} else {
					tableCount = RelaId;
				}
				for (int i = 0; i < tableCountsCond.size(); i++) {
					if (position == i) {
						tableCountsCond.get(i).setSelected(true);
					} else {
						tableCountsCond.get(i).setSelected(false);
					}
				}
				tableSortAdapter.updateList(tableCountsCond);
				tableSortAdapter.notifyDataSetChanged();
			}
		});
		priceSectionAdapter = new ConditionPriceSectionAdapter(getActivity(), new ForumTopicInterface.AdapterCallBack() {			
			@Override
			public void callBack(int position, int opertype, String RelaId, String uname) {
				// Like table count, the price choice waits for commit before any request.
				if (opertype == 0) {
					priceStr = "";
				} else {
					priceStr = RelaId;
				}
				for (int i = 0; i < conditionPrice.size(); i++) {
					if (position == i) {
						conditionPrice.get(i).setSelected(true);
					} else {
						conditionPrice.get(i).setSelected(false);
					}
				}
				priceSectionAdapter.updateList(conditionPrice);
				priceSectionAdapter.notifyDataSetChanged();	
			}
		});
		// Sort setup clears headerTag, so no header starts open.
		initHotelSortView();
		// Filter options arrive asynchronously; until then the condition lists stay empty.
		fetchQueryCondition();
	}
	/**
	 * Registers the three sort buttons in sortTextViews; each one sets the header text and reloads
	 * with its sort key. Then binds the table-count and price grids and applies the stored sort
	 * without reloading.
	 */
	private void initHotelSortView(){
		// A tap on the module outside the three options empties sortByStr without reloading.
		searchHeaderHotelSortModule.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				sortByStr = "";
			}
		});
		sortTextViews.put(SEARCH_HEDER_HOTEL_SORT_PRICE, priceSrotBy);
		priceSrotBy.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				searchHeadHotelSortText.setText("价格排序");
				switchHotelSortContent(SEARCH_HEDER_HOTEL_SORT_PRICE, "价格排序", true);
				
			}
		});
		
		sortTextViews.put(SEARCH_HEDER_HOTEL_SORT_DISTANCE, distanceSrotBy);
		distanceSrotBy.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				searchHeadHotelSortText.setText("距离排序");
				switchHotelSortContent(SEARCH_HEDER_HOTEL_SORT_DISTANCE, "距离排序", true);
			}
		});
		
		sortTextViews.put(SEARCH_HEDER_HOTEL_SORT_DEFAULT, defaultSrotBy);
		defaultSrotBy.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				searchHeadHotelSortText.setText("默认排序");
				switchHotelSortContent(SEARCH_HEDER_HOTEL_SORT_DEFAULT, "默认排序", true);
			}
		});
		
		tableCountsLayout.setAdapter(tableSortAdapter);
		priceLayout.setAdapter(priceSectionAdapter);
		// Highlights the initial sort without sending a request.
		switchHotelSortContent(sortByStr, "", false);
	}
	
	
	@SuppressLint("NewApi")
	protected void switchHotelSortContent(String sortBy, String headContent, boolean refresh) {
		sortByStr = sortBy;
		findWeddingHotelScreen.setVisibility(View.GONE);
		reListview.setEnabled(true);
		listview.setEnabled(true);
		if (refresh) {
			hotelSortSearchHeader.setText(headContent);
			// sortByStr is set above before this reload, so the request uses the new sort.
			updateHotelList();
		}
		if (ValidateUtil.isNotEmptyString(sortByStr)) {
			if (ValidateUtil.isNotEmptyMap(sortTextViews)) {
				for (Map.Entry<String, TextView> entry : sortTextViews.entrySet()) {
					if (sortByStr.equals(entry.getKey())) {
						entry.getValue().setTextColor(getResources().getColor(R.color.hotel_selected_header));
						entry.getValue().setBackground(getResources().getDrawable(R.drawable.common_10dp_radius_selected_bg));
					}else {
						entry.getValue().setTextColor(getResources().getColor(R.color.hotel_un_selected_header));
						entry.getValue().setBackground(getResources().getDrawable(R.drawable.common_10dp_radius_unselected_bg));
					}
				}				
			}
		}
		headerTag = "";
		changeHeaderTagImage();
	}
	
	/**
	 * The data is emptied before the request goes out. When the stored sort-by list is empty the
	 * fixed type string is used; otherwise totelType must be a valid index into it.
	 */
	private void updateHotelList() {
		ProgressDialogUtil.getInstance().startLoad(getActivity(), "正在加载中...");
		hotelDatas.clear();
		getHotelListData(0, ValidateUtil.isNotEmptyCollection(FileManagement.getSortByInfo()) ? FileManagement.getSortByInfo().get(totelType) : "3", areaStr, attrStr, priceStr, tableCount, keyWord);
	}
	

	/**
	 * 查询附近酒店的查询条件
	 */
	public void fetchQueryCondition() {
		HttpGetQueryConditionTask caseTask = new HttpGetQueryConditionTask(
				new Handler(Looper.getMainLooper()) {
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						HttpGetQueryConditionTask data = (HttpGetQueryConditionTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt("暂无数据！", 1);
							break;
						case 0:
							// On success the condition lists are replaced. The price and
							// table-count adapters get their lists now; distance, area and
							// district get theirs only when visible() shows them.
							conditionDistance = data.getConditionDistance();
							conditionPrice = data.getContditionPrice();
							
							priceSectionAdapter.updateList(conditionPrice);
							conditionArea = data.getConditionArea();
							tableCountsCond = data.getTableCountsCond();
							tableSortAdapter.updateList(tableCountsCond);
							conditionDistrict = data.getDistrictsCond();
							break;
						default:
							Tools.showPrompt("网络异常！", 1);
							break;
						}
					}
				}, 2);

		try {
			// Uses task type 2 and passes the HTTPHOST2 host, unlike getHotelTypeData, which sends
			// type 1 with no host argument.
			caseTask.sendRequest(Constants.HTTPHOST2, "hotel-fetchQueryCondition.html",
					2, new String[] { "city_id" },
					new Object[] { FileManagement.getCurrCity().getCityid() },
					null);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Highlights the chosen tab of the distance / area / district panel and shows its list.
	 */
	public void switchDistanceTag(String tag) {
		// Remembered so that reopening the distance header returns to this tab. The chosen tab's
		// button gets a white background and the selected text colour, the other two get the input
		// background and the unselected colour; an unknown tag only updates distanceTag.
		distanceTag = tag;
		if (SEARCH_HEDER_OPERATION_DISTANCE.equals(distanceTag)) {
			conditionDistanceBtn.setBackground(getActivity().getResources().getDrawable(R.color.white));
			conditionAreaBtn.setBackground(getActivity().getResources().getDrawable(R.color.backgroud_common_input));
			conditionDistrictBtn.setBackground(getActivity().getResources().getDrawable(R.color.backgroud_common_input));
			conditionDistanceBtn.setTextColor(getResources().getColor(R.color.hotel_selected_header));
			conditionAreaBtn.setTextColor(getResources().getColor(R.color.hotel_un_selected_header));
			conditionDistrictBtn.setTextColor(getResources().getColor(R.color.hotel_un_selected_header));
			visible(SEARCH_HEDER_OPERATION_DISTANCE);
		} else if (SEARCH_HEDER_OPERATION_AREA.equals(distanceTag)) {
			conditionAreaBtn.setBackground(getActivity().getResources().getDrawable(R.color.white));
			conditionDistanceBtn.setBackground(getActivity().getResources().getDrawable(R.color.backgroud_common_input));
			conditionDistrictBtn.setBackground(getActivity().getResources().getDrawable(R.color.backgroud_common_input));
			conditionDistanceBtn.setTextColor(getResources().getColor(R.color.hotel_un_selected_header));
			conditionAreaBtn.setTextColor(getResources().getColor(R.color.hotel_selected_header));
			conditionDistrictBtn.setTextColor(getResources().getColor(R.color.hotel_un_selected_header));
			visible(SEARCH_HEDER_OPERATION_AREA);
		} else if (SEARCH_HEDER_OPERATION_DISTRICT.equals(distanceTag)) {
			conditionDistrictBtn.setBackground(getActivity().getResources().getDrawable(R.color.white));
			conditionDistanceBtn.setBackground(getActivity().getResources().getDrawable(R.color.backgroud_common_input));
			conditionAreaBtn.setBackground(getActivity().getResources().getDrawable(R.color.backgroud_common_input));
			conditionDistanceBtn.setTextColor(getResources().getColor(R.color.hotel_un_selected_header));
			conditionAreaBtn.setTextColor(getResources().getColor(R.color.hotel_un_selected_header));
			conditionDistrictBtn.setTextColor(getResources().getColor(R.color.hotel_selected_header));
			visible(SEARCH_HEDER_OPERATION_DISTRICT);
		}
	}

	@Override
	public void releaseMemory() {
	}

	/**
	 * Adapter over a plain string array. Each row is a text item whose click reports its position,
	 * opertype 1 and its text as RelaId, with an empty uname.
	 */
	public class ConditionAdapter extends BaseAdapter {
		Context mcontext;
		String areaArray[];
		private ForumTopicInterface.AdapterCallBack mCallBack;


		public ConditionAdapter(Context mcontext, ForumTopicInterface.AdapterCallBack mCallBack) {
			this.mcontext = mcontext;
			this.mCallBack = mCallBack;
		}

		/**
		 * Must be called before the adapter is attached, because getCount reads areaArray.length.
		 */
		public void updateList(String data[]) {
			areaArray = data;
		}

		@Override
		public int getCount() {

			return areaArray.length;
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Reuses the holder stored in the row's tag when a view is recycled; views are
			// injected only for new rows.
			Bcondition holder = null;
			if (convertView == null) {
				holder = new Bcondition();
				convertView = Utils.LoadXmlView(mcontext,
						R.layout.businesses_condition_item);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (Bcondition) convertView.getTag();
			}

			holder.condition_item.setText(areaArray[position]);
			// The listener is set again on each bind so that a recycled row reports its current
			// position and text.
			holder.condition_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mCallBack != null) {

						mCallBack.callBack(position, 1,
								areaArray[position], "");
					}
				}
			});
			return convertView;
		}

		class Bcondition {
			@ViewInject(R.id.condition_item)
			public TextView condition_item;
		}

	}

}
