/*
 * Parses a strategy home response into three parts. The firstTags array becomes HomePageArticle
 * entries, article_cates becomes WeddingToolsStrategyArticle entries, and adv fills one AdvItem.
 * Each part is handled only when its string is non-empty, so a part absent from a response keeps
 * what an earlier call stored. The Handler and what code go straight to HttpTask.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.HomePageArticle;
import com.velvaria.entity.WeddingToolsStrategyArticle;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeddingToolsStrategyTask extends HttpTask {
	private String error;
	/** 描述  */
	private String message;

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

	/**
	 * Null until a response has a non-empty firstTags. There is no setter, so only responDataParse
	 * replaces it.
	 */
	private List<HomePageArticle> strategyBooks;

	public List<HomePageArticle> getStrategyBooks() {
		return strategyBooks;
	}

	/**
	 * Null until a response has a non-empty article_cates, and only responDataParse replaces it.
	 */
	private List<WeddingToolsStrategyArticle> strategyArticles;

	public List<WeddingToolsStrategyArticle> getStrategyArticles() {
		return strategyArticles;
	}

	/**
	 * Created once with the task and never replaced, so getAdvItem is never null. With an empty or
	 * absent adv, its four fields stay null or keep values from an earlier parse.
	 */
	private AdvItem advItem =new AdvItem();

	public AdvItem getAdvItem() {
		return advItem;
	}

	public WeddingToolsStrategyTask(Handler handler, int what) {
		super(handler, what);
	}

	@Override
	public void responDataParse(Object... datas) {
		// The cast is outside the try, so a bad second argument is not caught.
		final String json = (String) datas[1];
		try {
			final JSONObject jsonObject = new JSONObject(json);
			if(StringUtils2.isNotEmpty(jsonObject)){
				error = JsonFieldReader.getInstance().getString(jsonObject, "error");
				message = JsonFieldReader.getInstance().getString(jsonObject, "message");
				String firstTags = JsonFieldReader.getInstance().getString(jsonObject, "firstTags");
				String articleCates = JsonFieldReader.getInstance().getString(jsonObject, "article_cates");
				String adv = JsonFieldReader.getInstance().getString(jsonObject, "adv");
				if(StringUtils2.isNotEmpty(firstTags)){
					// The capacity of 4 is only a starting size. Lists grow past it as parse adds
					// entries.
					strategyBooks = new ArrayList<>(4);
					HomePageArticle.parse(firstTags, strategyBooks);
				}
				if(StringUtils2.isNotEmpty(articleCates)){
					strategyArticles = new ArrayList<>(4);
					WeddingToolsStrategyArticle.parse(articleCates, strategyArticles);
				}

				if(StringUtils2.isNotEmpty(adv)){
					// Throws JSONException if adv is not a JSON array text. The catch below then
					// leaves both lists as already set.
					final JSONArray array = new JSONArray(adv);
					// each entry overwrites the same item, so the last one wins
					for (int i = 0; i < array.length(); i++) {
						// Throws JSONException if an entry is not an object. For example, with
						// three entries where the second is a string, advItem keeps the first
						// entry's values.
						final JSONObject obj = array.getJSONObject(i);
						advItem.setDesc(JsonFieldReader.getInstance().getString(obj, "desc"));
						advItem.setThumb(JsonFieldReader.getInstance().getString(obj, "thumb"));
						advItem.setLink(JsonFieldReader.getInstance().getString(obj, "link"));
						advItem.setTitle(JsonFieldReader.getInstance().getString(obj, "title"));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A non-static inner class, so each instance holds a reference to its enclosing task. Its four
	 * strings are set only through the setters that responDataParse calls.
	 */
	public class AdvItem {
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
