/*
 * Parses a reply carrying "error", "message", "tools" and "lessons" into strings, and turns the
 * tools text into a list of JieHunGongJu. The parse only runs when ValidateUtil accepts the JSON
 * object. The tools list is built only when the tools text passes isNotEmptyString, and lessons
 * stays as raw text. The fields stay null until a reply fills them.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.JieHunGongJu;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * result:{"error":Error,"message":Message,"tools":工具,"lessons":功课表}
 * 
 */
public class JieHunGongJusTask extends HttpDataConnet {

	private String error;// 错误码
	private String message;// 错误信息，若为空字符串则没错误
	private String tools;// 工具
	private String lessons;// 功课
	/**
	 * Null until a reply carries tools text; each such reply makes a new list, so a list fetched
	 * earlier keeps the old entries.
	 */
	private List<JieHunGongJu> gongJus;//JieHunGongJu 集合

	public List<JieHunGongJu> getGongJus() {
		return gongJus;
	}

	public void setGongJus(List<JieHunGongJu> gongJus) {
		this.gongJus = gongJus;
	}

	public String getTools() {
		return tools;
	}

	public void setTools(String tools) {
		this.tools = tools;
	}

	public String getLessons() {
		return lessons;
	}

	public void setLessons(String lessons) {
		this.lessons = lessons;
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

	public JieHunGongJusTask(Handler main_handler, int what) {
		super(main_handler, what);
	}

	@Override
	public void responDataParse(Object... param) {
		String jsonString = (String) param[1];
		JSONObject jobj;
		try {
			jobj = new JSONObject(jsonString);
			if (ValidateUtil
					.isNotEmptyOrgJsonObj(jobj)) {
						
				error = JsonHelper.getOrgJsonDataService().getStringValue(jobj, 
						"error");
				message = JsonHelper.getOrgJsonDataService().getStringValue(jobj, 
						"message");
				tools = JsonHelper.getOrgJsonDataService().getStringValue(jobj,
						"tools");
				lessons = JsonHelper.getOrgJsonDataService().getStringValue(jobj,
						"lessons");
				if (ValidateUtil.isNotEmptyString(tools)) {
					gongJus=new ArrayList<JieHunGongJu>();
					// parse is called on an instance here, so a throwaway JieHunGongJu is created
					// just to fill gongJus.
					JieHunGongJu gongJu =new JieHunGongJu();
					gongJu.parse(tools, gongJus);
					
				}
				if (ValidateUtil.isNotEmptyString(lessons)) {

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
