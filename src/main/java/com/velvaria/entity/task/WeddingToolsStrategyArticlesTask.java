/*
 * Parses a strategy-article list response into error, message, a count string and a list of
 * WeddingToolsStrategyArticleItem. The Handler and what code go straight to HttpTask. There are no
 * setters, so these values change only through responDataParse.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.WeddingToolsStrategyArticleItem;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeddingToolsStrategyArticlesTask extends HttpTask {
	private String error;
	/** 描述  */
	private String message;
	public String getError() {
		return error;
	}

	public String getTotalCount(){
		return totalCount;
	}
	/**
	 * Holds the server's count key as text, with no numeric conversion.
	 */
	private String totalCount;

	public String getMessage() {
		return message;
	}
	private List<WeddingToolsStrategyArticleItem> articles;

	public List<WeddingToolsStrategyArticleItem> getArticles() {
		return articles;
	}

	public WeddingToolsStrategyArticlesTask(Handler handler, int what) {
		super(handler, what);
	}

	@Override
	public void responDataParse(Object... objects) {
		// The cast runs before the try, so a short array or non-String body escapes as a runtime
		// exception.
		String json = (String) objects[1];
		try {
			final JSONObject jsonObject = new JSONObject(json);
			if(StringUtils2.isNotEmpty(jsonObject)){
				error = JsonFieldReader.getInstance().getString(jsonObject, "error");
				message = JsonFieldReader.getInstance().getString(jsonObject, "message");
				totalCount = JsonFieldReader.getInstance().getString(jsonObject, "count");
				// Kept only as a local. Unlike the sibling tasks, the raw array string is not
				// exposed.
				String strategylist = JsonFieldReader.getInstance().getString(jsonObject, "strategylist");
				if(StringUtils2.isNotEmpty(strategylist)){
					// Built only for a non-empty strategylist. Otherwise the list from the
					// previous call, or null, stays.
					articles = new ArrayList<>();
					WeddingToolsStrategyArticleItem.parse(strategylist,articles);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
