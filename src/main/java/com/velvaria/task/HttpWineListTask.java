/*
 * Parses one page of a wine product list: error, message, the page number and total count as
 * strings, and a WineListEntity list built from productlist. Unlike the other tasks here, a
 * JSONException resets the list, page and count, so callers see an empty result rather than data
 * left over from an earlier page.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.WineListEntity;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpWineListTask extends HttpDataConnet{

	public HttpWineListTask(Handler handler, int cmd) {
		super(handler, cmd);
	}
	String message = "",error = "";
	String productlist = "";
	String currentPage = "",article_count = "";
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
	private ArrayList<WineListEntity> wineList = new  ArrayList<WineListEntity>();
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
	@Override
	public void responDataParse(Object... object) {
		String info = (String) object[1];
		try {
			JSONObject json = new JSONObject(info);
			error = json.getString("error");
			message = json.getString("message");
			productlist = json.getString("productlist");
			// The server's page and count keys are stored under currentPage and article_count.
			currentPage = json.getString("page");
			article_count = json.getString("count");
			// The list is built last, after every key is read; a missing key skips this step and
			// falls into the reset below.
			wineList = WineListEntity.parse(productlist);
		} catch (JSONException e) {
			e.printStackTrace();
			// error and message are not reset, so any set before the failure keep their new values
			// and any not reached keep their earlier ones.
			wineList = new ArrayList<WineListEntity>();
			currentPage = "";
			article_count = "";
		}
		
	}

}
