/*
 * Wraps Umeng analytics calls, gathers device identifiers and forwards action-point requests to
 * PointCacheUtil. Identifier lookups fall through a chain of sources: Umeng device info, then
 * ANDROID_ID, then the network-interface or Wi-Fi MAC. Several of them catch failures and return
 * empty, null or fallback values instead. getMacAddress2 picks its source by API level, and
 * hasPermission guards the Wi-Fi read. The Umeng methods pass straight to MobclickAgent. The point
 * methods are aliases: the getters read a cached value or map, and the report-style methods all
 * make the same getPoint call.
 */
package app.util;
import app.core.util.StringUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import com.velvaria.utils.PointCacheUtil;

/**
 * 统计分析工具类
 */
@SuppressLint("NewApi")
public class AnalyticsUtil {

    /**
     * On API 23 and later, checkSelfPermission is called on the Context through reflection, and
     * any exception gives false. Older APIs ask PackageManager.checkPermission about this package
     * instead.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class packageManager = Class.forName("android.content.Context");
                Method method = packageManager.getMethod("checkSelfPermission",String.class);
                Integer s = (Integer) method.invoke(context, permission);
                if (s == PackageManager.PERMISSION_GRANTED) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            PackageManager ps = context.getPackageManager();
            boolean permision = (ps.checkPermission(permission,
                    context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
            return permision;
        }
    }
    /**
     * When ANDROID_ID is empty this falls back to a new random UUID. That value is not stored
     * here, so it differs on every call.
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!StringUtils.isNotEmpty(androidId)) {
            androidId = UUID.randomUUID().toString();
        }
        return androidId;
    }

    public static String getDeviceId(Context context){
        try {
            if (context == null) {
                return "";
            }
            // Slot 0 of Umeng's test device info is tried first. An empty value, or the fixed
            // 02:00:00:00:00:00 MAC text, falls through to ANDROID_ID and then to getMacAddress2.
            String deviceId = UMConfigure.getTestDeviceInfo(context)[0];
            if (!StringUtils.isNotEmpty(deviceId) || deviceId.equals("02:00:00:00:00:00")) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = getMacAddress2(context);
                }
            }
            return deviceId;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including an index error on the info array, ends with ANDROID_ID,
            // which can itself be null.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }
    /**
     * Returns a JSON string with two fields, e.g. {"mac":"…","device_id":"…"}. device_id falls
     * back to the MAC and then to ANDROID_ID, while mac is written as Umeng returned it. Any
     * exception returns null instead.
     */
    public static String getDeviceInfoJson(Context context) {
        try {
            JSONObject jsonObject = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getTestDeviceInfo is called once per slot: slot 0 gives the device id and slot 1 the
            // MAC.
            String device_id = UMConfigure.getTestDeviceInfo(context)[0];
            String mac = UMConfigure.getTestDeviceInfo(context)[1];
            jsonObject.put("mac", mac);
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            jsonObject.put("device_id", device_id);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 生成随机标识
     *
     *@param context  上下文
     * @return 随机标识;无电话服务时返回空串
     */
    public static String getUniqueId(Context context) {
        // This only checks that the telephony service exists and reads no device data. Each call
        // returns a new random UUID, so separate calls give different values.
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) // 无电话服务
        {
            return "";
        }
        return UUID.randomUUID().toString();
    }

    /**
     * 获取设备的wifi的mac
     * 1、 android 6之前， 用
     * @see   WifiManager#getConnectionInfo(),WifiInfo#getMacAddress()
     * ps:   权限（Manifest.permission.ACCESS_WIFI_STATE）
     *
     * 2、android 6(>= M)之后， 用
     * @see #getInterfaceMac() ,NetworkInterface java类
     *      重试再用 @see #getWifiMac(context)
     *
     * @param context    上下文
     * @return mac的地址
     */
    public static String getMacAddress2(Context context) {
        if (context == null) {
            return "";
        }
        String mac = "";
        // Below API 23 only the Wi-Fi service is asked. From API 23 the network interfaces are
        // read first, and Wi-Fi is used when that yields null or empty.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            mac = getWifiMac(context);
        } else {
            mac = getInterfaceMac();
            if (TextUtils.isEmpty(mac)) {
                mac = getWifiMac(context);
            }
        }
        return mac;
    }

    /**
     * 读取wlan0或eth0网卡的mac地址
     * @return mac addr
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static String getInterfaceMac() {
        String mac = null;
        try {
            // The loop stops at the first interface named wlan0 or eth0. If that interface has no
            // hardware address, the result is null and the other name is not tried.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if ("wlan0".equals(networkInterface.getName()) || "eth0".equals(networkInterface.getName())) {
                    byte[] address = networkInterface.getHardwareAddress();
                    if (address == null || address.length == 0) {
                        return mac;
                    }
                    StringBuilder buf = new StringBuilder();
                    // Each byte becomes two upper-case hex digits and a colon, with negative bytes
                    // printed unsigned. For example, {0x0A, (byte) 0xBC} gives "0A:BC:"; the last
                    // colon is then dropped and the text lower-cased to "0a:bc".
                    for (byte b : address) {
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    mac = buf.toString().toLowerCase(Locale.getDefault());
                    return mac;
                }
            }
        } catch (Throwable e) {
        }
        // This is reached when no wlan0 or eth0 interface exists or a Throwable was caught; in
        // both cases mac is still null.
        return mac;
    }

    /**
     * 访问wifi服务的mac
     *
     * @param cxt 上下文
     * @return mac addr
     */
    private static String getWifiMac(Context cxt) {
        if (cxt == null) {
            return "";
        }
        String mac="";
        try {
            WifiManager wm = (WifiManager) cxt.getSystemService( Context.WIFI_SERVICE);
            // Without ACCESS_WIFI_STATE the Wi-Fi service is not read and "" is returned. Any
            // Throwable, such as one from a null WifiManager, also returns the current value, "".
            if (hasPermission(cxt, Manifest.permission.ACCESS_WIFI_STATE)) {
                mac = wm.getConnectionInfo().getMacAddress();
            }
            return mac;
        } catch (Throwable t) {
        }
        return mac;
    }

    /**
     * @see DeviceConfig#getDeviceIdForGeneral(android.content.Context)
     *
     * @see DeviceConfig#getMac(android.content.Context)
     */
    public static String[] getDeviceIdAndMac(Context context) {
        // Both slots stay null when context is null or the first DeviceConfig call throws. If only
        // the MAC call fails, slot 0 keeps its device id.
        String[] deviceIdAndMacs = new String[2];
        try {
            if (context != null) {
                deviceIdAndMacs[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceIdAndMacs[1] = DeviceConfig.getMac(context);
            }
        } catch (Exception e) {
        }
        return deviceIdAndMacs;
    }

    /**
     * 渠道
     *
     * @return the channel
     */
    public static String getChannel(Context context) {
        // Reads the UMENG_CHANNEL entry from the app's manifest meta-data. It returns null for a
        // null context, a missing entry or an unknown package name, and in that case
        // SensorsTracker records "android".
        if (context == null) {
            return null;
        }
        String channel = null;
        PackageManager packageManager;
        ApplicationInfo applicationInfo;
        try {
            packageManager = context.getPackageManager();
            if (packageManager != null) {
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    Bundle metaData = applicationInfo.metaData;
                    if (metaData != null) {
                        channel = metaData.getString("UMENG_CHANNEL");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return channel;
    }

    /**
     * 页面结束统计
     *
     * @param fragmentName fragment名
     */
    public static void onPageEnd(String fragmentName) {
        // onPageEnd and onFragmentPageEnd make the same MobclickAgent.onPageEnd call.
        MobclickAgent.onPageEnd(fragmentName);
    }

    /**
     * fragment结束统计
     *
     * @param fragmentName fragment名
     */
    public static void onFragmentPageEnd(String fragmentName) {
        MobclickAgent.onPageEnd(fragmentName);
    }

    /**
     * 记录activity的pause
     *
     * @param context 上下文
     */
    public static void onPause(Context context) {
        // Pairs with onResume below; both forward the context to MobclickAgent.
        MobclickAgent.onPause(context);
    }

    /**
     * @param id 登录标识
     */
    public static void onProfileSignIn(String id) {
        // Forwards the login id to Umeng. SensorsTracker.login2 does the same for Sensors.
        MobclickAgent.onProfileSignIn(id);
    }

    /**
     * 记录activity的resume
     *
     * @param context 上下文
     */
    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }


    /**
     * 统计自定义事件
     *
     * @param context 上下文
     * @param id      事件id名
     */
    public static void onEvent(Context context, String id) {
        MobclickAgent.onEvent(context, id);
    }

    /**
     * 统计带参数的自定义事件
     *
     * @param context  上下文
     * @param id       事件名
     * @param map      参数
     */
    public static void onEvent(Context context, String id, Map<String, String> map) {
        // Same as onEvent(Context, String), except that the string map is passed as event
        // parameters.
        MobclickAgent.onEvent(context, id, map);
    }

    // ---- points for actions (signing in, sharing, posting...; see PointCacheUtil) ----

    /** The points the action type earns, from the cached point definitions. */
    public static String getScore(String type) {
        // getScore, getPoints, getReward, getActionScore, getString and getValue are identical
        // aliases of PointCacheUtil.getPointNumByTypeFromDef, so they return the same text for the
        // same type.
        return PointCacheUtil.getPointNumByTypeFromDef(type);
    }

    public static String getPoints(String type) {
        return PointCacheUtil.getPointNumByTypeFromDef(type);
    }

    public static String getReward(String type) {
        return PointCacheUtil.getPointNumByTypeFromDef(type);
    }

    public static String getActionScore(String type) {
        return PointCacheUtil.getPointNumByTypeFromDef(type);
    }

    public static String getString(String type) {
        return PointCacheUtil.getPointNumByTypeFromDef(type);
    }

    public static String getValue(String type) {
        return PointCacheUtil.getPointNumByTypeFromDef(type);
    }

    /** The user's point state per action type ("0" while the points are not yet taken). */
    public static Map<String, String> getAll() {
        // getAll, getFlags, getReportMap and getRewardMap all return
        // PointCacheUtil.getUserPointInfos(), the same map as EventTracker.getTaskMap.
        return PointCacheUtil.getUserPointInfos();
    }

    public static Map<String, String> getFlags() {
        return PointCacheUtil.getUserPointInfos();
    }

    public static Map<String, String> getReportMap() {
        return PointCacheUtil.getUserPointInfos();
    }

    public static Map<String, String> getRewardMap() {
        return PointCacheUtil.getUserPointInfos();
    }

    /** Reloads the user's point state from the server. */
    public static void refreshPointStatus() {
        PointCacheUtil.getPointInfosByUid();
    }

    /** Claims the points of a completed action from the server. */
    public static void report(String type) {
        // report, reportEvent, recordAction, recordEvent, onTaskComplete, trackEvent and
        // removeFlag all make this same getPoint call.
        PointCacheUtil.getPoint(type);
    }

    public static void reportEvent(String type) {
        PointCacheUtil.getPoint(type);
    }

    public static void recordAction(String type) {
        PointCacheUtil.getPoint(type);
    }

    public static void recordEvent(String type) {
        PointCacheUtil.getPoint(type);
    }

    public static void onTaskComplete(String type) {
        PointCacheUtil.getPoint(type);
    }

    /**
     * Despite its name, this trackEvent sends nothing to Umeng or Sensors; it only claims points.
     */
    public static void trackEvent(String type) {
        PointCacheUtil.getPoint(type);
    }

    /** Claims the points of an action whose points were still open ("0"). */
    public static void removeFlag(String type) {
        // No check of the "0" state happens here; the call is identical to report.
        PointCacheUtil.getPoint(type);
    }
}
