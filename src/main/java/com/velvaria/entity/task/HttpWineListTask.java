/*
 * Parses one page of a wine product list. responDataParse reads error, message, the productlist
 * text, the page number and the total count from the JSON in the second argument. It then replaces
 * wineList with WineListEntity.parse of the product list. On a JSONException the list and both
 * page counters are reset, while error and message keep whatever was assigned before the failure.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.WineListEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpWineListTask extends HttpTask {

	String message = "";

	String error = "";

	String productlist = "";

	String currentPage = "";

	String article_count = "";

	private ArrayList<WineListEntity> wineList = new ArrayList<WineListEntity>();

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

	public ArrayList<WineListEntity> getWineList() {
		return wineList;
	}

	public void setWineList(ArrayList<WineListEntity> wineList) {
		this.wineList = wineList;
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

	public HttpWineListTask(Handler handler, int what) {
		super(handler, what);
	}

	@Override
	public void responDataParse(Object... paramArgs) {
		// The response text must be at index 1 as a String.
		String jsonText = (String) paramArgs[1];
		JSONObject jobj;
		try {
			jobj = new JSONObject(jsonText);
			error = jobj.getString("error");
			message = jobj.getString("message");
			productlist = jobj.getString("productlist");
			// The response key "page" is stored as currentPage and "count" as article_count; both
			// stay strings for the caller to convert.
			currentPage = jobj.getString("page");
			article_count = jobj.getString("count");

			// wineList is replaced, so it holds only this page's entries. A missing key above
			// skips this line and the list and counters are cleared below.
			wineList = WineListEntity.parse(productlist);

		} catch (JSONException e) {
			e.printStackTrace();
			// A fresh empty list rather than clear(), so a list a caller got earlier keeps its
			// entries.
			wineList = new ArrayList<WineListEntity>();
			currentPage = "";
			article_count = "";
		}

	}
}
