/*
 * Parses a case-category response into a list of ShopsType entries, each built from an element's
 * "id" and "title". responDataParse takes the response text from param[1] and copies the "error",
 * "message" and "cates" strings into fields. It then hands the "cates" text to the static parse,
 * whose result replaces strList. getDTOList is a separate static helper that returns the top-level
 * key names of a JSON object string, using the net.sf.json library rather than org.json.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.ShopsType;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: HttpGetCaseTask
 * Description: 案例首页
 * 
 */
public class HttpGetCaseTask extends HttpDataConnet {

	/**
	 * Raw JSON array text of the "cates" key; stays empty until a response supplies it.
	 */
	String cates = "";

	String error = "";

	String message = "";

	/**
	 * 案例分类列表
	 */
	private ArrayList<ShopsType> strList = new ArrayList<ShopsType>();

	public HttpGetCaseTask(Handler h, int cmd) {
		super(h, cmd);
	}

	public String getCates() {
		return cates;
	}

	public void setCates(String cates) {
		this.cates = cates;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ArrayList<ShopsType> getStrList() {
		return strList;
	}

	public void setStrList(ArrayList<ShopsType> strList) {
		this.strList = strList;
	}

	/**
	 * 返回JSON对象的全部键名
	 */
	public static ArrayList<String> getDTOList(String s) {
		net.sf.json.JSONObject array = net.sf.json.JSONObject.fromObject(s);
		// The cast works because a net.sf.json JSONObject is also a java.util.Map, so its keys can
		// be read directly.
		Map map = (Map) array;
		Set jsonset = map.keySet();
		ArrayList<String> list = new ArrayList<String>();
		try {

			for (Iterator iter = jsonset.iterator(); iter.hasNext();) {

				// Each key is cast to String; if a cast fails, the catch below returns the keys
				// collected so far.
				String jsonObject = (String) iter.next();

				list.add(jsonObject);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// For {"a":1,"b":2} the list holds "a" and "b", in the order the key set iterates.
		return list;

	}

	@Override
	public void responDataParse(Object... param) {
		// Only param[1] is read, and it must be the response body as a String.
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			// getString throws JSONException on a missing key, so a response lacking "cates" still
			// updates error and message but leaves strList unchanged.
			error = json.getString("error");
			message = json.getString("message");
			cates = json.getString("cates");
			strList = parse(cates);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns entries in array order; when a JSONException occurs partway through, it returns the
	 * entries built before the failure, and for unparsable input the list is empty.
	 */
	public static ArrayList<ShopsType> parse(String info) {
		ArrayList<ShopsType> shopData = new ArrayList<ShopsType>();
		try {
			JSONArray array = new JSONArray(info);

			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				ShopsType shopsType = new ShopsType();
				// The element's "id" becomes the category id, stored through setCat_id.
				shopsType.setCat_id(obj.getString("id"));
				shopsType.setTitle(obj.getString("title"));
				shopData.add(shopsType);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return shopData;
	}
}
