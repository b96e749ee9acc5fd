/*
 * Shows a paged, filterable list of shops that the user can narrow by area or distance, type,
 * price, sort order or a search keyword. Filter picks write into the static filterParams map and
 * the bar labels, then each pick dismisses the filter dialog and calls reloadShops, which clears
 * the list and asks requestShops for page 1. requestShops sends the filters, location, keyword and
 * page to the server. Its main-thread handler then replaces or appends shopList, updates
 * totalCount and the count label, and switches between the list and the empty view.
 * requestQueryConditions fetches the option lists that the filter dialog offers, and
 * BusinessAdapter and SortAdapter draw shop rows and sort options.
 */
package com.velvaria.ui.homepage.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.AreaFilterAdapter;
import com.velvaria.adapter.DistanceFilterAdapter;
import com.velvaria.adapter.PriceFilterAdapter;
import com.velvaria.adapter.TypeFilterAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.BussinessListDetail;
import com.velvaria.entity.QueryConditionArea;
import com.velvaria.entity.QueryConditionDistance;
import com.velvaria.entity.QueryConditionPrice;
import com.velvaria.entity.QueryConditionType;
import com.velvaria.entity.task.HttpBusinessesSearchTask;
import com.velvaria.entity.task.HttpGetQueryConditionTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageUpdateReceiver;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ShopNavigator;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.AnalyticsUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.AppConfig;
import app.util.ResourceUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.PickerDialog;
import com.velvaria.utils.ImageLoader2;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * The ContentView layout supplies the views named by the ViewInject fields below, and
 * onPreOnCreate uses several of them directly.
 */
@ContentView(R.layout.find_businesses_view)
public class BusinessListActivity extends BaseActivity {

	public static final String DEFAULT_CAT_ID = "3";

	/**
	 * Static, so it outlives a single activity; releaseMemory sets it back to 0.
	 */
	public static int currentPage = 0;
	/**
	 * Points at the live activity from onPreOnCreate until releaseMemory clears it.
	 */
	public static BusinessListActivity instance = null;
	/**
	 * Tab header texts inside the filter dialog, reassigned each time showFilterDialog builds a
	 * dialog.
	 */
	TextView styleText, typeText, priceText, dialogDistanceText;
	@ViewInject(R.id.countView)
	TextView countText;
	/**
	 * These keys name both the entries of filterParams and the filter tabs; the sort tab uses the
	 * literal "style" instead of KEY_SORT.
	 */
	public static String KEY_DISTANCE = "distance";
	public static String KEY_PRICE = "price";
	public static String KEY_TYPE = "type";
	public static String KEY_SORT = "sort";
	public static String KEY_AREA = "area";
	/**
	 * Static map of the filter values sent with each shop search; onPreOnCreate resets area, type,
	 * price and distance to empty but leaves the sort entry as it was.
	 */
	private static Map<String, String> filterParams = new HashMap<String, String>();
	/**
	 * Records whether distance or area was picked last, so the distance bar reopens that tab;
	 * being static, it keeps its value into the next activity instance.
	 */
	public static String currentFilterKey = KEY_AREA;

	/**
	 * When non-empty, searches go to shop-searchMore.html instead of shop-search.html.
	 */
	private String shopType;

	@ViewInject(R.id.find_businesses_listView)
	PullToRefreshListView refreshListView;
	/**
	 * The inner ListView of refreshListView, taken in onPreOnCreate.
	 */
	ListView listView;

	@ViewInject(R.id.common_none_data_context)
	TextView emptyText;
	@ViewInject(R.id.common_none_data_layout)
	LinearLayout emptyLayout;

	@ViewInject(R.id.distance)
	LinearLayout distanceBar;
	@ViewInject(R.id.type)
	LinearLayout typeBar;
	@ViewInject(R.id.style)
	LinearLayout styleBar;
	@ViewInject(R.id.price)
	LinearLayout priceBar;

	@ViewInject(R.id.distance_text)
	TextView distanceLabel;
	@ViewInject(R.id.type_text)
	TextView typeLabel;
	@ViewInject(R.id.style_text)
	TextView styleLabel;
	@ViewInject(R.id.price_text)
	TextView priceLabel;

	/**
	 * Sort options from R.array.sort_array, shown by SortAdapter in the style tab.
	 */
	private String[] sortArray;

	BusinessAdapter listAdapter;

	@ViewInject(R.id.show_hotel_num)
	TextView shopCountView;
	@ViewInject(R.id.back)
	ImageView backButton;
	@ViewInject(R.id.search_edittext)
	EditText searchEdit;
	@ViewInject(R.id.llfilter)
	LinearLayout filterLayout;

	/**
	 * Rows shown by BusinessAdapter; cleared on reload, replaced by page-1 results and appended to
	 * by later pages.
	 */
	private ArrayList<BussinessListDetail> shopList = new ArrayList<BussinessListDetail>();

	/**
	 * First visible position seen at the last scroll-state change, compared with the next one to
	 * tell the scroll direction.
	 */
	private int lastFirstVisible = 0;
	/**
	 * True selects the footer (load more) labels and false the header (refresh) labels in
	 * updateLoadingLabels.
	 */
	private boolean scrollingUp = false;
	/**
	 * Last page requested; pull-up increments it and pull-down resets it to 1.
	 */
	public int pageNumber = 1;
	/**
	 * Total shops reported by the server. Because it starts at 1, a pull-up before the first
	 * result finds 1 > 20 false and shows the last-page toast.
	 */
	private int totalCount = 1;

	/**
	 * Option lists for the filter dialog, empty until requestQueryConditions replaces them with
	 * the server's lists.
	 */
	private ArrayList<QueryConditionDistance> distanceConditions = new ArrayList<QueryConditionDistance>();
	private ArrayList<QueryConditionType> typeConditions = new ArrayList<QueryConditionType>();
	private ArrayList<QueryConditionPrice> priceConditions = new ArrayList<QueryConditionPrice>();
	private ArrayList<QueryConditionArea> areaConditions = new ArrayList<QueryConditionArea>();

	/**
	 * Adapters kept across dialogs; switchFilterTab gives them the current condition lists each
	 * time a tab opens.
	 */
	private SortAdapter sortAdapter;
	DistanceFilterAdapter distanceAdapter;
	TypeFilterAdapter typeAdapter;
	PriceFilterAdapter priceAdapter;
	AreaFilterAdapter areaAdapter;

	/**
	 * Bar label texts copied by saveFilterText, so a new filter dialog shows the same texts on its
	 * own tab headers.
	 */
	private String distanceValue = "";
	private String typeValue = "";
	private String priceValue = "";
	private String styleValue = "";

	/**
	 * Search keyword sent as kw; it comes from the intent's desc extra or from either search box.
	 */
	private String keyword = "";

	/**
	 * Set true by the search boxes and set false by requestShops once a request is made with it
	 * true; the pick listeners pass its current value along.
	 */
	private boolean isNewSearch = true;
	/**
	 * Index of the last picked entry in either the distance or the area list; picking from the
	 * other list clears that entry's selected flag. -1 means nothing has been picked yet.
	 */
	private int selectedIndex = -1;

	/**
	 * Recreated by every showFilterDialog; the pick listeners dismiss whichever dialog was built
	 * last.
	 */
	private Dialog filterDialog;

	/**
	 * Arrow images next to the dialog's tab headers, swapped between arrow and arrow02 by
	 * resetTabColors and highlightTab.
	 */
	ImageView distanceArrow, priceArrow, typeArrow, styleArrow;

	private TextView distanceBtn, areaBtn, messageCountView;
	private ImageView messageIcon;

	/**
	 * Registered in onPreOnCreate for ChatNewMsg broadcasts that update countText, and
	 * unregistered in onDestroy.
	 */
	private MessageUpdateReceiver messageReceiver;

	private EditText dialogSearchEdit;
	/**
	 * Option views inside the filter dialog; switchFilterTab shows one of them at a time.
	 */
	LinearLayout distanceListLayout;
	ListView distanceListView;

	GridView priceGridView, areaGridView, typeGridView;

	/**
	 * Handles clicks on the title bar and filter bar. The message views open MessageCenterActivity
	 * only when checkLogin passes. Each filter bar first copies the bar labels with
	 * saveFilterText, because showFilterDialog reads those copies, then opens the dialog on its
	 * tab. The distance bar opens distance or area according to currentFilterKey, which starts as
	 * area.
	 */
	@OnClick({ R.id.back, R.id.countView, R.id.tongzhi, R.id.distance, R.id.price, R.id.type, R.id.style })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.countView:
		case R.id.tongzhi:
			if (StringUtils2.checkLogin()) {
				openActivity(MessageCenterActivity.class);
			}
			break;
		case R.id.distance:
			saveFilterText();

			if (currentFilterKey.equals(KEY_DISTANCE)) {
				showFilterDialog(KEY_DISTANCE);
			} else if (currentFilterKey.equals(KEY_AREA)) {
				showFilterDialog(KEY_AREA);
			}

			break;
		case R.id.price:
			saveFilterText();
			showFilterDialog(KEY_PRICE);
			break;
		case R.id.type:
			saveFilterText();
			showFilterDialog(KEY_TYPE);
			break;
		case R.id.style:
			saveFilterText();
			showFilterDialog("style");
			break;

		}
	}

	/**
	 * Sets up the screen from the intent extras type, desc and edition, so the intent must carry
	 * extras. It resets the four sent filters and builds the filter listeners, and initFilterViews
	 * starts the first loads. It then wires the search box, pull-to-refresh, scroll tracking, row
	 * clicks and the message-count receiver.
	 */
	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		instance = BusinessListActivity.this;
		filterLayout.setVisibility(View.GONE);
		Bundle bundle = getIntent().getExtras();
		shopType = bundle.getString("type");
		keyword = bundle.getString("desc");

		// Only the four sent filters are cleared here; because the map is static, any value not
		// cleared carries over from an earlier screen.
		filterParams.put(KEY_AREA, "");
		filterParams.put(KEY_TYPE, "");
		filterParams.put(KEY_PRICE, "");
		filterParams.put(KEY_DISTANCE, "");

		// A null or empty desc leaves the keyword as "", so kw is never sent as null from this
		// path.
		if (StringUtils2.isEmpty(keyword)) {
			keyword = "";
		}

		if (searchEdit != null) {
			searchEdit.setText(keyword);
		}

		pageNumber = 1;
		// catId must be set before initFilterViews, because both requests it starts read
		// AppConfig.catId.
		AppConfig.catId = getIntent().getExtras().getString("edition");

		// The first shop request starts before listAdapter is created below; the result handler
		// checks listAdapter for null before notifying it.
		initFilterViews();

		// On the keyboard's search action this hides the keyboard, takes the box text as the new
		// keyword and reloads from page 1; it returns true only for that action, so other actions
		// fall through to default handling.
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean rstBool = false;

				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					AnalyticsUtils.trackEvent(GaudetenetApplication.getInstance().getApplicationContext(), "shop_top_search");
					InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);

					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(searchEdit.getApplicationWindowToken(), 0);
					}

					isNewSearch = true;
					keyword = searchEdit.getText().toString();
					reloadShops(isNewSearch);
					rstBool = true;
				}

				return rstBool;
			}
		});

		// BOTH enables pull-down to refresh page 1 and pull-up to load the next page.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		listView = refreshListView.getRefreshableView();
		listAdapter = new BusinessAdapter();

		listView.setDivider(getResources().getDrawable(R.color.bottomline));
		// The divider height of 0.1 dp is converted to pixels for the current screen density.
		listView.setDividerHeight(Utils.diptopx(this, 0.1f));
		listView.setFocusable(false);
		listView.setFadingEdgeLength(0);
		listView.setAdapter(listAdapter);

		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				updateLoadingLabels(scrollingUp);
				// After 1500 ms the list reloads page 1 with isLoad true, so the result replaces
				// shopList instead of adding to it.
				refreshListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						pageNumber = 1;
						requestShops(true, 1, isNewSearch);
					}
				}, 1500);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				updateLoadingLabels(scrollingUp);
				refreshListView.postDelayed(new Runnable() {
					@Override
					public void run() {

						// Another page is fetched only while totalCount is more than pageNumber
						// times 20. With totalCount 35 and pageNumber 1, 35 > 20, so page 2 is
						// requested. At pageNumber 2, 35 <= 40, so the indicator is closed and the
						// last-page toast shows.
						if (totalCount > pageNumber * 20) {
							// The next page is requested with isLoad false, so its rows are
							// appended to shopList.
							pageNumber++;
							requestShops(false, pageNumber, isNewSearch);
						} else {
							// No request is sent on this path, so the indicator is closed here
							// instead of in the result handler.
							refreshListView.onRefreshComplete();
							ToastUtils.show("已是最后一页了", 1);
						}
					}
				}, 1500);
			}

		});

		refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only the inner list is checked. A first visible position larger than last time
				// (for example 8 after 3) sets scrollingUp and switches to the footer labels, a
				// smaller one switches to the header labels, and an equal one changes nothing.
				if (view.getId() == listView.getId()) {
					final int currentFirstVisiblePosition = listView.getFirstVisiblePosition();
					if (currentFirstVisiblePosition > lastFirstVisible) {
						scrollingUp = true;
						updateLoadingLabels(scrollingUp);
					} else if (currentFirstVisiblePosition < lastFirstVisible) {
						scrollingUp = false;
						updateLoadingLabels(scrollingUp);
					}
					lastFirstVisible = currentFirstVisiblePosition;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Reapplies the labels on every scroll callback, using the current direction.
				updateLoadingLabels(scrollingUp);
			}
		});
		refreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Reaching the last row forces the footer labels for the next pull.
				scrollingUp = true;
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VdsAgent.onItemClick(this, parent, view, position, id);
				// The position is reduced by one before indexing shopList, so the row at position
				// 1 opens shopList.get(0); the shop id is kept in AppConfig.shopId for the detail
				// screen.
				AppConfig.shopId = shopList.get(position - 1).getShop_id();
				ShopNavigator.openShopDetail(BusinessListActivity.this, AppConfig.shopId);
			}
		});

		// 显示消息提示
		UserUtils.showMessageCount(BusinessListActivity.this, countText);
		// The receiver holds countText, so broadcasts update the same view that showMessageCount
		// filled.
		messageReceiver = new MessageUpdateReceiver(countText);
		registerReceiver(messageReceiver, new IntentFilter("ChatNewMsg"));

	}

	/**
	 * Unregisters the message receiver before the base teardown; the catch covers
	 * unregisterReceiver throwing, as it does for a receiver that is not registered.
	 */
	@Override
	public void onDestroy() {
		// 取消消息广播接听
		try {
			if (messageReceiver != null) {
				unregisterReceiver(messageReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}

	/**
	 * Sets the labels of the footer, getLoadingLayoutProxy(false, true), when isUp is true, and of
	 * the header, getLoadingLayoutProxy(true, false), otherwise; only the chosen end changes.
	 */
	public void updateLoadingLabels(boolean isUp) {
		if (isUp) {
			refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
			refreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
			refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
		} else {
			refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
			refreshListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
			refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
		}
	}

	/**
	 * Builds one pick listener per filter tab, then starts the condition request and the first
	 * page-1 shop request. Each listener updates its bar label and filterParams, marks the picked
	 * entry in its condition list, dismisses filterDialog and calls reloadShops. The listeners are
	 * reached only from views inside a shown dialog, so filterDialog is set by then.
	 */
	public void initFilterViews() {
		// This loading dialog is dismissed by the shop result handler when a result with status 0
		// or -1 arrives.
		LoadingDialogManager.getInstance().showLoading(this, "正在加载中...");

		sortArray = getResources().getStringArray(R.array.sort_array);
		priceBar.setVisibility(View.VISIBLE);
		sortAdapter = new SortAdapter(this, new PickerDialog.OnPickListener() {
			@Override
			public void onPick(int optionsIndex, int itemIndex, String itemText, String conditionId) {
				styleLabel.setText(itemText);

				// Recreates the map if it is null before the sort text is stored.
				if (filterParams == null) {
					filterParams = new HashMap<String, String>(4);
				}

				// The order actually sent is derived from styleLabel's text in requestShops, which
				// is why the label is set first.
				filterParams.put(KEY_SORT, itemText);
				filterDialog.dismiss();

				reloadShops(isNewSearch);
			}
		});

		// Picking a distance clears the area filter, so the area and distance filters are never
		// both non-empty after a pick.
		distanceAdapter = new DistanceFilterAdapter(this, new PickerDialog.OnPickListener() {
			@Override
			public void onPick(int optionsIndex, int itemIndex, String itemText, String conditionId) {
				distanceLabel.setText(itemText);
				filterParams.put(KEY_AREA, "");
				// Index 0 is the all entry and sends an empty distance.
				if (itemIndex == 0) {
					// 全部
					filterParams.put(KEY_DISTANCE, "");
				} else {
					// 其它的，都是类似200米以内,400米以内等等
					String distanceId = StringUtils.substringBefore(itemText, "米");

					// substringBefore keeps the text before 米, so 400米以内 sends 400; text without 米
					// is sent whole.
					filterParams.put(KEY_DISTANCE, distanceId);
				}

				// Clears the flag on the area entry at selectedIndex, skipping -1 and any index
				// past the end of the area list.
				if ((selectedIndex != -1) && (selectedIndex < areaConditions.size())) {
					areaConditions.get(selectedIndex).setSelected(false);
				}

				// Flags only the entry at optionsIndex and records it in selectedIndex; if
				// optionsIndex matches no entry, every flag is cleared and selectedIndex keeps its
				// old value.
				int i = 0;
				for (i = 0; i < distanceConditions.size(); i++) {
					if (optionsIndex == i) {
						selectedIndex = i;
						distanceConditions.get(i).setSelected(true);
					} else {
						distanceConditions.get(i).setSelected(false);
					}
				}

				// Remembered so that the distance bar reopens this tab next time.
				currentFilterKey = KEY_DISTANCE;

				filterDialog.dismiss();

				reloadShops(isNewSearch);
			}
		});

		typeAdapter = new TypeFilterAdapter(this, new PickerDialog.OnPickListener() {
			@Override
			public void onPick(int optionsIndex, int itemIndex, String itemText, String conditionId) {
				// The bar shows conditionId while filterParams receives itemText.
				typeLabel.setText(conditionId);

				if (itemIndex == 0) {
					// 全部
					filterParams.put(KEY_TYPE, "");
				} else {
					filterParams.put(KEY_TYPE, itemText);
				}

				int i = 0;
				// Marks only the picked type through setBusinessesSelect, clearing every other
				// entry.
				for (i = 0; i < typeConditions.size(); i++) {
					if (optionsIndex == i) {
						typeConditions.get(i).setBusinessesSelect(true);
					} else {
						typeConditions.get(i).setBusinessesSelect(false);
					}
				}

				filterDialog.dismiss();
				reloadShops(isNewSearch);
			}
		});

		priceAdapter = new PriceFilterAdapter(this, new PickerDialog.OnPickListener() {
			@Override
			public void onPick(int optionsIndex, int itemIndex, String itemText, String conditionId) {
				// As with type, the bar shows conditionId and filterParams receives itemText, with
				// index 0 sending an empty price.
				priceLabel.setText(conditionId);

				if (itemIndex == 0) {
					// 全部
					filterParams.put(KEY_PRICE, "");
				} else {
					filterParams.put(KEY_PRICE, itemText);
				}

				int i = 0;
				for (i = 0; i < priceConditions.size(); i++) {
					if (optionsIndex == i) {
						priceConditions.get(i).setBusinessesSelect(true);
					} else {
						priceConditions.get(i).setBusinessesSelect(false);
					}
				}

				filterDialog.dismiss();
				reloadShops(isNewSearch);
			}
		});

		// Mirror of the distance listener: the area's conditionId replaces the distance bar text,
		// and the distance filter is cleared.
		areaAdapter = new AreaFilterAdapter(this, new PickerDialog.OnPickListener() {
			@Override
			public void onPick(int optionsIndex, int itemIndex, String itemText, String conditionId) {
				distanceLabel.setText(conditionId);
				filterParams.put(KEY_DISTANCE, "");

				if (itemIndex == 0) {
					// 全部
					filterParams.put(KEY_AREA, "");
				} else {
					filterParams.put(KEY_AREA, itemText);
				}

				// Clears the distance entry at selectedIndex under the same bounds check before
				// selectedIndex is moved into the area list.
				if ((selectedIndex != -1) && (selectedIndex < distanceConditions.size())) {
					distanceConditions.get(selectedIndex).setSelected(false);
				}

				int i = 0;
				for (i = 0; i < areaConditions.size(); i++) {
					if (optionsIndex == i) {
						areaConditions.get(i).setSelected(true);
						selectedIndex = i;
					} else {
						areaConditions.get(i).setSelected(false);
					}
				}

				currentFilterKey = KEY_AREA;
				filterDialog.dismiss();
				reloadShops(isNewSearch);
			}
		});

		// Both requests are asynchronous. The filter lists stay empty until the condition response
		// arrives, while the first shop page loads at the same time.
		requestQueryConditions();
		requestShops(true, 1, isNewSearch);
	}

	/**
	 * 重置门店列表数据
	 */
	private void reloadShops(boolean newSearch) {
		LoadingDialogManager.getInstance().showLoading(this, "正在加载中...");
		shopList.clear();
		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
		requestShops(true, 1, newSearch);
	}

	/**
	 * Sends one search for the given page with all current filters and returns at once; the
	 * handler built here receives the finished task. With isLoad true a result replaces shopList
	 * and the count label is always set; with false, rows are appended and the label is left alone
	 * when no count came back. Statuses other than -1 and 0 are ignored.
	 */
	private void requestShops(final boolean isLoad, final int pageCount, boolean newSearch) {
		// A request made with newSearch true clears isNewSearch, so later requests pass false
		// until a search box sets it again.
		if (newSearch) {
			isNewSearch = false;
		}

		String stylelabelText = styleLabel.getText().toString();
		String paixuFlag = "";

		// Maps the four Chinese sort labels to sortBy codes; any other label text sends an empty
		// sortBy.
		if (stylelabelText.equals("推荐排序")) {
			paixuFlag = "tuijian";
		} else if (stylelabelText.equals("价格排序")) {
			paixuFlag = "price";
		} else if (stylelabelText.equals("距离排序")) {
			paixuFlag = "distance";
		} else if (stylelabelText.equals("人气排序")) {
			paixuFlag = "hot";
		}

		// Bound to the main looper, so handleMessage runs on the UI thread and may touch views.
		final Handler shopGroupHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				HttpBusinessesSearchTask shopTask = (HttpBusinessesSearchTask) msg.obj;

				// -1 means no data: the loading dialog and refresh indicator close and a no-data
				// toast shows, leaving shopList unchanged.
				switch (shopTask.isDataExist()) {
				case -1:
					LoadingDialogManager.getInstance().dismissLoading();
					if (refreshListView != null) {
						refreshListView.onRefreshComplete();
					}
					ToastUtils.show(ResourceUtils.getString(GaudetenetApplication.getContext(),
							R.string.tips_no_data), 1);

					break;
				case 0:
					LoadingDialogManager.getInstance().dismissLoading();

					if (!Utils.isEmpty(shopTask.getError())) {
						if (isLoad && (shopList != null)) {
							shopList.clear();

							shopList.addAll(shopTask.getBussinessDetail());
						} else {
							shopList.addAll(shopTask.getBussinessDetail());
						}

						// A missing, empty or "null" count gives 0; any other value is parsed as a
						// decimal integer.
						totalCount = (shopTask.getShopcount() == null) || shopTask.getShopcount().equals("")
								|| shopTask.getShopcount().equals("null") ? 0
								: Integer.parseInt(shopTask.getShopcount());
					}

					// A missing count writes 0 only for a page-1 load; otherwise the count is
					// shown as given, for example 共有35家符合您的要求 for 35.
					if ((shopTask.getShopcount() == null) || (shopTask.getShopcount().length() == 0)
							|| shopTask.getShopcount().equals("null")) {
						if (isLoad) {
							shopCountView.setText("共有0家符合您的要求");
						}
					} else {
						shopCountView.setText("共有" + shopTask.getShopcount() + "家符合您的要求");
					}

					if (listAdapter != null) {
						listAdapter.notifyDataSetChanged();
					}

					if (refreshListView != null) {
						refreshListView.onRefreshComplete();
					}

					// An empty list hides the refreshable list and shows 没有更多的商家 in the empty
					// view, so pulling is unavailable until a later result has rows.
					if (StringUtils2.isNotEmptyList(shopList)) {
						emptyLayout.setVisibility(View.GONE);
						refreshListView.setVisibility(View.VISIBLE);
					} else {
						emptyText.setText("没有更多的商家");
						emptyLayout.setVisibility(View.VISIBLE);
						refreshListView.setVisibility(View.GONE);
					}

					break;
				}
			}

		};

		HttpBusinessesSearchTask shopGroupTask = new HttpBusinessesSearchTask(shopGroupHandler, 2);

		try {
			// Chooses the endpoint by shopType; both receive the same parameters.
			String url = StringUtils2.isNotEmpty(shopType) ? "shop-searchMore.html" : "shop-search.html";

			// Names and values are paired by position, twelve of each; limit 20 is the page size
			// that the pull-up check multiplies pageNumber by.
			shopGroupTask.sendRequest(url, 2,
					new String[] { "city_id", "cat_id", "lat", "lng", "page", "area", "type", "price", "distance",
							"sortBy", "kw", "limit" },

					new Object[] { ScreenUtils.getCurrentCity().getCity_id(), AppConfig.catId,
							GaudetenetApplication.latitude, GaudetenetApplication.longitude, pageCount,
							filterParams.get(KEY_AREA), filterParams.get(KEY_TYPE), filterParams.get(KEY_PRICE),
							filterParams.get(KEY_DISTANCE), paixuFlag, keyword, 20 }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the distance, type, price and area option lists for the current city and catId. On
	 * status 0 the handler swaps in the new lists, and a dialog opened afterwards shows them
	 * because switchFilterTab passes the fields to the adapters each time. Status -1 only shows a
	 * toast and keeps the previous lists.
	 */
	public void requestQueryConditions() {
		final Handler conditionHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				HttpGetQueryConditionTask task = (HttpGetQueryConditionTask) msg.obj;

				switch (task.isDataExist()) {
				case -1:
					ToastUtils.show(ResourceUtils.getString(GaudetenetApplication.getContext(),
							R.string.tips_no_data), 1);

					break;
				case 0:
					distanceConditions = task.getConditionDistance();

					typeConditions = task.getConditionType();

					priceConditions = task.getContditionPrice();
					areaConditions = task.getConditionArea();
					break;
				}
			}

		};

		HttpGetQueryConditionTask conditionTask = new HttpGetQueryConditionTask(conditionHandler, 2);

		try {
			conditionTask.sendRequest("shop-fetchQueryCondition.html", 2, new String[] { "city_id",
					"cat_id" }, new Object[] { ScreenUtils.getCurrentCity().getCity_id(), AppConfig.catId }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示筛选浮层
	 */
	public void showFilterDialog(String filterKey) {
		filterDialog = new Dialog(this, R.style.MyDialog);
		filterDialog.setContentView(R.layout.find_businesses_screen);

		dialogSearchEdit = (EditText) filterDialog.findViewById(R.id.search_edittext);
		dialogSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean rstBool = false;

				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					AnalyticsUtils.trackEvent(GaudetenetApplication.getInstance().getApplicationContext(), "shop_top_search");
					// A search from the dialog takes its text as the keyword, closes the dialog
					// and reloads page 1 as a new search.
					keyword = dialogSearchEdit.getText().toString();
					filterDialog.dismiss();
					isNewSearch = true;
					reloadShops(isNewSearch);
				}
				return rstBool;
			}
		});

		ImageView backImg = (ImageView) filterDialog.findViewById(R.id.back);

		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				filterDialog.dismiss();
			}
		});

		// 获得距离button
		distanceBtn = (TextView) filterDialog.findViewById(R.id.condition_distance_btn);
		// 获得区域button
		areaBtn = (TextView) filterDialog.findViewById(R.id.condition_area_btn);

		messageCountView = (TextView) filterDialog.findViewById(R.id.countView);
		messageIcon = (ImageView) filterDialog.findViewById(R.id.tongzhi);

		messageIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (StringUtils2.checkLogin()) {
					// 添加统计
					AnalyticsUtils.trackEvent(GaudetenetApplication.getInstance().getApplicationContext(), "shop_top_message");
					// Hides the dialog's badge before the message center opens.
					messageCountView.setVisibility(View.GONE);
					openActivity(MessageCenterActivity.class);
				}
			}
		});

		// The two buttons switch between the distance and area lists, which share one list view;
		// switchFilterTab repaints both buttons after the colors set here.
		distanceBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				areaBtn.setTextColor(Color.parseColor("#666666"));
				areaBtn.setBackgroundColor(Color.parseColor("#f0f0f0"));

				distanceBtn.setTextColor(Color.parseColor("#ff3366"));
				distanceBtn.setBackgroundColor(Color.parseColor("#ffffff"));

				switchFilterTab(KEY_DISTANCE);
			}
		});

		areaBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);

				distanceBtn.setTextColor(Color.parseColor("#666666"));
				distanceBtn.setBackgroundColor(Color.parseColor("#f0f0f0"));

				areaBtn.setTextColor(Color.parseColor("#ff3366"));
				areaBtn.setBackgroundColor(Color.parseColor("#ffffff"));

				switchFilterTab(KEY_AREA);
			}
		});

		LinearLayout priceLayout = (LinearLayout) filterDialog.findViewById(R.id.price);
		priceLayout.setVisibility(View.VISIBLE);

		dialogDistanceText = (TextView) filterDialog.findViewById(R.id.distance_text);
		dialogDistanceText.setText(distanceValue);
		dialogDistanceText.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// The distance header reopens whichever of distance or area was picked last.
				switchFilterTab(currentFilterKey);
			}
		});

		priceText = (TextView) filterDialog.findViewById(R.id.price_text);
		priceText.setText(priceValue);
		priceText.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				switchFilterTab(KEY_PRICE);
			}
		});

		typeText = (TextView) filterDialog.findViewById(R.id.type_text);
		typeText.setText(typeValue);
		typeText.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				switchFilterTab(KEY_TYPE);
			}
		});

		styleText = (TextView) filterDialog.findViewById(R.id.style_text);
		styleText.setText(styleValue);
		styleText.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				switchFilterTab("style");
			}
		});

		distanceArrow = (ImageView) filterDialog.findViewById(R.id.distance_text_img);
		priceArrow = (ImageView) filterDialog.findViewById(R.id.price_text_img);
		typeArrow = (ImageView) filterDialog.findViewById(R.id.type_text_img);
		styleArrow = (ImageView) filterDialog.findViewById(R.id.style_text_img);

		distanceListLayout = (LinearLayout) filterDialog.findViewById(R.id.distance_linear);
		distanceListView = (ListView) filterDialog.findViewById(R.id.condition_distance);
		priceGridView = (GridView) filterDialog.findViewById(R.id.condition_price);
		areaGridView = (GridView) filterDialog.findViewById(R.id.condition_area);
		typeGridView = (GridView) filterDialog.findViewById(R.id.condition_type);

		// Runs after all dialog views are found, since switchFilterTab uses the fields assigned
		// above.
		switchFilterTab(filterKey);

		// filterDialog was just created as a Dialog, so the instanceof test holds and the dialog
		// is shown through VdsAgent.showDialog.
		Dialog dialog = filterDialog;
		if (!(dialog instanceof Dialog)) {
			dialog.show();
		} else {
			VdsAgent.showDialog(dialog);
		}

		Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = filterDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = d.getWidth(); // 宽度设置为全屏
		filterDialog.getWindow().setAttributes(p); // 设置生效
		filterDialog.getWindow().setGravity(Gravity.TOP); // 设置靠上对齐
	}

	/**
	 * Shows the option view for filterKey, hides the others and loads the matching list into its
	 * adapter. Distance and area share distanceListView and swap areaAdapter and distanceAdapter.
	 * The sort options reuse areaGridView with sortAdapter, while type and price have their own
	 * grids. The first block only recolors the distance and area buttons, and an unknown key
	 * changes nothing.
	 */
	private void switchFilterTab(String filterKey) {

		if (filterKey.equals(KEY_DISTANCE)) {
			resetTabColors();
			highlightTab(filterKey);
			areaBtn.setTextColor(Color.parseColor("#666666"));
			areaBtn.setBackgroundColor(Color.parseColor("#f0f0f0"));

			distanceBtn.setTextColor(Color.parseColor("#e94653"));
			distanceBtn.setBackgroundColor(Color.parseColor("#ffffff"));
		} else if (filterKey.equals(KEY_AREA)) {
			resetTabColors();
			highlightTab(filterKey);
			distanceBtn.setTextColor(Color.parseColor("#666666"));
			distanceBtn.setBackgroundColor(Color.parseColor("#f0f0f0"));

			areaBtn.setTextColor(Color.parseColor("#e94653"));
			areaBtn.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		if (filterKey.equals(KEY_AREA)) {
			resetTabColors();
			highlightTab(filterKey);
			areaGridView.setVisibility(View.GONE);

			distanceListView.setVisibility(View.VISIBLE);
			typeGridView.setVisibility(View.GONE);
			distanceListLayout.setVisibility(View.VISIBLE);
			priceGridView.setVisibility(View.GONE);

			areaAdapter.setConditions(areaConditions);
			distanceListView.setAdapter(areaAdapter);

		} else if (filterKey.equals(KEY_DISTANCE)) {
			resetTabColors();
			highlightTab(filterKey);
			areaGridView.setVisibility(View.GONE);
			distanceListLayout.setVisibility(View.VISIBLE);
			distanceListView.setVisibility(View.VISIBLE);
			typeGridView.setVisibility(View.GONE);
			priceGridView.setVisibility(View.GONE);
			distanceAdapter.setConditions(distanceConditions);
			distanceListView.setAdapter(distanceAdapter);
		} else if (filterKey.equals(KEY_TYPE)) {
			resetTabColors();
			highlightTab(filterKey);
			areaGridView.setVisibility(View.GONE);
			distanceListView.setVisibility(View.GONE);
			typeGridView.setVisibility(View.VISIBLE);
			priceGridView.setVisibility(View.GONE);

			distanceListLayout.setVisibility(View.GONE);
			typeAdapter.setConditions(typeConditions);
			typeGridView.setAdapter(typeAdapter);
		} else if (filterKey.equals("style")) {
			resetTabColors();
			highlightTab(filterKey);
			areaGridView.setVisibility(View.VISIBLE);
			distanceListView.setVisibility(View.GONE);
			typeGridView.setVisibility(View.GONE);
			distanceListLayout.setVisibility(View.GONE);
			priceGridView.setVisibility(View.GONE);

			// setData must run before the adapter is attached, because getCount reads options;
			// styleValue marks the current sort as selected.
			sortAdapter.setData(sortArray, styleValue);

			areaGridView.setAdapter(sortAdapter);
		} else if (filterKey.equals(KEY_PRICE)) {
			resetTabColors();
			highlightTab(filterKey);
			areaGridView.setVisibility(View.GONE);
			distanceListView.setVisibility(View.GONE);
			typeGridView.setVisibility(View.GONE);
			distanceListLayout.setVisibility(View.GONE);
			priceGridView.setVisibility(View.VISIBLE);
			priceAdapter.setConditions(priceConditions);
			priceGridView.setAdapter(priceAdapter);

		}

	}

	/**
	 * 重置tab标签为未选中状态
	 */
	private void resetTabColors() {
		// 重置type的样式
		typeText.setTextColor(getResources().getColor(R.color.hotel_un_selected_header));
		typeArrow.setBackgroundResource(R.drawable.arrow);

		// 重置价格的样式
		priceArrow.setBackgroundResource(R.drawable.arrow);

		priceText.setTextColor(getResources().getColor(R.color.hotel_un_selected_header));

		// 重置距离的样式
		dialogDistanceText.setTextColor(getResources().getColor(R.color.hotel_un_selected_header));

		distanceArrow.setBackgroundResource(R.drawable.arrow);

		// 重置排序的样式
		styleText.setTextColor(getResources().getColor(R.color.hotel_un_selected_header));
		styleArrow.setBackgroundResource(R.drawable.arrow);
	}

	/**
	 * Colors one tab header and swaps its arrow to arrow02; distance and area both light the
	 * distance header, and other keys change nothing.
	 */
	private void highlightTab(String filterKey) {
		if (filterKey.equals(KEY_TYPE)) {
			typeText.setTextColor(getResources().getColor(R.color.hotel_selected_header));
			typeArrow.setBackgroundResource(R.drawable.arrow02);
		} else if (filterKey.equals(KEY_PRICE)) {
			priceArrow.setBackgroundResource(R.drawable.arrow02);
			priceText.setTextColor(getResources().getColor(R.color.hotel_selected_header));
		} else if (filterKey.equals(KEY_DISTANCE) || filterKey.equals(KEY_AREA)) {
			dialogDistanceText.setTextColor(getResources().getColor(R.color.hotel_selected_header));
			distanceArrow.setBackgroundResource(R.drawable.arrow02);
		} else if (filterKey.equals("style")) {
			styleText.setTextColor(getResources().getColor(R.color.hotel_selected_header));
			styleArrow.setBackgroundResource(R.drawable.arrow02);
		}
	}

	/**
	 * Copies the four bar labels into fields that showFilterDialog writes into the dialog's
	 * headers; the sort tab also uses styleValue to mark the current order.
	 */
	public void saveFilterText() {
		distanceValue = distanceLabel.getText().toString();
		typeValue = typeLabel.getText().toString();
		priceValue = priceLabel.getText().toString();
		styleValue = styleLabel.getText().toString();

	}

	/***********************************************************************
	 *
	 * 内部类
	 *
	 ***********************************************************************/
	class BusinessAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// The row count follows shopList, so every change to shopList is followed by
			// notifyDataSetChanged to keep the list in step.
			return shopList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not a shop.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused through ShopViewHolder stored as the view tag, so every branch below
			// sets visibility both ways to undo the state left by an earlier shop.
			final BussinessListDetail data = shopList.get(position);

			final ShopViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ShopViewHolder();
				convertView = Utils.LoadXmlView(BusinessListActivity.this, R.layout.find_businesses_view_item);
				ViewUtils.inject(viewHolder, convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ShopViewHolder) convertView.getTag();
			}

			// Loads the shop photo into the row image with the options from getImageOptions(10).
			ImageLoader2.displayImage(
					ToastUtils.getImageOptions(10),
					viewHolder.shopImage,
					data.getPhoto(),
					null);

			viewHolder.titleText.setText(data.getShop_name());
			
			// The gift, youhui and mian flags show only when the matching text is non-empty; the
			// same texts drive the description rows further down.
			if (StringUtils2.isNotEmpty(data.getShopGift())) {
				viewHolder.giftFlag.setVisibility(View.VISIBLE);
			} else {
				viewHolder.giftFlag.setVisibility(View.GONE);
			}
			
			if (StringUtils2.isNotEmpty(data.getShopYouhui())) {
				viewHolder.youhuiFlag.setVisibility(View.VISIBLE);
			} else {
				viewHolder.youhuiFlag.setVisibility(View.GONE);
			}
			
			if (StringUtils2.isNotEmpty(data.getShopMian())) {
				viewHolder.mianFlag.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mianFlag.setVisibility(View.GONE);
			}

			// The price shows with its prefix and suffix only when it is non-empty and not "0"
			// after trimming; a price of "0" shows 暂无报价 and hides both.
			if (StringUtils2.isNotEmpty(data.getPrice())
					&& !"0".equals(data.getPrice().trim())) {
				viewHolder.priceText.setText(data.getPrice());// 价格
				viewHolder.pricePrefixText.setVisibility(View.VISIBLE);
				viewHolder.priceSuffixText.setVisibility(View.VISIBLE);
			} else {
				viewHolder.priceText.setText("暂无报价");
				viewHolder.pricePrefixText.setVisibility(View.GONE);
				viewHolder.priceSuffixText.setVisibility(View.GONE);
			}

			// The set and case counts are shown as returned, after their labels.
			viewHolder.setNumText.setText("套餐：" + data.getSet_num());
			viewHolder.caseNumText.setText("案例：" + data.getCate_num());

			viewHolder.areaNameText.setText(data.getAreaName());

			if (StringUtils2.isNotEmpty(data.getShopGift())) {
				viewHolder.giftLayout.setVisibility(View.VISIBLE);
				viewHolder.giftDescText.setText(data.getShopGift());
			} else {
				viewHolder.giftLayout.setVisibility(View.GONE);
			}

			if (StringUtils2.isNotEmpty(data.getShopYouhui())) {
				viewHolder.huiLayout.setVisibility(View.VISIBLE);
				viewHolder.huiDescText.setText(data.getShopYouhui());
			} else {
				viewHolder.huiLayout.setVisibility(View.GONE);
			}

			if (StringUtils2.isNotEmpty(data.getShopMian())) {
				viewHolder.mianLayout.setVisibility(View.VISIBLE);
				viewHolder.mianDescText.setText(data.getShopMian());
			} else {
				viewHolder.mianLayout.setVisibility(View.GONE);
			}

			// Grade "3" shows the gold badge, any other non-empty grade shows silver, and an empty
			// grade hides the badge.
			if (StringUtils2.isNotEmpty(data.getGrade())) {
				viewHolder.levelLayout.setVisibility(View.VISIBLE);

				if ("3".equals(data.getGrade())) {
					viewHolder.levelImage.setImageDrawable(getResources().getDrawable(R.drawable.jinpai));
					viewHolder.levelLayout.setBackgroundResource(R.drawable.wedding_hotel_spec_sale_radius_bg);
					viewHolder.levelName.setText("金牌商家");
					viewHolder.levelName.setTextColor(Color.parseColor("#ca7028"));
				} else {
					viewHolder.levelImage.setImageDrawable(getResources().getDrawable(R.drawable.yinpai));
					viewHolder.levelName.setText("银牌商家");
					viewHolder.levelName.setTextColor(Color.parseColor("#2587c6"));
					viewHolder.levelLayout.setBackgroundResource(R.drawable.wedding_hotel_yinpai_radius_bg);
				}
			} else {
				viewHolder.levelLayout.setVisibility(View.GONE);
			}

			return convertView;
		}

		/**
		 * Holds one row's views, filled by ViewUtils.inject from find_businesses_view_item and
		 * kept as the row's tag for reuse.
		 */
		class ShopViewHolder {

			@ViewInject(R.id.find_bus_image)
			ImageView shopImage;
			
			@ViewInject(R.id.find_bus_title)
			TextView titleText;
			
			@ViewInject(R.id.shop_level_layout)
			LinearLayout levelLayout;
			@ViewInject(R.id.shop_level_image)
			ImageView levelImage;
			@ViewInject(R.id.shop_level_name)
			TextView levelName;
			
			
			@ViewInject(R.id.gift_flag)
			TextView giftFlag;
			@ViewInject(R.id.youhui_flag)
			TextView youhuiFlag;
			@ViewInject(R.id.mian_flag)
			TextView mianFlag;
			
			@ViewInject(R.id.find_bus_price)
			TextView priceText;
			@ViewInject(R.id.find_bus_price_pre)
			TextView pricePrefixText;
			@ViewInject(R.id.find_bus_price_suffix)
			TextView priceSuffixText;
			
			
			@ViewInject(R.id.tancan_num)
			TextView setNumText;
			@ViewInject(R.id.case_num)
			TextView caseNumText;
			
			
			@ViewInject(R.id.area_name)
			TextView areaNameText;
			
			@ViewInject(R.id.line_interval)
			TextView lineIntervalView;
			
			@ViewInject(R.id.shop_youhui_layout)
			LinearLayout youhuiLayout;
			
			@ViewInject(R.id.shop_gift_layout)
			LinearLayout giftLayout;
			@ViewInject(R.id.shop_gift_desc)
			TextView giftDescText;
			
			@ViewInject(R.id.shop_hui_layout)
			LinearLayout huiLayout;
			@ViewInject(R.id.shop_hui_desc)
			TextView huiDescText;
			
			@ViewInject(R.id.shop_mian_layout)
			LinearLayout mianLayout;
			@ViewInject(R.id.shop_mian_desc)
			TextView mianDescText;
		}
	}

	/**
	 * Lays out the sort options as tappable labels and draws the option equal to selectedValue as
	 * selected; setData must be called before the adapter is used, because getCount reads options.
	 * A tap reports the option to the listener with optionsIndex set to its position, itemIndex 1
	 * and an empty conditionId.
	 */
	public class SortAdapter extends BaseAdapter {
		String[] options;
		String selectedValue;
		Context context;

		private PickerDialog.OnPickListener listener;

		public SortAdapter(Context context, PickerDialog.OnPickListener listener) {
			this.context = context;
			this.listener = listener;
		}

		/**
		 * Replaces the options and the selected text without notifying, so callers set them before
		 * attaching the adapter.
		 */
		public void setData(String[] options, String selectedValue) {
			this.options = options;
			this.selectedValue = selectedValue;
		}

		@Override
		public int getCount() {
			return options.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			SortViewHolder holder;
			if (convertView == null) {
				holder = new SortViewHolder();
				convertView = Utils.LoadXmlView(this.context, R.layout.businesses_sort_bg);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (SortViewHolder) convertView.getTag();
			}

			// Compares by text, so the option equal to the saved sort label is drawn as selected.
			if (options[position].equals(selectedValue)) {
				holder.labelView.setTextColor(this.context.getResources().getColor(R.color.hotel_selected_header));
				holder.labelView.setBackground(this.context.getResources().getDrawable(
						R.drawable.common_10dp_radius_selected_bg));
			} else {
				holder.labelView
						.setTextColor(this.context.getResources().getColor(R.color.hotel_un_selected_header));
				holder.labelView.setBackground(this.context.getResources().getDrawable(
						R.drawable.common_10dp_radius_unselected_bg));
			}

			holder.labelView.setText(options[position]);
			holder.labelView.setOnClickListener(new View.OnClickListener() {

				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					Map<String, String> values = new HashMap<String, String>();

					// The analytics event carries the option text as type only when options is not
					// empty.
					if (StringUtils2.isNotEmptyArray(options)) {
						values.put("type", options[position]);
					}

					AnalyticsUtils.trackEventWithParams(GaudetenetApplication.getInstance().getApplicationContext(),
							"shop_screeingcon_tab_recomtype_name_sclect", values);
					if (listener != null) {
						listener.onPick(
							  position,
							  1,
							  options[position],
							  ""
						);
					}
				}
			});

			return convertView;
		}

		/**
		 * Holds the single label view of a sort option.
		 */
		class SortViewHolder {
			@ViewInject(R.id.condition_item)
			public TextView labelView;
		}
	}

	/**
	 * Clears the static instance and page counter so that neither outlives this activity.
	 */
	@Override
	public void releaseMemory() {
		instance = null;
		currentPage = 0;
	}

	@Override
	public int getCommonViewPageId() {
		return R.id.wifi_layout;
	}
}
