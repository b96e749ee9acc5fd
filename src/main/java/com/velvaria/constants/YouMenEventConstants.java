/*
 * Holds string event identifiers for user actions, grouped by screen or module (home page, tools,
 * merchants, articles, live shows), plus one switch that says whether events are reported. Nothing
 * here sends anything: the class has no methods, and callers read the public static fields
 * directly, passing a string wherever an event id is expected. Each id is a public static final
 * String set from a literal, so it is a compile-time constant that Java copies into every class
 * using it, and a changed value takes effect only in code recompiled against it. The switch
 * openYouMengEvent is public, static, not final and starts as true, so any code can turn it off
 * for the whole process. Because it is not volatile, a change made on one thread is not guaranteed
 * to be seen at once by another.
 */
package com.velvaria.constants;

/**
 * 友盟事件类
 */
public class YouMenEventConstants {
	// ****************************************home 首页***************************************************

	// 切换城市
	public final static String EVENT_ID_HOME_CITY_SWITCH = "home_city_switch";
	//消息中心
	public final static String EVENT_ID_HOME_MESSAGE_CENTER = "home_message_center";
	// 点击Banner
	public final static String EVENT_ID_HOME_CHANGE_PICTURE = "home_changePicture";
	// 首页广告位
	public final static String EVENT_ID_HOME_ADVERTISING_POSITION_ENTER = "home_advertisingPosition_enter";
	// 点击更多活动
	public final static String EVENT_ID_HOME_ACTIVITY_LIST_CLICK = "home_activity_list_click";
	// 点击热搜酒席
	public final static String EVENT_ID_HOME_HOT_SET_ENTER = "home_hot_set_enter";
	// 点击更多热搜酒席
	public final static String EVENT_ID_HOME_HOT_SET_LIST_CLICK = "home_hot_set_list_click";
	// 婚宴入口
	public final static String EVENT_ID_HOME_HOTEL_ENTER = "home_hotel_enter";
	// 热销套系专场入口
	public final static String EVENT_ID_HOME_DIRECT_SALE_ENTER = "home_direct_sale_enter";
	// 婚礼攻略入口
	public final static String EVENT_ID_HOME_WEDDING_STRATEGY_ENTER = "home_wedding_strategy_enter";
	// 点击图片文章
	public final static String EVENT_ID_HOME_PICTURE_ARTICLE = "home_picture_article";
	// 点击搜索框
	public final static String EVENT_ID_HOME_SEARCH = "home_search";
	// 点击幸运签
	public final static String EVENT_ID_HOME_SIGN = "home_sign";
	// 每日任务-完成任务引导
	public final static String EVENT_ID_HOME_FINISH_TASK = "home_finish_task";
	// 设为头像
	public final static String EVENT_ID_HOME_SET_TOUX = "home_set_toux";
	// 结婚日期进度按钮
	public final static String EVENT_ID_HOME_WEDDINGDATE_ADD = "home_weddingDate_add";
	// 婚礼任务列表
	public final static String EVENT_ID_HOME_WEDDINGTASK_ENTER = "home_weddingTask_enter";
	// 婚礼任务增加
	public final static String EVENT_ID_HOME_WEDDINGTASK_ADD = "home_weddingTask_add";
	// 动态入口
	public final static String EVENT_ID_HOME_DYNAMIC_ENTER = "home_dynamic_enter";
	// 邀请函入口
	public final static String EVENT_ID_HOME_INVITATION_ENTER = "home_invalitation_enter";
	// 准备清单入口
	public final static String EVENT_ID_HOME_PREPARELIST_ENTER = "home_prepareList_enter";
	// 影楼入口
	public final static String EVENT_ID_HOME_YINGLOU_ENTER = "home_yinglou_enter";
	// 精选推荐
	public final static String EVENT_ID_HOME_PERFECT_CHOICE = "home_perfect_choice";
    //婚礼筹备入口
	public final static String EVENT_ID_HOME_WEDDING_PLANER_ENTER = "business_home_weddingPlaner_enter";
	// 日程查询入口
	public final static String EVENT_ID_HOME_SCHEDULE_QUERY_ENTER = "business_home_scheduleQuery_enter";
	// 首页底部导航各页签
	public final static String EVENT_ID_HOME_BUSINNESS = "homepage_businness";
	/**
	 * The tab ids use the prefix homepage_ while the entries above use home_, so a tab click and a
	 * home-page action never share a string. The Java name is only a handle and the literal is
	 * what callers pass on: a field can be renamed freely, but editing the literal changes the id
	 * itself.
	 */
	public final static String EVENT_ID_HOME_FIND = "homepage_find";
	/**
	 * Each bottom tab gets its own constant. Adding a tab means adding a field with a new
	 * homepage_ string rather than reusing one, since two fields with the same literal could not
	 * be told apart by anything that receives only the string.
	 */
	public final static String EVENT_ID_HOME_FORUM = "homepage_forum";
	/**
	 * The field name splits LIVE_SHOW into two words, but the string is the single token liveshow.
	 * Any code that builds or matches these ids as text must use the literal, not a form derived
	 * from the field name.
	 */
	public final static String EVENT_ID_HOME_LIVE_SHOW = "homepage_liveshow";
	public final static String EVENT_ID_HOME_MY = "homepage_my";
	/**
	 * homepage_tools shares words with the tools_home_ and home_tools_ ids further down but not
	 * their strings, so a prefix match on any one of them does not catch the others.
	 */
	public final static String EVENT_ID_HOME_TOOLS = "homepage_tools";
	// 发现详情入口
	public final static String EVENT_ID_DISCOVERY_DETAIL_ENTER = "discovery_detail_enter";
	/**
	 * 公告入口
	 */
	public final static String EVENT_ID_FORUM_HOME_NOTICE_ENTER = "forum_home_notice_enter";
	/**
	 * banner
	 */
	public final static String EVENT_ID_FORUM_HOME_BANNER = "forum_home_banner";
	/**
	 * 热门帖子入口
	 */
	public final static String EVENT_ID_FORUM_HOME_HOT_THREAD_ENTER = "forum_home_hot_thread_enter";
	/**
	 * 板块入口
	 */
	public final static String EVENT_ID_FORUM_HOME_MODULE = "forum_home_module_enter";
	
	//最新上线：底部推荐
	public final static String EVENT_ID_HOME_BOTTOM_TUIJIAN_AREA = "home_bottom_tuijian_area";
	//专场首页三个a
	public final static String EVENT_ID_HOME_TOP_PAGE_HOTSET = "home_top_page_hotset";
	// 专场首页活动
	public final static String EVENT_ID_HOME_TOP_PAGE_ACTIVITY = "home_top_page_activity";
	//最新上线：预约、推荐商家入口
	public final static String EVENT_ID_DIRECT_SALE_CHILD_YUYUE = "direct_sale_child_yuyue";
	/**
	 * These ids repeat the send-message, shop and phone actions of the direct_sale_home_ group
	 * below, with child in place of home. The same action therefore yields a separate id on each
	 * of the two page kinds, so keep the pairs aligned when adding an action to one of them.
	 */
	public final static String EVENT_ID_DIRECT_SALE_CHILD_SEND_MESSAGE = "direct_sale_child_send_message";
	public final static String EVENT_ID_DIRECT_SALE_CHILD_SHOP = "direct_sale_child_shop";
	/**
	 * Callers choose the constant themselves, so picking direct_sale_home_phone instead of this
	 * one files the call under the other page without raising any error.
	 */
	public final static String EVENT_ID_DIRECT_SALE_CHILD_PHONE = "direct_sale_child_phone";
	//最新上线：顶部广告、3个活动、
	public final static String EVENT_ID_DIRECT_SALE_HOME_ADV = "direct_sale_home_adv";
	/**
	 * Paired with the advertising id above under the direct_sale_home_ prefix. One constant covers
	 * every activity slot the page shows, so telling slots apart cannot come from this string.
	 */
	public final static String EVENT_ID_DIRECT_SALE_HOME_ACTIVITY = "direct_sale_home_activity";
	//最新上线：热搜套系列表入口、推荐酒店列表入口、详情页
	public final static String EVENT_ID_DIRECT_SALE_HOME_HOTSETS = "direct_sale_home_hotsets";
	/**
	 * commonsets is a separate literal from hotsets above; both are list-entry ids under the same
	 * prefix, and only the middle word differs.
	 */
	public final static String EVENT_ID_DIRECT_SALE_HOME_COMMONSETS = "direct_sale_home_commonsets";
	/**
	 * hotset_tuijian here and case_tuijian below both end in tuijian but differ in the middle
	 * word, which keeps the recommendation entries of the two lists apart.
	 */
	public final static String EVENT_ID_DIRECT_SALE_HOME_HOTSET_TUIJIAN = "direct_sale_home_hotset_tuijian";
	//最新上线：热销婚礼套系列表页-推荐酒店
	public final static String EVENT_ID_DIRECT_SALE_HOME_CASE_TUIJIAN = "direct_sale_home_case_tuijian";
	//最新上线：热销套系专场—品牌故事，口碑评价，服务介绍，婚礼团队入口，婚礼流程咨询
	public final static String EVENT_ID_DIRECT_SALE_HOME_BRAND = "direct_sale_home_brand";
	/**
	 * Comment, service, team and question continue the five-entry group that starts with brand.
	 * Each entry has one fixed id and takes no parameter, so a sixth entry needs its own constant.
	 */
	public final static String EVENT_ID_DIRECT_SALE_HOME_COMMENT = "direct_sale_home_comment";
	public final static String EVENT_ID_DIRECT_SALE_HOME_SERVICE = "direct_sale_home_service";
	public final static String EVENT_ID_DIRECT_SALE_HOME_TEAM = "direct_sale_home_team";
	public final static String EVENT_ID_DIRECT_SALE_HOME_QUESTION = "direct_sale_home_question";
	// 最新上线：热销套系专场—婚礼案列入口、商家列表入口、商家入口、预约入口
	public final static String EVENT_ID_DIRECT_SALE_HOME_CASES = "direct_sale_home_cases";
	/**
	 * cases is plural and distinct from the singular case in direct_sale_home_case_tuijian above.
	 * A prefix match on direct_sale_home_case would therefore catch both, while an exact match
	 * catches only one.
	 */
	public final static String EVENT_ID_DIRECT_SALE_HOME_SHOP = "direct_sale_home_shop";
	public final static String EVENT_ID_DIRECT_SALE_HOME_YUYUE = "direct_sale_home_yuyue";
	public final static String EVENT_ID_DIRECT_SALE_HOME_SEND_MESSAGE = "direct_sale_home_send_message";
	/**
	 * Last of the direct_sale_home_ group. Together with direct_sale_child_phone it gives one
	 * phone id per page kind.
	 */
	public final static String EVENT_ID_DIRECT_SALE_HOME_PHONE = "direct_sale_home_phone";
	

	// ****************************************工具模块***************************************************

	// 工具模块-首页广告图
	public final static String EVENT_ID_TOOLS_HOME_ADV_ENTER = "tools_home_adv_enter";
	// 工具模块-升级提醒
	public final static String EVENT_ID_TOOLS_HOME_DENGJI = "tools_home_dengji";
	// 工具模块-新建邀请函
	public final static String EVENT_ID_TOOLS_HOME_INVITATION = "tools_home_invitation";
	// 工具模块-新建准备清单
	public final static String EVENT_ID_TOOLS_HOME_PREPARE_LIST = "tools_home_prepare_list";
	// 工具模块-婚礼任务
	public final static String EVENT_ID_TOOLS_HOME_WEDDING_TASK = "tools_home_wedding_task";
	// 工具模块-婚礼进程
	public final static String EVENT_ID_TOOLS_HOME_WEDDING_STRATEGY = "tools_home_wedding_strategy";
	// 工具模块-吉日
	public final static String EVENT_ID_TOOLS_HOME_JIRI = "tools_home_jiri";
	// 工具模块-婚礼音乐
	public final static String EVENT_ID_TOOLS_HOME_WEDDING_MUSIC = "tools_home_wedding_music";
	// 工具模块-婚礼筹备
	public final static String EVENT_ID_TOOLS_HOME_WEDDING_PLANER_ENTER = "tools_home_weddingPlaner_enter";
	// 选择下面的工具
	public final static String EVENT_ID_HOME_TOOLS_ENTER = "home_tools_enter";
	// 工具update
	public final static String EVENT_ID_HOME_TOOLS_ADD = "home_tools_add";
	// 黄历查询吉日	
	public final static String EVENT_ID_HOME_TOOLS_LUCKY_DAY_QUERY = "home_tools_luckyDay_query";

	// ****************************************商家模块***************************************************

	// 商家模块-广告位
	public final static String EVENT_ID_BUSINESS_HOME_ADVERTISING_POSITION_ENTER = "business_home_advertisingPosition_enter";
	// 商家模块-广告位-官方婚宴推荐
	public final static String EVENT_ID_BUSINESS_HOME_ADVERTISING_POSITION01_ENTER = "business_home_advertisingPosition01_enter";
	// 商家模块-切换城市
	public final static String EVENT_ID_BUSINESS_HOME_CITY_SWITCH = "business_home_city_switch";
	// 商家模块-热门酒店
	public final static String EVENT_ID_BUSINESS_HOME_HOT_HOTELS = "business_home_hot_hotels";
	// 商家模块-婚宴
	public final static String EVENT_ID_BUSINESS_HOME_HOTEL_LIST_ENTER = "business_home_hotelList_enter";
	// 商家模块-婚宴详情-免费预定
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_FREE_BOOK = "business_hotelDetail_free_book";
	// 商家模块-婚宴详情-分享
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_SHARE = "business_hotelDetail_share";
	// 商家模块-婚宴详情-地图
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_MAP_VIEW = "business_hotelDetail_map_view";
	// 商家模块-婚宴详情-点击电话咨询
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_PHONE_CONSULTATION = "business_hotelDetail_phone_consultation";
	// 商家模块-婚宴详情-大厅查看更多
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_VIEWMORE_HALLS = "business_hotelDetail_viewmore_halls";
	// 商家模块-婚宴详情-查看大厅
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_HALL_VIEW = "business_hotelDetail_hall_view";
	// 商家模块-婚宴详情-大厅详情直接预定
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_PAYNOW_ENTER = "business_hotelDetail_payNow_enter";
	// 商家模块-婚宴详情-大厅详情省钱预定
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_ORDER_ENTER = "business_hotelDetail_order_enter";
	// 商家模块-婚宴详情-大厅详情闪电订单
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_SPECIALSALE_ENTER = "business_hotelDetail_specialSale_enter";
	// 商家模块-婚宴详情-加书签
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_BOOKSTORE_ENTER = "business_hotelDetail_bookStore_enter";
	// 商家模块-婚宴详情-收藏
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_COLLECT = "business_hotelDetail_collect";
	// 商家模块-婚宴详情-查看全部酒店菜谱
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_MENU_VIEW = "business_hotelDetail_menu_view";
	// 商家模块-婚宴详情-浏览案例
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_CASE_VIEW = "business_hotelDetail_case_view";
	// 商家模块-婚宴详情-查看更多商家案例
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_VIEWMORE_CASE = "business_hotelDetail_viewmore_case";
	// 商家模块-婚宴详情-发送评价
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_SEND = "business_hotelDetail_send";
	// 商家模块-婚宴详情-查看更多用户评价
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_VIEWMORE_COMMENT = "business_hotelDetail_viewmore_comment";
	// 商家模块-婚宴详情-查看更多最新订单
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_VIEWMORE_ORDER = "business_hotelDetail_viewmore_order";
	// 商家模块-婚宴详情-查看推荐酒店
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_RECOM_HOTELS = "business_hotelDetail_recom_hotels";
	// 商家模块-婚宴列表筛选
	public final static String EVENT_ID_BUSINESS_HOTEL_LIST_QUERY = "business_hotelList_query";
	// 商家模块-婚宴详情-发表评论
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_COMMENT_ADD = "business_hotelDetail_add_comment";
	// 商家模块-婚宴详情-日期查询
	public final static String EVENT_ID_BUSINESS_HOTELDETAIL_SCHEDULE_SEARCH = "business_hotelDetail_dq_query";

	// 商家模块-婚礼套系
	public final static String EVENT_ID_BUSINESS_WEDDING_COMPANYS = "business_home_weddingCompanys";
	// 商家模块-婚礼套系-查看更多套系
	public final static String EVENT_ID_BUSINESS_WEDDINGCOMPANYSDETAIL_SEND = "business_weddingCompanys_viewmore_set";

	// 商家模块-婚礼摄影
	public final static String EVENT_ID_BUSINESS_WEDDING_PHOTOGRAPHYS = "business_home_weddingPhotographys";
	// 商家模块-婚礼摄影-查看更多套系
	public final static String EVENT_ID_BUSINESS_WEDDINGPHOTOGRAPHYSDETAIL_VIEWMORE_SET = "business_weddingPhotographysDetail_viewmore_set";

	// 商家模块-婚礼跟拍
	public final static String EVENT_ID_HOME_BUSINESS_FIND = "home_business_find";

	// 商家模块-婚礼策划
	public final static String EVENT_ID_BUSINESS_HOME_PLANNER = "business_home_planner_enter";

	// 商家模块-婚庆公司
	public final static String EVENT_ID_BUSINESS_HOME_WEDDING_COMPANY_ENTER = "business_home_weddingCompany_enter";

	// 商家模块-婚礼摄影
	public final static String EVENT_ID_BUSINESS_HOME_WEDDING_PHOTOGRAPHY_ENTER = "business_home_weddingPhotography_enter";

	// 商家模块-酒品专卖
	public final static String EVENT_ID_BUSINESS_HOME_WINE_STORE_ENTER = "business_home_wineStore_enter";

	// 商家模块-商家详情-电话
	public final static String EVENT_ID_BUSINESS_SHOPDETAIL_PHONE = "business_shopDetail_phone";
	// 商家模块-商家详情-预约
	public final static String EVENT_ID_BUSINESS_SHOPDETAIL_YUYUE = "business_shopDetail_yuyue";
	// 商家模块-商家详情-地址
	public final static String EVENT_ID_BUSINESS_SHOPDETAIL_MAP = "business_shopDetail_map";
	// 商家模块-商家详情-优惠
	public final static String EVENT_ID_BUSINESS_SHOPDETAIL_YOUHUI = "business_shopDetail_youhui";
	// 商家模块-商家详情-更多套系
	public final static String EVENT_ID_BUSINESS_SHOPDETAIL_MORE_SET = "business_shopDetail_more_set";
	// 商家模块-商家详情-更多评价
	public final static String EVENT_ID_BUSINESS_SHOPDETAIL_MORE_COMMENT = "business_shopDetail_more_comment";
	// 商家模块-商家详情-发送有礼
	public final static String EVENT_ID_BUSINESS_SHOPDETAIL_SEND_ADDR = "business_shopDetail_send_addr";
	// 商家模块-商家详情-案例详情
	public final static String EVENT_ID_BUSINESS_SHOPDETAIL_CASE_DETAIL = "business_shopDetail_case_detail";
	// 商家模块-商家详情-案例更多
	public final static String EVENT_ID_BUSINESS_SHOPDETAIL_MORE_CASE = "business_shopDetail_more_case";
	// 商家模块-商家详情-分享
	public final static String EVENT_ID_BUSINESS_SHOPDETAIL_SHARE = "business_shopDetail_share";
	// 商家模块-商家详情-套系详情
	public final static String EVENT_ID_BUSINESS_SHOPDETAIL_SET_DETAIL = "business_shopDetail_set_detail";
	// 商家模块-商家详情-套系分享
	public final static String EVENT_ID_BUSINESS_SHOPDETAIL_SET_DETAIL_SHARE = "business_shopDetail_set_detail_share";
	// 商家模块-商家详情-收藏
	public final static String EVENT_ID_BUSINESS_SHOPDETAIL_COLLECT = "business_shopDetail_collect";

	// ****************************************文章***************************************************

	// 点击分享
	public final static String EVENT_ID_HOME_ARTICLE_SHARE = "home_article_share";
	// 点击文章入口
	public final static String EVENT_ID_HOME_ARTICLE_ENTER = "home_article_enter";

	// ****************************************直播***************************************************
	// 直播类型选择
	public final static String EVENT_ID_LIVE_TAB_HOTEL = "live_show_tab_hotel";
	/**
	 * The live type tabs share the prefix live_show_tab_ and differ only in the final word, one
	 * constant per tab. No lookup from tab to id exists here, so any such mapping is left to
	 * callers.
	 */
	public final static String EVENT_ID_LIVE_TAB_SUITS = "live_show_tab_suits";
	public final static String EVENT_ID_LIVE_TAB_SHOP = "live_show_tab_shop";
	public final static String EVENT_ID_LIVE_TAB_THINGS = "live_show_tab_things";
	public final static String EVENT_ID_LIVE_TAB_CAR = "live_show_tab_car";
	/**
	 * This picture id is distinct from live_show_lunbo_picture further down, which sits outside
	 * the live_show_tab_ prefix.
	 */
	public final static String EVENT_ID_LIVE_TAB_PICTURE = "live_show_tab_picture";
	public final static String EVENT_ID_LIVE_TAB_OTHER = "live_show_tab_other";

	/**
	 * Hot and new also use live_show_tab_ but are listed apart from the type tabs above. Only the
	 * final word, not the prefix, tells the two groups apart.
	 */
	public final static String EVENT_ID_LIVE_TAB_HOT = "live_show_tab_hot";
	public final static String EVENT_ID_LIVE_TAB_NEW = "live_show_tab_new";

	// 直播-直播指南
	public final static String EVENT_ID_LIVE_SHOW_GUIDE = "live_show_guide";

	/**
	 * The field name drops HOME while the string keeps it, as live_show_home_my. This id is
	 * separate from homepage_my at the top, which shares words with it but not the string.
	 */
	public final static String EVENT_ID_LIVE_SHOW_HOME_MY = "live_show_home_my";

	public final static String EVENT_ID_LIVE_SHOW_HOME_FOLLOW = "live_show_home_follow";

	/**
	 * EVENT_ID_LIVE_SHOW_CREATE holds live_show_home_create, so a text search for this id must
	 * include the home segment that the field name leaves out.
	 */
	public final static String EVENT_ID_LIVE_SHOW_CREATE = "live_show_home_create";

	public final static String EVENT_ID_LIVE_SHOW_LUNBO_PICTURE = "live_show_lunbo_picture";

	/**
	 * The reporting switch below does not touch these values. Every id stays the same whether
	 * reporting is on or off.
	 */
	public final static String EVENT_ID_LIVE_SHOW_DAREN_BANG = "live_show_daren_bang";

	// 参与话题
	public final static String EVENT_ID_LIVE_SHOW_WEDDING_PEOPLE_BOTTON = "live_show_wedding_people_botton";

	// 是否上报友盟事件
	public static boolean openYouMengEvent = true;

}
