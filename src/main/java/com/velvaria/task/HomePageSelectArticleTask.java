/*
 * Parses one page of selected articles from a JSON response: the article list from getarticles,
 * the page number and total count as ints, and count, article_count, error and message as strings.
 * responDataParse reads the response text at param[1] and fills every scalar field before turning
 * getarticles into HomePageSelectArticleItems.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.HomePageSelectArticleItems;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageSelectArticleTask extends HttpDataConnet {
//	页数，总条数，推荐结果
	private int currentPage;
	/**
	 * Read from the same "count" key as the count string, once through getIntValue and once
	 * through getStringValue.
	 */
	private int totals; 
	private String error;
	private String message;
	private String getarticles;
	private String count;
	/**
	 * Comes from its own "article_count" key, separate from count.
	 */
	private String article_count;
	public String getArticle_count() {
		return article_count;
	}

	public void setArticle_count(String article_count) {
		this.article_count = article_count;
	}

	/**
	 * Holds only the latest page's articles: each response with getarticles replaces the list
	 * instead of adding to it.
	 */
	private List<HomePageSelectArticleItems> selectArticles;

	
	public List<HomePageSelectArticleItems> getSelectArticles() {
		return selectArticles;
	}

	public void setSelectArticles(
			List<HomePageSelectArticleItems> selectArticles) {
		this.selectArticles = selectArticles;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getGetarticles() {
		return getarticles;
	}

	public void setGetarticles(String getarticles) {
		this.getarticles = getarticles;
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

	

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getTotals() {
		return totals;
	}

	public void setTotals(int totals) {
		this.totals = totals;
	}

	public HomePageSelectArticleTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}

	@Override
	public void responDataParse(Object... param) {
		// param[1] must be the response String; only JSONException is caught, and it stops parsing
		// at the failing step.
		String info = (String) param[1];
		try {
			JSONObject obj = new JSONObject(info);//创建一个JSONObject对象进行解析
			if(ValidateUtil.isNotEmptyOrgJsonObj(obj)){
				getarticles=JsonHelper.getOrgJsonDataService().getStringValue(obj, "getarticles");
				error=JsonHelper.getOrgJsonDataService().getStringValue(obj, "error");
				message=JsonHelper.getOrgJsonDataService().getStringValue(obj, "message");
				// page and count are read as ints here; how a missing or non-numeric value becomes
				// an int depends on getIntValue.
				currentPage=JsonHelper.getOrgJsonDataService().getIntValue(obj, "page");
				totals=JsonHelper.getOrgJsonDataService().getIntValue(obj, "count");
				article_count=JsonHelper.getOrgJsonDataService().getStringValue(obj, "article_count");
				count=JsonHelper.getOrgJsonDataService().getStringValue(obj, "count");
				if(ValidateUtil.isNotEmptyString(getarticles)){
					selectArticles = new ArrayList<HomePageSelectArticleItems>();
					HomePageSelectArticleItems.parse(getarticles, selectArticles);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
