/*
 * A static front over FileManagement, AppCache and a set of platform, share and analytics helpers.
 * Most getters and setters read or write one stored value on each call, with nothing cached here,
 * so a value written elsewhere is seen on the next read. Many names forward to a single
 * implementation (getUid, getUserId, getMemberId, getUserToken; the tag, level, share and call
 * families), so a change of behaviour belongs in the method the others call. The only in-memory
 * state is the lazily built instance and the fromChatMessage flag. Getters of user and city fields
 * turn a missing record or a null field into "".
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.velvaria.R;
import com.velvaria.callback.ShareCallback;
import com.velvaria.callback.VelvariaCommonCallBack;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceSharePage;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.PointCacheUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.core.util.analytics.ShenceTracker;

import com.google.gson.Gson;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.City;
import com.velvaria.entity.CityEntity;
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
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.FileManagement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.util.StringUtils;

/**
 * The signed-in user, the chosen and located city, the wine cart, the invitation caches and the
 * small flags the screens keep between runs. Everything is stored through FileManagement and
 * AppCache, so it survives a restart.
 */
public class UserManager {

    /** The default city when none has been chosen or located (a setting of the server stand-in's data). */
    public static final String DEFAULT_CITY_ID = "430100";
    /**
     * Paired with DEFAULT_CITY_ID in getDefaultCurrCity and getDefaultMarriaCity; getLocationCity
     * falls back to this pair.
     */
    public static final String DEFAULT_CITY_NAME = "长沙";
    /**
     * The "0" id paired with "全国" by getNationwideCity.
     */
    public static final String NATIONWIDE_CITY_ID = "0";
    public static final String NATIONWIDE_CITY_NAME = "全国";

    private static UserManager instance;
    /**
     * Kept only in memory, not stored, so it reads false again in a new process until
     * setFromChatMessage sets it.
     */
    private static boolean fromChatMessage;

    /**
     * Every member here is static, so the instance is only a holder; calling through it or through
     * the class gives the same results.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private static Context appContext() {
        // The callers here check this value for null before using it.
        return GaudetenetApplication.getAppContext();
    }

    // ---- the signed-in user ----

    public static UserData getUserData() {
        // getCurrentUser, getLoginUser and getUserInfo return the same stored record, and each
        // call reads it again.
        return FileManagement.getUserData();
    }

    public static void saveUserData(UserData userData) {
        FileManagement.setUserData(userData);
    }

    public static UserData getCurrentUser() {
        return FileManagement.getUserData();
    }

    public static UserData getLoginUser() {
        return FileManagement.getUserData();
    }

    public static String getUid() {
        UserData user = FileManagement.getUserData();
        // A missing user and a null uid both give "", so callers test for emptiness rather than
        // null; getUserId, getMemberId and getUserToken return the same value.
        return user == null ? "" : StringUtils.nullToEmpty(user.getUid());
    }

    public static String getUserId() {
        return getUid();
    }

    public static String getMemberId() {
        return getUid();
    }

    public static String getMobile() {
        UserData user = FileManagement.getUserData();
        // Same pattern as getUid: "" when no user or no mobile is stored.
        return user == null ? "" : StringUtils.nullToEmpty(user.getMobile());
    }

    public static String getPhone() {
        return getMobile();
    }

    public static String getNickname() {
        UserData user = FileManagement.getUserData();
        // The nickname field of UserData, which differs from the user name read by getUserName.
        return user == null ? "" : StringUtils.nullToEmpty(user.getNick_name());
    }

    public static String getUserName() {
        UserData user = FileManagement.getUserData();
        return user == null ? "" : StringUtils.nullToEmpty(user.getUname());
    }

    public static String getLogo() {
        UserData user = FileManagement.getUserData();
        // The user's face field, or "" when there is none.
        return user == null ? "" : StringUtils.nullToEmpty(user.getFace());
    }

    /** 0 when nobody is signed in. */
    public static int getLoginState() {
        // getLoginStatus returns the same value; getState reads a different stored state.
        return FileManagement.getLoginState();
    }

    public static int getLoginStatus() {
        return FileManagement.getLoginState();
    }

    public static int getState() {
        return FileManagement.getUserState();
    }

    /** The signed-in user's id ("" when nobody is signed in): the app keeps no other token. */
    public static String getUserToken() {
        return getUid();
    }

    public static String getFirstTime() {
        return FileManagement.getUserFirstTime();
    }

    public static String getWeddingDate() {
        return FileManagement.getWeddingDate();
    }

    /**
     * Same stored value as getWeddingDate.
     */
    public static String getWedTime() {
        return FileManagement.getWeddingDate();
    }

    public static void setGender(String gender) {
        FileManagement.setUserSex(gender);
    }

    public static WeddingPlaner getWeddingPlaner() {
        // Read from FileManagement's planner cache, so it can hold a planner saved in an earlier
        // run.
        return FileManagement.getDirectSalePlannerCaches();
    }

    // ---- plain values ----

    public static String getString(String key, String defaultValue) {
        // A general key-value entry in FileManagement. The named flags below (currentDate,
        // lastActivity, shareUnlocked...) use the same store, so those keys passed here read and
        // write the same values.
        return FileManagement.getStringValue(key, defaultValue);
    }

    public static void putString(String key, String value) {
        FileManagement.setStringValue(key, value);
    }

    /**
     * Behaves exactly like putString.
     */
    public static void putValue(String key, String value) {
        FileManagement.setStringValue(key, value);
    }

    public static int getInt(String key) {
        return FileManagement.getIntValue(key);
    }

    public static void putInt(String key, int value) {
        FileManagement.setIntValue(key, value);
    }

    public static String getCurrentDate() {
        return FileManagement.getStringValue("currentDate", "");
    }

    public static void setCurrentDate(String date) {
        FileManagement.setStringValue("currentDate", date);
    }

    public static String getFirstGuideFlag() {
        return FileManagement.getInvitationItemsGuide();
    }

    public static void setFirstGuideFlag(String flag) {
        FileManagement.setInvitationItemsGuide(flag);
    }

    public static String getSecondGuideFlag() {
        return FileManagement.getInvitationItemsGuide2();
    }

    public static void setSecondGuideFlag(String flag) {
        FileManagement.setInvitationItemsGuide2(flag);
    }

    public static String getInitFlag() {
        return FileManagement.getClearInvitationTemplateCacheFlag();
    }

    public static void setInitFlag(String flag) {
        FileManagement.setClearInvitationTemplateCacheFlag(flag);
    }

    public static void initDefaults() {
        // Clears FileManagement's invitation template cache; the init flag is read and set
        // separately by getInitFlag and setInitFlag.
        FileManagement.clearInvitationTemplateCache();
    }

    public static String getLastActivity() {
        return FileManagement.getStringValue("lastActivity", "");
    }

    public static void setLastActivity(String name) {
        FileManagement.setStringValue("lastActivity", name);
    }

    public static String getShareUnlocked() {
        return FileManagement.getStringValue("shareUnlocked", "");
    }

    public static void setShareUnlocked(String value) {
        FileManagement.setStringValue("shareUnlocked", value);
    }

    public static void setTemplateShared(String value) {
        FileManagement.setInvitationTemplateShared(value);
    }

    public static void saveZhiboFlag(String flag) {
        FileManagement.setLiveShowDataSuccess(flag);
    }

    public static void setFirstLaunch(boolean first) {
        // Booleans are stored as the text "true" or "false", so a reader must compare strings, as
        // hasNewChatMessage does.
        FileManagement.setStringValue("firstLaunch", String.valueOf(first));
    }

    public static void setLaunchFlag(boolean flag) {
        FileManagement.setStringValue("launchFlag", String.valueOf(flag));
    }

    public static void setNewUser(boolean newUser) {
        FileManagement.setStringValue("newUser", String.valueOf(newUser));
    }

    public static void setPageFlag(int flag) {
        FileManagement.setIntValue("pageFlag", flag);
    }

    public static boolean hasNewChatMessage() {
        // Anything other than exactly "true", including the unset value "", reads as false.
        return "true".equals(FileManagement.getStringValue("hasNewChatMessage", ""));
    }

    public static void setHasNewChatMessage(boolean has) {
        FileManagement.setStringValue("hasNewChatMessage", String.valueOf(has));
    }

    public static boolean hasNewChatMsg() {
        return hasNewChatMessage();
    }

    public static void setHasNewChatMsg(boolean has) {
        setHasNewChatMessage(has);
    }

    /** Whether the current screen was opened from a chat message (kept for this run only). */
    public static boolean isFromChatMessage() {
        return fromChatMessage;
    }

    public static void setFromChatMessage(boolean value) {
        fromChatMessage = value;
    }

    public static void setScreenWidth(int width) {
        // The screen size goes to AppCache, not FileManagement.
        AppCache.setScreenWidth(width);
    }

    public static void setScreenHeight(int height) {
        AppCache.setScreenHeight(height);
    }

    /** A folder under the app's external files (or internal files) folder, ending in "/". */
    public static String getStoragePath(String subPath) {
        Context context = appContext();
        File base = null;
        if (context != null) {
            // getExternalFilesDir returns null when shared storage is unavailable; the internal
            // files folder is then used.
            base = context.getExternalFilesDir(null);
            if (base == null) {
                base = context.getFilesDir();
            }
        }
        // With no context the result is subPath alone, a relative path. Otherwise the base gets
        // one "/" and subPath is added as given, e.g. "img/" gives "<base>/img/".
        String root = base == null ? "" : base.getAbsolutePath() + "/";
        return root + (subPath == null ? "" : subPath);
    }

    // ---- cities ----

    public static CityEntity cityEntity(String id, String name) {
        // Gson builds the entity from a short JSON text, so the entity's serialized names must be
        // city_id and city_name; e.g. ("0", "全国") parses {"city_id":"0","city_name":"全国"}. Each
        // call returns a new object.
        return new Gson().fromJson("{\"city_id\":\"" + id + "\",\"city_name\":\"" + name + "\"}", CityEntity.class);
    }

    public static CityEntity getDefaultCurrCity() {
        return cityEntity(DEFAULT_CITY_ID, DEFAULT_CITY_NAME);
    }

    public static CityEntity getDefaultMarriaCity() {
        // The same default as the current city.
        return cityEntity(DEFAULT_CITY_ID, DEFAULT_CITY_NAME);
    }

    public static CityEntity getNationwideCity() {
        return cityEntity(NATIONWIDE_CITY_ID, NATIONWIDE_CITY_NAME);
    }

    /** The located city, or the default city when none has been located. */
    public static CityEntity getLocationCity() {
        CityEntity located = AppCache.getNewLocCurrCity();
        // The located city is read from AppCache; without one, a new default entity is returned.
        return located != null ? located : getDefaultCurrCity();
    }

    public static ArrayList<CityEntity> copyOfCities(List<CityEntity> cities) {
        // Always a new list, empty for null, so callers may change it; the entries themselves are
        // shared.
        return cities == null ? new ArrayList<CityEntity>() : new ArrayList<>(cities);
    }

    public static City getCurrentCity() {
        // getCity, getCurrentShop and getShopInfo return the same current-city record.
        return FileManagement.getCurrCity();
    }

    public static City getCity() {
        return FileManagement.getCurrCity();
    }

    public static City getCurrentShop() {
        return FileManagement.getCurrCity();
    }

    public static City getShopInfo() {
        return FileManagement.getCurrCity();
    }

    public static String getCityId() {
        City city = FileManagement.getCurrCity();
        // "" when no city is stored or its id is null; getCityName and getShopId follow the same
        // rule.
        return city == null ? "" : StringUtils.nullToEmpty(city.getCityid());
    }

    public static String getCityName() {
        City city = FileManagement.getCurrCity();
        return city == null ? "" : StringUtils.nullToEmpty(city.getName());
    }

    /** The direct shop of the current city (the signed-in merchant's own shop is FileManagement.getShopId). */
    public static String getShopId() {
        City city = FileManagement.getCurrCity();
        return city == null ? "" : StringUtils.nullToEmpty(city.getShopId());
    }

    /** The city list (its entries are the saved City objects). */
    @SuppressWarnings("rawtypes")
    public static ArrayList getCityList() {
        // Raw list from FileManagement; setCityList writes the store it reads.
        return FileManagement.getCity();
    }

    public static void setCityList(ArrayList<City> cities) {
        FileManagement.setCity(cities);
    }

    public static void setHotCityList(ArrayList<City> cities) {
        FileManagement.setHotCity(cities);
    }

    public static void setLocatedCity(City city) {
        FileManagement.setLocCurrCity(city);
    }

    public static void setSelectedCity(City city) {
        // Becomes the current city that getCityId, getCityName and getShopId read.
        FileManagement.setCurrCity(city);
    }

    /** Whether the located city should become the current one: no city has been chosen yet. */
    public static boolean shouldApplyLocatedCity() {
        // True when FileManagement's should-set flag is on or no current city is stored yet.
        return FileManagement.getShouldSetCity() || FileManagement.getCurrCity() == null;
    }

    // ---- shop and hotel types ----

    /** The ids of the hotel query types, as texts (saved by setQueryTypeList; HotelListActivity reads them as String). */
    @SuppressWarnings("rawtypes")
    public static ArrayList getQueryTypeList() {
        return FileManagement.getShopTypeData();
    }

    @SuppressWarnings("unchecked")
    public static void setQueryTypeList(ArrayList types) {
        // Only each type's id is saved. Every element must be a QueryHotleType, or the cast throws
        // ClassCastException; a null list throws NullPointerException.
        ArrayList ids = new ArrayList();
        for (Object type : types) {
            ids.add(((QueryHotleType) type).getId());
        }
        // getQueryTypeList reads back these ids; the full type objects live in the separate store
        // behind getQueryTypes and saveQueryTypes.
        FileManagement.setShopTypeData(ids);
    }

    public static ArrayList<QueryHotleType> getQueryTypes() {
        return FileManagement.getHotelType();
    }

    public static void setQueryTypes(ArrayList<QueryHotleType> types) {
        FileManagement.saveHotelType(types);
    }

    public static void saveQueryTypes(ArrayList<QueryHotleType> types) {
        FileManagement.saveHotelType(types);
    }

    public static ArrayList<ShopsType> getShopTypes() {
        return FileManagement.getShopCaseType();
    }

    public static ArrayList<ShopsType> getShopsTypes() {
        return FileManagement.getShopCaseType();
    }

    @SuppressWarnings("rawtypes")
    public static List getCaseCategories() {
        // Kept under the fixed list key "caseCategories", which setCaseCategories writes.
        return FileManagement.getListData("caseCategories");
    }

    @SuppressWarnings("unchecked")
    public static void setCaseCategories(List categories) {
        FileManagement.saveListData("caseCategories", categories);
    }

    // ---- wine cart ----

    public static ArrayList<WineShopCarEntity> getShopCarList() {
        ArrayList<WineShopCarEntity> list = FileManagement.getWineShopCar();
        // A null stored cart becomes a new empty list that is not saved until someone writes it
        // back.
        return list == null ? new ArrayList<WineShopCarEntity>() : list;
    }

    public static ArrayList<WineShopCarEntity> getCart() {
        return getShopCarList();
    }

    public static ArrayList<WineShopCarEntity> getWineCartList() {
        return getShopCarList();
    }

    public static void saveCart(ArrayList<WineShopCarEntity> items) {
        FileManagement.setWineShopCar(items);
    }

    public static void setWineCartList(ArrayList<WineShopCarEntity> items) {
        FileManagement.setWineShopCar(items);
    }

    public static void addShopCarItem(WineShopCarEntity item) {
        ArrayList<WineShopCarEntity> list = getShopCarList();
        // Loads the whole cart, appends and writes it all back; nothing is merged, so adding the
        // same item twice stores two entries.
        list.add(item);
        FileManagement.setWineShopCar(list);
    }

    /** The cart's state flag: 0 when it holds nothing new. */
    public static int getShopCarCount() {
        // getCartCount returns this same state value.
        return FileManagement.getShopCarState();
    }

    public static int getCartCount() {
        return FileManagement.getShopCarState();
    }

    public static void setShopCarState(int state) {
        FileManagement.setShopCarState(state);
    }

    public static void setCartCount(int count) {
        // setShopCarState, setCartCount and setWineCartCount all write the one state value.
        FileManagement.setShopCarState(count);
    }

    public static void setWineCartCount(int count) {
        FileManagement.setShopCarState(count);
    }

    // ---- invitation caches ----

    public static InvitationTemplate getTemplate(String templateId) {
        // One cached template per template id; saveTemplate writes the same slot.
        return FileManagement.getInvitationTemplateCache(templateId);
    }

    public static void saveTemplate(String templateId, InvitationTemplate template) {
        FileManagement.setInvitationTemplateCache(templateId, template);
    }

    public static List<InvitationTemplate> getTemplates() {
        return FileManagement.getInvitationAllTemplateCache();
    }

    public static List<InvitationTemplateItem> getTemplateItems() {
        return FileManagement.getInvitationPhotoTemplateItems();
    }

    public static void saveTemplatePhotoItems(List<InvitationTemplateItem> items) {
        FileManagement.setInvitationPhotoTemplateItems(items);
    }

    public static InvitationUserInfo getInvitationUserInfo() {
        // getWeddingInfo returns the same record; saveInvitationUserInfo and saveUserInfo write
        // it.
        return FileManagement.getInvitationUserInfo();
    }

    public static InvitationUserInfo getWeddingInfo() {
        return FileManagement.getInvitationUserInfo();
    }

    public static void saveInvitationUserInfo(InvitationUserInfo info) {
        FileManagement.setInvitationUserInfo(info);
    }

    public static void saveUserInfo(InvitationUserInfo info) {
        FileManagement.setInvitationUserInfo(info);
    }

    /** One invitation instance, stored under (instId, suffix) in the cache named key. */
    public static void cacheInst(String instId, String suffix, String key, InvitationInst inst) {
        // saveInvitationCache writes the same slot; getInvitationCache and removeCache address it
        // by the same three values.
        FileManagement.setInvitationInstCache(instId, suffix, key, inst);
    }

    public static void saveInvitationCache(String instId, String suffix, String key, InvitationInst inst) {
        FileManagement.setInvitationInstCache(instId, suffix, key, inst);
    }

    public static InvitationInst getInvitationCache(String instId, String suffix, String key) {
        return FileManagement.getInvitationInstCache(instId, suffix, key);
    }

    public static void removeCache(String instId, String suffix, String key) {
        FileManagement.clearInvitationInstCache(instId, suffix, key);
    }

    public static void saveCache(String key, String suffix, List<InvitationInst> instances) {
        // Saves a list of instances; the overload below saves an example object under the same
        // kind of key and suffix.
        FileManagement.setInvitationInstCaches(key, suffix, instances);
    }

    public static void saveCache(String key, String suffix, InvitationInstExample example) {
        FileManagement.setInvitationExampleCaches(key, suffix, example);
    }

    // ---- small screen helpers ----

    public static int dip2px(Context context, float dp) {
        // dip2px, dp2px and dpToPx all use the same conversion.
        return DensityUtils.dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }

    /** The view's height, measured first when it has not been laid out yet. */
    public static int getViewHeight(View view) {
        if (view == null) {
            return 0;
        }
        // A laid-out view reports its real height; 0 means it has not been laid out yet or is
        // really zero high.
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        // UNSPECIFIED lets the view choose its own size, so the result is the height it wants,
        // which may differ from what its parent later gives it.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    /** A server image path as a full address; full addresses stay as they are. */
    public static String getImageUrl(String path) {
        if (StringUtils.isEmpty(path)) {
            return "";
        }
        // Addresses that are already complete, either http, https or file, are returned unchanged.
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file:")) {
            return path;
        }
        String base = GaudetenetApplication.getBaseUrl();
        // Exactly one "/" joins base and path: base "B/" with "/p.jpg" gives "B/p.jpg", and base
        // "B" with "p.jpg" gives "B/p.jpg".
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }

    public static void showToast(Context context, String message) {
        // A null context falls back to the application context; an empty message shows nothing.
        Context ctx = context != null ? context : appContext();
        if (ctx != null && StringUtils.isNotEmpty(message)) {
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showTip(Context context, String message) {
        showToast(context, message);
    }

    public static void showBookSuccess(Context context, String message) {
        showToast(context, message);
    }

    /** Opens the dialler with the number filled in; nothing happens for an empty number. */
    public static void callPhone(Context context, String phone) {
        if (context == null || StringUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only opens the dialler with the number, so no call permission is needed; the
        // number is trimmed first.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A device with no dialler gets a toast instead of a crash.
            showToast(context, "无法拨打电话");
        }
    }

    public static void dialPhone(Context context, String phone) {
        callPhone(context, phone);
    }

    /** Opens the address in the app's web page. */
    public static void openLink(Context context, String url) {
        if (context != null && StringUtils.isNotEmpty(url)) {
            // Forwarded with an empty title and no extras; a null context or empty address does
            // nothing.
            JumpRouter.openWebPageSimple(context, url, "", null);
        }
    }

    public static void openUrl(Context context, String url) {
        openLink(context, url);
    }

    /** Plays a video address in the device's player. */
    public static void playVideo(Activity activity, String url) {
        if (activity == null || StringUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no player installed the user gets a toast instead of a crash.
            showToast(activity, "视频网址出错，无法播放");
        }
    }

    /** Opens the home container, with the given extras (may be null). */
    public static void startHomePage(Activity activity, android.os.Bundle extras) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HomePageFragmentActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    // ---- roles and badges ----

    /** The role names of wedding staff by role id (the order of the staff lists' tabs). */
    public static String getRoleName(String roleId) {
        if (roleId == null) {
            return "";
        }
        // Unknown ids give "", which setUserTags uses to hide the role text.
        switch (roleId) {
            case "1":
                return "策划师";
            case "2":
                return "主持人";
            case "3":
                return "摄影师";
            case "4":
                return "摄像师";
            case "5":
                return "化妆师";
            default:
                return "";
        }
    }

    /**
     * Indexed by grade minus one, so grade 1 is the first icon.
     */
    private static final int[] LEVEL_ICONS = {R.drawable.c_lv01, R.drawable.c_lv02, R.drawable.c_lv03,
            R.drawable.c_lv04, R.drawable.c_lv05};

    /** The level icon of a user's grade (1 to 5); hidden for other grades. */
    public static void setGradeIcon(ImageView view, String grade, String from, String roleId, int defaultVisibility) {
        if (view == null) {
            return;
        }
        // A missing or non-numeric grade parses to 0 and hides the icon. "3" shows the third icon
        // and "6" hides it. The other parameters do not change the result.
        int level = StringUtils.parseInt(grade, 0);
        if (level >= 1 && level <= LEVEL_ICONS.length) {
            view.setImageResource(LEVEL_ICONS[level - 1]);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void setLevelIcon(ImageView view, String grade, String from, String roleId, int defaultVisibility) {
        setGradeIcon(view, grade, from, roleId, defaultVisibility);
    }

    public static void showLevelIcon(ImageView view, String grade, String from, String roleId, int defaultVisibility) {
        setGradeIcon(view, grade, from, roleId, defaultVisibility);
    }

    public static void setUserBadge(ImageView view, String grade, String from, String roleId, int defaultVisibility) {
        setGradeIcon(view, grade, from, roleId, defaultVisibility);
    }

    /**
     * A user's tags: the role name (for wedding staff), the VIP mark (vip "1"), and the kind of
     * account (shop, staff or personal).
     */
    public static void setUserTags(TextView roleView, ImageView vipView, ImageView tagView, String vip, String grade,
                                   String from, String roleId, String classify) {
        String roleName = getRoleName(roleId);
        if (roleView != null) {
            roleView.setText(roleName);
            // An empty role name hides the role view.
            roleView.setVisibility(roleName.length() > 0 ? View.VISIBLE : View.GONE);
        }
        if (vipView != null) {
            vipView.setVisibility("1".equals(vip) ? View.VISIBLE : View.GONE);
        }
        if (tagView != null) {
            // A non-empty source other than "member" marks a shop account. Otherwise a role name
            // marks staff, and anything else is personal. E.g. from "member" with role "2" shows
            // the staff tag.
            if (StringUtils.isNotEmpty(from) && !"member".equals(from)) {
                tagView.setImageResource(R.drawable.shuo_tag_shop);
            } else if (roleName.length() > 0) {
                tagView.setImageResource(R.drawable.shuo_tag_daren);
            } else {
                tagView.setImageResource(R.drawable.shuo_tag_geren);
            }
            // The account-kind tag is always shown when a view is given.
            tagView.setVisibility(View.VISIBLE);
        }
    }

    public static void setUserTag(TextView roleView, ImageView vipView, ImageView tagView, String vip, String grade,
                                  String from, String roleId, String classify) {
        setUserTags(roleView, vipView, tagView, vip, grade, from, roleId, classify);
    }

    public static void showUserTags(TextView roleView, ImageView vipView, ImageView tagView, String vip, String grade,
                                    String from, String roleId, String classify) {
        setUserTags(roleView, vipView, tagView, vip, grade, from, roleId, classify);
    }

    public static void showUserBadges(TextView roleView, ImageView vipView, ImageView tagView, String vip, String grade,
                                      String from, String roleId, String classify) {
        setUserTags(roleView, vipView, tagView, vip, grade, from, roleId, classify);
    }

    public static void bindUserTags(TextView roleView, ImageView vipView, ImageView tagView, String vip, String grade,
                                    String from, String roleId, String classify) {
        setUserTags(roleView, vipView, tagView, vip, grade, from, roleId, classify);
    }

    // ---- sharing ----

    private static VelvariaCommonCallBack adapt(final ShareCallback callback) {
        // A null callback stays null, so the share dialog receives no callback.
        if (callback == null) {
            return null;
        }
        return new VelvariaCommonCallBack() {
            @Override
            public void callBack(Map<String, Object> params) {
                callback.callBack(params);
            }
        };
    }

    /** The share panel for a link; the page it is shared from is recorded as a Sensors event. */
    public static void share(Context context, String url, String shareFrom, ShareSDKState state, ShenceSharePage page,
                             ShareCallback callback) {
        // The event is tracked before the panel opens, so it is recorded even if the user then
        // closes the panel.
        ShenceTracker.track(new ShenceBaseParam(), page);
        CommonUtils.initShareDialog(context, url, state, adapt(callback));
    }

    public static void share(Context context, String url, String shareFrom, ShareSDKState state, ShenceSharePage page) {
        share(context, url, shareFrom, state, page, null);
    }

    public static void showShare(Context context, String url, String shareFrom, ShareSDKState state, ShenceSharePage page,
                                 ShareCallback callback) {
        share(context, url, shareFrom, state, page, callback);
    }

    public static void showShareDialog(Context context, String url, String shareFrom, ShareSDKState state,
                                       ShenceSharePage page, ShareCallback callback) {
        share(context, url, shareFrom, state, page, callback);
    }

    public static void openShare(Context context, String url, String shareFrom, ShareSDKState state, ShenceSharePage page) {
        share(context, url, shareFrom, state, page, null);
    }

    public static void openSharePanel(Context context, String url, String shareFrom, ShareSDKState state,
                                      ShenceSharePage page, ShareCallback callback) {
        share(context, url, shareFrom, state, page, callback);
    }

    /** Shares the bean's link straight to one platform ("weixin", "qq"...). */
    public static void shareToPlatform(Activity activity, String platform, ShareBean bean) {
        if (bean == null) {
            return;
        }
        ShareSDKState state = new ShareSDKState();
        state.setTitle(bean.getShare_title());
        state.setContent(bean.getShare_content());
        // The photo goes through getImageUrl, so a server path becomes a full address and a full
        // address is kept as it is.
        state.setImageurl(getImageUrl(bean.getShare_photo()));
        state.setUrl(bean.getShare_link());
        // The helper is set up with the activity, platform, state and link before shareLink runs.
        ShareHelper helper = new ShareHelper();
        helper.setContext(activity);
        helper.setPlatformType(platform);
        helper.setShareSdkState(state);
        helper.setShareUrl(bean.getShare_link());
        helper.shareLink();
    }

    public static void share(Activity activity, String platform, ShareBean bean) {
        shareToPlatform(activity, platform, bean);
    }

    /** Records a completed share (platform and link) as a Sensors event. */
    public static void recordShare(Context context, String platform, ShareBean bean) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("platform", platform);
            // A null bean records an empty link.
            properties.put("share_link", bean == null ? "" : bean.getShare_link());
        } catch (JSONException e) {
            // keys are fixed text, put does not fail
        }
        // Sent as the Sensors event "share" with the platform and the link.
        SensorsDataAPI.sharedInstance().track("share", properties);
    }

    public static void reportShare(Context context, String platform, ShareBean bean) {
        recordShare(context, platform, bean);
    }

    // ---- calls ----

    /** Records a phone call to a shop, hotel or planner (what was called from where) as a Sensors event. */
    public static void recordCall(String phone, String type, String id, String subType, String subId) {
        JSONObject properties = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so null arguments are left out of
            // the event instead of being sent as null.
            properties.put("phone", phone);
            properties.put("type", type);
            properties.put("id", id);
            properties.put("sub_type", subType);
            properties.put("sub_id", subId);
        } catch (JSONException e) {
            // keys are fixed text, put does not fail
        }
        // Sent as the Sensors event "phone_call"; the four methods below forward here unchanged.
        SensorsDataAPI.sharedInstance().track("phone_call", properties);
    }

    public static void recordPhoneCall(String phone, String type, String id, String subType, String subId) {
        recordCall(phone, type, id, subType, subId);
    }

    public static void trackCall(String phone, String type, String id, String subType, String subId) {
        recordCall(phone, type, id, subType, subId);
    }

    public static void logPhoneCall(String phone, String type, String id, String subType, String subId) {
        recordCall(phone, type, id, subType, subId);
    }

    public static void reportCall(String phone, String type, String id, String subType, String subId) {
        recordCall(phone, type, id, subType, subId);
    }

    // ---- login ----

    public static UserData getUserInfo() {
        return FileManagement.getUserData();
    }

    /** After a login: the user's point state is reloaded and the login screen closes. */
    public static void onLoginFinished(Activity activity, android.os.Bundle extras) {
        // the login screens cache the user as a UserBaseBean (AppCache); getUid() reads the UserData
        com.velvaria.entity.UserBaseBean user = app.util.AppCache.getUserBean();
        // A Gson round trip copies every field whose JSON name both classes share. The nickname is
        // set separately because the two classes name it differently. AppCache must hold a user at
        // this point.
        UserData data = new Gson().fromJson(new Gson().toJson(user), UserData.class);
        data.setNick_name(user.getNickname());
        FileManagement.setUserData(data);
        // Called only after the new UserData is stored.
        PointCacheUtil.getPointInfosByUid();
        if (activity != null) {
            // The login screen is closed last, after the user is saved.
            activity.finish();
        }
    }

    /** Whether the splash screen must not move on by itself (nothing holds it at present). */
    public static boolean isNavigationBlocked() {
        return false;
    }

    /** Opens the link a registry office entry carries. */
    public static void openByTag(Activity activity, String tag) {
        // The tag is opened as a web address through openLink.
        openLink(activity, tag);
    }

    /**
     * 礼物评论里礼物的图标。礼物图片由服务器按地址下发，本地只有一个通用礼物图标（默认礼物“丘比特”），
     * 所以每个礼物 id 都用它。
     */
    public static int getGiftResId(String giftId) {
        return R.drawable.ic_comment_gift;
    }
}
