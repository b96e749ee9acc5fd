/*
 * Runs a search screen: while the input is empty it shows saved search history and a grid of hot
 * keywords fetched from the server, and once a search runs it fills four result sections (hotels,
 * businesses, articles, forum threads) from one server response. Typing only switches panels and
 * mirrors the text into keyword; a search starts from the keyboard's search action, which also
 * records new keywords at the head of the history, or from a history or hot-keyword tap. Each
 * response replaces the four list fields, and the inner adapters read those fields directly, so a
 * notifyDataSetChanged is enough to show new results. Result ListViews sit inside one ScrollView,
 * so setListViewHeight stretches each to its full content height. A Timer opens the keyboard after
 * each start and is cancelled in onDestroy.
 */
package com.velvaria.ui.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.adapter.HotKeywordAdapter;
import com.velvaria.adapter.KeywordHistoryAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.BussinessListDetail;
import com.velvaria.entity.HomePageSelectArticleItems;
import com.velvaria.entity.HotThreads;
import com.velvaria.entity.Hotel;
import com.velvaria.entity.VelvariaCommonTask;
import com.velvaria.entity.Photo;
import com.velvaria.entity.Weddinghotelyouhui;
import com.velvaria.entity.task.HttpHotThreadsTask;
import app.callback2.BitmapCallback;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.activity.BusinessListActivity;
import com.velvaria.ui.homepage.activity.HotelListActivity;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import com.velvaria.ui.homepage.HomePageArticleDetailActivity;
import com.velvaria.utils.LoadingDialogManager;
import app.util.ResourceUtils;
import com.velvaria.utils.ShopNavigator;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.MyGridView;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 首页搜索界面
 */
@ContentView(R.layout.search_home_layout)
public class HomePgaeDirectSearchActivity extends BaseActivity {
	/**
	 * Codes compared with an article's getMedia_type in ArticleAdapter: "0" hides both play
	 * badges, "1" shows the sy_ship badge and "2" shows the sy_yinyue badge.
	 */
	private static final String MEDIA_TYPE_NONE = "0";
	private static final String MEDIA_TYPE_VIDEO = "1";
	private static final String MEDIA_TYPE_AUDIO = "2";

	/**
	 * Holds every result section; searchKeyword shows it when at least one section has rows and
	 * hides it when the response is empty or incomplete.
	 */
	@ViewInject(R.id.search_scroll_layout)
	private ScrollView searchScrollLayout;

	/**
	 * Each result list is stretched by setListViewHeight to show all rows, because it scrolls
	 * inside searchScrollLayout rather than by itself.
	 */
	@ViewInject(R.id.hotel_listview)
	private MyListView hotelList;

	@ViewInject(R.id.shangjia_listview)
	private MyListView shangjiaList;

	@ViewInject(R.id.article_listview) 
	private MyListView articleList;

	@ViewInject(R.id.tiezi_listview)
	private MyListView tieziList;

	/**
	 * Each section adapter stays null until the first response with rows for that section; later
	 * responses reuse it through notifyDataSetChanged.
	 */
	private HotelAdapter hotelAdapter;

	private BusinessAdapter businessAdapter;

	private ArticleAdapter articleAdapter;

	private ForumAdapter forumAdapter;

	@ViewInject(R.id.search)
	EditText searchEdit;//输入框

	@ViewInject(R.id.clear)
	ImageView clearButton;//清除按钮

	@ViewInject(R.id.clear_history)
	TextView clearHistoryText;//清空历史按钮
	/**
	 * Shown together with messageScrollLayout while the input is empty, so history and hot
	 * keywords are visible; hidden as soon as any text is typed.
	 */
	@ViewInject(R.id.none_message_layout)
	LinearLayout noneMessageLayout;

	@ViewInject(R.id.message_scroll_layout)
	ScrollView messageScrollLayout;

	@ViewInject(R.id.search_home_layout)
	LinearLayout searchHomeLayout;//搜索按钮

	@ViewInject(R.id.search_text)
	TextView searchText;//输入框对应的文字

	@ViewInject(R.id.quxiao)
	TextView cancelButton;//取消按钮

	@ViewInject(R.id.current_search_listview)
	MyListView currentSearchList;//历史搜索

	/**
	 * Stays null until either saved history is found at start or the first keyword is recorded
	 * from the keyboard's search action.
	 */
	KeywordHistoryAdapter historyAdapter;

	/**
	 * Shown when a response has no rows in any section, or when any of its four lists is null.
	 */
	@ViewInject(R.id.no_date_layout)
	RelativeLayout noDataLayout;

	/* 热搜相关begin */
	@ViewInject(R.id.hot_search_listview)
	MyGridView hotSearchGrid;

	/* 热搜相关end */

	@ViewInject(R.id.jiudian_layout)
	LinearLayout jiudianLayout;

	@ViewInject(R.id.search_jiudian_relative)
	RelativeLayout jiudianRelative;

	@ViewInject(R.id.jiudian_count)
	TextView jiudianCountText;

	@ViewInject(R.id.shangjia_layout)
	LinearLayout shangjiaLayout;

	@ViewInject(R.id.search_shangjia_relative)
	RelativeLayout shangjiaRelative;

	@ViewInject(R.id.shangjia_count)
	TextView shangjiaCountText;

	@ViewInject(R.id.article_layout)
	LinearLayout articleLayout;

	@ViewInject(R.id.search_article_relative)
	RelativeLayout articleRelative;

	@ViewInject(R.id.article_count)
	TextView articleCountText;

	@ViewInject(R.id.tiezi_layout)
	LinearLayout tieziLayout;

	@ViewInject(R.id.search_tiezi_relative)
	RelativeLayout tieziRelative;

	@ViewInject(R.id.tiezi_count)
	TextView tieziCountText;

	/**
	 * Bound to hotKeywords before that list is filled, so loadHotKeywords only has to append and
	 * call setData.
	 */
	HotKeywordAdapter hotKeywordAdapter;

	private String keyword = "";//输入框内容
	/**
	 * Newest keyword first: new keywords are inserted at index 0 and the whole list is saved
	 * through ScreenUtils.saveSearchHistory after every change.
	 */
	private List<String> historyList = new ArrayList<String>();
	private List<String> hotKeywords = new ArrayList<String>();//热搜相关
	private ArrayList<Hotel> hotels = new ArrayList<Hotel>();//酒店
	private ArrayList<BussinessListDetail> businesses = new ArrayList<BussinessListDetail>();//商家
	private ArrayList<HomePageSelectArticleItems> articles = new ArrayList<HomePageSelectArticleItems>();//文章
	private String articleShowType = "1";//文章中有大小图，1是大图
	/**
	 * Replaced, not appended to, by each search response, like hotels, businesses and articles.
	 */
	private ArrayList<HotThreads> forumThreads = new ArrayList<HotThreads>();//帖子
	/**
	 * Set to null in onDestroy after being cancelled, which is why onDestroy checks it for null.
	 */
	Timer timer = new Timer();

	/**
	 * Runs before the rest of creation but already uses injected views, so the view fields must be
	 * bound by the time this is called.
	 */
	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		/* 历史搜索相关 begin */
		if (StringUtils2.isNotEmpty(ScreenUtils.getSearchHistory())) {
			historyList = ScreenUtils.getSearchHistory();
		}
		if (StringUtils2.isNotEmpty(historyList)) {
			historyAdapter = new KeywordHistoryAdapter(historyList,
					HomePgaeDirectSearchActivity.this);
			currentSearchList.setAdapter(historyAdapter);
		}
		/* 历史搜索相关 end */

		/* 热搜相关begin */
		hotKeywordAdapter = new HotKeywordAdapter(hotKeywords,HomePgaeDirectSearchActivity.this);
		hotSearchGrid.setAdapter(hotKeywordAdapter);
		loadHotKeywords();
		/* 热搜相关end */

		setupSearchInput();
		setupItemClickListeners();

	}

	/**
	 * On ACTION_DOWN outside the focused EditText the keyboard is hidden, and if that hide
	 * actually changed the keyboard's state the touch is consumed, so the first tap outside only
	 * closes the keyboard and does not reach the view under it; with the keyboard already hidden
	 * the tap passes through normally.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			// A null focus makes isTouchOutsideEditText return false, so view is never
			// dereferenced when it is null.
			if (isTouchOutsideEditText(view, ev)) {
				if (hideKeyboard(view.getWindowToken())) {
					return true;
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 判断点击的区域是否在当前获取的焦点的EditText所限定的区域
	 */
	private boolean isTouchOutsideEditText(View v, MotionEvent event) {
		boolean isOutsideEditText = false;
		if (v != null && v instanceof EditText) {
			int[] positions = { 0, 0 };
			v.getLocationInWindow(positions);
			int left = positions[0], top = positions[1];
			int bottom = top + v.getHeight(), right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right && event.getY() > top
					&& event.getY() < bottom) {// 在输入框内
				isOutsideEditText = false;
			} else {// 输入框外
				isOutsideEditText = true;
			}
		}
		return isOutsideEditText;
	}

	/**
	 * Returns false for a null token; otherwise returns what hideSoftInputFromWindow reports,
	 * which is true only when the keyboard state changed.
	 */
	private boolean hideKeyboard(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			return im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return false;
	}

	/**
	 * Wires the two ways the input drives the screen: the search action records and runs a query,
	 * and every text change switches between the history panel and the pending-search state.
	 */
	private void setupSearchInput() {
		//重新定义Enter键
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchEdit.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Any other editor action returns false so the default handling still runs.
				if(actionId==EditorInfo.IME_ACTION_SEARCH){
					//隐藏键盘
					InputMethodManager imm = (InputMethodManager) searchEdit.getContext().
							getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					// Uses the keyword field kept by the TextWatcher rather than reading v. With
					// an empty keyword the keyboard is still hidden and the action consumed, but
					// nothing is recorded or searched.
					if(StringUtils2.isNotEmpty(HomePgaeDirectSearchActivity.this) && StringUtils2.isNotEmpty(keyword)) {
						// Only whether the count is zero matters; an existing keyword keeps its
						// place instead of moving to the front. Example: history ["a", "b"]:
						// searching "b" leaves it unchanged, searching "c" gives ["c", "a", "b"]
						// and saves it.
						int hasSameKey = 0;//输入的key在历史中出现的次数
						if(StringUtils2.isNotEmpty(historyList)) {
							for (int i = 0; i < historyList.size(); i++) {
								if (StringUtils2.isNotEmpty(historyList.get(i)) && keyword.equals(historyList.get(i))) {
									hasSameKey++;
								}
							}
						}
						if(hasSameKey==0){
							historyList.add(0,""+keyword);
							ScreenUtils.saveSearchHistory(historyList);
						}

						// historyAdapter is created in onPreOnCreate only when saved history was
						// non-empty, so it may be null here and is then created and attached.
						if(null!=historyAdapter){
							historyAdapter.notifyDataSetChanged();
						} else {
							historyAdapter = new KeywordHistoryAdapter(historyList,
									HomePgaeDirectSearchActivity.this);
							currentSearchList.setAdapter(historyAdapter);
						}
						// The search runs whether or not the keyword was already in the history.
						searchKeyword(keyword);
					}
					return true;
				}
				return false;
			}
		});

		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Fires for programmatic setText too, so taps on history or hot keywords update
				// keyword and hide the panels before their search starts.
				keyword = s.toString();
				// With text, the history and hot panels and the no-data view are hidden and
				// searchText shows the keyword in single quotes, e.g. "rose" becomes 'rose';
				// whether results show is left to the next search response.
				if (StringUtils2.isNotEmpty(keyword)) {
					noneMessageLayout.setVisibility(View.GONE);
					messageScrollLayout.setVisibility(View.GONE);
					searchHomeLayout.setVisibility(View.GONE);
					searchText.setText("'" + keyword + "'");
					clearButton.setVisibility(View.VISIBLE);
					cancelButton.setText("取消");
					noDataLayout.setVisibility(View.GONE);
				} else {
					noneMessageLayout.setVisibility(View.VISIBLE);
					messageScrollLayout.setVisibility(View.VISIBLE);
					searchHomeLayout.setVisibility(View.GONE);
					clearButton.setVisibility(View.GONE);
					cancelButton.setText("取消");
					searchScrollLayout.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.GONE);
				}
			}
			@Override
			public void afterTextChanged(Editable s) {

			}

		});
	}

	private void setupItemClickListeners() {

		// A hot keyword is put into the input, which runs the TextWatcher, and then searched
		// directly; it is not added to the history, since only the keyboard's search action
		// records keywords.
		hotSearchGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				VdsAgent.onItemClick(this, parent, view, position, id);
				searchEdit.setText(hotKeywords.get(position));
				searchKeyword(hotKeywords.get(position));
			}
		});

		// Searches a saved keyword again without changing its position in the history.
		currentSearchList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				VdsAgent.onItemClick(this, parent, view, position, id);
				searchEdit.setText(historyList.get(position));
				searchKeyword(historyList.get(position));
			}
		});

		// Opens the hotel detail screen with only the hotel's id under "hotel_id".
		hotelList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				VdsAgent.onItemClick(this, parent, view, position, id);
				Hotel hotel = hotels.get(position);
				Bundle hotelBundle = new Bundle();
				hotelBundle.putString("hotel_id", hotel.getHotelId());
				openActivity(NewHotelDetailActivity.class, hotelBundle);


			}
		});

		// A business flagged "1" in either getIs_zy or getDirect_shop switches the shared
		// HomePageFragmentActivity instance to tab index 1 and closes this screen; any other
		// business opens its shop by shop_id through ShopNavigator.
		shangjiaList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				VdsAgent.onItemClick(this, parent, view, position, id);
				// A null entry in the response list is ignored, so the tap does nothing.
				if (null != businesses.get(position)) {
					// 判断是否为自营或者直营
					if ("1".equals(businesses.get(position).getIs_zy())
							|| "1".equals(businesses.get(position)
							.getDirect_shop())) {// 如果为直营或者自营
						// 选择tabhost的第二个tab
						HomePageFragmentActivity.instance.selectTab(1);
						HomePgaeDirectSearchActivity.this.finish();
					} else {
						BussinessListDetail businessDatailEntity = businesses
								.get(position);
						ShopNavigator.openShop(HomePgaeDirectSearchActivity.this,
								businessDatailEntity.getShop_id());
					}

				}
			}
		});

		tieziList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				VdsAgent.onItemClick(this, parent, view, position, id);
			}
		});

		// Passes the whole article item, serialized under "article", to the detail screen.
		articleList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				VdsAgent.onItemClick(this, parent, view, position, id);
				HomePageSelectArticleItems homePageSelectArticleItems = articles
						.get(position);
				Bundle mBoundle = new Bundle();
				mBoundle.putSerializable("article", homePageSelectArticleItems);
				openActivity(HomePageArticleDetailActivity.class, mBoundle);
			}
		});
	}

	/**
	 * Handles the cancel, clear-text, clear-history and section-header buttons; section headers
	 * open a full list for the current keyword.
	 */
	@OnClick({R.id.clear, R.id.quxiao, R.id.clear,R.id.clear_history, R.id.search_jiudian_relative,
		R.id.search_shangjia_relative, R.id.search_article_relative,R.id.search_tiezi_relative })
	public void onclick(View view) {
		switch (view.getId()) {
		// The keyboard is hidden through the decor view's window token, and finish is posted 500
		// ms later on a Handler of the calling thread, so the hide request is issued before the
		// activity closes.
		case R.id.quxiao:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(HomePgaeDirectSearchActivity.this.getWindow().getDecorView().getWindowToken(),0);
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					HomePgaeDirectSearchActivity.this.finish();
				}
			}, 500);
			break;
		// Clears the same list object in place and saves the now empty history; the adapter, if
		// any, is then refreshed.
		case R.id.clear_history:
			if(StringUtils2.isNotEmpty(historyList)){
				historyList.clear();
				ScreenUtils.saveSearchHistory(historyList);
			}
			if(null!=historyAdapter){
				historyAdapter.notifyDataSetChanged();
			}

			break;
		// Setting empty text runs the TextWatcher's empty branch, which restores the history
		// panel.
		case R.id.clear:
			searchEdit.setText("");
			break;
		// The current keyword is passed under "homePageSearchCond" to the full hotel list.
		case R.id.search_jiudian_relative:
			Bundle hotelBundle = new Bundle();
			hotelBundle.putString("homePageSearchCond", keyword);
			openActivity(HotelListActivity.class, hotelBundle);
			break;
		// The business list is opened in "search" mode with the keyword under "desc".
		case R.id.search_shangjia_relative:
			Bundle shangJiaBundle = new Bundle();
			shangJiaBundle.putString("type", "search");
			shangJiaBundle.putString("desc", keyword);
			openActivity(BusinessListActivity.class, shangJiaBundle);
			break;
		// The keyword String itself is stored under "articles" through putSerializable.
		case R.id.search_article_relative:
			Bundle articleBundle = new Bundle();
			articleBundle.putSerializable("articles", keyword);
			openActivity(HomePageSearchArticleActivity.class, articleBundle);
			break;

		default:
			break;
		}
	}




	@Override
	public void releaseMemory() {

	}

	/**
	 * The keyboard is shown 558 ms after every start, posted from the Timer's thread to the UI thread.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		//延迟弹出软键盘
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				searchEdit.post(new Runnable() {
					@Override
					public void run() {
						InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(searchEdit,
								0);
					}
				});
			}
		}, 558); 
	}

	@Override
	protected void onDestroy() {
		// Cancelling drops a keyboard task still pending from onStart, so it cannot run against a
		// destroyed activity.
		if(timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

	/**
	 * 加载热搜关键字
	 */
	private void loadHotKeywords() {
		VelvariaCommonTask task = new VelvariaCommonTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						VelvariaCommonTask velvariaCommonTask = (VelvariaCommonTask) msg.obj;
						switch (velvariaCommonTask.isDataExist()) {
						case 0:
							if(!Utils.isEmpty(velvariaCommonTask.getError())) {
								String retValue = velvariaCommonTask.getRetValue();
								try {
									JSONArray helpArray = new JSONArray(retValue);
									for (int i = 0; i < helpArray.length(); i++) {
										hotKeywords.add((String) helpArray.get(i));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// setData gets the same list the adapter was built with, after the
								// new keywords were appended to it.
								if(StringUtils2.isNotEmpty(hotKeywords)) {
									hotKeywordAdapter.setData(hotKeywords);
								}
							}
							break;
						case -1:
							ToastUtils.showToast(ResourceUtils.getString(GaudetenetApplication.getAppContext(),R.string.tips_no_data), 1);
							break;
						default:
							break;
						}
					}

				}, 1);
		try {
			task.setRequestKey("hotkey");
			task.sendRequest("search-gethotkey.html", 1,
					new String[] {}, new Object[] {}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a loading dialog and asks the server for results for the keyword in the user's city;
	 * the response handler dismisses the dialog for every result code, so code 0, -1 and any other
	 * value all close it.
	 */
	public void searchKeyword(String keyword) {
		LoadingDialogManager.getInstance().show(this,getString(R.string.tips_loadind));
		HttpHotThreadsTask httpSearchTask = new HttpHotThreadsTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						HttpHotThreadsTask velvariaCommonTask = (HttpHotThreadsTask) msg.obj;
						switch (velvariaCommonTask.isDataExist()) {
						case 0:
							LoadingDialogManager.getInstance().dismiss();
							// The four fields are swapped for the response lists; the adapters
							// read these fields on each call, so notifying them below shows the
							// new rows.
							hotels = velvariaCommonTask.getHotelDatas();
							businesses = velvariaCommonTask.getBusinessDtas();
							forumThreads = velvariaCommonTask.getForumAll();
							articles = velvariaCommonTask.getSelectArticles();
							// A null list in any of the four sections counts the whole response as
							// having no data.
							if(hotels!=null && businesses!=null && forumThreads!=null && articles!=null) {
								// The no-data view appears only when all four lists are empty.
								// Example: 0 hotels, 0 businesses, 0 threads and 2 articles show
								// the results, with the article section visible and the other
								// three hidden below.
								if(hotels.size()==0 && businesses.size()==0 && forumThreads.size()==0 && articles.size()==0) {
									searchScrollLayout.setVisibility(View.GONE);
									noDataLayout.setVisibility(View.VISIBLE);
									noneMessageLayout.setVisibility(View.GONE);
									messageScrollLayout.setVisibility(View.GONE);
								} else {
									searchScrollLayout.setVisibility(View.VISIBLE);
									noDataLayout.setVisibility(View.GONE);
								}
							} else {
								searchScrollLayout.setVisibility(View.GONE);
								noDataLayout.setVisibility(View.VISIBLE);
								noneMessageLayout.setVisibility(View.GONE);
								messageScrollLayout.setVisibility(View.GONE);
							}

							if (StringUtils2.isNotEmpty(velvariaCommonTask.getShopcount())) {
							}

							// The header shows the count string from the response, e.g. "12"
							// becomes "共12条", not the number of rows in the list.
							if (StringUtils2.isNotEmpty(hotels)) {
								String hotelCount = velvariaCommonTask.getHotelscount();
								jiudianCountText.setText("共" + hotelCount + "条");
								// The "酒店" keyword makes HotelAdapter count hotels; the height is
								// measured only here, when the adapter is first created, and later
								// responses only notify the existing adapter.
								if (null == hotelAdapter) {
									hotelAdapter = new HotelAdapter();
									hotelAdapter.setKeyword("酒店");
									hotelList.setAdapter(hotelAdapter);
									setListViewHeight(hotelList);
								} else {
									hotelAdapter.notifyDataSetChanged();
								}
								jiudianLayout.setVisibility(View.VISIBLE);
								searchScrollLayout.setVisibility(View.VISIBLE);
							} else {
								jiudianLayout.setVisibility(View.GONE);
							}

							// The "商家" keyword makes BusinessAdapter count businesses; the header
							// count comes from getShopcount.
							if (StringUtils2.isNotEmpty(businesses)) {
								String shopCount = velvariaCommonTask.getShopcount();
								shangjiaCountText.setText("共" + shopCount + "条");
								if (null == businessAdapter) {
									businessAdapter = new BusinessAdapter();
									businessAdapter.setKeyword("商家");
									shangjiaList.setAdapter(businessAdapter);
									setListViewHeight(shangjiaList);
								} else {
									businessAdapter.notifyDataSetChanged();
								}
								shangjiaLayout.setVisibility(View.VISIBLE);
								searchScrollLayout.setVisibility(View.VISIBLE);
							} else {
								shangjiaLayout.setVisibility(View.GONE);
							}

							// The thread count comes from getHotTotalCount; the height is measured
							// only when ForumAdapter is first created.
							if (StringUtils2.isNotEmpty(forumThreads)) {
								String tieziCount = velvariaCommonTask.getHotTotalCount();
								tieziCountText.setText("共" + tieziCount + "条");
								if (null == forumAdapter) {
									forumAdapter = new ForumAdapter();
									tieziList.setAdapter(forumAdapter);
									setListViewHeight(tieziList);
								} else {
									forumAdapter.notifyDataSetChanged();
								}
								tieziLayout.setVisibility(View.VISIBLE);
								searchScrollLayout.setVisibility(View.VISIBLE);
							} else {
								tieziLayout.setVisibility(View.GONE);
							}

							// The article count comes from getArticle_count; the height is
							// measured only when ArticleAdapter is first created.
							if (StringUtils2.isNotEmpty(articles)) {
								String articleCount = velvariaCommonTask.getArticle_count();
								articleCountText.setText("共" + articleCount + "条");
								if (null == articleAdapter) {
									articleAdapter = new ArticleAdapter();
									articleList.setAdapter(articleAdapter);
									setListViewHeight(articleList);
								} else {
									articleAdapter.notifyDataSetChanged();
								}
								articleLayout.setVisibility(View.VISIBLE);
								searchScrollLayout.setVisibility(View.VISIBLE);
							} else {
								articleLayout.setVisibility(View.GONE);
							}

							break;
						case -1:
							LoadingDialogManager.getInstance().dismiss();
							ToastUtils.showToast(ResourceUtils.getString(GaudetenetApplication.getAppContext(),
									R.string.tips_no_data), 1);
							break;
						default:
							LoadingDialogManager.getInstance().dismiss();
							break;
						}
					}
				}, 1);
		try {
			// Sends the city id from UserUtils and the keyword as the "city_id" and "kw"
			// parameters; a failure to send is only logged.
			httpSearchTask.sendRequest("search-search.html",
					1, new String[] { "city_id",
					"kw" }, new Object[] { UserUtils.getCityId(), keyword },
					null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lists articles in a big-image or small-image row layout chosen by each article's show type,
	 * with a badge for its media type.
	 */
	class ArticleAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns 0 when articles has no entries, as StringUtils2.isNotEmpty judges it.
			return StringUtils2.isNotEmpty(articles) ? articles
					.size() : 0;

		}

		@Override
		public Object getItem(int position) {
			return articles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are reused through the holder kept in the view's tag, so every field that can vary
		 * per article is set on each call.
		 */
		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ArticleViewHolder viewHolder = null;
			if (view == null) {
				viewHolder = new ArticleViewHolder();
				view = Utils.LoadXmlView(HomePgaeDirectSearchActivity.this,R.layout.homepage_hunshasheying_items);
				ViewUtils.inject(viewHolder, view);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ArticleViewHolder) view.getTag();
			}

			HomePageSelectArticleItems articleItem = articles
					.get(i);
			// A show type equal to articleShowType ("1") shows the big layout and hides the small
			// one; any other value does the reverse.
			if (articleItem.getShow_type().equals(articleShowType)) {
				viewHolder.smallLayout.setVisibility(View.GONE);
				viewHolder.bigLayout.setVisibility(View.VISIBLE);
			} else {
				viewHolder.smallLayout.setVisibility(View.VISIBLE);
				viewHolder.bigLayout.setVisibility(View.GONE);
			}
			// The small image is loaded for every row, even when the big layout is the one shown.
			ImageLoader.getInstance().displayImage(HomePgaeDirectSearchActivity.this, articleItem.getThumb(), viewHolder.smallImage,R.drawable.holder_mj_small);
			viewHolder.title.setText(articleItem.getTitle());
			viewHolder.time.setText(articleItem.getDateline());
			viewHolder.views.setText(articleItem.getViews());
			viewHolder.fromChannelSmall.setText(articleItem.getFrom_channel());
			// The reused big image is cleared and its tag reset before loading, so an image still
			// arriving for the row's previous article fails loadImage's URL check and is not
			// shown; with an empty thumb the view stays blank.
			viewHolder.bigImage.setImageDrawable(null);
			viewHolder.bigImage.setTag(R.id.big_Image, null);
			if (StringUtils2.isNotEmpty(articleItem.getThumb())) {
				loadImage(viewHolder.bigImage, articleItem.getThumb());
			}

			viewHolder.bigContent.setText(articleItem.getTitle());
			viewHolder.bigTime.setText(articleItem.getDateline());
			viewHolder.bigViews.setText(articleItem.getViews());
			viewHolder.fromChannelBig.setText(articleItem.getFrom_channel());
			// "0" hides both badges, "1" and "2" show both with the matching icon.
			if (MEDIA_TYPE_NONE.equals(articleItem.getMedia_type())) {
				viewHolder.smallSkipImage.setVisibility(View.GONE);
				viewHolder.bigSkipImage.setVisibility(View.GONE);
			} else if (MEDIA_TYPE_VIDEO.equals(articleItem.getMedia_type())) {
				viewHolder.smallSkipImage.setVisibility(View.VISIBLE);
				viewHolder.smallSkipImage.setImageResource(R.drawable.sy_ship);
				viewHolder.bigSkipImage.setVisibility(View.VISIBLE);
				viewHolder.bigSkipImage.setImageResource(R.drawable.sy_ship);
			} else if (MEDIA_TYPE_AUDIO.equals(articleItem.getMedia_type())) {
				viewHolder.smallSkipImage.setVisibility(View.VISIBLE);
				viewHolder.smallSkipImage.setImageResource(R.drawable.sy_yinyue);
				viewHolder.bigSkipImage.setVisibility(View.VISIBLE);
				viewHolder.bigSkipImage.setImageResource(R.drawable.sy_yinyue);
			}
			return view;
		}

		class ArticleViewHolder {
			@ViewInject(R.id.small_image)
			ImageView smallImage;

			@ViewInject(R.id.small_skip_image)
			ImageView smallSkipImage;

			@ViewInject(R.id.from_channel_small)
			TextView fromChannelSmall;

			@ViewInject(R.id.title)
			TextView title;

			@ViewInject(R.id.time)
			TextView time;

			@ViewInject(R.id.views)
			TextView views;

			@ViewInject(R.id.big_skip_image)
			ImageView bigSkipImage;

			@ViewInject(R.id.big_Image)
			ImageView bigImage;

			@ViewInject(R.id.big_Content)
			TextView bigContent;

			@ViewInject(R.id.big_time)
			TextView bigTime;

			@ViewInject(R.id.big_views)
			TextView bigViews;

			@ViewInject(R.id.from_channel_big)
			TextView fromChannelBig;

			@ViewInject(R.id.small_layout)
			LinearLayout smallLayout;

			@ViewInject(R.id.big_Layout)
			LinearLayout bigLayout;
		}

	}

	/**
	 * Shows a thread's photos in a grid limited by getColumnCount to a multiple of three.
	 */
	class PhotoGridAdapter extends BaseAdapter {
		private List<Photo> photos;

		/**
		 * Recomputed on each getCount call from the current photos size.
		 */
		private int columnCount; // 显示的图片数

		public PhotoGridAdapter(List<Photo> photos) {
			this.photos = photos;
		}

		@Override
		public int getCount() {
			// The count, not the list size, limits the cells. Example: 7 photos give 6 cells and
			// the seventh photo is not shown.
			return getColumnCount();
		}

		@Override
		public Object getItem(int i) {
			Photo photo = photos.get(i);
			return photo.getPhoto_path();
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			PhotoViewHolder viewHolder = null;
			if (view == null) {
				viewHolder = new PhotoViewHolder();
				view = Utils.LoadXmlView(HomePgaeDirectSearchActivity.this,R.layout.homepage_tiezi_grid);
				ViewUtils.inject(viewHolder, view);
				view.setTag(viewHolder);
			} else {
				viewHolder = (PhotoViewHolder) view.getTag();
			}

			// Each image is loaded with the screen width as its size argument.
			ImageLoader2.display(ToastUtils.getScreenWidth(), viewHolder.image,
					photos.get(i).getPhoto_path(), null);
			return view;
		}

		/**
		 * 计算显示的图片数：按3的倍数向下取整，最多9张，不足3张不显示
		 */
		private int getColumnCount() {
			// Examples: 2 photos give 0, 5 give 3, 8 give 6 and 12 give 9.
			if (photos.size() < 3) {
				columnCount = 0;
			} else if (photos.size()>=3 && photos.size() < 6) {
				columnCount = 3;
			} else if (photos.size() >= 6 && photos.size() < 9) {
				columnCount = 6;
			} else if (photos.size() >= 9) {
				columnCount = 9;
			}
			return columnCount;
		}

		class PhotoViewHolder {
			@ViewInject(R.id.image)
			ImageView image;
		}
	}

	/**
	 * Binds forum threads from the outer forumThreads list, which each search response replaces.
	 */
	class ForumAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return forumThreads.size();
		}

		@Override
		public Object getItem(int position) {
			return forumThreads.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		@SuppressLint("NewApi")
		public View getView(int position, View view, ViewGroup parent) {
			ForumViewHolder viewHolder = null;
			if (view == null) {
				viewHolder = new ForumViewHolder();
				view = Utils.LoadXmlView(HomePgaeDirectSearchActivity.this,R.layout.homepage_tiezi_layout);
				ViewUtils.inject(viewHolder, view);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ForumViewHolder) view.getTag();
			}
			HotThreads forum = forumThreads.get(position);
			// Types "1" to "4" each set their own label text and background drawable.
			if (forum.getType().equals("1")) {
				viewHolder.hotLabel.setText("热帖");

				viewHolder.hotLabel.setBackground(getResources().getDrawable(R.drawable.forum_label_1));

			} else if (forum.getType().equals("2")) {
				viewHolder.hotLabel.setText("故事");

				viewHolder.hotLabel.setBackground(getResources().getDrawable(R.drawable.forum_label));

			} else if (forum.getType().equals("3")) {
				viewHolder.hotLabel.setText("攻略");

				viewHolder.hotLabel.setBackground(getResources().getDrawable(R.drawable.forum_label_2));

			} else if (forum.getType().equals("4")) {
				viewHolder.hotLabel.setText("活动");

				viewHolder.hotLabel.setBackground(getResources().getDrawable(R.drawable.forum_label_3));

			}
			viewHolder.hotTitle.setText("" + forum.getTitle());
			viewHolder.hotContent.setText(forum.getContent());
			List<Photo> photoList = new ArrayList<Photo>();
			photoList = forum.getPhotoList();
			if (StringUtils2.isNotEmpty(photoList)) {
				// A new photo adapter is created per bind; the grid is made non-clickable,
				// non-pressed, disabled and non-focusable.
				PhotoGridAdapter photoAdapter = new PhotoGridAdapter(photoList);
				viewHolder.hotGridView.setAdapter(photoAdapter);
				viewHolder.hotGridView.setClickable(false);
				viewHolder.hotGridView.setPressed(false);
				viewHolder.hotGridView.setEnabled(false);
				viewHolder.hotGridView.setFocusable(false);
				viewHolder.hotGridView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.hotGridView.setVisibility(View.GONE);
			}
			// The literal string "null" or an empty value is shown as "0". Example: "null" gives
			// 0, "15" gives 15.
			if (forum.getRecommands().equals("null")
					|| forum.getRecommands().equals(null)
					|| forum.getRecommands().length() == 0) {
				viewHolder.hotUserPraise.setText("" + "0");
			} else {
				viewHolder.hotUserPraise.setText("" + forum.getRecommands());
			}
			// Same rule for reply counts as for recommendations above.
			if (forum.getReplies().equals("null")
					|| forum.getReplies().equals(null)
					|| forum.getReplies().length() == 0) {
				viewHolder.hotUserComment.setText("" + "0");
			} else {
				viewHolder.hotUserComment.setText("" + forum.getReplies());
			}
			viewHolder.hotUser.setText("" + forum.getUname());
			return view;
		}

		class ForumViewHolder {
			@ViewInject(R.id.forum_hot_lable)
			public TextView hotLabel;

			@ViewInject(R.id.forum_hot_title)
			public TextView hotTitle;

			@ViewInject(R.id.forum_hot_user)
			public TextView hotUser;

			@ViewInject(R.id.forum_hot_user_praise)
			public TextView hotUserPraise;

			@ViewInject(R.id.forum_hot_user_comment)
			public TextView hotUserComment;

			@ViewInject(R.id.forum_hot_content)
			public TextView hotContent;

			@ViewInject(R.id.gridview)
			MyGridView hotGridView;
		}
	}

	/**
	 * Binds hotel rows; keyword chooses which outer list getCount and getItem use, so
	 * searchKeyword sets it to "酒店" to count hotels, while getView always reads hotels.
	 */
	class HotelAdapter extends BaseAdapter {
		private String keyword;
		/**
		 * Reassigned from each hotel on every bind, so it only holds the current row's discounts.
		 */
		private List<Weddinghotelyouhui> youhuiList = new ArrayList<Weddinghotelyouhui>();
		private boolean showHotelMode = true;

		public String getKeyword() {
			return keyword;
		}

		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}

		@Override
		public int getCount() {
			return getDataCount();
		}

		@Override
		public Object getItem(int i) {
			return getDataItem(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			HotelViewHolder viewHolder = null;
			if (view == null) {
				viewHolder = new HotelViewHolder();
				view = Utils.LoadXmlView(HomePgaeDirectSearchActivity.this,R.layout.weding_hotels_item_view);
				ViewUtils.inject(viewHolder, view);
				view.setTag(viewHolder);
			} else {
				viewHolder = (HotelViewHolder) view.getTag();
			}
			Hotel hotel = hotels.get(i);
			viewHolder.hotelTitle.setText(hotel.getTitle());
			viewHolder.hotelArea.setText(hotel.getArea_name());
			// A missing or literal "null" capacity shows a fixed "none" text instead of the table
			// count.
			if (StringUtils2.isNotEmpty(hotel.getMaxCount())
					&& !"null".equals(hotel.getMaxCount())) {
				viewHolder.contain.setText("容纳" + hotel.getMaxCount() + "桌");
			} else {
				viewHolder.contain.setText("容纳桌数：无");
			}

			// showHotelMode true shows score and views and hides distance; false shows the
			// distance in km. Example: a distance of "3400" gives 3400 / 1000 = 3.4, formatted
			// with one decimal as "3.4km".
			if (showHotelMode) {
				viewHolder.distance.setVisibility(View.GONE);
				viewHolder.distanceHead.setVisibility(View.GONE);
				viewHolder.comment.setVisibility(View.VISIBLE);
				viewHolder.views.setVisibility(View.VISIBLE);
				if (StringUtils2.isNotEmpty(hotel.getScore())) {
					viewHolder.comment.setText(hotel.getScore() + "分");
				} else {
					viewHolder.comment.setText("无评分");
				}
				if (StringUtils2.isNotEmpty(hotel.getViews())) {
					viewHolder.views.setText("/" + hotel.getViews() + "次查看");
				} else {
					viewHolder.views.setText("/" + 0 + "次查看");
				}
			} else {
				viewHolder.comment.setVisibility(View.GONE);
				viewHolder.views.setVisibility(View.GONE);
				viewHolder.distance.setVisibility(View.VISIBLE);
				viewHolder.distanceHead.setVisibility(View.VISIBLE);
				if (StringUtils2.isNotEmpty(hotel.getDistance())) {
					double distance = Double.parseDouble(hotel.getDistance());
					String results = String.format("%1$.1f", distance / 1000);
					viewHolder.distance.setText(results + "km");
				} else {
					viewHolder.distance.setText("无数据");
				}
			}

			// 价格数据显示问题
			if (StringUtils2.isNotEmpty(hotel.getMin_price())) {
				viewHolder.price.setText(hotel.getMin_price());
			} else {
				viewHolder.price.setText("");
			}
			// 加载大促小屏幕显示问题
			if (StringUtils2.isNotEmpty(hotel.getTagName())) {
				viewHolder.specSaleText.setVisibility(View.VISIBLE);
				viewHolder.specSaleText.setText(hotel.getTagName());
			} else {
				viewHolder.specSaleText
						.setVisibility(("1".equals(hotel.getExtParams().get(
								"isReal"))
								|| "1".equals(hotel.getExtParams().get(
										"isReturn")) || "1".equals(hotel
								.getExtParams().get("isYouHui"))) ? View.GONE
										: View.INVISIBLE);
			}

			ImageLoader2.display(ToastUtils.dpToPx(10), viewHolder.image, hotel
					.getThumb(), null);

			// 实眠惠标签的显示问题
			viewHolder.shiImage.setVisibility((("1").equals(hotel
					.getExtParams().get("isReal")) ? View.VISIBLE
							: View.GONE));
			viewHolder.mianImage.setVisibility((("1").equals(hotel
					.getExtParams().get("isReturn")) ? View.VISIBLE
							: View.GONE));
			viewHolder.huiImage.setVisibility((("1").equals(hotel
					.getExtParams().get("isYouHui")) ? View.VISIBLE
							: View.GONE));

			// 酒店优惠显示
			youhuiList = hotel.getHotel_youhuilist();

			if (StringUtils2.isNotEmpty(youhuiList)) {
				// Old discount rows are removed first so a reused row does not accumulate entries;
				// one layout is then inflated per discount, with tag types "3", "1" and "2" each
				// setting its own marker and title.
				viewHolder.youhuiAllLayout.removeAllViews();
				viewHolder.youhuiAllLayout.setVisibility(View.VISIBLE);
				for (int m = 0; m < youhuiList.size(); m++) {
					View hotelview = Utils.LoadXmlView(HomePgaeDirectSearchActivity.this,R.layout.hotel_youhuilayout);
					TextView hotelYouhui = (TextView) hotelview.findViewById(R.id.hotel_youhui);
					TextView hotelYouhuiText = (TextView) hotelview.findViewById(R.id.hotel_youhui_text);
					hotelYouhuiText.setSingleLine(true);
					hotelYouhuiText.setEllipsize(TextUtils.TruncateAt.END);
					if (youhuiList.get(m).tag_type.equals("3")) {
						hotelYouhui.setText("礼");
						hotelYouhuiText.setText(youhuiList.get(m).youhui_title);
					} else if (youhuiList.get(m).tag_type.equals("1")) {
						hotelYouhui.setText("惠");
						hotelYouhuiText.setText(youhuiList.get(m).youhui_title);
					} else if(youhuiList.get(m).tag_type.equals("2")) {
						hotelYouhui.setText("返");
						hotelYouhuiText.setText(youhuiList.get(m).youhui_title);
					}
					viewHolder.youhuiAllLayout.addView(hotelview);
				}
			} else {
				viewHolder.youhuiAllLayout.setVisibility(View.GONE);
			}
			return view;
		}

		class HotelViewHolder {
			@ViewInject(R.id.image)
			public ImageView image;

			@ViewInject(R.id.we_hotel_title)
			public TextView hotelTitle;

			@ViewInject(R.id.we_hotel_area)
			public TextView hotelArea;

			@ViewInject(R.id.wedding_hotel_distance_head)
			public TextView distanceHead;

			@ViewInject(R.id.wedding_hotel_distance)
			public TextView distance;

			@ViewInject(R.id.we_hotel_price)
			public TextView price;

			@ViewInject(R.id.we_hotel_contain)
			public TextView contain;

			@ViewInject(R.id.spec_sale_text)
			public TextView specSaleText;

			@ViewInject(R.id.we_hotel_comment)
			public TextView comment;

			@ViewInject(R.id.we_hotel_views)
			public TextView views;

			@ViewInject(R.id.shiImage)
			public TextView shiImage;

			@ViewInject(R.id.mianImage)
			public TextView mianImage;

			@ViewInject(R.id.huiImage)
			public TextView huiImage;
			/**
			 * 酒店优惠列表
			 */
			@ViewInject(R.id.youhui_alllayout)
			LinearLayout youhuiAllLayout;

		}

		/**
		 * Reads hotels only when keyword is exactly "酒店"; any other value, including the "商家" used
		 * by BusinessAdapter, reads businesses. A null keyword throws here.
		 */
		private int getDataCount() {
			return keyword.equals("酒店") ? hotels.size()
					: businesses.size();
		}

		private Object getDataItem(int index) {
			return keyword.equals("酒店") ? hotels.get(index)
					: businesses.get(index);
		}

	}

	/**
	 * Binds business rows; like HotelAdapter its keyword chooses the counted list, and
	 * searchKeyword sets "商家" so it counts businesses, while getView always reads businesses.
	 */
	class BusinessAdapter extends BaseAdapter {
		private String keyword;
		private List<Weddinghotelyouhui> youhuiList = new ArrayList<Weddinghotelyouhui>();
		private boolean showHotelMode = true;

		public String getKeyword() {
			return keyword;
		}

		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}

		@Override
		public int getCount() {
			return getDataCount();
		}

		@Override
		public Object getItem(int i) {
			return getDataItem(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			BusinessViewHolder viewHolder = null;
			// The item is read before the reuse check; all flags and sections below are set on
			// every call because rows are reused.
			BussinessListDetail business = businesses.get(i);
			if (view == null) {
				viewHolder = new BusinessViewHolder();
				view = Utils.LoadXmlView(HomePgaeDirectSearchActivity.this,R.layout.find_businesses_view_item);
				ViewUtils.inject(viewHolder, view);
				view.setTag(viewHolder);
			} else {
				viewHolder = (BusinessViewHolder) view.getTag();
			}

			if (StringUtils2.isNotEmpty(business.getPhoto())) {
				ImageLoader2.display(ToastUtils.dpToPx(10), viewHolder.image,
						business.getPhoto(), null);
			}

			viewHolder.title.setText(business.getShop_name());

			if (StringUtils2.isNotEmpty(business.getShopGift())) {
				viewHolder.giftFlag.setVisibility(View.VISIBLE);
			} else {
				viewHolder.giftFlag.setVisibility(View.GONE);
			}

			if (StringUtils2.isNotEmpty(business.getShopYouhui())) {
				viewHolder.youhuiFlag.setVisibility(View.VISIBLE);
			} else {
				viewHolder.youhuiFlag.setVisibility(View.GONE);
			}

			if (StringUtils2.isNotEmpty(business.getShopMian())) {
				viewHolder.mianFlag.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mianFlag.setVisibility(View.GONE);
			}

			viewHolder.tancanNum.setText("套餐 " + business.getSet_num());
			viewHolder.caseNum.setText("案例 " + business.getCate_num());
			viewHolder.areaName.setText(business.getAreaName());

			// Price binding is skipped entirely unless all three price views were found in the row
			// layout.
			if (null != viewHolder.price && null != viewHolder.pricePrefix
					&& null != viewHolder.priceSuffix) {
				// A blank price or one that trims to "0" shows a no-quote text and hides the
				// prefix and suffix. Example: " 0 " trims to "0" and takes this branch.
				if (StringUtils2.isNotEmpty(business.getPrice())
						&& !"0".equals(business.getPrice().trim())) {
					viewHolder.price.setText(business.getPrice());
					viewHolder.pricePrefix.setVisibility(View.VISIBLE);
					viewHolder.priceSuffix.setVisibility(View.VISIBLE);
				} else {
					viewHolder.price.setText("暂无报价");
					viewHolder.pricePrefix.setVisibility(View.GONE);
					viewHolder.priceSuffix.setVisibility(View.GONE);
				}
			}

			// 影藏掉最后面的多余分隔的线
			if (StringUtils2.isNotEmpty(business.getShopYouhui())
					|| StringUtils2.isNotEmpty(business.getShopGift())
					|| StringUtils2.isNotEmpty(business.getShopMian())) {
				viewHolder.lineInterval.setVisibility(View.VISIBLE);
				viewHolder.youhuiLayout.setVisibility(View.VISIBLE);
			} else {
				viewHolder.lineInterval.setVisibility(View.GONE);
				viewHolder.youhuiLayout.setVisibility(View.GONE);
			}

			if (StringUtils2.isNotEmpty(business.getShopGift())) {
				viewHolder.giftLayout.setVisibility(View.VISIBLE);
				viewHolder.giftDesc.setText(business.getShopGift());
			} else {
				viewHolder.giftLayout.setVisibility(View.GONE);
			}

			if (StringUtils2.isNotEmpty(business.getShopYouhui())) {
				viewHolder.huiLayout.setVisibility(View.VISIBLE);
				viewHolder.huiDesc.setText(business.getShopYouhui());
			} else {
				viewHolder.huiLayout.setVisibility(View.GONE);
			}

			if (StringUtils2.isNotEmpty(business.getShopMian())) {
				viewHolder.mianLayout.setVisibility(View.VISIBLE);
				viewHolder.mianDesc.setText(business.getShopMian());
			} else {
				viewHolder.mianLayout.setVisibility(View.GONE);
			}

			// Grade "3" gets the gold image, background and color; any other non-empty grade gets
			// the silver styling, and an empty grade hides the level block.
			if (StringUtils2.isNotEmpty(business.getGrade())) {
				viewHolder.levelLayout.setVisibility(View.VISIBLE);
				if ("3".equals(business.getGrade())) {
					// 金牌商家
					viewHolder.levelImage
					.setImageDrawable(getResources()
							.getDrawable(R.drawable.jinpai));
					viewHolder.levelLayout
					.setBackgroundResource(R.drawable.wedding_hotel_spec_sale_radius_bg);
					viewHolder.levelName.setText("金牌商家");
					viewHolder.levelName.setTextColor(Color
							.parseColor("#ca7028"));
				} else {
					/// 银牌商家
					viewHolder.levelImage
					.setImageDrawable(getResources()
							.getDrawable(R.drawable.yinpai));
					viewHolder.levelName.setText("银牌商家");
					viewHolder.levelName.setTextColor(Color
							.parseColor("#2587c6"));
					viewHolder.levelLayout
					.setBackgroundResource(R.drawable.wedding_hotel_yinpai_radius_bg);
				}
			} else {
				viewHolder.levelLayout.setVisibility(View.GONE);
			}

			return view;
		}

		class BusinessViewHolder {
			@ViewInject(R.id.find_bus_image)
			public ImageView image;

			@ViewInject(R.id.find_bus_title)
			public TextView title;

			@ViewInject(R.id.find_bus_price)
			public TextView price;

			@ViewInject(R.id.find_bus_price_pre)
			public TextView pricePrefix;

			@ViewInject(R.id.find_bus_price_suffix)
			public TextView priceSuffix;

			@ViewInject(R.id.tancan_num)
			public TextView tancanNum;

			@ViewInject(R.id.case_num)
			public TextView caseNum;

			@ViewInject(R.id.linear_label)
			public LinearLayout labelLayout;

			@ViewInject(R.id.gift_flag)
			TextView giftFlag;

			@ViewInject(R.id.youhui_flag)
			TextView youhuiFlag;

			@ViewInject(R.id.mian_flag)
			TextView mianFlag;

			@ViewInject(R.id.area_name)
			TextView areaName;

			@ViewInject(R.id.line_interval)
			TextView lineInterval;

			@ViewInject(R.id.shop_youhui_layout)
			LinearLayout youhuiLayout;

			@ViewInject(R.id.shop_gift_layout)
			LinearLayout giftLayout;

			@ViewInject(R.id.shop_gift_desc)
			TextView giftDesc;

			@ViewInject(R.id.shop_hui_layout)
			LinearLayout huiLayout;

			@ViewInject(R.id.shop_hui_desc)
			TextView huiDesc;

			@ViewInject(R.id.shop_mian_layout)
			LinearLayout mianLayout;

			@ViewInject(R.id.shop_mian_desc)
			TextView mianDesc;

			// 商家等级
			@ViewInject(R.id.shop_level_layout)
			LinearLayout levelLayout;

			@ViewInject(R.id.shop_level_image)
			ImageView levelImage;

			@ViewInject(R.id.shop_level_name)
			TextView levelName;

		}

		/**
		 * Same dispatch as HotelAdapter's: only the keyword "酒店" counts hotels; anything else
		 * counts businesses.
		 */
		private int getDataCount() {
			return keyword.equals("酒店") ? hotels.size()
					: businesses.size();
		}

		private Object getDataItem(int index) {
			return keyword.equals("酒店") ? hotels.get(index)
					: businesses.get(index);
		}

	}

	/**
	 * The bitmap arrives through a callback and is set on the given view when it does, if the
	 * view still waits for that URL.
	 */
	protected void loadImage(final ImageView imageView, final String imgUrl) {
		// The URL is stored under the big_Image key before the request, so a callback compares it
		// with the view's current tag; a later bind to another URL, or ArticleAdapter's reset to
		// null, makes the older callback skip the view.
		imageView.setTag(R.id.big_Image, imgUrl);
		ImageLoader.getInstance().loadBitmap(
				this,
				imgUrl,
				new BitmapCallback() {
					@Override
					public void callback(Bitmap bitmap) {
						if (imgUrl.equals(imageView.getTag(R.id.big_Image))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
	}

	/**
	 * 按所有条目的高度设置ListView的高度，使其在ScrollView中完整显示
	 */
	public void setListViewHeight(ListView lv) {
		ListAdapter adapter = lv.getAdapter();
		if (adapter != null) {
			int totalHeight = 0;
			for (int i = 0, len = adapter.getCount(); i < len; i++) {
				View v = adapter.getView(i, null, lv);
				v.measure(0, 0);
				totalHeight += v.getMeasuredHeight();

			}
			ViewGroup.LayoutParams layoutParams = lv.getLayoutParams();
			layoutParams.height = totalHeight
					+ lv.getDividerHeight()
					* (adapter.getCount() - 1);
			lv.setLayoutParams(layoutParams);
		}
	}

}
