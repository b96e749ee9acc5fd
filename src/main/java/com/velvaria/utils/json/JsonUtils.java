/*
 * Abstract JSON conversion API with a lazily created shared instance; get() always returns a
 * GsonImpl, built on the first call and reused afterwards.
 */
package com.velvaria.utils.json;

import java.util.List;

/** Json工具类 */
public abstract class JsonUtils {
	
	private static JsonUtils json;
	
	public static JsonUtils get() {
		if (json == null)
				json = new GsonImpl();
		
		return json;
	}

	/** 将对象以JSON格式返回字符串 */
	public abstract String toJson(Object object);

	/** 将字符串转换成对象 */
	public abstract <T> T toObject(String json, Class<T> beanClass);
	public abstract <T> T toObject(byte[] json, Class<T> beanClass);

	/** 将JSON的文本内容转换成一个List */
	public abstract <T> List<T> toList(String json, Class<T> beanClass);
}
