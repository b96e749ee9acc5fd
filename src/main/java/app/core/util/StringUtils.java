/*
 * Static helpers for the screens. The emptiness checks treat whitespace and the text "null" as
 * empty. Number parsing is lenient and falls back to a default. Also here: URL and number text
 * cleanup, format checks, one app-wide click guard, a login check on the stored user id, network,
 * telephony and activity-stack queries, and image view sizing. Most methods are aliases of one
 * core check, so changing isEmpty(String), parseInt, isFastClick or isAppRunning changes every
 * alias with it.
 */
package app.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.ActivityTracker;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.UserData;
import com.velvaria.utils.FileManagement;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Checks on strings, lists and objects, the click guard and the login check that the screens use.
 */
public class StringUtils {

    /** Two taps closer than this count as one repeated tap. */
    private static final long CLICK_INTERVAL = 800;

    /**
     * Exactly eleven digits with a leading 1. Callers trim the text first.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * Elapsed-realtime milliseconds of the last accepted tap, with 0 meaning none yet. This one
     * value is shared by isFastClick and isFastDoubleClick(long), so a tap accepted on one button
     * blocks taps on any other button.
     */
    private static long lastClickTime;

    public static boolean isEmpty(String str) {
        // The text "null" in any case, after trimming, counts as empty. So " NULL " is empty,
        // while "nul" is not.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isEmpty(CharSequence str) {
        // Goes through toString, so a StringBuilder holding "null" is also empty.
        return str == null || isEmpty(str.toString());
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isEmpty(Object[] array) {
        // Only the length counts: an array of nulls is not empty.
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }

    public static boolean isEmpty(JSONObject obj) {
        return obj == null || obj.length() == 0;
    }

    public static boolean isNotEmpty(JSONObject obj) {
        return !isEmpty(obj);
    }

    public static boolean isEmpty(JSONArray array) {
        return array == null || array.length() == 0;
    }

    public static boolean isNotEmpty(JSONArray array) {
        return !isEmpty(array);
    }

    /**
     * Null is empty; strings, collections, maps, arrays and JSON values are empty when they hold
     * nothing; any other object is not empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return isEmpty(obj.toString());
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // A primitive array such as int[] is not an Object[], so even an empty one reaches the
        // final false.
        if (obj instanceof Object[]) {
            return ((Object[]) obj).length == 0;
        }
        if (obj instanceof JSONObject) {
            return ((JSONObject) obj).length() == 0;
        }
        if (obj instanceof JSONArray) {
            return ((JSONArray) obj).length() == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isBlank(String str) {
        // Unlike isEmpty, the text "null" is not blank here.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean isNullOrEmpty(String str) {
        return isEmpty(str);
    }

    public static boolean isNullOrEmpty(Object obj) {
        return isEmpty(obj);
    }

    public static boolean isEmptyString(String str) {
        return isEmpty(str);
    }

    public static boolean isNotEmptyString(String str) {
        return isNotEmpty(str);
    }

    public static boolean isStringNotEmpty(String str) {
        return isNotEmpty(str);
    }

    public static boolean isEmptyObject(Object obj) {
        return isEmpty(obj);
    }

    public static boolean hasText(String str) {
        return isNotEmpty(str);
    }

    public static boolean hasValue(String str) {
        return isNotEmpty(str);
    }

    public static boolean isValid(String str) {
        return isNotEmpty(str);
    }

    public static boolean isValid(Object obj) {
        return isNotEmpty(obj);
    }

    public static boolean hasData(Collection<?> list) {
        return isNotEmpty(list);
    }

    public static boolean hasItems(Collection<?> list) {
        return isNotEmpty(list);
    }

    public static boolean isListEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return isNotEmpty(list);
    }

    public static boolean isEmptyList(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isNotEmptyList(Collection<?> list) {
        return isNotEmpty(list);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String emptyIfNull(String str) {
        return nullToEmpty(str);
    }

    public static String orEmpty(String str) {
        return nullToEmpty(str);
    }

    public static String safeText(String str) {
        return nullToEmpty(str);
    }

    public static String safeString(String str) {
        return nullToEmpty(str);
    }

    public static String valueOf(Object obj) {
        return obj == null ? "" : String.valueOf(obj);
    }

    public static String valueOrDefault(String str, String def) {
        // Blank text or the text "null" gives def.
        return isEmpty(str) ? def : str;
    }

    /** The number the string holds, or def when it holds none. */
    public static int valueOrDefault(String str, int def) {
        return parseInt(str, def);
    }

    /** "0" for empty text; the text otherwise. */
    public static String valueOrZero(String str) {
        return isEmpty(str) ? "0" : str;
    }

    /** Whether the text is a colour Android can parse ("#RRGGBB", "#AARRGGBB", a colour name). */
    public static boolean isValidColor(String str) {
        if (isEmpty(str)) {
            return false;
        }
        try {
            // The text is trimmed first. parseColor throws IllegalArgumentException for text it
            // cannot read, and that becomes false.
            android.graphics.Color.parseColor(str.trim());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static int parseInt(String str) {
        return parseInt(str, 0);
    }

    public static int parseInt(String str, int def) {
        if (isEmpty(str)) {
            return def;
        }
        try {
            // An integer is tried first; decimal text falls to Double, and the cast drops the
            // fraction: "12.9" gives 12 and "-3.7" gives -3. "3000000000" is beyond int, so the
            // cast clamps it to Integer.MAX_VALUE. "NaN" parses as a double and casts to 0, and
            // "1e3" gives 1000. Text that neither parse can read gives def.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(str.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public static int toInt(String str) {
        return parseInt(str, 0);
    }

    public static int toInt(String str, int def) {
        return parseInt(str, def);
    }

    public static int parseOrDefault(String str, int def) {
        return parseInt(str, def);
    }

    public static double parseNumber(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            // Double.parseDouble also accepts "1e3", "NaN" and "Infinity". Anything it rejects
            // gives 0.
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Drops a needless ".0" / trailing zeros: "12.50" -> "12.5", "3.0" -> "3". */
    public static String toNumberString(String str) {
        // Non-numeric text comes back unchanged, with null as "".
        if (!isNumeric(str)) {
            return nullToEmpty(str);
        }
        String s = str.trim();
        // Only text with a dot is trimmed, so "100" keeps its zeros. "3.0" loses its zeros to
        // become "3.", and the second replace drops the dot.
        if (s.contains(".")) {
            s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return s;
    }

    /** A protocol-relative or bare address gets "http:"; others stay as they are. */
    public static String formatUrl(String url) {
        if (isEmpty(url)) {
            return "";
        }
        if (url.startsWith("//")) {
            return "http:" + url;
        }
        if (!url.startsWith("http") && !url.startsWith("file") && !url.startsWith("/")) {
            return "http://" + url;
        }
        return url;
    }

    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        try {
            // A match means Double.parseDouble accepts it, so "1e3" and "NaN" count as numeric.
            Double.parseDouble(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isMobile(String str) {
        // A null check is needed here because isMobile does not go through isEmpty.
        return str != null && MOBILE.matcher(str.trim()).matches();
    }

    public static boolean isPhoneNumber(String str) {
        if (isEmpty(str)) {
            return false;
        }
        // The fallback accepts 5 to 20 characters drawn only from digits, spaces, '-', '+', '('
        // and ')'.
        return isMobile(str) || str.trim().matches("^[0-9\\-+() ]{5,20}$");
    }

    /** yyyy-MM-dd (with an optional time part). */
    public static boolean isDate(String str) {
        if (isEmpty(str)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Non-lenient parsing rejects a month 13 or a day 32. parse(String) needs only the start
        // of the text to match, so any text after the date is accepted.
        format.setLenient(false);
        try {
            format.parse(str.trim());
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    // ---- click guard ----

    /** True when this tap comes too soon after the last accepted one (it should be ignored). */
    public static synchronized boolean isFastClick() {
        // Elapsed realtime does not move when the wall clock is changed. Only accepted taps update
        // lastClickTime, so rejected taps do not extend the window. Taps at 1000, 1500 and 1900 ms
        // give: accepted, rejected (500 < 800), accepted (900 ≥ 800).
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** A repeated tap on an upload button while the first one is still being handled. */
    public static boolean isUploading() {
        // Shares the same timestamp, so any recent accepted tap anywhere blocks it.
        return isFastClick();
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    /** True when this tap comes less than intervalMs after the last accepted one. */
    public static synchronized boolean isFastDoubleClick(long intervalMs) {
        // Uses the shared timestamp, so intervals from different callers mix. Every accepted call
        // records the tap for all the other checks.
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isDoubleClick() {
        return isFastClick();
    }

    public static boolean isClickBlocked() {
        return isFastClick();
    }

    /** True when the tap may go through (it is not a repeated tap). */
    public static boolean isNotFastClick() {
        // The tap is still recorded when it is allowed, so calling this twice in a row rejects the
        // second call.
        return !isFastClick();
    }

    public static boolean isClickAllowed() {
        return !isFastClick();
    }

    public static boolean isClickValid() {
        return !isFastClick();
    }

    public static boolean isValidClick() {
        return !isFastClick();
    }

    public static boolean isActionAllowed() {
        return !isFastClick();
    }

    public static boolean canPerformAction() {
        return !isFastClick();
    }

    /** Forgets the last tap, so the next one is accepted. */
    public static synchronized void resetClick() {
        // Zero is the "no tap yet" value tested in the guards.
        lastClickTime = 0;
    }

    // ---- login ----

    public static String getUid() {
        // The uid comes from the stored user data. A missing user gives "".
        UserData userData = FileManagement.getUserData();
        return userData == null ? "" : nullToEmpty(userData.getUid());
    }

    public static boolean isLoggedIn() {
        // Follows the isEmpty rules, so a stored uid of "null" counts as logged out.
        return isNotEmpty(getUid());
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean checkLogin() {
        return isLoggedIn();
    }

    // ---- device and app state ----

    public static boolean isNetworkAvailable(Context context) {
        // A null context falls back to the application context. When neither exists, the answer is
        // no network.
        Context ctx = context != null ? context : GaudetenetApplication.getAppContext();
        if (ctx == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only a connected active network counts; a network that is still connecting gives false.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(null);
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable(null);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** Whether the device can place phone calls. */
    public static boolean isCallEnabled() {
        Context ctx = GaudetenetApplication.getAppContext();
        return ctx != null && ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Whether the app went through its normal launch: it holds more screens open than the one
     * that is asking (a push that opens a screen directly holds that screen alone).
     */
    public static boolean isAppRunning() {
        // Needs more than one activity on the tracked stack.
        return ActivityTracker.getInstance().getActivityStack().size() > 1;
    }

    public static boolean isAppStarted() {
        return isAppRunning();
    }

    /**
     * Sets the view's height for the photo's proportions at the screen width less marginDp on each
     * side; a photo without sizes gets the ratio ratioHeight : ratioWidth (e.g. 9 : 16).
     */
    public static void resizeImageView(Context context, PhotosBean photo, ImageView view, double ratioHeight,
                                       double ratioWidth, int marginDp) {
        if (context == null || view == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Margins are converted from dp to pixels and rounded. With density 3, a 1080 px screen
        // and 15 dp margins: 1080 − (int) 90.5 = 990 px wide.
        int width = context.getResources().getDisplayMetrics().widthPixels - (int) (2 * marginDp * density + 0.5f);
        // A zero or negative ratioWidth leaves the ratio at 0, which skips resizing unless the
        // photo has sizes.
        double ratio = ratioWidth > 0 ? ratioHeight / ratioWidth : 0;
        if (photo != null) {
            double w = parseNumber(photo.getWidth());
            double h = parseNumber(photo.getHeight());
            // The photo's own sizes win when both parse as positive numbers. Width "800" and
            // height "600" give 0.75, so 990 px wide becomes 742 px high. With no usable sizes, 9
            // : 16 gives 0.5625 and a height of 556.
            if (w > 0 && h > 0) {
                ratio = h / w;
            }
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Without layout params or a positive ratio, the view is left unchanged.
        if (lp != null && ratio > 0) {
            lp.width = width;
            lp.height = (int) (width * ratio);
            view.setLayoutParams(lp);
        }
    }

    public static boolean isAppInitialized() {
        return isAppRunning();
    }

    public static boolean isReady() {
        return isAppRunning();
    }
}
