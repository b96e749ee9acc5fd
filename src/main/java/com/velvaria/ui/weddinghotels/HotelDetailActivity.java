/*
 * Shows one wedding-banquet hotel, chosen by the hotelId extra, as a scrolling page. The page
 * holds a photo banner, base info, menus, halls, recommended hotels, a featured case, comments and
 * offers, with actions for favorite, share, booking, payment, calls and map. On creation it sends
 * one photo request and six detail requests to the same endpoint, each tagged with a contentType.
 * Each response lands in a main-looper handler that stores its slice in a field and redraws that
 * section, so sections fill in whatever order responses arrive. The handlers, the click handler
 * and the scroll listener share fields such as hotelDetail, hallList and isFavorite, and several
 * actions do nothing until the base-info response has set hotelDetail.
 */
package com.velvaria.ui.weddinghotels;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.ShareCallback;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.comp.scroll.listener.ScrollViewListener;
import com.velvaria.holder.CalendarPanel;
import com.velvaria.entity.Hotel;
import com.velvaria.entity.HotelCase;
import com.velvaria.entity.HotelComments;
import com.velvaria.entity.HotelDedail;
import com.velvaria.entity.HotelHalls;
import com.velvaria.entity.HotelPhotos;
import com.velvaria.entity.Menus;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.YouHui;
import com.velvaria.entity.task.HttpHallPhotosTask;
import com.velvaria.entity.task.HttpHotelDedailTask;
import com.velvaria.entity.task.HttpHotelPhotosTask;
import com.velvaria.listener.DateSelectCallback;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.ui.homepage.CommonShowPageActivity;
import com.velvaria.ui.weddinghotels.helper.BookStoreHelper;
import com.velvaria.ui.wx.HotelPayMoney;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.DateFormatUtils;
import app.util.ResourceUtils;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.widget.CommonTranHeaderView;
import com.velvaria.widget.PhotoBanner;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotations name the layout and the view ids that the annotation library binds to the fields
 * below; every method here assumes those fields are already bound.
 */
@ContentView(R.layout.hotel_dedatil_view)
public class HotelDetailActivity extends BaseActivity {

	/**
	 * Online-payment discount row with its text; hidden when the base-info discount is empty or
	 * "0", otherwise showing the discount amount.
	 */
	@ViewInject(R.id.hotel_detail_youhui_content)
	LinearLayout discountLayout;
	@ViewInject(R.id.hotel_detail_youhui_content_text)
	TextView discountText;
	/** 优惠列表 */
	@ViewInject(R.id.menu_detail_specal_youhui_info)
	LinearLayout youhuiInfoLayout;
	/** 图片轮播图 */
	@ViewInject(R.id.totel_dedail_viewpager)
	RelativeLayout bannerLayout;
	/** 酒店名称 */
	@ViewInject(R.id.totel_dedail_grogshop)
	TextView hotelNameText;
	/** 星级 */
	@ViewInject(R.id.layout_star)
	TextView starText;
	/** 电话 */
	@ViewInject(R.id.hotel_detail_phone)
	TextView phoneText;
	/** 地址 */
	@ViewInject(R.id.hotel_detail_address)
	TextView addressText;
	/** 预定数量 */
	@ViewInject(R.id.totel_dedail_ordernum)
	TextView orderNumText;
	/** 标签 */
	@ViewInject(R.id.spec_sale_text)
	TextView tagText;
	/** 暂无优惠 */
	@ViewInject(R.id.hotel_zanwuyouhui)
	TextView noYouhuiText;

	// 收藏
	@ViewInject(R.id.my_hotel_collect)
	TextView favoriteImage;
	/** 最低价 */
	@ViewInject(R.id.hotel_min_price)
	TextView minPriceText;
	/** 销售头像 */
	@ViewInject(R.id.img_sale_phone)
	ImageView salePhoneImage;
	/** 精品案例 */
	@ViewInject(R.id.spec_hotel_case)
	LinearLayout caseLayout;
	/** 案例标签 */
	@ViewInject(R.id.case_label_layout)
	LinearLayout caseLabelLayout;
	/** 案例图片 */
	@ViewInject(R.id.hotel_detail_select_case_hotel_picture)
	ImageView caseImage;
	/** 案例名称 */
	@ViewInject(R.id.hotel_detail_select_case_name)
	TextView caseName;
	/** 案例店铺名称 */
	@ViewInject(R.id.hotel_detail_select_case_studio_name)
	TextView caseStudioName;
	/** 查看案例大图 */
	@ViewInject(R.id.case_more)
	LinearLayout caseMoreLayout;
	/** 菜单一 */
	@ViewInject(R.id.hotel_detail_left_order)
	LinearLayout leftMenuLayout;
	/** 菜单更多 */
	@ViewInject(R.id.hotel_detail_viewmore)
	LinearLayout viewMoreMenuLayout;
	/** 菜单列表 */
	@ViewInject(R.id.hotel_detail_menu_layout)
	LinearLayout menuLayout;
	/** 没有套餐时的提示 */
	@ViewInject(R.id.hotel_detail_order_text)
	TextView noMenuText;
	/** 菜单二 */
	@ViewInject(R.id.hotel_detail_right_order_id)
	LinearLayout rightMenuLayout;

	/** 菜单一图片 */
	@ViewInject(R.id.hotel_detail_left_order_img)
	ImageView leftMenuImage;
	/** 菜单一名称 */
	@ViewInject(R.id.hotel_detail_left_order_name)
	TextView leftMenuName;
	/** 菜单一价格 */
	@ViewInject(R.id.hotel_detail_left_order_price)
	TextView leftMenuPrice;
	/** 菜单二图片 */
	@ViewInject(R.id.hotel_detail_right_order_img)
	ImageView rightMenuImage;
	/** 菜单二名称 */
	@ViewInject(R.id.hotel_detail_right_order_name)
	TextView rightMenuName;
	/** 菜单二价格 */
	@ViewInject(R.id.hotel_detail_right_order_price)
	TextView rightMenuPrice;

	@ViewInject(R.id.hotel_detail_viewmore_order)
	TextView viewMoreMenusText;
	/** 可滚动的观察对象 */
	@ViewInject(R.id.hotel_detail_scrollview)
	VelvariaScrollView scrollView;

	/** 标题 */
	@ViewInject(R.id.hotel_dedail_title)
	LinearLayout titleLayout;

	/** 标题 */
	@ViewInject(R.id.hotel_detail_title_text)
	TextView titleText;

	// 宴会厅
	@ViewInject(R.id.hotel_yanhuiting_text)
	TextView noHallText;
	/**
	 * Two-column hall row, made visible only when there are at least two halls; hallMoreLayout
	 * holds the more-halls link and hallOneLayout the single-hall card shown when there is exactly
	 * one hall.
	 */
	@ViewInject(R.id.hotel_yanhuiting)
	LinearLayout hallLayout;
	@ViewInject(R.id.hotel_yanhuiting_more)
	LinearLayout hallMoreLayout;
	@ViewInject(R.id.hotel_yanhuiting_one)
	LinearLayout hallOneLayout;

	/**
	 * Hall cards whose child views are looked up lazily in showHalls. The first hall is written
	 * into both hallLeftItem and hallOneItem, so either layout can be shown without refilling.
	 */
	@ViewInject(R.id.hotel_detail_halls_item_left)
	public LinearLayout hallLeftItem;
	@ViewInject(R.id.hotel_detail_halls_item_right)
	public LinearLayout hallRightItem;
	@ViewInject(R.id.hotel_detail_halls_item_one)
	public LinearLayout hallOneItem;
	@ViewInject(R.id.hotel_detail_viewmore_halls)
	public TextView viewMoreHallsText;
	@ViewInject(R.id.hotel_detail_viewmore_select_cases)
	public TextView viewMoreCasesText;

	/** 婚宴店详细信息区域 */
	@ViewInject(R.id.hotel_dedail_detail_info)
	LinearLayout detailInfoLayout;
	@ViewInject(R.id.hotel_detail_hotel_detail_info)
	public TextView detailInfoText;

	@ViewInject(R.id.hotel_detail_viewmore_user_comment)
	public TextView viewMoreCommentsText;
	@ViewInject(R.id.hotel_detail_user_comment)
	public LinearLayout commentLayout;

	/**
	 * Two fixed comment slots; showComments fills them from the first two comments and never shows
	 * a third.
	 */
	@ViewInject(R.id.hotel_detail_comment_user_01)
	public LinearLayout commentUser1Layout;

	@ViewInject(R.id.hotel_detail_comment_user_imge_01)
	public ImageView commentUser1Image;

	@ViewInject(R.id.hotel_detail_comment_user_name_01)
	public TextView commentUser1Name;

	@ViewInject(R.id.hotel_detail_comment_content_01)
	public TextView commentUser1Content;

	@ViewInject(R.id.hotel_detail_comment_user_02)
	public LinearLayout commentUser2Layout;

	@ViewInject(R.id.hotel_detail_comment_user_imge_02)
	public ImageView commentUser2Image;

	@ViewInject(R.id.hotel_detail_comment_user_name_02)
	public TextView commentUser2Name;

	@ViewInject(R.id.hotel_detail_comment_content_02)
	public TextView commentUser2Content;

	/**
	 * Four fixed recommended-hotel cards, filled by showRecommendHotels in list order; hotels past
	 * the fourth are not shown.
	 */
	@ViewInject(R.id.hotel_detail_guess_youlike_item_01)
	public LinearLayout guessItem1;

	@ViewInject(R.id.hotel_detail_guess_youlike_item_02)
	public LinearLayout guessItem2;

	@ViewInject(R.id.hotel_detail_guess_youlike_item_03)
	public LinearLayout guessItem3;

	@ViewInject(R.id.hotel_detail_guess_youlike_item_04)
	public LinearLayout guessItem4;

	/**
	 * Five star images per comment slot, lit or dimmed from that comment's score text in
	 * showComments.
	 */
	@ViewInject(R.id.star1_1) ImageView comment1Star1;
	@ViewInject(R.id.star1_2) ImageView comment1Star2;
	@ViewInject(R.id.star1_3) ImageView comment1Star3;
	@ViewInject(R.id.star1_4) ImageView comment1Star4;
	@ViewInject(R.id.star1_5) ImageView comment1Star5;

	@ViewInject(R.id.star2_1) ImageView comment2Star1;
	@ViewInject(R.id.star2_2) ImageView comment2Star2;
	@ViewInject(R.id.star2_3) ImageView comment2Star3;
	@ViewInject(R.id.star2_4) ImageView comment2Star4;
	@ViewInject(R.id.star2_5) ImageView comment2Star5;
	
	/** 返回 */
	@ViewInject(R.id.hotel_detail_back)
	TextView backImage;
	/** 收藏 */
	@ViewInject(R.id.my_hotel_collect)
	TextView collectImage;
	/** 分享 */
	@ViewInject(R.id.my_hotel_share)
	TextView shareImage;
	/**
	 * Built anew on each showYouhuiDialog call and kept in a field so the dialog's back-button
	 * listener can dismiss it.
	 */
	private Dialog youhuiDialog;
	
	/**
	 * Shows a static map image centred on the hotel's coordinates once the base-info response has
	 * set lat and lng.
	 */
	@ViewInject(R.id.wedding_hotel_bmapView)
	private ImageView mapImage;
	
	/**
	 * Child views of the four recommended cards, found once by bindGuessViews and then reused on
	 * every redraw.
	 */
	private ImageView guess1Image;
	private TextView guess1Title, guess1Area , guess1Type , guess1Contain, guess1Price;
	private TextView guess2Title, guess2Area, guess2Type, guess2Contain, guess2Price;
	private ImageView guess2Image;
	private TextView guess3Title, guess3Area, guess3Type, guess3Contain, guess3Price;
	private ImageView guess3Image;
	private TextView guess4Title, guess4Area, guess4Type, guess4Contain, guess4Price;
	private ImageView guess4Image;
    /**
     * Fully transparent colour used for the title bar while the page is scrolled above the change
     * threshold.
     */
    public static final int TRANSPARENT_COLOR = Color.parseColor("#00000000");
    /**
     * Values sent as the contentType parameter of the detail request; the response handler
     * compares the same value to pick which section to update, so each value needs its own branch
     * in loadHotelDetail.
     */
    public static String CONTENT_BASE_INFO = "0";// 基本信息
    public static String CONTENT_RECOMMEND_HOTELS = "1";// 推荐酒店
    public static String CONTENT_HALLS = "2";// 宴会厅
    public static String CONTENT_MENUS = "3";// 套餐
    public static String CONTENT_CASE = "4";// 精品案例
    public static String CONTENT_COMMENTS = "5";//评论
    /**
     * Read from the hotelId extra in onPreOnCreate and sent with every request; loadHotelDetail
     * sends nothing while it is empty.
     */
    private String hotelId = "";
    /**
     * Set from base info just before showHotelDetail builds the map URL from them; empty strings
     * until then.
     */
    private String lat = "";
    private String lng = "";
    /**
     * Null until the base-info response arrives; the calendar confirm, pay, map, detail-text and
     * more-comments actions check it before use.
     */
    private HotelDedail hotelDetail = null;
    private String discount = "";
    /**
     * Copy of the base-info description, passed on as content when the detail-info row is tapped.
     */
    private String description = null; // 详细信息
    /**
     * Featured case from the case response; read when the case image is tapped.
     */
    HotelCase hotelCase = null; // 精品案例
    /**
     * The same list instance lives for the whole activity: the photo response clears and refills
     * it in place, and the banner and its click handler read it.
     */
    private List<HotelPhotos> photoList = new ArrayList<HotelPhotos>();
    /**
     * These lists start empty so a section can be drawn before its own response arrives; each
     * response replaces the field with the server's list.
     */
    private List<Menus> menuList = new ArrayList<Menus>();
    private List<HotelHalls> hallList = new ArrayList<HotelHalls>();
    private List<Hotel> recommendHotels = new ArrayList<Hotel>();
    /**
     * Hotel data from the hoteldata extra, handed unchanged to the photo gallery.
     */
    private Hotel hotelData = new Hotel();
    private List<HotelComments> commentList = new ArrayList<HotelComments>();
    private List<YouHui> youhuiList = new ArrayList<YouHui>();
    /**
     * Favorite state shown on the collect word; set from the base-info response and flipped by the
     * toggleFavorite result.
     */
    private boolean isFavorite = false;
    /**
     * Scroll offset at which the title bar turns opaque. It is first set to the banner height in
     * initPhotoBanner, then recomputed on each scroll as banner height minus title height, for
     * example 600 px minus 120 px gives 480.
     */
    private int titleChangeHeight;
    /**
     * Latest vertical scroll offset, kept so favorite updates can pick the title-word colour
     * without waiting for a scroll event.
     */
    private int currentScrollY = 0;
    /**
     * Sales contact number and avatar from base info; the call button does nothing while the
     * number is empty.
     */
    private String salePhone = "";
    private String saleFace = "";
    /**
     * Child views of the three hall cards, found once in showHalls and reused when halls are
     * redrawn.
     */
    private TextView hallLeftTables, hallRightTables, hallOneTables, hallLeftHeight, hallRightHeight, hallOneHeight, hallLeftArea, hallRightArea, hallOneArea, hallLeftTitle, hallRightTitle, hallOneTitle;
    private ImageView hallLeftImage, hallRightImage, hallOneImage;

	/**
	 * Sets a star's background to the lit or the dim drawable; used for every star in both comment
	 * slots.
	 */
	private void setStar(ImageView starImage, boolean isLit) {
		if (isLit) {
			starImage.setBackgroundResource(R.drawable.hunq_xingji);
			return;
		} else {
			starImage.setBackgroundResource(R.drawable.hunq_xingji02);
		}

	}

	/**
	 * Hides the whole case block when there is no case or no title. Without a photo it keeps the
	 * block but hides the image, the title and the more link, and the studio name shows only when
	 * present. Example: a case with a title and a shop name but no photo shows only the
	 * studio-name line, because the title view was already hidden.
	 */
	private void showHotelCase(HotelCase hotelCase){
		if (StringUtil.isEmpty(hotelCase)) {
      caseLayout.setVisibility(View.GONE);
    } else {
    	caseLayout.setVisibility(View.VISIBLE);
      if (StringUtil.isNotEmpty(hotelCase.getPhoto()))
      {
      	ImageLoader2.display(ToastUtil.getDefaultOptions(), caseImage, hotelCase.getPhoto(),null);
      	caseMoreLayout.setVisibility(View.VISIBLE);
      }
      else
      {
      	caseName.setVisibility(View.GONE);
      	caseImage.setVisibility(View.GONE);
      	caseMoreLayout.setVisibility(View.GONE);

      }
      if (StringUtil.isNotEmpty(hotelCase.getShopName())) {
      	caseStudioName.setVisibility(View.VISIBLE);
      	caseStudioName.setText(hotelCase.getShopName());
      } else {
      	caseStudioName.setVisibility(View.GONE);
      }
      if (StringUtil.isNotEmpty(hotelCase.getTitle())) {
        caseName.setText(hotelCase.getTitle());
      } else {
      	caseName.setVisibility(View.GONE);
      	caseLayout.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 监听滑动
   */
  private void initScrollListener() {
  	// Only onScrollChanged does work; the start and over-scroll callbacks belong to the listener
  	// interface and are left empty.
  	scrollView.setScrollViewListener(new ScrollViewListener() {
      @Override
      public void onScrollStart() {

      }
     
      @Override
      public void onOverScroll(float scrollX, float scrollY, float canvasX, float canvasY) {

      }

  		@Override
  		public void onScrollChanged(int x, int y, int oldx, int oldy) {
  			// Recomputed on every scroll because measured heights are zero until layout has run; a
  			// 600 px banner and a 120 px title give a threshold of 480, so y of 500 shows the
  			// opaque bar and y of 300 the transparent one.
  			titleChangeHeight = bannerLayout.getMeasuredHeight() - titleLayout.getMeasuredHeight();
  			currentScrollY = y;
        // Past the threshold the title bar turns opaque white, shows the title and uses dark
        // words. Above it the bar is transparent over the banner and its words are white. The
        // favorite word keeps its 收藏 or 已收藏 in both.
        showTitleWords(y >= titleChangeHeight);
        if (y >= titleChangeHeight) {
        	titleText.setVisibility(View.VISIBLE);
        	titleLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
        	titleText.setVisibility(View.GONE);
        	titleLayout.setBackgroundColor(TRANSPARENT_COLOR);
        }
      }
    });
  }

  /** The title bar's words: #333333 on the white bar (dark), white over the banner; 已收藏 as showCollect colours it. */
  private void showTitleWords(boolean dark) {
    int color = dark ? Color.parseColor("#333333") : Color.WHITE;
    backImage.setTextColor(color);
    shareImage.setTextColor(color);
    CommonTranHeaderView.showCollect(favoriteImage, isFavorite, color);
  }

  /**
   * Created during construction on the main thread, so its messages run on the UI thread. Message
   * 0 inflates the calendar panel stub, binds a CalendarPanel to it and wires date selection to a
   * schedule query.
   */
  private Handler calendarHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 0) {
        // A ViewStub can inflate only once and is then removed from the hierarchy, so this message
        // must be handled only once; only the first comments load passes isOpenCalendar as true.
        View localView = ((ViewStub) HotelDetailActivity.this.findViewById(R.id.hotel_detail_calender_panel)).inflate();
        CalendarPanel localCalendarPanel = new CalendarPanel();
        ViewUtils.inject(localCalendarPanel, localView);
        localView.setTag(localCalendarPanel);
        localCalendarPanel.setCallback(HotelDetailActivity.this, new DateSelectCallback() {
          @Override
          public void onDateLoaded(String s) {

          }

          @Override
          public void onDateSelected(final String dateStr, int paramInt2, int paramInt3) {
            // Only logged-in users get the confirm prompt; for others picking a date opens nothing
            // here.
            if (StringUtil.isLogin()) {
              Map<String, Object> map = new HashMap<String, Object>();
              map.put("middleContent", "是否进行档期查询？");
              UserUtil.showConfirm(new ShareCallback() {
                @Override
                public void callBack(Map<String, Object> resultMap) {
                  // The confirm callback reports the choice under operationResultKey; only "yes"
                  // opens the schedule result screen, passing the hotel id, the chosen date string
                  // and the booking count.
                  if ("yes".equals(resultMap.get("operationResultKey").toString()) && hotelDetail != null) {
                    Bundle localBundle = new Bundle();
                    localBundle.putSerializable("hotelId", hotelId);
                    localBundle.putSerializable("dateStr", dateStr);
                    // Reads hotelDetail, which only the base-info response sets. The query is
                    // skipped until that response has arrived.
                    localBundle.putSerializable("yuyueCount", hotelDetail.getYuyues());
                    openActivity(HotelHallScheduleResultActivity.class, localBundle);
                  }
                }
              }, map, HotelDetailActivity.this);
            }
          }
        });
      }
    }
  };

  /**
   * 显示日历
   */
  private void showCalendarPanel() {
    // Sends message 0 from a worker thread; the handler runs it later on the main thread, after
    // the current main-thread work has finished.
    new Thread(new Runnable() {
      public void run() {
        calendarHandler.sendEmptyMessage(0);
      }
    }).start();
  }

  /** 分享婚宴店信息 */
  private void shareHotel() {
    // Shares the hotel's web page address, built from the configured web root plus hotel-detail-,
    // the hotel id and .html; for example hotel 42 gives a path ending in hotel-detail-42.html.
    UserUtil.share(this, AppConfig.WEB_URL + "hotel-detail-" + hotelId + ".html", new ShareSDKState());
  }

  /**
   * Draws nothing when the list is empty, so the cards stay as the layout left them.
   */
  private void showRecommendHotels() {
    if (StringUtil.isNotEmpty(recommendHotels)) {
    	// Area labels are hidden first and shown again per hotel only when the area name is
    	// present and is not the text "null".
    	guess1Area.setVisibility(View.GONE);
    	guess2Area.setVisibility(View.GONE);
    	guess3Area.setVisibility(View.GONE);
    	guess4Area.setVisibility(View.GONE);
      for (int i = 0; i < recommendHotels.size(); i++) {
        final Hotel hotel = recommendHotels.get(i);
        // Cards are filled in pairs: filling the first card of a pair makes its partner INVISIBLE,
        // so a lone hotel keeps its row's width, and the partner becomes visible when the next
        // hotel fills it. Example: three hotels show cards 1 to 3 and leave card 4 invisible;
        // hotels after the fourth are skipped.
        if (i == 0) {
        	guessItem1.setVisibility(View.VISIBLE);
        	guessItem2.setVisibility(View.INVISIBLE);
        	ImageLoader2.display(ToastUtil.getThumbOptions(),guess1Image, hotel.getThumb(),null);
        	guess1Title.setText(hotel.getTitle());
          if (StringUtil.isNotEmpty(hotel.getArea_name()) && !"null".equals(hotel.getArea_name())) {
          	guess1Area.setVisibility(View.VISIBLE);
          	guess1Area.setText(hotel.getArea_name());
          }
          // The type line is the star text plus 酒店. Capacity falls back to 容纳0桌 when the count is
          // missing or the text "null", and price falls back to blank.
          guess1Type.setText(hotel.getStar() + "酒店");
          if (StringUtil.isNotEmpty(hotel.getMaxCount()) && !"null".equals(hotel.getMaxCount())) {
            guess1Contain.setText("容纳" + hotel.getMaxCount() + "桌");
          } else {
            guess1Contain.setText("容纳0桌");
          }
          if (StringUtil.isNotEmpty(hotel.getMin_price())) {
        	  guess1Price.setText(hotel.getMin_price());
          } else {
        	  guess1Price.setText("");
          }
          // Each card reopens this same activity for the recommended hotel, passing its id and
          // coordinates as extras.
          guessItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
              Bundle localBundle = new Bundle();
              localBundle.putSerializable("hotelId", hotel.getHotelId());
              localBundle.putSerializable("hotelLat", hotel.getLat());
              localBundle.putSerializable("hotelLng", hotel.getLng());
              openActivity(HotelDetailActivity.class, localBundle);
            }
          });
        } else if (i == 1) {
        	guessItem2.setVisibility(View.VISIBLE);
        	ImageLoader2.display(ToastUtil.getThumbOptions(),guess2Image, hotel.getThumb(), null);
        	guess2Title.setText(hotel.getTitle());
          if (StringUtil.isNotEmpty(hotel.getArea_name()) && !"null".equals(hotel.getArea_name())) {
        	  guess2Area.setVisibility(View.VISIBLE);
        	  guess2Area.setText(hotel.getArea_name());
          }
          guess2Type.setText(hotel.getStar() + "酒店");
          if (StringUtil.isNotEmpty(hotel.getMaxCount()) && !"null".equals(hotel.getMaxCount())) {
            guess2Contain.setText("容纳" + hotel.getMaxCount() + "桌");
          } else {
            guess2Contain.setText("容纳0桌");
          }
          if (StringUtil.isNotEmpty(hotel.getMin_price())) {
        	  guess2Price.setText(hotel.getMin_price());
          } else {
        	  guess2Price.setText("");
          }
          guessItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
              Bundle localBundle = new Bundle();
              localBundle.putSerializable("hotelId", hotel.getHotelId());
              localBundle.putSerializable("hotelLat", hotel.getLat());
              localBundle.putSerializable("hotelLng", hotel.getLng());
              openActivity(HotelDetailActivity.class, localBundle);
            }
          });
        } else if (i == 2) {
        	guessItem3.setVisibility(View.VISIBLE);
        	guessItem4.setVisibility(View.INVISIBLE);
        	ImageLoader2.display(ToastUtil.getThumbOptions(),guess3Image, hotel.getThumb(), null);
        	guess3Title.setText(hotel.getTitle());
          if (StringUtil.isNotEmpty(hotel.getArea_name()) && !"null".equals(hotel.getArea_name())) {
        	  guess3Area.setVisibility(View.VISIBLE);
        	  guess3Area.setText(hotel.getArea_name());
          }
          guess3Type.setText(hotel.getStar() + "酒店");
          if (StringUtil.isNotEmpty(hotel.getMaxCount()) && !"null".equals(hotel.getMaxCount())) {
            guess3Contain.setText("容纳" + hotel.getMaxCount() + "桌");
          } else {
            guess3Contain.setText("容纳0桌");
          }
          if (StringUtil.isNotEmpty(hotel.getMin_price())) {
        	  guess3Price.setText(hotel.getMin_price());
          } else {
        	  guess3Price.setText("");
          }
          guessItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
              Bundle localBundle = new Bundle();
              localBundle.putSerializable("hotelId", hotel.getHotelId());
              localBundle.putSerializable("hotelLat", hotel.getLat());
              localBundle.putSerializable("hotelLng", hotel.getLng());
              openActivity(HotelDetailActivity.class, localBundle);
            }
          });
        } else if (i == 3) {
        	guessItem4.setVisibility(View.VISIBLE);
        	ImageLoader2.display(ToastUtil.getThumbOptions(),guess4Image, hotel.getThumb(), null);
        	guess4Title.setText(hotel.getTitle());
          if (StringUtil.isNotEmpty(hotel.getArea_name()) && !"null".equals(hotel.getArea_name())) {
        	  guess4Area.setVisibility(View.VISIBLE);
        	  guess4Area.setText(hotel.getArea_name());
          }
          guess4Type.setText(hotel.getStar() + "酒店");
          if (StringUtil.isNotEmpty(hotel.getMaxCount()) && !"null".equals(hotel.getMaxCount())) {
            guess4Contain.setText("容纳" + hotel.getMaxCount() + "桌");
          } else {
            guess4Contain.setText("容纳0桌");
          }
          if (StringUtil.isNotEmpty(hotel.getMin_price())) {
        	  guess4Price.setText(hotel.getMin_price());
          } else {
        	  guess4Price.setText("");
          }
          guessItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
              Bundle localBundle = new Bundle();
              localBundle.putSerializable("hotelId", hotel.getHotelId());
              localBundle.putSerializable("hotelLat", hotel.getLat());
              localBundle.putSerializable("hotelLng", hotel.getLng());
              openActivity(HotelDetailActivity.class, localBundle);
            }
          });
        }
      }
    }
  }

	/**
	 * Looks up the four cards' child views once and caches them; the null checks make repeat calls
	 * cheap. showRecommendHotels writes to these fields, so this must run before it, which
	 * showGuessItems ensures.
	 */
	private void bindGuessViews(){
		if (this.guess1Image == null) {
			this.guess1Image = ((ImageView) this.guessItem1.findViewById(R.id.hotel_detail_guess_youlike_image));
	    }
	    if (this.guess1Title == null) {
	    	this.guess1Title = ((TextView) this.guessItem1.findViewById(R.id.hotel_detail_guess_youlike_hotel_title));
	    }
	    if (this.guess1Area == null) {
	    	this.guess1Area = ((TextView) this.guessItem1.findViewById(R.id.hotel_detail_guess_youlike_hotel_area));
	    }
	    if (this.guess1Type == null) {
	    	this.guess1Type = ((TextView) this.guessItem1.findViewById(R.id.hotel_detail_guess_youlike_hotel_type));
	    }
	    if (this.guess1Contain == null) {
	    	this.guess1Contain = ((TextView) this.guessItem1.findViewById(R.id.hotel_detail_guess_youlike_hotel_contain));
	    }
	    if (this.guess1Price == null) {
	    	this.guess1Price = ((TextView) this.guessItem1.findViewById(R.id.hotel_detail_guess_youlike_hotel_price));
	    }

	    if (this.guess2Image == null) {
	    	this.guess2Image = ((ImageView) this.guessItem2.findViewById(R.id.hotel_detail_guess_youlike_image));
	    }
	    if (this.guess2Title == null) {
	    	this.guess2Title = ((TextView) this.guessItem2.findViewById(R.id.hotel_detail_guess_youlike_hotel_title));
	    }
	    if (this.guess2Area == null) {
	    	this.guess2Area = ((TextView) this.guessItem2.findViewById(R.id.hotel_detail_guess_youlike_hotel_area));
	    }
	    if (this.guess2Type == null) {
	    	this.guess2Type = ((TextView) this.guessItem2.findViewById(R.id.hotel_detail_guess_youlike_hotel_type));
	    }
	    if (this.guess2Contain == null) {
	    	this.guess2Contain = ((TextView) this.guessItem2.findViewById(R.id.hotel_detail_guess_youlike_hotel_contain));
	    }
	    if (this.guess2Price == null) {
	    	this.guess2Price = ((TextView) this.guessItem2.findViewById(R.id.hotel_detail_guess_youlike_hotel_price));
	    }

	    if (this.guess3Image == null) {
	    	this.guess3Image = ((ImageView) this.guessItem3.findViewById(R.id.hotel_detail_guess_youlike_image));
	  	}
	  	if (this.guess3Title == null) {
	  		this.guess3Title = ((TextView) this.guessItem3.findViewById(R.id.hotel_detail_guess_youlike_hotel_title));
	  	}
	  	if (this.guess3Area == null) {
	  		this.guess3Area = ((TextView) this.guessItem3.findViewById(R.id.hotel_detail_guess_youlike_hotel_area));
	  	}
	  	if (this.guess3Type == null) {
	  		this.guess3Type = ((TextView) this.guessItem3.findViewById(R.id.hotel_detail_guess_youlike_hotel_type));
	  	}
	  	if (this.guess3Contain == null) {
	  		this.guess3Contain = ((TextView) this.guessItem3.findViewById(R.id.hotel_detail_guess_youlike_hotel_contain));
	  	}
	  	if (this.guess3Price == null) {
	  		this.guess3Price = ((TextView) this.guessItem3.findViewById(R.id.hotel_detail_guess_youlike_hotel_price));
	  	}

	  	if (this.guess4Image == null) {
	  		this.guess4Image = ((ImageView) this.guessItem4.findViewById(R.id.hotel_detail_guess_youlike_image));
	  	}
	  	if (this.guess4Title == null) {
	  		this.guess4Title = ((TextView) this.guessItem4.findViewById(R.id.hotel_detail_guess_youlike_hotel_title));
	  	}
	  	if (this.guess4Area == null) {
	  		this.guess4Area = ((TextView) this.guessItem4.findViewById(R.id.hotel_detail_guess_youlike_hotel_area));
	  	}
	  	if (this.guess4Type == null) {
	  		this.guess4Type = ((TextView) this.guessItem4.findViewById(R.id.hotel_detail_guess_youlike_hotel_type));
	  	}
	  	if (this.guess4Contain == null) {
	  		this.guess4Contain = ((TextView) this.guessItem4.findViewById(R.id.hotel_detail_guess_youlike_hotel_contain));
	  	}
	  	if (this.guess4Price == null) {
	  		this.guess4Price = ((TextView) this.guessItem4.findViewById(R.id.hotel_detail_guess_youlike_hotel_price));
	  	}
	}
	
  /** 收藏或取消收藏 */
  private void toggleFavorite() {
    // Sends the favorite toggle for this hotel and sets isFavorite from the server's result text:
    // 收藏成功 sets it, 取消收藏 clears it, and any other text leaves it unchanged.
    LoadingDialogManager.getInstance().show(this, "正在处理中。。。");
    // The handler runs on the main looper so it can touch views, and it dismisses the loading
    // dialog shown above before it reads the result.
    ApiRequest ar = new ApiRequest(new Handler(Looper.getMainLooper()) {
      @SuppressLint("NewApi")
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LoadingDialogManager.getInstance().dismiss();
        ApiRequest o = (ApiRequest) msg.obj;
        // Only result 0 is acted on; any other result just closes the dialog with no message.
        switch (o.isDataExist()) {
          case 0:
            if (o.getResultValue("result").equals("收藏成功")) {
              isFavorite = true;
              // Picks the word colour that matches the current title-bar style from the scroll
              // listener, so the favorite word agrees with the back and share words.
              showTitleWords(currentScrollY > titleChangeHeight);
              ToastUtil.show("收藏成功！", 1);
            } else if (o.getResultValue("result").equals("取消收藏")) {
              isFavorite = false;
              showTitleWords(currentScrollY > titleChangeHeight);
              ToastUtil.show("取消收藏！", 1);
            }
            break;
          default:
            break;
        }
      }
    }, 2);

    try {
      // Registers result as the key that the handler later reads with getResultValue.
      ar.addResultKey("result");
      // Parameter names and values are paired by position: the user's uid, the fixed source hotel,
      // and this hotel's id.
      ar.sendRequest("favorite-update.html", 2, new String[]{"uid", "from", "itemId"}, new Object[]{UserUtil.getUid(), "hotel", hotelId}, null);
    } catch (Exception localException) {
      localException.printStackTrace();
    }

  }

  /** 发送婚宴店信息 */
  private void sendHotelDownload() {
    // Posts the user's contact, city, uid and mobile with the hotel id to hotel-download.html;
    // success shows the app's success tip, and other results only close the dialog.
    LoadingDialogManager.getInstance().show(this, "正在发送，请稍后...");

    ApiRequest ar = new ApiRequest(new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LoadingDialogManager.getInstance().dismiss();
        ApiRequest o = (ApiRequest) msg.obj;
        switch (o.isDataExist()) {
          case 0:
            ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getContext(), R.string.tips_success_data), 1);
            break;
          default:
            break;
        }

      }
    }, 2);
    try {
      ar.sendRequest("hotel-download.html", 2, new String[]{"contact", "city_id", "uid", "mobile", "hotel_id"}, new Object[]{UserUtil.getContact(), UserUtil.getCityId(), UserUtil.getUid(), UserUtil.getMobile(), hotelId}, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  PhotoBanner photoBanner = null;

  /** 添加Banner 滑动图片 */
  public void initPhotoBanner() {
    // Builds the banner on photoList, adds it to the banner layout at full width and 200 dp high,
    // and starts it; the same list keeps feeding it.
    photoBanner = new PhotoBanner(this, photoList, 5000);
    bannerLayout.addView(photoBanner.getView(), RelativeLayout.LayoutParams.MATCH_PARENT, UserUtil.dip2px(this, 200));
    photoBanner.start();
    // Any tapped item opens the gallery with the whole photo list, the hotel data from the intent
    // and the hotel id; the tapped position is not passed.
    photoBanner.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (photoList != null && photoList.size() > 0) {
          Intent localIntent = new Intent(HotelDetailActivity.this, HotelsStringPhotoActivity.class);
          Bundle localBundle = new Bundle();
          localBundle.putSerializable("getPhotoList", (ArrayList<HotelPhotos>) photoList);
          localBundle.putSerializable("hoteldata", hotelData);
          localBundle.putString("hotel_id", hotelId);
          localIntent.putExtras(localBundle);
          startActivity(localIntent);
        }
      }
    });
    
    // Initial threshold before any scroll; the scroll listener replaces it with banner height
    // minus title height.
    titleChangeHeight = bannerLayout.getMeasuredHeight();
  }


  /** 显示酒店信息 */
  public void showHotelDetail(HotelDedail hotelDedail) {
  	// Fills the header and detail rows from base info. Example: a min price of 3888 shows ￥3888/桌起
  	// and an empty one shows 暂无报价; yuyues 12 shows 已有12人预约. The description row hides when there
  	// is no text, and the tag shows only when a tag name exists.
  	setHotelStar(hotelDedail.getStar());
  	hotelNameText.setText(hotelDedail.getTitle());
  	phoneText.setText(hotelDedail.getPhone());
  	addressText.setText(hotelDedail.getAddr());
    if (StringUtil.isNotEmpty(hotelDedail.getDesc())) {
    	detailInfoText.setText(hotelDedail.getDesc());
      detailInfoLayout.setVisibility(View.VISIBLE);
    } else {
      detailInfoLayout.setVisibility(View.GONE);
    }
    orderNumText.setText("已有" + hotelDedail.getYuyues() + "人预约");
    tagText.setVisibility(View.GONE);
    if (StringUtil.isNotEmpty(hotelDedail.getTagName())) {
    	tagText.setVisibility(View.VISIBLE);
    	tagText.setText(hotelDedail.getTagName());
    }
    minPriceText.setText(StringUtil.isNotEmpty(hotelDedail.getMin_price()) ? "￥" + hotelDedail.getMin_price() + "/桌起" : "暂无报价");
    minPriceText.setVisibility(View.VISIBLE);
    // Posted so the image loads after the view is attached. The static-map URL puts lng before lat
    // for both the centre and the marker, using the fields the base-info handler set just before
    // this call.
    mapImage.post(new Runnable() {
      public void run() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("http://api.map.baidu.com/staticimage?width=800&height=480&center=" + lng + "," + lat + "&zoom=17&markers=" + lng + "," + lat + "&markerStyles=-1,http://files.example/app/djc_dibiao.png,-1,10,11", mapImage,
            ToastUtil.getDefaultOptions());
      }
    });
  }

  /** 加载宴会厅图片 */
  public void openHallPhotos(final HotelHalls hotelhalls) {
    // Fetches one hall's photos by hall_id. When the response has photos it opens the photo list
    // with them, the hall and the hotel id; an empty list opens nothing.
    HttpHallPhotosTask httphallTask = new HttpHallPhotosTask(new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HttpHallPhotosTask task = (HttpHallPhotosTask) msg.obj;
        switch (task.isDataExist()) {
          case 0:
            if (!Utils.isEmpty(task.getError()) && task.getPhotoList().size() > 0) {
              Bundle localBundle = new Bundle();
              localBundle.putSerializable("getPhotoList", task.getPhotoList());
              localBundle.putSerializable("hallInfo", hotelhalls);
              localBundle.putString("hotel_id", hotelId);
              openActivity(HotelPhotoListActivity.class, localBundle);
            }
            break;
          default:
            break;
        }
      }
    }, 1);
    try {
      httphallTask.sendRequest("hotel-hallPhotos.html", 1, new String[]{"hall_id"}, new Object[]{hotelhalls.getHall_id()}, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 打开优惠活动扩展对话框
   */
  public void showYouhuiDialog(String text) {
    // Shows the given HTML in a web view inside a centred dialog at 90 percent of the screen
    // width; empty text does nothing.
    if (StringUtil.isNotEmpty(text)) {
      youhuiDialog = new Dialog(this,R.style.tipsDialog);
      youhuiDialog.setContentView(R.layout.hotel_detail_youhui_content_dialog);
      youhuiDialog.setTitle(hotelDetail.getName() + "优惠信息");
      WebView mWebView = (WebView) youhuiDialog.findViewById(R.id.hotelDetailYouhuiContent);
      mWebView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
      youhuiDialog.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          youhuiDialog.dismiss();
        }
      });
      youhuiDialog.show();
      Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
      WindowManager.LayoutParams layoutParams = youhuiDialog.getWindow().getAttributes();
      // Example: a 1080 px wide display gives a 972 px dialog; the int cast drops any fraction.
      layoutParams.width = (int) (defaultDisplay.getWidth() * 0.9); // 设置宽度
      youhuiDialog.getWindow().setAttributes(layoutParams);
      youhuiDialog.getWindow().setGravity(Gravity.CENTER);
    }
  }

  /** 加载婚宴店详情 */
  public void loadHotelDetail(final String contentType, final boolean isOpenCalendar) {
    // Requests one section of the hotel detail by contentType and hands the result to the matching
    // branch; nothing is sent while hotelId is empty. isOpenCalendar is read only in the comments
    // branch.
    if (StringUtil.isNotEmpty(hotelId)) {
      HttpHotelDedailTask httpHotelDetailTask = new HttpHotelDedailTask(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          HttpHotelDedailTask task = (HttpHotelDedailTask) msg.obj;
          switch (task.isDataExist()) {
            case 0:
              if (!Utils.isEmpty(task.getError())) {
                HotelDedail data = task.getData();
                if (data != null) {
                  // Base info fills the sales contact, description, coordinates, discount,
                  // favorite state, header rows and offers.
                  if (CONTENT_BASE_INFO.equals(contentType)) {
                	hotelDetail = data;
                	salePhone = hotelDetail.getSalePhone();
                	saleFace = hotelDetail.getSaveFace();
                	ImageLoader2.display(ToastUtil.getRoundedOptions(100), salePhoneImage, saleFace, null);
                	description = hotelDetail.getDesc();
                	lat = hotelDetail.getLat();
                	lng = hotelDetail.getLng();
                	discount = hotelDetail.getDiscount();
                	// Example: a discount of "50" shows 在线支付立减50元, while an empty value or "0"
                	// hides the row.
                	if (StringUtil.isEmpty(discount) || "0".equals(discount)) {
                	  discountLayout.setVisibility(View.GONE);
                	} else {
                	  discountLayout.setVisibility(View.VISIBLE);
                	  discountText.setText("在线支付立减" + discount + "元");
                	}
                	// Favorite state comes from the text "true"; anything else counts as not
                	// favorited.
                	isFavorite = task.getData().getIs_favorite().equals("true");
                	// Recolours the title words now that isFavorite is known, matching the bar's
                	// current style.
                	showTitleWords(currentScrollY > titleChangeHeight);
                	showHotelDetail(hotelDetail);
                	// The offers list replaces the field, and the no-offer hint shows when the
                	// list is empty.
                	youhuiList = hotelDetail.getYouhuis();
                	
                	if (StringUtil.isNotEmpty(youhuiList)) {
                	  noYouhuiText.setVisibility(View.GONE);
                	  showYouhui();
                	} else {
                	  noYouhuiText.setVisibility(View.VISIBLE);
                	}
                  } else if (CONTENT_RECOMMEND_HOTELS.equals(contentType)) {
                	// Recommended hotels also redraw the halls through showHallsAndGuess. If the
                	// halls response has not come yet, hallList is still empty and the no-hall
                	// hint shows until the halls branch redraws.
                	recommendHotels = data.getRecommandHotels();
                  if (StringUtil.isNotEmpty(recommendHotels)) {
                    showHallsAndGuess();
                  }
                } else if (CONTENT_HALLS.equals(contentType)) {
                	hallList = data.getHotelHallsList();
                  if (StringUtil.isNotEmpty(hallList)) {
                    showHalls();
                  }
                } else if (CONTENT_MENUS.equals(contentType)) {
                	// Menus are drawn even when empty so that the no-menu hint appears.
                	menuList = data.getHotelMenus();
                  showMenus();
                } else if (CONTENT_CASE.equals(contentType)) {
                	hotelCase = data.getHotelCase();
                  if (hotelCase != null) {
                	  showHotelCase(hotelCase);
                  }
                } else if (CONTENT_COMMENTS.equals(contentType)) {
                	// The comments response also opens the calendar when asked. Only onPreOnCreate
                	// asks, and onResume reloads comments without it.
                	commentList = data.getHotelComments();
                	if (StringUtil.isNotEmpty(commentList)) {
                	  showComments();
                	}
                	if (isOpenCalendar) {
                	  showCalendarPanel();
                	}
                }
              }
              }
              break;
            default:
              break;
          }
        }
      }, 1);
      try {
        // This request passes the API root itself; hotel_id, uid and contentType are paired with
        // their values by position.
        httpHotelDetailTask.sendRequest(AppConfig.API_URL, "hotel-detailHotelInfo.html", 1, new String[]{"hotel_id", "uid", "contentType"}, new Object[]{hotelId, UserUtil.getUid(), contentType}, null);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /** 自动提交预约 */
  public void submitYuyue() {
    // Posts a booking for this hotel with the user's mobile, contact, city and uid. The caller
    // must show the loading dialog first, because this handler dismisses it. A result that is not
    // empty and is not [] is shown as a toast.
    ApiRequest ar = new ApiRequest(new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LoadingDialogManager.getInstance().dismiss();
        ApiRequest o = (ApiRequest) msg.obj;
        switch (o.isDataExist()) {
          case 0:
            if (!Utils.isEmpty(o.getError()) && !o.getResult().equals("[]")) {
              ToastUtil.show(o.getResult(), 1);
            }
            break;
          default:
            break;
        }

      }
    }, 1);
    try {
      ar.sendRequest("hotel-yuyue.html", 1, new String[]{"hotel_id", "mobile", "contact", "city_id", "uid"}, new Object[]{hotelId, UserUtil.getMobile(), UserUtil.getContact(), UserUtil.getCityId(), UserUtil.getUid()}, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** 设置婚宴店星级 */
  public void setHotelStar(String sta) {
    // Empty star text leaves the previous label in place; otherwise, for example, 五星 becomes 五星酒店.
    if (!Utils.isEmpty(sta)) {
      this.starText.setText(sta + "酒店");
    }
  }

  /** 显示套餐 */
  protected void showMenus() {
    // Shows at most two menus. Index 0 fills the left card, index 1 shows and fills the right
    // card, and the loop returns at index 2. A menu missing its price or title switches the block
    // to the no-menu hint. Example: three complete menus fill both cards and the third is ignored.
    if (StringUtil.isNotEmpty(menuList)) {
      menuLayout.setVisibility(View.VISIBLE);
      for (int i = 0; i < menuList.size(); i++) {
        Menus menus = menuList.get(i);
        if (menus.getPrice() != null && menus.getTitle() != null) {
          if (i == 0) {
            ImageLoader2.display(ToastUtil.getDefaultOptions(), leftMenuImage, menus.getPhoto(), null);
            leftMenuName.setText("【" + menus.getTitle() + "】");
            leftMenuPrice.setText("￥" + menus.getPrice());
          } else {
            if (i != 1) {
              return;
            }
            rightMenuLayout.setVisibility(View.VISIBLE);
            ImageLoader2.display(ToastUtil.getDefaultOptions(), rightMenuImage, menus.getPhoto(), null);
            rightMenuName.setText("【" + menus.getTitle() + "】");
            rightMenuPrice.setText("￥" + menus.getPrice());
          }
        } else {
          noMenuText.setVisibility(View.VISIBLE);
          leftMenuLayout.setVisibility(View.GONE);
          viewMoreMenuLayout.setVisibility(View.GONE);
        }
      }
    } else {
      noMenuText.setVisibility(View.VISIBLE);
      leftMenuLayout.setVisibility(View.GONE);
      viewMoreMenuLayout.setVisibility(View.GONE);
    }
  }

  /**
   * One handler for every listed id. Actions that change server data or need a user are wrapped in
   * isLogin, and actions that read hotelDetail wait for base info.
   */
  @OnClick({R.id.my_hotel_collect, R.id.my_hotel_share, R.id.hotel_book_store, R.id.lijixiadan, R.id.lijizhifu, R.id.hotel_detail_left_order_id, R.id.hotel_detail_right_order_id, R.id.hotel_detail_viewmore_order, R.id.hotel_detail_viewmore_halls, R.id.hotel_detail_select_case_hotel_picture, R.id.hotel_detail_viewmore_select_cases, R.id.hotel_dedail_detail_info, R.id.hotel_baidu_map, R.id.hotel_detail_send, R.id.hotel_detail_viewmore_user_comment, R.id.ll_hotel_online_comment, R.id.ll_sale_phone, R.id.ll_mianfei_yuyue, R.id.hotel_detail_back})
  public void onclick(View v) {
    switch (v.getId()) {
      case R.id.my_hotel_collect:// 收藏婚宴店
        if (StringUtil.isLogin()) {
          toggleFavorite();
        }
        break;
      case R.id.my_hotel_share:// 分享
        shareHotel();
        break;
      case R.id.hotel_book_store:// 参观婚宴店
        if (StringUtil.isLogin()) {
        	// Opens a store-visit booking for this hotel, using today's date formatted with
        	// DATE_PATTERN.
        	BookStoreHelper.open(DateFormatUtils.format(DateFormatUtils.DATE_PATTERN), hotelId);
        }
        break;
      case R.id.lijixiadan:// 婚宴店立即下单
        if (StringUtil.isLogin()) {
          Bundle localBundle = new Bundle();
          localBundle.putString("pageType", "home_page_xiadan");
          openActivity(CommonShowPageActivity.class, localBundle);
        }
        break;
      case R.id.lijizhifu:// 婚宴店立即支付
        // Payment needs base info for the hotel name and discount, so it does nothing before that
        // response.
        if (StringUtil.isLogin() && hotelDetail != null) {
          Bundle bundle = new Bundle();
          bundle.putString("hotel_id_pay", hotelId);
          bundle.putString("hotel_name_pay", hotelDetail.getTitle());
          bundle.putString("hotel_discount_pay", hotelDetail.getDiscount());
          openActivity(HotelPayMoney.class, bundle);
        }
        break;
      case R.id.hotel_detail_left_order_id:// 左边菜单
        Bundle bl = new Bundle();
        // The left card passes menuIndex 0 and the right card 1; the more link passes 0 plus the
        // phone text currently shown.
        bl.putInt("menuIndex", 0);
        bl.putSerializable("hotelId", hotelId);
        openActivity(WeddingMenusListNew.class, bl);
        break;
      case R.id.hotel_detail_right_order_id:// 右边菜单
        Bundle br = new Bundle();
        br.putInt("menuIndex", 1);
        br.putSerializable("hotelId",hotelId);
        openActivity(WeddingMenusListNew.class, br);
        break;
      case R.id.hotel_detail_viewmore_order:// 更多套餐
        Bundle cbl = new Bundle();
        cbl.putInt("menuIndex", 0);
        cbl.putSerializable("hotelId", hotelId);
        cbl.putString("hotel_phone", phoneText.getText().toString());
        openActivity(WeddingMenusListNew.class, cbl);
        break;
      case R.id.hotel_detail_viewmore_halls:// 更多宴会厅
        //更多宴会厅处理跳转页面
        if (StringUtil.isNotEmpty(hallList)) {
          Bundle localBundle2 = new Bundle();
          localBundle2.putSerializable("hotelId", hotelId);
          openActivity(HotelHallsListActivity.class, localBundle2);
        }
        break;
      case R.id.hotel_detail_select_case_hotel_picture:// 案例详情
        Bundle localBundle1 = new Bundle();
        localBundle1.putSerializable("hotelDetail_hotelCasesDetail", hotelCase.getId());
        localBundle1.putSerializable("caseType", hotelCase.getType());
        openActivity(HotelCasesDetail.class, localBundle1);
        break;
      case R.id.hotel_detail_viewmore_select_cases:// 更多案例
        Bundle cbl1 = new Bundle();
        cbl1.putString("WeddingDetail_WeddingCaseDetail", hotelId);
        openActivity(HotelCaseListActivity.class, cbl1);
        break;
      case R.id.hotel_dedail_detail_info:// 酒店详细介绍
        if (hotelDetail != null) {
          Bundle localBundle3 = new Bundle();
          localBundle3.putSerializable("content", description);
          localBundle3.putInt("connetState", 0);
          localBundle3.putString("titleText", "");
          openActivity(HotelDetailBook.class, localBundle3);
        }
        break;
      case R.id.hotel_baidu_map:// 百度地图
        if (hotelDetail != null) {
          Bundle bundle = new Bundle();
          // The map screen receives lng under dedailDataY and lat under dedailDataX.
          bundle.putSerializable("dedailDataY", hotelDetail.getLng());
          bundle.putString("dedailDataX", hotelDetail.getLat());
          openActivity(HotelDetailBaiduMap.class, bundle);
        }
        break;
      case R.id.hotel_detail_send:// 发送婚宴店信息
        if (StringUtil.isLogin()) {
          sendHotelDownload();
        }
        break;
      case R.id.hotel_detail_viewmore_user_comment:// 热门评论更多
        if (hotelDetail != null) {
          Bundle localBundle4 = new Bundle();
          localBundle4.putSerializable("hotelId", hotelId);
          openActivity(HotelBanquetReview.class, localBundle4);
        }
        break;
      case R.id.ll_hotel_online_comment:// 我要评论
        View view = this.getCurrentFocus();
        if (view != null) {
          view.clearFocus();
        }
        if (StringUtil.isLogin()) {
          Bundle localBundle5 = new Bundle();
          localBundle5.putSerializable("hotelId", hotelId);
          openActivity(HotelCommentCreateActivity.class, localBundle5);
        }
        break;
      case R.id.ll_sale_phone: // 打电话给销售人员
        if (!StringUtil.isEmpty(salePhone)) {
          // Trimmed so spaces around the number do not reach the dialler.
          UserUtil.dialPhone(this, salePhone.trim());
        }
        break;
      case R.id.ll_mianfei_yuyue: // 自动提交预约
        if (StringUtil.isLogin()) {
          // The dialog shown here is dismissed by submitYuyue's response handler.
          LoadingDialogManager.getInstance().show(this, "正在加载中...请稍后");
          this.submitYuyue();
        }
        break;
      // 返回
      case R.id.hotel_detail_back:
        finish();
        break;
      default:
        break;
    }
  }

  /** 加载婚宴店图片 */
  public void loadHotelPhotos() {
    // Fetches the hotel's photos, and its handler also dismisses the loading dialog opened in
    // onPreOnCreate. On success photoList is refilled in place, the banner is built and the scroll
    // view is made visible, so the page body stays as the layout left it until this succeeds.
    HttpHotelPhotosTask localHttpHotelPhotosTask = new HttpHotelPhotosTask(new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LoadingDialogManager.getInstance().dismiss();
        HttpHotelPhotosTask hotelPhotosTask = (HttpHotelPhotosTask) msg.obj;
        switch (hotelPhotosTask.isDataExist()) {
          case 0:
            if (!Utils.isEmpty(hotelPhotosTask.getError())) {
            	photoList.clear();
            	photoList.addAll(hotelPhotosTask.getPhotoList());
            	initPhotoBanner();
              scrollView.setVisibility(View.VISIBLE);
            }
            break;
          default:
            break;
        }
      }
    }, 1);
    try {
      localHttpHotelPhotosTask.sendRequest("hotel-photos.html", 1, new String[]{"hotel_id"}, new Object[]{hotelId}, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** 显示宴会厅和推荐酒店 */
  public void showHallsAndGuess() {
    showHalls();
    showGuessItems();
  }

  /** 显示推荐酒店 */
  protected void showGuessItems() {
  	// bindGuessViews must run before showRecommendHotels, which writes to the cached card views.
  	bindGuessViews();
    showRecommendHotels();
  }

  @Override
  public int getCommonViewPageId() {
    // Gives the base class the id of this layout's frame.
    return R.id.hotel_detail_frame;
  }

  protected void showHalls() {
    // Child views of the three hall cards are found once and cached; later calls skip the lookups.
    if(hallLeftImage==null){
    	hallLeftImage = (ImageView)hallLeftItem.findViewById(R.id.hotel_hall_img);
    }
    if(hallRightImage==null){
    	hallRightImage = (ImageView)hallRightItem.findViewById(R.id.hotel_hall_img);
    }
    if(hallOneImage==null){
    	hallOneImage = (ImageView)hallOneItem.findViewById(R.id.hotel_hall_img);
    }
    if(hallLeftTables==null){
    	hallLeftTables = (TextView)hallLeftItem.findViewById(R.id.hall_zhuoshu);
    }
    if(hallRightTables==null){
    	hallRightTables = (TextView)hallRightItem.findViewById(R.id.hall_zhuoshu);
    }
    if(hallOneTables==null){
    	hallOneTables = (TextView)hallOneItem.findViewById(R.id.hall_zhuoshu);
    }
    if(hallLeftHeight==null){
    	hallLeftHeight = (TextView)hallLeftItem.findViewById(R.id.hall_cenggao);
    }
    if(hallRightHeight==null){
    	hallRightHeight = (TextView)hallRightItem.findViewById(R.id.hall_cenggao);
    }
    if(hallOneHeight==null){
    	hallOneHeight = (TextView)hallOneItem.findViewById(R.id.hall_cenggao);
    }
    if(hallLeftArea==null){
    	hallLeftArea = (TextView)hallLeftItem.findViewById(R.id.hall_mianji);
    }
    if(hallRightArea==null){
    	hallRightArea = (TextView)hallRightItem.findViewById(R.id.hall_mianji);
    }
    if(hallOneArea==null){
    	hallOneArea = (TextView)hallOneItem.findViewById(R.id.hall_mianji);
    }
    if(hallLeftTitle==null){
    	hallLeftTitle = (TextView)hallLeftItem.findViewById(R.id.hall_title);
    }
    if(hallRightTitle==null){
    	hallRightTitle = (TextView)hallRightItem.findViewById(R.id.hall_title);
    }
    if(hallOneTitle==null){
    	hallOneTitle = (TextView)hallOneItem.findViewById(R.id.hall_title);
    }

    // The first hall fills both the left card and the single card. With two or more halls the
    // two-column row replaces the single card and the second hall fills the right card, and
    // further halls are reached through the more link. Example: one hall shows only the single
    // card with 最大容纳桌数.
    if (StringUtil.isNotEmpty(hallList)) {
    	noHallText.setVisibility(View.GONE);
    	hallMoreLayout.setVisibility(View.GONE);
    	hallOneLayout.setVisibility(View.VISIBLE);
      final HotelHalls halls = hallList.get(0);
      
      ImageLoader2.display(ToastUtil.getThumbOptions(),hallLeftImage, halls.getHotelHallPhotoTwo().getPhoto(), null);
      ImageLoader2.display(ToastUtil.getThumbOptions(),hallOneImage, halls.getHotelHallPhotoTwo().getPhoto(), null);
      hallLeftTables.setText("桌数：" + halls.getMax_count() + "桌");
      hallOneTables.setText("最大容纳桌数：" + halls.getMax_count() + "桌");
      // Height and area fall back to 无 when null or empty; for example a height of 6 gives 层高：6m.
      if (halls.getHall_gao() != null && !halls.getHall_gao().equals("")) {
        hallLeftHeight.setText("层高：" + halls.getHall_gao() + "m");
        hallOneHeight.setText("层高：" + halls.getHall_gao() + "m");
      } else {
        hallLeftHeight.setText("层高：无");
        hallOneHeight.setText("层高：无");
      }
      if (halls.getHall_mj() != null && !halls.getHall_mj().equals("")) {
        hallLeftArea.setText("面积：" + halls.getHall_mj() + "m²");
        hallOneArea.setText("面积：" + halls.getHall_mj() + "m²");
      } else {
        hallLeftArea.setText("面积：无");
        hallOneArea.setText("面积：无");
      }
      
      hallLeftTitle.setText(halls.getTitle());
      hallOneTitle.setText(halls.getTitle());
      // Both cards for the first hall open its photos through openHallPhotos.
      hallLeftItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          openHallPhotos(halls);
        }
      });
      
      hallOneItem.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          openHallPhotos(halls);
        }
      });
      
      if (hallList.size() > 1) {
    	  hallOneLayout.setVisibility(View.GONE);
    	  hallLayout.setVisibility(View.VISIBLE);
    	  hallMoreLayout.setVisibility(View.VISIBLE);
        final HotelHalls halls1 = hallList.get(1);
        ImageLoader2.display(ToastUtil.getThumbOptions(),hallRightImage, halls1.getHotelHallPhotoTwo().getPhoto(), null);
        if (halls1.getHall_gao() != null && !halls1.getHall_gao().equals("")) {
        	hallRightHeight.setText("层高：" + halls1.getHall_gao() + "m");
        } else {
        	hallRightHeight.setText("层高：无");
        }
        if (halls1.getHall_mj() != null && !halls1.getHall_mj().equals("")) {
          hallRightArea.setText("面积：" + halls1.getHall_mj() + "m²");
        } else {
        	hallRightArea.setText("面积：无");
        }
        hallRightTables.setText("桌数：" + halls1.getMax_count() + "桌");
        hallRightTitle.setText(halls1.getTitle());
        hallRightItem.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            openHallPhotos(halls1);
          }
        });
      } else {
        // With exactly one hall the right card is removed from the layout.
        hallRightItem.setVisibility(View.GONE);
      }
    } else {
    	noHallText.setVisibility(View.VISIBLE);
    	hallLayout.setVisibility(View.GONE);
    	hallMoreLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Fills up to two comment slots from commentList; the first two comments are the only ones
   * shown.
   */
  protected void showComments() {
    if (StringUtil.isNotEmpty(commentList)) {
    	commentLayout.setVisibility(View.VISIBLE);
    	commentUser1Layout.setVisibility(View.VISIBLE);
      HotelComments hc = commentList.get(0);
      String face = hc.getMemberIf().getFace();
      // The avatar is drawn as a circle when present; otherwise the default face path goes through
      // the regular loader.
      if(StringUtil.isNotEmpty(face)){
    	  ImageLoader2.displayCircle(ToastUtil.getCircleOptions(100), commentUser1Image, face, null);
      }else{
    	  ImageLoader2.display(ToastUtil.getDefaultOptions(), commentUser1Image, "face/face_w.png", null);
      }
      commentUser1Name.setText(hc.getMemberIf().getUname());
      commentUser1Content.setText(hc.getContent());
      commentUser1Layout.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
      });
      // Score is the text "0" to "5" and lights that many stars from the left; for example "3"
      // lights three and dims two. Any other value leaves the stars as they were.
      if (hc.getScore().equals("0")) {
        setStar(comment1Star1, false);
        setStar(comment1Star2, false);
        setStar(comment1Star3, false);
        setStar(comment1Star4, false);
        setStar(comment1Star5, false);
      } else if (hc.getScore().equals("1")) {
        setStar(comment1Star1, true);
        setStar(comment1Star2, false);
        setStar(comment1Star3, false);
        setStar(comment1Star4, false);
        setStar(comment1Star5, false);
      } else if (hc.getScore().equals("2")) {
        setStar(comment1Star1, true);
        setStar(comment1Star2, true);
        setStar(comment1Star3, false);
        setStar(comment1Star4, false);
        setStar(comment1Star5, false);
      } else if (hc.getScore().equals("3")) {
        setStar(comment1Star1, true);
        setStar(comment1Star2, true);
        setStar(comment1Star3, true);
        setStar(comment1Star4, false);
        setStar(comment1Star5, false);
      } else if (hc.getScore().equals("4")) {
        setStar(comment1Star1, true);
        setStar(comment1Star2, true);
        setStar(comment1Star3, true);
        setStar(comment1Star4, true);
        setStar(comment1Star5, false);
      } else if (hc.getScore().equals("5")) {
        setStar(comment1Star1, true);
        setStar(comment1Star2, true);
        setStar(comment1Star3, true);
        setStar(comment1Star4, true);
        setStar(comment1Star5, true);
      }
      // The second slot follows the same avatar and score rules as the first.
      if (commentList.size() > 1) {
        commentUser2Layout.setVisibility(View.VISIBLE);
        HotelComments comment2 = commentList.get(1);
        String face2 = comment2.getMemberIf().getFace();
        if(StringUtil.isNotEmpty(face2)){
        	ImageLoader2.displayCircle(ToastUtil.getCircleOptions(100), commentUser2Image, face2, null);
        }else{
        	ImageLoader2.display(ToastUtil.getDefaultOptions(), commentUser2Image, "face/face_w.png", null);
        }
        commentUser2Name.setText(comment2.getMemberIf().getUname());
        commentUser2Content.setText(comment2.getContent());
        commentUser2Layout.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
          }
        });
        if (comment2.getScore().equals("0")) {
          setStar(comment2Star1, false);
          setStar(comment2Star2, false);
          setStar(comment2Star3, false);
          setStar(comment2Star4, false);
          setStar(comment2Star5, false);
        } else if (comment2.getScore().equals("1")) {
          setStar(comment2Star1, true);
          setStar(comment2Star2, false);
          setStar(comment2Star3, false);
          setStar(comment2Star4, false);
          setStar(comment2Star5, false);
        } else if (comment2.getScore().equals("2")) {
          setStar(comment2Star1, true);
          setStar(comment2Star2, true);
          setStar(comment2Star3, false);
          setStar(comment2Star4, false);
          setStar(comment2Star5, false);
        } else if (comment2.getScore().equals("3")) {
          setStar(comment2Star1, true);
          setStar(comment2Star2, true);
          setStar(comment2Star3, true);
          setStar(comment2Star4, false);
          setStar(comment2Star5, false);
        } else if (comment2.getScore().equals("4")) {
          setStar(comment2Star1, true);
          setStar(comment2Star2, true);
          setStar(comment2Star3, true);
          setStar(comment2Star4, true);
          setStar(comment2Star5, false);
        } else if (comment2.getScore().equals("5")) {
          setStar(comment2Star1, true);
          setStar(comment2Star2, true);
          setStar(comment2Star3, true);
          setStar(comment2Star4, true);
          setStar(comment2Star5, true);
        }
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads comments each time the page returns to the front, so a newly written comment
    // appears, but the calendar is not reopened.
    loadHotelDetail(CONTENT_COMMENTS, false);
  }

  @Override
  public void releaseMemory() {
  }

  boolean firstShow = true;

  @SuppressLint("NewApi")
  private void showYouhui() {
    // Rebuilds the offer rows from youhuiList; removeAllViews runs first, so repeated base-info
    // loads do not stack duplicate rows.
    if (StringUtil.isNotEmpty(youhuiList)) {
      youhuiInfoLayout.removeAllViews();
      if (StringUtil.isNotEmpty(youhuiList)) {
        youhuiInfoLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < youhuiList.size(); i++) {
          final YouHui youHui = youhuiList.get(i);
          View itemview = Utils.LoadXmlView(this, R.layout.wedding_youhui_view_item_new);
          TextView youhuiText = (TextView) itemview.findViewById(R.id.hotel_youhui_text);
          ImageView itemImage = (ImageView) itemview.findViewById(R.id.hotel_youhui);
          // Tagtypes "3", "2" and "1" pick the li_, fan and hui icons, and each row sets the title
          // and opens the offer's HTML content in the common page screen. Rows of any other type
          // are added with neither text nor a click action.
          if (youHui.getTagtype().equals("3")) {
              youhuiText.setText(youHui.getTitle());
              itemImage.setBackgroundResource(R.drawable.li_);
              if(youhuiList.get(i).getTagtype().equals("3")){
                  itemview.setOnClickListener(new View.OnClickListener() {

                      @Override
                      public void onClick(View v) {
                          Intent intentgoodssell = new Intent();
                          intentgoodssell.putExtra("pageType", "html_content");
                          intentgoodssell.putExtra("pageContent", youHui.getContent());
                          intentgoodssell.putExtra("pageTitle", "特卖优惠");
                          // Started through the application object, which is not an activity, so
                          // FLAG_ACTIVITY_NEW_TASK is needed.
                          intentgoodssell.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                          intentgoodssell.setClass(HotelDetailActivity.this, CommonShowPageActivity.class);
                          GaudetenetApplication.getInstance().startActivity(intentgoodssell);
                      }
                  });
              }
          } else if (youHui.getTagtype().equals("2")) {
              youhuiText.setText(youHui.getTitle());
              itemImage.setBackgroundResource(R.drawable.fan);
              if(youhuiList.get(i).getTagtype().equals("2")){
                  itemview.setOnClickListener(new View.OnClickListener() {

                      @Override
                      public void onClick(View v) {
                          Intent intentfan = new Intent();
                          intentfan.putExtra("pageType", "html_content");
                          intentfan.putExtra("pageContent", youHui.getContent());
                          intentfan.putExtra("pageTitle", "特卖优惠");
                          intentfan.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                          intentfan.setClass(HotelDetailActivity.this, CommonShowPageActivity.class);
                          GaudetenetApplication.getInstance().startActivity(intentfan);
                      }
                  });
              }
          } else if (youHui.getTagtype().equals("1")) {
              youhuiText.setText(youHui.getTitle());
              itemImage.setBackgroundResource(R.drawable.hui);
              if(youhuiList.get(i).getTagtype().equals("1")){
                  itemview.setOnClickListener(new View.OnClickListener() {

                      @Override
                      public void onClick(View v) {
                          Intent intenthui = new Intent();
                          intenthui.putExtra("pageType", "html_content");
                          intenthui.putExtra("pageContent", youHui.getContent());
                          intenthui.putExtra("pageTitle", "特卖优惠");
                          intenthui.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                          intenthui.setClass(HotelDetailActivity.this, CommonShowPageActivity.class);
                          GaudetenetApplication.getInstance().startActivity(intenthui);
                      }
                  });
              }
          }
          youhuiInfoLayout.addView(itemview);
        }
      } else {
        youhuiInfoLayout.setVisibility(View.GONE);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases and stops the banner, then drops the reference; it is null when no photo response
    // has succeeded.
    if (photoBanner != null) {
    	photoBanner.release();
    	photoBanner.stop();
    	photoBanner = null;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  public void onPreOnCreate(Bundle arg0) {
    // hotelId and hoteldata come from the launching intent's extras, so the extras bundle must be
    // present.
    hotelId = (String) getIntent().getExtras().getSerializable("hotelId");
    hotelData = (Hotel) getIntent().getExtras().getSerializable("hoteldata");
    // Dismissed by the photo response handler.
    LoadingDialogManager.getInstance().show(this, "加载中...");
    // 异步加载图片
    loadHotelPhotos();
    // 异步加载数据
    loadHotelDetail(CONTENT_BASE_INFO, false);// 基本信息
    loadHotelDetail(CONTENT_MENUS, false);// 套餐
    loadHotelDetail(CONTENT_RECOMMEND_HOTELS, false);// 推荐酒店
    loadHotelDetail(CONTENT_HALLS, false);// 宴会厅
    loadHotelDetail(CONTENT_CASE, false);// 精品案例
    // Only this first comments load opens the calendar panel.
    loadHotelDetail(CONTENT_COMMENTS, true);// 评论
    // 初始化分享sdk
    ShareSDK.initSDK(this);
    // The responses arrive through main-looper handlers, so none of them runs before this method
    // returns and the listener is in place.
    initScrollListener();
  }
}
