/*
 * Sends custom analytics events. The public coupon and message helpers build a JSONObject from
 * PropertyKeys keys and hand it, with an EventNames name, to the private trackEvent, which calls
 * the shared Sensors instance. The remaining static methods forward straight to AnalyticsUtil for
 * Umeng events or to PointCacheUtil for action points. As a result, the two methods named
 * trackEvent reach different services depending on their parameters.
 */
package app.analytics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.core.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;

import com.velvaria.utils.PointCacheUtil;

import java.util.Map;

import app.util.AnalyticsUtil;

/**
 * 神策自定义事件埋点
 */
public class EventTracker {

    /* ************************************ 事件跟踪接口 start ******************************************** */

    /**
     * 统一埋点入口
     *
     * @param eventName 事件名
     * @param propertys 事件属性参数
     */
    private static void trackEvent(String eventName, JSONObject propertys) {
        // A null object sends the event through the one-argument track, with no custom properties.
        // The helpers below always pass a non-null object.
        if (propertys == null) {
            SensorsDataAPI.sharedInstance().track(eventName);
        } else {
            SensorsDataAPI.sharedInstance().track(eventName, propertys);
        }
    }


    /* ************************************ 事件跟踪接口 end ******************************************** */

    /* ************************************ 具体事件埋点接口 start ******************************************** */

    /**
     * 通用： 消息详情操作埋点
     *
     * @param pageName 消息详情页
     * @param btnName  按钮名称
     */
    public static void trackMessageDetailButton(String pageName, String btnName) {
        JSONObject properties = new JSONObject();
        // Every put sits in the same try as the trackEvent call. A JSONException from any put
        // therefore skips the event entirely and only prints the trace.
        try {
            properties.put(PropertyKeys.positionFrom, pageName);
            properties.put(PropertyKeys.buttonName, btnName);
            trackEvent(EventNames.clickMessageDetailButton, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通用： 消息列表操作埋点
     *
     * @param positionFrom 来源
     */
    public static void trackMessageList(String positionFrom) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(PropertyKeys.positionFrom, positionFrom);
            trackEvent(EventNames.clickMessageList, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通用： 领取优惠卷埋点
     *
     * @param positionFrom 领取位置
     * @param type         优惠卷类型
     * @param couponTitle  优惠卷标题
     * @param amount       金额
     */
    public static void trackGetCoupon(String positionFrom, String type, String couponTitle, String amount, String couponId, String shopName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(PropertyKeys.positionFrom, positionFrom);
            properties.put(PropertyKeys.type, type);
            properties.put(PropertyKeys.couponTitle, couponTitle);
            // amount is added as an int only when StringUtils.isNumeric accepts the string; for
            // example, "50" is sent as 50. Otherwise the amount key is left out rather than sent
            // as text.
            if (StringUtils.isNumeric(amount)) {
                properties.put(PropertyKeys.amount, Integer.parseInt(amount));
            }
            properties.put(PropertyKeys.couponId, couponId);
            properties.put(PropertyKeys.shopName, shopName);
            trackEvent(EventNames.getCoupon, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通用： 使用优惠卷埋点
     *
     * @param pageName    位置
     * @param type        优惠卷类型
     * @param couponTitle 优惠卷标题
     * @param amount      金额
     */
    public static void trackUseCoupon(String pageName, String type, String couponTitle, String amount, String couponId, String shopName, String validDate) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(PropertyKeys.positionFrom, pageName);
            properties.put(PropertyKeys.type, type);
            properties.put(PropertyKeys.couponTitle, couponTitle);
            // This follows the same numeric rule for amount as trackGetCoupon.
            if (StringUtils.isNumeric(amount)) {
                properties.put(PropertyKeys.amount, Integer.parseInt(amount));
            }
            properties.put(PropertyKeys.couponId, couponId);
            properties.put(PropertyKeys.shopName, shopName);
            // valid_date is added only when the string is non-empty and passes StringUtils.isDate.
            // Otherwise the event goes out without it.
            if (StringUtils.isNotEmpty(validDate) && StringUtils.isDate(validDate)) {
                properties.put(PropertyKeys.validDate, validDate);
            }
            trackEvent(EventNames.clickUseCoupon, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /* ************************************ 具体事件埋点接口 end ******************************************** */

    /** An Umeng custom event. */
    public static void onEvent(Context context, String eventId) {
        // This sends to Umeng through AnalyticsUtil.onEvent, not to Sensors. trackEvent(Context,
        // String) below makes the identical call.
        AnalyticsUtil.onEvent(context, eventId);
    }

    public static void trackEvent(Context context, String eventId) {
        AnalyticsUtil.onEvent(context, eventId);
    }

    /** Claims the points of a completed action (see PointCacheUtil). */
    public static void track(String type) {
        // track and completeTask make the same PointCacheUtil.getPoint call; neither records an
        // analytics event.
        PointCacheUtil.getPoint(type);
    }

    public static void completeTask(String type) {
        PointCacheUtil.getPoint(type);
    }

    /** The user's point state per action type ("0" while the points are not yet taken). */
    public static Map<String, String> getTaskMap() {
        return PointCacheUtil.getUserPointInfos();
    }

    /** The points the action type earns. */
    public static String getTaskPoints(String type) {
        return PointCacheUtil.getPointNumByTypeFromDef(type);
    }
}
