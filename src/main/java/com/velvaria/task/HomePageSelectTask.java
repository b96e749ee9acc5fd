/*
 * Parses a home-page select response into two lists, kind definitions from article_defs and kind
 * items from choice_item, along with page and count values and error and message strings.
 * responDataParse reads the response text from param[1] and stores the scalar fields. It then
 * builds each list from its raw string when that string passes the non-empty check. The two lists
 * are built independently, so one can be refreshed while the other keeps its earlier content.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.HomePageSecletKindItems;
import com.velvaria.entity.HomePageSelectKind;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageSelectTask extends HttpDataConnet {
	/**
	 * Taken from the "count" key as an int; count below holds the same key as a string.
	 */
	private int totals; 
	private String count;
	private int currentPage;
	private String choice_item;
	private String article_defs;
	private String error;
	private String message;
	private List<HomePageSelectKind> kinds;
	/**
	 * Filled from choice_item, while kinds comes from article_defs.
	 */
	private List<HomePageSecletKindItems> kinditems;
	
	

	public List<HomePageSelectKind> getKinds() {
		return kinds;
	}

	public void setKinds(List<HomePageSelectKind> kinds) {
		this.kinds = kinds;
	}

	public List<HomePageSecletKindItems> getKinditems() {
		return kinditems;
	}

	public void setKinditems(List<HomePageSecletKindItems> kinditems) {
		this.kinditems = kinditems;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	

	public String getChoice_item() {
		return choice_item;
	}

	public void setChoice_item(String choice_item) {
		this.choice_item = choice_item;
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

	public int getTotals() {
		return totals;
	}

	public void setTotals(int totals) {
		this.totals = totals;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public HomePageSelectTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}

	@Override
	public void responDataParse(Object... param) {
		// param[1] must be the response String; only JSONException is caught, and it ends parsing
		// at the failing step.
		String info = (String) param[1];
		try {
			JSONObject obj = new JSONObject(info);//创建一个JSONObject对象进行解析
			if(ValidateUtil.isNotEmptyOrgJsonObj(obj)){
				error=JsonHelper.getOrgJsonDataService().getStringValue(obj, "error");
				message=JsonHelper.getOrgJsonDataService().getStringValue(obj, "message");
				totals=JsonHelper.getOrgJsonDataService().getIntValue(obj, "count");
				currentPage=JsonHelper.getOrgJsonDataService().getIntValue(obj, "page");
				choice_item=JsonHelper.getOrgJsonDataService().getStringValue(obj, "choice_item");
				article_defs=JsonHelper.getOrgJsonDataService().getStringValue(obj, "article_defs");
				count=JsonHelper.getOrgJsonDataService().getStringValue(obj, "count");
				// Each list is rebuilt from empty, so entries from an earlier response are not
				// kept.
				if(ValidateUtil.isNotEmptyString(article_defs)){
					kinds = new ArrayList<HomePageSelectKind>();
					HomePageSelectKind.parse(article_defs, kinds);
				}
				if(ValidateUtil.isNotEmptyString(choice_item)){
					kinditems = new ArrayList<HomePageSecletKindItems>();
					HomePageSecletKindItems.parse(choice_item, kinditems);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
