/*
 * Parses the home-page response, which carries hot threads, hotels, shops and selected articles
 * together with counts and paging values. responDataParse reads each top-level key as a string
 * through JsonHelper's org.json service, then parses each non-empty section into its list.
 * forumAll and businessDtas are replaced by newly returned lists, hotelDatas is handed to
 * Hotel.parse to be filled in place, and selectArticles gets a fresh list per response.
 * selectArticles is null until a response with a non-empty "getarticles" arrives, so callers of
 * getSelectArticles must handle null.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.BussinessListDetail;
import com.velvaria.entity.HomePageSelectArticleItems;
import com.velvaria.entity.HotThreads;
import com.velvaria.entity.Hotel;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: HttpHotThreadsTask Description: 首页热帖,
 * 
 */
public class HttpHotThreadsTask extends HttpDataConnet {

    /**
     * Raw JSON text of the hot-thread section, the source for forumAll.
     */
    private String hotThreads = "";

    private String error = "";

    private String message = "";

    /**
     * Total count as received, kept as a string with no numeric conversion here.
     */
    private String hotTotalCount = "";

    /**
     * Current page as received, also left as a string.
     */
    private String hotCurrentPage = "";

    private String hotelscount = "";

    private String shopcount = "";

    /**
     * Raw JSON text of the hotel section, the source for hotelDatas.
     */
    private String hotels = "";
    
    /**
     * Raw JSON text of the shop section, the source for businessDtas.
     */
    private String shops = "";

    /**
     * Article count as received, kept as a string.
     */
    private String article_count = "";
    
    // 精选备选字段
    private String getarticles;

    /**
     * 精选的参数字段数组
     */
    private ArrayList<HomePageSelectArticleItems> selectArticles;

    /**
     * 酒店列表
     */
    private ArrayList<Hotel> hotelDatas = new ArrayList<Hotel>();

    /**
     * 热帖列表
     */
    private ArrayList<HotThreads> forumAll = new ArrayList<HotThreads>();

    /**
     * 热门商家列表
     */
    private ArrayList<BussinessListDetail> businessDtas = new ArrayList<BussinessListDetail>();

    public HttpHotThreadsTask(Handler h, int cmd) {
        super(h, cmd);
    }
    

    /**
     * Returns null until a response has supplied selected articles.
     */
    public ArrayList<HomePageSelectArticleItems> getSelectArticles() {
        return selectArticles;
    }


    public void setSelectArticles(ArrayList<HomePageSelectArticleItems> selectArticles) {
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
    public void responDataParse(Object... param) {
        String info = (String) param[1];
        try {
            JSONObject json = new JSONObject(info);
            // No field changes unless ValidateUtil accepts the parsed object.
            if (ValidateUtil.isNotEmptyOrgJsonObj(json)) {
                // All keys are read before any section is parsed, so the string fields reflect
                // this response even if a later section parse stops early.
                error = JsonHelper.getOrgJsonDataService().getStringValue(json, "error");
                message = JsonHelper.getOrgJsonDataService().getStringValue(json, "message");

                hotThreads = JsonHelper.getOrgJsonDataService().getStringValue(json, "hotThreads");
                hotTotalCount = JsonHelper.getOrgJsonDataService().getStringValue(json, "hotTotalCount");
                hotCurrentPage = JsonHelper.getOrgJsonDataService().getStringValue(json, "hotCurrentPage");
                shopcount = JsonHelper.getOrgJsonDataService().getStringValue(json, "shopcount");
                hotels = JsonHelper.getOrgJsonDataService().getStringValue(json, "hotels");
                shops = JsonHelper.getOrgJsonDataService().getStringValue(json, "shops");
                hotelscount = JsonHelper.getOrgJsonDataService().getStringValue(json, "hotelscount");
                article_count = JsonHelper.getOrgJsonDataService().getStringValue(json, "article_count");
                getarticles = JsonHelper.getOrgJsonDataService().getStringValue(json, "getarticles");

                // A section is parsed only when its raw text is non-empty, so an empty section
                // leaves the previous list in place rather than clearing it.
                if (ValidateUtil.isNotEmptyString(hotThreads)) {
                    forumAll = HotThreads.parse(hotThreads);
                }

                if (ValidateUtil.isNotEmptyString(hotels)) {
                    // Hotel.parse receives the existing hotelDatas instance, so references taken
                    // earlier from getHotelDatas see its result; the list is not cleared first
                    // here.
                    Hotel.parse(hotels, hotelDatas);
                }

                if (ValidateUtil.isNotEmptyString(shops)) {
                    businessDtas = BussinessListDetail.parse(shops);
                }
               
                if (ValidateUtil.isNotEmptyString(getarticles)) {
                    // A new list is created for each response that has articles, replacing any
                    // earlier list.
                    selectArticles = new ArrayList<HomePageSelectArticleItems>();
                     HomePageSelectArticleItems.parse(getarticles, selectArticles);
                }
                   

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
