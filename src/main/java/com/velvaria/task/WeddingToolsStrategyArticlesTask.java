/*
 * Parses a paged strategy-article response into error, message, a total count and a list of
 * WeddingToolsStrategyArticleItem. The class exposes only getters, so these fields change only
 * through responDataParse.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.WeddingToolsStrategyArticleItem;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeddingToolsStrategyArticlesTask extends HttpDataConnet {

	private String error;

	private String message;
	
	private String totalCount;

	private List<WeddingToolsStrategyArticleItem> articles;

	public WeddingToolsStrategyArticlesTask(Handler handler, int cmd) {
		super(handler, cmd);
	}

	public String getError() {
		return error;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public String getMessage() {
		return message;
	}

	public List<WeddingToolsStrategyArticleItem> getArticles() {
		return articles;
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject obj = new JSONObject(info);
			if (ValidateUtil.isNotEmptyOrgJsonObj(obj)) {

				error = JsonHelper.getOrgJsonDataService().getStringValue(obj,
						"error");
				message = JsonHelper.getOrgJsonDataService().getStringValue(obj,
						"message");
				
				// Read from the "count" key and kept as a string.
				totalCount =  JsonHelper.getOrgJsonDataService().getStringValue(obj,
						"count");

				// The article array text is held in a local rather than a field, so only the
				// parsed list is kept.
				String articlesStr = JsonHelper.getOrgJsonDataService()
						.getStringValue(obj, "strategylist");
				if (ValidateUtil.isNotEmptyString(articlesStr)) {
					// A new list for each non-empty response; an empty strategylist leaves the
					// earlier list, or null, in place.
					articles = new ArrayList<WeddingToolsStrategyArticleItem>();
					WeddingToolsStrategyArticleItem.parse(articlesStr, articles);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
