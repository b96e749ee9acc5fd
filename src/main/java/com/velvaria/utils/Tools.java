/*
 * Holds static helpers shared across screens. showPrompt shows a short toast over the current
 * activity, but only while the app is in the foreground. stoPauth and stopVerfy share one
 * countdown kept in static fields, so only one button counts down at a time. The rest builds
 * image-loader display options, turns a JSON object string into a list of maps, and converts dp to
 * pixels.
 */
package com.velvaria.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.BaseFragmentActivity;
import com.zenmerel.wkxannotationlib.app.LynActivityManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import net.sf.json.JSONObject;

@SuppressLint("HandlerLeak")
public class Tools {

	/**
	 * ALERT_SHOW has an empty case in showPrompt, so only TOAST_SHOW produces visible output.
	 */
	public final static int ALERT_SHOW = 0;
	public final static int TOAST_SHOW = 1;

	public static void showPrompt(String message, int state) {
		// Nothing is shown while the app is in the background, and nothing when getUiContext finds
		// no suitable activity.
		if (GaudetenetApplication.isAppOnForeground()) {
			switch (state) {
			case ALERT_SHOW:
					
				break;
			case TOAST_SHOW:
				if (getUiContext() != null) {
					Toast toast = Toast.makeText(getUiContext(), message,Toast.LENGTH_SHORT);
					toast.show();
				}

				break;
			}
		}

	}
	/**
	 * Returns the current activity only when it is a BaseActivity or BaseFragmentActivity;
	 * otherwise, or with no current activity, it returns null.
	 */
	public static Context getUiContext() {
		Context context = null;
		if (LynActivityManager.getScreenManager().currentActivity() != null) {
			if (LynActivityManager.getScreenManager().currentActivity() instanceof BaseActivity) {
				BaseActivity activity = (BaseActivity) LynActivityManager
						.getScreenManager().currentActivity();
				context = activity;
			} else if (LynActivityManager.getScreenManager().currentActivity() instanceof BaseFragmentActivity) {
				BaseFragmentActivity activity = (BaseFragmentActivity) LynActivityManager
						.getScreenManager().currentActivity();
				context = activity;

			}

		}
		return context;
	}
	/**
	 * Remembered by stoPauth so stopVerfy can restore the button; until the first stoPauth it is
	 * null and stopVerfy does nothing.
	 */
	private static Button verifyButton = null;
	private static  String verifyContent="向我发送验证码";
	/**
	 * Setting the count to 0 makes the next tick decrement it to -1, which reaches the branch that
	 * cancels the timer, so the restored label is not overwritten.
	 */
	public static void stopVerfy(){
		if(verifyButton!=null){
		verifyCount=0;
		verifyButton.setEnabled(true);
		verifyButton.setTag("true");
		verifyButton.setText(verifyContent);
		}
	}
	private static int verifyCount;
	static Handler handler = null;
	static Timer timer = null;
	/**
	 * Example with second=91: the first tick runs at once, saves 91 and shows 90; after ninety
	 * ticks the count reaches 0 and the button is re-enabled; the next tick reaches -1 and cancels
	 * the timer.
	 */
	public static void stoPauth(int second, final Button button,final String content) {
		verifyButton=button;
		verifyContent=content;
		verifyCount = second;
		button.setEnabled(false);
		button.setTag("false");
		// Cancelling the previous timer keeps a second countdown from ticking against the shared
		// count.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// The no-argument Handler binds to the calling thread's looper, so stoPauth must run on a
		// looper thread; the timer thread only posts messages, and the count changes there.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The value saved is the count before this tick's decrement.
				FileManagement.saveVerificationCode(verifyCount);
				verifyCount--;
				if (verifyCount > 0) {
					button.setText("" + verifyCount + "秒后重新发送");
				} else if (verifyCount == 0) {
					button.setEnabled(true);
					button.setTag("true");
					button.setText(content);
				} else {
					timer.cancel();
				}
			}
		};

		// Starts with no delay, then repeats every 1000 ms.
		timer.schedule(new TimerTask() {
			public void run() {
				Message msg = handler.obtainMessage();
				handler.sendMessage(msg);
			}
		}, 0, 1000);
	}
	/**
	 * One drawable is used for loading, empty and failed addresses; RGB_565 takes 2 bytes per
	 * pixel, half of ARGB_8888, at the cost of alpha.
	 */
	public static DisplayImageOptions getTopicPhotoOption() {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.download_failure_bg)
				.showImageForEmptyUri(R.drawable.download_failure_bg)
				.showImageOnFail(R.drawable.download_failure_bg)
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		return options;
	}
	public static DisplayImageOptions getPhotoOption() {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.white)
				.showImageForEmptyUri(R.color.white)
				.showImageOnFail(R.color.white)
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		return options;
	}
	public static DisplayImageOptions getPicPhotoOption() {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.black)
				.showImageForEmptyUri(R.color.black)
				.showImageOnFail(R.color.black)
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		return options;
	}
	/**
	 * resetViewBeforeLoading(false) leaves the view's previous image showing while the new one
	 * loads; roundPixels is the corner radius given to RoundedBitmapDisplayer.
	 */
	public static DisplayImageOptions getIconOption(int roundPixels) {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.download_failure_bg)
				.showImageForEmptyUri(R.drawable.download_failure_bg)
				.showImageOnFail(R.drawable.download_failure_bg)
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY).resetViewBeforeLoading(false)
				.bitmapConfig(Bitmap.Config.RGB_565)	
				.displayer(new RoundedBitmapDisplayer(roundPixels)).build();
		return options;
	}
	public static DisplayImageOptions getPortraitIconOption(int roundPixels) {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.user_icon)
				.showImageForEmptyUri(R.drawable.user_icon)
				.showImageOnFail(R.drawable.user_icon)
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY).resetViewBeforeLoading(false)
				.bitmapConfig(Bitmap.Config.RGB_565)	
				.displayer(new RoundedBitmapDisplayer(roundPixels)).build();
		return options;
	}
	/**
	 * Like getPortraitIconOption, but a failed or empty address leaves the view blank instead of
	 * showing the default portrait.
	 */
	public static DisplayImageOptions getPortraitIconNoneFailOption(int roundPixels) {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.user_icon)
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY).resetViewBeforeLoading(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(roundPixels)).build();
		return options;
	}
	/**
	 * Plain cached loading with no placeholder.
	 */
	public static DisplayImageOptions getSimpleOption() {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		return options;
	}
	/**
	 * Plain cached loading with a colour placeholder and rounded corners.
	 */
	public static DisplayImageOptions getSimpleOption(int placeholder, int roundPixels) {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(placeholder)
				.showImageForEmptyUri(placeholder)
				.showImageOnFail(placeholder)
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(roundPixels)).build();
		return options;
	}
	/**
	 * Invitation pictures keep full colour (ARGB_8888) and their own scale.
	 */
	public static DisplayImageOptions getPhotoOptionForInvitation() {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.white)
				.showImageForEmptyUri(R.color.white)
				.showImageOnFail(R.color.white)
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		return options;
	}
	/**
	 * json字符串转换list
	 * 
	 * @param rsContent
	 *            json字符串
	 */
	public static List<Map<String, String>> jsonStringToList(String rsContent) {
		// The result has one element per top-level key: that key's value as a map. Every top-level
		// value must itself be a JSON object, otherwise the cast in the loop throws.
		List<Map<String, String>> rsList = new ArrayList<Map<String, String>>();
		// Parses the string and prints the parsed object to standard output before converting it.
		JSONObject arry = JSONObject.fromObject(rsContent);
		System.out.println("json字符串内容如下");
		System.out.println(arry);
		Map map = arry;
		// 遍历所有Key
		Set<String> key = map.keySet();
		for (Iterator<String> it = key.iterator(); it.hasNext();) {
			String s = it.next();
			Map valueMap = (Map) map.get(s);
			rsList.add(valueMap);
		}
		return rsList;
	}
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest for non-negative results: 3 dp at
		// density 1.5 gives 4.5 + 0.5 = 5 px. Negative results are truncated toward zero instead.
		return (int) (dpValue * scale + 0.5f);
	}
	
}
