/*
 * Constants shared across the app: times in milliseconds, hint and error texts, yes/no keys for
 * hint dialogs, fragment indices, page request flags, and role and gender values. Three fields are
 * not final, so they act as process-wide state that any class can change.
 */
package com.velvaria.constants;

public class CommonConstants {

	
	/**
	 * These two flags are not final, so any class can reassign them and every later reader sees
	 * the new value.
	 */
	public static boolean FLAG_COMMON_TRUE = true;
	public static boolean FLAG_COMMON_FALSE = false;
	
	/**
	 * Also mutable and shared, and it starts at 0.
	 */
	public static int FORUM_IS_REFRESH = 0;
	public static final long DEFAULT_LONG_VALUE_ZERO = 0l;
	/**
	 * All times are in milliseconds: 1000 is one second, 30*1000 = 30000 is half a minute, and
	 * 5*60*1000 = 300000 is five minutes.
	 */
	public static final int CONFIG_TIME_ONE_SECONDS=1000;
	public static final int CONFIG_TIME_HALF_MINUTE=30*1000;
	/**
	 * Same value as CONFIG_TIME_ONE_MINUTE (60000), so either one can be used.
	 */
	public static final int ONE_MINUTE_INT_VALUE = 60000;
	public static final int CONFIG_TIME_ONE_MINUTE=60*1000;
	public static final int CONFIG_TIME_FIVE_MINUTE=5*60*1000;
	
	public static final String LOC_COORDINATE_TYPE="bd09ll";
	public static final String REQUEST_MSG_NETWORK_ERROR = "网络异常，请检查网络设置！";
	public static final String REQUEST_MSG_NONE_DATA = "暂无数据！";
	public static final String STR_DATA_NONE = "无数据";
	
	public static final String COMMON_CONST_UPDATE = "update";
	public static final String COMMON_CONST_CREATE = "create";
	
	public static final int DEFAULT_INT_VALUE_ZERO = 0;
	
	public static final String NOTIFY_NEW_BROADCAST = "notifyNewBroadcast";
	public static final String UPDATE_SEX_WEDDINGDATE = "updateSexWeddingDate";
	
	
	//login state
	/**
	 * user is login ;if state is logined ,show personal header info.
	 * */
	public static final int LOGIN_STATE_LOGINED=1;
	/**
	 * else show not logined header.
	 * */
	public static final int LOGIN_STATE_NONE_LOGIN=0;
	
	/************************** 公共提示语 Start **********************************/
	public static final String HINT_MSG_LOADING="正在加载中...";
	public static final String HINT_MSG_PULLDOWN_REFRESH_MORE="下拉刷新更多";  
	public static final String HINT_MSG_RELEASE_START_REFRESH="释放开始加载";   
	public static final String HINT_MSG_REFRESH="正在刷新中...";   
	public static final String HINT_MSG_PULLUP_LOADING_MORE="上拉加载更多";   
	public static final String HINT_MSG_RELEASE_START_LOADING="释放开始加载";   

	

    /**
     * Indices run from 0 to 4 without gaps, so they can index a five-entry list of pages.
     */
    public static final int SWITCH_FRAGMENT_HOME = 0; // 首页
    public static final int SWITCH_FRAGMENT_PRODUCT = 1;//婚品也
    public static final int SWITCH_FRAGMENT_PLANER = 2;  //策划页
    public static final int SWITCH_FRAGMENT_SHEQU = 3;  //社区相关
    public static final int SWITCH_FRAGMENT_PERSONALE_CENTER = 4;  //个人中心
	    
	/**
	 * KEY_HINT_TEXT_YES/NO below hold the same "yes"/"no" text, so values from either pair compare
	 * equal.
	 */
	public static final String  HINT_OPERATION_RESULT_NO ="no";
	public static final String  HINT_OPERATION_RESULT_YES ="yes";
	public static final String  KEY_HINT_CONTENT_TITLE="title";
	public static final String  KEY_HINT_CONTENT_MIDDLE="middle";
	public static final String  KEY_HINT_TEXT_MIDDLE_CONTENT = "middleContent";  //消息提示middle中间显示的内容
	
	public static final String  KEY_HINT_TEXT_YES ="yes";   
	public static final String  KEY_HINT_TEXT_NO ="no";   
	
	public static final String  KEY_HINT_OPERATION_RESULT ="operationResultKey";
	
	
	/**
	 * A count stored as the string "12"; parse it before any arithmetic.
	 */
	public static final String STR_PLANDIVISOR_NAME = "12"; //计划除数时个数
	
	
	public static final String USER_INFO_ROLE_BRIDE="bride";
	public static final String USER_INFO_ROLE_GROOM="groom";
	
	public static final String USER_INFO_GENDER_MAN="man";
	public static final String USER_INFO_GENDER_WOMAN="woman";
	
	
	/**
	 * 0 requests the first page and 1 requests the next one.
	 */
	public static final int REQUEST_DATA_PAGE_FIRST = 0;
	public static final int REQUEST_DATA_PAGE_NEXT = 1;
	
	
	public static final int VIEW_PAGE_COUNT_DEFAULT=10;
	
		//商家筛选列表请求参数
	public static final String STR_COMPANY_A_CN = "个";
	public static final String STR_COMPANY_SCORE_CN = "分";
	public static final String STR_COMPANY_YEAR_CN = "年";
	public static final String STR_COMPANY_METER_CN = "米";
	
	public static final String HOTEL_SEARCH_HEADER_HOTEL_SORT = "酒店排序";
	public static final String HOTEL_SEARCH_HEADER_DISTANCE = "距离";
	public static final String HOTEL_SEARCH_HEADER_AUTO = "智能筛选";
	
	public static final String APP_ID="YOUR_WECHAT_APP_ID";
	public static final String MCH_ID="YOUR_MCH_ID";
	public static final String API_KEY="YOUR_API_KEY";
	
	/**
	 * "No hotel" is the string "0", not an int, so compare it with equals.
	 */
	public static final String HOTEL_ID_NONE="0";
	public static final String NOTIFY_TYPE_INVITATION = "1";
	

}
