/*
 * Checks a hotel's schedule from a start date for the logged-in user and, when the server's flag
 * allows it, opens ScheduleSearchCommitActivity. The request carries the current city id, start
 * date, user id, mobile number and hotel id, matched to the key array by position, and the reply
 * is handled on the main looper.
 */
package com.velvaria.ui.weddinghotels.util;
import com.velvaria.utils.Tools;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.editorinvitations.task.VelvariaCommonTask;
import com.velvaria.ui.homepage.ScheduleSearchCommitActivity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.io.FileNotFoundException;

/**
 * 婚礼酒店通用工具类
 */
public class HotelOperationUtil {
	
	
	/**
	 * 搜索档期
	 * @param hotelId
	 */
	public static void searchHotelSchedule(String startDate, final String hotelId) {
		// Nothing is sent when the user is not logged in; the method just returns.
		if(ValidateUtil.checkUserLogin()){
			VelvariaCommonTask task = new VelvariaCommonTask(new Handler(
					Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message val) {
					super.handleMessage(val);
					ProgressDialogUtil.getInstance().stopLoad();
					VelvariaCommonTask data = (VelvariaCommonTask) val.obj;
		 			// Only a result of 0 is acted on; any other value is dropped with no prompt.
		 			switch (data.isDataExist()) {
					case 0: {
						if (!Utils.isEmpty(data.getError())) {
							String result = data.getFlag();
							// Any non-empty flag other than "false" opens the screen; an empty
							// flag or "false" shows the server's message instead.
							if (ValidateUtil.isNotEmptyString(result) && !"false".equals(result)) {
								Intent intent = new Intent();
								// The activity is started from the application context, not an
								// Activity, which Android requires to carry
								// FLAG_ACTIVITY_NEW_TASK.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setClass(GaudetenetApplication
										.getInstance(), ScheduleSearchCommitActivity.class);
								GaudetenetApplication.getInstance()
										.startActivity(intent);
							} else {
								Tools.showPrompt(data.getMessage(), 1);
							}
						}
					}
						break;
					}
				}
			}, 1);
			
			try {
				task.sendRequest("data-Schedule.html", 1, new String[] {"city_id","start_date",
						"uid","mobile","hotel_id" }, new Object[] { 
						CommonUtils.getCurrentCityId(),startDate,
						CommonUtils.getUserId(),
						CommonUtils.getUserMobile(),
						hotelId }, null);
			} catch (HttpException e) {
				// Send failures are only printed; the user sees nothing.
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (BaseException e) {
				e.printStackTrace();
			}
		}
	}
	
}
