/*
 * Wraps the CacheStore singleton in static save and get pairs that persist app settings, flags,
 * lists and entities, each under a store group name plus a key. Most methods fetch the application
 * context from GaudetenetApplication themselves, while the invitation-item and comment helpers
 * take a Context from the caller. A getter sees a value only when it names the same group and key
 * as its setter, so the string constants and literals here form the persisted data layout. Some
 * getters substitute a fallback when nothing is stored (a default city, a fresh UserBaseBean, -1,
 * 0 or 3), and the rest return whatever CacheStore yields. Apart from the two directory paths
 * computed at class load, the class holds no state of its own.
 */
package app.util;
import app.core.util.StringUtils;

import android.content.Context;

import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.CityEntity;
import com.velvaria.entity.DataSyncEntity;
import com.velvaria.entity.LabelBean;
import com.velvaria.entity.MessageIsRead;
import com.velvaria.entity.NotifyCacheValue;
import com.velvaria.entity.PersonalDataEntity;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.TencentUploadBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.talnoto.EncyclopediaArticleLabelBean;
import com.velvaria.entity.talnoto.EncyclopediaBannerBean;
import com.velvaria.entity.talnoto.EncyclopediaLabelBean;
import com.velvaria.entity.home.AppVersionEntity;
import com.velvaria.entity.home.HotKeyEntity;
import com.velvaria.entity.hotel.HtInfoVo;
import com.velvaria.entity.invitation.XitieBaseInfoBean;
import com.velvaria.entity.invitation.XitieBean;
import com.velvaria.entity.invitation.XitieWedingInfoBean;
import com.velvaria.entity.invitition.InvitationInfoBean;
import com.velvaria.entity.weddinginvitation.AssetUiXitieVideoEntity;
import com.velvaria.entity.weddinginvitation.TemplateVideoCacheEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description key数据缓存存取
 */

public class AppCache {

    /**
     * Every field and method shown is static, so an instance carries no state and all calls can go
     * through the class name.
     */
    public AppCache() {
    }

    /**
     * 缓存文件key
     */
    //请柬模版share
    public static final String invitationTemplateSharedKey = "invitationTemplateShared";
    /**
     * Used as a key inside the FileManagement group by saveNotifyCache and getNotifyCache, not as
     * a group of its own.
     */
    public static final String notifyCacheKey = "notifyCache";
    //缓存json数据 StoreKey
    public static final String jsonDataCacheKey = "json_data_Cache";
    // 请柬定位信息
    public static final String invitationLocCacheKey = "invitation_loc_cache";
    /**
     * Passed as the last argument to putCommentData and getStringFrom, so it names the store that
     * holds comment JSON for saveCommentData and getCommentData.
     */
    public static final String jsonCommentDataCacheKey = "json_comment_data_Cache";
    /**
     * Names the store for invitation template item JSON, which clearInvitationItemDetails empties
     * in one removeAll call.
     */
    public static final String jsonInvitationTemplateItemsCacheKey = "json_invitation_templateitems_data_cache";
    /** 请柬相关 */
    public static final String firstComeInvitationKey = "first_come_invitation";
    public static final String commentKey = "comment";
    public static final String dongtaiKey = "dongtai";
    /** 请柬模板内数据 */
    private static final String invitationItemsDetailsKey = "invitation_items_deatils";
    /**
     * A relative path string rather than a cache key, and unlike cropDir and tempDir it is not
     * resolved through UserManager.getStoragePath here.
     */
    public static final String imageLoadCacheDir = "mijiang/imageloadCache";
    /**
     * Group shared by many unrelated values ("getAllCity", "WeddingDate", "getUserBean" and more),
     * so each key inside it must stay distinct; getCachedString and saveCacheString also reach
     * this group with any caller key.
     */
    private static final String fileManagementKey = "FileManagement";
    private static final String splashAdsKey = "splash_ads";
    /**
     * Used as both the group and the key by saveSplashAds and getSplashAdsNew.
     */
    private static final String splashAdsNewKey = "splash_ads_new";
    /**
     * Serves as both group and key for the home menu list.
     */
    private static final String menuInfoKey = "key_menu_info";
    private static final String appVersionInfoKey = "app_version_info";
    public static final String messageInfoKey = "messageInfo";
    public static final String hotelPicsKey = "key_hotel_pics";
    public static final String hotelEntityKey = "key_hotel_entity";
    /**
     * The stored string keeps the spelling "cancle"; changing it to match the field name would
     * leave earlier saved values under the old key unreachable.
     */
    private static final String cancelAccountKey = "key_cancle_account";
    /**
     * Serves as both group and key for the login page ad photo.
     */
    public static final String configLoginAdsKey = "configLoginAds";
    //切换城市判断
    public static final String isLocationKey = "isLocation";
    //登录时间
    public static final String loginTimeKey = "logintime";
    /**
     * Gets its own group, separate from loginTimeKey, so the two timestamps never overwrite each
     * other.
     */
    public static final String loginTimeCmsKey = "logintimecms";
    //cms登录时间是否显示的flag
    public static final String loginTimeCmsShowKey = "logintimecmsshow";
    //隐私对话框
    public static final String configPrivacyDialogKey = "config_privacy_dialog";
    public static final String productShowKey = "configproductshow";
    /**
     * Used as both group and key by saveHotelShowTime and getHotelShowTime.
     */
    public static final String hotelShowKey = "confighotelshow";
    public static final String msgReqKey = "MsgReq";
    public static final String isLocationCancelKey = "isLocationCancel";
    public static final String isJumpGuideKey = "isJumpGuide";
    //是否需要重置城市
    public static final String shouldResetCityKey = "shouldResetCity";
    //判断是否检测版本更新
    public static final String shouldCheckVersionKey = "shouldCheckVersion";
    public static final String checkVersionCodeKey = "CheckVersionCode";
    /**
     * 设置数据，存放文件夹路径
     */
    public static final String cropDir = UserManager.getStoragePath("mijiang/crop/");
    /**
     * Computed at the same class-load moment as cropDir, from a different relative path.
     */
    public static final String tempDir = UserManager.getStoragePath("mijiang/temp/");


    /**
     * 获得屏幕宽度
     *
     * @return
     */
    public static int getScreenWidth() {
        // The key text "getScreenWidth" is stored data, not a method reference; getInt gets no
        // default argument, so a read before setScreenWidth returns whatever CacheStore.getInt
        // gives for a missing entry.
        return CacheStore.getInstance().getInt(GaudetenetApplication.getApplication().getApplicationContext(), "DisplayUtil", "getScreenWidth");
    }

    /**
     * 设置屏幕宽度
     *
     */
    public static void setScreenWidth(int screenWidth) {

        // Group "DisplayUtil" and key "getScreenWidth" must match getScreenWidth exactly, or the
        // saved width is never read back.
        CacheStore.getInstance().putInt(GaudetenetApplication.getApplication().getApplicationContext(), "DisplayUtil", "getScreenWidth", screenWidth);
    }

    /**
     * 获得屏幕高度
     *
     * @return
     */
    public static int getScreenHeight() {
        // Same pattern as the width, with key "getScreenHeight" in group "DisplayUtil".
        return CacheStore.getInstance().getInt(GaudetenetApplication.getApplication().getApplicationContext(), "DisplayUtil", "getScreenHeight");
    }

    /**
     * 设置屏幕高度
     *
     */
    public static void setScreenHeight(int screenHeight) {

        CacheStore.getInstance().putInt(GaudetenetApplication.getApplication().getApplicationContext(), "DisplayUtil", "getScreenHeight", screenHeight);
    }

    /**
     * 设置 全部的城市
     */
    public static void saveAllCity(ArrayList<CityEntity> getCity) {
        // Keys such as "getAllCity" are persisted names; renaming one orphans every list already
        // cached under the old name.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getAllCity", getCity);
    }

    /**
     * 获得 全部的城市
     *
     * @return
     */
    public static ArrayList<CityEntity> getAllCity() {
        // Unchecked cast; when getObject yields null the cast passes null through, so callers must
        // handle a missing list.
        return (ArrayList<CityEntity>) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getAllCity");
    }

    /**
     * 设置 支持的城市
     *
     * @param getHotCity
     */
    public static void saveSupportCity(ArrayList<CityEntity> getHotCity) {
        // The parameter is named getHotCity, but the list lands under key "getSupportCity", the
        // key getSupportCity reads.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getSupportCity", getHotCity);
    }

    /**
     * 获得 支持的城市
     *
     * @return
     */
    public static ArrayList<CityEntity> getSupportCity() {
        return (ArrayList<CityEntity>) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getSupportCity");
    }

    /**
     * 获得 直营店的编号 Id
     *
     * @return
     */
    public static String getDirectCityShopId() {
        // Returns "" when no shop id has been saved, so an empty string rather than null marks the
        // missing case.
        return CacheStore.getInstance().getString(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "directCityShopID", "");
    }

    /**
     * 设置 直营店的编号 Id
     */
    public static void saveDirectCityShopId(String id) {
        CacheStore.getInstance().putString(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "directCityShopID", id);
    }


    /**
     * 设置 直营店的电话
     */
    public static void saveDirectCityShopPhone(String id) {
        // The parameter is named id but carries the shop phone number, stored under
        // "directCityShopPhone".
        CacheStore.getInstance().putString(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "directCityShopPhone", id);
    }

    /**
     * 获得 直营店的电话
     *
     * @return
     */
    public static String getDirectCityShopPhone() {
        // Returns "" when no phone has been saved.
        return CacheStore.getInstance().getString(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "directCityShopPhone", "");
    }

    /**
     * 设置 当前城市
     */
    public static void saveNewCurrCity(CityEntity getCurrCity) {
        // getNewCurrCity reads this same key and falls back to a default city when it is empty.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getNewCurrCity", getCurrCity);
    }

    /**
     * 获得 当前城市，未缓存时返回默认城市
     *
     * @return
     */
    public static CityEntity getNewCurrCity() {
        // Reads the entry twice, first to test for null and then to return it; e.g. with nothing
        // saved the caller gets UserManager.getDefaultCurrCity(), and after saveNewCurrCity(c) it
        // gets the stored c.
        if (CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getNewCurrCity") == null) {
            // The default city comes from UserManager and is not written back, so later reads keep
            // taking this branch until a city is saved.
            return UserManager.getDefaultCurrCity();
        }
        return (CityEntity) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getNewCurrCity");
    }

    /**
     * 设置 新城市列表
     */
    public static void saveNewCity(ArrayList<CityEntity> getCity) {
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getNewCity", getCity);
    }

    /**
     * 获得 新城市列表
     *
     * @return
     */
    public static ArrayList<CityEntity> getNewCity() {
        // Unchecked cast; null passes through when nothing is stored under "getNewCity".
        return (ArrayList<CityEntity>) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getNewCity");
    }

    /**
     * 设置 定位的当前城市
     */
    public static void saveNewLocCurrCity(CityEntity getLocCurrCity) {
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getNewLocCurrCity", getLocCurrCity);
    }

    /**
     * 获得 定位的当前城市
     *
     * @return
     */
    public static CityEntity getNewLocCurrCity() {
        // Unlike getNewCurrCity this has no fallback, so it can return null when no located city
        // was saved.
        return (CityEntity) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getNewLocCurrCity");
    }

    /**
     * 设置 结婚城市
     */
    public static void saveMarriaCity(CityEntity getCurrCity) {
        // Stored under key "MarriaCity", the same key getMarriaCity tests and reads.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "MarriaCity", getCurrCity);
    }

    /**
     * 获得 结婚城市，未缓存时返回默认城市
     *
     * @return
     */
    public static CityEntity getMarriaCity() {
        // Same two-read pattern as getNewCurrCity, but the fallback is
        // UserManager.getDefaultMarriaCity().
        if (CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "MarriaCity") == null) {
            return UserManager.getDefaultMarriaCity();
        }
        return (CityEntity) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "MarriaCity");
    }

    /**
     * 获得 支持的新城市
     *
     * @return
     */
    public static ArrayList<CityEntity> getNewZhiyinCity() {
        // Unchecked cast of the list saved by saveNewZhiyinCity; null passes through when absent.
        return (ArrayList<CityEntity>) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getNewZhiyinCity");
    }

    /**
     * 设置 支持的新城市
     */
    public static void saveNewZhiyinCity(ArrayList<CityEntity> getCity) {
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getNewZhiyinCity", getCity);
    }

    /**
     * 设置 地图搜索历史
     */
    public static void saveMapSearchHistory(List<String> SearchHistory) {
        // Accepts any List, while getMapSearchHistory casts what comes back to ArrayList, so store
        // an ArrayList here to keep that cast valid.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "GetMapSearchHistory", SearchHistory);
    }

    /**
     * 获得 地图搜索历史
     *
     * @return
     */
    public static ArrayList<String> getMapSearchHistory() {
        // Key "GetMapSearchHistory" is separate from "GetSearchHistory", so map and general search
        // histories never mix.
        return (ArrayList<String>) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "GetMapSearchHistory");

    }

    /**
     * 设置 老用户礼包数据
     */
    public static void saveOldUserGift(Map<String, Integer> map) {
        // The whole map is stored as one object under "getOldUserGift"; saving replaces any
        // earlier map rather than merging.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getOldUserGift", map);
    }

    /**
     * 获得 老用户礼包数据
     *
     * @return
     */
    public static Map<String, Integer> getOldUserGift() {
        // Unchecked cast to Map<String, Integer>; null passes through when nothing was saved.
        return (Map<String, Integer>) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getOldUserGift");
    }

    /**
     * 设置 新用户礼包数量
     */
    public static void saveNewsUserGift(int count) {
        // getNewsUserGift reads this key with an explicit default of 0.
        CacheStore.getInstance().putInt(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getNewsUserGift", count);
    }

    /**
     * 获得 新用户礼包数量
     *
     * @return
     */
    public static int getNewsUserGift() {
        // getIntWithDefault with 0 means a never-saved count reads as 0, unlike getUserState,
        // which calls getInt with no default.
        return CacheStore.getInstance().getIntWithDefault(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getNewsUserGift", 0);
    }

    /**
     * 设置 切换城市判断值
     */
    public static void saveIsLocation(String time) {
        // The parameter is named time but holds the switch-city marker string stored under
        // isLocationKey in the FileManagement group.
        CacheStore.getInstance().putString(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, isLocationKey, time);
    }

    /**
     * 获得 切换城市判断值
     *
     * @return
     */
    public static String getLocation() {
        // Returns "" when no marker has been saved.
        return CacheStore.getInstance().getString(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, isLocationKey, "");

    }

    /**
     * 设置 切换城市取消保存的城市值
     */
    public static void saveIsLocationCancel(String time) {
        // Writes under isLocationCancelKey, a separate slot from saveIsLocation, so the cancel
        // value and the switch marker are kept apart.
        CacheStore.getInstance().putString(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, isLocationCancelKey, time);
    }

    /**
     * 获得 切换城市取消保存的城市值
     *
     * @return
     */
    public static String getLocationCancel() {
        return CacheStore.getInstance().getString(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, isLocationCancelKey, "");

    }

    /**
     * 获取 结婚日期
     *
     * @return weddingDate
     */
    public static String getWeddingDate() {
        // The date is kept as an opaque string and is not parsed here; "" means none was saved.
        return CacheStore.getInstance().getString(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "WeddingDate", "");

    }

    /**
     * 设置 结婚日期
     */
    public static void saveWeddingDate(String WeddingDate) {
        CacheStore.getInstance().putString(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "WeddingDate", WeddingDate);
    }

    /**
     * 缓存 用户信息
     */
    public static void saveUserBean(UserBaseBean getUserData) {
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getUserBean", getUserData);
    }

    /**
     * 获取 用户信息，未缓存时返回空对象
     */
    public static UserBaseBean getUserBean() {
        // The cast yields null when nothing is stored, which the next line replaces.
        UserBaseBean bean = (UserBaseBean) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getUserBean");
        // Callers never receive null, but the fresh UserBaseBean is not persisted, so changes made
        // to it are lost unless passed to saveUserBean.
        return bean == null ? new UserBaseBean() : bean;
    }

    public static boolean isShopDetailsShown() {
        // Defaults to true, so before any save the details count as shown.
        return CacheStore.getInstance().getBoolean(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "shopDetails", true);
    }

    public static void saveShopDetailsShown(boolean isShowMsg) {
        // Writes the same "shopDetails" key that isShopDetailsShown reads.
        CacheStore.getInstance().putBoolean(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "shopDetails", isShowMsg);
    }


    /**
     * 缓存 apk下载id
     *
     * @param APK_DOWNLOAD_ID
     */
    public static void saveApkDownloadId(long APK_DOWNLOAD_ID) {
        // Stored as a long under key "apkdownid".
        CacheStore.getInstance().putLong(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "apkdownid", APK_DOWNLOAD_ID);
    }

    /**
     * 读取 apk下载id，未缓存时为 -1
     */
    public static long getApkDownloadId() {
        // -1 marks that no download id has been saved yet.
        return CacheStore.getInstance().getLong(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "apkdownid", -1);
    }


    /**
     * 缓存 verificationCode 配置值
     *
     * @param value
     */
    public static void saveVerificationCode(int value) {
        // Goes into the "ConfigurationVariable" group, which also holds the pX and pY coordinates
        // under their own keys.
        CacheStore.getInstance().putInt(GaudetenetApplication.getApplication().getApplicationContext(), "ConfigurationVariable", "verificationCode", value);
    }

    /**
     * 缓存启动图广告
     *
     * @param adsListEntity
     */
    public static void saveSplashAds(List<AdsBean> adsListEntity) {
        // Stores the whole list under splashAdsNewKey as both group and key; getSplashAdsNew reads
        // the same pair.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), splashAdsNewKey, splashAdsNewKey, adsListEntity);
    }

    public static List<AdsBean> getSplashAdsNew() {
        // Unchecked cast; null passes through when no ads were cached.
        return (List<AdsBean>) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), splashAdsNewKey, splashAdsNewKey);
    }

    /**
     * 缓存请柬模板里内容
     *
     * @param context 上下文
     * @param str json string
     * @param Id key
     */
    public static void saveInvitationItemDetails(Context context, String str, String Id) {
        // invitationItemsDetailsKey fills the slot saveCommentData gives to valuekeyname, str
        // holds the JSON and Id fills the commentId slot, all within the
        // jsonInvitationTemplateItemsCacheKey store.
        CacheStore.getInstance().putCommentData(context, invitationItemsDetailsKey, str, Id, jsonInvitationTemplateItemsCacheKey);
    }

    /**
    * 清除请柬模板的内容
    */
    public static void clearInvitationItemDetails(Context context) {
        // Removes every entry in that store in one call, so all item JSON saved by
        // saveInvitationItemDetails goes, whatever Id it was saved under.
        CacheStore.getInstance().removeAll(context, jsonInvitationTemplateItemsCacheKey);
    }

    /**
     * 清除缓存的json数据
     */
    public static void clearJsonDataCache() {
        // Takes its context from GaudetenetApplication.getAppContext() and empties the whole
        // jsonDataCacheKey store.
        CacheStore.getInstance().removeAll(GaudetenetApplication.getAppContext(), jsonDataCacheKey);
    }

    /**
    * 获取编辑请柬模板的内容
    */
    public static String getInvitationItemDetails(Context context, String valuekeyname) {
        // The caller's valuekeyname takes the slot where saveInvitationItemDetails put Id, so
        // saving with Id "42" is read back with getInvitationItemDetails(context, "42").
        return CacheStore.getInstance().getStringFrom(context, invitationItemsDetailsKey, valuekeyname, jsonInvitationTemplateItemsCacheKey);
    }

    /**
     * 缓存cms登录时间是否显示
     *
     * @param isUpdate
     */
    public static void saveLoginTimeCmsShow(boolean isUpdate) {
        // loginTimeCmsShowKey serves as both group and key.
        CacheStore.getInstance().putBoolean(GaudetenetApplication.getApplication().getApplicationContext(), loginTimeCmsShowKey, loginTimeCmsShowKey, isUpdate);
    }

    /**
     * 获取cms登录时间是否显示
     *
     * @return true 显示 false 不显示
     */
    public static boolean isLoginTimeCmsShown() {
        // Defaults to false, so the CMS login time counts as hidden until a true value is saved.
        return CacheStore.getInstance().getBoolean(GaudetenetApplication.getApplication().getApplicationContext(), loginTimeCmsShowKey, loginTimeCmsShowKey, false);
    }

    /**
     * 缓存首页菜单
     *
     * @param menuList
     */
    public static void saveHomeMenus(List<DataSyncEntity.HomeMenu> menuList) {
        // menuInfoKey is both group and key; saving replaces the whole stored list.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), menuInfoKey, menuInfoKey, menuList);
    }

    /**
     * 获得 首页菜单
     */
    public static List<DataSyncEntity.HomeMenu> getHomeMenus() {
        // Unchecked cast; null passes through when no menus were saved.
        return (List<DataSyncEntity.HomeMenu>) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), menuInfoKey, menuInfoKey);
    }


    /**
     * 缓存 版本信息
     */
    public static void saveAppVersion(AppVersionEntity appVersionEntity) {
        // The version entity lives alone in its own group, appVersionInfoKey used as both group
        // and key.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), appVersionInfoKey, appVersionInfoKey, appVersionEntity);
    }

    /**
     * 获得 版本信息
     */
    public static AppVersionEntity getAppVersion() {
        // Returns null-through when no version info was cached.
        return (AppVersionEntity) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), appVersionInfoKey, appVersionInfoKey);
    }


    /**
     * 缓存 消息已读信息
     */

    public static void saveMessageRead(MessageIsRead data) {
        // messageInfoKey serves as both group and key for the read-state object.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), messageInfoKey, messageInfoKey, data);
    }

    /**
     * 获得 消息已读信息
     */
    public static MessageIsRead getMessageRead() {
        return (MessageIsRead) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), messageInfoKey, messageInfoKey);
    }

    /**
     * 缓存 登录时间
     */

    public static void saveLoginTime(long loginTime) {
        // loginTimeKey is both group and key for the stored long.
        CacheStore.getInstance().putLong(GaudetenetApplication.getApplication().getApplicationContext(), loginTimeKey, loginTimeKey, loginTime);
    }

    /**
     * 获得 登录时间
     */
    public static long getLoginTime() {
        // 0 marks that no login time has been saved.
        return CacheStore.getInstance().getLong(GaudetenetApplication.getApplication().getApplicationContext(), loginTimeKey, loginTimeKey, 0);
    }

    /**
     * 设置 cms登录时间
     */

    public static void saveLoginTimeCms(long loginTimeCms) {
        // Separate group and key from saveLoginTime, so both times can be held at once.
        CacheStore.getInstance().putLong(GaudetenetApplication.getApplication().getApplicationContext(), loginTimeCmsKey, loginTimeCmsKey, loginTimeCms);
    }

    /**
     * 获得 cms登录时间
     */
    public static long getLoginTimeCms() {
        // 0 marks that no CMS login time has been saved.
        return CacheStore.getInstance().getLong(GaudetenetApplication.getApplication().getApplicationContext(), loginTimeCmsKey, loginTimeCmsKey, 0);
    }

    /**
     * 缓存 酒店图片
     */
    public static void saveHotelPics(List<PhotosBean> hotelPics) {
        // The pictures sit under hotelPicsKey inside the FileManagement group, whereas the hotel
        // entity has its own group.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, hotelPicsKey, hotelPics);
    }

    /**
     * 获得 酒店图片
     *
     * @return
     */
    public static List<PhotosBean> getHotelPics() {
        // Unchecked cast; null passes through when no pictures were cached.
        return (List<PhotosBean>) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, hotelPicsKey);
    }

    /**
     * 缓存 酒店信息
     */
    public static void saveHotelEntity(HtInfoVo hotelInfo) {
        // hotelEntityKey is both group and key, separate from the FileManagement group.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), hotelEntityKey, hotelEntityKey, hotelInfo);
    }

    /**
     * 获得 酒店信息
     *
     * @return
     */
    public static HtInfoVo getHotelEntity() {
        return (HtInfoVo) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), hotelEntityKey, hotelEntityKey);
    }

    /**
     * 缓存账号注销信息
     *
     * @param cancleAccount 账号注销信息
     */
    public static void saveCancelAccount(int cancleAccount) {
        // The int is autoboxed to Integer by putObject, which is why getCancelAccount casts the
        // stored value back to Integer.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), cancelAccountKey, cancelAccountKey, cancleAccount);
    }

    /**
     * 获取账号是否注销
     *
     * @return cancelAccount 账号注销信息
     */
    public static int getCancelAccount() {
        // Reads the entry twice, once to test for null and once to unbox it.
        if (CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), cancelAccountKey, cancelAccountKey) != null) {
            // e.g. after saveCancelAccount(1) this returns 1; a stored value that is not an
            // Integer would throw ClassCastException here.
            return (Integer) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), cancelAccountKey, cancelAccountKey);
        }
        // 0 is returned when nothing was saved, so 0 doubles as the not-saved case.
        return 0;
    }

    /**
     * 缓存登录页广告
     *
     * @param photo
     */
    public static void saveLoginAds(PhotosBean photo) {
        // configLoginAdsKey serves as both group and key for the single ad photo.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), configLoginAdsKey, configLoginAdsKey, photo);
    }

    /**
     * 获得登录页广告
     */
    public static PhotosBean getConfigLoginAds() {
        return (PhotosBean) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), configLoginAdsKey, configLoginAdsKey);
    }

    /**
     * 缓存通知
     */

    public static void saveNotifyCache(NotifyCacheValue notifyCacheValue) {
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, notifyCacheKey, notifyCacheValue);
    }

    /**
     * 获得通知缓存
     */
    public static NotifyCacheValue getNotifyCache() {
        // Reads notifyCacheKey from the FileManagement group; null passes through when absent.
        return (NotifyCacheValue) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, notifyCacheKey);
    }

    /**
     * 缓存个人用户信息
     */

    public static void savePersonalUser(PersonalDataEntity.PersonalUser personalUser) {
        // "personalUser" serves as both group and key.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), "personalUser", "personalUser", personalUser);
    }

    /**
     * 获得个人用户信息
     */
    public static PersonalDataEntity.PersonalUser getPersonalUser() {
        // Unchecked cast; null passes through when nothing was saved.
        return (PersonalDataEntity.PersonalUser) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), "personalUser", "personalUser");
    }

    /**
     * 缓存极光推送消息是否已经提示过通知提示框
     *
     * @param isShowMsg
     */
    public static void saveJpushNotifyTip(boolean isShowMsg) {
        // Group "JpushNotifyTip" with key "jpush"; isJpushNotifyShown reads the same pair.
        CacheStore.getInstance().putBoolean(GaudetenetApplication.getApplication().getApplicationContext(), "JpushNotifyTip", "jpush", isShowMsg);
    }

    /**
     * 获取极光推送消息是否已经提示过通知提示框
     *
     * @return isShow
     */
    public static boolean isJpushNotifyShown() {
        // getBooleanWithoutDefault leaves the not-yet-saved result to CacheStore instead of
        // supplying one here.
        return CacheStore.getInstance().getBooleanWithoutDefault(GaudetenetApplication.getApplication().getApplicationContext(), "JpushNotifyTip", "jpush");
    }


    /**
     * 缓存是否显示私人信息
     *
     * @param isShowMsg true显示 false不显示
     */
    public static void saveIsShowPersonal(boolean isShowMsg) {
        // Key "getIsShowPersonal" in the FileManagement group, read by isShowPersonal.
        CacheStore.getInstance().putBoolean(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getIsShowPersonal", isShowMsg);
    }

    /**
     * 获取 是否显示私人信息
     */
    public static boolean isShowPersonal() {
        // Defaults to true, so personal info counts as shown until false is saved.
        return CacheStore.getInstance().getBoolean(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getIsShowPersonal", true);
    }

    /**
     * 设置 是否显示 case
     *
     * @param isShowMsg
     */
    public static void saveIsShowCase(boolean isShowMsg) {
        // The key is the string "setIsShowCase", and isShowCase reads that same string.
        CacheStore.getInstance().putBoolean(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "setIsShowCase", isShowMsg);
    }

    /**
     * 获得 是否显示 case
     *
     * @return
     */
    public static boolean isShowCase() {
        // Defaults to true before any save.
        return CacheStore.getInstance().getBoolean(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "setIsShowCase", true);
    }

    /**
     * 设置 上传token
     */
    public static void saveUploadToken(TencentUploadBean uploadToken) {
        // Stored under the key "setUploadToken", which getUploadToken reads back.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "setUploadToken", uploadToken);
    }

    /**
     * 获得 上传token
     *
     * @return
     */
    public static TencentUploadBean getUploadToken() {
        // Unchecked cast; null passes through when no token was cached.
        return (TencentUploadBean) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "setUploadToken");
    }

    /**
     * 缓存用户状态
     *
     * @param getUserState
     */
    public static void saveUserState(int getUserState) {
        // Saved with putInt under "getUserState".
        CacheStore.getInstance().putInt(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getUserState", getUserState);
    }

    /**
     * 获取 用户状态
     */
    public static int getUserState() {
        // getInt is called with no default, so the value before any save depends on CacheStore.
        return CacheStore.getInstance().getInt(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "getUserState");
    }

    public static boolean isProductDetailsShown() {
        // Defaults to true, so before any save the product details count as shown.
        return CacheStore.getInstance().getBoolean(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "productDetails", true);
    }

    public static void saveProductDetailsShown(boolean isShowMsg) {
        // Same "productDetails" key as isProductDetailsShown.
        CacheStore.getInstance().putBoolean(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "productDetails", isShowMsg);
    }

    /**
     * 设置 跟新请柬单条记录相关需要缓存的
     */
    public static void saveInvitationInfo(InvitationInfoBean infoBean) {
        // Saving replaces the single InvitationInfoBean entry; only one record is kept.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "InvitationInfoBean", infoBean);
    }

    /**
     * 获得 请柬单条记录缓存的
     *
     * @return
     */
    public static InvitationInfoBean getInvitationInfo() {
        // Unchecked cast; null passes through when absent.
        return (InvitationInfoBean) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "InvitationInfoBean");
    }


    /**
     * 缓存是否已经显示过隐私对话框
     *
     * @param isShow true显示 false不显示
     */
    public static void savePrivacyDialogShown(boolean isShow) {
        // configPrivacyDialogKey serves as both group and key.
        CacheStore.getInstance().putBoolean(GaudetenetApplication.getApplication().getApplicationContext(), configPrivacyDialogKey, configPrivacyDialogKey, isShow);
    }


    /**
     * 是否已经显示过隐私对话框
     *
     * @return true显示 false不显示
     */
    public static boolean isPrivacyDialogShown() {
        // Defaults to false, so the dialog counts as not yet shown on first run.
        return CacheStore.getInstance().getBoolean(GaudetenetApplication.getApplication().getApplicationContext(), configPrivacyDialogKey, configPrivacyDialogKey, false);
    }

    /**
     * 缓存酒店显示次数
     *
     * @param showTime
     */
    public static void saveHotelShowTime(int showTime) {
        // hotelShowKey is both group and key for the count.
        CacheStore.getInstance().putInt(GaudetenetApplication.getApplication().getApplicationContext(), hotelShowKey, hotelShowKey, showTime);
    }


    public static int getHotelShowTime() {
        // Defaults to 3, so a count never saved reads as 3 rather than 0.
        return CacheStore.getInstance().getIntWithDefault(GaudetenetApplication.getApplication().getApplicationContext(), hotelShowKey, hotelShowKey, 3);
    }

    /**
     * 直营百度广告是否显示过
     */
    public static void saveBaiduAdvShown(boolean isShow) {
        // "isShowBaiduAdv" serves as both group and key.
        CacheStore.getInstance().putBoolean(GaudetenetApplication.getApplication().getApplicationContext(), "isShowBaiduAdv", "isShowBaiduAdv", isShow);
    }

    /**
     * 直营百度广告是否显示过
     */
    public static boolean isBaiduAdvShown() {
        // Defaults to false before any save.
        return CacheStore.getInstance().getBoolean(GaudetenetApplication.getApplication().getApplicationContext(), "isShowBaiduAdv", "isShowBaiduAdv", false);
    }

    /**
     * 缓存任务是否全部完成
     *
     * @param isFinish true已完成 false未完成
     */
    public static void saveTaskAllFinish(boolean isFinish) {
        // Group "isTaskAllFinish" with key "isFinish".
        CacheStore.getInstance().putBoolean(GaudetenetApplication.getApplication().getApplicationContext(), "isTaskAllFinish", "isFinish", isFinish);
    }


    /**
     * 任务是否全部完成
     *
     * @return true已完成 false未完成
     */
    public static boolean isTaskAllFinish() {
        // Defaults to false, meaning not finished, before any save.
        return CacheStore.getInstance().getBoolean(GaudetenetApplication.getApplication().getApplicationContext(), "isTaskAllFinish", "isFinish", false);
    }

    /**
     * 设置 记录当前搜索关键字内容
     */
    public static void saveSearchHistory(List<String> SearchHistory) {
        // Key "GetSearchHistory" is distinct from the map history key and from the object history
        // key.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "GetSearchHistory", SearchHistory);
    }

    /**
     * 获得 记录当前搜索关键字内容
     *
     * @return
     */
    public static ArrayList<String> getSearchHistory() {
        // Unchecked cast to ArrayList; null passes through when nothing was saved.
        return (ArrayList<String>) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "GetSearchHistory");

    }

    /**
     * 设置 记录当前搜索关键字内容(对象)
     */
    public static void saveSearchHistoryObjects(List<HotKeyEntity.HotKey> SearchHistory) {
        // Keeps HotKey objects under their own key, so string and object histories are
        // independent.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "setSearchHistoryForObject", SearchHistory);
    }

    /**
     * 获得 记录当前搜索关键字内容(对象)
     *
     * @return
     */
    public static ArrayList<HotKeyEntity.HotKey> getSearchHistoryObjects() {
        // Unchecked cast; null passes through when absent.
        return (ArrayList<HotKeyEntity.HotKey>) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, "setSearchHistoryForObject");

    }

    /**
     * 缓存评论数据
     */
    public static void saveCommentData(Context context, String valuekeyname, String str, String commentId) {
        // The caller chooses both valuekeyname and commentId; only the store name is fixed.
        CacheStore.getInstance().putCommentData(context, valuekeyname, str, commentId, jsonCommentDataCacheKey);
    }

    /**
     * 获取评论数据
     */
    public static String getCommentData(Context context, String valuekeyname, String commentId) {
        // Reading back needs the same valuekeyname and commentId pair that saveCommentData
        // received.
        return CacheStore.getInstance().getStringFrom(context, valuekeyname, commentId, jsonCommentDataCacheKey);
    }

    /**
     * 说说标签
     */

    public static void saveSaysHeads(List<LabelBean> infoBean) {
        // The talnoto_cache_info file holds four lists under distinct keys. Saving one list
        // leaves the others in place.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), "talnoto_cache_info", "talnoto_cache_says_head", infoBean);
    }

    public static List<LabelBean> getSaysHeads() {
        // Reads the key written by saveSaysHeads; null passes through when absent.
        return (List<LabelBean>) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), "talnoto_cache_info", "talnoto_cache_says_head");
    }

    /**
     * 科普banner轮播
     */

    public static void saveEncyclopediaBanners(List<EncyclopediaBannerBean> infoBean) {
        // Same talnoto_cache_info group, key "talnoto_cache_ency_banner".
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), "talnoto_cache_info", "talnoto_cache_ency_banner", infoBean);
    }

    public static List<EncyclopediaBannerBean> getEncyclopediaBanners() {
        // Unchecked cast; null passes through when no banners were saved.
        return (List<EncyclopediaBannerBean>) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), "talnoto_cache_info", "talnoto_cache_ency_banner");
    }


    /**
     * 科普分类
     */

    public static void saveEncyclopediaCategories(List<EncyclopediaArticleLabelBean> infoBean) {
        // Key "talnoto_cache_ency_cate" in the shared talnoto_cache_info group.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), "talnoto_cache_info", "talnoto_cache_ency_cate", infoBean);
    }

    public static List<EncyclopediaArticleLabelBean> getEncyclopediaCategories() {
        // Unchecked cast; null passes through when absent.
        return (List<EncyclopediaArticleLabelBean>) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), "talnoto_cache_info", "talnoto_cache_ency_cate");
    }

    /**
     * 科普header
     */

    public static void saveEncyclopediaHeads(List<EncyclopediaLabelBean> infoBean) {
        // Key "talnoto_cache_ency_head" in the shared talnoto_cache_info group.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), "talnoto_cache_info", "talnoto_cache_ency_head", infoBean);
    }

    public static List<EncyclopediaLabelBean> getEncyclopediaHeads() {
        // Unchecked cast; null passes through when absent.
        return (List<EncyclopediaLabelBean>) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), "talnoto_cache_info", "talnoto_cache_ency_head");
    }

    /**
     * 获取缓存字段
     */
    public static String getCachedString(String key, String defaultValue) {
        // Makes the same call as the typed string getters in the FileManagement group, e.g.
        // getCachedString("WeddingDate", "") gives what getWeddingDate() gives.
        return CacheStore.getInstance().getString(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, key, defaultValue);
    }

    /**
     * 保存缓存字段
     */
    public static void saveCacheString(String key, String value) {
        // A caller key can overwrite a typed entry, e.g. saveCacheString("directCityShopID", x)
        // does exactly what saveDirectCityShopId(x) does.
        CacheStore.getInstance().putString(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, key, value);
    }


    /**
     * 获取请柬模板分享
     */
    public static String getInvitationTemplateShared() {
        // Reads through getObject and casts to String, so pair it with
        // saveInvitationTemplateShared, which writes through putObject, rather than with
        // saveCacheString.
        return (String) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, invitationTemplateSharedKey);
    }

    /**
     * 缓存请柬模板分享
     */
    public static void saveInvitationTemplateShared(String invitationTemplateShared) {
        // Writes invitationTemplateSharedKey inside the FileManagement group via putObject.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), fileManagementKey, invitationTemplateSharedKey, invitationTemplateShared);
    }

    /**
     *
     * 缓存请柬字段
     */
    public static void saveInvitationCacheValue(String key,String value) {
        // "invitation_cache_file" also holds fixed keys such as "invitation_cache_xitie",
        // "setZiyingPointDay" and "invitation_show_guide", so a caller key equal to one of them
        // overwrites that entry.
        CacheStore.getInstance().putString(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_file", key,value);
    }
    /**
     *
     * 获得请柬字段
     */
    public static String getInvitationCacheValue(String key) {
        // Returns "" when the key has no value.
        return CacheStore.getInstance().getString(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_file", key,"");
    }
    /**
     *
     * 删除请柬字段
     */
    public static void removeInvitationCacheValue(String key) {
        // Removes just this key; the other entries in invitation_cache_file stay.
        CacheStore.getInstance().remove(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_file", key);
    }
    /**
     *
     * 缓存请柬标签
     */
    public static void saveInvitationTags(String key,List<XitieWedingInfoBean.TemplateTagsBean> tags) {
        // Caller-chosen key in invitation_cache_file; getTagName reads the list saved with key
        // "invitation_cache_tag".
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_file", key,tags);
    }
    /**
     *
     * 获得请柬标签
     */
    public static List<XitieWedingInfoBean.TemplateTagsBean> getInvitationTags(String key) {
        // Unchecked cast; a key that holds another type, such as a XitieBaseInfoBean, throws
        // ClassCastException here.
        return (List<XitieWedingInfoBean.TemplateTagsBean>) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_file", key);
    }

    public static void saveTemplateTags(String key,List<XitieWedingInfoBean.TemplateTagsBean> tags) {
        // Uses the separate "invitation_cache_music_tag" group, so the same key used with
        // saveInvitationTags does not collide.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_music_tag", key,tags);
    }

    public static List<XitieWedingInfoBean.TemplateTagsBean> getTemplateTags(String key) {
        // Unchecked cast; null passes through when the key is absent.
        return (List<XitieWedingInfoBean.TemplateTagsBean>) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_music_tag", key);
    }

    /**
     * Looks up a tag name by id in the list saved under "invitation_cache_tag", returning "" when
     * the key is empty, the list is missing or nothing matches.
     */
    public static String getTagName(String key) {
        // Empty input returns at once without touching the cache.
        if(StringUtils.isEmpty(key)) {
            return "";
        }
        String tag = "";
        // Only the list saved through saveInvitationTags with this fixed key is searched; lists
        // saved via saveTemplateTags are not.
        List<XitieWedingInfoBean.TemplateTagsBean> list = getInvitationTags("invitation_cache_tag");
        // A missing list yields "" rather than null.
        if(list==null) {
            return tag;
        }
        // The loop has no break, so with duplicate ids the last matching entry's name wins; e.g.
        // ids 5, 12, 12 and key "12" return the third entry's name.
        for(XitieWedingInfoBean.TemplateTagsBean tagInfo:list) {
            // The id is turned into text by concatenation, so key "7" matches id 7, while "07" or
            // " 7" match nothing.
            if(key.equals(""+tagInfo.getId())) {
                tag = tagInfo.getName();
            }
        }
        return tag;
    }




    /**
     *
     * 获得喜帖信息
     */
    public static XitieBean getXitieBean() {
        // Fixed key "invitation_cache_xitie" in invitation_cache_file; null passes through when
        // nothing was saved.
        return (XitieBean) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_file", "invitation_cache_xitie");
    }
    /**
     *
     * 保存喜帖信息
     */
    public static void saveXitieBean(XitieBean bean) {
        // Writes the single XitieBean slot, replacing any earlier bean.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_file", "invitation_cache_xitie",bean);
    }

    /**
     *
     * 保存喜帖基本信息
     */
    public static void saveXitieBaseInfo(String key,XitieBaseInfoBean bean) {
        // Caller-chosen key in invitation_cache_file, which shares that group with string values
        // and tag lists.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_file", key,bean);
    }

    /**
     *
     * 获得喜帖基本信息
     */
    public static XitieBaseInfoBean getXitieBaseInfo(String key) {
        // The cast throws ClassCastException when the key holds a different type.
        return (XitieBaseInfoBean) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_file", key);
    }





    /**
     * 保存模板视频自定义字段
     */
    public static void saveTemplateVideoCache(TemplateVideoCacheEntity model) {
        // Group "invitation_cache_template" with key "invitation_cache_template_asset"; the xitie
        // video entity uses another key in the same group.
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_template", "invitation_cache_template_asset", model);
    }

    /**
     * 取模板视频自定义字段
     */
    public static TemplateVideoCacheEntity getTemplateVideoCache() {
        // Unchecked cast; null passes through when absent.
        return (TemplateVideoCacheEntity) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_template", "invitation_cache_template_asset");
    }

    public static void saveZiyingPointDay(String date) {
        // Group "invitation_cache_file" with key "setZiyingPointDay", the same slot
        // saveInvitationZiyingPointDay writes.
        CacheStore.getInstance().putString(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_file", "setZiyingPointDay", date);
    }
    public static String getZiyingPointDay() {
        // Returns "" when no date was saved, and sees values written by either setter.
        return CacheStore.getInstance().getString(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_file", "setZiyingPointDay", "");
    }

    public static void saveInvitationZiyingPointDay(String date) {
        // Identical group and key to saveZiyingPointDay, so the two setters overwrite each other.
        CacheStore.getInstance().putString(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_file", "setZiyingPointDay", date);
    }
    public static String getInvitationZiyingPointDay() {
        // Same read as getZiyingPointDay, so both getters always return the same value.
        return CacheStore.getInstance().getString(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_file", "setZiyingPointDay", "");
    }

    /**
     * 判断是是否显示请柬引导
     */
    public static boolean isInvitationShowGuide() {
        // Defaults to false before any save.
        return CacheStore.getInstance().getBoolean(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_file", "invitation_show_guide", false);
    }
    /**
     * 设置请柬引导是否显示
     */
    public static void saveInvitationShowGuide(boolean isShowMsg) {
        CacheStore.getInstance().putBoolean(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_file", "invitation_show_guide", isShowMsg);
    }

    /**
     * 判断是是否显示视频引导
     */
    public static boolean isInvitationVideoShowGuide() {
        // Uses the separate "invitation_video_cache_file" group, so this flag is independent of
        // the invitation guide flag.
        return CacheStore.getInstance().getBoolean(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_video_cache_file", "invitation_video_show_guide", false);
    }
    /**
     * 设置视频引导是否显示
     */
    public static void saveInvitationVideoShowGuide(boolean isShowMsg) {
        CacheStore.getInstance().putBoolean(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_video_cache_file", "invitation_video_show_guide", isShowMsg);
    }


    /**
     * 保存喜帖视频 自定义字段
     * @param model
     */
    public static void saveAssetUiXitieVideo(AssetUiXitieVideoEntity model) {
        // Same "invitation_cache_template" group as the template video entity, under key
        // "invitation_cache_template_asset_ui_xitie".
        CacheStore.getInstance().putObject(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_template", "invitation_cache_template_asset_ui_xitie", model);
    }

    public static AssetUiXitieVideoEntity getAssetUiXitieVideo() {
        // Unchecked cast; null passes through when nothing was saved.
        return (AssetUiXitieVideoEntity) CacheStore.getInstance().getObject(GaudetenetApplication.getApplication().getApplicationContext(), "invitation_cache_template", "invitation_cache_template_asset_ui_xitie");
    }


    /**
     * 缓存 X 坐标
     */
    public static void savePointX(int pX) {
        // Stored in "ConfigurationVariable" beside the verificationCode entry.
        CacheStore.getInstance().putInt(GaudetenetApplication.getApplication().getApplicationContext(), "ConfigurationVariable", "pX", pX);
    }

    /**
     * 获取 X 坐标
     */
    public static int getPointX() {
        // getInt has no default, so the value before savePointX depends on CacheStore.
        return CacheStore.getInstance().getInt(GaudetenetApplication.getApplication().getApplicationContext(), "ConfigurationVariable", "pX");
    }

    /**
     * 缓存 Y 坐标
     */
    public static void savePointY(int pY) {
        // Key "pY" in the same "ConfigurationVariable" group.
        CacheStore.getInstance().putInt(GaudetenetApplication.getApplication().getApplicationContext(), "ConfigurationVariable", "pY", pY);
    }

    /**
     * 获取 Y 坐标
     */
    public static int getPointY() {
        // Same no-default read as getPointX.
        return CacheStore.getInstance().getInt(GaudetenetApplication.getApplication().getApplicationContext(), "ConfigurationVariable", "pY");
    }

    /**
     * 是否已显示 LiveshowTipPhoto 提示
     */
    public static boolean isLiveshowTipPhotoShown() {
        // Group "LiveshowTip", key "LiveshowTipPhoto"; the not-yet-saved result is left to
        // CacheStore.
        return CacheStore.getInstance().getBooleanWithoutDefault(GaudetenetApplication.getApplication().getApplicationContext(), "LiveshowTip", "LiveshowTipPhoto");
    }

    /**
     * 缓存是否已显示 LiveshowTipPhoto 提示
     *
     * @param isShowMsg
     */
    public static void saveLiveshowTipPhoto(boolean isShowMsg) {
        // Writes the same group and key that isLiveshowTipPhotoShown reads.
        CacheStore.getInstance().putBoolean(GaudetenetApplication.getApplication().getApplicationContext(), "LiveshowTip", "LiveshowTipPhoto", isShowMsg);
    }
}
