/*
 * Parses the response for a second-level article page into three parts: a list of recommended
 * articles from getArticleRecommends, a Share object built from the share text, and the tag_name,
 * article_link, error and message strings. responDataParse takes the response text from param[1],
 * stores the raw strings and rebuilds the recommendation list. It fills shares only while shares
 * is still null. Callers read the results through the getters once parsing has run.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.HomePageSelectArticleItems;
import com.velvaria.entity.Share;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageSecondArticleTask extends HttpDataConnet {
	private String getArticleRecommends;
	private String tag_name;
	private String article_link;
	private String error;
	private String message;
	/**
	 * Raw share text as delivered. It is refreshed on every response, even when shares is already
	 * filled.
	 */
	private String share;
	/**
	 * Set at most once by responDataParse while it stays non-null. After the first successful
	 * parse, later responses update the share text but not this object, unless setShares resets it
	 * to null.
	 */
	private Share shares=null;
	
	public HomePageSecondArticleTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}


	public Share getShares() {
		return shares;
	}


	public void setShares(Share shares) {
		this.shares = shares;
	}


	public String getShare() {
		return share;
	}


	public void setShare(String share) {
		this.share = share;
	}


	public List<HomePageSelectArticleItems> getSecondArticles() {
		return secondArticles;
	}


	public void setSecondArticles(
			List<HomePageSelectArticleItems> secondArticles) {
		this.secondArticles = secondArticles;
	}


	/**
	 * Built from getArticleRecommends, using the same item type as the home-page selected
	 * articles.
	 */
	private List<HomePageSelectArticleItems> secondArticles;
	
	public String getGetArticleRecommends() {
		return getArticleRecommends;
	}


	public void setGetArticleRecommends(String getArticleRecommends) {
		this.getArticleRecommends = getArticleRecommends;
	}


	public String getTag_name() {
		return tag_name;
	}


	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}


	public String getArticle_link() {
		return article_link;
	}


	public void setArticle_link(String article_link) {
		this.article_link = article_link;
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


	@Override
	public void responDataParse(Object... param) {
		// param[1] must be the response String; param[0] is not read.
		String info = (String) param[1];
		try {
			JSONObject obj = new JSONObject(info);//创建一个JSONObject对象进行解析
			if(ValidateUtil.isNotEmptyOrgJsonObj(obj)){
				getArticleRecommends=JsonHelper.getOrgJsonDataService().getStringValue(obj, "getArticleRecommends");
				tag_name=JsonHelper.getOrgJsonDataService().getStringValue(obj, "tag_name");
				article_link=JsonHelper.getOrgJsonDataService().getStringValue(obj, "article_link");
				error=JsonHelper.getOrgJsonDataService().getStringValue(obj, "error");
				message=JsonHelper.getOrgJsonDataService().getStringValue(obj, "message");
				share=JsonHelper.getOrgJsonDataService().getStringValue(obj, "share");
				// A new list is built each time, so items from an earlier response are dropped
				// rather than merged.
				if(ValidateUtil.isNotEmptyString(getArticleRecommends)){
					secondArticles = new ArrayList<HomePageSelectArticleItems>();
					HomePageSelectArticleItems.parse(getArticleRecommends, secondArticles);
				}
				// The shares==null test keeps the first parsed Share; calling setShares(null) lets
				// the next response fill it again.
				if(shares==null&&ValidateUtil.isNotEmptyString(share)){
					// share must be JSON object text. Anything else throws JSONException, which is
					// caught below before shares is assigned, so a later response can still fill it.
					JSONObject objshare = new JSONObject(share);
					// Parsing into a local and assigning only at the end means this method never
					// leaves shares holding a partly filled Share.
					Share parsed = new Share();
					parsed.parseJsonData(objshare);
					shares = parsed;
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
