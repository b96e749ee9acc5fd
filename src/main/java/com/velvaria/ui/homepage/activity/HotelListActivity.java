/*
 * Shows a paged, pull-to-refresh list of wedding hotels for the current city and lets the user
 * narrow it with a location filter (distance, area or district), a table-count and price panel, a
 * sort panel and a keyword box. Each filter choice is kept in a code field, and reloadHotelList
 * and searchHotels gather those fields into requestHotelPage. That method's main-thread handler
 * replaces or appends hotelList and updates the count text, the empty view and hotelTotal. Filter
 * options come from loadConditionData and go to the condition adapters, while toggleFilterPanel,
 * showConditionPanel and refreshConditionHighlights share conditionTag to open and close the
 * header panels. Setup runs in onPreOnCreate, which picks the first query, wires the listeners and
 * builds the adapters last.
 */
package com.velvaria.ui.homepage.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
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
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.AreaConditionAdapter;
import com.velvaria.adapter.DistanceConditionAdapter;
import com.velvaria.adapter.DistrictConditionAdapter;
import com.velvaria.adapter.WeddingHotelAdapter;
import com.velvaria.adapter.PriceConditionAdapter;
import com.velvaria.adapter.TableCountConditionAdapter;
import com.velvaria.adapter.TypeConditionAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.Hotel;
import com.velvaria.entity.QueryConditionArea;
import com.velvaria.entity.QueryConditionDistance;
import com.velvaria.entity.QueryConditionDistrict;
import com.velvaria.entity.QueryConditionPrice;
import com.velvaria.entity.QueryConditionTableCount;
import com.velvaria.entity.QueryConditionType;
import com.velvaria.entity.Weddinghotelyouhui;
import com.velvaria.entity.task.HttpGetQueryConditionTask;
import com.velvaria.entity.task.HttpHotelTask;
import com.velvaria.entity.task.HttpQueryConditionTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageUpdateReceiver;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.CallbackHolder.ItemActionListener;
import com.velvaria.utils.LoadingDialogManager;
import app.util.ResourceUtils;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.velvaria.utils.UserUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * The layout named here holds the headers, the filter overlay and the list, and every ViewInject
 * field below refers to an id in it.
 */
@ContentView(R.layout.wedding_hotels_view)
@SuppressLint("NewApi")
public class HotelListActivity extends BaseActivity {
	/**
	 * 当前类的唯一Instance
	 */
	public static HotelListActivity instance = null;
	public static String defaultDistance = "distance";
	public static String defaultPrice = "price";
	public static String defaultType = "type";
	/**
	 * Key under which the sort adapter's chosen label is stored in selectedSortValues.
	 */
	public static String defaultSort = "sort";// 给个默认值，专门到排序那里显示的
	/**
	 * The tags below double as conditionTag and tabTag values and as keys of headerTextMap and
	 * sortHeaderMap. A header's label key is its tag plus TEXT_SUFFIX, e.g. "auto" + "_text" =
	 * "auto_text".
	 */
	private static final String AREA_KEY = "area";
	private static final String DISTANCE_KEY = "distance";
	private static final String DISTRICT_KEY = "district";
	private static final String AUTO_KEY = "auto";
	private static final String HOTEL_SORT_KEY = "hotelSort";
	/**
	 * RECOMMEND_KEY and RECOMMEND_SORT_KEY hold the same string, so the initial sortCode matches
	 * the default-sort entry in sortHeaderMap and that button starts highlighted.
	 */
	private static final String RECOMMEND_KEY = "tuijian";
	private static final String RECOMMEND_SORT_KEY = "tuijian";
	
	private static final String PRICE_KEY = "price";
	private static final String DISTANCE_SORT_KEY="distance";
	private static final String TEXT_SUFFIX = "_text";

	/**
	 * Static, so the last label chosen through sortAdapter is shared by every instance of this
	 * activity; only that adapter's listener writes it.
	 */
	private static Map<String, String> selectedSortValues = new HashMap<String, String>();
	@ViewInject(R.id.search_header_text_hotel_sort_image)
	private TextView hotelSortImage;
	@ViewInject(R.id.search_header_auto_layout)
	private LinearLayout autoLayout;
	@ViewInject(R.id.search_header_auto_text)
	private TextView autoText;
	@ViewInject(R.id.search_header_auto_text_image)
	private TextView autoTextImage;
	@ViewInject(R.id.search_header_hotel_sort_layout)
	private LinearLayout hotelSortLayout;
	/**
	 * distanceTitle and distanceText are injected from the same view id. The location label set on
	 * distanceTitle is therefore the text that refreshConditionHighlights recolours through
	 * distanceText.
	 */
	@ViewInject(R.id.search_header_distance_text)
	TextView distanceTitle;
	@ViewInject(R.id.search_header_distance_text)
	private TextView distanceText;
	@ViewInject(R.id.search_header_distance_text_image)
	private TextView distanceTextImage;
	// 查询酒店
	@ViewInject(R.id.search_header_auto_commit_btn)
	private TextView autoCommitBtn;
	@ViewInject(R.id.condition_distance_btn)
	private TextView distanceBtn;
	@ViewInject(R.id.condition_area_btn)
	private TextView areaBtn;
	@ViewInject(R.id.condition_district_btn)
	private TextView districtBtn;
	@ViewInject(R.id.find_wedding_hotel_screen)
	private LinearLayout screenLayout;
	@ViewInject(R.id.wedding_hotel_search_bottom_panel)
	private LinearLayout bottomPanel;
	@ViewInject(R.id.search_header_auto_layout)
	private LinearLayout autoHeaderLayout;
	@ViewInject(R.id.search_header_hotel_sort_layout)
	private LinearLayout sortHeaderLayout;
	@ViewInject(R.id.back)
	private TextView backButton;
	@ViewInject(R.id.search_header_auto_all_counts)
	private GridView autoCountsGrid;
	@ViewInject(R.id.search_header_auto_all_prices)
	private GridView autoPricesGrid;
	
	private TextView sortCountText;
	@ViewInject(R.id.search_header_hotel_sort_price)
	private TextView sortPriceText;
	@ViewInject(R.id.search_header_hotel_sort_distance)
	private TextView sortDistanceText;
	@ViewInject(R.id.search_header_hotel_sort_default)
	private TextView sortDefaultText;

	/**
	 * Built in initConditionAdapters; a tap on one of its rows stores the label and reloads the
	 * list.
	 */
	private ConditionItemAdapter sortAdapter;
	@ViewInject(R.id.search_header_distance_layout)
	private LinearLayout distanceLayout;
	@ViewInject(R.id.search_header_text_hotel_sort)
	private TextView sortTextView;
	@ViewInject(R.id.wedding_listView)
	PullToRefreshListView pullRefreshList;
	ListView listView;

	@ViewInject(R.id.common_none_data_context)
	TextView emptyText;
	@ViewInject(R.id.common_none_data_layout)
	LinearLayout emptyLayout;

	TextView hintText;
	WeddingHotelAdapter hotelAdapter;
	@ViewInject(R.id.show_hotel_num)
	TextView hotelCountText;
	@ViewInject(R.id.wedding_hotel_search_edittext)
	EditText searchEdit;
	@ViewInject(R.id.countView) // 消息数量
	TextView countView;

	public int cityIndex;
	Context context;
	DistanceConditionAdapter distanceAdapter;
	TypeConditionAdapter typeAdapter;
	PriceConditionAdapter priceAdapter;
	AreaConditionAdapter areaAdapter;
	DistrictConditionAdapter districtAdapter;
	TableCountConditionAdapter tableCountAdapter;

	LinearLayout listHeaderLayout;
	LinearLayout listFooterLayout;

	@ViewInject(R.id.search_header_distance_module)
	LinearLayout distanceModule;
	@ViewInject(R.id.condition_listview_distance)
	ListView distanceList;
	@ViewInject(R.id.condition_listview_area)
	ListView areaList;
	@ViewInject(R.id.condition_listview_districts)
	ListView districtList;

	@ViewInject(R.id.search_header_auto_module)
	LinearLayout autoModule;

	@ViewInject(R.id.search_header_hotel_sort_module)
	LinearLayout sortModule;

	@ViewInject(R.id.search_header_text_hotel_sort)
	TextView sortText;

	private ArrayList<Weddinghotelyouhui> youhuiList = new ArrayList<Weddinghotelyouhui>();
	private ArrayList<Hotel> hotelList = new ArrayList<Hotel>();

	/**
	 * Page counter starting at 1. It is reset to 1 on every reload (requestType 0) and raised by
	 * one for each pull-up that passes the hotelTotal check.
	 */
	public int pageNo = 1;
	/**
	 * Parsed from each applied response's hotel count, or set to 0 when the count is blank or
	 * "null"; pull-up paging continues only while pageNo * pageSize is below it.
	 */
	private int hotelTotal = 1;// 符合条件的酒店总数

	private int pageSize = 20;

	public String[] cityKeys = null;
	/**
	 * First visible position last seen by the scroll listener, compared on each scroll-state
	 * change to tell the scroll direction.
	 */
	private int firstVisibleItem = 0;
	/**
	 * True after the list scrolls forward or reaches its last row; it decides whether
	 * setLoadingLabels relabels the footer or the header.
	 */
	private boolean pullUp = false;
	/**
	 * Tag of the open header panel, or empty when none is open; toggleFilterPanel sets it and
	 * refreshConditionHighlights reads it.
	 */
	private String conditionTag = DISTANCE_KEY;
	/**
	 * Last location tab chosen through selectConditionTab; it is reopened when the distance header
	 * is tapped again.
	 */
	private String tabTag = DISTANCE_KEY;
	/**
	 * Filter codes sent with each hotel search, where an empty string sends that filter empty. The
	 * location listeners clear the other two of areaCode, districtCode and distanceCode whenever
	 * they set one, so at most one location filter is active.
	 */
	private String areaCode = "";
	private String attrCode = "";
	private String districtCode = "";
	private String distanceCode = "";
	/**
	 * Starts as the recommended sort. applySort overwrites it, and resetSearchParams and a tap on
	 * the sort module's background clear it.
	 */
	private String sortCode = RECOMMEND_KEY;
	private String priceCode = "";
	private String tableCountCode = "";
	private String keyword = "";

	private MessageUpdateReceiver messageReceiver;
	/**
	 * Keyword passed in by the launching intent under homePageSearchCond, if there is one.
	 */
	private String homeSearchCond = "";
	/**
	 * Maps each sort key to its header button; bindSortHeaders fills it and applySort recolours
	 * it.
	 */
	private Map<String, TextView> sortHeaderMap = new HashMap<String, TextView>();

	/**
	 * loadConditionData replaces these option lists as a whole. The location adapters receive the
	 * current list each time showConditionPanel opens their tab, so newly loaded options show up
	 * there.
	 */
	private ArrayList<QueryConditionDistance> distanceConditions = new ArrayList<QueryConditionDistance>();
	private ArrayList<QueryConditionType> typeConditions = new ArrayList<QueryConditionType>();
	private ArrayList<QueryConditionPrice> priceConditions = new ArrayList<QueryConditionPrice>();
	private ArrayList<QueryConditionArea> areaConditions = new ArrayList<QueryConditionArea>();
	private List<QueryConditionDistrict> districtConditions = new ArrayList<QueryConditionDistrict>();
	private List<QueryConditionTableCount> tableCountConditions = new ArrayList<QueryConditionTableCount>();
	/**
	 * Maps each header tag to its arrow view and each tag + TEXT_SUFFIX to its label, as filled in
	 * onPreOnCreate.
	 */
	private Map<String, TextView> headerTextMap = new HashMap<String, TextView>();

	/**
	 * Shows one sub-panel inside the filter overlay and hides the others. The three location tags
	 * show distanceModule with only their own list, AUTO_KEY shows the table-count and price
	 * module, and HOTEL_SORT_KEY shows the sort module; any other tag changes nothing. The list
	 * adapter is refilled and reattached on every call because loadConditionData may have swapped
	 * in new option lists since the last call.
	 */
	private void showConditionPanel(String tag) {
		if (tag.equals(AREA_KEY)) {
			this.sortModule.setVisibility(View.GONE);
			autoModule.setVisibility(View.GONE);
			this.distanceModule.setVisibility(View.VISIBLE);
			areaList.setVisibility(View.VISIBLE);
			this.distanceList.setVisibility(View.GONE);
			this.districtList.setVisibility(View.GONE);
			this.areaAdapter.setConditions(areaConditions);
			areaList.setAdapter(areaAdapter);
		} else if (tag.equals(DISTANCE_KEY)) {
			this.sortModule.setVisibility(View.GONE);
			autoModule.setVisibility(View.GONE);
			this.distanceModule.setVisibility(View.VISIBLE);
			areaList.setVisibility(View.GONE);
			this.distanceList.setVisibility(View.VISIBLE);
			this.districtList.setVisibility(View.GONE);
			this.distanceAdapter.setConditions(distanceConditions);
			distanceList.setAdapter(this.distanceAdapter);
		} else if (tag.equals(DISTRICT_KEY)) {
			this.sortModule.setVisibility(View.GONE);
			autoModule.setVisibility(View.GONE);
			this.distanceModule.setVisibility(View.VISIBLE);
			areaList.setVisibility(View.GONE);
			this.districtList.setVisibility(View.VISIBLE);
			this.distanceList.setVisibility(View.GONE);
			this.districtAdapter.setConditions(districtConditions);
			this.districtList.setAdapter(districtAdapter);
		}
		else if (tag.equals(AUTO_KEY)) {
			this.sortModule.setVisibility(View.GONE);
			this.autoModule.setVisibility(View.VISIBLE);
			this.distanceModule.setVisibility(View.GONE);
			this.areaList.setVisibility(View.GONE);
			this.districtList.setVisibility(View.GONE);
			this.distanceList.setVisibility(View.GONE);
		} else if (HOTEL_SORT_KEY.equals(tag)) {
			this.sortModule.setVisibility(View.VISIBLE);
			this.autoModule.setVisibility(View.GONE);
			this.distanceModule.setVisibility(View.GONE);
			this.areaList.setVisibility(View.GONE);
			this.districtList.setVisibility(View.GONE);
			this.distanceList.setVisibility(View.GONE);
		}
	}

	// 创建各筛选条件的适配器
	private void initConditionAdapters() {
		// Starts with the overlay closed and the list enabled, then builds one adapter per filter.
		// Every location and sort listener closes the overlay, clears the highlights and reloads
		// page 1. The table-count and price listeners only record the choice, which is sent when
		// the auto commit button is pressed.
		LoadingDialogManager.getInstance().show(HotelListActivity.this, "正在加载中...");
		this.screenLayout.setVisibility(View.GONE);
		this.pullRefreshList.setEnabled(true);
		this.listView.setEnabled(true);

		this.sortAdapter = new ConditionItemAdapter(this,
				new ItemActionListener() {

					@Override
					public void onItemAction(int childPosition, int type,
							String condition, String cityName) {
						// The sort label comes straight from the tapped item, and sortCode is left
						// unchanged here.
						sortText.setText(condition);
						selectedSortValues.put(defaultSort, condition);
						screenLayout.setVisibility(View.GONE);
						pullRefreshList.setEnabled(true);
						listView.setEnabled(true);
						reloadHotelList();
				}

				});

		this.distanceAdapter = new DistanceConditionAdapter(this,
				new ItemActionListener() {

					@Override
					public void onItemAction(int childPosition, int type,
							String condition, String cityName) {
						// Type 0 clears only the distance filter; any other type makes distance
						// the only location filter. The code is the text before "米", e.g. "3000米"
						// gives "3000", and when the condition contains no "米" substringBefore
						// returns the whole string.
						distanceTitle.setText(condition);
						if (type == 0) {
							distanceCode = "";
						} else {
							areaCode = "";
							districtCode = "";
							distanceCode = StringUtils.substringBefore(condition,
									"米");
							Log.i("aighrehw",condition+"dis=="+distanceCode);
						}
						// Marks only the tapped row as selected so the adapter renders a single
						// choice; a childPosition outside the list leaves every row unselected.
						for (int i = 0; i < distanceConditions.size(); i++) {
							if (childPosition == i) {
								distanceConditions.get(i).setSelected(true);
							}else{
								distanceConditions.get(i).setSelected(false);
							}
						}
						distanceAdapter.setConditions(distanceConditions);
						distanceAdapter.notifyDataSetChanged();
						screenLayout.setVisibility(View.GONE);
						pullRefreshList.setEnabled(true);
						listView.setEnabled(true);
						// Clearing conditionTag before refreshConditionHighlights resets every
						// header arrow and label colour to match the closed overlay.
						conditionTag = "";
						refreshConditionHighlights();
						reloadHotelList();

					}

				});

		this.areaAdapter = new AreaConditionAdapter(this,
				new ItemActionListener() {

					@Override
					public void onItemAction(int childPosition, int type,
							String condition, String cityName) {
						// The header shows cityName, the display label, while condition carries
						// the area code that is sent.
						distanceTitle.setText(cityName);
						if (type == 0) {
							areaCode = "";
						} else {
							areaCode = condition;
							districtCode = "";
							distanceCode = "";
						}
						for (int i = 0; i < areaConditions.size(); i++) {
							if (childPosition == i) {
								areaConditions.get(i).setSelected(true);
							}else{
								areaConditions.get(i).setSelected(false);
							}
						}
						areaAdapter.setConditions(areaConditions);
						areaAdapter.notifyDataSetChanged();
						screenLayout.setVisibility(View.GONE);
						pullRefreshList.setEnabled(true);
						listView.setEnabled(true);
						conditionTag = "";
						refreshConditionHighlights();
						reloadHotelList();
					}
				});

		this.districtAdapter = new DistrictConditionAdapter(this,
				new ItemActionListener() {

					@Override
					public void onItemAction(int childPosition, int type,
							String condition, String cityName) {
						// The district label goes to the header and the district code into
						// districtCode, and the other location filters are cleared.
						distanceTitle.setText(cityName);
						if (type == 0) {
							districtCode = "";
						} else {
							districtCode = condition;
							areaCode = "";
							distanceCode = "";
						}
						for (int i = 0; i < districtConditions.size(); i++) {
							if (childPosition == i) {
								districtConditions.get(i).setSelected(true);
							}else{
								districtConditions.get(i).setSelected(false);
							}
						}
						districtAdapter.setConditions(districtConditions);
						districtAdapter.notifyDataSetChanged();

						conditionTag = "";
						refreshConditionHighlights();
						screenLayout.setVisibility(View.GONE);
						pullRefreshList.setEnabled(true);
						listView.setEnabled(true);
						reloadHotelList();
					}
				});

		this.tableCountAdapter = new TableCountConditionAdapter(this,
				new ItemActionListener() {

					@Override
					public void onItemAction(int childPosition, int type,
							String condition, String cityName) {
						// Only records the choice and the row highlight; the list is not reloaded
						// until the auto panel's commit button is pressed.
						if (type == 0) {
							tableCountCode = "";
						} else {
							tableCountCode = condition;
						}
						for (int i = 0; i < tableCountConditions.size(); i++) {
							if (childPosition == i) {
								tableCountConditions.get(i).setSelected(true);
							}else{
								tableCountConditions.get(i).setSelected(false);
							}
						}
						tableCountAdapter.setConditions(tableCountConditions);
						tableCountAdapter.notifyDataSetChanged();
					}

				});

		this.priceAdapter = new PriceConditionAdapter(this,
				new ItemActionListener() {

					@Override
					public void onItemAction(int childPosition, int type,
							String condition, String cityName) {
						// Same pattern as the table-count listener: the price code waits for the
						// next commit.
						if (type == 0) {
							priceCode = "";
						} else {
							priceCode = condition;
						}
						for (int i = 0; i < priceConditions.size(); i++) {
							if (childPosition == i) {
								priceConditions.get(i).setSelected(true);
							}else{
								priceConditions.get(i).setSelected(false);
							}
						}
						priceAdapter.setConditions(priceConditions);
						priceAdapter.notifyDataSetChanged();
					}
				});

		// Sort headers and grids are bound only after every adapter exists, because
		// bindSortHeaders attaches tableCountAdapter and priceAdapter; the option lists then
		// arrive asynchronously through loadConditionData.
		bindSortHeaders();
		loadConditionData();

	}

	// 绑定排序的头
	private void bindSortHeaders() {
		// A tap on the sort module's own background clears sortCode without reloading or closing
		// the panel, so the next search sends an empty sortBy.
		sortModule.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sortCode = "";
			}
		});

		// Each sort button registers under its key so applySort can highlight the one equal to
		// sortCode; a tap sets the label and reloads with that key.
		sortHeaderMap.put(PRICE_KEY, sortPriceText);
		sortPriceText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sortTextView.setText("价格排序");
				applySort(PRICE_KEY, "价格排序", true);
			}
		});

		sortHeaderMap.put(DISTANCE_KEY, sortDistanceText);
		sortDistanceText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sortTextView.setText("距离排序");
				applySort(DISTANCE_KEY, "距离排序", true);
			}
		});

		sortHeaderMap.put(RECOMMEND_SORT_KEY, sortDefaultText);
		sortDefaultText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sortTextView.setText("默认排序");
				applySort(RECOMMEND_SORT_KEY, "默认排序", true);
			}
		});


		autoCountsGrid.setAdapter(tableCountAdapter);
		autoPricesGrid.setAdapter(priceAdapter);
		// Calls applySort with refresh false to paint the highlight for the initial sortCode and
		// close the overlay without sending a second request.
		applySort(sortCode, "",false);
		
	}

	/**
	 * Empties the shown list and requests page 1 with every stored filter, using currentQueryType
	 * for the query type; the search response handler dismisses the dialog.
	 */
	private void reloadHotelList() {
		LoadingDialogManager.getInstance().show(HotelListActivity.this,
				"正在加载中...");
		if (StringUtil.isNotEmpty(hotelList)) {
			hotelList.clear();
		}
		searchHotels(0, currentQueryType(), areaCode,
				attrCode,
				priceCode, tableCountCode, keyword);
	}

	// 类型列表为空时使用固定值"3"
	private String currentQueryType() {
		// Reads the entry at cityIndex in the cached query-type list.
		if (UserManager.getQueryTypeList() != null && UserManager.getQueryTypeList().size() > 0) {
			return (String) UserManager.getQueryTypeList().get(cityIndex);
		}
		return "3";
	}

	// 按钮的回调
	@OnClick({ R.id.back, R.id.countView, R.id.tongzhi,
			R.id.condition_distance_btn, R.id.condition_area_btn,
			R.id.search_header_distance_layout, R.id.search_header_auto_layout,
			R.id.search_header_hotel_sort_layout,
			R.id.wedding_hotel_search_bottom_panel,R.id.condition_district_btn, R.id.search_header_auto_commit_btn })
	public void OnClick(View view) {
		// The back case calls finish before clearing the filter codes; finish only schedules the
		// teardown, so the reset still runs on this instance.
		switch (view.getId()) {
		case R.id.back:
			finish();
			this.resetSearchParams();
			break;
		case R.id.countView:
			// 打开消息中心
			if (StringUtil.isLogin())
				openActivity(MessageCenterActivity.class);
			break;
		case R.id.condition_distance_btn:// 距离筛选
			this.selectConditionTab(DISTANCE_KEY);
			break;
		case R.id.condition_area_btn:
			this.selectConditionTab(AREA_KEY);
			break;
		case R.id.tongzhi:
			// 打开新消息
			if (StringUtil.isLogin())
				openActivity(MessageCenterActivity.class);
			break;
		case R.id.search_header_distance_layout:
			// The distance header reopens whichever location tab was last chosen (tabTag), which
			// starts as distance.
			boolean isVisible = toggleFilterPanel(DISTANCE_KEY);
			if (isVisible) {
				this.selectConditionTab(tabTag);
			}
			break;
		case R.id.search_header_auto_layout:
			// The auto and sort headers show their module only when toggleFilterPanel reports that
			// it opened the overlay; a second tap on the same header closes it.
			boolean isVisible1 = toggleFilterPanel(AUTO_KEY);
			if (isVisible1) {
				showConditionPanel(AUTO_KEY);
			}
			break;
		case R.id.search_header_hotel_sort_layout:// 排序
			boolean boo = toggleFilterPanel(HOTEL_SORT_KEY);
			if (boo) {
				showConditionPanel(HOTEL_SORT_KEY);
			}
			break;
		case R.id.condition_district_btn:
			this.selectConditionTab(DISTRICT_KEY);
			break;
		
			
		// Applies the table-count and price choices recorded by their adapters: it closes the
		// overlay, resets the highlights and reloads page 1.
		case R.id.search_header_auto_commit_btn :
			conditionTag = "";
			refreshConditionHighlights();
			screenLayout.setVisibility(View.GONE);
			pullRefreshList.setEnabled(true);
			listView.setEnabled(true);
			reloadHotelList();
			break;
		// Closes the overlay and resets the highlights without changing any filter or reloading.
		case R.id.wedding_hotel_search_bottom_panel :
			screenLayout.setVisibility(View.GONE);
			pullRefreshList.setEnabled(true);
			listView.setEnabled(true);
			conditionTag = "";
			refreshConditionHighlights();
			break;
		default:
			break;

		}
	}

	/***
	 * 查询条件拉取
	 */
	public void requestQueryCondition() {

		// Fetches the query types for the current city, caches them in UserManager and then runs
		// the first search with the entry at cityIndex, or "3" when the returned list is empty.
		// The handler runs on the main looper, so it can update views.
		HttpQueryConditionTask queryTask = new HttpQueryConditionTask(
				new Handler(Looper.getMainLooper()) {

					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						/**
						 * 当出现弹框的时候，需要关闭
						 */
						LoadingDialogManager.getInstance().dismiss();
						HttpQueryConditionTask task = (HttpQueryConditionTask) msg.obj;
						// A value of -1 shows the no-data toast, and 0 goes on only when
						// getError() is non-empty; any other value only dismisses the dialog.
						switch (task.isDataExist()) {
						// 无数据
						case -1:
							ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getContext(),R.string.tips_no_data),Toast.LENGTH_LONG);
							break;
						// 查询成功
						case 0:
							if (!Utils.isEmpty(task.getError())) {
								UserManager.setQueryTypeList(task.getqTypeList());
								// A new loading dialog is shown before the search because the one
								// for this request was dismissed above; the search response
								// dismisses the new one.
								LoadingDialogManager.getInstance().show(
										HotelListActivity.this, "正在加载中.....");

								if (UserManager.getQueryTypeList() != null && UserManager.getQueryTypeList().size() > 0) {
									searchHotels(0, (String) UserManager.getQueryTypeList().get(cityIndex), areaCode, attrCode,
											priceCode, tableCountCode, keyword);
								} else {
									searchHotels(0, "3", areaCode, attrCode,
											priceCode, tableCountCode, keyword);
								}
							}
							break;
						default:
							break;
						}
					}
				}, 1);
		try {
			// Any exception while building or sending the request, such as one from
			// getCurrentCity() returning null, is caught and printed.
			queryTask.sendRequest("hotel-fetchQueryCondition.html",
					1, new String[] { "city_id" },
					new Object[] { UserManager.getCurrentCity().getCityid() }, null);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 搜索酒店
	 * @param requestType
	 * @param city_id
	 * @param area
	 * @param attr
	 * @param price
	 * @param table_count
	 * @param keyword
	 */
	public void searchHotels(final int requestType, String city_id,
			String area, String attr, String price, String table_count,
			String keyword) {
		// Stores the given filters back into the fields so that later reloads and page loads reuse
		// them, then searches with the current city's id. city_id receives the query type and is
		// passed on as currCityId, which requestHotelPage does not send. Without a current city no
		// request is made and only the refresh indicator stops.
		areaCode = area;
		attrCode = attr;
		priceCode = price;
		tableCountCode = table_count;
		this.keyword = keyword;
		if (UserManager.getCurrentCity() != null) {
					requestHotelPage(requestType, UserManager.getCurrentCity().getCityid(),
					areaCode, price,
					table_count, attrCode, pageSize + "",
					pageNo + "", keyword, city_id,
					distanceCode, districtCode, sortCode);
		} else {
			pullRefreshList.onRefreshComplete();
		}
	}

	/***
	 * 酒店列表 此方法用于获取指定城市的婚宴酒店
	 * 
	 * @param requestType
	 *            - 0 为重新加载第一页，其它为追加下一页
	 * @param city
	 *            - String 城市id
	 * @param area
	 *            - 地区码
	 * @param price
	 *            - 价格码
	 * @param zhuoshu
	 *            - 桌数码
	 * @param attr
	 *            - 酒店属性
	 * @param limit
	 *            - 单页记录数
	 * @param page
	 *            - 页码
	 * @param kw
	 *            - String 关键词搜索
	 * @param currCityId
	 *            - 城市列表中的城市，不随请求发送
	 * @param distance
	 *            - String 筛选距离码
	 * @param district
	 *            - String 区域码
	 * @param sortBy
	 *            - String 排序码
	 */
	public void requestHotelPage(final int requestType, final String city,
			final String area, final String price, final String zhuoshu,
			final String attr, final String limit, final String page,
			final String kw, final String currCityId, final String distance,
			final String district, final String sortBy) {

		// A reload (requestType 0) resets pageNo and always sends page "1". Any other type appends
		// and sends the given page, so the caller must raise pageNo first, as the pull-up listener
		// does.
		if (requestType == 0) {
			pageNo = 1;
		}

		HttpHotelTask hotelsTask = new HttpHotelTask(new Handler(
				Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 关闭加载框
				LoadingDialogManager.getInstance().dismiss();

				// -1 shows a toast, and 0 with a non-empty error code applies the results. The
				// adapter refresh, the scroll to the top on a reload and onRefreshComplete run for
				// every outcome.
				HttpHotelTask task = (HttpHotelTask) msg.obj;
				switch (task.isDataExist()) {
				// 无数据
				case -1:
					ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getContext(),R.string.tips_no_data),Toast.LENGTH_LONG);
					break;
				// 查询成功
				case 0:
					if (!Utils.isEmpty(task.getError())) {

						// Only error code "0" changes hotelList and the count text; other codes
						// still update the empty view and hotelTotal below.
						if (task.getError().equals("0")) {
							if (requestType == 0) {
								if (hotelList != null) {
									hotelList.clear();
									hotelList.addAll(task.getHotelList());
									hotelAdapter.updateList(hotelList);
								}
							} else {
								hotelList.addAll(task.getHotelList());
								hotelAdapter.updateList(hotelList);
							}
							// A blank or literal "null" count is shown as a count of 0.
							if (task.getHotelcount() != null
									&& task.getHotelcount().length() != 0
									&& !task.getHotelcount().equals("null")) {
								hotelCountText.setText("共有"
										+ task.getHotelcount() + "家符合您的要求");
							} else {
								hotelCountText.setText("共有0家符合您的要求");
							}
						}

						// Whenever hotelList ends up empty, such as after a reload that returned
						// no hotels, the list is hidden and the empty-state layout shown instead.
						if (StringUtil.isNotEmpty(hotelList)) {
							emptyLayout.setVisibility(View.GONE);
							pullRefreshList.setVisibility(View.VISIBLE);
						} else {
							emptyText.setText("没有更多的酒店");
							emptyLayout.setVisibility(View.VISIBLE);
							pullRefreshList.setVisibility(View.GONE);
						}

						// hotelTotal drives pull-up paging; e.g. a count of "45" with pageSize 20
						// allows pages 2 and 3 and then stops.
						if (StringUtil.isNotEmpty(task.getHotelcount())
								&& !"null".equals(task.getHotelcount()))
							hotelTotal = Integer.parseInt(task.getHotelcount());
						else
							hotelTotal = 0;
					}
					break;
				default:
					break;
				}
				if (hotelAdapter != null) {
					hotelAdapter.notifyDataSetChanged();

					if (listView != null) {
						// Only a reload jumps back to the top, and only when there is something to
						// show.
						if (requestType == 0) {
							if (StringUtil.isNotEmpty(hotelList)) {
								listView.setSelection(0);
							}
						}
					}
				}
				if (pullRefreshList != null) {
					pullRefreshList.onRefreshComplete();
				}
			}
		}, 1);
		try {
			// Names and values match by position: city, area, price, distance, district, zhuoshu,
			// attr, limit, page, kw, the application's latitude and longitude as Double, and
			// sortBy.
			hotelsTask.sendRequest(AppConfig.BASE_URL, "hotel-search.html",
					1, new String[] { "city", "area", "price",
							"distance", "district", "zhuoshu", "attr", "limit",
							"page", "kw", "lat", "lng", "sortBy" }, new Object[] {
							city, area, price, distance, district, zhuoshu,
							attr, limit, requestType == 0 ? "1" : page, kw, Double.valueOf(GaudetenetApplication.latitude),
							Double.valueOf(GaudetenetApplication.longitude),sortBy }, null);
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	@SuppressLint("NewApi")
	protected void applySort(String condition, String sortText, boolean refresh) {
		// Records the sort key and closes the overlay; with refresh true it also sets the sort
		// label and reloads page 1. The sortHeaderMap entry equal to sortCode gets the selected
		// colour and background and every other entry the unselected ones, while an empty sortCode
		// leaves all button styles unchanged.
		sortCode = condition;
		screenLayout.setVisibility(View.GONE);
		pullRefreshList.setEnabled(true);
		listView.setEnabled(true);
		if (refresh) {
			this.sortText.setText(sortText);
			reloadHotelList();
		}
		if (StringUtil.isNotEmpty(sortCode) && StringUtil.isNotEmpty(sortHeaderMap)) {
			for (Map.Entry<String, TextView> entry : sortHeaderMap.entrySet()) {
				if (sortCode.equals(entry.getKey())) {
					entry.getValue().setTextColor(
							getResources().getColor(
									R.color.hotel_selected_header));
					entry.getValue().setBackground(
							getResources().getDrawable(
									R.drawable.common_10dp_radius_selected_bg));
				} else {
					entry.getValue().setTextColor(
							getResources().getColor(
									R.color.hotel_un_selected_header));
					entry.getValue().setBackground(
							getResources().getDrawable(
									R.drawable.common_10dp_radius_unselected_bg));
				}
			}
		}
		conditionTag = "";
		refreshConditionHighlights();
	}

	/**
	 * With pullup true this relabels the footer (end) loading layout, otherwise the header (start)
	 * layout; getLoadingLayoutProxy(includeStart, includeEnd) chooses which layouts receive the
	 * labels.
	 */
	public void setLoadingLabels(boolean pullup) {
		if (pullup) {
			pullRefreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel(
					"正在加载中...");
			pullRefreshList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
			pullRefreshList.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
		} else {
			pullRefreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel(
					"正在刷新中...");
			pullRefreshList.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");
			pullRefreshList.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始加载");
		}
	}

	// 切换筛选面板的显示，返回面板是否被打开
	protected boolean toggleFilterPanel(String tag) {
		// A tag equal to the open one closes the overlay, re-enables the list and returns false.
		// Any other tag opens the overlay for that tag, disables the list beneath it and returns
		// true. E.g. tapping sort twice: the first call sets conditionTag to hotelSort and returns
		// true, and the second clears it and returns false.
		boolean result = false;
		if (conditionTag.equals(tag)) {
			conditionTag = "";
			screenLayout.setVisibility(View.GONE);
			pullRefreshList.setEnabled(true);
			listView.setEnabled(true);
		} else {
			conditionTag = tag;
			screenLayout.setVisibility(View.VISIBLE);
			pullRefreshList.setEnabled(false);
			listView.setEnabled(false);
			result = true;
		}
		refreshConditionHighlights();
		return result;
	}

	
	/**
	 * Clears every filter code and the keyword, sortCode included, so the next search sends them
	 * all empty; pageNo, conditionTag and tabTag are left as they are.
	 */
	public void resetSearchParams() {
		areaCode="";
		attrCode="";
		priceCode="";
		tableCountCode="";
		keyword="";
		districtCode="";
		distanceCode="";
		sortCode="";
	}

	/**
	 * Stores the tab in tabTag, paints its button white with the selected text colour and the
	 * other two with the input background and the unselected colour, then shows that tab's list.
	 * Tags other than the three location keys only update tabTag.
	 */
	public void selectConditionTab(String tag) {
		tabTag = tag;
		if (DISTANCE_KEY.equals(tabTag)) {
			distanceBtn.setBackground(getResources().getDrawable(
					R.color.white));
			this.areaBtn
					.setBackground(getResources().getDrawable(R.color.backgroud_common_input));
			this.districtBtn.setBackground(getResources().getDrawable(R.color.backgroud_common_input));
			distanceBtn.setTextColor(getResources().getColor(
					R.color.hotel_selected_header));
			areaBtn.setTextColor(getResources().getColor(
					R.color.hotel_un_selected_header));
			districtBtn.setTextColor(getResources().getColor(
					R.color.hotel_un_selected_header));
			showConditionPanel(DISTANCE_KEY);
		} else if (AREA_KEY.equals(tabTag)) {
			areaBtn.setBackground(getResources().getDrawable(
					R.color.white));
			distanceBtn.setBackground(getResources().getDrawable(R.color.backgroud_common_input));
			districtBtn.setBackground(getResources().getDrawable(R.color.backgroud_common_input));
			distanceBtn.setTextColor(getResources().getColor(
					R.color.hotel_un_selected_header));
			areaBtn.setTextColor(getResources().getColor(
					R.color.hotel_selected_header));
			districtBtn.setTextColor(getResources().getColor(
					R.color.hotel_un_selected_header));
			showConditionPanel(AREA_KEY);
		} else if (DISTRICT_KEY.equals(tabTag)) {
			districtBtn.setBackground(getResources().getDrawable(
					R.color.white));
			distanceBtn.setBackground(getResources().getDrawable(R.color.backgroud_common_input));
			areaBtn.setBackground(getResources().getDrawable(R.color.backgroud_common_input));
			distanceBtn.setTextColor(getResources().getColor(
					R.color.hotel_un_selected_header));
			areaBtn.setTextColor(getResources().getColor(
					R.color.hotel_un_selected_header));
			districtBtn.setTextColor(getResources().getColor(
					R.color.hotel_selected_header));
			showConditionPanel(DISTRICT_KEY);
		} 
	}

	/**
	 * With a tag open, that tag's arrow view gets arrow02 and its label the selected colour, while
	 * the other arrows get arrow and the other labels the unselected colour. With no tag open,
	 * every arrow gets arrow and every label the unselected colour. E.g. with conditionTag "auto",
	 * the auto view gets arrow02, distance and hotelSort get arrow, auto_text turns selected, and
	 * distance_text and hotelSort_text turn unselected.
	 */
	public void refreshConditionHighlights() {
		for (Map.Entry<String, TextView> entry : headerTextMap.entrySet()) {
			if (StringUtil.isNotEmpty(conditionTag)
					&& entry.getKey().equals(conditionTag)) {
				headerTextMap.get(entry.getKey()).setBackground(
						getResources().getDrawable(R.drawable.arrow02));
			} else if (StringUtil.isNotEmpty(conditionTag)
					&& !entry.getKey().endsWith(TEXT_SUFFIX)
					&& !entry.getKey().equals(conditionTag)) {
				headerTextMap.get(entry.getKey()).setBackground(
						getResources().getDrawable(R.drawable.arrow));
			}
			else if (StringUtil.isNotEmpty(conditionTag)
					&& entry.getKey().equals(conditionTag+TEXT_SUFFIX)) {
				headerTextMap.get(entry.getKey()).setTextColor(getResources().getColor(
						R.color.hotel_selected_header));
			}else if (StringUtil.isNotEmpty(conditionTag)
					&& entry.getKey().endsWith(TEXT_SUFFIX)
					&& !entry.getKey().equals(conditionTag+TEXT_SUFFIX)) {
				headerTextMap.get(entry.getKey()).setTextColor(getResources().getColor(
						R.color.hotel_un_selected_header));
			}
			else if (StringUtil.isEmpty(conditionTag)
					&& !entry.getKey().endsWith(TEXT_SUFFIX)) {
				headerTextMap.get(entry.getKey()).setBackground(
						getResources().getDrawable(R.drawable.arrow));
			}else if (StringUtil.isEmpty(conditionTag)
					&& entry.getKey().endsWith(TEXT_SUFFIX)) {
				headerTextMap.get(entry.getKey()).setTextColor(getResources().getColor(
						R.color.hotel_un_selected_header));
			}
		}

	}
	
	/**
	 * 加载查询数据
	 */
	public void loadConditionData() {
		// Fetches all filter options for the current city and swaps them into the option fields.
		// Only the price and table-count adapters receive their lists here, since their grids are
		// already bound; showConditionPanel hands the location lists over when their tab opens.
		// This handler does not touch the loading dialog.
		HttpGetQueryConditionTask queryTask = new HttpGetQueryConditionTask(
				new Handler(Looper.getMainLooper()) {

					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						HttpGetQueryConditionTask task = (HttpGetQueryConditionTask) msg.obj;
						switch (task.isDataExist()) {
						// 无数据
						case -1:
							ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getContext(),R.string.tips_no_data),Toast.LENGTH_LONG);
							break;
						// 查询成功
						case 0:
							distanceConditions = task.getConditionDistance();
							typeConditions = task.getConditionType();
							priceConditions = task.getContditionPrice();
							priceAdapter.setConditions(priceConditions);
							areaConditions = task.getConditionArea();
							tableCountConditions = task.getTableCountsCond();
							tableCountAdapter.setConditions(tableCountConditions);
							districtConditions = task.getDistrictsCond();
							break;
						default:
							break;
						}
					}

				}, 2);

		try {
			queryTask.sendRequest(AppConfig.BASE_URL,
					"hotel-fetchQueryCondition.html", 2,
					new String[] { "city_id" },
					new Object[] { UserManager.getCurrentCity().getCityid() }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		// Removes the receiver registered in onPreOnCreate. The try block catches
		// unregisterReceiver throwing, which it does for a receiver that is not registered.
		try {
			if (messageReceiver != null)
				unregisterReceiver(messageReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		// Arrow views go under their tag and labels under tag + TEXT_SUFFIX, the layout that
		// refreshConditionHighlights expects.
		headerTextMap.put(DISTANCE_KEY, distanceTextImage);
		headerTextMap.put(DISTANCE_KEY+TEXT_SUFFIX, distanceText);
		headerTextMap.put(AUTO_KEY, autoTextImage);
		headerTextMap.put(AUTO_KEY+TEXT_SUFFIX, autoText);
		
		headerTextMap.put(HOTEL_SORT_KEY, hotelSortImage);
		headerTextMap.put(HOTEL_SORT_KEY + TEXT_SUFFIX, sortTextView);
		instance = this;
		
		// Mode BOTH turns on pull-down reload and pull-up paging; listView is the inner ListView
		// that the adapter and click listener attach to.
		pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		listView = pullRefreshList.getRefreshableView();

		listView.setDivider(getResources().getDrawable(R.color.bottomline));
		listView.setDividerHeight(Utils.diptopx(this, 0.1f));
		listView.setFocusable(false);
		listView.setFadingEdgeLength(0);
		hotelAdapter = new WeddingHotelAdapter(this);
		hotelAdapter.updateList(hotelList);
		listView.setAdapter(hotelAdapter);
		// The first load takes one of three paths. A keyword from the home page is searched right
		// away; otherwise cached query types allow a direct search; otherwise query types are
		// fetched first and requestQueryCondition starts the search.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.getString("homePageSearchCond") != null) {
			homeSearchCond = bundle.getString("homePageSearchCond");

			pageNo = 1;
			searchEdit.setText(homeSearchCond);
			keyword = homeSearchCond;
			// Passing homeSearchCond as the keyword argument stores it in keyword, so later
			// reloads keep using it with the other filters empty.
			searchHotels(0, currentQueryType(), "", "", "", "", homeSearchCond);
		} else if (StringUtil.isNotEmpty(UserManager.getQueryTypeList())) {
			LoadingDialogManager.getInstance().show(HotelListActivity.this,
					"正在加载中...");
			searchHotels(0, (String) UserManager.getQueryTypeList().get(cityIndex), areaCode,
					attrCode, priceCode, tableCountCode, keyword);
		} else {
			LoadingDialogManager.getInstance().show(HotelListActivity.this,
					"正在加载中...");
			requestQueryCondition();
		}
		// 查询框修改
		searchEdit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// On the keyboard's search action this hides the soft keyboard and reloads
						// page 1 with only the typed keyword, sending every filter and sortBy
						// empty. The stored filter fields and keyword are not changed, so a later
						// pull or filter reload goes back to them.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							InputMethodManager imm = (InputMethodManager) searchEdit
									.getContext().getSystemService(
											INPUT_METHOD_SERVICE);
							if (imm.isActive()) {
								imm.hideSoftInputFromWindow(
										searchEdit.getApplicationWindowToken(),
										0);

							}
							// 查询搜索框中输入的关键字
							requestHotelPage(0, UserManager.getCurrentCity().getCityid(),
									"",
									"", "", "", pageSize + "",
									pageNo + "",
									searchEdit.getText().toString(),
									"", "",
									"", "");
							return true;
						}

						return false;
					}
				});

		pullRefreshList
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						setLoadingLabels(pullUp);
						// After a 1.5 s delay this resets to page 1 and reloads with the stored
						// filters; with no cached query-type list it only stops the refresh
						// indicator.
						pullRefreshList.postDelayed(new Runnable() {
							@Override
							public void run() {
								pageNo = 1;

								if (UserManager.getQueryTypeList() != null) {

									searchHotels(0, currentQueryType(), areaCode, attrCode,
											priceCode, tableCountCode, keyword);
								} else {
									pullRefreshList.onRefreshComplete();
								}
							}
						}, 1500);
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
						setLoadingLabels(pullUp);
						pullRefreshList.postDelayed(new Runnable() {
							@Override
							public void run() {
								// Loads the next page only while the pages already fetched cover
								// fewer rows than hotelTotal. With pageSize 20 and hotelTotal 45,
								// 1*20 and 2*20 pass but 3*20 = 60 does not, so the third pull-up
								// shows the last-page toast.
								if ((pageNo) * pageSize < hotelTotal) {
									pageNo++;

									if (UserManager.getQueryTypeList() != null) {
										searchHotels(1, currentQueryType(), areaCode, attrCode,
												priceCode, tableCountCode,
												keyword);
									}
								} else {
									pullRefreshList.onRefreshComplete();
									ToastUtil.show("已是最后一页了",
											Toast.LENGTH_LONG);
								}
							}
						}, 1500);
					}
				});

		pullRefreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				setLoadingLabels(pullUp);
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Compares the first visible row with the previous one. Moving forward sets pullUp
				// and relabels the footer, moving back clears it and relabels the header, and
				// equal positions keep the current mode.
				if (view.getId() == listView.getId()) {
					final int currentFirstVisibleItem = listView
							.getFirstVisiblePosition();
					if (currentFirstVisibleItem > firstVisibleItem) {
						pullUp = true;
						setLoadingLabels(pullUp);
					} else if (currentFirstVisibleItem < firstVisibleItem) {
						pullUp = false;
						setLoadingLabels(pullUp);
					}
					firstVisibleItem = currentFirstVisibleItem;
				}
			}
		});
		pullRefreshList
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// Reaching the last row switches to the pull-up labels the next time
						// setLoadingLabels runs.
						pullUp = true;
					}
				});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// Opens the detail screen with the hotel's id and the whole Hotel object as
				// serializable extras.
				if (StringUtil.isNotEmpty(hotelList)) {
					// 列表带有刷新头，位置需减一
					Hotel hotel = hotelList.get(position - 1);
					youhuiList = (ArrayList<Weddinghotelyouhui>) hotel
							.getHotel_youhuilist();
					Bundle bundle = new Bundle();
					bundle.putSerializable("hotelId", hotel.getHotelId());
					bundle.putSerializable("hoteldata", hotel);
					openActivity(HotelDetailActivity.class, bundle);
				}
			}
		});

		// Shows the current message count, then registers a receiver that updates countView on
		// ChatNewMsg broadcasts; onDestroy unregisters it.
		UserUtil.showMessageCount(this, countView);
		// 为message构造广播的接收器
		messageReceiver = new MessageUpdateReceiver(countView);
		// 为message注册广播接收器
		registerReceiver(messageReceiver,
				new IntentFilter("ChatNewMsg"));

		// Builds the condition adapters, binds the sort headers and starts fetching filter
		// options; this also shows the loading dialog again and closes the overlay.
		this.initConditionAdapters();

	}

	@Override
	public void releaseMemory() {
		// Drops the static reference so that instance no longer holds this activity.
		if (instance != null)
			instance = null;
	}

	/**
	 * Lists plain string labels; tapping a row's label reports the position, type 1, the label and
	 * an empty cityName to the listener. getCount reads items directly, so setItems must be called
	 * before the adapter is attached to a list.
	 */
	public class ConditionItemAdapter extends BaseAdapter {
		Context context;
		private ItemActionListener listener;
		String[] items;

		public ConditionItemAdapter(Context context,
				ItemActionListener listener) {
			super();
			this.context = context;
			this.listener = listener;
		}

		public void setItems(String[] items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return this.items.length;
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
			ConditionItemHolder holder;
			// Each row is inflated once and reused through the holder stored as its tag; the click
			// listener is replaced on every bind so it reports the current position.
			if (convertView == null) {
				holder = new ConditionItemHolder();
				convertView = Utils.LoadXmlView(this.context,
						R.layout.businesses_condition_item);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (ConditionItemHolder) convertView.getTag();
			}
			holder.label.setText(this.items[position]);
			holder.label.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemAction(position, 1, items[position],
								"");
					}
				}
			});

			return convertView;
		}

		/**
		 * ViewUtils.inject fills label from the condition_item view of each inflated row.
		 */
		class ConditionItemHolder {// ListView中Item对象。
			@ViewInject(R.id.condition_item)
			public TextView label;
		}

	}

}
