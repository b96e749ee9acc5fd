/*
 * Holds the detail of one shop, read from a single JSON object. Scalar values are kept as strings.
 * The nested cases, sets, comments, discounts and, when present, banners are kept both as raw JSON
 * text and as lists built by the parse methods of their entity classes. The five list fields start
 * empty and are replaced only when parseJsonData reaches the matching key, so sections never
 * parsed show up as empty lists. The scalar fields have no initial value and stay null until read.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessesDetailEntity  implements JsonInterface,Serializable {

	/**
	 * The lists start empty, so their getters return an empty list before any parse. The setters
	 * store whatever list they are given.
	 */
	private ArrayList<BusinessesSets> bussinessSets =new ArrayList<BusinessesSets>();
	private ArrayList<BusinessesCases> businessesCases= new ArrayList<BusinessesCases>();
	private ArrayList<BusinessesBanners> businessesBanners= new ArrayList<BusinessesBanners>();
	private ArrayList<BusinessesComments> businessesComments= new ArrayList<BusinessesComments>();
	private ArrayList<BusinessesDiscount> businessesDiscount= new ArrayList<BusinessesDiscount>();
	/**
	 * 
	 * comments_num
	cases_num
	sets_num
	thumb
	views_num
	shop_name
	lat
	lng
	banners
	is_cooperate
	addr
	phone
	shop_url
	desc
	min_price
	cases
	sets
	banner
	comments
	is_favorite
	tag
	 */
	
	String comments_num;
	/**
	 * Unlike the lists above, the scalar fields default to null, so an unparsed or failed read
	 * leaves null.
	 */
	String cases_num;
	String sets_num;
	String thumb;
	String views_num;
	String shop_name;
	String lat;
	String lng;
	String banners;
	String is_cooperate;
	String addr;
	String phone;
	String shop_url;
	String desc;
	String min_price;
	String cases;
	String sets;
	String banner;
	String comments;
	
	/**
	 * Raw JSON text of the discounts, kept alongside the businessesDiscount list built from it.
	 */
	String shop_youhuis;//折扣
	
	String is_favorite;
	String tag;

	@Override
	public String pageJsonData(JSONObject jsonObject) {
		// Always returns null.
		return null;
	}
	public String getIs_favorite() {
		return is_favorite;
	}

	public void setIs_favorite(String is_favorite) {
		this.is_favorite = is_favorite;
	}

	public String getShop_youhuis() {
		return shop_youhuis;
	}
	public void setShop_youhuis(String shop_youhuis) {
		this.shop_youhuis = shop_youhuis;
	}
	
	public ArrayList<BusinessesDiscount> getBusinessesDiscount() {
		return businessesDiscount;
	}
	public void setBusinessesDiscount(
			ArrayList<BusinessesDiscount> businessesDiscount) {
		this.businessesDiscount = businessesDiscount;
	}
	public ArrayList<BusinessesComments> getBusinessesComments() {
		return businessesComments;
	}
	public void setBusinessesComments(
			ArrayList<BusinessesComments> businessesComments) {
		this.businessesComments = businessesComments;
	}
	public ArrayList<BusinessesCases> getBusinessesCases() {
		return businessesCases;
	}

	public void setBusinessesCases(ArrayList<BusinessesCases> businessesCases) {
		this.businessesCases = businessesCases;
	}
	
	public ArrayList<BusinessesBanners> getBusinessesBanners() {
		return businessesBanners;
	}
	public void setBusinessesBanners(
			ArrayList<BusinessesBanners> businessesBanners) {
		this.businessesBanners = businessesBanners;
	}
	public ArrayList<BusinessesSets> getBussinessSets() {
		return bussinessSets;
	}
	public void setBussinessSets(ArrayList<BusinessesSets> bussinessSets) {
		this.bussinessSets = bussinessSets;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getViews_num() {
		return views_num;
	}
	public void setViews_num(String views_num) {
		this.views_num = views_num;
	}

	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLng() {
		return lng;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public String getBanners() {
		return banners;
	}
	public void setBanners(String banners) {
		this.banners = banners;
	}
	public String getIs_cooperate() {
		return is_cooperate;
	}
	public void setIs_cooperate(String is_cooperate) {
		this.is_cooperate = is_cooperate;
	}
	
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getShop_url() {
		return shop_url;
	}
	public void setShop_url(String shop_url) {
		this.shop_url = shop_url;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getMin_price() {
		return min_price;
	}
	public void setMin_price(String min_price) {
		this.min_price = min_price;
	}
	public String getCases() {
		return cases;
	}
	public void setCases(String cases) {
		this.cases = cases;
	}
	public String getSets() {
		return sets;
	}
	public void setSets(String sets) {
		this.sets = sets;
	}
	public String getBanner() {
		return banner;
	}
	public void setBanner(String banner) {
		this.banner = banner;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public String getComments_num() {
		return comments_num;
	}
	public void setComments_num(String comments_num) {
		this.comments_num = comments_num;
	}
	public String getCases_num() {
		return cases_num;
	}
	public void setCases_num(String cases_num) {
		this.cases_num = cases_num;
	}
	public String getSets_num() {
		return sets_num;
	}
	public void setSets_num(String sets_num) {
		this.sets_num = sets_num;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	@Override
	public void parseJsonData(JSONObject jsonObject) {

		// Keys are read in a fixed order, and getString throws on the first one it cannot read;
		// the catch then skips every later step. On a new instance, a missing addr leaves addr,
		// phone and every later string null, and leaves the cases, sets, comments and discount
		// lists empty.
		try {
			comments_num =jsonObject.getString("comments_num");
			cases_num =jsonObject.getString("cases_num");
			sets_num =jsonObject.getString("sets_num");
			thumb =jsonObject.getString("thumb");
			views_num =jsonObject.getString("views_num");
			shop_name =jsonObject.getString("shop_name");
			lat =jsonObject.getString("lat");
			lng =jsonObject.getString("lng");
			// banners is the only key checked with has, so every other key is required. When
			// banners is absent, businessesBanners keeps its current list and parsing continues.
			if (jsonObject.has("banners")) {
				banners =jsonObject.getString("banners");
				businessesBanners= BusinessesBanners.parse(banners);
			}
			is_cooperate =jsonObject.getString("is_cooperate");
			addr =jsonObject.getString("addr");
			phone =jsonObject.getString("phone");
			shop_url =jsonObject.getString("shop_url");
			desc =jsonObject.getString("desc");
			min_price =jsonObject.getString("min_price");
			
			// Each section is read as text and passed to its class's parse, whose result replaces
			// the list, so a section's raw string and its list are set together.
			cases =jsonObject.getString("cases");
			businessesCases= BusinessesCases.parse(cases);
			sets =jsonObject.getString("sets");
			bussinessSets= BusinessesSets.parse(sets);
			
			comments =jsonObject.getString("comments");
			businessesComments= BusinessesComments.parse(comments);
			
			// banner is only stored as text; no list is built from it.
			banner =jsonObject.getString("banner");
			
			
			// This must run before the next line, which parses the shop_youhuis field just
			// assigned.
			this.shop_youhuis =jsonObject.getString("shop_youhuis");
			businessesDiscount= BusinessesDiscount.parse(shop_youhuis);
			
			is_favorite =jsonObject.getString("is_favorite");
			tag =jsonObject.getString("tag");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}
	
}
