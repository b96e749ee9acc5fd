/*
 * Reads the wine-collection reply, storing "message", "error" and "result" as text and turning a
 * non-empty result into a list through WineCollection.parse. Unlike most tasks here, it reads the
 * keys without first checking the object with isNotEmptyOrgJsonObj.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.WineCollection;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalWineTask extends HttpDataConnet {
   private String message;//错误信息，若为空字符串则没错误
   private String error;//错误码
   private String result;//酒管理列表 ，若为空数组则没有信息
   
   private List<WineCollection> wine_collects = new ArrayList<WineCollection>();

public List<WineCollection> getWine_collects() {
	return wine_collects;
}
   
public void setWine_collects(List<WineCollection> wine_collects) {
	this.wine_collects = wine_collects;
}
public String getMessage() {
	return message;
}
public void setMessage(String message) {
	this.message = message;
}
public String getError() {
	return error;
}
public void setError(String error) {
	this.error = error;
}
public String getResult() {
	return result;
}
public void setResult(String result) {
	this.result = result;
}



public PersonalWineTask(Handler main_handler, int what)
  {
    super(main_handler, what);
  }

@Override
public void responDataParse(Object... param) {
	String jsonString = (String) param[1];
	JSONObject jobj;
	try {
		jobj = new JSONObject(jsonString);
		
		message = JsonHelper.getOrgJsonDataService().getStringValue(jobj,
				"message");
		error = JsonHelper.getOrgJsonDataService().getStringValue(jobj,
				"error");
		result = JsonHelper.getOrgJsonDataService().getStringValue(jobj,
				"result");
		if (ValidateUtil.isNotEmptyString(result)) {
			// clear empties the list object callers may already hold from getWine_collects, and
			// then the field is pointed at the new list that parse returns; with an empty result
			// neither step runs and the old entries stay.
			wine_collects.clear();
			wine_collects =	 WineCollection.parse(result);
		}

	
	} catch (JSONException e) {
		e.printStackTrace();
	}
}


}
