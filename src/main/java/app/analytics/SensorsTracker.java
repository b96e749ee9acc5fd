/*
 * Starts and configures the Sensors analytics SDK and wraps a few of its calls. initSdk runs the
 * setup in a fixed order. It builds the config, starts the SDK, and registers the super properties
 * attached to every event. It then sends the AppInstall event with channel and ABI data, and
 * finally switches on fragment page-view tracking and visualized tracking. The other methods act
 * on SensorsDataAPI.sharedInstance() and return early on null or empty input.
 */
package app.analytics;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.util.AnalyticsUtil;
import app.core.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker {

    /**
     * 初始化神策sdk
     *
     * @param context 上下文
     */
    public static void initSdk(final Context context) {
        // A null context returns before anything is configured, so the SDK stays unstarted.
        if (context == null) {
            return;
        }
        // The options carry the server endpoint for the data project. startWithConfigOptions comes
        // before the sharedInstance() calls that follow, which act on the started instance.
        SAConfigOptions options = new SAConfigOptions("https://analytics.app.example/sa?project=production");
        // 注意：AutoTrackEventType 是 int 常量, 可以通过“|”(位或)操作符来同时打开多种渠道的自动埋点:
        options.setAutoTrackEventType(3)
                //是否打开debug log
                .enableLog(false);
        //开启崩溃信息采集
        options.enableTrackAppCrash();
        // 初始化SDK
        SensorsDataAPI.startWithConfigOptions(context, options);
        // A JSONException here only skips the super properties. The install event below runs in
        // its own try, so it is still sent.
        JSONObject properties = new JSONObject();
        try {
            properties.put(EventNames.platform, "Android");
            properties.put(EventNames.childType, "mjhl");
            //注册公共属性，用于标识数据来源
            registerSuperProperties2(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //发送安装事件
        try {
            String[] cpuAbis;
            // API 21 and later read the SUPPORTED_ABIS list; older devices report CPU_ABI and
            // CPU_ABI2 instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cpuAbis = Build.SUPPORTED_ABIS;
            } else {
                cpuAbis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
            }
            // A comma follows each ABI, e.g. {"arm64-v8a","armeabi-v7a"} becomes
            // "arm64-v8a,armeabi-v7a,", trailing comma included.
            StringBuilder builder = new StringBuilder();
            for (String cpu : cpuAbis) {
                builder.append(cpu);
                builder.append(',');
            }
            String channel = AnalyticsUtil.getChannel(context);
            JSONObject jsonObject = new JSONObject();
            // A null or empty channel from the manifest meta-data is recorded as "android".
            jsonObject.put(PropertyKeys.downloadChannel, StringUtils.isEmpty(channel) ? "android" : channel);
            jsonObject.put(PropertyKeys.supportedAbis, builder);
            trackInstallation2(jsonObject);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        //Fragment自动埋点
        trackFragmentAppView();
        //开启可视化埋点
        enableVisualizedTrack();
    }

    /**
     * 注册公共属性，用于标识数据来源
     * 该属性对于所有的事件都会自动带上
     *
     * @param superProperties 公共属性
     */
    public static void registerSuperProperties2(JSONObject superProperties) {
        if (superProperties == null) {
            return;
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
    }

    /**
     * 追踪安装事件
     *
     * @param properties 安装事件属性，如下载渠道和支持的ABI
     */
    public static void trackInstallation2(JSONObject properties) {
        if (properties == null) {
            return;
        }
        // The install is sent under the event name "AppInstall" together with the channel and ABI
        // properties.
        SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties);
    }

    /**
     * 开启 Fragment 页面浏览自动埋点
     */
    public static void trackFragmentAppView() {
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
    }

    /**
     * 激活可视化功能
     */
    public static void enableVisualizedTrack() {
        SensorsDataAPI.sharedInstance().enableVisualizedAutoTrack();
    }

    /**
     * 登录神策
     *
     * @param userId 登录ID
     */
    public static void login2(String userId) {
        // A null or empty id returns without logging anything in.
        if (StringUtils.isNullOrEmpty(userId)) return;
        SensorsDataAPI.sharedInstance().login(userId);
    }

    /**
     * 支持 WebView 中 H5 神策 JS 打通的 showUpWebView
     *
     * @param webView 带跟踪的WebView
     */
    public static void showUpWebView2(WebView webView) {
        if (webView == null) {
            return;
        }
        SensorsDataAPI.sharedInstance().showUpWebView(webView, true, false);
    }
}
