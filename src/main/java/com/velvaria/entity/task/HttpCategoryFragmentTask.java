/*
 * Parses a JSON response for one page of articles into CategoryFragmentEntity objects. It keeps
 * both the raw text and the parsed list for callers to read through the getters. The constructor
 * passes the Handler and code to HttpTask. responDataParse then fills the fields from its second
 * argument. Before any parse, the String fields hold empty strings and the list is empty.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.CategoryFragmentEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCategoryFragmentTask extends HttpTask{

	public HttpCategoryFragmentTask(Handler handler, int what) {
		super(handler, what);
	}

	/**
	 * Starts empty so that a caller reading it before a response gets an empty list. Each
	 * successful parse replaces the whole list rather than adding to it.
	 */
	private ArrayList<CategoryFragmentEntity> cagegoryFe=new ArrayList<CategoryFragmentEntity>();
	
	
	
	public ArrayList<CategoryFragmentEntity> getCagegoryFe() {
		return cagegoryFe;
	}

	public void setCagegoryFe(ArrayList<CategoryFragmentEntity> cagegoryFe) {
		this.cagegoryFe = cagegoryFe;
	}


	String error = "";
	String message = "";
	String article_list="";
	String currentPage="";
	String article_count="";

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
	public void responDataParse(Object... respon) {
		// The response body is expected at index 1 of the arguments, and it must be a String or
		// the cast throws.
		String value = (String) respon[1];
		try {
			JSONObject jsonObj = new JSONObject(value);
			// org.json getString throws JSONException when a key is absent, and the catch only
			// prints it. Fields assigned before the missing key keep their new values, and later
			// ones, including the list, keep what they had.
			error = jsonObj.getString("error");
			message = jsonObj.getString("message");
			article_list=jsonObj.getString("article_list");
			article_count=jsonObj.getString("article_count");
			currentPage=jsonObj.getString("currentPage");
			// article_list holds the nested JSON as text. CategoryFragmentEntity.parse turns that
			// text into the list that replaces cagegoryFe.
			cagegoryFe = CategoryFragmentEntity.parse(article_list);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
}
