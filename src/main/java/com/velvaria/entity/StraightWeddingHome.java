/*
 * Models one shop's home-page data read from a JSON object: plain string fields copied as they
 * are, plus several keys whose string value is itself JSON and is turned into lists of other
 * entity types. parseJsonData is the single entry point; for each such key it keeps the raw text
 * in a String field and, when isNotEmpty accepts that text, builds the matching list, for example
 * shop_youhuis into ShopYouHuis objects and comments into HotelComments. On a fresh instance whose
 * text for a key was empty, the matching list getter returns null.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class StraightWeddingHome implements JsonInterface, Serializable {
	private String shop_id;
	private String shop_name;
	private String thumb;
	private String views_num;
	private String lat;
	private String lng;
	private String banner;
	private String is_cooperate;
	private String addr;
	private String phone;
	private String shop_url;
	private String desc;
	private String is_favorite;
	private String min_price;
	/**
	 * banners is stored as raw text only; no list is built from it, unlike hotsets, sets and the
	 * other JSON-bearing fields.
	 */
	private String banners;
	/**
	 * The _num fields are copied as text beside their lists and are never compared with the list
	 * sizes.
	 */
	private String hotsets_num;
	private String hotsets;
	private String sets_num;
	private String sets;
	private String cases_num;
	private String cases;
	private String comments_num;
	private String comments;
	private String shop_youhuis;
	private String dynamic;
	/**
	 * Each list field in this group is built from the raw text field declared just before it;
	 * headViewS comes from top_ad, questions from messages and directLinkses from links.
	 */
	private ArrayList<HomePageTextSlipItems> textSlipItems;
	private String baokuan;
	private ArrayList<HomePageBaoKuanItems> baokuanItems;
	private String top_ad;
	private ArrayList<HomePageBaoKuanItems> headViewS;
	private String messages;
	private ArrayList<StraightQuestion> questions;
	private String links;
	private ArrayList<DirectLinks> directLinkses;

	public ArrayList<DirectLinks> getDirectLinkses() {
		return directLinkses;
	}

	public void setDirectLinkses(ArrayList<DirectLinks> directLinkses) {
		this.directLinkses = directLinkses;
	}

	public String getLinks() {
		return links;
	}

	public void setLinks(String links) {
		this.links = links;
	}

	public ArrayList<HomePageBaoKuanItems> getHeadViewS() {
		return headViewS;
	}

	public void setHeadViewS(ArrayList<HomePageBaoKuanItems> headViewS) {
		this.headViewS = headViewS;
	}

	public ArrayList<StraightQuestion> getQuestions() {
		return questions;
	}

	public void setQuestions(ArrayList<StraightQuestion> questions) {
		this.questions = questions;
	}

	public String getMessages() {
		return messages;
	}

	public void setMessages(String messages) {
		this.messages = messages;
	}

	public String getTop_ad() {
		return top_ad;
	}

	public void setTop_ad(String top_ad) {
		this.top_ad = top_ad;
	}

	public String getBaokuan() {
		return baokuan;
	}

	public void setBaokuan(String baokuan) {
		this.baokuan = baokuan;
	}

	public ArrayList<HomePageTextSlipItems> getTextSlipItems() {
		return textSlipItems;
	}

	public void setTextSlipItems(
			ArrayList<HomePageTextSlipItems> textSlipItems) {
		this.textSlipItems = textSlipItems;
	}

	public String getDynamic() {
		return dynamic;
	}

	public void setDynamic(String dynamic) {
		this.dynamic = dynamic;
	}

	/**
	 * This and the other list getters return null on a fresh instance whose source text isNotEmpty
	 * rejected, so callers need a null check before iterating.
	 */
	public ArrayList<ShopYouHuis> getShopYouHuis() {
		return shopYouHuis;
	}

	public void setShopYouHuis(ArrayList<ShopYouHuis> shopYouHuis) {
		this.shopYouHuis = shopYouHuis;
	}

	public ArrayList<BusinessesSets> getStraightHotSets() {
		return straightHotSets;
	}

	public void setStraightHotSets(ArrayList<BusinessesSets> straightHotSets) {
		this.straightHotSets = straightHotSets;
	}

	public ArrayList<HotelComments> getHotelComments() {
		return hotelComments;
	}

	public void setHotelComments(ArrayList<HotelComments> hotelComments) {
		this.hotelComments = hotelComments;
	}

	public ArrayList<BusinessesSets> getBussinessSets() {
		return bussinessSets;
	}

	public void setBussinessSets(ArrayList<BusinessesSets> bussinessSets) {
		this.bussinessSets = bussinessSets;
	}

	public ArrayList<BusinessesCases> getBusinessesCases() {
		return businessesCases;
	}

	public ArrayList<HomePageBaoKuanItems> getBaokuanItems() {
		return baokuanItems;
	}

	public void setBaokuanItems(ArrayList<HomePageBaoKuanItems> baokuanItems) {
		this.baokuanItems = baokuanItems;
	}

	public void setBusinessesCases(ArrayList<BusinessesCases> businessesCases) {
		this.businessesCases = businessesCases;
	}

	/**
	 * Unlike the private fields above, these lists have package access; they hold the results
	 * built from cases, shop_youhuis, comments, hotsets and sets.
	 */
	ArrayList<BusinessesCases> businessesCases;

	ArrayList<ShopYouHuis> shopYouHuis;
	ArrayList<HotelComments> hotelComments;
	ArrayList<BusinessesSets> straightHotSets;
	ArrayList<BusinessesSets> bussinessSets;

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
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

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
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

	public String getIs_favorite() {
		return is_favorite;
	}

	public void setIs_favorite(String is_favorite) {
		this.is_favorite = is_favorite;
	}

	public String getMin_price() {
		return min_price;
	}

	public void setMin_price(String min_price) {
		this.min_price = min_price;
	}

	public String getBanners() {
		return banners;
	}

	public void setBanners(String banners) {
		this.banners = banners;
	}

	public String getHotsets_num() {
		return hotsets_num;
	}

	public void setHotsets_num(String hotsets_num) {
		this.hotsets_num = hotsets_num;
	}

	public String getHotsets() {
		return hotsets;
	}

	public void setHotsets(String hotsets) {
		this.hotsets = hotsets;
	}

	public String getSets_num() {
		return sets_num;
	}

	public void setSets_num(String sets_num) {
		this.sets_num = sets_num;
	}

	public String getSets() {
		return sets;
	}

	public void setSets(String sets) {
		this.sets = sets;
	}

	public String getCases() {
		return cases;
	}

	public void setCases(String cases) {
		this.cases = cases;
	}

	public String getCases_num() {
		return cases_num;
	}

	public void setCases_num(String cases_num) {
		this.cases_num = cases_num;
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

	public String getShop_youhuis() {
		return shop_youhuis;
	}

	public void setShop_youhuis(String shop_youhuis) {
		this.shop_youhuis = shop_youhuis;
	}

	@Override
	public String pageJsonData(JSONObject json) {
		return null;
	}

	@Override
	public void parseJsonData(JSONObject json) {
		// A json rejected by isNotNull leaves every field untouched.
		if (StringUtils2.isNotNull(json)) {
			shop_id = JsonFieldReader.getInstance().getString(json, "shop_id");
			shop_name = JsonFieldReader.getInstance().getString(json, "shop_name");
			thumb = JsonFieldReader.getInstance().getString(json, "thumb");
			views_num = JsonFieldReader.getInstance().getString(json, "views_num");
			lat = JsonFieldReader.getInstance().getString(json, "lat");
			lng = JsonFieldReader.getInstance().getString(json, "lng");
			banner = JsonFieldReader.getInstance().getString(json, "banner");
			is_cooperate = JsonFieldReader.getInstance().getString(json, "is_cooperate");
			addr = JsonFieldReader.getInstance().getString(json, "addr");
			phone = JsonFieldReader.getInstance().getString(json, "phone");
			shop_url = JsonFieldReader.getInstance().getString(json, "shop_url");
			desc = JsonFieldReader.getInstance().getString(json, "desc");
			is_favorite = JsonFieldReader.getInstance().getString(json, "is_favorite");
			min_price = JsonFieldReader.getInstance().getString(json, "min_price");
			banners = JsonFieldReader.getInstance().getString(json, "banners");
			hotsets_num = JsonFieldReader.getInstance().getString(json, "hotsets_num");
			hotsets = JsonFieldReader.getInstance().getString(json, "hotsets");
			// The list is assigned only inside this branch, so an empty hotsets on a later call
			// leaves the earlier list in place: a first call with two sets and a second with empty
			// hotsets leaves straightHotSets holding the two sets from the first call. The same
			// holds for each block below.
			if (StringUtils2.isNotEmpty(hotsets)) {
				straightHotSets = new ArrayList<BusinessesSets>();
				straightHotSets = BusinessesSets.parse(hotsets);
			}
			sets_num = JsonFieldReader.getInstance().getString(json, "sets_num");
			sets = JsonFieldReader.getInstance().getString(json, "sets");
			// hotsets and sets both parse into BusinessesSets, kept apart in straightHotSets and
			// bussinessSets.
			if (StringUtils2.isNotEmpty(sets)) {
				bussinessSets = new ArrayList<BusinessesSets>();
				bussinessSets = BusinessesSets.parse(sets);
			}
			cases_num = JsonFieldReader.getInstance().getString(json, "cases_num");
			cases = JsonFieldReader.getInstance().getString(json, "cases");
			if (StringUtils2.isNotEmpty(cases)) {
				businessesCases = new ArrayList<BusinessesCases>();
				// cases goes through the same return-style parse as hotsets and sets, with
				// BusinessesCases as the element type.
				businessesCases = BusinessesCases.parse(cases);
			}
			comments = JsonFieldReader.getInstance().getString(json, "comments");
			comments_num = JsonFieldReader.getInstance().getString(json, "comments_num");
			if (StringUtils2.isNotEmpty(comments)) {
				hotelComments = new ArrayList<HotelComments>();
				// Unlike the return-style calls above, HotelComments.parse is handed the new empty
				// list and its result is not used, so hotelComments holds whatever that call adds.
				HotelComments.parse(comments, hotelComments);
			}
			shop_youhuis = JsonFieldReader.getInstance().getString(json, "shop_youhuis");
			if (StringUtils2.isNotEmpty(shop_youhuis)) {
				shopYouHuis = new ArrayList<ShopYouHuis>();
				// ShopYouHuis.parse returns a list even when the text is bad, possibly empty or
				// cut short at the first element that is not an object, so shopYouHuis is non-null
				// whenever this branch runs.
				shopYouHuis = ShopYouHuis.parse(shop_youhuis);
			}

			dynamic = JsonFieldReader.getInstance().getString(json, "dynamic");
			if (StringUtils2.isNotEmpty(dynamic)) {
				textSlipItems = new ArrayList<HomePageTextSlipItems>();
				HomePageTextSlipItems.parse(dynamic, textSlipItems);
			}

			baokuan = JsonFieldReader.getInstance().getString(json, "baokuan");
			if (StringUtils2.isNotEmpty(baokuan)) {
				baokuanItems = new ArrayList<HomePageBaoKuanItems>();
				HomePageBaoKuanItems.parse(baokuan, baokuanItems);
			}

			top_ad = JsonFieldReader.getInstance().getString(json, "top_ad");
			if (StringUtils2.isNotEmpty(top_ad)) {
				headViewS = new ArrayList<HomePageBaoKuanItems>();
				// baokuan and top_ad both go through HomePageBaoKuanItems.parse, into baokuanItems
				// and headViewS respectively.
				HomePageBaoKuanItems.parse(top_ad, headViewS);
			}

			messages = JsonFieldReader.getInstance().getString(json, "messages");
			if (StringUtils2.isNotEmpty(messages)) {
				questions = new ArrayList<StraightQuestion>();
				// messages and links follow the same fill-the-given-list pattern as comments,
				// dynamic and baokuan.
				StraightQuestion.parse(messages, questions);
			}

			links = JsonFieldReader.getInstance().getString(json, "links");
			if (StringUtils2.isNotEmpty(links)) {
				directLinkses = new ArrayList<DirectLinks>();
				DirectLinks.parse(links, directLinkses);
			}
		}
	}
}
