/*
 * Turns a product search reply into fields: the total from "productCount" as an int, "error" and
 * "message" as text, and the "products" text as a raw string plus a list of WeddingProduct. This
 * work only happens when ValidateUtil accepts the JSON object. Empty products text keeps the
 * earlier list.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.WeddingProduct;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索商品 <br>
 * 
 * <ul>
 * Result
 * <li>"error":正确或者错误</li>
 * <li>错误信息, "productCount": "商品总数", "products": 商品
 * <li>"{"id": "商品ID",</li>
 * <li>"cat_id": "分类ID",</li>
 * <li>"name": "商品名称",</li>
 * <li>"price": "价格",</li>
 * <li>"title": "描述",</li>
 * <li>"uid": "商户ID",</li>
 * <li>"logo_pic": "商品图片",</li>
 * <li>"status": "状态",</li>
 * <li>"add_time": "添加时间",</li>
 * <li>"utime": "更新时间"}"</li>

 * </ul>
 */
public class RequestWeddingProductTask extends HttpDataConnet {
	/**
	 * Read through getIntValue, so unlike the other counts in these tasks it is held as an int; it
	 * stays 0 until a reply sets it.
	 */
	private int totalCount;
	private String error;// 错误码
	private String message;// 错误信息，若为空字符串则没错误
	private String products;// 商品
	private List<WeddingProduct> weddingProducts;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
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

	public String getProducts() {
		return products;
	}

	public void setProducts(String products) {
		this.products = products;
	}

	public List<WeddingProduct> getWeddingProducts() {
		return weddingProducts;
	}

	public void setWeddingProducts(List<WeddingProduct> weddingProducts) {
		this.weddingProducts = weddingProducts;
	}

	public RequestWeddingProductTask(Handler main_handler, int what) {
		super(main_handler, what);
	}

	@Override
	public void responDataParse(Object... param) {
		String jsonString = (String) param[1];
		try {
			JSONObject json = new JSONObject(jsonString);
			if (ValidateUtil.isNotEmptyOrgJsonObj(json)) {
				// The total is stored whatever the error value is; nothing here checks error
				// before the products are parsed.
				totalCount = JsonHelper.getOrgJsonDataService().getIntValue(
						json, "productCount");
				error = JsonHelper.getOrgJsonDataService().getStringValue(json,
						"error");
				message = JsonHelper.getOrgJsonDataService().getStringValue(
						json, "message");
				products = JsonHelper.getOrgJsonDataService().getStringValue(
						json, "products");

				if (ValidateUtil.isNotEmptyString(products)) {
					// A new list per reply, so a list fetched earlier from getWeddingProducts
					// keeps the previous search results.
					weddingProducts = new ArrayList<WeddingProduct>();
					WeddingProduct.parse(products, weddingProducts);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
