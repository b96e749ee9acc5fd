/*
 * Parses a category listing response with org.json. It stores the error code, the prompt message
 * and the raw articlecate string, then converts articlecate into the CategoryActivityEntity list.
 * HttpDataConnet passes the body as the second argument to responDataParse, and callers read the
 * fields through the getters afterwards.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.CategoryActivityEntity;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类数据
 * 
 *
 */
public class HttpCategoryActivityTask extends HttpDataConnet {
	
	String error = "";// 错误号
	String message = "";// 提示语
	String  articlecate = "";
	/**
	 * Starts as an empty list, so reading it before any response gives an empty list rather than
	 * null.
	 */
	private ArrayList<CategoryActivityEntity > categoryEn = new ArrayList<CategoryActivityEntity >();
	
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
	
	public HttpCategoryActivityTask(Handler mHandler, int cmdId) {
		super(mHandler, cmdId);
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);//根据字符串创建一个json对象
			// articlecate is read before error and message. If "error" is missing, the raw
			// articlecate is already stored but the entity list is never rebuilt.
			articlecate = json.getString("articlecate");
			error = json.getString("error");
			message = json.getString("message");
			// The list is rebuilt only after all three keys have been read.
			categoryEn = CategoryActivityEntity.parse(articlecate);
		} catch (JSONException e) {
			// On failure the exception is only printed, and any fields not yet reached keep their
			// previous values.
			e.printStackTrace();
		}
	}

}
