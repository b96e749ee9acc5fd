/*
 * Parses a query-conditions response with the json-lib JSONObject. It first stores the top-level
 * error, message and raw conditions strings. When conditions is not empty, it walks that object's
 * keys to build the area and attribute data. An "area" key yields a ShopTypeValuls holding id,
 * title and values; that object replaces the shopTypeValuls field, and its values string becomes
 * the Area list. An "attr" key is turned directly into the Attr list. HttpDataConnet passes the
 * response body as the second argument to responDataParse, and callers read the results through
 * the getters afterwards.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.Area;
import com.velvaria.entity.Attr;
import com.velvaria.entity.ShopTypeValuls;
import com.velvaria.http.HttpDataConnet;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

public class HttpCaseQueryConditionTask extends HttpDataConnet {

	/**
	 * Holds the raw conditions JSON text. Unlike the other fields it is package-visible, so
	 * classes in this package can read it directly.
	 */
	String conditions = "";
	private String error = "";
	private String message = "";
	private ShopTypeValuls shopTypeValuls = new ShopTypeValuls();
	private ArrayList<Area> areaData = new ArrayList<Area>();
	private ArrayList<Attr> attrData = new ArrayList<Attr>();
	
	public HttpCaseQueryConditionTask(Handler mHandler, int cmdId) {
		super(mHandler, cmdId);
	}

	public ShopTypeValuls getShopTypeValuls() {
		return shopTypeValuls;
	}

	public void setShopTypeValuls(ShopTypeValuls shopTypeValuls) {
		this.shopTypeValuls = shopTypeValuls;
	}

	public String getConditions() {
		return conditions;
	}

	public void setConditions(String conditions) {
		this.conditions = conditions;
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

	public ArrayList<Area> getAreaData() {
		return areaData;
	}

	public void setAreaData(ArrayList<Area> areaData) {
		this.areaData = areaData;
	}

	public ArrayList<Attr> getAttrData() {
		return attrData;
	}

	public void setAttrData(ArrayList<Attr> attrData) {
		this.attrData = attrData;
	}

	@Override
	public void responDataParse(Object... param) {
		// The response body is the second variadic argument; param[0] is not read by this parser.
		String parseParam = (String) param[1];
		// A null body returns without changing anything, so every field keeps its value from the
		// previous response.
		if (parseParam != null) {
			try {
				JSONObject json = JSONObject.fromObject(parseParam);
				// getString throws JSONException when a key is missing. For example, a response
				// without "message" keeps the new error but skips every later assignment.
				error = json.getString("error");
				message = json.getString("message");
				conditions = json.getString("conditions");
				if (!Utils.isEmpty(conditions)) {
					JSONObject jsonobj = JSONObject.fromObject(conditions);
					// json-lib's JSONObject implements Map, which is why its key set can be
					// iterated directly here.
					Map map = jsonobj;
					Set<Object> key = map.keySet();
					Iterator<Object> iter = key.iterator();
					while (iter.hasNext()) {
						String keyStr = (String) iter.next();
							// Keys other than "area" and "attr" are ignored. Key order does not
							// change the result, because each key writes only its own fields.
							if (keyStr.equals("area")) {
								String areas = jsonobj.getString("area");
								JSONObject jsonArea = JSONObject.fromObject(areas);
								ShopTypeValuls areaValuls = new ShopTypeValuls();
								areaValuls.setId(jsonArea.getString("id"));
								areaValuls.setTitle(jsonArea.getString("title"));
								areaValuls.setValues(jsonArea.getString("values"));
								// This replaces the field instead of changing the old object, so a
								// caller still holding the earlier ShopTypeValuls keeps the old
								// values.
								shopTypeValuls = areaValuls;
								areaData = Area.getDTOList(areaValuls.getValues());
							} else if (keyStr.equals("attr")) {
								String attr = jsonobj.getString("attr");
								attrData = Attr.getDTOList(attr);
							}
					}
				}
			} catch (JSONException e) {
				// Parse failures are only printed. Fields assigned before the failing key keep
				// their new values.
				e.printStackTrace();
			}
		}
	}
}
