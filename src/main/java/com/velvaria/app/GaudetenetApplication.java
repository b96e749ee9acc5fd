package com.velvaria.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.velvaria.R;
import com.velvaria.callback.ShareCallback;
import com.velvaria.entity.WeddingPlaner;
import com.velvaria.network.ApiClient;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ScreenUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.ActivityTracker;

/**
 * The application that SimpleApplication (the Tinker shell) names as its delegate. It keeps the
 * process-wide context, the located position and the server roots; the activity stack lives in
 * ActivityTracker.
 */
public class GaudetenetApplication extends Application {

    private static GaudetenetApplication instance;

    public static Context appContext;

    /** 定位得到的经纬度 */
    public static double latitude;
    public static double longitude;

    /** The position that LocationHelper and the home tab's location request found; the hotel and shop searches send it. */
    public static double lat;
    public static double lon;

    public static boolean enabled = false;
    public static boolean started = false;
    public static boolean launched = false;

    public static int homePageFixHeight = 0;

    /** Wedding planners by chat user id, registered before a chat with them opens. */
    public static Map<String, WeddingPlaner> planerInfoMap = new HashMap<>();

    /** The chat users are the planners, by chat user name: the same map under the name the chat screens use. */
    public static Map<String, WeddingPlaner> chatUserMap = planerInfoMap;

    /** The same map again, under the name the planner screens use. */
    public static Map<String, WeddingPlaner> planerMap = planerInfoMap;

    /** The planners of the planner list, by user id. */
    public static Map<String, WeddingPlaner> weddingPlanerMap = new HashMap<>();

    /** Chat users already looked up, by chat user name. */
    public static Map<String, WeddingPlaner> chatUserCache = new HashMap<>();

    public boolean ready = false;

    /** Set when a push opened a screen, so the home container does not reset its tab. */
    public boolean enterFromJPush = false;

    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // the list screens' pictures (ImageUtils, ImageLoader2) go through Universal Image Loader
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this));
    }

    public static GaudetenetApplication getInstance() {
        return instance;
    }

    /** The same instance, under the name most callers use. */
    public static GaudetenetApplication getApplication() {
        return instance;
    }

    /** As getInstance(). */
    public static GaudetenetApplication getSingleInstance() {
        return instance;
    }

    /** The application as a Context: the callers hand it to resource look-ups and database helpers. */
    public static Context c() {
        return instance;
    }

    /** As c(). */
    public static Context d() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    /** The chat account of the signed-in user, "" when none is logged in. */
    public static String getChatUserName() {
        return FileManagement.getChatUserName();
    }

    /** Tells the screens that count unread chat messages (badges, message lists) to count again. */
    public void notifyChatNewMsg() {
        sendBroadcast(new Intent("ChatNewMsg"));
    }

    /** Whether one of the app's screens is in front. */
    public static boolean isAppOnForeground() {
        if (appContext == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(appContext.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the server for the planner whose chat user name is userName, on behalf of the user userId,
     * and keeps it in planerInfoMap; callback is told on the main thread once the answer is in, with
     * "planer" set when it was found. tag names the request for ApiClient.cancel (may be null).
     */
    public static void loadPlanerInfo(String userId, final String userName, final ShareCallback callback, String tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId == null ? "" : userId);
        params.put("userId", userName);
        ApiClient.request(params, "wedding/data-getWeddingPlanersNew.html", 0, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Map<String, Object> data = new HashMap<>();
                if (msg.what == 1 && msg.obj instanceof String) {
                    try {
                        JSONArray planers = new JSONObject((String) msg.obj).optJSONArray("weddingPlaners");
                        for (int i = 0; planers != null && i < planers.length(); i++) {
                            WeddingPlaner planer = new WeddingPlaner();
                            planer.parseJsonData(planers.getJSONObject(i));
                            if (userName != null && userName.equals(planer.getUserId())) {
                                planerInfoMap.put(userName, planer);
                                data.put("planer", planer);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Without an answer the callback is not told, so a screen that asks again from it
                // does not loop.
                if (callback != null && data.containsKey("planer")) {
                    callback.callBack(data);
                }
            }
        }, 1, ApiClient.ERROR_WHAT, tag, false);
    }

    /**
     * The server root, without a trailing slash. It is a setting: the system property
     * velvaria.api.root when given, else the string resource api_base_url.
     */
    public static String getApiBaseUrl() {
        String root = System.getProperty("velvaria.api.root");
        if (root == null || root.isEmpty()) {
            root = appContext.getString(R.string.api_base_url);
        }
        return root.endsWith("/") ? root.substring(0, root.length() - 1) : root;
    }

    /** The root that relative page links are resolved against, with its trailing slash. */
    public static String getBaseUrl() {
        return getApiBaseUrl() + "/";
    }

    /** As getApiBaseUrl(). */
    public static String getHttpPrefix() {
        return getApiBaseUrl();
    }

    /** As getBaseUrl(): the root that relative links are put after. */
    public static String getHttpPrefixJava() {
        return getBaseUrl();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isMainProcess() {
        return Application.getProcessName() == null || Application.getProcessName().equals(appContext.getPackageName());
    }

    public static void hideSoftInput(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** As hideSoftInput. */
    public static void hideKeyboard(Context context) {
        hideSoftInput(context);
    }

    /** As hideSoftInput. */
    public static void hideSoftKeyboard(Context context) {
        hideSoftInput(context);
    }

    /** As hideSoftInput. */
    public static void hideInputMethodManager(Context context) {
        hideSoftInput(context);
    }

    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Registers the activity with the tracker that the routers ask. */
    public void registerActivity(Activity activity) {
        ActivityTracker.getInstance().addActivity(activity);
    }

    public void unregisterActivity(Activity activity) {
        ActivityTracker.getInstance().removeActivity(activity);
    }

    /** The application's own list of open activities, which exitApp closes. */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Removes the activities of the given class from the list. */
    public void popActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                activities.remove(i);
            }
        }
    }

    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** 清空本地的用户信息 */
    public void clearUserInfo() {
        ScreenUtils.clearUserData(this);
    }

    /** Clears the local session and returns to the splash screen. */
    public void logout() {
        clearUserInfo();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
