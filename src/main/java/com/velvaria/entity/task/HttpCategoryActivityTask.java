/*
 * Parses the activity categories of a shop: articlecate, error and message are copied as text, and
 * articlecate is turned into a list of CategoryActivityEntity.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.CategoryActivityEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取店铺的活动详情
 */
public class HttpCategoryActivityTask extends HttpTask {
	/**
	 * Each starts as an empty string, so the getters return empty text rather than null before any
	 * response arrives.
	 */
	String error="", message="",articlecate="";
	private ArrayList<CategoryActivityEntity> categoryEn = new ArrayList<CategoryActivityEntity>();

	public HttpCategoryActivityTask(Handler baseHandler, int taskId) {
		super(baseHandler, taskId);
	}

	public ArrayList<CategoryActivityEntity> getCategoryEn() {
		return categoryEn;
	}

	public void setCategoryEn(ArrayList<CategoryActivityEntity> categoryEn) {
		this.categoryEn = categoryEn;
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

	public String getArticlecate() {
		return articlecate;
	}

	public void setArticlecate(String articlecate) {
		this.articlecate = articlecate;
	}

	@Override
	public void responDataParse(Object... values) {
		final String httpResult = (String) values[1];
		try {
			final JSONObject jsonObj = new JSONObject(httpResult);
			articlecate=jsonObj.getString("articlecate");
			error=jsonObj.getString("error");
			message=jsonObj.getString("message");
			// The list is built last. If error or message is missing, getString throws before this
			// line and categoryEn keeps its previous list, which is empty at first, even though
			// articlecate already holds the new text.
			categoryEn=CategoryActivityEntity.parse(articlecate);
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
