/*
 * Fragment for the business-finding home tab. layout inflates and injects its views, and
 * eventDispose then sizes the banner, wires the search box and the hotel list, and starts three
 * city-scoped requests: banner ad items, recommended hotels and package groups. It also registers
 * a receiver that keeps the unread-message badge current. Each request's handler runs on the main
 * looper, stores results in the fragment's lists and refreshes the matching view. onResume reloads
 * hotels and banner for the current city and shows the package section only for direct-run cities.
 * The click handler routes tiles to activities, and changeTaoCan cycles the grid through the
 * stored package groups using currentIndex.
 */
package com.velvaria.ui.homepage.findbusinesser;
import app.util.AnalyticsUtil;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import android.widget.Toast;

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
import com.velvaria.sevices.login.LoginServices;
import com.velvaria.task.HttpAdvItemsTask;
import com.velvaria.task.HttpHotelTask;
import com.velvaria.ui.BaseFragment;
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
import com.zenmerel.wkxannotationlib.view.ViewUtils;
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
 *
 * 类说明: 找商家页面
 */
public class BusinessHomeFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener, VelvariaScrollViewListener {
	/**
	 * Unread-message badge, filled by showNotifyTip and then kept current by the receiver
	 * registered in eventDispose.
	 */
	@ViewInject(R.id.countView1)
	TextView countView1;
	/**
	 * Static field that releaseMemory sets to null.
	 */
	public static BusinessHomeFragment getInstans = null;
	@ViewInject(R.id.business_city_2)
	TextView businessCity2;

	/**
	 * This box does not search in place: both a click and the keyboard's search action open
	 * HomePgaeDirectSearchActivity.
	 */
	@ViewInject(R.id.business_search_edit1)
	EditText businessSearchEdit;
	/**
	 * Row positions in this list index straight into homeRecommenHotels, so the adapter must be
	 * fed that same list.
	 */
	@ViewInject(R.id.homepage_recommend_hotel_listview)
	MyListView weddingHotelListview;

	@ViewInject(R.id.common_view_page_layout)
	VelvariaScrollView pageLayout;

	/**
	 * Banner container; its child image is sized in eventDispose and filled from the first
	 * overseas ad item.
	 */
	@ViewInject(R.id.find_business_advertising_position02)
	LinearLayout findBusinessAdvertisingPosition02;
	/**
	 * Label text is switched between two strings in onResume by the city's direct-run flag.
	 */
	@ViewInject(R.id.hunqing_company)
	TextView hunQing;

	/**
	 * Hidden in eventDispose, while noBack below is made visible.
	 */
	@ViewInject(R.id.youback)
	LinearLayout youBack;
	@ViewInject(R.id.noback)
	LinearLayout noBack;

	/**
	 * Injected service used to register and log in the chat account before the planner screen
	 * opens.
	 */
	@Injection
	LoginServices loginServices;

	/**
	 * Created once in eventDispose and reused across reloads. onResume calls notifyDataSetChanged
	 * on it, so eventDispose must have run first.
	 */
	WeddingHotelAdapter weddingHotelAdapter;
	List<AdvItems> weddingPlanerDatas = new ArrayList<AdvItems>();

	/**
	 * Replaced wholesale by each banner response; only element 0 is read, for the image, title and
	 * link.
	 */
	List<AdvItems> overseasPhotographyDatas = new ArrayList<AdvItems>();

	/**
	 * Backing list for the hotel list; each successful response clears and refills it.
	 */
	private List<Hotel> homeRecommenHotels = new ArrayList<Hotel>();

	/**
	 * 海外婚摄ImageView
	 */
	ImageView overseasImage;
	private int currentPage = 0;

	// 套餐快速成交基础数据
	private final String oneKindCase = "0";
	private final String moreKindCase = "1";
	/**
	 * Mode string handed to StraightWeddingCaseAdapter when the package grid is built.
	 */
	private final String taocanType = "TaoCanHome";
	/**
	 * Null until package data arrives, and changeTaoCan returns early while it is null.
	 */
	private StraightWeddingCaseAdapter caseTaocanAdapter;
	/**
	 * One inner list per package group, parsed from the nested arrays in productlist; each
	 * getNewCases response appends to it.
	 */
	private ArrayList<ArrayList<BusinessesSets>> setss = new ArrayList<ArrayList<BusinessesSets>>();
	/**
	 * Shows one package group at a time, group 0 first.
	 */
	@ViewInject(R.id.newcases_gridview)
	GridView newcasesGridview;
	/**
	 * Visible only when the current city's direct-run flag equals isStraight.
	 */
	@ViewInject(R.id.taocan_businness)
	LinearLayout taocanLayout;
	// 当前屏幕第几个套餐
	int currentIndex = 0;
	/**
	 * Set only when the response carries a non-empty shop_id, so an earlier value survives a
	 * response without one.
	 */
	private String shopId;
	/**
	 * Kept so onDestroy can unregister the same instance.
	 */
	private MessageUpdateReceiver newMsgReceiver1;
	/**
	 * 是否是直营
	 */
	private final String isStraight = "1";

	@Override
	public void eventDispose() {
		// The dialog is dismissed by the hotel response handler or when the banner bitmap arrives.
		ProgressDialogUtil.getInstance().startLoad(getActivity(), ContextHelper.getStringResource(R.string.tips_loadind));
		overseasImage = (ImageView) findBusinessAdvertisingPosition02.findViewById(R.id.homepage_common_image_view);
		ViewGroup.LayoutParams overseasImageParams = overseasImage.getLayoutParams();
		overseasImageParams.width = SystemCommonUtil.getScreenWidth(getActivity());
		// Height keeps the banner's 991:329 proportion at full screen width; for a 1080 px screen,
		// 1080 * 329 / 991 gives 358 after integer division.
		overseasImageParams.height = overseasImageParams.width * 329 / 991;
		overseasImage.setLayoutParams(overseasImageParams);
		businessCity2.setText(CommonUtils.getCurrenCityName());
		youBack.setVisibility(View.GONE);
		// Scroll events go to this fragment's listener methods, which have empty bodies here.
		pageLayout.setScrollViewListener(this);
		noBack.setVisibility(View.VISIBLE);
		// Guarded so that re-running this setup reuses the existing adapter instead of replacing
		// it.
		if (weddingHotelAdapter == null) {
			weddingHotelAdapter = new WeddingHotelAdapter(getContext(), true);
		}
		weddingHotelListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Bundle bunble = new Bundle();
				// arg2 is the tapped row, used directly as the index into homeRecommenHotels.
				Hotel hotelData = homeRecommenHotels.get(arg2);
				// Both the id and the whole Hotel object go to the detail screen.
				bunble.putSerializable("hotelId", hotelData.getHotelId());
				bunble.putSerializable("hoteldata", hotelData);
				openActivity(HotelDetailActivity.class, bunble);
				AnalyticsUtil.onEvent(getActivity(), "business_home_hot_hotels");
			}
		});
		businessSearchEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openActivity(HomePgaeDirectSearchActivity.class);
			}
		});
		// Only IME_ACTION_SEARCH is consumed (returns true); any other action returns false so the
		// default handling still runs.
		businessSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean result = false;
				switch (actionId) {
					case EditorInfo.IME_ACTION_SEARCH:
						result = true;
						((InputMethodManager) businessSearchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
								.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
										InputMethodManager.HIDE_NOT_ALWAYS);
						openActivity(HomePgaeDirectSearchActivity.class);
						break;
				}
				return result;
			}
		});
		// A touch on the page drops focus from the search box and hides the keyboard. Returning
		// false leaves the touch to the scroll view, so scrolling still works.
		pageLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (businessSearchEdit != null && businessSearchEdit.hasFocus()) {
					businessSearchEdit.setFocusable(false);
					businessSearchEdit.setFocusableInTouchMode(false);
					((InputMethodManager) businessSearchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
				}
				return false;
			}
		});
		// Fires the three data requests; their handlers update the views whenever each reply comes
		// back.
		initViewData();
		CommonUtils.showNotifyTip(getContext(), countView1);
		// The receiver updates the badge on each "ChatNewMsg" broadcast; onDestroy unregisters it.
		newMsgReceiver1 = new MessageUpdateReceiver(countView1);
		getContext().registerReceiver(newMsgReceiver1, new IntentFilter("ChatNewMsg"));
	}

	@Override
	public void onDestroy() {
		// Android throws IllegalArgumentException when unregistering a receiver that is not
		// registered; the catch keeps that from stopping super.onDestroy.
		try {
			if (newMsgReceiver1 != null) {
				getContext().unregisterReceiver(newMsgReceiver1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * The three requests are independent, so their replies may arrive in any order.
	 */
	private void initViewData() {
		getOverseasPhotographyData();
		getRecommentHotelListData();
		getNewCases();
	}

	/**
	 * One handler for every listed view id; the annotation library binds the clicks during
	 * ViewUtils.inject in layout.
	 */
	@OnClick({ R.id.business_city_2, R.id.tongzhi1, R.id.countView1, R.id.find_business_advertising_position02,
			R.id.change_taocan, R.id.newcases_view_more, R.id.lexi_wedding_planer, R.id.home_schedule_query_layout,
			R.id.home_wedding_planer_layout, R.id.home_wedding_hotel, R.id.home_wedding_photography, R.id.home_wedding_company,
			R.id.home_wine_store })
	public void onclick(View view) {
		switch (view.getId()) {
			case R.id.business_city_2:
				AnalyticsUtil.onEvent(getActivity(), "business_home_city_switch");
				openActivity(CityActivity.class);
				break;
			case R.id.tongzhi1:
				// The bell icon and the count badge both open the message center, and only when
				// checkUserLogin passes.
				if (ValidateUtil.checkUserLogin()) {
					openActivity(MessageCenterActivity.class);
				}
				break;
			case R.id.countView1:
				if (ValidateUtil.checkUserLogin()) {
					openActivity(MessageCenterActivity.class);
				}
				break;
			case R.id.find_business_advertising_position02:
				// Before banner data has loaded the click does nothing.
				if (!ValidateUtil.isNotEmptyCollection(overseasPhotographyDatas)) {
					break;
				}
				Bundle dataBag = new Bundle();
				// The banner's title and link are passed on with connetState 2 to
				// HotelDetailBookCommon.
				dataBag.putInt("connetState", 2);
				dataBag.putString("titleText", overseasPhotographyDatas.get(0).getTitle());
				dataBag.putString("connet", overseasPhotographyDatas.get(0).getLink());
				openActivity(HotelDetailBookCommon.class, dataBag);
				AnalyticsUtil.onEvent(getActivity(), "business_home_advertisingPosition_enter");
				break;
			case R.id.change_taocan:
				changeTaoCan();
				break;
			case R.id.newcases_view_more:
				openActivity(StraightWeddingActivity.class);
				break;
			case R.id.lexi_wedding_planer:
				// Started through the application context, which is why FLAG_ACTIVITY_NEW_TASK is
				// required: Android needs it to start an activity from a non-activity context.
				Intent intentItem = new Intent();
				intentItem.putExtra("pageType", "home_page_wedding_planer");
				intentItem.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentItem.setClass(GaudetenetApplication.getInstance(), CommonShowPageActivity.class);
				GaudetenetApplication.getInstance().startActivity(intentItem);
				AnalyticsUtil.onEvent(getActivity(), "business_home_planner_enter");
				break;
			case R.id.home_schedule_query_layout:
				Bundle data2 = new Bundle();
				// The schedule search opens with hotelId "0" rather than a real hotel.
				data2.putSerializable("hotelId", "0");
				openActivity(ScheduleSearchActivity.class, data2);
				AnalyticsUtil.onEvent(getActivity(), "business_home_scheduleQuery_enter");
				break;
			case R.id.home_wedding_planer_layout:
				if (ValidateUtil.checkUserLogin()) {
					// When no chat user name is set, the chat account is registered and logged in
					// first. The planner opens only if the callback reports
					// "xmpp_user_register-success"; otherwise it opens at once. The analytics
					// event is logged in both branches whatever the outcome.
					if (ValidateUtil.isEmptyString(ChatMgrConstants.USER_NAME)) {
						loginServices.registerAndLoginChatAccount(getActivity(), ChatMgrConstants.DEFAULT_MGR_USER,
								ChatMgrConstants.DEFAULT_PWD, CommonUtils.getUserId(), ChatMgrConstants.DEFAULT_PWD,
								CommonConstants.FLAG_COMMON_TRUE, new VelvariaCommonCallBack() {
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
					AnalyticsUtil.onEvent(getActivity(), "business_home_weddingPlaner_enter");
				}

				break;
			case R.id.home_wedding_hotel:
				AnalyticsUtil.onEvent(getActivity(), "business_home_hotelList_enter");
				openActivity(HotelListActivity.class);
				break;
			case R.id.home_wedding_photography:
				Bundle data = new Bundle();
				// The photography and company tiles open the same BusinessListActivity and differ
				// only in the edition value, "2" here and "3" below.
				data.putString("edition", "2");
				openActivity(BusinessListActivity.class, data);
				AnalyticsUtil.onEvent(getActivity(), "business_home_weddingPhotography_enter");
				break;
			case R.id.home_wedding_company:
				Bundle data1 = new Bundle();
				data1.putString("edition", "3");
				// Direct-run cities ("1") get StraightWeddingHomeActivity instead of the generic
				// list; data1 is used only in the other branch.
				if (isStraight.equals(FileManagement.getCurrCity().getDirect_city())) {
					openActivity(StraightWeddingHomeActivity.class);
				} else {
					openActivity(BusinessListActivity.class, data1);
				}

				AnalyticsUtil.onEvent(getActivity(), "business_home_weddingCompany_enter");
				break;
			case R.id.home_wine_store:
				openActivity(WineActivity.class);
				AnalyticsUtil.onEvent(getActivity(), "business_home_wineStore_enter");
				break;
			default:
				break;
		}
	}

	/**
	 * Refreshes the city label, then reloads hotels and banner for the current city; the package
	 * groups are not reloaded here.
	 */
	public void updateCity() {
		if (businessCity2 != null) {
			businessCity2.setText(CommonUtils.getCurrenCityName());
		}
		getRecommentHotelListData();
		getOverseasPhotographyData();
	}

	@SuppressWarnings("static-access")
	public void getRecommentHotelListData() {
		// Each call starts the dialog again; the handler below stops it on every reply.
		ProgressDialogUtil.getInstance().startLoad(getActivity(), ContextHelper.getStringResource(R.string.tips_loadind));
		// The handler is bound to the main looper so the reply can update views directly.
		HttpHotelTask hotelTask = new HttpHotelTask(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ProgressDialogUtil.getInstance().stopLoad();
				HttpHotelTask hotelData = (HttpHotelTask) msg.obj;
				// A result of -1 shows a no-data toast and 0 is processed; any other value is
				// ignored.
				switch (hotelData.isDataExist()) {
					case -1:
						Tools.showPrompt(
								ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data),
								Toast.LENGTH_LONG);
						break;
					case 0:
						// The list is rebuilt only when the error field is exactly "0".
						if (!Utils.isEmpty(hotelData.getError()) && hotelData.getError().equals("0")) {
							// Cleared before refilling, so an empty hotel list in the reply leaves
							// the list view empty.
							homeRecommenHotels.clear();
							List<Hotel> hotelList = hotelData.getHotelList();

							if (ValidateUtil.isNotEmptyCollection(hotelList)) {
								for (int i = 0; i < hotelList.size(); i++) {
									Hotel hotel = hotelList.get(i);
									// Copies values from each hotel's extParams map into its
									// title, thumb, star, maxCount and views fields.
									hotel.setTitle(hotel.getExtParams().get("hotelName"));
									hotel.setThumb(hotel.getExtParams().get("imageUrl"));
									hotel.setStar(hotel.getExtParams().get("starName"));
									hotel.setMaxCount(hotel.getExtParams().get("tableNum"));
									hotel.setViews(hotel.getExtParams().get("viewNum"));
									homeRecommenHotels.add(hotel);
								}
							}
							initRecommentHotelListData();
						}
						break;
				}
			}
		}, 1);
		try {
			// City id is the only parameter; exceptions thrown while sending are printed and
			// swallowed.
			hotelTask.sendRequest(Constants.HTTPHOST2, "data-recommendHotel.html", 1,
					new String[] { "city_id" }, new Object[] { FileManagement.getCurrCity().getCityid() }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void initRecommentHotelListData() {
		// The adapter receives the refreshed list and is reattached to the list view on every
		// reply.
		weddingHotelAdapter.updateList(homeRecommenHotels);
		weddingHotelListview.setAdapter(weddingHotelAdapter);
	}

	@SuppressWarnings("static-access")
	public void getOverseasPhotographyData() {
		// Unlike the hotel request, this one starts no progress dialog of its own.
		HttpAdvItemsTask ItemsTask = new HttpAdvItemsTask(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				HttpAdvItemsTask data = (HttpAdvItemsTask) msg.obj;
				switch (data.isDataExist()) {
					case -1:
						Tools.showPrompt(
								ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data),
								Toast.LENGTH_LONG);
						break;
					case 0:
						if (!Utils.isEmpty(data.getError())) {
							// Replaces the list reference rather than copying into it.
							overseasPhotographyDatas = data.getAdvItem();
							initOverseasPhotographyView();
						}
						break;
				}
			}
		}, 1);
		try {
			ItemsTask.sendRequest("data-Shopcenter.html", 1, new String[] { "city_id" },
					new Object[] { FileManagement.getCurrCity().getCityid() }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With no ad items the banner image is hidden; otherwise it is shown and loaded from the first
	 * item.
	 */
	protected void initOverseasPhotographyView() {
		if (ValidateUtil.isNotEmptyCollection(overseasPhotographyDatas)) {
			overseasImage.setVisibility(View.VISIBLE);

			// Created while running on the main looper, so messages from the download thread are
			// handled there.
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// what 2 matches the code passed to ImageR below. A null bitmap leaves both
					// the image and the progress dialog unchanged.
					if (msg.what == 2) {
						Bitmap bitmap = (Bitmap) msg.obj;
						if (bitmap != null) {
							overseasImage.setImageBitmap(bitmap);
							ProgressDialogUtil.getInstance().stopLoad();
						}
					}
				};
			};
			// Path is a fixed host prefix followed by the first item's thumb.
			String path = "http://files.weddingapp.example/" + overseasPhotographyDatas.get(0).getThumb();
			// The download runs on its own thread and reports back through handler.
			new Thread(new ImageR(path, 2, getContext(), handler)).start();

		} else {
			overseasImage.setVisibility(View.GONE);
		}
	}

	@Override
	public View layout(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.findbusiness_layout, null);

		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void releaseMemory() {
		getInstans = null;
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {

	}

	@Override
	public void onMoveVertical(float xLast, float xCur, float yLast, float yCur) {

	}

	@Override
	public void onScrollToBottom() {

	}

	@Override
	public void onSliderClick(BaseSliderView slider) {

	}

	/**
	 * 获取公共页面布局的id
	 * 
	 * @return
	 */
	@Override
	public int getCommonViewPageId() {
		// Returns the id of the layout to use as the common page container.
		return R.id.wifi_layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads hotels and banner through updateCity.
		updateCity();
		// "1" marks a direct-run city: the package section and "直营婚庆" label are shown. Any other
		// value hides the packages and shows "婚庆公司".
		if (isStraight.equals(FileManagement.getCurrCity().getDirect_city())) {
			// 直营婚庆
			hunQing.setText("直营婚庆");
			taocanLayout.setVisibility(View.VISIBLE);
			weddingHotelAdapter.notifyDataSetChanged();
		} else {
			// 不是直营婚庆
			hunQing.setText("婚庆公司");
			taocanLayout.setVisibility(View.GONE);
		}

		if (isStraight.equals(FileManagement.getCurrCity().getDirect_city())) {
		}
	}

	/**
	 * 获取最新成交信息
	 */
	@SuppressWarnings("static-access")
	public void getNewCases() {
		// Asks for the shop_id and productlist keys and builds the package groups from
		// productlist.
		VelvariaCommonTask ItemsTask = new VelvariaCommonTask(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				VelvariaCommonTask data = (VelvariaCommonTask) msg.obj;
				switch (data.isDataExist()) {
					case -1:
						Tools.showPrompt(
								ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data),
								Toast.LENGTH_LONG);
						break;
					case 0:
						if (!Utils.isEmpty(data.getError())) {
							if (ValidateUtil.isNotEmptyString(data.getKeyValue("shop_id"))) {
								shopId = data.getKeyValue("shop_id");
							}
							String hotSets = data.getKeyValue("productlist");
							// An empty value or the literal "[]" skips parsing, leaving setss and
							// the grid as they were.
							if (!Utils.isEmpty(hotSets) && !hotSets.equals("[]")) {
								try {
									// 多维数组,每一个套餐是一个数据,里面包含多个内容
									JSONArray array = new JSONArray(hotSets);
									for (int i = 0; i < array.length(); i++) {
										JSONArray objArray = array.getJSONArray(i);
										ArrayList<BusinessesSets> bussinessSets = new ArrayList<BusinessesSets>();
										// 套餐的数据
										for (int j = 0; j < objArray.length(); j++) {
											JSONObject obj = objArray.getJSONObject(j);
											BusinessesSets sets = new BusinessesSets();
											sets.parseJsonData(obj);
											// 把多个数据放在一组套餐里
											bussinessSets.add(sets);
										}
										// 把一些套餐类容放在一个基础数据类中
										setss.add(bussinessSets);
									}

									// A new adapter shows group 0. currentIndex is not reset here,
									// so it keeps whatever value changeTaoCan left.
									if (ValidateUtil.isNotEmptyCollection(setss)) {
										caseTaocanAdapter = new StraightWeddingCaseAdapter(getActivity(), isStraight, setss.get(0),
												null, taocanType);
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
			// Registers the keys that are later read back with getKeyValue in the handler.
			ItemsTask.addParamKey("shop_id");
			ItemsTask.addParamKey("productlist");
			ItemsTask.sendRequest("direct-direct_product.html", 1, new String[] { "city_id" },
					new Object[] { FileManagement.getCurrCity().getCityid() }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更换套餐
	 */
	private void changeTaoCan() {
		// Stays empty when setss is empty, so the grid is then updated with an empty list.
		ArrayList<BusinessesSets> sets = new ArrayList<BusinessesSets>();
		// Cycles through the package groups and wraps back to group 0 after the last one. With 3
		// groups the shown index goes 0, 1, 2, 0. With one group it stays on group 0, and with
		// none nothing changes.
		if (caseTaocanAdapter == null) {
			return;
		}
		if (setss.size() > 1) {
			if (currentIndex < setss.size() - 1) {
				// Pre-increment moves to the next group before reading it; from index 0 of 3
				// groups this reads group 1.
				sets = setss.get(++currentIndex);
			} else {
				currentIndex = 0;
				sets = setss.get(currentIndex);
			}
		} else if (setss.size() == 1) {
			sets = setss.get(0);
		}
		// Passes null as the second argument, matching how the adapter was built in getNewCases.
		caseTaocanAdapter.updateList(sets, null);
		caseTaocanAdapter.notifyDataSetChanged();
	}
}
