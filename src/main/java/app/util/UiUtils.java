/*
 * Static UI helpers that pick a frame from the current stack, return the tracked top activity as a
 * context, and hide the soft keyboard for an activity.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import app.core.ActivityTracker;

/**
 * UI帮助类
 */
public class UiUtils {

	public UiUtils() {
	}

	public static StackTraceElement getCallerLocation() {
		// Index 4 counts frames from the top of this thread's stack, so adding a wrapper method in
		// between changes which frame comes back.
		return Thread.currentThread().getStackTrace()[4];
	}

	public static Context getAppContext() {
		// With no tracker instance this returns null instead of throwing.
		if (ActivityTracker.getInstance() == null) {
			return null;
		}
		return ActivityTracker.getInstance().getTopActivity();
	}


	/**
	 * 隐藏输入框
	 *
	 * @param activity
	 */
	public static void hideSoftInput(Activity activity) {

		hideSoftInputWindow(activity, null);
	}

	/**
	 * <p/>
	 * InputMethodManager.HIDE_NOT_ALWAYS (2)
	 * <p/>
	 * InputMethodManager.HIDE_IMPLICIT_ONLY (1)
	 *
	 * @param activity
	 * @param windowToken
	 */
	public static void hideSoftInputWindow(Activity activity, IBinder windowToken) {

		InputMethodManager imm;

		if (activity != null) {

			imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

			// A null token means the focused view's token is used; when no view has focus, nothing
			// is hidden.
			if (windowToken == null) {

				if (activity.getCurrentFocus() != null) {
					imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			} else {

				imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
