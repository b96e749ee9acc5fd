/*
 * Parses a response holding tools and lessons text. responDataParse builds a JSONObject from the
 * second argument, and when StringUtils2.isValid accepts it, reads error, message, tools and
 * lessons through the shared JsonFieldReader instance. Only tools is turned into objects: a new
 * list is created and filled by a JieHunGongJu instance's parse. lessons stays available as raw
 * text through getLessons.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.JieHunGongJu;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JieHunGongJusTask extends HttpTask {

	/**
	 * Null until a response with valid tools arrives; a later response whose tools fail the check
	 * leaves the previous list here.
	 */
	private List<JieHunGongJu> gongJus;
	private String tools;
	private String lessons;
	private String error;
	private String message;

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

	public JieHunGongJusTask(Handler handler, int what) {
		super(handler, what);
	}

	@Override
	public void responDataParse(Object... paramArgs) {
		String json = (String) paramArgs[1];
		try {
			JSONObject mainobj = new JSONObject(json);
			if (StringUtils2.isValid(mainobj)) {
				error = JsonFieldReader.getInstance().getString(mainobj, "error");
				message = JsonFieldReader.getInstance().getString(mainobj, "message");
				tools = JsonFieldReader.getInstance().getString(mainobj, "tools");
				lessons = JsonFieldReader.getInstance().getString(mainobj, "lessons");
				if (StringUtils2.isValid(tools)) {
					// A new list per response, so lists handed out earlier keep their contents.
					gongJus = new ArrayList<JieHunGongJu>();
					new JieHunGongJu().parse(tools, gongJus);
				}
				StringUtils2.isValid(lessons);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
