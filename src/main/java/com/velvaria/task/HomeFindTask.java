/*
 * Parses a JSON response for a home-page find view into kind definitions and a list of selected
 * articles, plus error, message, page and count strings. HttpDataConnet calls responDataParse with
 * the response text at param[1]. The method stores every raw field string first, then expands
 * article_defs into HomePageSelectKind items and getarticles into HomePageSelectArticleItems.
 * Callers read the results through the getters after parsing, and the setters let other code
 * replace any of them.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.HomePageSelectArticleItems;
import com.velvaria.entity.HomePageSelectKind;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFindTask extends HttpDataConnet {
//	页数，总条数，推荐结果
	private String article_defs;
	private String error;
	private String message;
	private String getarticles;
	private String count;
	private String page;
	/**
	 * Null until a response whose article_defs passes the non-empty check. A later response
	 * without it leaves the previous list in place, because the list is only replaced inside that
	 * check.
	 */
	private List<HomePageSelectKind> kinds;
	private List<HomePageSelectArticleItems> selectArticles;



	
	public List<HomePageSelectArticleItems> getSelectArticles() {
		return selectArticles;
	}

	public void setSelectArticles(
			List<HomePageSelectArticleItems> selectArticles) {
		this.selectArticles = selectArticles;
	}

	public List<HomePageSelectKind> getKinds() {
		return kinds;
	}

	public void setKinds(List<HomePageSelectKind> kinds) {
		this.kinds = kinds;
	}

	public String getArticle_defs() {
		return article_defs;
	}

	public void setArticle_defs(String article_defs) {
		this.article_defs = article_defs;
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

	public String getGetarticles() {
		return getarticles;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setGetarticles(String getarticles) {
		this.getarticles = getarticles;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public HomeFindTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject obj = new JSONObject(info);//创建一个JSONObject对象进行解析
			if(ValidateUtil.isNotEmptyOrgJsonObj(obj)){
				article_defs=JsonHelper.getOrgJsonDataService().getStringValue(obj, "article_defs");
				error=JsonHelper.getOrgJsonDataService().getStringValue(obj, "error");
				message=JsonHelper.getOrgJsonDataService().getStringValue(obj, "message");
				getarticles=JsonHelper.getOrgJsonDataService().getStringValue(obj, "getarticles");
				page=JsonHelper.getOrgJsonDataService().getStringValue(obj, "page");
				count=JsonHelper.getOrgJsonDataService().getStringValue(obj, "count");
				// A fresh list is created each time, so parse appends into an empty list rather
				// than onto the previous response's items.
				if(ValidateUtil.isNotEmptyString(article_defs)){
					kinds = new ArrayList<HomePageSelectKind>();
					HomePageSelectKind.parse(article_defs, kinds);
				}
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
