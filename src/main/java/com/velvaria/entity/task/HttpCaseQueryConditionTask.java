/*
 * Parses the filter options for case queries using the Json-lib JSONObject. error, message and
 * conditions are copied as text. conditions is then read as an object whose keys are scanned: area
 * fills shopTypeValuls and areaData, attr fills attrData, and every other key is ignored. Fields
 * that no key matches keep their earlier values, which start as empty objects and lists.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.Area;
import com.velvaria.entity.Attr;
import com.velvaria.entity.ShopTypeValuls;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;
import java.util.Set;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

public class HttpCaseQueryConditionTask extends HttpTask {
    String conditions="";
	private String error ="";				//错误
	private String message ="";
	private ShopTypeValuls shopTypeValuls = new ShopTypeValuls();
	private ArrayList<Area> areaData = new ArrayList<Area>();
	private ArrayList<Attr> attrData = new ArrayList<Attr>();
	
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
	public HttpCaseQueryConditionTask(Handler baseHandler, int taskId) {
		super(baseHandler, taskId);
	}

	@Override
	public void responDataParse(Object... values) {
		final String httpResult = (String) values[1];
		
		 // A null response skips all parsing and leaves every field unchanged.
		 if (httpResult != null) {
			 try {
				JSONObject jsonObj = JSONObject.fromObject(httpResult);
				error = jsonObj.getString("error");
				message = jsonObj.getString("message");
				conditions = jsonObj.getString("conditions");
				 if(!Utils.isEmpty(conditions))
				 {
					 JSONObject conditions_json = JSONObject.fromObject(conditions);
					 Set conditionsSet = conditions_json.keySet();
					 // Keys in one JSON object are unique, so each branch runs at most once per
					 // response, and key order does not change the result.
					 for(Object strkey:conditionsSet)
					 {
						 
						 String key = strkey.toString();
						 if(key.equals("area"))
						 {
							 // The area entry is itself an object with id, title and values, and
							 // values is passed on to Area.getDTOList to build areaData.
							 JSONObject area_json = JSONObject.fromObject(conditions_json.getString("area"));
							 // This local shadows the field, so this.shopTypeValuls is set
							 // explicitly below.
							 ShopTypeValuls shopTypeValuls = new ShopTypeValuls();
							 shopTypeValuls.setId(area_json.getString("id"));
							 shopTypeValuls.setTitle(area_json.getString("title"));
							 shopTypeValuls.setValues(area_json.getString("values"));
							 this.shopTypeValuls=shopTypeValuls;
							 
							 areaData = Area.getDTOList(shopTypeValuls.getValues());
						 }
						 else if(key.equals("attr"))
						 {
							 attrData = Attr.getDTOList(conditions_json.getString("attr"));
						 }
						 
					 }
				 }
			} catch (JSONException e) {
				// A JSONException ends parsing where it is thrown, and fields set before it keep
				// their new values.
				e.printStackTrace();
			}
		 }
	}

}
