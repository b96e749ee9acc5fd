/*
 * Parses one page of a category article list with org.json. It stores error, message, the raw
 * article_list string, the total article_count and currentPage, then converts article_list into
 * CategoryFragmentEntity objects. HttpDataConnet calls responDataParse with the body as the second
 * argument, and callers read the results through the getters.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.CategoryFragmentEntity;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCategoryFragmentTask extends HttpDataConnet {
	String error = "";// 错误号
	String message = "";// 提示语
	String article_list = "";
	/**
	 * Starts empty, so the getter gives an empty list, not null, before the first response.
	 */
	private ArrayList<CategoryFragmentEntity> cagegoryFe  = new ArrayList<CategoryFragmentEntity>();
	/**
	 * currentPage and article_count stay as the strings the server sent; any numeric use has to
	 * convert them first.
	 */
	String currentPage = "";
	String  article_count = "";
	
	
	public HttpCategoryFragmentTask(Handler mHandler, int cmdId) {
		super(mHandler, cmdId);
	}

	public ArrayList<CategoryFragmentEntity> getCagegoryFe() {
		return cagegoryFe;
	}


	public void setCagegoryFe(ArrayList<CategoryFragmentEntity> cagegoryFe) {
		this.cagegoryFe = cagegoryFe;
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


	public String getArticle_list() {
		return article_list;
	}


	public void setArticle_list(String article_list) {
		this.article_list = article_list;
	}


	public String getCurrentPage() {
		return currentPage;
	}


	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}


	public String getArticle_count() {
		return article_count;
	}


	public void setArticle_count(String article_count) {
		this.article_count = article_count;
	}


	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);//根据字符串创建一个json对象
			// Keys are read in this order. The first missing key throws, which leaves that field,
			// every later one and the parsed list unchanged.
			error = json.getString("error");
			message = json.getString("message");
			article_list = json.getString("article_list");
			article_count = json.getString("article_count");
			currentPage = json.getString("currentPage");
			// Parsing comes last, so the entity list is replaced only when every key above was
			// present.
			cagegoryFe = CategoryFragmentEntity.parse(article_list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
