/*
 * Gives the screen size, dp-to-pixel conversion and keyboard hiding, and puts the app's stored
 * values behind one static API. Many methods are aliases of each other and forward straight to
 * AppCache, FileManagement, UserManager or DensityUtils. The rest read and write this class's own
 * CacheStore file through read, write, readFlag and writeFlag, which always use the application
 * context. The screen metrics, the status bar height and clearUserData fall back to the
 * application context when given a null context.
 */
package com.velvaria.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.AdsListEntity;
import com.velvaria.entity.City;
import com.velvaria.entity.CityEntity;
import com.velvaria.entity.DataSyncEntity;
import com.velvaria.entity.MessageIsRead;
import com.velvaria.entity.NotifyCacheValue;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.WineShopCarEntity;
import com.velvaria.entity.home.AppVersionEntity;
import com.velvaria.entity.invitation.XitieBean;
import com.velvaria.entity.invitition.InvitationInfoBean;

import java.util.ArrayList;
import java.util.List;

import app.util.AppCache;
import app.util.CacheStore;
import app.util.UserManager;

/**
 * Screen size and dp conversion, the keyboard, and the values the home, city and invitation
 * screens keep between runs (the user, the chosen, located and direct-sale cities, search history,
 * splash ads, flags). Values live in AppCache, FileManagement and this class's own store.
 */
public class ScreenUtils {

    /** Store file of the values only this class keeps. */
    private static final String STORE = "ScreenUtils";

    /**
     * Each directory is resolved through UserManager once, when the class is loaded. CACHE_PATH is
     * the same string as cacheDir.
     */
    public static final String imageCacheDir = UserManager.getStoragePath("mijiang/image/");
    public static final String cacheDir = UserManager.getStoragePath("mijiang/cache/");
    public static final String tempDir = UserManager.getStoragePath("mijiang/temp/");
    public static final String CACHE_PATH = cacheDir;
    public static final String TEMPLATE_PATH = UserManager.getStoragePath("mijiang/template/");

    /**
     * The application context, used by the store helpers and by the null-context fallbacks. The
     * application must exist before any of them runs.
     */
    private static Context app() {
        return GaudetenetApplication.getAppContext();
    }

    // ---- screen ----

    private static DisplayMetrics metrics(Context context) {
        // Uses the given context's resources, or the application's resources when context is null.
        return (context != null ? context : app()).getResources().getDisplayMetrics();
    }

    /**
     * dip2px, dp2px, dipToPx and dpToPx all do the same conversion through DensityUtils.dip2px.
     */
    public static int dip2px(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }

    /**
     * The overloads that take no Context pass null on to DensityUtils.
     */
    public static int dip2px(float dp) {
        return DensityUtils.dip2px(null, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }

    public static int dp2px(float dp) {
        return DensityUtils.dip2px(null, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }

    public static int getScreenWidth() {
        // Reads the application context's metrics, so the value follows that context's current
        // configuration.
        return metrics(null).widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    /** The width, or the smaller side of the screen when shortSide is set. */
    public static int getScreenWidth(Context context, boolean shortSide) {
        DisplayMetrics m = metrics(context);
        // On a 1080×1920 portrait screen, both modes give 1080. On the same screen in landscape
        // (1920×1080), shortSide gives 1080 while the plain width is 1920.
        return shortSide ? Math.min(m.widthPixels, m.heightPixels) : m.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** The height, less the status bar when withoutStatusBar is set. */
    public static int getScreenHeight(Context context, boolean withoutStatusBar) {
        int height = metrics(context).heightPixels;
        // With a height of 1920 and a status bar of 63, withoutStatusBar gives 1857. When the
        // status bar size cannot be found, nothing is subtracted.
        return withoutStatusBar ? height - getStatusBarHeight(context) : height;
    }

    public static int getStatusBarHeight(Context context) {
        Context ctx = context != null ? context : app();
        // Looks up the framework's status_bar_height dimension by name. getIdentifier returns 0
        // when the name is absent, and this method then returns 0.
        int id = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? ctx.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setScreenWidth(int width) {
        // Only stores the value in AppCache. The metrics-based getters above do not read it.
        AppCache.setScreenWidth(width);
    }

    public static void setScreenHeight(int height) {
        AppCache.setScreenHeight(height);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // When no view has focus, the decor view's window token is used, so the keyboard can still
        // be hidden for that window.
        hideKeyboardByToken(activity, focus != null ? focus.getWindowToken() : activity.getWindow().getDecorView().getWindowToken());
    }

    public static void hideKeyboardByToken(Activity activity, IBinder token) {
        // A null activity or a null token does nothing.
        if (activity == null || token == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // ---- plain values ----

    public static String getString(String key, String defaultValue) {
        // getString and getPreference both read AppCache's cached strings, not this class's own
        // store.
        return AppCache.getCachedString(key, defaultValue);
    }

    public static String getPreference(String key, String defaultValue) {
        return AppCache.getCachedString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // putString and saveString do the same AppCache write.
        AppCache.saveCacheString(key, value);
    }

    public static void saveString(String key, String value) {
        AppCache.saveCacheString(key, value);
    }

    private static String read(String key) {
        // A key missing from this class's store reads as an empty string.
        return CacheStore.getInstance().getString(app(), STORE, key, "");
    }

    private static void write(String key, String value) {
        // A null value is stored as an empty string, so a cleared value reads back the same as a
        // missing one.
        CacheStore.getInstance().putString(app(), STORE, key, value == null ? "" : value);
    }

    private static boolean readFlag(String key, boolean defaultValue) {
        return CacheStore.getInstance().getBoolean(app(), STORE, key, defaultValue);
    }

    private static void writeFlag(String key, boolean value) {
        CacheStore.getInstance().putBoolean(app(), STORE, key, value);
    }

    public static String getCookies() {
        return read("cookies");
    }

    public static void setCookies(String cookies) {
        write("cookies", cookies);
    }

    public static String getLastAdId() {
        return read("lastAdId");
    }

    public static void setLastAdId(String id) {
        write("lastAdId", id);
    }

    public static void setLocateTime(String time) {
        write("locateTime", time);
    }

    public static void setSwitchTime(String time) {
        write("switchTime", time);
    }

    public static String getShareFlag() {
        // Turns FileManagement's boolean share flag into the text "true" or "false".
        return FileManagement.getIsShare() ? "true" : "false";
    }

    public static String getWeddingTime() {
        return AppCache.getWeddingDate();
    }

    public static int getChatTipCount() {
        return CacheStore.getInstance().getInt(app(), STORE, "chatTipCount");
    }

    public static void setChatTipCount(int count) {
        CacheStore.getInstance().putInt(app(), STORE, "chatTipCount", count);
    }

    public static boolean hasNewChatMessage() {
        return UserManager.hasNewChatMessage();
    }

    public static void setHasNewChatMessage(boolean has) {
        UserManager.setHasNewChatMessage(has);
    }

    public static void setPushFlag(boolean flag) {
        writeFlag("pushFlag", flag);
    }

    public static void setLaunchFlag(boolean flag) {
        UserManager.setLaunchFlag(flag);
    }

    public static void setFirstLogin(boolean first) {
        writeFlag("firstLogin", first);
    }

    public static boolean hasShownGuide() {
        // Reads false until setShownGuide(true) has been stored.
        return readFlag("shownGuide", false);
    }

    public static void setShownGuide(boolean shown) {
        writeFlag("shownGuide", shown);
    }

    public static List<String> getRedDotTypes() {
        // The cast is unchecked. A non-list stored under this key throws ClassCastException here,
        // while wrong element types show up only where the elements are used.
        @SuppressWarnings("unchecked")
        List<String> list = (List<String>) CacheStore.getInstance().getObject(app(), STORE, "redDotTypes");
        return list;
    }

    public static void saveRedDotTypes(List<String> types) {
        // Stores a copy of the list, so later changes to the caller's list do not reach the store.
        // A null list is stored as null.
        CacheStore.getInstance().putObject(app(), STORE, "redDotTypes", types == null ? null : new ArrayList<>(types));
    }

    // ---- the user ----

    public static UserBaseBean getUser() {
        // getUser, getUserInfo, getCurrentUser and getUserBean all return the same AppCache user.
        return AppCache.getUserBean();
    }

    public static UserBaseBean getUserInfo() {
        return AppCache.getUserBean();
    }

    public static UserBaseBean getCurrentUser() {
        return AppCache.getUserBean();
    }

    public static UserBaseBean getUserBean() {
        return AppCache.getUserBean();
    }

    public static void saveUserInfo(UserBaseBean user) {
        // saveUserInfo and saveUserBean do the same AppCache write.
        AppCache.saveUserBean(user);
    }

    public static void saveUserBean(UserBaseBean user) {
        AppCache.saveUserBean(user);
    }

    /** Signs the user out on this device: the stored user, login state and user caches go. */
    public static void clearUserData(Context context) {
        Context ctx = context != null ? context : app();
        // Drops the cached user bean.
        AppCache.saveUserBean(null);
        // Removes the getUserData entry from the FileManagement preferences file, using the given
        // context or, when it is null, the application context.
        SharedPreferencesSava.getInstance().removeAct(ctx, "FileManagement", "getUserData");
        // Sets the login state to 0 as part of signing out.
        FileManagement.setLoginState(0);
        UserManager.setHasNewChatMessage(false);
    }

    /** Drops the cached JSON pages and the invitation item details. */
    public static void clearCachedData() {
        AppCache.clearJsonDataCache();
        // Invitation item details are cleared through the application context, whichever screen
        // calls this.
        AppCache.clearInvitationItemDetails(app());
    }

    // ---- cities ----

    /** The chosen city (the default city until one is chosen). */
    public static CityEntity getCurrentCity() {
        // getCurrentCity, getCurrCity and getCityInfo all read the same AppCache entry.
        return AppCache.getNewCurrCity();
    }

    public static CityEntity getCurrCity() {
        return AppCache.getNewCurrCity();
    }

    public static CityEntity getCityInfo() {
        return AppCache.getNewCurrCity();
    }

    public static void setCurrentCity(CityEntity city) {
        // setCurrentCity, saveCurrentCity and setSelectedCity all write the chosen city to the
        // same AppCache entry.
        AppCache.saveNewCurrCity(city);
    }

    public static void saveCurrentCity(CityEntity city) {
        AppCache.saveNewCurrCity(city);
    }

    public static void setSelectedCity(CityEntity city) {
        AppCache.saveNewCurrCity(city);
    }

    public static void setCurrentCityName(String name) {
        // Only the name goes into this class's own store. The chosen CityEntity in AppCache is
        // left unchanged.
        write("currentCityName", name);
    }

    /** The located city, or the default city when none has been located. */
    public static CityEntity getLocationCity() {
        // getLocationCity and getLocation read through UserManager, while the setters below write
        // AppCache directly.
        return UserManager.getLocationCity();
    }

    public static CityEntity getLocation() {
        return UserManager.getLocationCity();
    }

    public static void setLocationCity(CityEntity city) {
        // setLocationCity and setLocatedCity write the same AppCache entry that
        // getSystemLocatedCity reads.
        AppCache.saveNewLocCurrCity(city);
    }

    public static void setLocatedCity(CityEntity city) {
        AppCache.saveNewLocCurrCity(city);
    }

    /** The name of the city the device reported, "" before any location. */
    public static String getSystemLocatedCity() {
        CityEntity city = AppCache.getNewLocCurrCity();
        // A null city name becomes "" through nullToEmpty, so callers never get null from this
        // method.
        return city == null ? "" : app.core.util.StringUtils.nullToEmpty(city.getCity_name());
    }

    /** The located city's name when the app does not serve it ("" otherwise). */
    public static String getUnopenedCity() {
        return read("unopenedCity");
    }

    /** Whether the follow-location switch is on: the located city becomes the chosen one. */
    public static boolean shouldSelectLocatedCity() {
        // Defaults to true, so the located city is followed until setFollowLocation(false) has
        // been stored.
        return readFlag("followLocation", true);
    }

    public static void setFollowLocation(boolean follow) {
        writeFlag("followLocation", follow);
    }

    public static ArrayList<CityEntity> getAllCities() {
        // getAllCities, getCities and getCityList all return AppCache's full city list.
        return AppCache.getNewCity();
    }

    public static ArrayList<CityEntity> getCities() {
        return AppCache.getNewCity();
    }

    public static ArrayList<CityEntity> getCityList() {
        return AppCache.getNewCity();
    }

    public static void setAllCities(ArrayList<CityEntity> cities) {
        AppCache.saveNewCity(cities);
    }

    public static void setCities(ArrayList<CityEntity> cities) {
        AppCache.saveNewCity(cities);
    }

    /** The direct-sale (自营) cities. */
    public static ArrayList<CityEntity> getDirectCities() {
        // Reads the list that setDirectCities and setZyCities write.
        return AppCache.getNewZhiyinCity();
    }

    public static void setDirectCities(ArrayList<CityEntity> cities) {
        AppCache.saveNewZhiyinCity(cities);
    }

    /** The splash's direct-sale cities, kept as the city screen keeps its own answer's (its hot grid reads them as the supported ones). */
    public static void setZyCities(ArrayList<CityEntity> cities) {
        // Saves the same list twice, as the direct-sale cities and as the supported cities, so
        // readers of either AppCache entry see it.
        AppCache.saveNewZhiyinCity(cities);
        AppCache.saveSupportCity(cities);
    }

    /** The hot cities of the city list. */
    public static void setHotCities(ArrayList<CityEntity> hotCities) {
        // Kept in this class's own store rather than in AppCache.
        CacheStore.getInstance().putObject(app(), STORE, "hotCities", hotCities);
    }

    public static City getCurrentShop() {
        // Returns FileManagement's City, a different type from the CityEntity that the city
        // getters return.
        return FileManagement.getCurrCity();
    }

    public static String getShopId() {
        // getShopId and getDirectCityShopID read the same AppCache value as
        // SessionManager.getShopId.
        return AppCache.getDirectCityShopId();
    }

    public static String getDirectCityShopID() {
        return AppCache.getDirectCityShopId();
    }

    public static void saveDirectShopId(String shopId) {
        AppCache.saveDirectCityShopId(shopId);
    }

    public static void saveDirectShopPhone(String phone) {
        AppCache.saveDirectCityShopPhone(phone);
    }

    public static String getConsultPhone() {
        // getConsultPhone, getConsultationPhone and getServiceContact all return the phone stored
        // by saveDirectShopPhone.
        return AppCache.getDirectCityShopPhone();
    }

    public static String getConsultationPhone() {
        return AppCache.getDirectCityShopPhone();
    }

    public static String getServiceContact() {
        return AppCache.getDirectCityShopPhone();
    }

    // ---- cached server data ----

    public static AdsListEntity getSplashAds() {
        // Cast from this class's store. Any other type stored under splashAds throws
        // ClassCastException here.
        return (AdsListEntity) CacheStore.getInstance().getObject(app(), STORE, "splashAds");
    }

    public static PhotosBean getAdPhoto() {
        return AppCache.getConfigLoginAds();
    }

    public static AppVersionEntity getAppVersion() {
        return AppCache.getAppVersion();
    }

    public static MessageIsRead getMessageIsRead() {
        return AppCache.getMessageRead();
    }

    public static NotifyCacheValue getNotifyConfig() {
        return AppCache.getNotifyCache();
    }

    public static DataSyncEntity.GrowingIOBean getGrowingIOBean() {
        // Cast from this class's store in the same way, so the object stored under growingIO must
        // be a GrowingIOBean.
        return (DataSyncEntity.GrowingIOBean) CacheStore.getInstance().getObject(app(), STORE, "growingIO");
    }

    public static ArrayList<String> getSearchHistory() {
        return AppCache.getSearchHistory();
    }

    public static void saveSearchHistory(List<String> history) {
        AppCache.saveSearchHistory(history);
    }

    public static InvitationInfoBean getInvitationInfo() {
        return AppCache.getInvitationInfo();
    }

    public static void saveInvitationInfo(InvitationInfoBean info) {
        AppCache.saveInvitationInfo(info);
    }

    /** The invitation info as the JSON text the server sent. */
    public static void saveInvitationInfo(String json) {
        // Parses the JSON into an InvitationInfoBean with the shared JsonParser, then stores it as
        // the bean overload does.
        AppCache.saveInvitationInfo(com.velvaria.utils.json.JsonParser.getInstance().fromJson(json, InvitationInfoBean.class));
    }

    public static void saveXitie(XitieBean bean) {
        AppCache.saveXitieBean(bean);
    }

    public static ArrayList<WineShopCarEntity> getShopCarList() {
        return UserManager.getShopCarList();
    }

    public static int getShopCarCount() {
        return UserManager.getShopCarCount();
    }

    /** The JSON of one invitation template item, saved by saveTemplateItem. */
    public static String getTemplateJson(Context context, String itemId) {
        // Looked up by itemId in AppCache through the given context.
        return AppCache.getInvitationItemDetails(context, itemId);
    }

    public static void saveTemplateItem(Context context, String json, String itemId) {
        AppCache.saveInvitationItemDetails(context, json, itemId);
    }

    /**
     * Writes the same entry as saveTemplateItem, so getTemplateJson reads back either one.
     */
    public static void saveTemplateFile(Context context, String json, String itemId) {
        AppCache.saveInvitationItemDetails(context, json, itemId);
    }
}
