/*
 * Gives screens one static entry point for the signed-in user, cities, screen sizes, files, calls,
 * toasts, dialogs, badges and sharing, mostly by passing arguments straight to UserManager,
 * UserUtil, AppCache, DensityUtils or CommonUtils. Several methods are alternate names for one
 * call, up to three for the same target. The city helpers read the current, located and served
 * cities from AppCache and compare names only after dropping a final "市". The dialog builders do
 * nothing when their Activity is finishing, and adapt wraps a CommonListener as a
 * VelvariaCommonCallBack so CommonUtils can report back. The class keeps no state of its own.
 */
package com.velvaria.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.os.Handler;

import com.velvaria.R;
import com.velvaria.callback.VelvariaCommonCallBack;
import com.velvaria.entity.CityEntity;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.listener.CommonListener;

import java.util.ArrayList;
import java.util.Map;

import app.core.util.StringUtils;
import app.util.AppCache;
import app.util.UserManager;

/**
 * The signed-in user's details, the chosen and located city, calls, file names, small dialogs and
 * the share panel of the home, shop and hotel pages.
 */
public class UserUtils {

    /** Receives the action row the user tapped in {@link #showActionDialog}. */
    public interface ActionListener {
        void onAction(View view);
    }

    /**
     * getUid, getUserId and getMemberId all return the same UserManager id.
     */
    public static String getUid() {
        return UserManager.getUid();
    }

    public static String getUserId() {
        return UserManager.getUid();
    }

    public static String getMemberId() {
        return UserManager.getUid();
    }

    /**
     * The id and mobile come from UserManager, while the name, contact and role below come from
     * UserUtil.
     */
    public static String getMobile() {
        return UserManager.getMobile();
    }

    public static String getRealName() {
        return UserUtil.getRealName();
    }

    public static String getNickName() {
        return UserUtil.getNickName();
    }

    public static String getContact() {
        return UserUtil.getContact();
    }

    public static String getRole() {
        return UserUtil.getRole();
    }

    /**
     * This id comes from UserManager, whereas getCurrentCityId reads the cached current CityEntity
     * from AppCache, so the two are read from different places.
     */
    public static String getCityId() {
        return UserManager.getCityId();
    }

    // ---- cities ----

    public static String getNationwideName() {
        return UserManager.NATIONWIDE_CITY_NAME;
    }

    /** The default city, used when locating finds no city the app serves. */
    public static CityEntity getLocationFallback() {
        return UserManager.getDefaultCurrCity();
    }

    /** The id of the located city, null before any location. */
    public static String getLocatedCityKey() {
        // A missing located city gives null here, unlike getCurrentCityId, which gives "" when no
        // city is set.
        CityEntity located = AppCache.getNewLocCurrCity();
        return located == null ? null : located.getCity_id();
    }

    public static String getCurrentCityId() {
        CityEntity city = AppCache.getNewCurrCity();
        // A missing city gives "" rather than null, so callers can show or compare the result
        // without a null check.
        return city == null ? "" : StringUtils.nullToEmpty(city.getCity_id());
    }

    public static String getCurrentCityName() {
        CityEntity city = AppCache.getNewCurrCity();
        return city == null ? "" : StringUtils.nullToEmpty(city.getCity_name());
    }

    public static String getCityDisplayName() {
        return getCurrentCityName();
    }

    /** Whether the app serves the city of this name ("长沙" or "长沙市"). */
    public static boolean isCityOpen(String name) {
        // Both the wanted name and each listed name go through resolveCityName, so "长沙市" matches a
        // list entry "长沙", and "长沙" matches "长沙市".
        String wanted = resolveCityName(name);
        ArrayList<CityEntity> cities = AppCache.getNewCity();
        // An uncached city list, or a name that is empty once trimmed (for example just "市"),
        // answers false without looping.
        if (cities == null || wanted.length() == 0) {
            return false;
        }
        for (CityEntity city : cities) {
            // The first match ends the loop, so duplicate entries in the list do not matter.
            if (wanted.equals(resolveCityName(city.getCity_name()))) {
                return true;
            }
        }
        return false;
    }

    /** The city name as the city list writes it, without the trailing "市". */
    public static String resolveCityName(String name) {
        // The "$" anchor removes only a final "市", so "市中心市" becomes "市中心" and "市中心" is left as it
        // is.
        return StringUtils.nullToEmpty(name).replaceAll("市$", "");
    }

    // ---- screen helpers ----

    public static int dip2px(Context context, float dp) {
        // dip2px, dp2px and toPx give the same pixel size from DensityUtils.
        return DensityUtils.dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }

    public static String toImageUrl(String path) {
        return UserManager.getImageUrl(path);
    }

    /**
     * buildFileName and createFileName both return UserUtil.createFileName for the same suffix.
     */
    public static String buildFileName(String suffix) {
        return UserUtil.createFileName(suffix);
    }

    public static String createFileName(String suffix) {
        return UserUtil.createFileName(suffix);
    }

    public static void saveBitmap(Bitmap bitmap, String dir, String name, Bitmap.CompressFormat format) {
        CommonUtils.saveBitmap(bitmap, dir, name, format);
    }

    /**
     * callPhone and contactService both dial through UserManager.callPhone.
     */
    public static void callPhone(Context context, String phone) {
        UserManager.callPhone(context, phone);
    }

    public static void contactService(Context context, String phone) {
        UserManager.callPhone(context, phone);
    }

    /** Opens a tel:, mailto: or other external address. */
    public static void openContact(Context context, String uri) {
        UserUtil.openUri(context, uri);
    }

    public static void openLink(Context context, String url) {
        UserManager.openLink(context, url);
    }

    /** Puts the text on the clipboard and says so. */
    public static void copyText(Context context, String text) {
        // A null context or text returns at once, with no clipboard change and no toast.
        if (context == null || text == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The toast appears only after the clip is set, so a missing clipboard service gives no
        // message.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            UserManager.showToast(context, "复制成功");
        }
    }

    /** Opens the home container after the splash screen and closes the splash screen. */
    public static void enterHome(Activity activity, boolean fromGuide) {
        if (activity == null) {
            return;
        }
        // The home page is started before finish so that the splash screen closes only once the
        // next screen has been asked for.
        UserManager.startHomePage(activity, null);
        // Finishing removes the splash screen from the back stack, so Back from home does not
        // return to it.
        activity.finish();
    }

    public static void showToast(Context context, String message) {
        // showToast and showMessage show the same UserManager toast.
        UserManager.showToast(context, message);
    }

    public static void showMessage(Context context, String message) {
        UserManager.showToast(context, message);
    }

    /** A notice with one OK button. */
    public static void showTipDialog(Context context, String message) {
        // A finishing Activity is skipped because showing a dialog on a window that is going away
        // can throw; a non-Activity context goes straight to the builder.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // With a null button listener, tapping OK only closes the dialog.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
    }

    public static void showMessageDialog(Context context, String message) {
        showTipDialog(context, message);
    }

    public static void showMessageCount(Activity activity, TextView countView) {
        UserUtil.showMessageCount(activity, countView);
    }

    /** A yes/no dialog; the listener gets "operationResultKey" = "yes" or "no". */
    public static void showOperationDialog(final CommonListener listener, Context context, int type) {
        // The listener goes through adapt, so a null listener reaches CommonUtils.dialog as a null
        // callback.
        CommonUtils.dialog(adapt(listener), null, context);
    }

    /** The actions on a message (reply, reward, best answer) as a bottom sheet. */
    public static void showActionDialog(Activity activity, final ActionListener listener) {
        // The dialog is built only on a live Activity, for the same reason as in showTipDialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.NobackDialog);
        dialog.setContentView(R.layout.dialog_notify_action);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the listener runs, so whatever the listener opens
                // appears after the sheet has closed; the cancel row only dismisses.
                dialog.dismiss();
                if (listener != null && v.getId() != R.id.tv_action_cancel) {
                    listener.onAction(v);
                }
            }
        };
        // All four rows share one click handler, which tells them apart by view id; each id must
        // exist in dialog_notify_action, or findViewById returns null and setOnClickListener
        // throws.
        int[] ids = {R.id.tv_reply, R.id.tv_reward, R.id.tv_quality, R.id.tv_action_cancel};
        for (int id : ids) {
            dialog.findViewById(id).setOnClickListener(click);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity pins the sheet to the lower edge of the screen; without a window the
            // dialog still shows at its default position.
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    /**
     * A null listener gives a null callback, so callers may pass null through unchanged; otherwise
     * callBack hands the params map to onResult as it is.
     */
    private static VelvariaCommonCallBack adapt(final CommonListener listener) {
        if (listener == null) {
            return null;
        }
        return new VelvariaCommonCallBack() {
            @Override
            public void callBack(Map<String, Object> params) {
                listener.onResult(params);
            }
        };
    }

    /** The share panel for a link. */
    public static void share(Context context, String url, ShareSDKState state) {
        // Overloads without a listener use the three-argument initShareDialog, and those with a
        // listener use the four-argument form with the adapted callback.
        CommonUtils.initShareDialog(context, url, state);
    }

    public static void share(Context context, String url, ShareSDKState state, CommonListener listener) {
        CommonUtils.initShareDialog(context, url, state, adapt(listener));
    }

    public static void share(Context context, String url, ShareSDKState state, int contentType) {
        CommonUtils.initShareDialog(context, url, state);
    }

    /**
     * showShare and showShareDialog match the share overloads with the same arguments.
     */
    public static void showShare(Context context, String url, ShareSDKState state) {
        CommonUtils.initShareDialog(context, url, state);
    }

    public static void showShare(Context context, String url, ShareSDKState state, CommonListener listener) {
        CommonUtils.initShareDialog(context, url, state, adapt(listener));
    }

    public static void showShareDialog(Context context, String url, ShareSDKState state) {
        CommonUtils.initShareDialog(context, url, state);
    }

    // ---- roles, badges, shares and calls (see UserManager) ----

    public static String getRoleName(String roleId) {
        // getRoleName and getUserTypeName return the same UserManager role name.
        return UserManager.getRoleName(roleId);
    }

    public static String getUserTypeName(String roleId) {
        return UserManager.getRoleName(roleId);
    }

    public static void setGradeIcon(ImageView view, String grade, String from, String roleId) {
        // setGradeIcon and showGradeIcon make the identical UserManager call.
        UserManager.setGradeIcon(view, grade, from, roleId, View.GONE);
    }

    public static void showGradeIcon(ImageView view, String grade, String from, String roleId) {
        UserManager.setGradeIcon(view, grade, from, roleId, View.GONE);
    }

    public static void setUserBadges(TextView roleView, ImageView vipView, ImageView tagView, String vip, String grade,
                                     String from, String roleId, String classify) {
        // setUserBadges, setUserLevel and showUserTags all pass their eight arguments in the same
        // order to UserManager.setUserTags.
        UserManager.setUserTags(roleView, vipView, tagView, vip, grade, from, roleId, classify);
    }

    public static void setUserLevel(TextView roleView, ImageView vipView, ImageView tagView, String vip, String grade,
                                    String from, String roleId, String classify) {
        UserManager.setUserTags(roleView, vipView, tagView, vip, grade, from, roleId, classify);
    }

    public static void showUserTags(TextView roleView, ImageView vipView, ImageView tagView, String vip, String grade,
                                    String from, String roleId, String classify) {
        UserManager.setUserTags(roleView, vipView, tagView, vip, grade, from, roleId, classify);
    }

    /** Records a completed share. */
    public static void onShareSuccess(Context context, String platform, ShareBean bean) {
        // The platform and bean are passed on with the caller's context.
        UserManager.recordShare(context, platform, bean);
    }

    /** Records a completed share; the handler of the screen is not needed for it. */
    public static void reportShare(Handler handler, String platform, ShareBean bean) {
        // The context is passed as null, so UserManager.recordShare must accept a null context on
        // this path.
        UserManager.recordShare(null, platform, bean);
    }

    public static void recordCall(String phone, String type, String id, String subType, String subId) {
        // recordCall and logPhoneCall pass the same five arguments in the same order.
        UserManager.recordCall(phone, type, id, subType, subId);
    }

    public static void logPhoneCall(String phone, String type, String id, String subType, String subId) {
        UserManager.recordCall(phone, type, id, subType, subId);
    }
}
