/*
 * Builds a long scrolling home screen from several server requests: a slide carousel, a circular
 * date axis with per-day articles and a wedding-task summary, wedding-tool shortcuts, an
 * advertising image and a pager of article categories. eventDispose binds the views and fires the
 * requests, and each request's main-looper Handler stores its result in a field and then redraws
 * its section. The selected day lives in currentDateTime, which the date axis, the floating date
 * bar, the article request and the category pages all share. onScrollChanged turns the scroll
 * offset into title, search-bar and floating-header changes, and decides whether the parent scroll
 * view or the inner pager gets touch events. The avatar flow chains a chooser dialog, the camera
 * or gallery, a crop step and a multipart upload through onActivityResult.
 */
package com.velvaria.ui.homepage;
import app.util.JumpRouter;
import app.util.AnalyticsUtil;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;

import com.velvaria.R;
import com.velvaria.adapter.JieHunGongJusAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.VelvariaCommonCallBack;
import com.velvaria.chatmgr.constant.ChatMgrConstants;
import com.velvaria.chatmgr.dao.NewMsgDbHelper;
import com.velvaria.comp.layout.circle.CircleMenuLayout;
import com.velvaria.comp.layout.circle.listener.CircleMenuLayoutListener;
import com.velvaria.comp.layout.circle.listener.OnMenuItemClickListener;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.comp.scroll.listener.VelvariaScrollViewListener;
import com.velvaria.constants.CommonConstants;
import com.velvaria.entity.AdvItems;
import com.velvaria.entity.BlockItems;
import com.velvaria.entity.HomePageArticle;
import com.velvaria.entity.HomePageSelectKind;
import com.velvaria.entity.UserData;
import com.velvaria.photo.listener.VelvariaPhotoListener;
import com.velvaria.sevices.login.LoginServices;
import com.velvaria.task.HomaPageArticleTask;
import com.velvaria.task.HomePageSelectTask;
import com.velvaria.task.HttpAdvItemsTask;
import com.velvaria.task.HttpCaseAlbumsTask;
import com.velvaria.task.HttpRecommendCaseTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.cotegary.CategoryTabStrip;
import com.velvaria.ui.editorinvitations.activity.InvitationListActivity;
import com.velvaria.ui.editorinvitations.task.VelvariaCommonTask;
import com.velvaria.ui.findbusinesses.BusinessesPhoto;
import com.velvaria.ui.homepage.findbusinesser.BusinessHomeActivity;
import com.velvaria.ui.homepage.findbusinesser.WeddingPlannerMainActivity;
import com.velvaria.ui.homepage.fragment.HomeHotRecommendFragment;
import com.velvaria.ui.homepage.jiehungongju.JieHunGongJuActivity;
import com.velvaria.ui.homepage.jiehungongju.MarriageRegistryActivity;
import com.velvaria.ui.homepage.jiehungongju.WeddingToolsMusicActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageUpdateReceiver;
import com.velvaria.ui.weddinghotels.HotelDetailBookCommon;
import com.velvaria.ui.weddingplanner.WeddingPlannerActivity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.DateTimeHelper;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageR;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.PictureCut;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.SystemCommonUtil;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.CustomHomeViewPager;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.http.AsyncHttpClient;
import com.zenmerel.wkxannotationlib.http.AsyncHttpResponseHandler;
import com.zenmerel.wkxannotationlib.http.RequestParams;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.Injection;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the slider click callback for the carousel pages and the scroll-view listener whose
 * onScrollChanged and onScrollToBottom drive the collapsing header and hand touch events between
 * the page and the inner pager.
 */
@SuppressLint({"NewApi","ClickableViewAccessibility","WrongCall","SimpleDateFormat","InflateParams"})
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressWarnings("rawtypes")
public class NewHomePageActivity extends BaseFragment implements
BaseSliderView.OnSliderClickListener, VelvariaScrollViewListener {
	// Public static handle to the live page. It is null before the first eventDispose, is set at
	// the end of each eventDispose, and is cleared again by releaseMemory.
	public static NewHomePageActivity getInstans = null;
	private int columnSelectIndex = 0;
	// Fully transparent (alpha 00); onScrollChanged uses it to restore the title bar background
	// when the page is back at offset 0.
	public static final int COLOR_BG_HEAD_TITLE = Color.parseColor("#00000000");
	public static final int COLOR_BG_HEAD_TITLE_TEXT = Color.parseColor("#ff3366");
	// 热门推荐、婚期攻略、婚礼筹备、新娘爱美丽、情感私话 滑块布局
	@ViewInject(R.id.cotegary_tab_linear)
	private LinearLayout articleTabLinear;
	// Set false in onScrollChanged when the previous offset was well past the pager header. If the
	// user then scrolls back above the header while it is false, message 6 in myhandler snaps the
	// page to the header and sets it true again.
	private boolean isHuaDong = true;
	// 花絮布局
	@ViewInject(R.id.huadong_title1)
	LinearLayout huaDongTitle;
	// 下划线
	@ViewInject(R.id.xiahuanxian)
	View xiaHuaxian;
	// 喜结良缘栏目属性key
	public static String homePageSecletKindItems = "HomePageSecletKindItems";
	public static String homePageSelectArticleItems = "HomePageSelectArticleItems";

	// Unread-chat badge, filled in eventDispose from the message database and afterwards updated
	// by the MessageUpdateReceiver that is given this view.
	@ViewInject(R.id.countView)
	TextView countView;

	// 城市
	@ViewInject(R.id.business_city)
	TextView city;
	// This field and homepage_city below inject the same id, R.id.homepage_city, so both names
	// refer to one view.
	@ViewInject(R.id.homepage_city)
	TextView homepageCity;

	@ViewInject(R.id.homepage_city)
	TextView homepage_city;

	// 婚期
	@ViewInject(R.id.id_circle_current_time_set_weddate)
	LinearLayout zhouSetWedTime;

	// This field, zhouSetWedTime above and zhouTianshu below are injected here, but
	// initShijianZhou reassigns all three to the views found inside mCircleMenuLayout.
	@ViewInject(R.id.id_circle_current_time_distance_text)
	TextView zhouTextTianshu;
	@ViewInject(R.id.id_circle_current_time_distance_date)
	TextView zhouTianshu;

	// 幻灯片广告
	@ViewInject(R.id.marquee_relayout)
	public InfiniteIndicatorLayout marquee_relayout;
	@ViewInject(R.id.shade_left)
	public ImageView shade_left;
	@ViewInject(R.id.shade_right)
	public ImageView shade_right;

	// 嫁妆清单
	@ViewInject(R.id.beihunqingdan)
	LinearLayout beiHunQingdan;
	// 搜索
	@ViewInject(R.id.search)
	TextView search;
	// 顶部菜单
	@ViewInject(R.id.homepage_panel_title)
	LinearLayout homepageTitle;
	
	// 电子请帖
	@ViewInject(R.id.dianziqingtie)
	LinearLayout dianZiQingtie;
	// 找商家
	@ViewInject(R.id.find_businness)
	LinearLayout findBusinness;
	// 婚礼任务
	@ViewInject(R.id.jiehunrenwu)
	LinearLayout jieHunRenwu;
	// 婚期圆周面板标题
	@ViewInject(R.id.head_float_date_title)
	LinearLayout headFloatDateLayout;
	// Its measured height is the first term of the pager-header offset computed in
	// onScrollChanged. Two thirds of it also set how far past that header the previous offset must
	// be before isHuaDong is cleared.
	@ViewInject(R.id.home_carousel_date_axis_layout)
	FrameLayout homeCarouselDateAxisLayout;
	// 返回顶部
	@ViewInject(R.id.image_to_top)
	ImageView imageDingbu;
	
	// 搜索框
	@ViewInject(R.id.homepage_search_edit)
	EditText homepageSearchEdit;
	// Compact search field that replaces homepageSearchEdit when the shrink animation ends; at
	// offset 0 the two swap back.
	@ViewInject(R.id.homepage_search_edit_01)
	EditText homepageSearchEdit1;
	
	// Belongs to the floating bar, together with searchQiandao01. onScrollChanged swaps the
	// background drawables of both as the offset crosses the date-circle thresholds.
	@ViewInject(R.id.homepage_search_edit_03)
	EditText searchEdit01;
	// 搜索栏设日期选择标题
	@ViewInject(R.id.homepage_search_time)
	TextView searchSetTime;
	// zuohua and youhua step the selected day back or forward. They become visible only once the
	// offset passes the middle of the date circle.
	@ViewInject(R.id.zuohua)
	TextView zuohua;
	@ViewInject(R.id.youhua)
	TextView youhua;

	// 签到
	@ViewInject(R.id.homepage_new_qiandao)
	ImageView homepage_new_qiandao;
	// A tap on this view or on homepage_message_center03 hides both notify dots, then opens the
	// message center for logged-in users.
	@ViewInject(R.id.homepage_message_center)
	EditText homepageSearchqiandao;
	@ViewInject(R.id.homepage_message_center03)
	EditText searchQiandao01;

	// 消息
	@ViewInject(R.id.homepage_notify_image01)
	public ImageView notifyImage01;
	@ViewInject(R.id.homepage_notify_image02)
	public ImageView notifyImage02;

	// Holds one HomeHotRecommendFragment per category. Its setAllowParentTouch flag is recomputed
	// on every scroll event, on page changes and when the scroll view reaches the bottom.
	@ViewInject(R.id.homepage_vPager)
	CustomHomeViewPager homepagePager;

	@ViewInject(R.id.xiahuaxian_mid)
	View mid_xiahuaxian;

	// 精、今 箭头
	@ViewInject(R.id.jin_jianbian)
	ImageView jinJinBian;
	// Half of this view's measured height is one term of the threshold at which the floating date
	// controls appear.
	@ViewInject(R.id.id_circle_current_time_item_text)
	TextView textDate;
	// Today-marker label. validateToday shows it when the selected day differs from today, and
	// onScrollChanged hides it once the offset passes the date circle.
	@ViewInject(R.id.shijianzhou_jin)
	TextView shijianZhouJin;
	// 选择的日历时间
	private String gSetTime;
	// 添加结婚日期
	private Calendar calendarSetWed;
	// Last picked wedding date as year-month-day without zero padding; it is also stored under the
	// "WeddingDate" key.
	private String setWedTime;

	@ViewInject(R.id.rl_column)
	RelativeLayout rl_column;
	@ViewInject(R.id.common_view_page_scrollview)
	VelvariaScrollView pageScrollview;

	
	// Carousel height minus title-bar height, recomputed on each scroll event. It is the first
	// offset at which the title bar is hidden.
	private int measureHeight;
	// Latest vertical offset, kept so that onPageSelected can decide parent touch without waiting
	// for a scroll event.
	private int scrollHeight;
	// 花絮标题LinearLayout距离顶部距离
	// 在onScrollChanged中计算
	private int floatViewpagerHeaderHeight;

	private final String tyPes = "1";

	// 婚礼顾问
	private final String HLGUWEN = "1";
	// 黄道吉日
	private final String HDJIRI = "2";
	// 婚礼音乐
	private final String MUSIC = "3";
	// 婚姻登记处
	private final String HYDENGJICHU = "4";
	// 电子请帖
	private final String DZQINGTIE = "5";
	// 结婚任务
	private final String JHRENWU = "6";
	// Circular date axis. Its measured height feeds two thresholds in onScrollChanged, and its
	// listeners change currentDateTime.
	@ViewInject(R.id.id_menulayout)
	private CircleMenuLayout mCircleMenuLayout;
	// 时间轴时间文本
	private String currentDateTime;
	// City id used for the last load. updateCity compares the stored current city with it to
	// decide whether the home page must be reloaded.
	private String cityId;
	// Request code shared by both crop intents; case 0 of onActivityResult handles the cropped
	// image.
	private static final int IMAGE_REQUEST_CODE = 0;
	public static final String IMAGE_UNSPECIFIED = "image/*";

	// Value of the today_sign response field that selects the signed check-in icon; any other
	// value selects the unsigned one.
	private static String YIQIANDAO = "1";

	// 头像获取布局
	@ViewInject(R.id.home_page_take_photo_pic)
	public ImageView homePageTakePhotoPic;
	// 幸福时刻图片位置
	@ViewInject(R.id.advertisements_position)
	ImageView advertisementsPosition;
	// 幻灯片广告
	@ViewInject(R.id.advertisements_layout)
	LinearLayout advertisementsLayout;
	// 婚博会广告
	@ViewInject(R.id.home_page_sy_chr)
	LinearLayout homePageSyChr;
	// JPEG file created for each photo action. It is the output target for the camera and for the
	// crop step, and it is the file that pictureUpload sends.
	private File picFile;
	// 头像上传的 Bitmap
	private Bitmap uploadBitmap;
	// Set-up entry point. The three init calls must run before initViewData, because the responses
	// it triggers depend on what they create: the article adapter (notified in
	// initHomeArticlesData), the pager adapter (used by initViewPagerData) and a non-empty
	// currentDateTime (sent with the article and category requests and compared by validateToday).
	// The loading dialog started here is stopped by the advertising-image response.
	@Override
	public void eventDispose() {
		
		cityId = FileManagement.getCurrCity().getCityid();
		ProgressDialogUtil.getInstance().startLoad(getActivity(),
			ContextHelper.getStringResource(R.string.tips_loadind));
		initRecommendArticleView();
		initViewPagerView();
		initTimeAxisView();
		initViewData();
		loadMoreDataMap.clear();
		getInstans = this;
		pageScrollview.setScrollViewListener(this);
		mScreenWidth = SystemCommonUtil.getScreenWidth(getActivity());
		
		// Unread count from the message database. Zero or less hides the badge but keeps its space
		// (INVISIBLE); a positive count shows the number, for example 3 gives "3".
		int msgCount = NewMsgDbHelper.getInstance(getContext()).getMsgCount();
		if(msgCount > 0){
			countView.setVisibility(View.VISIBLE);
			countView.setText(msgCount + "");
		}else{
			countView.setVisibility(View.INVISIBLE);
		}
		// A receiver left from an earlier eventDispose is unregistered first, so repeated set-ups
		// keep a single registration. The catch absorbs the IllegalArgumentException that
		// unregisterReceiver throws for a receiver that is not registered.
		if(newMsgReceiver != null){
			try {
				getContext().unregisterReceiver(newMsgReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The new receiver gets the badge view and listens for the "ChatNewMsg" broadcast action.
		this.newMsgReceiver = new MessageUpdateReceiver(countView);
		getContext().registerReceiver(newMsgReceiver, new IntentFilter("ChatNewMsg"));
		// Once true, initTimeAxisView no longer resets an empty currentDateTime to today on later
		// set-ups.
		isLoaded = true;
	}
	private MessageUpdateReceiver newMsgReceiver;
	@Override
	public void onDestroy() {
		// Unregisters the chat receiver before the fragment is destroyed; any exception is only
		// printed.
		try {
			if(newMsgReceiver != null){
				getContext().unregisterReceiver(newMsgReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	@Override
	public View layout(LayoutInflater inflater) {
		// Inflated without a parent. ViewUtils.inject then binds the @ViewInject fields of this
		// class to the view tree; those fields stay null until this runs.
		View view = inflater.inflate(R.layout.homepage_new_view, null);
		ViewUtils.inject(this, view);
		return view;
	}

	private boolean isLoaded = false;
	private Map<String, String> loadMoreDataMap = new HashMap<String, String>();
	@OnClick({R.id.tongzhi, R.id.countView, R.id.business_city, R.id.search,
			R.id.id_circle_current_time_set_weddate,
			R.id.id_circle_current_article_wedplan,
			R.id.queren_wedplan,
			R.id.id_circle_current_add_weddplan, R.id.home_page_take_photo_pic,
			R.id.homepage_new_qiandao, R.id.home_page_overseas_photography,
			R.id.advertisements_position,R.id.jiehungongju_addlayout,R.id.add_jiehungongju,
			R.id.image_to_top, R.id.jin_jianbian, R.id.zuohua, R.id.youhua,
			R.id.homepage_search_edit_03,R.id.homepage_message_center03,
			R.id.homepage_search_edit,R.id.homepage_search_edit_01, R.id.homepage_message_center,R.id.find_businness,R.id.dianziqingtie,
			R.id.jiehunrenwu,R.id.beihunqingdan,
			R.id.home_page_sy_chr,R.id.home_schedule_query_layout})
	public void onclick(View view) {
		// Taps that isFastDoubleClick reports as rapid repeats do nothing.
		if (!ValidateUtil.isFastDoubleClick()) {
			switch (view.getId()) {
			// Several cases open their screen only when ValidateUtil.checkUserLogin() passes; when
			// it fails, nothing opens from here.
			case R.id.tongzhi:
			case R.id.countView:
				// 消息中心
				if(ValidateUtil.checkUserLogin()){
					openActivity(MessageCenterActivity.class);
				}
				break;
				/***************************** 城市切换 ***************************************/
			case R.id.business_city:
				AnalyticsUtil.onEvent(getActivity(), "home_city_switch");
				openActivity(CityActivity.class);
				break;
				/***************************** 搜索 ***************************************/
			case R.id.search:// 搜索按钮
				AnalyticsUtil.onEvent(getActivity(), "home_search");
				openActivity(HomePgaeDirectSearchActivity.class);
				break;
				/***************************** 时间轴 ***************************************/
			case R.id.id_circle_current_time_set_weddate:// 设置婚期
				showcompletetime();
				break;
			// Adding a task requires login, but the task row below opens the same planner screen
			// without a login check.
			case R.id.id_circle_current_add_weddplan:
				//添加结婚任务
				if(ValidateUtil.checkUserLogin()){
				AnalyticsUtil.onEvent(getActivity(), "home_weddingTask_add");
				openActivity(WeddingPlannerActivity.class);
				}
				break;
			case R.id.id_circle_current_article_wedplan://婚礼任务页
				openActivity(WeddingPlannerActivity.class);
				break;
			// Completes the current task through defineWeddPlanAdd, which sends instancedId from
			// the most recent article response.
			case R.id.queren_wedplan:
				AnalyticsUtil.onEvent(getActivity(), "home_finish_task");
				defineWeddPlanAdd();
				break;
				
			/***************************** 上传头像 ***************************************/
			case R.id.home_page_take_photo_pic:
				// 上传头像
				if (ValidateUtil.checkUserLogin()) {
					AnalyticsUtil.onEvent(getActivity(), "home_set_toux");
					dialog();
				}
				break;

			case R.id.homepage_new_qiandao:
				// 签到
				if(ValidateUtil.checkUserLogin()){
					AnalyticsUtil.onEvent(getActivity(), "home_sign");
					JumpRouter.openDailySignIn(getActivity());
				}
				break;

			// The screen is started from the application context instead of the activity. Android
			// requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
			// context.
			case R.id.home_page_overseas_photography:
				// 幸福时刻页面跳转
				Intent intent = new Intent();
				intent.putExtra("pageType", "home_page_overseas_photography");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(GaudetenetApplication.getInstance(),
						CommonShowPageActivity.class);
				GaudetenetApplication.getInstance().startActivity(intent);
				AnalyticsUtil.onEvent(getActivity(), "home_advertisingPosition_enter");
				break;
				
			case R.id.advertisements_position:
				// 查看
				Bundle bundle = new Bundle();
				// connetState 2 with titleText and connet is the same bundle shape that
				// onSliderClick passes to HotelDetailBookCommon.
				bundle.putInt("connetState", 2);
				// Opens only when overseasPhotographyDatas holds at least one item. The list starts
				// empty and is filled by getOverseasPhotographyData.
				if (ValidateUtil.isNotEmptyCollection(overseasPhotographyDatas)) {
					bundle.putString("titleText", overseasPhotographyDatas.get(0).getTitle());
					bundle.putString("connet", overseasPhotographyDatas.get(0).getLink());
					openActivity(HotelDetailBookCommon.class, bundle);
				}
				break;
			// 喜结工具
			case R.id.jiehungongju_addlayout:
			case R.id.add_jiehungongju:
				AnalyticsUtil.onEvent(getActivity(), "home_tools_add");
				openActivity(JieHunGongJuActivity.class);
				break;
			/***************************** 页面动态监听事件 ***************************************/
			case R.id.image_to_top:
				// 返回栏目顶部
				scrollToTop();
				break;
			// Returns to today and sends message code 2 to update the floating date. Because the
			// day now equals today, validateToday hides the arrow with INVISIBLE.
			case R.id.jin_jianbian:
				// 点击今天按钮
				currentDateTime = DateTimeHelper.getCurrentDate(DateTimeHelper.DATE_TIME_FORMAT_DEFAULT); // 当前时间
				initTime(currentDateTime, 2);
				mCircleMenuLayout.setCurrentSelectTime(currentDateTime);
				getHomepageArticleDate();
				validateToday(jinJinBian, View.INVISIBLE);
				break;
			case R.id.zuohua:
				// 左滑动事件事件
				try {
					SimpleDateFormat sdfzuo = new SimpleDateFormat("yyyy-MM-dd");
					long millionSecondz = sdfzuo.parse(currentDateTime).getTime();
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
					// Steps back one calendar day in the local time zone. If currentDateTime does
					// not parse, it stays unchanged and the same day is shown again.
					Calendar dz = Calendar.getInstance();
					dz.setTimeInMillis(millionSecondz);
					dz.add(Calendar.DAY_OF_MONTH, -1);
					currentDateTime = sdf1.format(dz.getTime());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Codes 3 here and 4 in the right-step case only label the message; myhandler
				// treats codes 1 to 5 the same way.
				initTime(currentDateTime, 3);
				mCircleMenuLayout.setCurrentSelectTime(currentDateTime);
				getHomepageArticleDate();
				validateToday(jinJinBian, View.INVISIBLE);
				break;
			case R.id.youhua:
				// 右滑动事件事件
				try {
					SimpleDateFormat sdfyou = new SimpleDateFormat("yyyy-MM-dd");
					long millionSecondy = sdfyou.parse(currentDateTime).getTime();
					SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
					Calendar dy = Calendar.getInstance();
					dy.setTimeInMillis(millionSecondy);
					// Calendar.add rolls the month and year over, so one day after the last day of
					// a month becomes the first day of the next month.
					dy.add(Calendar.DAY_OF_MONTH, 1);
					currentDateTime = sdf2.format(dy.getTime());
				} catch (Exception e) {
					e.printStackTrace();
				}
				initTime(currentDateTime, 4);
				mCircleMenuLayout.setCurrentSelectTime(currentDateTime);
				getHomepageArticleDate();
				validateToday(jinJinBian, View.INVISIBLE);
				break;
				/***************************** 搜索框的跳转 ***************************************/
			case R.id.homepage_search_edit_03:
				AnalyticsUtil.onEvent(getActivity(), "home_search");
				openActivity(HomePgaeDirectSearchActivity.class);
				break;
				
				
			// Both notify dots are hidden before the login check, so they clear even when the user
			// is not logged in.
			case R.id.homepage_message_center03:
				notifyImage02.setVisibility(View.GONE);
				notifyImage01.setVisibility(View.GONE);
				if (ValidateUtil.checkUserLogin()) {
					AnalyticsUtil.onEvent(getActivity(), "home_message_center");
					JumpRouter.openMessageCenter(getActivity());
				}
				break;	
				
				
			case R.id.homepage_search_edit:
			case R.id.homepage_search_edit_01:
				//搜索框1
				AnalyticsUtil.onEvent(getActivity(), "home_search");
				openActivity(HomePgaeDirectSearchActivity.class);
				break;
				/***************************** 签到的跳转 ***************************************/
			case R.id.homepage_message_center:
				notifyImage02.setVisibility(View.GONE);
				notifyImage01.setVisibility(View.GONE);
				if (ValidateUtil.checkUserLogin()) {
					AnalyticsUtil.onEvent(getActivity(), "home_message_center");
					JumpRouter.openMessageCenter(getActivity());
				}
				break;
			case R.id.find_businness:
				//查找商家
				AnalyticsUtil.onEvent(getActivity(), "home_business_find");
				openActivity(BusinessHomeActivity.class);
				break;
			case R.id.dianziqingtie:
				//电子请贴
				AnalyticsUtil.onEvent(getActivity(), "home_invalitation_enter");
				openActivity(InvitationListActivity.class);
				break;
			case R.id.jiehunrenwu:
				//婚礼任务
				if(ValidateUtil.checkUserLogin()){
					AnalyticsUtil.onEvent(getActivity(), "home_weddingTask_enter");
					openActivity(WeddingPlannerActivity.class);
				}
				break;
			case R.id.beihunqingdan:
				//嫁妆清单
				AnalyticsUtil.onEvent(getActivity(), "home_prepareList_enter");
				openActivity(MarriageActivity.class);
				break;
				
			// Same application-context start as the happy-moment case, with pageType
			// home_page_wedding_planer.
			case R.id.home_page_sy_chr://点击全部婚博会
				Intent intentItem = new Intent();
				intentItem.putExtra("pageType", "home_page_wedding_planer");
				intentItem.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentItem.setClass(GaudetenetApplication.getInstance(),
						CommonShowPageActivity.class);
				GaudetenetApplication.getInstance().startActivity(intentItem);
				break;
				
				
			// Same bundle as wedding tool type 2, so both entries open the schedule search with
			// hotelId "0".
			case R.id.home_schedule_query_layout:
				// 点击进入选期界面
				Bundle dataBag = new Bundle();
				dataBag.putSerializable("hotelId", "0");
				openActivity(ScheduleSearchActivity.class, dataBag);
				break;
			default:
				break;
			}
		}
	}

	// The city label is updated on every call. The home page is reloaded through the two
	// HomePageFragmentActivity static calls only when the stored city id differs from cityId, and
	// cityId is updated first.
	public void updateCity() {
		city.setText(CommonUtils.getCurrenCityName());
		if (!FileManagement.getCurrCity().getCityid().equals(cityId)) {
			if(city != null){
				cityId = FileManagement.getCurrCity().getCityid();
				// 加载首页数据
				HomePageFragmentActivity.updateViewHome();
				HomePageFragmentActivity.updateFragmentTitle("1");
			}
		}
	}

	// Six labels for the circle-menu items. itemClick indexes this array by position, so a
	// position outside 0 to 5 would throw.
	private String[] mItemTexts = new String[] { "婚期", "婚前1天", "婚前1天",
			"婚后3天", "婚后2天", "婚后1天" };

	/**
	 * 按照日历展示自定文章
	 */
	private void initTimeAxisView() {
		// currentDateTime defaults to today only on the first set-up and only when empty; later
		// set-ups keep the day the user last chose.
		if (ValidateUtil.isEmptyString(currentDateTime) && !isLoaded) {
			currentDateTime = DateTimeHelper.getCurrentDate(DateTimeHelper.DATE_TIME_FORMAT_DEFAULT); // 当前时间
		}
		
		// initShijianZhou applies the wedding-date mode and middle value before setCurrent places
		// the axis on currentDateTime.
		mCircleMenuLayout.setMenuItemIconsAndTexts(mItemTexts);
		initShijianZhou();
		mCircleMenuLayout.setCurrent(currentDateTime);
		// 时间轴
		// 添加滚动监听
		mCircleMenuLayout
				.setOnMenuItemClickListener(new OnMenuItemClickListener() {

					@Override
					public void itemClick(View view, int pos) {
						Tools.showPrompt(mItemTexts[pos],
								Toast.LENGTH_SHORT);

					}

					@Override
					public void itemCenterClick(View view) {
						Tools
								.showPrompt("you can do something just like ccb  ",
										Toast.LENGTH_SHORT);

					}
				});
		mCircleMenuLayout
				.setCircleMenuLayoutListener(new CircleMenuLayoutListener() {
					// Rolling the axis makes the picked day current, updates the floating date
					// (code 1), reloads that day's articles, and shows the today label only when
					// the day is not today.
					@Override
					public void onItemSelected(String selectedValue) {			
						// 滚到时实时刷新文章列表
						currentDateTime = selectedValue;
						initTime(currentDateTime, 1);
						getHomepageArticleDate();			
						mCircleMenuLayout.setCurrentSelectTime(selectedValue);
						validateToday(shijianZhouJin, View.GONE);
					}

					@Override
					public void onTodayButtonClick(String onselected) {
						currentDateTime = onselected;
						getHomepageArticleDate();
						shijianZhouJin.setVisibility(View.GONE);
					}
				});
	}
	
	HomePerfectArticlePagerAdapter selectPagerAdapter;
	private HomeHotRecommendFragment currentFragment;
	// The adapter starts with no pages; initViewPagerData adds one fragment per category once the
	// category response arrives.
	private void initViewPagerView(){
		selectPagerAdapter = new HomePerfectArticlePagerAdapter(
				getChildFragmentManager());
		homepagePager.setCurrentItem(0);
		homepagePager.setAdapter(selectPagerAdapter);
		homepagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				homepagePager.setPageTransformer(true, null);
				homepagePager.setCurrentItem(position);
				selectPagerAdapter.notifyDataSetChanged();
				currentFragment = (HomeHotRecommendFragment) selectPagerAdapter.getItem(position);
				homepagePager.setAllowParentTouch(scrollHeight < floatViewpagerHeaderHeight); 
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	
	/**
	 * 推荐文章
	 */
	@ViewInject(R.id.homepage_recommend__content_listview)
	MyListView recommendArticleListview;
	HomePageArticleAdapter articleadapter;
	
	// The adapter is created once and reused across set-ups. It reads homeArticles at call time,
	// so replacing that list and calling notifyDataSetChanged is enough to redraw.
	private void initRecommendArticleView(){
		
		if(articleadapter == null){
			articleadapter = new HomePageArticleAdapter();
		}
		recommendArticleListview.setAdapter(articleadapter);
		recommendArticleListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes homeArticles. The bundle carries the selected day and the
				// article's tag, start date, day count and share fields to the second-level
				// article screen.
				HomePageArticle article = homeArticles.get(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("dayTime", currentDateTime);
				bundle.putSerializable("tagId", article.getTag_id());
				bundle.putSerializable("startDate", article.getStart_date());
				bundle.putSerializable("dayNum", article.getDay_nums());
				bundle.putSerializable("tagName", article.getTag_name());
				bundle.putSerializable("shareTitle", article.getTitle());
				bundle.putSerializable("shareContent", article.getDesc());
				bundle.putSerializable("shareImageUrl", article.getThumb());
				openActivity(HomePageSecondArticleActivity.class, bundle);
			
			// The analytics type is chosen from the tag name after the screen is opened. Tag names
			// other than these four send no home_article_enter event.
			String tagName = article.getTag_name();

	
			if("婚宴攻略".equals(tagName)){
				Map<String, String> params = new HashMap<String, String>();
				params.put("type", "weddingStrategy");
				AnalyticsUtil.onEvent(getActivity(), "home_article_enter",params);
		
			}else if("婚礼筹备".equals(tagName)){
				Map<String, String> params = new HashMap<String, String>();
				params.put("type", "weddingReady");
				AnalyticsUtil.onEvent(getActivity(), "home_article_enter",params);
			}else if("新娘爱美丽".equals(tagName)){
				Map<String, String> params = new HashMap<String, String>();
				params.put("type", "brideLoveBeautiful");
				AnalyticsUtil.onEvent(getActivity(), "home_article_enter",params);
			}else if("情感私话".equals(tagName)){
				Map<String, String> params = new HashMap<String, String>();
				params.put("type", "emotionWhisper");
				AnalyticsUtil.onEvent(getActivity(), "home_article_enter",params);
				
			}
				
				
			}
		});
	}
	
	
	// Each call sends its own asynchronous request or reads cached data: carousel and recommended
	// cases, articles for currentDateTime, category tabs, the advertising image, the today label,
	// the avatar and the tools. Each section fills when its own handler runs.
	private void initViewData() {
		upload();
		getHomepageArticleDate();
		getHomepageSelectDate();
		getOverseasPhotographyData();
		validateToday(shijianZhouJin, View.GONE);
		// 获取头像
		getCircleFacePath();
		getWeddingToolsInfo();
	}
	
	@ViewInject(R.id.homepage_jiehungongju_listview)
	MyListView jiehunGongjuListview;
	@ViewInject(R.id.jiehungongju_layout)
	RelativeLayout jiehunGongjuLayout;
	@ViewInject(R.id.jiehungongju_addlayout)
	LinearLayout jiehunGongjuAddLayout;
	@ViewInject(R.id.gongju_xiahuanxian)
	TextView gongjuXiaHuaXian;
	
	private JieHunGongJusAdapter gongJuAdapter;
	// With a non-empty stored tools list, the list is shown and the add entry hidden; an empty or
	// missing list does the reverse. The adapter and click listener are rebuilt from
	// FileManagement.getWeddingTools() on every call, including each uiRefrsh.
	private void getWeddingToolsInfo(){
		if(ValidateUtil.isNotEmptyCollection(FileManagement.getWeddingTools())){
			jiehunGongjuAddLayout.setVisibility(View.GONE);
			jiehunGongjuLayout.setVisibility(View.VISIBLE);
			jiehunGongjuListview.setVisibility(View.VISIBLE);
			gongJuAdapter = new JieHunGongJusAdapter(getContext(), FileManagement.getWeddingTools(), "1");
			jiehunGongjuListview.setAdapter(gongJuAdapter);
			gongJuAdapter.notifyDataSetChanged();
			jiehunGongjuListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The stored list is read again on click and indexed by position. Type strings
					// "1" to "6" each pick a screen, and any other value falls to the final
					// branch, which opens MarriageActivity after login.
					String type = FileManagement.getWeddingTools().get(position).getType();
					if(type.equals("1")){
						if(ValidateUtil.checkUserLogin()){
							Map<String, String> params = new HashMap<String, String>();
							params.put("type", "weddingPlaner");
							AnalyticsUtil.onEvent(getActivity(), "home_tools_enter",params);
							
							// With an empty chat user name, the chat account is registered and
							// logged in first. WeddingPlannerMainActivity then opens only if the
							// callback reports "xmpp_user_register-success" under
							// "callback_operation_key"; any other result opens nothing.
							if(ValidateUtil.isEmptyString(ChatMgrConstants.USER_NAME)){
								loginServices.registerAndLoginChatAccount(
								getActivity(),
								ChatMgrConstants.DEFAULT_MGR_USER,
								ChatMgrConstants.DEFAULT_PWD,
								CommonUtils.getUserId(),
								ChatMgrConstants.DEFAULT_PWD,
								CommonConstants.FLAG_COMMON_TRUE,
								new VelvariaCommonCallBack(){
									@Override
									public void callBack(Map<String, Object> params) {
										if("xmpp_user_register-success".equals(params.get("callback_operation_key"))){
											openActivity(WeddingPlannerMainActivity.class);
										}
									}});
							}else{
								openActivity(WeddingPlannerMainActivity.class);
							}
						}
					}else if(type.equals("2")){
						Map<String, String> params = new HashMap<String, String>();
						params.put("type", "luckyDay");
						AnalyticsUtil.onEvent(getActivity(), "home_tools_enter",params);
						//选期
						//打开选期界面
						Bundle dataBag = new Bundle();
						dataBag.putSerializable("hotelId", "0");
						openActivity(ScheduleSearchActivity.class, dataBag);
					}else if(type.equals("3")){
						Map<String, String> params = new HashMap<String, String>();
						params.put("type", "weddingMusic");
						AnalyticsUtil.onEvent(getActivity(), "home_tools_enter",params);
						//音乐推荐
						openActivity(WeddingToolsMusicActivity.class);
					}else if(type.equals("4")){
						Map<String, String> params = new HashMap<String, String>();
						params.put("type", "weddingRecord");
						AnalyticsUtil.onEvent(getActivity(), "home_tools_enter",params);
						//婚姻登记处
						openActivity(MarriageRegistryActivity.class);
					}else if(type.equals("5")){
						Map<String, String> params = new HashMap<String, String>();
						params.put("type", "invitation");
						AnalyticsUtil.onEvent(getActivity(), "home_tools_enter",params);
						//电子请贴
						openActivity(InvitationListActivity.class);
					}else if(type.equals("6")){
						if(ValidateUtil.checkUserLogin()){
							Map<String, String> params = new HashMap<String, String>();
							params.put("type", "weddingTask");
							AnalyticsUtil.onEvent(getActivity(), "home_tools_enter",params);
							//婚礼任务
							openActivity(WeddingPlannerActivity.class);
						}
					}else{
						if(ValidateUtil.checkUserLogin()){
							Map<String, String> params = new HashMap<String, String>();
							params.put("type", "prepareList");
							AnalyticsUtil.onEvent(getActivity(), "home_tools_enter",params);
							//嫁妆清单
							openActivity(MarriageActivity.class);
						}
					}
				}
			});
		}else{
			jiehunGongjuAddLayout.setVisibility(View.VISIBLE);
			jiehunGongjuLayout.setVisibility(View.GONE);
			jiehunGongjuListview.setVisibility(View.GONE);
		}
	}
	// Compares currentDateTime with today's date in the same default format. On a match the given
	// visibility is applied; otherwise the view is forced VISIBLE. For example, with yesterday
	// selected the view is VISIBLE whatever argument is passed.
	private void validateToday(View view, int visibility) {
		if (currentDateTime.equals(DateTimeHelper
				.getCurrentDate(DateTimeHelper.DATE_TIME_FORMAT_DEFAULT))) {
			view.setVisibility(visibility);
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化婚期
	 */
	private void initShijianZhou() {

		// Looks the three views up inside the circle menu and overwrites the injected fields, so
		// later visibility changes act on the copies within mCircleMenuLayout.
		zhouSetWedTime = (LinearLayout) mCircleMenuLayout
				.findViewById(R.id.id_circle_current_time_set_weddate);
		zhouTextTianshu = (TextView) mCircleMenuLayout
				.findViewById(R.id.id_circle_current_time_distance_text);
		zhouTianshu = (TextView) mCircleMenuLayout
				.findViewById(R.id.id_circle_current_time_distance_date);

		// A stored wedding date selects show model 1, with the countdown shown and the set-date
		// entry hidden. Without one, model 0 shows the set-date entry and hides the countdown.
		// Both branches pass the stored value, possibly empty, as the middle value.
		if (ValidateUtil.isNotEmptyString(FileManagement.getWeddingDate())) {
			// 有婚期显示
			zhouSetWedTime.setVisibility(View.INVISIBLE);
			zhouTianshu.setVisibility(View.VISIBLE);

			mCircleMenuLayout.setShowModel(1);
			mCircleMenuLayout.setMiddleValue(FileManagement.getWeddingDate());
		} else {
			// 显示立刻设置
			zhouSetWedTime.setVisibility(View.VISIBLE);
			zhouTextTianshu.setVisibility(View.GONE);
			zhouTianshu.setVisibility(View.INVISIBLE);

			mCircleMenuLayout.setShowModel(0);
			mCircleMenuLayout.setMiddleValue(FileManagement.getWeddingDate());
		}
	}

	// 初始化时间轴
	private void initTime(String time, int i) {
		// Converts a yyyy-MM-dd value to "M月d日" without zero padding (month 3, day 5 gives "3月5日")
		// and posts it to myhandler under code i. If parsing fails, the previous gSetTime is
		// posted again; that is null before the first success.
		Message msg = Message.obtain();
		msg.what = i;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			long millionSeconds = sdf.parse(time).getTime();// 所选时间的毫秒数
			SimpleDateFormat sdfSet = new SimpleDateFormat("M月d日");
			Date d = new Date(millionSeconds);
			gSetTime = sdfSet.format(d);
		} catch (Exception e) {
			e.printStackTrace();
		}

		msg.obj = gSetTime;
		myhandler.sendMessage(msg);

	}

	/**
	 * receive data 请求地址端接收的数据
	 */
	public int pageCount = 0;
	// Filled by getBlockItemsData with clear and addAll rather than replaced, so ProductionAdapter
	// sees the new items after notifyDataSetChanged.
	private ArrayList<BlockItems> blockItemsList = new ArrayList<BlockItems>();
	ProductionAdapter productionAdapter = null;
	// Filled by the @Injection processing. In this class it is used for the chat account
	// registration in the tools click.
	@Injection
	LoginServices loginServices;
	/**
	 * 首次加载的时候调用
	 */
	public void upload() {
		// Both requests send the current city's id, so they are sent only when a current city is
		// stored.
		if (FileManagement.getCurrCity() != null) {
			getAdvItemsData();
			if (blockItemsList != null) {
				getBlockItemsData();
			}
		}
	}

	@Override
	public void releaseMemory() {
		// Drops the static instance reference so the page can no longer be reached through
		// getInstans.
		getInstans = null;
	}

	// Loads an album by id. Code 0 opens BusinessesPhoto with the albums under "caseTask"; every
	// response, whatever its code, first stops the loading dialog.
	public void getCasePhotoData(String albumid) {
		HttpCaseAlbumsTask task = new HttpCaseAlbumsTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						ProgressDialogUtil.getInstance().stopLoad();
						HttpCaseAlbumsTask task = (HttpCaseAlbumsTask) msg.obj;
						switch (task.isDataExist()) {
						case 0:
							Bundle bundle = new Bundle();
							bundle.putSerializable("caseTask", task.getCaseAlbums());
							openActivity(BusinessesPhoto.class, bundle);
							break;
						default:
							break;
						}
					}
				}, 1);
		try {
			task.sendRequest("case-detail.html",
					1,
					new String[] { "album_id" }, new Object[] { albumid }, null);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 幻灯片广告
	 */
	@SuppressWarnings("deprecation")
	public void loadhomeGalleryHelper() {

		// Rebuilds the carousel only when there are items and the layout is bound. Old slides are
		// removed first, so a refresh replaces pages instead of adding duplicates.
		if (ValidateUtil.isNotEmptyCollection(advItem)
				&& marquee_relayout != null) {
			marquee_relayout.removeRecyleAdapter();
			if (ValidateUtil.isNotEmptyCollection(advItem)) {
				for (AdvItems data : advItem) {
					DefaultSliderView textSliderView = new DefaultSliderView(
							getActivity());
					// Each slide loads its thumb path appended to the file host. Its bundle keeps
					// the thumb, the link under "html" and the title, which onSliderClick reads
					// back.
					textSliderView
							.image(
									"http://files.wedding-app.example/"
											+ data.getThumb())
							.setScaleType(
									DefaultSliderView.ScaleType.Fit)
							.setOnSliderClickListener(this);
					textSliderView.getBundle().putString("extra",
							data.getThumb());
					// 添加链接参数
					textSliderView.getBundle().putString("html",
							data.getLink());

					textSliderView.getBundle().putString("titleText",
							data.getTitle());
					marquee_relayout.addSlider(textSliderView);
				}
			}
			// The indicator sits at the bottom right and touching pauses auto-scroll; onPause
			// stops scrolling and uiRefrsh restarts it.
			marquee_relayout
					.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Right_Bottom);
			marquee_relayout.setStopScrollWhenTouch(true);
			marquee_relayout.startAutoScroll();
		}
	}

	List<AdvItems> advItem = new ArrayList<AdvItems>();

	// Requests carousel items for the current city. Code -1 shows the no-data prompt. Code 0
	// replaces advItem and rebuilds the carousel only when getError() is non-empty. Other codes
	// are ignored.
	public void getAdvItemsData() {
		HttpAdvItemsTask ItemsTask = new HttpAdvItemsTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						HttpAdvItemsTask data = (HttpAdvItemsTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt(
									ContextHelper.getResourceText(
											GaudetenetApplication.getAppContext(),
											R.string.tips_no_data),
									Toast.LENGTH_LONG);
							break;
						case 0:
							if (!Utils.isEmpty(data.getError())) {
								advItem = data.getAdvItem();
								loadhomeGalleryHelper();
							}
							break;
						}

					}
				}, 1);
		try {
			ItemsTask.sendRequest("data-indexlunbo.html",
					1,
					new String[] { "city_id" }, new Object[] { FileManagement
							.getCurrCity().getCityid() }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// One row per blockItemsList entry; getItem returns the position itself, not the entry. Rows
	// are recycled through the holder kept in the view tag, so every view is reset to visible and
	// rewritten on each bind; otherwise a recycled row would show the previous row's content.
	class ProductionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return blockItemsList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			BlockItems cae = blockItemsList.get(arg0);
			BusDedailHolder holder;
			if (arg1 == null) {
				holder = new BusDedailHolder();
				arg1 = Utils.LoadXmlView(getActivity(),
						R.layout.businesses_dedail_production_item_view);
				ViewUtils.inject(holder, arg1);
				arg1.setTag(holder);
			} else {
				holder = (BusDedailHolder) arg1.getTag();
			}
			// 默认都可显示
			holder.bus_dedail_item_img.setVisibility(View.VISIBLE);
			holder.bus_imageicon.setVisibility(View.VISIBLE);
			holder.bus_dedail_item_text.setVisibility(View.VISIBLE);
			holder.bus_dedail_item_text1.setVisibility(View.VISIBLE);
			holder.bus_dedail_item_text2.setVisibility(View.VISIBLE);

			ImageUtils.loadImage(Tools.getPhotoOption(),
					holder.bus_dedail_item_img, cae.getThumb(), null);
			ImageUtils.loadImage(Tools.getPhotoOption(),
					holder.bus_imageicon, cae.getShop_logo(), null);
			holder.bus_dedail_item_text.setText(cae.getTitle());
			holder.bus_dedail_item_text1.setText(cae.getShop_title());
			// The photo count is prefixed with a fixed label, for example 12 photos gives
			// "照片数：12".
			holder.bus_dedail_item_text2.setText("照片数：" + cae.getPhotos());

			return arg1;
		}

		class BusDedailHolder {
			@ViewInject(R.id.bus_dedail_item_img)
			public ImageView bus_dedail_item_img;

			@ViewInject(R.id.bus_imageicon)
			public ImageView bus_imageicon;

			@ViewInject(R.id.bus_dedail_item_text)
			public TextView bus_dedail_item_text;

			@ViewInject(R.id.bus_dedail_item_text1)
			public TextView bus_dedail_item_text1;

			@ViewInject(R.id.bus_dedail_item_text2)
			public TextView bus_dedail_item_text2;

		}
	}

	// Code 0 with a non-empty getError() replaces the list contents. The adapter notification
	// after the switch runs for every code, including -1.
	public void getBlockItemsData() {
		HttpRecommendCaseTask caseTask = new HttpRecommendCaseTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						HttpRecommendCaseTask data = (HttpRecommendCaseTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt(
									ContextHelper.getResourceText(
											GaudetenetApplication.getAppContext(),
											R.string.tips_no_data),
									Toast.LENGTH_LONG);
							break;
						case 0:
							if (!Utils.isEmpty(data.getError())) {
								blockItemsList.clear();
								blockItemsList.addAll(data.getBlock());
							}
						}

						if (productionAdapter != null) {
							productionAdapter.notifyDataSetChanged();
						}
					}
				}, 1);
		try {
			caseTask.sendRequest("data-recommendCase.html",
					1,
					new String[] { "city_id" }, new Object[] { FileManagement
							.getCurrCity().getCityid() }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		// Stops the carousel while the page is not in the foreground; uiRefrsh starts it again.
		if (marquee_relayout != null) {
			marquee_relayout.stopAutoScroll();
		}
		super.onPause();
	}

	@Override
	public void uiRefrsh() {
		updateCity();
		homepageSearchEdit.clearFocus();
		if (marquee_relayout != null) {
			marquee_relayout.startAutoScroll();
		}
		getHomepageArticleDate();
		getWeddingToolsInfo();
		if (homePageTakePhotoPic != null
				&& FileManagement.getUserData() != null
				&& ValidateUtil.isNotEmptyString(FileManagement.getUserData()
						.getFace())) {
			ImageUtils.loadIconImage(
					Tools.getPortraitIconNoneFailOption(140),
					homePageTakePhotoPic, FileManagement.getUserData()
							.getFace(), null);
		}
	}

	// 广告幻灯片被点击
	@Override
	public void onSliderClick(BaseSliderView slider) {
		// Opens the slide's link only when its bundle has an "html" value. Appending "" to the
		// link turns it into a plain string for the detail screen.
		if (marquee_relayout != null && slider != null
				&& slider.getBundle() != null
				&& slider.getBundle().getString("html") != null) {
			// 广告主
			AnalyticsUtil.onEvent(getActivity(), "home_changePicture");
			Bundle  bundle = new Bundle();
			bundle.putInt("connetState", 2);
			bundle.putString("titleText", slider.getBundle().getString("titleText"));
			bundle.putString("connet", slider.getBundle().getString("html") + "");
			openActivity(HotelDetailBookCommon.class, bundle);
		}
	}

	// 婚礼助手 幻灯片广告
	List<AdvItems> weddingPlanerDatas = new ArrayList<AdvItems>();

	// Same request-and-handler pattern as getAdvItemsData, for the wedding-planner advert; a
	// non-empty result goes on to initWeddingPlanerView.
	public void getWeddingPlanerData() {
		HttpAdvItemsTask ItemsTask = new HttpAdvItemsTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						HttpAdvItemsTask data = (HttpAdvItemsTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt(
									ContextHelper.getResourceText(
											GaudetenetApplication.getAppContext(),
											R.string.tips_no_data),
									Toast.LENGTH_LONG);
							break;
						case 0:
							if (!Utils.isEmpty(data.getError())) {
								weddingPlanerDatas = data.getAdvItem();
								if (ValidateUtil
										.isNotEmptyCollection(weddingPlanerDatas)) {
									initWeddingPlanerView();
								}
							}
							break;
						}

					}
				}, 1);
		try {
			ItemsTask.sendRequest("data-Indexshey.html",
					1,
					new String[] { "city_id" },
					new Object[] { FileManagement.getCurrCity().getCityid() },
					null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提交任务事件，任务添加成功刷新
	 */
	private String instancedId;
	// Overwritten by each article response. instancedId names the task that the complete button
	// finishes, taskName and the two counts fill the task summary, and todaySign picks the
	// check-in icon.
	private String taskName;
	private String todaySign;
	private int finshCount, totalCount;

	// Sends instancedId and the user id to complete the current task. Code 0 reloads the day's
	// articles so the summary shows the new progress; codes other than -1 and 0 are ignored.
	public void defineWeddPlanAdd() {
		HttpAdvItemsTask ItemsTask = new HttpAdvItemsTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						HttpAdvItemsTask data = (HttpAdvItemsTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt(
									ContextHelper.getResourceText(
											GaudetenetApplication.getAppContext(),
											R.string.tips_no_data),
									Toast.LENGTH_LONG);
							break;
						case 0:

							getHomepageArticleDate();
							break;
						}

					}
				}, 1);
		try {
			ItemsTask.sendRequest(
					"article-fastinstance.html",
					1,
					new String[] { "instance_id", "uid" }, new Object[] {
							instancedId, CommonUtils.getUserId() }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Downloads the first item's image on a worker thread through ImageR with code 3. This
	// Handler() is created on the calling thread's looper, so the bitmap is applied there.
	// overseasImage is the same view as advertisementsPosition, since both inject
	// R.id.advertisements_position.
	protected void initWeddingPlanerView() {
		if (ValidateUtil.isNotEmptyCollection(weddingPlanerDatas)) {
			Handler handler = new Handler() {
				public void handleMessage(android.os.Message msg) {
					if (msg.what == 3) {
						Bitmap bitmap = (Bitmap) msg.obj;
						if (bitmap != null) {
							int bitmapWidth = bitmap.getWidth();
							int bitmapHeight = bitmap.getHeight();

							DisplayMetrics dm = new DisplayMetrics();

							dm = getActivity().getResources()
									.getDisplayMetrics();
							int screenWidth = dm.widthPixels;
							int heightPixels = dm.heightPixels;
							overseasImage.setImageBitmap(bitmap);

							ViewGroup.LayoutParams params = overseasImage
									.getLayoutParams();
							// Fits the image to the screen width and keeps its aspect ratio.
							// Multiplying before dividing keeps integer precision: a 1080 px
							// screen and a 600 × 300 bitmap give 1080 × 300 / 600 = 540.
							params.height = screenWidth * bitmapHeight
									/ bitmapWidth;
							params.width = screenWidth;
							overseasImage.setLayoutParams(params);
						}
					}
				}
			};
			String path = "http://files.wedding-app.example/"
					+ weddingPlanerDatas.get(0).getThumb();
			new Thread(new ImageR(path, 3, getActivity(), handler)).start();
		}
	}

	private List<HomePageArticle> homeArticles = new ArrayList<HomePageArticle>();
	private boolean isAnim = true;

	// Asks for the selected day's articles and task summary, sending the user id, currentDateTime,
	// first-use time, wedding date, a fixed "woman" sex value and two interest flags.
	public void getHomepageArticleDate() {
		HomaPageArticleTask ItemsTask = new HomaPageArticleTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						HomaPageArticleTask data = (HomaPageArticleTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt(
									ContextHelper.getResourceText(
											GaudetenetApplication.getAppContext(),
											R.string.tips_no_data),
									Toast.LENGTH_LONG);
							break;
						case 0:
							// Replaces homeArticles with the response list. The article adapter
							// reads this field, so the notify in initHomeArticlesData shows the
							// new items.
							homeArticles = data.getArticlees();
							instancedId = data.getInstance_id();
							taskName = data.getTask_item();
							todaySign = data.getToday_sign();

							// Empty counts become "0" before parsing, and the total is finished
							// plus unfinished: "2" and "3" give finshCount 2 and totalCount 5,
							// shown as "完成进度:2/5".
							String finishNum = "0";
							if (ValidateUtil.isNotEmptyString(data
									.getFinish_count())) {
								finishNum = data.getFinish_count();
							}

							String unfinishNum = "0";
							if (ValidateUtil.isNotEmptyString(data
									.getUnfinish_count())) {
								unfinishNum = data.getUnfinish_count();
							}

							finshCount = Integer.parseInt(finishNum);
							totalCount = Integer.parseInt(finishNum)
									+ Integer.parseInt(unfinishNum);
							// show_time is converted the same way as in initTime; a parse failure
							// keeps the previous showTime.
							try {
								SimpleDateFormat sdf = new SimpleDateFormat(
										"yyyy-MM-dd");
								long timeMIllons = sdf
										.parse(data.getShow_time()).getTime();

								SimpleDateFormat sdf1 = new SimpleDateFormat(
										"M月d日");
								Date date = new Date(timeMIllons);
								showTime = sdf1.format(date);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							initHomeArticlesData();
						}
					}
				}, 1);
		try {
			ItemsTask
					.sendRequest(
							"article-getDaySwitchTagArticles.html",
							1,
							new String[] { "uid", "day_time", "first_time",
									"wed_time", "sex", "is_hotel", "is_hunqing" },
							new Object[] { CommonUtils.getUserId(),
									currentDateTime,
									FileManagement.getUserFirstTime(),
									FileManagement.getWeddingDate(), "woman",
									FileManagement.getInterestJiudian(),FileManagement.getInterestHunqing() }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String showTime;

	// With a task name, the summary shows the progress and "day + task" and hides the add entry;
	// without one, only the add entry is shown. A todaySign equal to "1" selects the signed
	// check-in icon, and any other value selects the unsigned one.
	protected void initHomeArticlesData() {
		if (ValidateUtil.isNotEmptyString(taskName)) {
			wedPlanTime.setText("完成进度:" + finshCount + "/" + totalCount);
			wedPlanText.setText(showTime + taskName);

			addWeddPlan.setVisibility(View.GONE);
			wedPlanLayout.setVisibility(View.VISIBLE);
		} else {
			addWeddPlan.setVisibility(View.VISIBLE);
			wedPlanLayout.setVisibility(View.GONE);
		}
		if (todaySign.equals(YIQIANDAO)) {
			homepage_new_qiandao.setImageResource(R.drawable.sy_qiandao02);
		} else {
			homepage_new_qiandao.setImageResource(R.drawable.sy_qiandao01);
		}
		articleadapter.notifyDataSetChanged();
	}

	// 交互效果
	private int mScreenHeight;
	private int mScreenWidth;

	// Starts empty, so tapping the advert image does nothing until this request fills the list.
	List<AdvItems> overseasPhotographyDatas = new ArrayList<AdvItems>();

	/*
	 * 幸福时刻
	 */
	public void getOverseasPhotographyData() {
		// Stops the loading dialog for any response code, before the switch. This is the response
		// that ends the dialog started in eventDispose.
		HttpAdvItemsTask ItemsTask = new HttpAdvItemsTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						HttpAdvItemsTask data = (HttpAdvItemsTask) msg.obj;
						ProgressDialogUtil.getInstance().stopLoad();
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt(
									ContextHelper.getResourceText(
											GaudetenetApplication.getAppContext(),
											R.string.tips_no_data),
									Toast.LENGTH_LONG);
							break;
						case 0:
							if (!Utils.isEmpty(data.getError())) {
								overseasPhotographyDatas = data.getAdvItem();
								if (ValidateUtil
										.isNotEmptyCollection(overseasPhotographyDatas)) {
									initOverseasPhotographyView();
								}
							}
							break;
						}

					}
				}, 1);
		try {
			ItemsTask.sendRequest("data-Indexhaiwai.html",
					1,
					new String[] { "city_id" },
					new Object[] { FileManagement.getCurrCity().getCityid() },
					null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 幸福时刻
	 */
	protected void initOverseasPhotographyView() {
		if (ValidateUtil.isNotEmptyCollection(overseasPhotographyDatas)) {
			ImageView view = (ImageView) overseasPhotographyLayout
					.findViewById(R.id.homepage_common_image_view);

			Handler handler = new Handler() {
				public void handleMessage(android.os.Message msg) {
					if (msg.what == 2) {
						Bitmap bitmap = (Bitmap) msg.obj;
						if (bitmap != null) {
							int bitmapWidth = bitmap.getWidth();
							int bitmapHeight = bitmap.getHeight();

							DisplayMetrics dm = new DisplayMetrics();

							dm = getActivity().getResources()
									.getDisplayMetrics();
							int screenWidth = dm.widthPixels;
							int heightPixels = dm.heightPixels;
							advertisementsPosition.setImageBitmap(bitmap);
							ViewGroup.LayoutParams params = advertisementsPosition
									.getLayoutParams();
							params.height = screenWidth * bitmapHeight
									/ bitmapWidth;
							params.width = screenWidth;
							advertisementsPosition.setLayoutParams(params);

						}
					}
				}
			};
			String path = "http://files.wedding-app.example/"
					+ overseasPhotographyDatas.get(0).getThumb();
			// Loads the first item's thumb into advertisementsPosition through
			// ImageUtils.loadModifyImage.
			ImageUtils.loadModifyImage(getActivity(),
					Tools.getPhotoOption(), advertisementsPosition,
					overseasPhotographyDatas.get(0).getThumb(), null);
		}
	}

	// Category list from the server; its order sets the page order and the titles. getPageTitle
	// indexes this list while getCount uses the fragment list, so updateDatas must run after every
	// replacement to keep the two the same length.
	private List<HomePageSelectKind> kinds = new ArrayList<HomePageSelectKind>();
	/*
	 * 获取首页栏目配置
	 */
	public void getHomepageSelectDate() {
		// Requests the category tabs for the current user, day, city, dates, stored sex and three
		// interest flags. Code 0 replaces kinds and rebuilds the pager through initViewPagerData.
		HomePageSelectTask ItemsTask = new HomePageSelectTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						HomePageSelectTask data = (HomePageSelectTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt(
									ContextHelper.getResourceText(
											GaudetenetApplication.getAppContext(),
											R.string.tips_no_data),
									Toast.LENGTH_LONG);
							break;
						case 0:
							kinds = data.getKinds();

							if (ValidateUtil.isEmptyObjectOrString(data.getChoice_item())) {
							}

							initViewPagerData();
							break;
						}

					}
				}, 1);
		try {
			ItemsTask
					.sendRequest(
							"article-getDaySwitchTags.html",
							1,
							new String[] { "uid", "day_time", "city_id",
									"first_time", "wed_time", "sex",
									"is_sheying", "is_miyue", "is_hunpin" },
							new Object[] {
									CommonUtils.getUserId(),
									currentDateTime,
									FileManagement.getCurrCity().getCityid(),
									FileManagement.getUserFirstTime(),
									FileManagement.getWeddingDate(),
									FileManagement.getUserSex(),
									FileManagement.getInterestSheying(),
									FileManagement.getInterestMiyuey(),
									FileManagement.getInterestHunpin()}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// On each call, inflates the tab-strip layout at full size into articleTabLinear, rebuilds one
	// fragment per category, sets currentFragment to page 0, selects page 0 and binds the strip to
	// the pager.
	protected void initViewPagerData() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.topMargin = 0;
		View viewItem = LayoutInflater.from(getActivity()).inflate(R.layout.cotegary_tab, null);
		viewItem.setLayoutParams(lp);
		articleTabLinear.addView(viewItem);
		CategoryTabStrip tabs = (CategoryTabStrip) viewItem.findViewById(R.id.category_strip);
		selectPagerAdapter.updateDatas();
		currentFragment = (HomeHotRecommendFragment) selectPagerAdapter.getItem(0);
		selectPagerAdapter.notifyDataSetChanged();
		homepagePager.setCurrentItem(0);
		tabs.setViewPager(homepagePager);
	}

	// Keeps one fragment per category in its own list. destroyItem is overridden with an empty
	// body, so pages scrolled far away are not detached by the base class and stay with the
	// fragment manager.
	class HomePerfectArticlePagerAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragments = new ArrayList<Fragment>();

		public HomePerfectArticlePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public void updateDatas() {
			fragments.clear();
			if (ValidateUtil.isNotEmptyCollection(kinds)) {
				for (int i = 0; i < kinds.size(); i++) {
					// Each fragment receives its index, tag id, this page, the pager and the day
					// selected when the categories were built. A later day change does not rebuild
					// them here.
					fragments.add(HomeHotRecommendFragment.newInstance(i, (kinds.get(i)).getTag_id(), NewHomePageActivity.this, homepagePager, currentDateTime));
				}
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {

			return (kinds.get(position)).getTag_name();
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragments.get(arg0);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
	}

	// Reads homeArticles at call time; the list can be replaced, and notifyDataSetChanged then
	// redraws from the new list.
	class HomePageArticleAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return homeArticles.size();
		}

		@Override
		public Object getItem(int position) {
			return homeArticles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The holder is created and stored in the tag only when a row is first inflated;
			// recycled rows reuse it and rebind every field.
			if (convertView == null) {
				ArticleHolder newHolder = new ArticleHolder();
				convertView = Utils.LoadXmlView(getActivity(),
						R.layout.homepage_article__items);
				ViewUtils.inject(newHolder, convertView);
				convertView.setTag(newHolder);
			}
			ArticleHolder holder = (ArticleHolder) convertView.getTag();
			HomePageArticle article = homeArticles.get(position);
			ImageUtils.loadImage(Tools.getIconOption(100), holder.image,
					article.getThumb(), null);
			holder.article_title.setText(article.getTitle());
			holder.desc.setText(article.getDesc());
			// 标签颜色为空时使用黑色
			holder.tag.setTextColor(ValidateUtil.isNotEmptyString(article.getFont_color())
					? Color.parseColor(article.getFont_color()) : Color.BLACK);
			holder.tag.setText(article.getTag_name());
			return convertView;
		}

		class ArticleHolder {
			@ViewInject(R.id.article_title)
			TextView article_title;

			@ViewInject(R.id.article_desc)
			TextView desc;

			@ViewInject(R.id.article_image)
			ImageView image;

			@ViewInject(R.id.article_tag)
			TextView tag;
		}
	}
	
	// Created with Handler() in a field initializer, so it is bound to the looper of the thread
	// that constructs the fragment. Codes 1 to 5 all set the floating date text from msg.obj. Code
	// 6 scrolls to the pager header, hides the underline and sets isHuaDong back to true.
	private Handler myhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				searchSetTime.setText((String) msg.obj);
				break;
			case 2:
				searchSetTime.setText((String) msg.obj);
				break;
			case 3:
				searchSetTime.setText((String) msg.obj);
				break;
			case 4:
				searchSetTime.setText((String) msg.obj);
				break;
			case 5:
				searchSetTime.setText((String) msg.obj);
				break;
			case 6:
				scrollToTop();
				xiaHuaxian.setVisibility(View.GONE);
				isHuaDong = true;
				break;
			}
		};
	};

	private boolean isInitheadTit = true;

	@Override
	public int getCommonViewPageId() {
		return R.id.common_view_page_scrollview;
	}

	// The pager-header offset is the sum of the heights above the pager minus the floating header,
	// using the add entry or the tool list depending on which is visible. For example, 900 + 400 +
	// 300 + 100 + 2 − 120 = 1582.
	@Override
	public void onScrollChanged(int x, int y, int oldx, int oldy) {
		// Stored so that onPageSelected can make the same parent-touch decision made at the end of
		// this method.
		scrollHeight = y;
		if (jiehunGongjuAddLayout.getVisibility() == View.VISIBLE) {
			floatViewpagerHeaderHeight = homeCarouselDateAxisLayout.getMeasuredHeight() + advertisementsLayout.getMeasuredHeight() + otherPageLayout.getMeasuredHeight() + jiehunGongjuAddLayout.getMeasuredHeight() + gongjuXiaHuaXian.getMeasuredHeight() - headFloatDateLayout.getMeasuredHeight();
		}else{
			floatViewpagerHeaderHeight = homeCarouselDateAxisLayout.getMeasuredHeight() + advertisementsLayout.getMeasuredHeight() + otherPageLayout.getMeasuredHeight() + jiehunGongjuLayout.getMeasuredHeight() + jiehunGongjuListview.getMeasuredHeight() + gongjuXiaHuaXian.getMeasuredHeight()  - headFloatDateLayout.getMeasuredHeight();
		}
		// For example, a 500 px carousel and a 120 px title give 380, and the title bar is hidden
		// from offset 380 on.
		measureHeight = marquee_relayout.getMeasuredHeight() - homepageTitle.getMeasuredHeight();
		imageDingbu.setVisibility(View.GONE);
		// Offsets 1 to 10 change nothing here except hiding the back-to-top arrow, and offset 0
		// restores the top look.
		if (y > 10) { // 页面已向下滚动

			// The back-to-top arrow appears only past the pager header while moving up, that is,
			// when the old offset is larger than the new one.
			if (y > floatViewpagerHeaderHeight) {
				if(oldy > y){
					// 如果屏幕向上滑动,点击显示箭头
					imageDingbu.setVisibility(View.VISIBLE);
				}
			}

			Drawable rightDrawable = getResources().getDrawable(
					R.drawable.sy_arrow1);
			rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
					rightDrawable.getMinimumHeight());

			if (y >= measureHeight) { // 当滑动时，顶部图片完成
				// 标题消失换成模式顶部滑动
				homepageTitle.setVisibility(View.GONE);

				// 动画引导
				if (y > (measureHeight + shijianZhouJin.getMeasuredHeight())) {
					// 如果高度大于标题与标题栏高度则再次消失
					shijianZhouJin.setVisibility(View.GONE);

					if (currentDateTime.equals(DateTimeHelper.getCurrentDate(DateTimeHelper.DATE_TIME_FORMAT_DEFAULT))) {
						jinJinBian.setVisibility(View.INVISIBLE);
					} else {
						jinJinBian.setVisibility(View.VISIBLE);
					}

				} else {
					jinJinBian.setVisibility(View.INVISIBLE);
					shijianZhouJin.setVisibility(View.VISIBLE);
				}

				// The floating date controls appear once the offset passes measureHeight plus half
				// the circle plus half the date text, for example 380 + 600 / 2 + 40 / 2 = 700.
				// Below that, the same colour is used with a lower alpha and the controls are
				// hidden.
				if (y > (measureHeight + mCircleMenuLayout.getMeasuredHeight() / 2 + textDate.getMeasuredHeight() / 2)) {
					headFloatDateLayout.setVisibility(View.GONE);
					headFloatDateLayout.setBackgroundColor(Color.parseColor("#fe6e5d"));
					searchEdit01.setBackgroundResource(R.drawable.homepage_search1);
					searchQiandao01.setBackgroundResource(R.drawable.homepage_search_qiandao1);
					searchSetTime.setVisibility(View.VISIBLE);
					zuohua.setVisibility(View.VISIBLE);
					youhua.setVisibility(View.VISIBLE);
					initTime(currentDateTime, 5);
				} else {
					headFloatDateLayout.setVisibility(View.GONE);
					headFloatDateLayout.setBackgroundColor(Color.parseColor("#66fe6e5d"));
					searchEdit01.setBackgroundResource(R.drawable.homepage_search);
					searchQiandao01.setBackgroundResource(R.drawable.homepage_search_qiandao);
					searchSetTime.setVisibility(View.INVISIBLE);
					zuohua.setVisibility(View.INVISIBLE);
					youhua.setVisibility(View.INVISIBLE);
				}
				
				// Runs after the block above and overrides its background choice: past a third of
				// the circle (for example 380 + 600 / 3 = 580) the second drawable set is used,
				// and otherwise the plain one.
				if((measureHeight + mCircleMenuLayout.getMeasuredHeight() / 3) < y){
					searchEdit01.setBackgroundResource(R.drawable.homepage_search2);
					searchQiandao01.setBackgroundResource(R.drawable.homepage_search_qiandao02);
				}else{
					searchEdit01.setBackgroundResource(R.drawable.homepage_search);
					searchQiandao01.setBackgroundResource(R.drawable.homepage_search_qiandao);
				}
				

				if (y > floatViewpagerHeaderHeight) {

					// 设置下划线
					xiaHuaxian.setVisibility(View.VISIBLE);

					// Integer division truncates first: a height of 900 gives 900 / 3 × 2 = 600. A
					// previous offset beyond the header plus 600 clears isHuaDong.
					if (pageScrollview.getOldScrollY() > (floatViewpagerHeaderHeight + homeCarouselDateAxisLayout.getMeasuredHeight() / 3 * 2)) {
						isHuaDong = false;
					} else {
						isHuaDong = true;
					}

					if (isInitheadTit) {
						isInitheadTit = false;
					}
				} else if (!isHuaDong) {
					// The page is back above the header after having gone far past it, so message
					// 6 snaps it to the header and resets the flag.
					Message msg = Message.obtain();
					msg.what = 6;
					myhandler.sendMessage(msg);
				} else {
					xiaHuaxian.setVisibility(View.GONE);
				}

			} else {
				validateToday(shijianZhouJin, View.GONE);

				headFloatDateLayout.setVisibility(View.GONE);
				// 标题消失换成模式顶部滑动
				homepageTitle.setVisibility(View.GONE);
				// 标题滑动过之后的颜色
				homepageTitle.setBackgroundColor(Color.parseColor("#55fe6e5d"));
			}
			// 动画引导
			ScaleAnimation animation = new ScaleAnimation(1.0f, 0.12f, 1.0f,
					1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f);

			// Shrinks the wide search field horizontally to 12 percent toward its right edge
			// (pivot X 1.0, pivot Y 0.5) over 500 ms. isAnim lets the shrink start once per trip
			// away from the top, and the end listener swaps in the compact field.
			animation.setDuration(500);
			if (isAnim) {
				homepageSearchEdit.startAnimation(animation);
				isAnim = false;
			}
			// 设置动画结束的监听事件
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					homepageSearchEdit.setVisibility(View.GONE);
					homepageSearchEdit1.setVisibility(View.VISIBLE);

				}
			});
		} else if (y == 0) {

			// 清空
			Drawable rightDrawable = getResources().getDrawable(
					R.drawable.sy_arrow);
			rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
					rightDrawable.getMinimumHeight());

			homepageTitle.setBackgroundColor(COLOR_BG_HEAD_TITLE);
			homepageSearchEdit.setVisibility(View.VISIBLE);
			homepageSearchEdit1.setVisibility(View.GONE);

			ScaleAnimation animation = new ScaleAnimation(0.12f, 1.0f, 1.0f,
					1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			// Grows the field back from 12 percent to full width. At the end it sets isAnim to
			// true again, so the shrink can run on the next scroll away from the top.
			animation.setDuration(500);
			homepageSearchEdit.startAnimation(animation);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					isAnim = true;
				}
			});
		}
		
		//判断能否滑动
		homepagePager.setAllowParentTouch(scrollHeight < floatViewpagerHeaderHeight);
	}

	@Override
	public void onMoveVertical(float xLast, float xCur, float yLast, float yCur) {

	}

	// Smooth-scrolls so that the top of the pager header reaches the top of the scroll view.
	public void scrollToTop() {
		// 滑动到文章栏目位置
		pageScrollview.smoothScrollTo(floatViewpagerHeaderHeight, floatViewpagerHeaderHeight);
	}

	// Reuses one Calendar, so the picker reopens on the last chosen date. DatePicker months are
	// zero-based, so month index 2 and day 5 are stored as "year-3-5". The axis mode is then
	// refreshed and the selected day kept.
	private void showcompletetime() {
		AnalyticsUtil.onEvent(getActivity(), "home_weddingDate_add");
		if (null == calendarSetWed) {
			calendarSetWed = Calendar.getInstance();
		}
		
		DatePickerDialog dialog = new DatePickerDialog(getContext(), 
				new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				calendarSetWed.set(Calendar.YEAR, year);
				calendarSetWed.set(Calendar.MONTH, monthOfYear);
				calendarSetWed.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				setWedTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
				FileManagement.setStringValue(
						"WeddingDate", setWedTime);
				initShijianZhou();
				mCircleMenuLayout.setCurrentSelectTime(currentDateTime);
			}
		}, calendarSetWed.get(Calendar.YEAR), calendarSetWed.get(Calendar.MONTH), calendarSetWed.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	// 滑动到底部进行处理
	@Override
	public void onScrollToBottom() {
		// 这里和父容器共享滑动事件，父容器滑动到一定程度之后，由子viewpager处理
		homepagePager.setAllowParentTouch(false);
	}
	
	// currentFragment is set by onPageSelected, initViewPagerData or setCurrentFragment.
	public HomeHotRecommendFragment getCurrentFragment() {
		return currentFragment;
	}

	public void setCurrentFragment(HomeHotRecommendFragment currentFragment) {
		this.currentFragment = currentFragment;
	}

	@ViewInject(R.id.id_circle_current_add_weddplan)
	TextView addWeddPlan;

	@ViewInject(R.id.id_circle_current_article_wedplan)
	LinearLayout wedPlanLayout;
	@ViewInject(R.id.wedplan_text)
	TextView wedPlanText;
	@ViewInject(R.id.wedplan_time)
	TextView wedPlanTime;
	@ViewInject(R.id.queren_wedplan)
	TextView wedPlanQueren;
	@ViewInject(R.id.home_page_overseas_photography)
	LinearLayout overseasPhotographyLayout;
	// Injects the same id as advertisementsPosition, so the wedding-planner handler and the advert
	// loader write into the same view.
	@ViewInject(R.id.advertisements_position)
	ImageView overseasImage;

	// Its measured height is one term of the pager-header offset in onScrollChanged.
	@ViewInject(R.id.other_page_layout)
	LinearLayout otherPageLayout;

	/**
	 * 获取头像地址
	 */
	private void getCircleFacePath() {
		// Requests the user's avatar path under request key "face". On success with a non-empty
		// path, it caches the path in the stored UserData and shows it with the 140 portrait
		// option.
		VelvariaCommonTask ItemsTask = new VelvariaCommonTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						VelvariaCommonTask data = (VelvariaCommonTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt(
									ContextHelper.getResourceText(
											GaudetenetApplication.getAppContext(),
											R.string.tips_no_data),
									Toast.LENGTH_LONG);
							break;

						case 0:
							if (!Utils.isEmpty(data.getError())) {
								String facePath = data.getRetValue();
								if (ValidateUtil.isNotEmptyString(facePath)) {
									// 缓存到文件里
									UserData userData = FileManagement.getUserData();
									userData.setFace(facePath);
									FileManagement.setUserData(userData);
									ImageUtils
											.loadIconImage(
													Tools
															.getPortraitIconNoneFailOption(140),
													homePageTakePhotoPic,
													facePath, null);
								}
							}
							break;
						}
					}
				}, 1);
		try {
			ItemsTask.setRequestKey("face");
			ItemsTask.sendRequest("article-getFace.html",
					1,
					new String[] { "uid" },
					new Object[] { CommonUtils.getUserId() }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 弹出头像编辑 pop
	@SuppressWarnings("deprecation")
	private void dialog() {
		// Bottom sheet with the gender section hidden. Camera and album each start a photo action
		// and then dismiss, cancel or a tap on the root view only dismisses, and the window is
		// widened to the screen width after show.
		dialog = new Dialog(getActivity(), R.style.NobackDialog);
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_popupwindows, null);
		dialog.setContentView(view);

		LinearLayout ll_popup_sex = (LinearLayout) dialog
				.findViewById(R.id.ll_popup_sex);
		LinearLayout ll_popup = (LinearLayout) dialog.findViewById(R.id.ll_popup);
		ll_popup_sex.setVisibility(View.GONE);
		ll_popup.setVisibility(View.VISIBLE);
		// 上传头像
		Button bt1 = (Button) dialog.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) dialog.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) dialog.findViewById(R.id.item_popupwindows_cancel);
		bt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				doHandlerPhoto(PIC_FROM_CAMERA);
				dialog.dismiss();
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				doHandlerPhoto(PIC_FROM＿LOCALPHOTO);
				dialog.dismiss();
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = SystemCommonUtil.getScreenWidth(getActivity());
		dialog.getWindow().setAttributes(p);
		dialog.getWindow().setGravity(Gravity.BOTTOM); // dialog显示在底部
	}

	private String fileName;
	private Uri photoUri;

	// 拍照或从相册选取照片
	private void doHandlerPhoto(int type) {
		try {
			// Each photo action creates a directory named by the current milliseconds at the
			// external-storage root and an empty "<millis>.jpeg" file inside it, for example
			// 123/123.jpeg. photoUri points to that file for the camera, the crop output and the
			// upload.
			fileName = String.valueOf(System.currentTimeMillis());
			File pictureFileDir = new File(
					Environment.getExternalStorageDirectory(), fileName);
			if (!pictureFileDir.exists()) {
				pictureFileDir.mkdirs();
			}
			picFile = new File(pictureFileDir, fileName + ".jpeg");
			if (!picFile.exists()) {
				picFile.createNewFile();
			}
			photoUri = Uri.fromFile(picFile);

			// Gallery pick uses request code PIC_RESULT_ZOOM (2) and the camera uses
			// PIC_FROM_CAMERA (1). The gallery type value 0 equals the crop request code but is
			// only compared here.
			if (type == PIC_FROM＿LOCALPHOTO) {
				// 本地图片选取
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						IMAGE_UNSPECIFIED);
				NewHomePageActivity.this.startActivityForResult(intent,
						PIC_RESULT_ZOOM);
			} else {
				// 拍照图片获取
				Intent cameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(cameraIntent, PIC_FROM_CAMERA);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onResume() {
		// After a 498 ms delay the page scrolls back to offset 0, so each resume starts at the
		// top.
		super.onResume();
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				pageScrollview.smoothScrollTo(0, 0);
			}
		}, 498);
	}

	// 设置拍照得到的图片参数
	private void setIntentParams(Intent cutIntent) {
		cutIntent.putExtra("crop", "true");
		cutIntent.putExtra("aspectX", 1);// 裁剪框比例
		cutIntent.putExtra("aspectY", 1);
		cutIntent.putExtra("outputX", 300);// 输出图片大小
		cutIntent.putExtra("outputY", 300);
		cutIntent.putExtra("noFaceDetection", true); // 关闭人脸识别
		cutIntent.putExtra("scale", true);
		
		cutIntent.putExtra("return-data", true);
		cutIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		cutIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	}

	// 裁剪选中的图片
	public void startPhotoZoom(Uri uri) {

		// Crops the image picked from the gallery into photoUri; the result comes back under
		// request code 0.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, IMAGE_REQUEST_CODE);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 0, 1 and 2 chain the avatar flow: camera (1) or gallery (2) leads to a crop, and
		// crop (0) leads to display and upload.
		switch (requestCode) {
		// 取得裁剪后的图片
		case 0:
			try {
				if (photoUri != null) {
					if (resultCode == Activity.RESULT_OK) {
						// The cropped image is read back from photoUri's file path rather than
						// from the result intent. It is shown as a round bitmap, and the same file
						// is then uploaded.
						ImageUtils.loadImageBitmap(photoUri.getPath(),
								"loadImageFromLocalPath",
								new VelvariaPhotoListener() {
									public void callback(Bitmap bitmap) {
										if (bitmap != null) {
											uploadBitmap = PictureCut.toRoundBitmap(bitmap);
											homePageTakePhotoPic.setImageBitmap(uploadBitmap);
											Tools.showPrompt("设置成功", Toast.LENGTH_LONG);
											pictureUpload();
										}
									}
								});
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// 拍照返回
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				try {
					cropImageUriByTakePhoto();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		// 从相册选取返回
		case 2:
			// 取消选择时 data 为空
			if (data != null) {
				startPhotoZoom(data.getData());
			}
			break;
		}
	}

	// Crops the photo that the camera wrote into photoUri and writes the result back to the same
	// Uri.
	private void cropImageUriByTakePhoto() {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(photoUri, "image/*");
		setIntentParams(intent);
		startActivityForResult(intent, IMAGE_REQUEST_CODE);
	}

	// Sends picFile as a multipart form with "file_from" and the user id, but only when the file
	// exists and is non-empty. On success the stored face becomes the file host plus
	// result.target_path, and malformed JSON shows a failure prompt. A network failure stops the
	// loading dialog and shows an upload-failed prompt.
	private void pictureUpload() {
		try {
			if (picFile.exists() && picFile.length() > 0) {
				AsyncHttpClient client = new AsyncHttpClient();
				RequestParams params = new RequestParams();
				params.put("uploadfile", picFile);
				params.put("file_from", "ucenter");
				params.put("uid", CommonUtils.getUserId());
				client.post("http://wedding-app.example/api3/upload-uploadfile.html", params,
						new AsyncHttpResponseHandler() {
							public void onSuccess(int statusCode, Header[] headers,
									String content) {
								try {
									JSONObject js = new JSONObject(content)
											.getJSONObject("result");
									UserData userData = FileManagement.getUserData();
									userData.setFace("http://files.wedding-app.example/" + js.getString("target_path"));
									FileManagement.setUserData(userData);
									
								} catch (JSONException e) {
									Tools.showPrompt("设置失败",
											Toast.LENGTH_LONG);
									e.printStackTrace();
								}
							}

							public void onFailure(Throwable error, String content) {
								ProgressDialogUtil.getInstance().stopLoad();
								Tools.showPrompt("上传失败",
										Toast.LENGTH_LONG);
								super.onFailure(error, content);
							}

							public void onProgress(long totalSize, long currentSize,
									long speed) {
								super.onProgress(totalSize, currentSize, speed);
								final int i = (int) (currentSize * 1.0
										/ (double) (totalSize) * 100);

							}
						});
			} else {
				ProgressDialogUtil.getInstance().stopLoad();
				Tools.showPrompt("文件不存在", Toast.LENGTH_LONG);
			}
		} catch (Exception e) {
		}
	}


	private Dialog dialog;
	// PIC_FROM_CAMERA serves both as the camera action type and as its request code,
	// PIC_FROM＿LOCALPHOTO is only the gallery action type, and PIC_RESULT_ZOOM is the gallery
	// request code.
	private static final int PIC_FROM_CAMERA = 1;
	private static final int PIC_FROM＿LOCALPHOTO = 0;
	private static final int PIC_RESULT_ZOOM = 2;

	// measure(0, 0) passes MeasureSpec.UNSPECIFIED with size 0 for both axes, so the returned
	// height is the view's own desired height; a null view gives 0.
	public int measureFragment(View view) {
		int height = 0;
		if(view != null){
			view.measure(0, 0);
			height = view.getMeasuredHeight();
		}
		return height;
	}

	// Only delegates to the base class.
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	
}
