/*
 * Parses a home page JSON response into status strings, task fields, counts and a list of articles
 * built from firstTags. responDataParse first copies nine string keys from a non-empty object.
 * Then, outside that check, it builds a fresh article list when firstTags is non-empty. All values
 * are kept as the server's strings, and no numeric conversion happens here.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.HomePageArticle;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomaPageArticleTask extends HttpDataConnet{
	private String error;
	private String message;
	/**
	 * Raw JSON text for the articles, which is parsed into articlees.
	 */
	private String firstTags;
	private String task_item;
	private String instance_id;
	private String show_time;
	private String today_sign;
	private String finish_count;
	private String unfinish_count;
	
	/**
	 * Null until a response with non-empty firstTags is parsed.
	 */
	private List<HomePageArticle> articlees;
	
	public String getTask_item() {
		return task_item;
	}
	public String getFinish_count() {
		return finish_count;
	}
	public void setFinish_count(String finish_count) {
		this.finish_count = finish_count;
	}
	public String getUnfinish_count() {
		return unfinish_count;
	}
	public void setUnfinish_count(String unfinish_count) {
		this.unfinish_count = unfinish_count;
	}
	public void setTask_item(String task_item) {
		this.task_item = task_item;
	}
	public String getInstance_id() {
		return instance_id;
	}
	public void setInstance_id(String instance_id) {
		this.instance_id = instance_id;
	}

	public String getShow_time() {
		return show_time;
	}
	public void setShow_time(String show_time) {
		this.show_time = show_time;
	}
	public String getToday_sign() {
		return today_sign;
	}
	public void setToday_sign(String today_sign) {
		this.today_sign = today_sign;
	}
	public List<HomePageArticle> getArticlees() {
		return articlees;
	}
	public void setArticlees(List<HomePageArticle> articlees) {
		this.articlees = articlees;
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
	public String getFirstTags() {
		return firstTags;
	}
	public void setFirstTags(String firstTags) {
		this.firstTags = firstTags;
	}
	public HomaPageArticleTask(Handler taskHandler, int messageCode) {
		super(taskHandler, messageCode);
	}
	@Override
	public void responDataParse(Object... values) {
	
		// values[1] must be a String. The cast is outside the try, so a wrong type is not caught.
		String info = (String)values[1];
		try {
			JSONObject obj = new JSONObject(info);
			if (ValidateUtil.isNotEmptyOrgJsonObj(obj)) {
				error = JsonHelper.getOrgJsonDataService().getStringValue(obj, "error");
				message = JsonHelper.getOrgJsonDataService().getStringValue(obj, "message");
				firstTags = JsonHelper.getOrgJsonDataService().getStringValue(obj, "firstTags");
				task_item = JsonHelper.getOrgJsonDataService().getStringValue(obj, "task_item");
			    instance_id = JsonHelper.getOrgJsonDataService().getStringValue(obj, "instance_id");
			    show_time = JsonHelper.getOrgJsonDataService().getStringValue(obj, "show_time");
			    today_sign = JsonHelper.getOrgJsonDataService().getStringValue(obj, "today_sign");
			    finish_count = JsonHelper.getOrgJsonDataService().getStringValue(obj, "finish_count");
			    unfinish_count = JsonHelper.getOrgJsonDataService().getStringValue(obj, "unfinish_count");
			}
			// This check sits outside the empty-object test. For an empty object, firstTags keeps
			// its earlier value, so a non-empty earlier firstTags is parsed again into a new list.
			if(ValidateUtil.isNotEmptyString(firstTags)){
			    articlees = new ArrayList<HomePageArticle>();
			    HomePageArticle.parse(firstTags, articlees);
			}
		}catch (JSONException e) {
			// Malformed JSON is only logged. Fields already assigned keep their values.
			e.printStackTrace();
		}
	}

}
