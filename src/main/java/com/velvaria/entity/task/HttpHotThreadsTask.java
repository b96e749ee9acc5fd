/*
 * Parses a combined home-page response carrying hot threads, hotels, shops and selected articles.
 * responDataParse first reads every top-level field as a raw string through JsonFieldReader. It
 * then builds each typed list only from a string that StringUtils2.isValid accepts, so a section
 * that fails that check keeps whatever the task held before. Counts and paging values stay as
 * strings for the caller to interpret.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.BussinessListDetail;
import com.velvaria.entity.HomePageSelectArticleItems;
import com.velvaria.entity.HotThreads;
import com.velvaria.entity.Hotel;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.JsonFieldReader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHotThreadsTask extends HttpTask {

	/**
	 * This field holds the raw "getarticles" text and has no default, so it is null until a parse
	 * assigns it.
	 */
	private String getarticles;
	private String hotThreads = "";
	private String error = "";
	private String message = "";
	/**
	 * Counts and paging values are kept as the strings the response carried; nothing here converts
	 * them to numbers.
	 */
	private String hotelscount = "";
	private String hotCurrentPage = "";
	private String hotTotalCount = "";
	private String hotels = "";
	private String shopcount = "";
	private String shops = "";
	private String article_count = "";
	/**
	 * This stays null until a response carries a getarticles string that passes
	 * StringUtils2.isValid, so callers of getSelectArticles must handle null.
	 */
	private  ArrayList<HomePageSelectArticleItems> selectArticles;

	/**
	 * Hotel.parse is given this same list and it is never cleared here, so a second parse with
	 * hotels hands over a list that already holds the first result.
	 */
	private ArrayList<Hotel> hotelDatas = new ArrayList<Hotel>();
	/**
	 * forumAll and businessDtas are replaced by the lists their parse methods return, so a
	 * reference taken earlier from the getter keeps the old data.
	 */
	private ArrayList<HotThreads> forumAll = new ArrayList<HotThreads>();
	private ArrayList<BussinessListDetail> businessDtas = new ArrayList<BussinessListDetail>();
	
	public HttpHotThreadsTask(Handler handler, int what) {
		super(handler, what);
	}
	
	public  ArrayList<HomePageSelectArticleItems> getSelectArticles() {
		return selectArticles;
	}

	public void setSelectArticles( ArrayList<HomePageSelectArticleItems> selectArticles) {
		this.selectArticles = selectArticles;
	}

	public ArrayList<BussinessListDetail> getBusinessDtas() {
		return businessDtas;
	}

	public void setBusinessDtas(ArrayList<BussinessListDetail> businessDtas) {
		this.businessDtas = businessDtas;
	}

	public String getGetarticles() {
		return getarticles;
	}

	public void setGetarticles(String getarticles) {
		this.getarticles = getarticles;
	}

	public String getHotelscount() {
		return hotelscount;
	}

	public void setHotelscount(String hotelscount) {
		this.hotelscount = hotelscount;
	}

	public String getArticle_count() {
		return article_count;
	}

	public void setArticle_count(String article_count) {
		this.article_count = article_count;
	}

	public String getShops() {
		return shops;
	}

	public void setShops(String shops) {
		this.shops = shops;
	}

	public ArrayList<Hotel> getHotelDatas() {
		return hotelDatas;
	}

	public void setHotelDatas(ArrayList<Hotel> hotelDatas) {
		this.hotelDatas = hotelDatas;
	}

	public String getShopcount() {
		return shopcount;
	}

	public void setShopcount(String shopcount) {
		this.shopcount = shopcount;
	}

	public String getHotels() {
		return hotels;
	}

	public void setHotels(String hotels) {
		this.hotels = hotels;
	}

	public String getHotTotalCount() {
		return hotTotalCount;
	}

	public void setHotTotalCount(String hotTotalCount) {
		this.hotTotalCount = hotTotalCount;
	}

	public String getHotCurrentPage() {
		return hotCurrentPage;
	}

	public void setHotCurrentPage(String hotCurrentPage) {
		this.hotCurrentPage = hotCurrentPage;
	}

	public ArrayList<HotThreads> getForumAll() {
		return forumAll;
	}

	public void setForumAll(ArrayList<HotThreads> forumAll) {
		this.forumAll = forumAll;
	}

	public String getHotThreads() {
		return hotThreads;
	}

	public void setHotThreads(String hotThreads) {
		this.hotThreads = hotThreads;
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
	public void responDataParse(Object... objs) {
		// objs[1] must be a String holding the JSON body, as in the other tasks.
		String jsonData = (String) objs[1];
		try {
			JSONObject threadsobj = new JSONObject(jsonData);
			// Only the fields read inside this block change; when the check fails, every field and
			// list keeps its previous value.
			if (StringUtils2.isValid(threadsobj)) {
				error = JsonFieldReader.getInstance().getString(threadsobj, "error");
				message = JsonFieldReader.getInstance().getString(threadsobj, "message");
				//热门
				hotThreads = JsonFieldReader.getInstance().getString(threadsobj, "hotThreads");
				hotTotalCount = JsonFieldReader.getInstance().getString(threadsobj, "hotTotalCount");
				hotCurrentPage = JsonFieldReader.getInstance().getString(threadsobj, "hotCurrentPage");
				//商家
				shopcount = JsonFieldReader.getInstance().getString(threadsobj, "shopcount");
				//酒店
				hotels = JsonFieldReader.getInstance().getString(threadsobj, "hotels");
				//商家
				shops = JsonFieldReader.getInstance().getString(threadsobj, "shops");
				hotelscount = JsonFieldReader.getInstance().getString(threadsobj, "hotelscount");
				article_count = JsonFieldReader.getInstance().getString(threadsobj, "article_count");
				//精选
				getarticles = JsonFieldReader.getInstance().getString(threadsobj, "getarticles");
				
				if(StringUtils2.isValid(hotThreads)){
					forumAll = HotThreads.parse(hotThreads);
				}
				if (StringUtils2.isValid(hotels)) {
					Hotel.parse(hotels, hotelDatas);
				}
				if(StringUtils2.isValid(shops)){
					businessDtas = BussinessListDetail.parse(shops);
				}
				if (StringUtils2.isValid(getarticles)) {
					// A new list is created for each valid getarticles string, so earlier article
					// lists are dropped rather than added to.
					selectArticles=new ArrayList<HomePageSelectArticleItems>();
					HomePageSelectArticleItems.parse(getarticles, selectArticles);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
