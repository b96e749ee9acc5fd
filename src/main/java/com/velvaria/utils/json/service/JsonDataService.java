package com.velvaria.utils.json.service;

import java.util.List;

/**
 * @description  json解析 主要是解析JSONObject   并取出其中一个key对应的值
 */
public interface JsonDataService {
	
	/**
	 * 将对象转换为json数组
	 * @param object
	 * @return
	 */
	public String lsitToJsonString(List<?> object);
	
	/**
	 * 判断key是否存在 
	 * @param JsonObject json
	 * @param key json 键名
	 * @return  boolean 存在返回 true 不存在返回false
	 */
	public boolean hasKey(Object JsonObject,String key);

	/**
	 * 返回 key对应的值
	 * @param JsonObject json 对象
	 * @param key json 键名
	 * @return  String result
	 */
	public String getStringValue(Object JsonObject,String key);
	
	/**
	 * 返回 key对应的值
	 * @param JsonObject json 对象
	 * @param key json 键名
	 * @return  int
	 */
	public int getIntValue(Object JsonObject,String key);

	/**
	 * 返回 key对应的值
	 * @param JsonObject json 对象
	 * @param key json 键名
	 * @return  long
	 */
	public long getLongValue(Object JsonObject,String key);

	/**
	 * 返回 key对应的值
	 * @param JsonObject json 对象
	 * @param key json 键名
	 * @return  double
	 */
	public double getDoubleValue(Object JsonObject,String key);
	
	/**
	 * 返回 key对应的值
	 * @param JsonObject json 对象
	 * @param key json 键名
	 * @return  float
	 */
	public float getFloatValue(Object JsonObject,String key);
}
