/*
 * Holds a package listing read from JSON. parseJsonData copies the top-level string fields with
 * strict getString and hands the "otherproduct" text to OtherProduct.parse to fill otherProducts.
 * When "productmore" is non-empty, it also takes the id, the image and the first two title/value
 * pairs from the first entry of that array. Fields start as empty strings, so any field not
 * reached stays "" rather than null. A JSONException stops parsing at the failing key and is only
 * printed.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetsDetail implements JsonInterface,Serializable {
	String title = "";// 套系标题
	String photo = ""; // 套系图片
	String views = "";// 浏览量
	String cat_id = "";
	/**
	 * Filled from the "id" key of the first productmore entry, not from a top-level key.
	 */
	String tyname = "";// id
	/**
	 * Filled from the "image" key of the first productmore entry.
	 */
	String logo = "";// 详情图片
	String subone = "";// 内容标题1
	String subonecontent = "";// 内容详情1
	String subtwo = "";// 内容标题2
	String subtwocontent = "";// 内容详情2
	String otherproduct = "";// 其他用品
	String productmore = ""; // 获取其他产品
	String price = "";// 套系价格
	String counts = "";// 多少人购买
	String shoplogo = "";// 公司logo
	/**
	 * parseJsonData replaces this list outright with the one OtherProduct.parse returns.
	 */
	private ArrayList<OtherProduct> otherProducts = new ArrayList<OtherProduct>();


	@Override
	public String pageJsonData(JSONObject itemobj) {
		return null;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getViews() {
		return views;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public String getCat_id() {
		return cat_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public String getTyname() {
		return tyname;
	}

	public void setTyname(String tyname) {
		this.tyname = tyname;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getSubone() {
		return subone;
	}

	public void setSubone(String subone) {
		this.subone = subone;
	}

	public String getSubonecontent() {
		return subonecontent;
	}

	public void setSubonecontent(String subonecontent) {
		this.subonecontent = subonecontent;
	}

	public String getSubtwo() {
		return subtwo;
	}

	public void setSubtwo(String subtwo) {
		this.subtwo = subtwo;
	}

	public String getSubtwocontent() {
		return subtwocontent;
	}

	public void setSubtwocontent(String subtwocontent) {
		this.subtwocontent = subtwocontent;
	}

	public String getOtherproduct() {
		return otherproduct;
	}

	public void setOtherproduct(String otherproduct) {
		this.otherproduct = otherproduct;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCounts() {
		return counts;
	}

	public void setCounts(String counts) {
		this.counts = counts;
	}

	public String getShoplogo() {
		return shoplogo;
	}

	public void setShoplogo(String shoplogo) {
		this.shoplogo = shoplogo;
	}

	public ArrayList<OtherProduct> getOtherProducts() {
		return otherProducts;
	}

	public void setOtherProducts(ArrayList<OtherProduct> otherProducts) {
		this.otherProducts = otherProducts;
	}

	public String getProductmore() {
		return productmore;
	}

	public void setProductmore(String productmore) {
		this.productmore = productmore;
	}

	@Override
	public void parseJsonData(JSONObject jsonObject) {
		try {
			this.title = jsonObject.getString("title");
			this.photo = jsonObject.getString("photo");
			this.views = jsonObject.getString("views");
			this.cat_id = jsonObject.getString("cat_id");
			// The raw text is stored first because the next line passes it to OtherProduct.parse.
			this.otherproduct = jsonObject.getString("otherproduct");
			this.otherProducts = OtherProduct.parse(otherproduct);

			this.price = jsonObject.getString("price");
			this.counts = jsonObject.getString("counts");
			this.shoplogo = jsonObject.getString("shoplogo");
			// Read here as a string only to decide whether the branch below runs; the branch reads
			// the same key again as a JSONArray.
			this.productmore = jsonObject.getString("productmore");
			// Empty text, or text ending in "[]" such as an empty array, skips the detail
			// extraction. In that case tyname, logo and the four sub fields keep "".
			if (productmore == null || productmore.endsWith("[]")
					|| productmore.length() == 0) {

			} else {
				JSONArray productArr = jsonObject.getJSONArray("productmore");
				// Only the first productmore entry is used; any later entries are ignored.
				JSONObject productObj = (JSONObject) productArr.opt(0);
				tyname = JsonFieldReader.getInstance().getString(productObj, "id");
				logo = JsonFieldReader.getInstance().getString(productObj, "image");
				// Entry 0 of content fills subone and subonecontent, and entry 1 fills subtwo and
				// subtwocontent; any further entries are not read.
				JSONArray contentArr = productObj.getJSONArray("content");
				JSONObject contentOneObj = (JSONObject) contentArr.opt(0);
				subone = JsonFieldReader.getInstance().getString(contentOneObj, "title");
				subonecontent = JsonFieldReader.getInstance().getString(contentOneObj, "value");
				JSONObject contentTwoObj = (JSONObject) contentArr.opt(1);
				subtwo = JsonFieldReader.getInstance().getString(contentTwoObj, "title");
				subtwocontent = JsonFieldReader.getInstance().getString(contentTwoObj, "value");

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
