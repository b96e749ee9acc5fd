/*
 * Holds process-wide static state for the chat session layer: the application context, the current
 * account, a status-bar notification config and a main-task-launching flag. init must run before
 * getAppContext returns anything but null. setAccount also forwards the account to NimUIKit, while
 * clearAccount only resets the local field.
 */
package app.chat.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class NimUiConfig {

    private static Context appContext;
    private static String account;
    private static StatusBarNotificationConfig notificationConfig;
    private static boolean mainTaskLaunching;

    public static Context getAppContext() {
        return appContext;
    }

    public static String getAccount() {
        return account;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        NimUiConfig.notificationConfig = notificationConfig;
    }

    public static boolean isMainTaskLaunching() {
        return mainTaskLaunching;
    }
    // 清除当前账号
    public static void clearAccount() {
        account = null;
    }

    public static void setAccount(String account) {
        NimUiConfig.account = account;
        NimUIKit.setAccount(account);
    }
    // 初始化 appcontext
    public static void init(Context context) {
        // Keeps the application context rather than the passed one, so the static field cannot
        // hold a short-lived Activity alive.
        NimUiConfig.appContext = context.getApplicationContext();
    }

    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        NimUiConfig.mainTaskLaunching = mainTaskLaunching;
    }
}
