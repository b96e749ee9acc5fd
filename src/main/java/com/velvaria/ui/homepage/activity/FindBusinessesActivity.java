/*
 * Shows a paged, filterable list of businesses for the current city and edition, loaded from the
 * "shop-search.html" request into a pull-to-refresh list. The filters (distance or area, type,
 * price) live in the static condition map, and the sort order is taken from the header label text.
 * Picking an option in the top dialog writes the map, closes the dialog and calls updataList,
 * which empties the rows and asks for page 1 again. search sends every filter with the location,
 * page and keyword, and its main-thread handler either replaces or appends shopsData and sets
 * maxCount, which limits pull-up paging. fetchQueryCondition fills the option lists that the
 * dialog panels show, and tapping a row opens the detail screen for that shop.
 */
package com.velvaria.ui.homepage.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.ConditionAreaAdapter;
import com.velvaria.adapter.ConditionDistanceAdapter;
import com.velvaria.adapter.ConditionPriceAdapter;
import com.velvaria.adapter.ConditionTypeAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.BussinessListDetail;
import com.velvaria.entity.QueryConditionArea;
import com.velvaria.entity.QueryConditionDistance;
import com.velvaria.entity.QueryConditionPrice;
import com.velvaria.entity.QueryConditionType;
import com.velvaria.task.HttpBusinessesSearchTask;
import com.velvaria.task.HttpGetQueryConditionTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.findbusinesses.BusinessesDetail;
import com.velvaria.utils.Constants;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ForumTopicInterface.AdapterCallBack;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.Tools;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 商家列表
 * 
 */
@ContentView(R.layout.find_businesses_view)
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class FindBusinessesActivity extends BaseActivity {
	
	/**
	 * Static and reset to 0 by releaseMemory; within this class nothing else writes it.
	 */
	public static int type = 0;

	/**
	 * Static handle to the running instance, set in onPreOnCreate and cleared in releaseMemory.
	 */
	public static FindBusinessesActivity getInstans = null;

	/**
	 * Keys into the condition map. DISTANCE holds the same text as DISTANCE_AREA's initial value,
	 * so the two compare equal.
	 */
	public static String DISTANCE = "distance";
	public static String PRICE = "price";
	public static String TYPE = "type";
	public static String SORT = "sort";
	public static String AREA = "area";

	@ViewInject(R.id.back)
	ImageView back;
	@ViewInject(R.id.distance_text)
	TextView distance_text;
	@ViewInject(R.id.price_text)
	TextView price_text;
	@ViewInject(R.id.type_text)
	TextView type_text;
	@ViewInject(R.id.style_text)
	TextView style_text;
	@ViewInject(R.id.search_edittext)
	EditText search_edittext;
	@ViewInject(R.id.show_hotel_num)
	TextView show_hotel_num;
	@ViewInject(R.id.search)
	ImageView search;
	@ViewInject(R.id.map)
	ImageView map;
	@ViewInject(R.id.find_businesses_listView)
	PullToRefreshListView reListview;
	@ViewInject(R.id.distance)
	LinearLayout f_distance;
	@ViewInject(R.id.price)
	LinearLayout f_price;
	@ViewInject(R.id.style)
	LinearLayout f_style;
	@ViewInject(R.id.type)
	LinearLayout f_type;
	/**
	 * These dialog views are looked up again each time dialog() builds a new dialog, so they
	 * always point at the latest one.
	 */
	ImageView distance_text_img;
	ImageView price_text_img;
	ImageView type_text_img;
	private Dialog dialog;
	TextView dType_text;
	TextView dPrice_text;
	TextView dDistance_text;
	TextView dStyle_text;
	ImageView style_text_img;

	FindBusinessesAdapter adapter;
	private ArrayList<BussinessListDetail> shopsData = new ArrayList<BussinessListDetail>();
	/**
	 * First visible position seen at the last scroll-state change, used to tell which way the list
	 * moved.
	 */
	private int mLastFirstVisibleItem = 0;
	/**
	 * True once the list has moved toward its end or the last row is visible; it decides which end
	 * isUpOrDown relabels.
	 */
	private boolean mIsUp = false;
	/**
	 * One-based page number of the last page asked for by pull-up.
	 */
	public int cuttCount = 1;
	/**
	 * Total shop count reported by the server; pull-up paging stops once cuttCount * 10 exceeds
	 * it.
	 */
	private int maxCount = 1;
	/**
	 * These four are reset by onPreOnCreate and clearType, but search builds its request from the
	 * condition map, not from them.
	 */
	String area = "";
	String price = "";
	String attr = "";
	String stype = "";
	/**
	 * Either "distance" or "area": whichever of the two exclusive filters was picked last. It
	 * decides which list the distance tab opens.
	 */
	public static String DISTANCE_AREA = "distance";

	/**
	 * Static, so values outlive an instance until onPreOnCreate clears the four request keys
	 * again; the SORT entry is not cleared there.
	 */
	private static Map<String, String> condition = new HashMap<String, String>();
	/** 条件查询距离集合 */
	private ArrayList<QueryConditionDistance> conditionDistance = new ArrayList<QueryConditionDistance>();
	/** 条件查询类型集合 */
	private ArrayList<QueryConditionType> conditionType = new ArrayList<QueryConditionType>();
	/** 条件查询价格集合 */
	private ArrayList<QueryConditionPrice> conditionPrice = new ArrayList<QueryConditionPrice>();
	// 条件查询区域集合
	private ArrayList<QueryConditionArea> conditionArea = new ArrayList<QueryConditionArea>();

	/**
	 * Snapshot of the header labels taken by getcontent and copied into the dialog's own labels.
	 */
	private String dcontent = "";
	private String tcontent = "";
	private String pcontent = "";
	private String acontent = "";
	private String sortcontent = "";
	private String darea = "";
	private String keyWord = "";
	/**
	 * True while a keyword search is pending. search turns it false, so the keyword goes out with
	 * one request and later refreshes or pages are sent with an empty keyword.
	 */
	private boolean isSearch = true;
	private conditionAdapter cAdapter;
	/**
	 * Sort option labels from R.array.sort_array, shown by cAdapter in the style panel.
	 */
	private String[] areaArray;
	/**
	 * Panels inside the current dialog, reassigned on every dialog() call.
	 */
	GridView condition_price;
	GridView condition_area;
	GridView condition_type;
	LinearLayout distance_linear;
	ListView condition_distance;
	private TextView condition_distance_btn;
	private TextView condition_area_btn;
	private EditText dSearch_edittext;
	ListView find_businesses_listView;

	/**
	 * Built once in init; visible() hands each one the latest option list before attaching it.
	 */
	ConditionDistanceAdapter cDistance;
	ConditionAreaAdapter cArea;
	ConditionPriceAdapter cPrice;
	ConditionTypeAdapter cType;

	@OnClick({ R.id.back, R.id.search, R.id.distance, R.id.price, R.id.type,
			R.id.style })
	public void OnClick(View v) {
		// Every filter tab first runs getcontent, so the dialog copies the current header text.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.search:
			// 查询按钮
			isSearch = true;
			keyWord = search_edittext.getText().toString();
			// The literal text "null" counts as empty, the same as a blank field.
			if (keyWord == null || keyWord.equals("null")
					|| keyWord.length() == 0) {
				Tools.showPrompt("查询条件不能为空！", 1);
			} else {
				search_edittext.setText("");
				updataList(isSearch);
			}
			break;
		case R.id.distance:
			getcontent();
			// The distance tab reopens whichever of distance or area was chosen last.
			if (DISTANCE_AREA.equals("distance")) {
				dialog("distance");
			} else if (DISTANCE_AREA.equals("area")) {
				dialog("area");
			}
			break;
		case R.id.price:
			getcontent();
			dialog("price");
			break;
		case R.id.type:
			getcontent();
			dialog("type");
			break;
		case R.id.style:
			getcontent();
			dialog("style");
			break;
		}
	}


	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		// Clears the static filters left over from an earlier instance before the first request
		// reads them.
		getInstans = this;
		condition.put(AREA, "");
		condition.put(TYPE, "");
		condition.put(PRICE, "");
		condition.put(DISTANCE, "");
		keyWord = "";
		cuttCount = 1;
		area = "";
		price = "";
		attr = "";
		stype = "";
		// The launching intent must carry extras, or getExtras() returns null and this throws; the
		// edition goes out as cat_id in both requests.
		Constants.edition = getIntent().getExtras().getString("edition");
		// init starts the first search before the adapter is created below, which is why the
		// response handler checks adapter for null.
		init();
		// BOTH turns on pull-down refresh at the top and pull-up loading at the bottom.
		reListview.setMode(PullToRefreshBase.Mode.BOTH);
		find_businesses_listView = reListview.getRefreshableView();
		adapter = new FindBusinessesAdapter();
		find_businesses_listView.setDivider(getResources().getDrawable(
				R.color.bottomline));
		// The 0.1 dip is converted to pixels for the current screen density.
		find_businesses_listView.setDividerHeight(Utils.diptopx(
				FindBusinessesActivity.this, (float) 0.1));
		find_businesses_listView.setFocusable(false);
		find_businesses_listView.setFadingEdgeLength(0);
		find_businesses_listView.setAdapter(adapter);
		reListview
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						isUpOrDown(mIsUp);
						// The request runs 1500 ms after the pull is released.
						reListview.postDelayed(new Runnable() {
							public void run() {
								// A pull-down starts again at page 1 and, with isRefresh true, the
								// handler replaces the rows instead of appending.
								cuttCount = 1;
								search(true, 1, isSearch);
							}
						}, 1500);
					}

					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						isUpOrDown(mIsUp);
						reListview.postDelayed(new Runnable() {
							public void run() {
								// Example: with maxCount 25 and cuttCount 2, 25 >= 20 loads page
								// 3; next time 25 >= 30 fails and the last-page prompt shows.
								if (maxCount >= cuttCount * 10) {
									cuttCount++;
									search(false, cuttCount, isSearch);
								} else {
									// No request is made on this path, so the pull indicator has
									// to be stopped here.
									reListview.onRefreshComplete();
									Tools.showPrompt("已是最后一页了", 1);
								}
							}
						}, 1500);
					}

				});

		reListview.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Reacts only to scroll events from the inner list view.
				if (view.getId() == find_businesses_listView.getId()) {
					final int currentFirstVisibleItem = find_businesses_listView
							.getFirstVisiblePosition();
					// A larger first visible position means the user scrolled toward the end;
					// equal positions leave mIsUp as it was.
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
				// Labels are reapplied on every scroll callback from the current mIsUp.
				isUpOrDown(mIsUp);
			}
		});
		reListview
				.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// Reaching the last row marks the next pull as a load-more.
						mIsUp = true;

					}
				});
		find_businesses_listView
				.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 列表带有下拉头部，位置需减一
						String shop_id = shopsData.get(position - 1)
								.getShop_id();
						// The shop id is stored globally and also passed in the bundle to the
						// detail screen.
						Constants.BUSINESSESSHOPID = shop_id;
						Bundle bundle = new Bundle();
						bundle.putString("shop_id", shop_id);
						openActivity(BusinessesDetail.class, bundle);
					}
				});
	}

	/**
	 * Receives mIsUp from the refresh and scroll listeners and changes only label text, not the
	 * refresh mode.
	 */
	public void isUpOrDown(boolean isRefresh) {
		if (isRefresh) {
			// true gives the footer the load-more labels, false gives the header the refresh
			// labels. Each end keeps its own set.
			reListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
			reListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
			reListview.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
		} else {
			reListview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
			reListview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
			reListview.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
		}
	}

	/**
	 * 
	 * 初始化筛选定位
	 */
	public void init() {
		// The progress dialog started here is stopped by search's handler or by its catch blocks.
		ProgressDialogUtil.getInstance().startLoad(FindBusinessesActivity.this, "正在加载中...");
		areaArray = getResources().getStringArray(R.array.sort_array);
		map.setVisibility(View.GONE);
		f_price.setVisibility(View.VISIBLE);
		// Each option callback updates the header, writes condition, closes the shared dialog
		// field and reloads page 1, so it only works while a dialog built by dialog() exists.
		cAdapter = new conditionAdapter(FindBusinessesActivity.this,
				new AdapterCallBack() {

					@Override
					public void callBack(int position, int opertype,
							String RelaId, String uname) {
						// search later turns this label back into a sort key, so the array entries
						// must match its four labels or an empty sort is sent.
						style_text.setText(RelaId);
						condition.put(SORT, RelaId);
						dialog.dismiss();
						updataList(isSearch);
					}

				});
		cDistance = new ConditionDistanceAdapter(FindBusinessesActivity.this,
				new AdapterCallBack() {

					@Override
					public void callBack(int position, int opertype,
							String RelaId, String uname) {
						distance_text.setText(RelaId);
						// Choosing a distance clears any area filter in the request.
						condition.put(AREA, "");
						// opertype 0 is the no-limit entry; otherwise the text before "米" is sent,
						// e.g. "500米" sends "500", and text without "米" is sent whole.
						if (opertype == 0) {
							condition.put(DISTANCE, "");
						} else {
							String dis = StringUtils
									.substringBefore(RelaId, "米");
							condition.put(DISTANCE, dis);
						}
						// Every mark in the area list is cleared, because distance and area
						// exclude each other.
						for (int i = 0; i < conditionArea.size(); i++) {
							conditionArea.get(i).setSelected(false);
						}
						// Only the tapped position stays marked, so the list shows one selection
						// when it is next opened.
						for (int i = 0; i < conditionDistance.size(); i++) {
							if (position == i) {
								conditionDistance.get(i).setSelected(true);
							} else {
								conditionDistance.get(i).setSelected(false);
							}
						}
						// Remembered so the distance tab reopens the distance list next time.
						DISTANCE_AREA = "distance";
						dialog.dismiss();
						updataList(isSearch);
					}

				});
		cType = new ConditionTypeAdapter(FindBusinessesActivity.this,
				new AdapterCallBack() {

					@Override
					public void callBack(int position, int opertype,
							String RelaId, String uname) {
						// The header shows the display name (uname), while RelaId is the value
						// sent to the server.
						type_text.setText(uname);
						if (opertype == 0) {
							condition.put(TYPE, "");
						} else {
							condition.put(TYPE, RelaId);
						}
						for (int i = 0; i < conditionType.size(); i++) {
							if (position == i) {
								conditionType.get(i).setBusinessesSelect(true);
							} else {
								conditionType.get(i).setBusinessesSelect(false);
							}
						}
						dialog.dismiss();
						updataList(isSearch);
					}

				});
		cPrice = new ConditionPriceAdapter(FindBusinessesActivity.this,
				new AdapterCallBack() {

					@Override
					public void callBack(int position, int opertype,
							String RelaId, String uname) {
						price_text.setText(uname);
						if (opertype == 0) {
							condition.put(PRICE, "");
						} else {
							condition.put(PRICE, RelaId);
						}
						for (int i = 0; i < conditionPrice.size(); i++) {
							if (position == i) {
								conditionPrice.get(i).setBusinessesSelect(true);
							} else {
								conditionPrice
										.get(i).setBusinessesSelect(false);
							}
						}
						dialog.dismiss();
						updataList(isSearch);
					}

				});

		cArea = new ConditionAreaAdapter(FindBusinessesActivity.this,
				new AdapterCallBack() {

					@Override
					public void callBack(int position, int opertype,
							String RelaId, String uname) {
						// Mirrors the distance callback: it clears DISTANCE and all distance
						// marks, and keeps the area value.
						distance_text.setText(uname);
						condition.put(DISTANCE, "");
						if (opertype == 0) {
							condition.put(AREA, "");
						} else {
							condition.put(AREA, RelaId);
						}
						for (int i = 0; i < conditionDistance.size(); i++) {
							conditionDistance.get(i).setSelected(false);
						}
						for (int i = 0; i < conditionArea.size(); i++) {
							if (position == i) {
								conditionArea.get(i).setSelected(true);
							} else {
								conditionArea.get(i).setSelected(false);
							}
						}
						DISTANCE_AREA = "area";
						dialog.dismiss();
						updataList(isSearch);
					}

				});
		// Options and the first page are requested at the same time, so a panel opened before the
		// options arrive is empty.
		fetchQueryCondition();

		search(true, cuttCount, isSearch);

	}


	/**
	 * Resets to page 1 and empties the rows at once; cuttCount is left unchanged.
	 */
	private void updataList(boolean uisSearch){
		ProgressDialogUtil.getInstance().startLoad(FindBusinessesActivity.this, "正在加载中...");
		shopsData.clear();
		search(true, 1, uisSearch);

	}


	/**
	 * 
	 * 请求商家信息
	 * 
	 * @return void
	 */
	private void search(final boolean isRefresh, int page, boolean sisSearch) {
		
		// A keyword search uses up the flag, and any other call drops the keyword.
		if (sisSearch) {
			isSearch = false;
		} else {
			keyWord = "";
		}

		// The sort key comes from the header label; any other text, such as the layout's initial
		// text, sends an empty sortBy.
		String searchsort = style_text.getText().toString();
		if (searchsort.equals("推荐排序")) {
			searchsort = "tuijian";
		} else if (searchsort.equals("价格排序")) {
			searchsort = "price";
		} else if (searchsort.equals("距离排序")) {
			searchsort = "distance";
		} else if (searchsort.equals("人气排序")) {
			searchsort = "hot";
		} else {
			searchsort = "";
		}

		HttpBusinessesSearchTask caseTask = new HttpBusinessesSearchTask(
				new Handler(Looper.getMainLooper()) {
					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						HttpBusinessesSearchTask data = (HttpBusinessesSearchTask) msg.obj;
						// -1 means no data, 0 means a result arrived, and any other code is
						// reported as a network error.
						switch (data.isDataExist()) {
						case -1:
							ProgressDialogUtil.getInstance().stopLoad();
							reListview.onRefreshComplete();
							Tools.showPrompt("暂无数据！", 1);
							break;
						case 0:
							ProgressDialogUtil.getInstance().stopLoad();
							if (!Utils.isEmpty(data.getError())) {
								// A refresh replaces the rows, and a page load appends them after
								// the ones already shown.
								if (isRefresh && shopsData != null) {
									shopsData.clear();
									shopsData.addAll(data.getBussinessDetail());
								} else {
									shopsData.addAll(data.getBussinessDetail());
								}
								// A missing, empty or "null" count becomes 0. Any other value must be
								// numeric, otherwise parseInt throws.
								maxCount = data.getShopcount() == null || data.getShopcount().equals("")
										|| data.getShopcount().equals("null") ? 0
										: Integer.parseInt(data.getShopcount());
							}
							// The header count shows 0 when the count is missing, empty or "null",
							// and the server's text otherwise.
							if (data.getShopcount() == null
									|| data.getShopcount().length() == 0
									|| data.getShopcount().equals("null")) {
								show_hotel_num.setText("共有" + 0 + "家符合您的要求");

							} else {
								show_hotel_num.setText("共有"
										+ data.getShopcount() + "家符合您的要求");
							}
							if (adapter != null) {
								adapter.notifyDataSetChanged();
							}
							// The pull indicator is stopped in every branch, so a pull never stays
							// spinning once a response arrives.
							reListview.onRefreshComplete();
							break;
						default:
							ProgressDialogUtil.getInstance().stopLoad();
							reListview.onRefreshComplete();
							Tools.showPrompt("网络异常！", 1);
							break;
						}
					}
				}, 2);
		try {
			// Names and values are matched by index, e.g. "page" with page and "kw" with keyWord;
			// the order of the two arrays must stay aligned.
			caseTask.sendRequest("shop-search.html",
					2, new String[] { "city_id",
							"cat_id", "lat", "lng", "page", "area", "type",
							"price", "distance", "sortBy", "kw" }, new Object[] {
							FileManagement.getCurrCity().getCityid(),
							Constants.edition,
							GaudetenetApplication.lat,
							GaudetenetApplication.lon,
							page,
							condition.get(AREA), condition.get(TYPE),
							condition.get(PRICE),
							condition.get(DISTANCE),
							searchsort, keyWord }, null);
		} catch (HttpException e) {
			// Failures only stop the progress dialog and show a prompt; the list keeps its current
			// rows.
			e.printStackTrace();
			ProgressDialogUtil.getInstance().stopLoad();
			Tools.showPrompt("网络异常！", 1);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ProgressDialogUtil.getInstance().stopLoad();
			Tools.showPrompt("网络异常！", 1);
		} catch (BaseException e) {
			e.printStackTrace();
			ProgressDialogUtil.getInstance().stopLoad();
			Tools.showPrompt("网络异常！", 1);
		}
	}

	/**
	 * 商家条件查询
	 */
	public void fetchQueryCondition() {

		// A result replaces the four option lists outright; nothing is merged with earlier data.
		HttpGetQueryConditionTask caseTask = new HttpGetQueryConditionTask(
				new Handler(Looper.getMainLooper()) {
					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						HttpGetQueryConditionTask data = (HttpGetQueryConditionTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt("暂无数据！", 1);
							break;
						case 0:
							// Because the fields now point to the new lists, the callbacks'
							// selection loops and visible() work on these objects.
							conditionDistance = data.getConditionDistance();
							conditionType = data.getConditionType();
							conditionPrice = data.getContditionPrice();
							conditionArea = data.getConditionArea();
							break;
						default:
							Tools.showPrompt("网络异常！", 1);
							break;
						}
					};
				}, 2);

		try {
			caseTask.sendRequest("shop-fetchQueryCondition.html",
					2, new String[] { "city_id",
							"cat_id" }, new Object[] {
							FileManagement.getCurrCity().getCityid(),
							Constants.edition }, null);

		} catch (HttpException e) {
			// Failures are only printed, and the option lists stay as they were, empty on first
			// load.
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 
	 * 点击事件监听
	 * 
	 * @param item
	 * @return void
	 */
	public void dialog(String item) {
		// Each call builds a new dialog and replaces the field, so dismiss calls in the callbacks
		// act on the latest one.
		dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.find_businesses_screen);

		dSearch_edittext = (EditText) dialog.findViewById(R.id.search_edittext);
		ImageView dMap = (ImageView) dialog.findViewById(R.id.map);
		dMap.setVisibility(View.GONE);
		ImageView dSearch = (ImageView) dialog.findViewById(R.id.search);
		dSearch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog's search box clears both edit texts, closes the dialog and reloads
				// page 1 with the keyword.
				keyWord = dSearch_edittext.getText().toString();
				if (keyWord == null || keyWord.equals("null")
						|| keyWord.length() == 0) {
					Tools.showPrompt("查询条件不能为空！", 1);
				} else {
					search_edittext.setText("");
					dSearch_edittext.setText("");
					dialog.dismiss();
					isSearch = true;
					updataList(isSearch);
				}
			}
		});
		ImageView dBack = (ImageView) dialog.findViewById(R.id.back);
		dBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		condition_distance_btn = (TextView) dialog
				.findViewById(R.id.condition_distance_btn);
		condition_area_btn = (TextView) dialog
				.findViewById(R.id.condition_area_btn);
		// These two buttons switch the shared list between distance and area and recolor
		// themselves to show which is active.
		condition_distance_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				condition_area_btn.setTextColor(Color.parseColor("#666666"));
				condition_area_btn.setBackgroundColor(Color
						.parseColor("#f0f0f0"));
				condition_distance_btn.setTextColor(Color.parseColor("#ff3366"));
				condition_distance_btn.setBackgroundColor(Color
						.parseColor("#ffffff"));
				visible("distance");
			}
		});
		condition_area_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				condition_distance_btn
						.setTextColor(Color.parseColor("#666666"));
				condition_distance_btn.setBackgroundColor(Color
						.parseColor("#f0f0f0"));
				condition_area_btn.setTextColor(Color.parseColor("#ff3366"));
				condition_area_btn.setBackgroundColor(Color
						.parseColor("#ffffff"));
				visible("area");
			}
		});
		LinearLayout dpriLinearLayout = (LinearLayout) dialog
				.findViewById(R.id.price);
		dpriLinearLayout.setVisibility(View.VISIBLE);
		dDistance_text = (TextView) dialog.findViewById(R.id.distance_text);
		// The dialog labels repeat the text that getcontent captured from the headers.
		dDistance_text.setText(dcontent);
		dDistance_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Like the main tab, this opens whichever of distance or area was chosen last.
				visible(DISTANCE_AREA);
			}
		});

		dPrice_text = (TextView) dialog.findViewById(R.id.price_text);
		dPrice_text.setText(pcontent);
		dPrice_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				visible("price");
			}
		});
		dType_text = (TextView) dialog.findViewById(R.id.type_text);
		dType_text.setText(tcontent);
		dType_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				visible("type");
			}
		});
		dStyle_text = (TextView) dialog.findViewById(R.id.style_text);
		dStyle_text.setText(acontent);
		dStyle_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				visible("style");
			}
		});
		distance_text_img = (ImageView) dialog
				.findViewById(R.id.distance_text_img);
		price_text_img = (ImageView) dialog.findViewById(R.id.price_text_img);
		type_text_img = (ImageView) dialog.findViewById(R.id.type_text_img);
		style_text_img = (ImageView) dialog.findViewById(R.id.style_text_img);
		distance_linear = (LinearLayout) dialog
				.findViewById(R.id.distance_linear);
		condition_distance = (ListView) dialog
				.findViewById(R.id.condition_distance);
		condition_price = (GridView) dialog.findViewById(R.id.condition_price);
		condition_area = (GridView) dialog.findViewById(R.id.condition_area);
		condition_type = (GridView) dialog.findViewById(R.id.condition_type);
		// visible needs every panel and label field found above, so it must come after those
		// lookups.
		visible(item);
		EditText text = (EditText) dialog.findViewById(R.id.send_content);
		dialog.show();
		// The dialog window is stretched to the full display width and pinned to the top.
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = d.getWidth();
		dialog.getWindow().setAttributes(p);
		dialog.getWindow().setGravity(Gravity.TOP);
	}

	/**
	 * 
	 * 控制列表的显示
	 * 
	 * @param item
	 *            void
	 */
	@SuppressLint("NewApi")
	private void visible(String item) {
		// The first block only recolors the distance/area toggle buttons; the second picks the
		// panel to show.
		if (item.equals("distance")) {
			clearSelect();
			select(item);
			condition_area_btn.setTextColor(Color.parseColor("#666666"));
			condition_area_btn.setBackgroundColor(Color.parseColor("#f0f0f0"));
			condition_distance_btn.setTextColor(Color.parseColor("#ff3366"));
			condition_distance_btn
					.setBackgroundColor(Color.parseColor("#ffffff"));

		} else if (item.equals("area")) {
			clearSelect();
			select(item);
			condition_distance_btn
					.setTextColor(Color.parseColor("#666666"));
			condition_distance_btn.setBackgroundColor(Color
					.parseColor("#f0f0f0"));
			condition_area_btn.setTextColor(Color.parseColor("#ff3366"));
			condition_area_btn
					.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		// Area and distance share the condition_distance list and only swap adapters; an unknown
		// item changes nothing.
		if (item.equals("area")) {
			clearSelect();
			select(item);
			condition_area.setVisibility(View.GONE);
			condition_distance.setVisibility(View.VISIBLE);
			condition_type.setVisibility(View.GONE);
			distance_linear.setVisibility(View.VISIBLE);
			condition_price.setVisibility(View.GONE);
			// The adapter gets the latest list before it is attached, because fetchQueryCondition
			// may have replaced it.
			cArea.updateList(conditionArea);
			condition_distance.setAdapter(cArea);
		} else if (item.equals("distance")) {
			clearSelect();
			select(item);
			condition_area.setVisibility(View.GONE);
			distance_linear.setVisibility(View.VISIBLE);
			condition_distance.setVisibility(View.VISIBLE);
			condition_type.setVisibility(View.GONE);
			condition_price.setVisibility(View.GONE);
			cDistance.updateList(conditionDistance);
			condition_distance.setAdapter(cDistance);
		} else if (item.equals("type")) {
			clearSelect();
			select(item);
			condition_area.setVisibility(View.GONE);
			condition_distance.setVisibility(View.GONE);
			condition_type.setVisibility(View.VISIBLE);
			condition_price.setVisibility(View.GONE);
			distance_linear.setVisibility(View.GONE);

			cType.updateList(conditionType);
			condition_type.setAdapter(cType);
		} else if (item.equals("style")) {
			clearSelect();
			select(item);
			condition_area.setVisibility(View.VISIBLE);
			condition_distance.setVisibility(View.GONE);
			condition_type.setVisibility(View.GONE);
			distance_linear.setVisibility(View.GONE);
			condition_price.setVisibility(View.GONE);
			// Passing the current sort label lets cAdapter highlight the chosen option.
			cAdapter.updateList(areaArray, acontent);
			condition_area.setAdapter(cAdapter);

		} else if (item.equals("price")) {
			clearSelect();
			select(item);
			condition_area.setVisibility(View.GONE);
			condition_distance.setVisibility(View.GONE);
			condition_type.setVisibility(View.GONE);
			distance_linear.setVisibility(View.GONE);
			condition_price.setVisibility(View.VISIBLE);
			cPrice.updateList(conditionPrice);
			condition_price.setAdapter(cPrice);
		}

	}

	/**
	 * 
	 * 清除所有选择
	 * 
	 * @return void
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@SuppressLint("NewApi")
	private void clearSelect() {
		dType_text
				.setTextColor(getResources().getColor(R.color.hotel_un_selected_header));
		type_text_img.setBackground(getResources().getDrawable(R.drawable.arrow));
		price_text_img.setBackground(getResources().getDrawable(R.drawable.arrow));
		dPrice_text
				.setTextColor(getResources().getColor(R.color.hotel_un_selected_header));
		dDistance_text.setTextColor(getResources().getColor(
				R.color.hotel_un_selected_header));
		distance_text_img.setBackground(getResources().getDrawable(R.drawable.arrow));
		dStyle_text.setTextColor(getResources().getColor(
				R.color.hotel_un_selected_header));
		style_text_img.setBackground(getResources().getDrawable(R.drawable.arrow));
	}

	/**
	 * 
	 * 一些标题的选择状态
	 * 
	 * @param s
	 * @return void
	 */
	private void select(String s) {
		// Distance and area share one header and arrow.
		if (s.equals("distance") || s.equals("area")) {
			dDistance_text
					.setTextColor(getResources().getColor(R.color.hotel_selected_header));
			distance_text_img.setBackground(getResources().getDrawable(
					R.drawable.arrow02));

		} else if (s.equals("type")) {
			dType_text
					.setTextColor(getResources().getColor(R.color.hotel_selected_header));
			type_text_img.setBackground(getResources().getDrawable(R.drawable.arrow02));

		} else if (s.equals("price")) {
			price_text_img.setBackground(getResources()
					.getDrawable(R.drawable.arrow02));
			dPrice_text
					.setTextColor(getResources().getColor(R.color.hotel_selected_header));

		} else if (s.equals("style")) {
			dStyle_text.setTextColor(getResources().getColor(
					R.color.hotel_selected_header));
			style_text_img.setBackground(getResources()
					.getDrawable(R.drawable.arrow02));
		}
	}

	/**
	 * 
	 * 记录当前筛选栏文字
	 * 
	 * @return void
	 */
	public void getcontent() {
		// Must run before dialog() so the new dialog copies the current header labels.
		dcontent = distance_text.getText().toString();
		tcontent = type_text.getText().toString();
		pcontent = price_text.getText().toString();
		acontent = style_text.getText().toString();
	}

	/**
	 * 
	 * 初始化筛选条件
	 * 
	 * @return void
	 */
	public void clearType() {
		// Resets the four legacy filter strings, which search does not read.
		area = "";
		price = "";
		attr = "";
		stype = "";
	}



	/**
	 * Builds one row per entry in shopsData; row clicks read shopsData directly rather than
	 * getItem, which returns the position.
	 */
	class FindBusinessesAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return shopsData.size();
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
			FindBusHolder holder;
			BussinessListDetail shops = shopsData.get(position);
			// Holder reuse: inflated rows carry their injected holder in the tag, and recycled
			// rows reuse it.
			if (convertView == null) {
				holder = new FindBusHolder();
				convertView = Utils.LoadXmlView(FindBusinessesActivity.this,
						R.layout.find_businesses_view_item);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (FindBusHolder) convertView.getTag();
			}
			ImageUtils.loadImage(Tools.getIconOption(10), holder.find_bus_image,shops.getPhoto(), null);
			holder.find_bus_title.setText(shops.getShop_name());
			int titleLeft = 40;
			// Each badge is shown only when its flag is exactly "1".
			if(shops.getIs_hui().equals("1")){
				holder.img1.setVisibility(View.VISIBLE);
				titleLeft +=2;
			}else{
				holder.img1.setVisibility(View.GONE);
			}
			if(shops.getIs_discount().equals("1")){
				holder.img2.setVisibility(View.VISIBLE);
				titleLeft +=2;
			}else{
				holder.img2.setVisibility(View.GONE);
			}
			holder.find_bus_text.setText("查看"+shops.getView_num());
			// The distance arrives in metres and is shown in km with one decimal, e.g. "1234"
			// shows as "1.2km"; non-numeric text makes parseDouble throw.
			double ddistance = Double.parseDouble(shops.getDistance()) / 1000;
			DecimalFormat df = new DecimalFormat("######0.0");
			holder.find_bus_distance.setText(df.format(ddistance) + "km");
			holder.find_bus_package.setText("套餐"+shops.getSet_num());
			holder.find_bus_case.setText("案例"+shops.getCate_num());
			// A price shows only when it is non-empty and not "0" after trimming; otherwise the
			// no-quote text shows and the starting-price label is hidden.
			if (ValidateUtil.isNotEmptyString(shops.getPrice()) && !"0".equals(shops.getPrice().trim())) {
				holder.find_bus_price.setText("￥"+shops.getPrice());
				holder.find_bus_price_start.setVisibility(View.VISIBLE);
			} else {
				holder.find_bus_price.setText("暂无报价");
				holder.find_bus_price_start.setVisibility(View.GONE);
			}
			// The tag label is hidden when the tag is null, empty or the text "null".
			if (shops.getTag() == null || shops.getTag().length() == 0
					|| shops.getTag().equals("null")) {
				holder.find_bus_label.setVisibility(View.GONE);
			} else {
				holder.find_bus_label.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		/**
		 * ViewUtils.inject fills these fields from the ViewInject ids in
		 * find_businesses_view_item.
		 */
		class FindBusHolder {

			@ViewInject(R.id.find_bus_image)
			public ImageView find_bus_image;
			@ViewInject(R.id.find_bus_title)
			public TextView find_bus_title;
			@ViewInject(R.id.find_bus_text)
			public TextView find_bus_text;
			@ViewInject(R.id.img1)
			public ImageView img1;
			@ViewInject(R.id.img2)
			public ImageView img2;
			@ViewInject(R.id.find_bus_distance)
			public TextView find_bus_distance;
			@ViewInject(R.id.find_bus_package)
			public TextView find_bus_package;
			@ViewInject(R.id.find_bus_case)
			public TextView find_bus_case;
			@ViewInject(R.id.find_bus_label)
			public TextView find_bus_label;
			@ViewInject(R.id.find_bus_price)
			public TextView find_bus_price;
			@ViewInject(R.id.find_bus_price_start)
			public TextView find_bus_price_start;
			@ViewInject(R.id.linear_title)
			public LinearLayout linear_title;
			@ViewInject(R.id.linear_label)
			public LinearLayout linear_label;
		}

	}

	@Override
	public void releaseMemory() {
		// Clears the static handle so it no longer refers to this instance.
		getInstans = null;
		this.type = 0;
	}

	/**
	 * Grid adapter for the sort labels; the selected label is the one equal to the text passed to
	 * updateList.
	 */
	public class conditionAdapter extends BaseAdapter {
		Context mcontext;
		String[] areaArray;
		String textContent;
		private AdapterCallBack mCallBack;

		public conditionAdapter(Context mcontext, AdapterCallBack adapterCallBack) {
			this.mcontext = mcontext;
			this.mCallBack = adapterCallBack;
		}

		/**
		 * Must run before the adapter is attached, since getCount reads the array length;
		 * visible() calls it each time.
		 */
		public void updateList(String[] data, String textContent) {
			this.areaArray = data;
			this.textContent = textContent;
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
		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Bcondition holder;
			if (convertView == null) {
				holder = new Bcondition();
				convertView = Utils.LoadXmlView(mcontext,
						R.layout.businesses_sort_bg);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (Bcondition) convertView.getTag();
			}
			// The option whose text equals the current header label is drawn as selected.
			if (areaArray[position].equals(textContent)) {
				holder.condition_item
						.setTextColor(mcontext.getResources().getColor(R.color.hotel_selected_header));
				holder.condition_item.setBackground(mcontext.getResources().getDrawable(R.drawable.common_10dp_radius_selected_bg));
			} else {
				holder.condition_item
						.setTextColor(mcontext.getResources().getColor(R.color.hotel_un_selected_header));
				holder.condition_item.setBackground(mcontext.getResources().getDrawable(R.drawable.common_10dp_radius_unselected_bg));
			}
			holder.condition_item.setText(areaArray[position]);
			holder.condition_item.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mCallBack != null) {

						// Always reports opertype 1 and an empty name, so the sort callback uses
						// the label text (RelaId) for both the header and the request.
						mCallBack.callBack(position, 1, areaArray[position],
								"");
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
