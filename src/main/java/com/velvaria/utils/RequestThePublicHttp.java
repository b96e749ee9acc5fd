/*
 * Sends shared lookup requests for cases, shop categories, shop query conditions and hotel types.
 * Each request goes through its own task class, whose result is delivered to a Handler on the main
 * looper. Three of the four requests include the current city id from
 * FileManagement.getCurrCity(), and two of them also send the given category id. Only the
 * shop-category and hotel handlers save data, both through FileManagement.
 */
package com.velvaria.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velvaria.task.HttpCaseQueryConditionTask;
import com.velvaria.task.HttpGetCaseTask;
import com.velvaria.task.HttpQueryConditionTask;
import com.velvaria.task.HttpShopQueryTask;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.io.FileNotFoundException;

/**
 * @ClassName: RequestThePublicHttp
 * @Description: 公共Http请求
 */
public class RequestThePublicHttp {
	/**
	 * @Description: 案例分类及查询条件
	 */
	public static void httpGetCaseTypeRequest(String typeCatId) {
		HttpCaseQueryConditionTask caseTask = new HttpCaseQueryConditionTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						HttpCaseQueryConditionTask task = (HttpCaseQueryConditionTask) msg.obj;
						// isDataExist drives the branch: 0 is handled here, and every other value
						// is ignored.
						switch (task.isDataExist()) {
						case 0:
							if (!Utils.isEmpty(task.getError())) {

							}
							break;
						default:
							break;
						}
					}
				}, 1);
		try {
			// Only the three checked exception types are caught, so any unchecked exception raised
			// while building the arguments reaches the caller.
			caseTask.sendRequest("case-fetchQueryCondition.html", 1, new String[] {
					"city_id", "cat_id" }, new Object[] {
							FileManagement.getCurrCity().getCityid(),
							typeCatId }, null);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}
	}
	
	public static void httpGetShopTypeRequest() {
		HttpGetCaseTask caseTask = new HttpGetCaseTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						HttpGetCaseTask data = (HttpGetCaseTask) msg.obj;
						// -1 is passed over silently, 0 caches the category list locally, and any
						// other code shows a network error prompt.
						switch (data.isDataExist()) {
						case -1:
							break;
						case 0:
							FileManagement.setShopCaseType(data.getStrList());//将分类缓存到本地
							break;
						default:
							Tools.showPrompt("网络异常！",1);
							break;
						}
					}
				}, 1);
		try {
			// Shop categories need no parameters, so empty name and value arrays are sent.
			caseTask.sendRequest("shop-getCate.html", 1, new String[] {}, new Object[] {}, null);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}
	}
	
		
	
	/**
	 * @Description: 缓存店类筛选查询条件
	 */
	public static void httpGetShopQueryCondition(String typeCatId){
		HttpShopQueryTask taskData = new HttpShopQueryTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						HttpShopQueryTask data = (HttpShopQueryTask) msg.obj;
						// Only codes other than -1 and 0 lead to visible output: a network error
						// prompt.
						switch (data.isDataExist()) {
						case -1:
							break;
						case 0:							
							break;
						default:
							Tools.showPrompt("网络异常！",1);
							break;
						}
					}
				}, 1);
		try {
			taskData.sendRequest("shop-fetchQueryCondition.html", 1, new String[] {
					"city_id", "cat_id" }, new Object[] {
							FileManagement.getCurrCity().getCityid(),
							typeCatId }, null);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 获酒店维度方法
	 */
	public static void getHotelTypeData() {
		HttpQueryConditionTask task = new HttpQueryConditionTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						HttpQueryConditionTask task = (HttpQueryConditionTask) msg.obj;
						switch (task.isDataExist()) {
						case 0:
							if (!Utils.isEmpty(task.getError())) {
								// Stores the list the task exposes through getqTypeList.
								FileManagement.saveHotelType(task.getqTypeList());
							}
							break;
						default:
							break;
						}
					}
				}, 1);
		try {
			// Hotel types are requested by city id alone, with no category.
			task.sendRequest("hotel-fetchQueryCondition.html", 1, new String[] {
					"city_id" }, new Object[] {FileManagement.getCurrCity().getCityid() }, null);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}
	}
}
