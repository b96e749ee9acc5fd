/*
 * Helpers for an Activity opened from a push notification, and for notification permissions.
 * extractExtras reads the push payload from the launching Intent, reports the open event to JPush
 * and returns the payload's extras string. getJumpBean builds on it by parsing a nested jump
 * object out of those extras. The other static methods open the app's settings page, check whether
 * notifications are enabled, and map a push channel code to a name. No state is kept between
 * calls.
 */
package app.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import cn.jpush.android.api.JPushInterface;

import com.velvaria.entity.JumpBean;

import app.util.Logger;
import app.util.VerifyCodeTimer;
import app.core.util.StringUtils;
import com.velvaria.utils.json.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PushClickHelper {
    private static final String TAG = "OpenClickActivity";

    private static final String MSG_ID_KEY = "msg_id";
    private static final String ROM_TYPE_KEY = "rom_type";
    private static final String TITLE_KEY = "n_title";
    private static final String CONTENT_KEY = "n_content";
    private static final String EXTRAS_KEY = "n_extras";

    /**
     * 跳转应用通知设置
     */
    public static void openNotificationSettings(Activity activity) {
        // With no activity there is no package name or context to start from, so the call does
        // nothing.
        if (activity == null) {
            return;
        }
        // The package URI built from this app's own package name selects its details page in
        // system settings.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // The toast tells the user which option to switch on once the settings page is open.
        VerifyCodeTimer.showToast("请选择通知管理—打开通知权限",Toast.LENGTH_LONG);
        activity.startActivity(intent);
    }

    /**
     * 获取推送附加字段
     *
     * @return extras
     */
    public static String extractExtras(Activity activity) {
        // Starts empty, so every early exit and every parse failure returns an empty string rather
        // than null.
        String extras = "";
        Logger.logVerbose(TAG, "用户点击打开了通知");
        String data = null;
        //JPush上报的消息通过intent的data字段来上报
        if (activity.getIntent().getData() != null) {
            data = activity.getIntent().getData().toString();
        }

        // The extras bundle is read only when the data URI gave nothing.
        if (TextUtils.isEmpty(data) && activity.getIntent().getExtras() != null) {
            //厂商通道的消息通过Intent的extras中的JMessageExtra字段来上报
            data = activity.getIntent().getExtras().getString("JMessageExtra");
        }
        Logger.logError(TAG, "msg content is " + data);
        if (TextUtils.isEmpty(data)) {
            return extras;
        }
        try {
            // Only this constructor can throw here. The opt getters return defaults such as "" or
            // 0 for missing keys, so a payload without rom_type reports channel 0.
            JSONObject jSONObject = new JSONObject(data);
            String msgId = jSONObject.optString(MSG_ID_KEY);
            // Narrowed to a byte because that is the type the report call takes, and the type
            // getPushSdkName takes.
            byte romType = (byte) jSONObject.optInt(ROM_TYPE_KEY);
            String title = jSONObject.optString(TITLE_KEY);
            String content = jSONObject.optString(CONTENT_KEY);
            extras = jSONObject.optString(EXTRAS_KEY);
            //上报通知打开事件
            JPushInterface.reportNotificationOpened(activity, msgId, romType);
        } catch (JSONException e) {
            // On malformed JSON the open event is not reported, and the empty string is returned.
            Logger.logError(TAG, "parse notification error");
        }
        return extras;
    }

    /**
     * 判断是否打开推送
     */
    public static boolean areNotificationsEnabled(Activity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }


    /**
     * 得到跳转Bean
     */
    public static JumpBean getJumpBean(Activity activity) {
        // The payload is parsed in two levels. The extras must hold an "extras" field (an object
        // or a JSON string), which in turn must hold a non-empty "jump" string. For example,
        // {"extras":{"jump":"{...}"}} gives a JumpBean parsed from that jump string.
        String extras = PushClickHelper.extractExtras(activity);
        if (StringUtils.isNotEmpty(extras)) {
            try {
                JSONObject jSONObject = new JSONObject(extras);
                String msgParams = jSONObject.optString("extras");
                // A missing "extras" key gives "", which makes this constructor throw. The catch
                // then falls through to null.
                JSONObject messageParrams = new JSONObject(msgParams);
                if (StringUtils.isNotEmpty(messageParrams.optString("jump"))) {
                    return JsonParser.getInstance().fromJson(messageParrams.optString("jump"), JumpBean.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // null means there is no jump target: no extras, no jump value, or a parse error.
        return null;
    }


    /**
     * 获取推送SDK名称
     *
     * @param whichPushSDK 0:jpush, 1:xiaomi, 2:huawei, 3:meizu, 4:oppo, 8:fcm
     */
    public static String getPushSdkName(byte whichPushSDK) {
        String pushSdkName;
        switch (whichPushSDK) {
            case 0:
                pushSdkName = "jpush";
                break;
            case 1:
                pushSdkName = "xiaomi";
                break;
            case 2:
                pushSdkName = "huawei";
                break;
            case 3:
                pushSdkName = "meizu";
                break;
            case 4:
                pushSdkName = "oppo";
                break;
            case 8:
                pushSdkName = "fcm";
                break;
            // Codes outside the listed set, such as 5 or 7, fall back to "jpush", the same name as
            // code 0.
            default:
                pushSdkName = "jpush";
                break;

        }
        return pushSdkName;
    }
}
