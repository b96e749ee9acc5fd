/*
 * Constants for push messages: int type codes 0 to 4, string read flags, keys, titles and a
 * content file name. The type codes are ints, but the system message type is a string.
 */
package com.velvaria.constants;

public class BaiduPushConstants {
	/**
	 * Type codes run from 0 to 4 without gaps, so each new type needs an unused value.
	 */
	public static final int  MSG_TYPE_ORDER_STATUS = 0; //场景消息（订单状态）
	public static final int  MSG_TYPE_ADV_ACTIVITY=1; //activity广告消息	
	public static final int  MSG_TYPE_HOT_THREAD =2; //热门帖子消息
	public static final int  MSG_TYPE_SCHEDULE_REMIND = 3;//日程提醒
	public static final int  MSG_TYPE_MARRIAGE_CUSTOMS = 4;//婚俗提醒
	
	
	public static final String  MSG_LAST_NOITFY_TIME = "MSG_LAST_NOITFY_TIME";   // 消息记录上次通知的时间
	
	/**
	 * Read flags are the strings "0" and "1", so compare them with equals rather than ==.
	 */
	public static final String  MSG_READ_FLAG_UNREAD= "0"; //场景消息未阅读 
	public static final String  MSG_READ_FLAG_READED = "1"; 
	
	/**
	 * Unlike the int codes above, this type value is the string "104".
	 */
	public static final String MSG_TYPE_SYSTEM_VALUE="104"; //系统消息推送类型值
	
	
	public static final String  APP_MSG_KEY = "APP_MSG_KEY";   // appMsgKey
	public static final String  DRIVER_GRAB_GOOD_MSG_KEY = "DRIVER_GRAB_GOOD_MSG_KEY"; //司机抢单状态变更Key
	
	
	public static final String  MSG_TITLE_SYSTEM_MSG = "系统公告";
	public static final String  MSG_TITLE_NORMAL_MSG = "普通消息";
	public static final String  PUSH_CONTENT_FILE_NAME="BaiduPushContent";
	
	/**
	 * Key names for the push user id, channel id and tag.
	 */
	public static final String  PUSH_USERID="userid";
	public static final String  PUSH_CHANNELID="channelid";
	public static final String  PUSH_TAG="pushtag";
	//driver unread msg numbers
	public static final String KEY_DRIVER_UNREAD_MSG_COUNT = "key_driver_unread_msg_count";
	

}
