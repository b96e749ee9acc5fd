/*
 * Static façade over UserManager, the UserData stored by FileManagement, DensityUtils, CommonUtils
 * and MessageBadgeManager. The profile getters read the stored user on every call and turn a
 * missing user or a null field into "", so callers can test length without null checks. The share,
 * confirm and upload methods wrap the caller's ShareCallback in a VelvariaCommonCallBack through
 * adapt before handing it to CommonUtils. Several methods are alternative names that forward to
 * the same call.
 */
package com.velvaria.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.velvaria.callback.ShareCallback;
import com.velvaria.callback.VelvariaCommonCallBack;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.UserData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.core.util.StringUtils;
import app.util.MessageBadgeManager;
import app.util.UserManager;

/**
 * The signed-in user's details, calls, file names, and the share, confirm and upload dialogs of
 * the invitation and shop pages (see CommonUtils).
 */
public class UserUtil {

    /**
     * Read on each call, with nothing cached here, so a change to the stored user shows on the
     * next read.
     */
    private static UserData user() {
        return FileManagement.getUserData();
    }

    /**
     * A null field becomes ""; other strings pass through unchanged.
     */
    private static String value(String s) {
        return StringUtils.nullToEmpty(s);
    }

    /**
     * The id, mobile and city id come from UserManager, while the name, face and role getters read
     * the stored UserData.
     */
    public static String getUid() {
        return UserManager.getUid();
    }

    public static String getUserId() {
        return UserManager.getUid();
    }

    public static String getMobile() {
        return UserManager.getMobile();
    }

    public static String getPhone() {
        return UserManager.getMobile();
    }

    public static String getCityId() {
        return UserManager.getCityId();
    }

    public static String getUserName() {
        // Both a missing user and a null name give "".
        UserData user = user();
        return user == null ? "" : value(user.getUname());
    }

    public static String getName() {
        return getUserName();
    }

    public static String getNickName() {
        UserData user = user();
        return user == null ? "" : value(user.getNick_name());
    }

    public static String getRealName() {
        UserData user = user();
        return user == null ? "" : value(user.getRealname());
    }

    public static String getRealname() {
        return getRealName();
    }

    /** The name a booking is made under: the real name, else the nickname. */
    public static String getContact() {
        // getRealName never returns null, so length() is safe here. Example: a real name of "" and
        // a nickname of "Lily" give "Lily"; if both are empty the result is "".
        String name = getRealName();
        return name.length() > 0 ? name : getNickName();
    }

    public static String getContactName() {
        return getContact();
    }

    public static String getReservationContact() {
        return getContact();
    }

    public static String getFace() {
        UserData user = user();
        return user == null ? "" : value(user.getFace());
    }

    /** The account kind the server gave the user ("member", a merchant kind...). */
    public static String getRole() {
        UserData user = user();
        return user == null ? "" : value(user.getFrom());
    }

    public static String getImageUrl(String path) {
        return UserManager.getImageUrl(path);
    }

    /** The screen that opened the invitation editor, else the given default. */
    public static String getActivityId(String defaultId) {
        // A null or empty last screen falls back to the default. Example: last "" with default
        // "home" gives "home".
        String last = UserManager.getLastActivity();
        return StringUtils.isEmpty(last) ? defaultId : last;
    }

    public static String getParentActivityId(String defaultId) {
        return getActivityId(defaultId);
    }

    /** The broadcast action the invitation screens listen on, else the given default. */
    public static String getReceiverAction(String defaultAction) {
        Context context = com.velvaria.app.GaudetenetApplication.getAppContext();
        // A non-empty default always wins. Only an empty or null default with the context
        // available gives the package name followed by ".invitation.REFRESH". With no context, the
        // default is returned as it is, even when null.
        return StringUtils.isNotEmpty(defaultAction) || context == null
                ? defaultAction : context.getPackageName() + ".invitation.REFRESH";
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }

    public static void callPhone(Context context, String phone) {
        UserManager.callPhone(context, phone);
    }

    public static void dialPhone(Context context, String phone) {
        UserManager.callPhone(context, phone);
    }

    public static void call(Context context, String phone) {
        UserManager.callPhone(context, phone);
    }

    /** Opens a mailto:, geo: or tel: address in the app that handles it. */
    public static void openUri(Context context, String uri) {
        if (context == null || StringUtils.isEmpty(uri)) {
            return;
        }
        // Uri.parse does not check the string; a malformed address only surfaces as no matching
        // app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the address, the user gets a toast saying no app can open this
            // link instead of a crash.
            UserManager.showToast(context, "没有可以打开此链接的应用");
        }
    }

    /** A new file name from the current time: "20240102153045123" + suffix. */
    public static String createFileName(String suffix) {
        // 17 digits from year down to millisecond, then the suffix, or nothing when the suffix is
        // null. Two calls within the same millisecond give the same name.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + StringUtils.nullToEmpty(suffix);
    }

    public static String buildFileName(String suffix) {
        return createFileName(suffix);
    }

    public static String generateFileName(String suffix) {
        return createFileName(suffix);
    }

    public static void saveBitmap(Bitmap bitmap, String dir, String name, Bitmap.CompressFormat format) {
        CommonUtils.saveBitmap(bitmap, dir, name, format);
    }

    /** The unread-message badge of a title bar. */
    public static void showMessageCount(Activity activity, TextView countView) {
        // The count shown comes from MessageBadgeManager's shared instance, which updates the
        // given view.
        MessageBadgeManager.getInstance().updateBadge(countView);
    }

    /**
     * Each call passes the params map through to the caller's callback unchanged. A null callback
     * stays null, so CommonUtils receives no callback at all rather than an empty wrapper.
     */
    private static VelvariaCommonCallBack adapt(final ShareCallback callback) {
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

    /** The share panel for a link. */
    public static void share(Context context, String url, ShareSDKState state) {
        // Without a callback, the initShareDialog overload that takes none is used, so nothing is
        // reported back.
        CommonUtils.initShareDialog(context, url, state);
    }

    public static void share(Context context, String url, ShareSDKState state, ShareCallback callback) {
        CommonUtils.initShareDialog(context, url, state, adapt(callback));
    }

    public static void showShare(Context context, String url, ShareSDKState state, ShareCallback callback) {
        CommonUtils.initShareDialog(context, url, state, adapt(callback));
    }

    public static void showShareDialog(Context context, String url, ShareSDKState state) {
        CommonUtils.initShareDialog(context, url, state);
    }

    /** A yes/no dialog; the callback gets "operationResultKey" = "yes" or "no". */
    public static void showConfirmDialog(ShareCallback callback, Map<String, Object> params, Context context) {
        // params and context are passed through unchanged; only the callback is wrapped.
        CommonUtils.dialog(adapt(callback), params, context);
    }

    public static void showConfirm(ShareCallback callback, Map<String, Object> params, Context context) {
        CommonUtils.dialog(adapt(callback), params, context);
    }

    /** Uploads a picture file; the callback gets the uploaded address or the stop notice. */
    public static void uploadFile(Context context, String path, ShareCallback callback, Map<String, String> params, boolean canUpload) {
        // The path, params and canUpload flag go to CommonUtils.pictureUpload as given; only the
        // callback is adapted.
        CommonUtils.pictureUpload(context, path, adapt(callback), params, canUpload);
    }
}
