/*
 * Static UI helpers that find the current activity, get screen size and dp-to-pixel conversion
 * from a library utility, and hide the soft keyboard.
 */
package com.velvaria.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velvaria.app.GaudetenetApplication;
import com.zenmerel.wkxannotationlib.utils.Utils;

/**
 * @ClassName: SystemCommonUtil
 * @Description: 系统通用工具类
 */
public class SystemCommonUtil {

    /**
     * 获取UI上下文
     * @return
     */
    public static Context getUiContext(){
       // Returns null until the application instance exists; after that it returns whatever
       // activity the application reports as current.
       return GaudetenetApplication.getInstance() ==null?null:GaudetenetApplication.getInstance().currentActivity();
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        return Utils.getScreenWidth(context);
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        return Utils.getScreenHeight(context);
    }


    /**
     * 隐藏键盘
     */
    public static void hideSoftInputFromWindow(Activity activity) {
        hideSoftInputFromWindow(activity, null);
    }

    public static void hideSoftInputFromWindow(Activity activity, IBinder token) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = activity.getCurrentFocus();
            // The window token comes from the given token, else from the focused view, else null.
            // With HIDE_NOT_ALWAYS, the keyboard stays up if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(token == null ? (focus == null ? null : focus.getWindowToken()) : token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static int  diptopx(float dipValue){
        // Uses the application context, so it can be called without an activity.
        return Utils.diptopx(GaudetenetApplication.getAppContext(),dipValue);
    }

}
