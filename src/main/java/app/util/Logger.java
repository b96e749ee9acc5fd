package app.util;

/**
 * 日志工具类：d 经 android.util.Log.d 输出，其余方法当前不输出日志
 */
public class Logger {

    /**
     * Verbose日志
     *
     * @param tag 日志TAG
     * @param msg 日志内容
     */
    public static void logVerbose(String tag, String msg) {
    }

    /**
     * Debug日志
     *
     * @param tag 日志TAG
     * @param msg 日志内容
     */
    public static void logDebug(String tag, String msg) {
    }

    /**
     * Info日志
     *
     * @param tag 日志TAG
     * @param msg 日志内容
     */
    public static void logInfo(String tag, String msg) {
    }

    /**
     * Error日志
     *
     * @param tag 日志TAG
     * @param msg 日志内容
     */
    public static void logError(String tag, String msg) {
    }

    /**
     * Debug日志（android.util.Log.d）
     *
     * @param tag 日志TAG
     * @param msg 日志内容
     */
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
