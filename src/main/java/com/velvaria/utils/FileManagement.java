/*
 * Persists app settings, cached server data and user drafts through the key-value store behind the
 * SharedPreferencesSava singleton, where each entry is addressed by a file name and a key. Most
 * entries sit in the file named by FILE_MANAGEMENT; a few use "ConfigurationVariable",
 * "JpushNotifyTip", JSON_DATA_CACHE or the comment-draft file. Each setter writes under one key
 * and its getter reads that same key, with either a default chosen here or the store's own.
 * Objects go in through savaObject and come back from getObject by an unchecked cast, so both
 * sides must agree on the type. The invitation caches and comment drafts are read, changed and
 * written back whole, and the current city is also mirrored into AppCache.
 */
package com.velvaria.utils;

import android.content.Context;

import com.velvaria.app.GaudetenetApplication;
import app.util.AppCache;
import app.util.UserManager;
import com.velvaria.entity.City;
import com.velvaria.entity.CityEntity;
import com.velvaria.entity.JieHunGongJu;
import com.velvaria.entity.NotifyCacheValue;
import com.velvaria.entity.PointItem;
import com.velvaria.entity.QueryHotleType;
import com.velvaria.entity.ShopsType;
import com.velvaria.entity.UserData;
import com.velvaria.entity.WeddingPlaner;
import com.velvaria.entity.WineShopCarEntity;
import com.velvaria.entity.invitition.InvitationInst;
import com.velvaria.entity.invitition.InvitationInstExample;
import com.velvaria.entity.invitition.InvitationTemplate;
import com.velvaria.entity.invitition.InvitationTemplateItem;
import com.velvaria.entity.invitition.InvitationUserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static; the one field that changes at run time is json, which the two
 * comment-draft methods near the end share.
 */
public class FileManagement {

	/**
	 * Name of the preferences file that holds nearly every entry here. Keys from many features
	 * share it, so a new key must not repeat an existing text such as "getLoginState" or a key
	 * that callers pass to getIntValue or getStringValue.
	 */
	private static final String FILE_MANAGEMENT = "FileManagement";
	public static final String INVITATION_INST_CACHE = "invitationInstNewCache";//邀请函缓存
	/**
	 * Used as a file name, not a key: clearJsonCache wipes this whole file.
	 */
	public static final String JSON_DATA_CACHE = "json_data_Cache";//json缓存
	/**
	 * Also a file name: saveCommentChache and getCommentCache keep one text entry per valuekeyname
	 * in this file.
	 */
	public static final String JSON_COMMENT_DATA_CACHE = "json_comment_data_Cache";//用户未提交评论缓存
	public static final String COMMENT = "comment";//是否有缓存的评论，未提交的评论缓存标示
	public static final String DONGTAI = "dongtai";//是否有缓存的动态，未提交动态缓存标示

	private static String KEY_CHAT_USER_NAME = "chatUserName";//聊天用户user_name缓存
	private static String KEY_CHAT_IS_SHAKE = "isShake";//聊天振动,打开
	private static String KEY_CHAT_IS_SOUND = "isSound";//聊天声音~打开
	public static final String CONFIG_IS_JUMP_GUIDE = "isJumpGuide"; //引导页标识
	public static final String CONFIG_SHOULD_RESET_CITY = "shouldResetCity"; //需要重新获取用户当前所在城市
	public static final String CONFIG_SHOULD_NEW_PRESENT = "shouldNewPresent"; //标识显示是否需要滑动检查新版本
	public static final String CONFIG_SHOULD_CHECK_VERSION = "shouldCheckVersion"; //是否需要检查新版本标识
	public static final String CONFIG_IS_SHARED = "isShare"; //是否可以分享
	public static final String SHOULD_CHECK_VERSION_CODE = "CheckVersionCode"; //是否检查新版本 版本号
	public static final String INVITATION_LOC_CACHE="invitation_loc_cache";//编辑缓存
	public static final String INVITATION_USER_WEDDING_INFO="invitationUserWeddingInfo";//用户选择的模版信息
	public static final String INVITATION_TEMPLATE_CACHE="invitationTemplateCache";//所有模版缓存
	public static final String INVITATION_EXAMPLE_CACHE="invitationExampleCache";//样例
	public static final String INVITATION_TEMPLATE_SHARED="invitationTemplateShared";//用户选择的模版分享信息
	public static final String INVITATION_TEMPLATE_CACHE_FLAG="invitationTemplateCacheFlag";//是否需要清除模版缓存的标识
	public static final String NOTIFY_CACHE = "notifyCache";

	/**
	 * Kept in the separate "ConfigurationVariable" file, not in FILE_MANAGEMENT. No default is
	 * passed, so an unset value comes back as whatever SharedPreferencesSava's int getter falls
	 * back to.
	 */
	public static int getpX() {
		return SharedPreferencesSava.getInstance().getIntValue(GaudetenetApplication.getInstance().getApplicationContext(), "ConfigurationVariable", "pX");
	}
	public static void setpX(int pX) {
		SharedPreferencesSava.getInstance().setIntValue(GaudetenetApplication.getInstance().getApplicationContext(), "ConfigurationVariable", "pX", pX);
	}
	public static int getpY() {
		return SharedPreferencesSava.getInstance().getIntValue(GaudetenetApplication.getInstance().getApplicationContext(), "ConfigurationVariable", "pY");
	}
	/**
	 * The parameter is named pX, but the value is stored under the key "pY" in the same file.
	 */
	public static void setpY(int pX) {
		SharedPreferencesSava.getInstance().setIntValue(GaudetenetApplication.getInstance().getApplicationContext(), "ConfigurationVariable", "pY", pX);
	}

	//登陆状态
	private static final String LoginState="getLoginState";
	/**
	 * No default is passed here. setUserData writes 1 for a non-null user and 0 for null, so after
	 * a user save this returns one of those two values.
	 */
	public static int getLoginState() {
		return SharedPreferencesSava.getInstance().getIntValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, LoginState);
	}
	public static void setLoginState(int LoginStatebleheble) {
		SharedPreferencesSava.getInstance().setIntValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, LoginState,LoginStatebleheble);

	}

	//婚礼案例分类对象
	private static final String ShopCaseType = "getShopCaseType";
	/**
	 * The cast is unchecked: if a list with a different element type is stored under this key,
	 * nothing fails until an element is used as ShopsType.
	 */
	public static ArrayList<ShopsType> getShopCaseType() {
		return (ArrayList<ShopsType>) SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, ShopCaseType);
	}

	public static void setShopCaseType(ArrayList<ShopsType> ShopCaseTypeble) {
		SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, ShopCaseType,ShopCaseTypeble);
	}

	//酒店分类对象
	private static final String ShopType = "getShopArea";
	/**
	 * Unchecked cast to ArrayList<QueryHotleType>; the element type is checked only when an
	 * element is used.
	 */
	public static ArrayList<QueryHotleType> getShopTypeData() {
		return (ArrayList<QueryHotleType>) SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, ShopType);

	}
	public static void setShopTypeData(ArrayList<QueryHotleType> ShopTypeData) {
		SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, ShopType,ShopTypeData);

	}
	
	//获取当前城市对象: the chosen city is kept once, as AppCache's current city (the splash and the city screen store it there)
	private static final String CURR_CITY = "getCurrCity";
	/**
	 * Chooses between two sources: the City saved by setCurrCity and the CityEntity held by
	 * AppCache. The saved City is returned only when its id equals AppCache's id. Otherwise a new
	 * City is built from AppCache's name, pinyin, id and is_zy, with "" in the fourth and sixth
	 * arguments, so any extra data the saved City carried is lost. Example: AppCache id "10" with
	 * stored id "10" gives the stored object; with stored id "7" it gives a new City for "10".
	 */
	public static City getCurrCity(){
		CityEntity chosen = AppCache.getNewCurrCity();
		// the chosen city as this store keeps it, with its direct shop, while it is still the chosen one
		City stored = (City) SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, CURR_CITY);
		// The null check on AppCache's id keeps equals from being called on null, so a null id
		// always falls through to the rebuilt City.
		if (stored != null && chosen.getCity_id() != null && chosen.getCity_id().equals(stored.getCityid())) {
			return stored;
		}
		// Nothing is written back, so while the ids differ each call returns a newly built object.
		return new City(chosen.getCity_name(), chosen.getPinyin(), chosen.getCity_id(), "", chosen.getIs_zy(), "");
	}
	public static void setCurrCity(City currCity) {
		// Saves the full City first, then updates AppCache with an entity built only from its id
		// and name. That makes the ids match, so the next getCurrCity returns this saved object.
		// Without the AppCache step, getCurrCity would ignore this City whenever AppCache held
		// another id.
		SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, CURR_CITY, currCity);
		AppCache.saveNewCurrCity(UserManager.cityEntity(currCity.getCityid(), currCity.getName()));
		
	}
	
	//获取定位城市对象
		private static final String LOC_CURR_CITY = "getLocCurrCity";
		/**
		 * Kept under its own key, apart from the chosen city, so saving a located city does not
		 * change what getCurrCity returns.
		 */
		public static City getLocCurrCity() {
			return (City) SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, LOC_CURR_CITY);
		}
		
		public static void setLocCurrCity(City currCity) {
			SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, LOC_CURR_CITY, currCity);
			
		}
	
	
	//热点城市对象
	private static final String HOT_CITY = "getHotCity";
	/**
	 * Hot cities are kept apart from the full list under "getCity"; the two are saved and read
	 * separately.
	 */
	public static ArrayList<City> getHotCity() {
		return (ArrayList<City>) SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, HOT_CITY);

	}
	public static void setHotCity(ArrayList<City> city) {
		SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, HOT_CITY, city);

	}
	//获取所有城市
	private static final String CITY = "getCity";
	/**
	 * The full city list under the key "getCity". setCity replaces the whole list; no accessor
	 * here updates a single item.
	 */
	public static ArrayList<City> getCity() {
		return (ArrayList<City>) SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, CITY);

	}
	public static void setCity(ArrayList<City> city) {
		SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, CITY, city);

	}
	
	//排序数据
	private static final String SORT_BY_INFO = "getSortByInfo";
	/**
	 * Sort labels as a list of strings under "getSortByInfo", replaced whole by setSortByInfo.
	 */
	public static ArrayList<String> getSortByInfo(){
		return (ArrayList<String>) SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, SORT_BY_INFO);
	}
	
	public static void setSortByInfo(ArrayList<String> sortInfoList) {
		SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, SORT_BY_INFO, sortInfoList);

	}


	private static final String GetUserState="getUserState";
	/**
	 * An int with no explicit default, like the login state; the meaning of each value is left to
	 * callers.
	 */
	public static int getUserState() {

		return SharedPreferencesSava.getInstance().getIntValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, GetUserState);

	}
	public static void setUserState(int UserState) {
		SharedPreferencesSava.getInstance().setIntValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, GetUserState,UserState);



	}

	private static final String GetUserliveshowid="getUserliveshowid";
	/**
	 * The string getters in this block pass "" as the default, so an unset value and a saved empty
	 * string look the same.
	 */
	public static String getUserliveshowid() {

		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, GetUserliveshowid,"");

	}
	public static void setUserliveshowid(String UserState) {
		// The parameter named UserState holds the live-show id text, which is stored as given.
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, GetUserliveshowid,UserState);



	}

	private static final String GetUserliveshowFrom="getUserliveshowFrom";
	public static String getUserliveshowFrom() {

		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, GetUserliveshowFrom,"");

	}
	public static void setUserliveshowFrom(String UserState) {
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, GetUserliveshowFrom,UserState);



	}

	private static final String GetUserliveshowtype="getUserliveshowtype";
	public static String getUserliveshowtype() {

		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, GetUserliveshowtype,"");

	}
	public static void setUserliveshowtype(String UserState) {
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, GetUserliveshowtype,UserState);



	}

	private static final String GetShopTitle="getShopTitle";
	/**
	 * Shop title and shop id are separate entries. Nothing here keeps them in step, so a caller
	 * changing one must set the other itself.
	 */
	public static String getShopTitle() {

		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, GetShopTitle,"");

	}
	public static void setShopTitle(String ShopTitle) {
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, GetShopTitle,ShopTitle);

	}

	private static final String GetShopId="getShopId";
	public static String getShopId() {

		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, GetShopId,"");

	}
	public static void setShopId(String ShopId) {
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, GetShopId,ShopId);

	}

	/**
	 * The field shares its name with the method below. The stored key is the text "getHohelId",
	 * which setHotelId also writes.
	 */
	private static final String getHohelId="getHohelId";
	public static String getHohelId() {

		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, getHohelId,"");

	}


	/**
	 * Writes the same key that getHohelId reads; the different spelling of the two method names
	 * does not matter to the store.
	 */
	public static void setHotelId(String ShopId) {
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, getHohelId,ShopId);

	}


	private static final String GetUserData="getUserData";
	public static UserData getUserData() {
		return (UserData) SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, GetUserData);
	}
	public static void setUserData(UserData UserDatable) {
		// Saves the object first, then derives the login state from it: a null argument records 0
		// and any other records 1. Whatever reads getLoginState therefore changes with each call
		// here.
		SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, GetUserData,UserDatable);
		// every login stores its user here; the login state (getLoginState) goes with it
		setLoginState(UserDatable == null ? 0 : 1);
	}

	private static final String UserFirstTime="UserFirstTime";
	/**
	 * Same file and "" default as the other user string fields; each setter replaces the value
	 * outright.
	 */
	public static String getUserFirstTime() {
		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, UserFirstTime, "");
	}


	public static void setUserFirstTime(String Userfirsttime) {
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, UserFirstTime,Userfirsttime);
	}

	private static final String UserSex="UserSex";
	public static String getUserSex() {
		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, UserSex, "");
	}


	public static void setUserSex(String Usersex) {
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, UserSex,Usersex);
	}

	private static final String WeddingDate="WeddingDate";
	public static String getWeddingDate() {
		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, WeddingDate, "");
	}


	public static void setWeddingDate(String Weddingdate) {
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, WeddingDate,Weddingdate);
	}

	private static final String InterestJiudian="InterestJiudian";
	public static String getInterestJiudian() {
		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, InterestJiudian, "");
	}


	public static void setInterestJiudian(String InterestJiuDian) {
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, InterestJiudian,InterestJiuDian);
	}

	private static final String InterestHunqing="InterestHunqing";
	public static String getInterestHunqing() {
		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, InterestHunqing,"");
	}
	public static void setInterestHunqing(String interestHunqing) {
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, InterestHunqing,interestHunqing);
	}

	/**
	 * The key text "WeddingPlannerWarn" differs from the method names; only that text matters to
	 * stored data.
	 */
	private static final String WEDDINGPLANNER="WeddingPlannerWarn";
	public static  String getWeddingPlannerView(){
		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, WEDDINGPLANNER,"");
	}
	public static  void setWeddingPlannerView(String weddingplannerwarn){
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, WEDDINGPLANNER,weddingplannerwarn);
	}

	private static final String DIRECTSALEWEDDINGPLANEN="DirectSalePlanner";
	/**
	 * 直销的预约人信息缓存
	 */
	public static WeddingPlaner getDirectSalePlannerCaches(){
		// Cast to WeddingPlaner, so another type stored under this key fails here with a
		// ClassCastException.
		return (WeddingPlaner)  SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, DIRECTSALEWEDDINGPLANEN);
	}

	/**
	 * 直销的预约人信息缓存
	 * @param planner
	 */
	public static void setDirectSalePlannerCaches(WeddingPlaner planner){
		SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, DIRECTSALEWEDDINGPLANEN,planner);
	}

	private static final String InterestHunpin="InterestHunpin";
	public static String getInterestHunpin() {
		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, InterestHunpin,"");
	}
	public static void setInterestHunpin(String interestHunpin) {
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, InterestHunpin,interestHunpin);
	}

	private static final String InterestSheying="InterestSheying";
	public static String getInterestSheying() {
		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, InterestSheying,"");
	}
	public static void setInterestSheying(String interestSheying) {
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, InterestSheying,interestSheying);
	}

	private static final String InterestMiyuey="InterestMiyuey";
	public static String getInterestMiyuey() {
		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, InterestMiyuey,"");
	}
	public static void setInterestMiyuey(String interestMiyuey) {
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, InterestMiyuey,interestMiyuey);
	}

	private static final String ShopCarState="getShopCarState";
	/**
	 * An explicit default of 0, so an unset cart state reads as 0.
	 */
	public static int getShopCarState() {
		return SharedPreferencesSava.getInstance().getIntValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, ShopCarState,0);
	}
	public static void setShopCarState(int shopCarState) {
		SharedPreferencesSava.getInstance().setIntValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, ShopCarState,shopCarState);
	}

	private static final String WineShopCar="wineShopCar";
	/**
	 * The whole cart is stored as one list; to change one item, a caller reads the list, edits it
	 * and saves it back.
	 */
	public static ArrayList<WineShopCarEntity> getWineShopCar() {
		return (ArrayList<WineShopCarEntity>) SharedPreferencesSava.getInstance().getObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, WineShopCar);
	}
	public static void setWineShopCar(ArrayList<WineShopCarEntity> wineShopCar) {
		SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, WineShopCar,wineShopCar);
	}
	
	//保存获取升级的downId
	private  static final String   LocalApkDownloadId="apkdownid";

	/**
	 * 保存升级的downId
	 * @param APK_DOWNLOAD_ID
	 */
	public static void setapkDownloadId(long APK_DOWNLOAD_ID){

		// Stored as a long. getapkDownloadId returns its default of -1L until an id has been saved
		// here.
		SharedPreferencesSava.getInstance().setLongValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, LocalApkDownloadId, APK_DOWNLOAD_ID);
	}
	
	public static long getapkDownloadId(){
		
		return SharedPreferencesSava.getInstance().getLongValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, LocalApkDownloadId, -1L);
	}

	/**
	 * 保存聊天用户的user_name
	 * @param chatUserName user_name
	 */
	public static void setChatUserName(String chatUserName){
		// Stored as a plain string; getChatUserName returns "" before any save.
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,KEY_CHAT_USER_NAME, chatUserName);
		
	}

	/**
	 * 返回聊天对方user_name
	 * @return 返回user_name
	 */
	public static String getChatUserName(){
		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, KEY_CHAT_USER_NAME,"");
	}
	
	/**
	 * 设置聊天时是否开启振动
	 * @param isShake 振动
	 */
	public static void setIsShake(boolean isShake){
		SharedPreferencesSava.getInstance().setBooleanValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,KEY_CHAT_IS_SHAKE,isShake);
		
	}
	/**
	 * 聊天时是否开启振动
	 * @return 默认 为开启
	 */
	public static boolean getIsShake(){
		return SharedPreferencesSava.getInstance().getBooleanValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, KEY_CHAT_IS_SHAKE,true);
	}
	
	/**
	 * 设置聊天时是否开启声音
	 * @param isSound 声音
	 */
	public static void setIsSound(boolean isSound){
		SharedPreferencesSava.getInstance().setBooleanValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,KEY_CHAT_IS_SOUND, isSound);
	}

	/**
	 * 聊天时是否开启声音
	 * @return 默认 为开启
	 */
	public static boolean getIsSound(){
		return SharedPreferencesSava.getInstance().getBooleanValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, KEY_CHAT_IS_SOUND,true);
	}
	
	/**
	 * 设置是否跳过引导页
	 * @param isJumpGuide 标识
	 */
	public static void setIsJumpGuide(boolean isJumpGuide){
		SharedPreferencesSava.getInstance().setBooleanValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,CONFIG_IS_JUMP_GUIDE, isJumpGuide);
	}
	/**
	 * 获取是否跳过引导页
	 * @return 默认false
	 */
	public static boolean getIsJumpGuide(){
		return SharedPreferencesSava.getInstance().getBooleanValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, CONFIG_IS_JUMP_GUIDE, false);
	}
	
	
	/**
	 * 设置是否需要重新获取用户当前所在城市
	 * @param isJumpGuide 标识
	 */
	public static void setShouldSetCity(boolean isJumpGuide){
		// The parameter named isJumpGuide only carries the flag value; it is stored under
		// CONFIG_SHOULD_RESET_CITY, not under the guide key.
		SharedPreferencesSava.getInstance().setBooleanValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,CONFIG_SHOULD_RESET_CITY, isJumpGuide);
	}
	/**
	 * 获取是否需要重新获取用户当前所在城市
	 * @return 默认true
	 */
	public static boolean getShouldSetCity(){
		return SharedPreferencesSava.getInstance().getBooleanValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, CONFIG_SHOULD_RESET_CITY, true);
	}
	
	/**
	 * 保存检查新版本的版本号
	 * @param CheckVersion
	 */
	public static void setCheckVersionCode(String CheckVersion){
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,SHOULD_CHECK_VERSION_CODE,CheckVersion);

	}
	/**
	 * 获取检查新版本的版本号
	 * @return   默认18
	 */
	public static String getCheckVersionCode(){
		// The version code is kept as a string, so a caller that compares versions must parse it,
		// and a non-numeric saved value would only fail at that point.
		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, SHOULD_CHECK_VERSION_CODE,"18");
	}

	


	
	/**
	 * 设置是否需要检查新版本
	 * @param isJumpGuide 标识
	 */
	public static void setShouldCheckVersion(boolean isJumpGuide){
		// As in setShouldSetCity, the parameter named isJumpGuide carries this flag, which is
		// stored under CONFIG_SHOULD_CHECK_VERSION.
		SharedPreferencesSava.getInstance().setBooleanValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,CONFIG_SHOULD_CHECK_VERSION, isJumpGuide);
	}
	/**
	 * 获取是否需要检查新版本
	 * @return 默认true
	 */
	public static boolean getShouldCheckVersion(){
		return SharedPreferencesSava.getInstance().getBooleanValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, CONFIG_SHOULD_CHECK_VERSION, true);
	}

	
	/**
	 * 设置是否需要滑动检查新版本
	 * @param isJumpGuide 标识
	 */
	public static void setSlipNewsPresent(boolean isJumpGuide){
		// Stored under CONFIG_SHOULD_NEW_PRESENT. The getter's default is false, unlike the
		// version-check flag, which defaults to true.
		SharedPreferencesSava.getInstance().setBooleanValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,CONFIG_SHOULD_NEW_PRESENT, isJumpGuide);
	}
	/**
	 * 获取是否需要滑动检查新版本
	 * @return 默认false
	 */
	public static boolean getSlipNewsPresent(){
		return SharedPreferencesSava.getInstance().getBooleanValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, CONFIG_SHOULD_NEW_PRESENT, false);
	}
	
	
	/**
	 * 设置是否可分享
	 * @param isSound 标识
	 */
	public static void setIsShare(boolean isSound){
		// The parameter named isSound holds the share flag; it goes under CONFIG_IS_SHARED, not
		// under the chat sound key.
		SharedPreferencesSava.getInstance().setBooleanValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,CONFIG_IS_SHARED, isSound);
	}
	/**
	 * 获取是否可分享
	 * @return 默认true
	 */
	public static boolean getIsShare(){
		return SharedPreferencesSava.getInstance().getBooleanValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, CONFIG_IS_SHARED, true);
	}
	
	
	
	public static void saveVerificationCode(int value){
		// Written to the "ConfigurationVariable" file beside pX and pY, not to FILE_MANAGEMENT, so
		// a reader must use that file and the key "verificationCode".
		SharedPreferencesSava.getInstance().setIntValue(GaudetenetApplication.getInstance().getApplicationContext(), "ConfigurationVariable", "verificationCode", value);
	}
	
	//获取保存 酒店分类type
			private static final String SAVE_HOTEL_TYPE = "saveHotelType";
			public static ArrayList<QueryHotleType> getHotelType() {
				// A separate key from getShopTypeData, although both hold QueryHotleType lists;
				// the two lists are saved and read independently.
				return (ArrayList<QueryHotleType>) SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, SAVE_HOTEL_TYPE);
			}
			public static void saveHotelType(ArrayList<QueryHotleType> type) {
				SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, SAVE_HOTEL_TYPE,type);
			}

	/**
	 * 获取邀请函用户婚礼信息缓存
	 */
	public static InvitationUserInfo getInvitationUserInfo() {
		return (InvitationUserInfo) SharedPreferencesSava.getInstance().getObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, INVITATION_USER_WEDDING_INFO);
	}
	/**
	 * 保存邀请函用户婚礼信息缓存
	 * @param invitationUserInfo
	 */
	public static void setInvitationUserInfo(InvitationUserInfo invitationUserInfo) {
		// Replaces the single cached object; there is one user-info entry, not one per template.
		SharedPreferencesSava.getInstance().savaObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,INVITATION_USER_WEDDING_INFO , invitationUserInfo);
	}
	
	/**
	 * The key is the invitation id followed by INVITATION_TEMPLATE_SHARED, so id "42" reads
	 * "42invitationTemplateShared". Through string concatenation, a null id reads
	 * "nullinvitationTemplateShared".
	 */
	public static String getInvitationTemplateShared(String invitationId) {
		return (String) SharedPreferencesSava.getInstance().getObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, invitationId+INVITATION_TEMPLATE_SHARED);
	}
	/**
	 * 保存邀请函模版分享信息
	 * @param invitationId
	 * @param invitationUrl
	 */
	public static void setInvitationTemplateShared(String invitationId,String invitationUrl) {
		SharedPreferencesSava.getInstance().savaObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,invitationId+INVITATION_TEMPLATE_SHARED, invitationUrl);
	}
	
	/**
	 * This overload reads the bare INVITATION_TEMPLATE_SHARED key, an entry separate from the
	 * per-id ones above, and casts the stored object to String.
	 */
	public static String getInvitationTemplateShared() {
		return (String) SharedPreferencesSava.getInstance().getObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, INVITATION_TEMPLATE_SHARED);
	}
	
	public static void setInvitationTemplateShared(String invitationUrl) {
		SharedPreferencesSava.getInstance().savaObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,INVITATION_TEMPLATE_SHARED, invitationUrl);
	}

	/**
	 * 获取邀请函照片模版缓存
	 */
	public static List<InvitationTemplateItem> getInvitationPhotoTemplateItems(){
		// The key "all_photo_template_items" is written inline in both accessors, so the two
		// literals must stay identical.
		return (List<InvitationTemplateItem>) SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, "all_photo_template_items");
	}


	/**
	 * 设置邀请函照片模版缓存
	 */
	public static void setInvitationPhotoTemplateItems(List<InvitationTemplateItem> items){
		// Replaces the whole list; nothing is merged with what was stored before.
		SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, "all_photo_template_items",items);
	}
	/**
	 * 获取邀请函所有模版缓存
	 * @return 无缓存时为空列表
	 */
	public static List<InvitationTemplate> getInvitationAllTemplateCache(){
		// Reads the whole id-to-template map and copies its values into a new list, so editing the
		// result does not change the cache. A missing or empty map gives an empty list, never
		// null. The order follows the map's iteration, which for a LinkedHashMap is insertion
		// order.
		LinkedHashMap<String, InvitationTemplate> tempCache = (LinkedHashMap<String, InvitationTemplate>) SharedPreferencesSava.getInstance().getObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, INVITATION_TEMPLATE_CACHE);
		List<InvitationTemplate> templates;
		if(ValidateUtil.isNotEmptyMap(tempCache)){
			templates=new ArrayList<InvitationTemplate>(tempCache.values());
		}else{
			templates=new ArrayList<InvitationTemplate>();
		}
		return templates;
	}
	
	/**
	 * 获取邀请函模版缓存
	 * @param invitationId
	 * @return
	 */
	public static InvitationTemplate getInvitationTemplateCache(String invitationId) {
		// Returns null both when no map is stored and when the id is absent, so a caller cannot
		// tell those two cases apart.
		LinkedHashMap<String, InvitationTemplate> tempCache = (LinkedHashMap<String, InvitationTemplate>) SharedPreferencesSava.getInstance().getObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, INVITATION_TEMPLATE_CACHE);
		return null!=tempCache?tempCache.get(invitationId):null;
	}
	
	/**
	 * 保存邀请函模版缓存
	 * @param invitationId
	 * @param invitationUserInfo
	 */
	public static void setInvitationTemplateCache(String invitationId,InvitationTemplate invitationUserInfo) {
		// Read-modify-write of the whole map: load it, create an empty one if none is stored, put
		// the template, then save the map back. Putting an id that already exists replaces its
		// template and keeps its place in the LinkedHashMap order; a new id goes to the end.
		LinkedHashMap<String, InvitationTemplate> tempCache = (LinkedHashMap<String, InvitationTemplate>) SharedPreferencesSava.getInstance().getObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, INVITATION_TEMPLATE_CACHE);
		if(null==tempCache){
			tempCache=new LinkedHashMap<String, InvitationTemplate>();
		}
		tempCache.put(invitationId, invitationUserInfo);
		SharedPreferencesSava.getInstance().savaObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,
				INVITATION_TEMPLATE_CACHE, tempCache);
	}

	/**
	 * 获取邀请函实例缓存列表
	 */
	public static List<InvitationInst> getInvitationInstCaches(String key,String templateId){
		// Composite key: the caller's key text followed by templateId. For example, key
		// "invitationInstNewCache" and templateId "5" give "invitationInstNewCache5". The list
		// comes back as getObject returns it, with no empty-list substitute.
		List<InvitationInst> invitationInsts= (List<InvitationInst>) SharedPreferencesSava.getInstance().getObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, key+templateId);
		return invitationInsts;
	}
	
	/**
	 * 设置邀请函实例缓存列表
	 * @param key
	 * @param templateId
	 * @param invitationInsts
	 */
	public static void setInvitationInstCaches(String key, String templateId,List<InvitationInst> invitationInsts){
		// Replaces the whole list under key+templateId. setInvitationInstCache calls this when no
		// list exists yet.
		SharedPreferencesSava.getInstance().savaObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,
				key+templateId, invitationInsts);
	}
	/**
	 * 获取邀请函实例缓存
	 * @param instId
	 * @param templateId
	 * @param key
	 * @return 未找到时为null
	 */
	public static InvitationInst getInvitationInstCache(String instId,String templateId,String key) {
		// Scans the list under key+templateId in order and returns the first element whose getId
		// equals instId. A null instId never matches, so the result is then null.
		List<InvitationInst> invitationInsts= (List<InvitationInst>) SharedPreferencesSava.getInstance().getObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, key+templateId);
		InvitationInst returnInst=null;
		if(ValidateUtil.isNotEmptyCollection(invitationInsts)){
			for(InvitationInst invitationInstTemp:invitationInsts){
				if(null!=instId && instId.equals(invitationInstTemp.getId())){
					returnInst=invitationInstTemp;
					break;
				}
			}
		}
		return returnInst;
	}
	
	/**
	 * 设置邀请函实例缓存，已有同id的替换，否则插入到最前
	 * @param instId
	 * @param templateId
	 * @param key
	 * @param invitationUserInfo
	 */
	public static void setInvitationInstCache(String instId,String templateId,String key,InvitationInst invitationUserInfo) {
		// Loads the list under key+templateId. An element with the same id is replaced at its own
		// index; otherwise the new element goes to index 0. Example: with stored [A(id 1), B(id
		// 2)], saving id 2 gives [A, new] and saving id 3 gives [new, A, B]. A null instId never
		// matches, so it always inserts at the front.
		List<InvitationInst> invitationInsts= (List<InvitationInst>) SharedPreferencesSava.getInstance().getObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, key+templateId);
		if(ValidateUtil.isNotEmptyCollection(invitationInsts)){
			int index=-1;
			for(int i=0;i<invitationInsts.size();i++){
				InvitationInst invitationInstTemp=invitationInsts.get(i);
				if(null!=instId && instId.equals(invitationInstTemp.getId())){
					index=i;
					break;
				}
			}
			if(-1!=index){
				// Removing and then adding at the same index keeps the replaced element in the
				// same position in the list.
				invitationInsts.remove(index);
				invitationInsts.add(index, invitationUserInfo);
			}else{
				invitationInsts.add(0, invitationUserInfo);
			}
		}else{
			// When no list or an empty one is stored, a new one-element list is built. It is saved
			// here through setInvitationInstCaches and again by the write below, both times under
			// the same key.
			invitationInsts=new ArrayList<InvitationInst>();
			invitationInsts.add(0, invitationUserInfo);
			setInvitationInstCaches(key,templateId,invitationInsts);
		}
		// This write matters for the non-empty branch, where the loaded list was changed in place
		// and must be stored again for the change to persist.
		SharedPreferencesSava.getInstance().savaObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,
				key+templateId, invitationInsts);
	}
	/**
	 * 清除邀请函实例缓存
	 * @param instId 为空时清空整个列表
	 * @param templateId
	 * @param key
	 */
	public static void clearInvitationInstCache(String instId,String templateId,String key){
		// There are three outcomes. Nothing is written when the stored list is missing or empty.
		// An empty instId stores an empty list under key+templateId. Otherwise the first element
		// with that id is removed and the list is saved; if no element matches, the store is left
		// untouched.
		List<InvitationInst> invitationInsts= (List<InvitationInst>) SharedPreferencesSava.getInstance().getObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, key+templateId);
		if(ValidateUtil.isNotEmptyCollection(invitationInsts)){
			if(ValidateUtil.isEmptyString(instId)){//为空时清空整个缓存
				SharedPreferencesSava.getInstance().savaObject(
						GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,
						key+templateId, new ArrayList<InvitationInst>());
				return;
			}
			int index=-1;
			for(int i=0;i<invitationInsts.size();i++){
				InvitationInst invitationInstTemp=invitationInsts.get(i);
				if(null!=instId && instId.equals(invitationInstTemp.getId())){
					index=i;
					break;
				}
			}
			if(-1!=index){
				invitationInsts.remove(index);
				SharedPreferencesSava.getInstance().savaObject(
						GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,
						key+templateId, invitationInsts);
			}
		}
	}
	
	/**
	 * 清除邀请函所有模版缓存
	 */
	public static void clearInvitationTemplateCache(){
		// Stores an empty map rather than deleting the entry, so getInvitationAllTemplateCache
		// then returns an empty list and getInvitationTemplateCache returns null.
		SharedPreferencesSava.getInstance().savaObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,
				INVITATION_TEMPLATE_CACHE, new LinkedHashMap<String, InvitationTemplate>());
	}
	
	/**
	 * 是否需要清除邀请函所有模版缓存
	 */
	public static void setClearInvitationTemplateCacheFlag(String action){
		// A plain string flag. These accessors only store and return it; when to call
		// clearInvitationTemplateCache is up to whoever reads it.
		SharedPreferencesSava.getInstance().setStringValue(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,
				INVITATION_TEMPLATE_CACHE_FLAG, action);
	}
	/**
	 * 获取是否需要清除邀请函所有模版缓存
	 * @return
	 */
	public static String getClearInvitationTemplateCacheFlag(){
		return SharedPreferencesSava.getInstance().getStringValue(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,
				INVITATION_TEMPLATE_CACHE_FLAG, "");
	}


	/**
	 * Overwrites the single NotifyCacheValue under NOTIFY_CACHE; getNotifyCache casts whatever is
	 * stored there back to that type.
	 */
	public static void setNotifyCache(NotifyCacheValue notifyCacheValue){
		SharedPreferencesSava.getInstance().savaObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,
				NOTIFY_CACHE, notifyCacheValue);
	}

	public static NotifyCacheValue getNotifyCache(){
		NotifyCacheValue notifyCacheValue= (NotifyCacheValue) SharedPreferencesSava.getInstance().getObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,
				NOTIFY_CACHE);
		return notifyCacheValue;
	}

	/**
	 * 获取保存的数据
	 * @param key
	 * @return
	 */
	public static int getIntValue(String key){

		// Generic access to the FILE_MANAGEMENT file. Any key works, including those used by the
		// named accessors, so a matching key reads or overwrites their data. No default is passed.
		return SharedPreferencesSava.getInstance().getIntValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, key);
	}

	/**
	 *保存数据
	 * @param key
	 * @param value
	 */
	public static void setIntValue(String key,int value){
		// Writes into FILE_MANAGEMENT, the same file that holds getLoginState and the other named
		// int entries.
		SharedPreferencesSava.getInstance().setIntValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, key,value);
	}

	/**
	 * 获取保存的数据
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static String getStringValue(String key,String defValue){
		// The caller supplies the default here, unlike the named string getters, which fix it to
		// "" or "0".
		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, key,defValue);
	}
	/**
	 * 保存数据
	 * @param key
	 * @param value
     */
	public static void setStringValue(String key,String value){
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, key,value);
	}



	private static final String saveWeddingTool = "saveWeddingTool";
	public static ArrayList<JieHunGongJu> getWeddingTools() {
		return (ArrayList<JieHunGongJu>) SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, saveWeddingTool);

	}

	public static void saveWeddingTools(ArrayList<JieHunGongJu> list) {
		SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, saveWeddingTool, list);

	}
	private static final String WeddingToolIsChoose = "WeddingToolIsChoose";
	/**
	 * A string-to-string map stored whole under "WeddingToolIsChoose"; changing one entry means
	 * reading, editing and saving the whole map.
	 */
	public static Map<String,String> getWeddingToolIsChoosed() {
		return (Map<String,String>) SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, WeddingToolIsChoose);

	}

	public static void saveWeddingToolIsChoosed(Map<String,String>  map) {
		SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, WeddingToolIsChoose, map);

	}

	/**
	 * 获取保存数据列表
	 * @param key
	 * @return
     */
	public static <T> List<T> getListData(String key){
		// T only drives the cast and is not checked here. A list with another element type comes
		// back without error and fails later, at the caller, when an element is used as T.
		return (List<T>) SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, key);
	}

	/**
	 * 保存数据列表
	 * @param key
	 * @param listData
	 */
	public static <T> void saveListData(String key,List<T> listData){
		SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, key, listData);
	}



	/**
	 * Uses the same key+templateId scheme as the instance lists, and the getter casts to
	 * InvitationInstExample. The key prefix passed here must therefore differ from any prefix used
	 * for instance lists with the same templateId.
	 */
	public static void setInvitationExampleCaches(String key,String templateId, InvitationInstExample invitationExample){

		SharedPreferencesSava.getInstance().savaObject(
				GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT,
				key+templateId, invitationExample);
	}

	public static InvitationInstExample getInvitationExampleCaches(String key,String templateId){
		InvitationInstExample invitationExample=(InvitationInstExample) SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, key+templateId);
		return invitationExample;
	}

	/**
	 * 获取搜索历史
	 */
	public static ArrayList<String> getSearchHistory(){
		// Cast to ArrayList even though setSearchHistory accepts any List, so the object read back
		// under "GetSearchHistory" must be an ArrayList for this cast to pass.
		ArrayList<String> inviSearch= (ArrayList<String>) SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, "GetSearchHistory");
		return inviSearch;
	}

	public static void setSearchHistory(List<String> inviSearch){
		// Saves whatever List it is given under "GetSearchHistory"; the getter's ArrayList cast
		// applies to what is read back.
		SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, "GetSearchHistory",inviSearch);
	}

	/**
	 * 获取获取积分点值
	 */
	public static  Map<String ,PointItem> getPointDefs(){
		// The point-definition map is stored whole under "pointDefs", a key spelled inline in both
		// accessors.
		Map<String ,PointItem>pointItemMap=(Map<String ,PointItem>)SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, "pointDefs");
		return pointItemMap;
	}

	/**
	 * 保存获取积分点值
	 */
	public static void savePointDefs(Map<String ,PointItem> pointItemMap){
		SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, "pointDefs",pointItemMap);
	}

	/**
	 * 根据用户id 获取用户积分的详细
	 */
	public static  Map<String ,String>getPointInfosByUid(){
		// No user id is taken: a single map sits under the fixed key "userPointInfos", so this
		// code does not separate it per user.
		Map<String ,String>pointInfos=(Map<String ,String>)SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, "userPointInfos");
		return pointInfos;
	}

	/**
	 * 保存根据用户id 获取用户积分的详细
	 */
	public static void savePointInfosByUid(Map<String ,String>pointInfos){
		SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, "userPointInfos",pointInfos);
	}

	/**
	 * 获取聊天信息是否已读
	 *
	 */
	public static  Map<String ,Boolean>getLiveShowMessageRead(){
		// Read state per message key, stored as one map under "liveshowMessageRead". Marking a
		// message means reading the map, updating it and saving it back.
		Map<String ,Boolean>messageRead=(Map<String ,Boolean>)SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, "liveshowMessageRead");
		return messageRead;
	}

	/**
	 * 保存聊天信息是否已读
	 */
	public static void saveLiveShowMessageRead(Map<String ,Boolean>messageIsRead){
		SharedPreferencesSava.getInstance().savaObject(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, "liveshowMessageRead", messageIsRead);
	}

	/**
	 * 清除大文件json文件缓存
	 */
	public static void clearJsonCache(){
		// Clears every entry in the JSON_DATA_CACHE file, using getAppContext instead of the
		// getInstance().getApplicationContext() call used by most methods here. Entries in
		// FILE_MANAGEMENT are not affected.
		SharedPreferencesSava.getInstance().clearByFileName(GaudetenetApplication.getAppContext(),JSON_DATA_CACHE);
	}


	/**
	 * 获取是否接受推送
	 */
	public static boolean getJpushNotifyTip(){
		// Uses its own file "JpushNotifyTip" with the key "jpush" and no explicit default, so an
		// unset value is the store's default boolean.
		return SharedPreferencesSava.getInstance().getBooleanValue(GaudetenetApplication.getInstance().getApplicationContext(), "JpushNotifyTip","jpush");
	}


	/**
	 * 设置是否接受推送
	 * @param jpush
	 */
	public static void setJpushNotifyTip(boolean jpush){
		SharedPreferencesSava.getInstance().setBooleanValue(GaudetenetApplication.getInstance().getApplicationContext(), "JpushNotifyTip", "jpush",jpush);

	}

	private static final String LiveShowDataSuccess= "LiveShowDataSuccess";
	public static String getLiveShowDataSuccess() {

		// The flag is kept as a string; "0" is returned before any save.
		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, LiveShowDataSuccess,"0");

	}
	public static void setLiveShowDataSuccess(String flag) {
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, LiveShowDataSuccess,flag);

	}

	/**
	 * 记录是否查看过 选择案例模板的引导界面
	 * @return
	 */
	public static String getInvitationItemsGuide() {

		// The key text "setInvitationItemsGuide" is shared by this getter and its setter; the
		// default is "0" before any save.
		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, "setInvitationItemsGuide","0");

	}
	public static void setInvitationItemsGuide(String flag) {
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, "setInvitationItemsGuide",flag);

	}


	/**
	 * 记录是否查看过 选择案例模板的引导界面 第二张
	 * @return
	 */
	public static String getInvitationItemsGuide2() {

		// A separate key from the first guide flag, so each guide page's seen state is recorded
		// independently.
		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, "setInvitationItemsGuide2","0");

	}
	public static void setInvitationItemsGuide2(String flag) {
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, "setInvitationItemsGuide2",flag);

	}



	/**
	 * 记录是否查看过 编辑页的引导界面
	 * @return
	 */
	public static String getInvitationEditeGuide() {

		// The key "setInvitationEditeGuide" is separate from the two item-guide flags.
		return SharedPreferencesSava.getInstance().getStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, "setInvitationEditeGuide","0");

	}
	public static void setInvitationEditeGuide(String flag) {
		SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getInstance().getApplicationContext(), FILE_MANAGEMENT, "setInvitationEditeGuide",flag);

	}
	/**
	 * Shared between getCommentCache, which replaces it with the parsed contents of one
	 * "<valuekeyname>Chache" entry, and saveCommentChache, which reloads that entry, adds to it and
	 * writes it back. It starts as null.
	 */
	static JSONObject json =null;

	/**
	 * 保存评论缓存
	 * @param mContext
	 * @param valuekeyname
	 * @param str
	 * @param commentId
	 */
	public static void saveCommentChache(Context mContext, String valuekeyname, String str, String commentId) {
		try{
			// Each draft is wrapped as {valuekeyname: str} and then turned into text, so the outer
			// object holds strings, not nested objects; getCommentCache therefore parses twice.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(valuekeyname, str);
			// json is loaded here from the stored entry of this valuekeyname, so only its own
			// drafts are written back under it.
			String saved = SharedPreferencesSava.getInstance().getStringValue(mContext, FileManagement.JSON_COMMENT_DATA_CACHE, valuekeyname + "Chache", "");
			// An empty stored entry starts a new object. Example: valuekeyname "comment",
			// commentId "99" and str "hi" turn the entry "commentChache" into
			// {"99":"{\"comment\":\"hi\"}"}.
			json = ValidateUtil.isEmptyString(saved) ? new JSONObject() : new JSONObject(saved);
			// A second save with the same commentId replaces the earlier draft for it.
			json.put(commentId, jsonObject.toString());
			SharedPreferencesSava.getInstance().setStringValue(mContext, FileManagement.JSON_COMMENT_DATA_CACHE, valuekeyname + "Chache", json.toString());
		}catch(JSONException e){
			// If the stored text cannot be parsed, the exception is printed and nothing is
			// written, so this draft is not saved.
			e.printStackTrace();
		}
	}
	/**
	 * 获取评论缓存
	 * @param mContext
	 * @param valuekeyname
	 * @param commentId
	 * @return
	 */
	public static String getCommentCache(Context mContext, String valuekeyname, String commentId) {
		// Returns "" when there is no entry, no draft for commentId, or an empty draft value. It
		// returns null only when the stored outer text fails to parse, because returnStr is set to
		// "" only after that parse succeeds.
		String str = SharedPreferencesSava.getInstance().getStringValue(mContext,
				FileManagement.JSON_COMMENT_DATA_CACHE, valuekeyname
				+ "Chache", "");
		String returnStr=null;
		try {
			// Loading also replaces the shared json.
			if(ValidateUtil.isEmptyString(str)){//为空时新建json
				json = new JSONObject();
			}else{
				json = new JSONObject(str);
			}
			returnStr="";
			if (json.has(commentId)) {
				// has checks that the id is present; optString then gives the stored inner text,
				// which is parsed a second time to reach the value under valuekeyname.
				String chacheStr = json.optString(commentId);
				if (ValidateUtil.isEmptyString(chacheStr)) {
					returnStr = "";
				} else {
					// Inner parse: for example, "{\"comment\":\"hi\"}" with valuekeyname "comment"
					// yields "hi". If this parse fails, returnStr stays "".
					JSONObject job = new JSONObject(chacheStr);
					if (!ValidateUtil.isEmptyString(job.optString(valuekeyname))) {
						returnStr = job.optString(valuekeyname);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return returnStr;
	}

	/** The direct-sale shop of the current city (see AppCache). */
	public static String getDirectCityShopID() {
		// Delegates to AppCache; nothing is read from this class's preference files.
		return AppCache.getDirectCityShopId();
	}

	public static String getDirectCityShopPhone() {
		// Delegates to AppCache, like the shop id above.
		return AppCache.getDirectCityShopPhone();
	}

	public static int getScreenWidth() {
		// Delegates to AppCache; the width is not stored in any file here.
		return AppCache.getScreenWidth();
	}

	/** When the CMS login expires (ms since 1970), see AppCache. */
	public static void saveLoginTimeCms(long loginTimeCms) {
		// Passes the value straight to AppCache; nothing is written to FILE_MANAGEMENT.
		AppCache.saveLoginTimeCms(loginTimeCms);
	}

	public static void saveLoginTimeCmsShow(boolean shown) {
		// Passes the flag straight to AppCache, alongside the time saved above.
		AppCache.saveLoginTimeCmsShow(shown);
	}
}
