/*
 * Hands out lazily created, shared JSON helpers: one OrgJsonDataServiceImpl and one
 * NetJsonDataServiceImpl, each kept in a public static field. It also keeps a synchronized
 * singleton of this class, whose fromJson passes the text and target class on to
 * JsonParser.getInstance().
 */
package com.velvaria.utils.json;

import com.velvaria.utils.json.service.JsonDataService;
import com.velvaria.utils.json.service.impl.NetJsonDataServiceImpl;
import com.velvaria.utils.json.service.impl.OrgJsonDataServiceImpl;

/**
 * @description 该类主要用于获取JsonDataService类  解析json
 */
public class JsonHelper {
	
	/**
	 * Public and assignable, so the getter returns any value assigned here instead of making a new
	 * one; a null value makes the next call create one.
	 */
	public static JsonDataService orgJsonDataService = null;
	public static JsonDataService netJsonDataService = null;
	/**
	 * 获取基于org.json实现类JsonDataService实例
	 */
	public static JsonDataService getOrgJsonDataService(){
		if(orgJsonDataService==null){
			orgJsonDataService = new OrgJsonDataServiceImpl();
		}
		return orgJsonDataService;
	}
	private static JsonHelper instance;

	/**
	 * The instance that maps JSON text to beans with Gson (see JsonParser).
	 */
	public static synchronized JsonHelper getInstance(){
		if(instance==null){
			instance = new JsonHelper();
		}
		return instance;
	}

	public <T> T fromJson(String json, Class<T> type){
		return JsonParser.getInstance().fromJson(json, type);
	}
	/**
	 * 获取NetJsonDataServiceImpl实现的JsonDataService实例
	 */
	public static JsonDataService getNetJsonDataService(){
		if(netJsonDataService==null){
			netJsonDataService = new NetJsonDataServiceImpl();
		}
		return netJsonDataService;
	}
	
}
