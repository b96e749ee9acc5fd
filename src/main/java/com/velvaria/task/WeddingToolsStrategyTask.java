/*
 * Parses a strategy home response into three parts: firstTags becomes HomePageArticle entries,
 * article_cates becomes WeddingToolsStrategyArticle entries, and adv fills one AdvItem. The two
 * lists are built only when their strings are non-empty and are null before that. The AdvItem is
 * created with the task and overwritten in place on each parse. Steps run in the order books,
 * articles, ads, so a JSONException while reading the ad array keeps the lists already built.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.HomePageArticle;
import com.velvaria.entity.WeddingToolsStrategyArticle;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeddingToolsStrategyTask extends HttpDataConnet {

	private String error;

	private String message;

	private List<HomePageArticle> strategyBooks;

	private List<WeddingToolsStrategyArticle> strategyArticles;

	public WeddingToolsStrategyTask(Handler handler, int cmd) {
		super(handler, cmd);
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

	public List<HomePageArticle> getStrategyBooks() {
		return strategyBooks;
	}

	public List<WeddingToolsStrategyArticle> getStrategyArticles() {
		return strategyArticles;
	}

	/**
	 * Never null, since advItem is initialized with the task; its fields are null until an adv
	 * array has been read.
	 */
	public AdvItem getAdvItem() {
		return advItem;
	}

	/**
	 * An instance of the non-static inner class, so it is tied to this task object.
	 */
	private AdvItem advItem = new AdvItem();

	@Override
	public void responDataParse(Object... param) {
		String  info = (String) param[1];
		try {
			JSONObject  obj = new JSONObject(info);
			
			if(ValidateUtil.isNotEmptyOrgJsonObj(obj)){
				
				error = JsonHelper.getOrgJsonDataService().getStringValue(obj, "error");
				message = JsonHelper.getOrgJsonDataService().getStringValue(obj, "message");
				
				String booksStr = JsonHelper.getOrgJsonDataService().getStringValue(obj, "firstTags");
				String articlesStr =  JsonHelper.getOrgJsonDataService().getStringValue(obj, "article_cates");
				String  advStr =  JsonHelper.getOrgJsonDataService().getStringValue(obj, "adv"); 
				if(ValidateUtil.isNotEmptyString(booksStr)){
					// Capacity 4 is only a starting size; the list grows if more entries arrive.
					strategyBooks  =  new ArrayList<HomePageArticle>(4);
					HomePageArticle.parse(booksStr, strategyBooks);
				}
				
				if(ValidateUtil.isNotEmptyString(articlesStr)){
					strategyArticles  =  new ArrayList<WeddingToolsStrategyArticle>(4);
					WeddingToolsStrategyArticle.parse(articlesStr, strategyArticles);					
				}
				
				if(ValidateUtil.isNotEmptyString(advStr)){
					 // A string that is not a JSON array throws here, and the catch leaves advItem
					 // unchanged for this parse.
					 JSONArray   advArr  =  new   JSONArray(advStr);
					 // Every element writes into the same advItem, so after the loop it holds the
					 // last element's values. For example, with three ads only the third remains,
					 // and an empty array leaves the previous values.
					 for(int i  =0 ; i <  advArr.length() ;++i ){
						 
						 JSONObject  adv  = advArr.getJSONObject(i);
						 
						 advItem.setDesc(JsonHelper.getOrgJsonDataService().getStringValue(adv, "desc"));
						 advItem.setThumb(JsonHelper.getOrgJsonDataService().getStringValue(adv, "thumb"));
						 advItem.setLink(JsonHelper.getOrgJsonDataService().getStringValue(adv, "link"));
						 advItem.setTitle(JsonHelper.getOrgJsonDataService().getStringValue(adv, "title"));
					 }		
					
				}
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 广告条目的信息
	public class AdvItem {

		/**
		 * The outer task's parse loop fills these four strings through the setters, one ad entry
		 * at a time.
		 */
		private String title;

		private String link;

		private String thumb;

		private String desc;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public String getThumb() {
			return thumb;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}
	}
}
