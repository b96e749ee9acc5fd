/*
 * Keeps points data in memory and in local storage, and requests points data from the server.
 * pointDefs and oneTimeShareType are filled only when a point-definition response is handled, and
 * userPointItems only when a per-user response is handled; each response is also saved through
 * FileManagement. The cache readers prefer the saved copy. When it is empty, they send a fresh
 * request and return the in-memory map, which holds only what earlier responses put there.
 * getPoint relies on oneTimeShareType, so its one-time bookkeeping takes effect only after a
 * definition response has been handled.
 */
package com.velvaria.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.PointItem;
import com.velvaria.ui.editorinvitations.task.VelvariaCommonTask;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: PointCacheUtil 
 * @Description: 有关积分的Api
 */
public class PointCacheUtil {
	//积分列表  key type  value entity
	private static Map<String, PointItem> pointDefs = new HashMap<String, PointItem>();
	//个人积分状况 key type value nums
	private static Map<String, String> userPointItems = new HashMap<String, String>();
	//一次分享的类型
	private static List<String> oneTimeShareType = new ArrayList<String>();
	/**
	 * 获取积分
	 */
	public static String getPointNumByTypeFromDef(String type){
		// Returns null when no definitions are available or the type is not defined.
		String ret = null;
		Map<String, PointItem> pointsDef = getPointDefsFromCache();
		if(ValidateUtil.isNotEmptyMap(pointsDef)){
			PointItem item = pointsDef.get(type);
			if(item != null){
				ret = item.getPoint();
			}
		}
		return ret;
	}
	
	/**
	 * 缓存项加载
	 */
	public static Map<String, PointItem> getPointDefsFromCache(){
		Map<String, PointItem> pointDefsMap=FileManagement.getPointDefs();
		if(ValidateUtil.isEmptyMap(pointDefsMap)){
			// The response is processed later in the Handler, so the map returned below may still
			// be empty on this call.
			getPointDefs();
			pointDefsMap = pointDefs;
		}
		return pointDefsMap;
	}
	
	/**
	 * 获取积分定义列表
	 */
	public static void getPointDefs() {
		VelvariaCommonTask ItemsTask = new VelvariaCommonTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						VelvariaCommonTask data = (VelvariaCommonTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
							break;
						case 0:
							if (!Utils.isEmpty(data.getError())) {
								String pointDefStr = data.getRetValue();
								if(ValidateUtil.isNotEmptyString(pointDefStr)){
									List<PointItem> pointItems = new ArrayList<PointItem>();
									PointItem.parse(pointDefStr, pointItems);
									for(int i=0;i<pointItems.size();i++){
										pointDefs.put(pointItems.get(i).getType(), pointItems.get(i));
										// A definition whose nums is "1" marks a type that counts
										// only once; the contains check keeps the list free of
										// duplicates.
										if("1".equals(pointItems.get(i).getNums())&&!oneTimeShareType.contains(pointItems.get(i).getType())){
											oneTimeShareType.add(pointItems.get(i).getType());
										}
									}
									// The whole accumulated map is saved, including entries from
									// earlier responses.
									FileManagement.savePointDefs(pointDefs);//缓存至本地
								}
							}
							break;
						default:
							break;
						}
					}
				}, 1);
		try {
			ItemsTask.setRequestKey("pointDef");
			ItemsTask.sendRequest("signin-pointDef.html", 1, new String[] {},
					new Object[] {}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取用户的积分情况
	 */
	public static Map<String, String> getUserPointInfos(){
		Map<String, String> pointInfosMap = FileManagement.getPointInfosByUid();
		if(ValidateUtil.isEmptyMap(pointInfosMap)){
			// Same pattern as getPointDefsFromCache: the fetch fills userPointItems later, so the
			// returned map can be empty.
			getPointInfosByUid();
			pointInfosMap=userPointItems;
		}
		return pointInfosMap;
	}
	/**
	 * 获取用户的积分情况
	 */
	public static void getPointInfosByUid(){
		VelvariaCommonTask ItemsTask = new VelvariaCommonTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						VelvariaCommonTask data = (VelvariaCommonTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt("暂无数据", 1);
							break;
						case 0:
							if (!Utils.isEmpty(data.getError())) {
								String pointInfoStr = data.getRetValue();
								if(ValidateUtil.isNotEmptyString(pointInfoStr)){
									List<PointItem> pointItems = new ArrayList<PointItem>();
									PointItem.parse(pointInfoStr, pointItems);
									for(int i=0;i<pointItems.size();i++){
										// Only the nums value of each item is kept, keyed by its
										// type.
										userPointItems.put(pointItems.get(i).getType(), pointItems.get(i).getNums());
									}
									FileManagement.savePointInfosByUid(userPointItems);
								}
							}
							break;
						default:
							Tools.showPrompt("网络异常", 1);
							break;
						}
					}
				}, 1);
		try {
			// No request is sent when no user data is stored.
			if (FileManagement.getUserData() != null) {
				ItemsTask.setRequestKey("numbers");
				ItemsTask.sendRequest("signin-numsByUid.html", 1, new String[] {"uid"},
						new Object[] {CommonUtils.getUserId()}, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 加分接口 type 类型
	 */
	public static void getPoint(String type){
		VelvariaCommonTask ItemsTask = new VelvariaCommonTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						VelvariaCommonTask data = (VelvariaCommonTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
							break;
						case 0:
							Tools.showPrompt(data.getKeyValue("pointMessage"), 1);
							break;
						default:
							break;
						}
					}
				}, 1);
		try {
			if (FileManagement.getUserData() != null) {
				// For a one-time type, the cached user entry is set to "1" before the request goes
				// out. For example, a cached value "0" becomes "1" and is saved, while a value
				// already "1" or an empty cache is left as is.
				if(oneTimeShareType.contains(type)){
					Map<String, String> pointInfosMap = getUserPointInfos();
					if(ValidateUtil.isNotEmptyMap(pointInfosMap)&& !"1".equals(pointInfosMap.get(type))){
						pointInfosMap.put(type, "1");
						FileManagement.savePointInfosByUid(pointInfosMap);
					}
				}
				// The handler reads pointMessage back from the response and shows it as the
				// prompt.
				ItemsTask.addParamKey("flag");
				ItemsTask.addParamKey("pointMessage");//当前获取的积分
				ItemsTask.sendRequest("signin-getPoint.html", 1, new String[] {"uid","type"},
						new Object[] {CommonUtils.getUserId(),type}, null);
			}else{
				Tools.showPrompt("您登录后才能获取积分哦！", 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
