/*
 * Parses an article detail response into recommended articles from getArticleRecommends, a Share
 * built from the share text, and the article_link, tag_name, error and message strings.
 * responDataParse reads param[1], stores the strings, then builds the list and the Share from
 * their raw text. Unlike HomePageSecondArticleTask, shares here is replaced on every response that
 * carries share text.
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

public class HomePageSelectArticleDetailTask extends HttpDataConnet {
	/**
	 * Replaced by a newly built list whenever getArticleRecommends passes the non-empty check;
	 * otherwise the previous list stays.
	 */
	private List<HomePageSelectArticleItems> secondArticles;
	
	
	public List<HomePageSelectArticleItems> getSecondArticles() {
		return secondArticles;
	}


	public void setSecondArticles(List<HomePageSelectArticleItems> secondArticles) {
		this.secondArticles = secondArticles;
	}


	/**
	 * Overwritten by each response that has share text, rather than kept from the first one.
	 */
	private Share shares;
	private String share;
	private String getArticleRecommends;
	private String article_link;
	private String tag_name;
	private String error;
	private String message;
	
	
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


	public String getGetArticleRecommends() {
		return getArticleRecommends;
	}


	public void setGetArticleRecommends(String getArticleRecommends) {
		this.getArticleRecommends = getArticleRecommends;
	}


	public String getArticle_link() {
		return article_link;
	}


	public void setArticle_link(String article_link) {
		this.article_link = article_link;
	}


	public String getTag_name() {
		return tag_name;
	}


	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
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


	public HomePageSelectArticleDetailTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject obj = new JSONObject(info);//创建一个JSONObject对象进行解析
			if(ValidateUtil.isNotEmptyOrgJsonObj(obj)){
				article_link=JsonHelper.getOrgJsonDataService().getStringValue(obj, "article_link");
				share=JsonHelper.getOrgJsonDataService().getStringValue(obj, "share");
				tag_name=JsonHelper.getOrgJsonDataService().getStringValue(obj, "tag_name");
				error=JsonHelper.getOrgJsonDataService().getStringValue(obj, "error");
				message=JsonHelper.getOrgJsonDataService().getStringValue(obj, "message");
				getArticleRecommends=JsonHelper.getOrgJsonDataService().getStringValue(obj, "getArticleRecommends");
				if(ValidateUtil.isNotEmptyString(getArticleRecommends)){
					secondArticles = new ArrayList<HomePageSelectArticleItems>();
					HomePageSelectArticleItems.parse(getArticleRecommends, secondArticles);
				}
				if(ValidateUtil.isNotEmptyString(share)){
					// shares is assigned before the share text is parsed. If that text is not a
					// JSON object, new JSONObject throws, and shares is left as a new Share that
					// parseJsonData never filled.
					shares = new Share();
					JSONObject shabj = new JSONObject(share);
					shares.parseJsonData(shabj);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
