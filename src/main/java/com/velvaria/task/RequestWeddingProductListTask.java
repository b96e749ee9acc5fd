/*
 * Loads a shop's product list. When ValidateUtil accepts the JSON object, "error", "message",
 * "count" and "productlist" are copied as text. Non-empty productlist text becomes a new list of
 * WeddingProducts through WeddingProducts.parse. Malformed reply text is caught and printed,
 * leaving the fields as before, and a reply with empty productlist keeps the previous list.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.WeddingProducts;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：商铺商品列表<br>
 * <ul>
 * Result
 * <li><b>message</b>错误信息，若为空字符串则没错误</li>
 * <li><b>error</b>错误码</li>
 * <li><b>count</b></li>
 * <li><b>productlist</b>商品信息</li>
 * <li><ul>
 * <li><b>id</b>商品id</li>
 * <li><b>name</b>商品名</li>
 * <li><b>pic_url</b>图片</li>
 * <li><b>price</b>价格</li>
 * <li><b>add_time</b>商品添加时间</li>
 * <li><b>status</b>状态</li>
 * </ul></li>
 * </ul>
 */
public class RequestWeddingProductListTask extends HttpDataConnet {
	private String error;// 错误码
	private String message;// 错误信息，若为空字符串则没错误
	/**
	 * Product count exactly as sent, kept as a string.
	 */
	private String count;
	private String productlist;// 商品列表
	/**
	 * Parsed list; null until the first reply with productlist text, and a new list is made per
	 * reply, so earlier references keep the old data.
	 */
	private List<WeddingProducts> productlists;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<WeddingProducts> getProductlists() {
		return productlists;
	}

	public void setProductlists(List<WeddingProducts> productlists) {
		this.productlists = productlists;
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

	public String getProductlist() {
		return productlist;
	}

	public void setProductlist(String productlist) {
		this.productlist = productlist;
	}

	public RequestWeddingProductListTask(Handler main_handler, int what) {
		super(main_handler, what);
	}

	@Override
	public void responDataParse(Object... param) {
		String jsonString = (String) param[1];
		JSONObject jobj;
		try {
			jobj = new JSONObject(jsonString);
			if (ValidateUtil.isNotEmptyOrgJsonObj(jobj)) {
				error = JsonHelper.getOrgJsonDataService().getStringValue(jobj,
						"error");
				message = JsonHelper.getOrgJsonDataService().getStringValue(
						jobj, "message");
				count = JsonHelper.getOrgJsonDataService().getStringValue(jobj,
						"count");
				productlist = JsonHelper.getOrgJsonDataService().getStringValue(
						jobj, "productlist");
				if (ValidateUtil.isNotEmptyString(productlist)) {

					// The list is created before the call because parse fills the list it is
					// given.
					productlists = new ArrayList<WeddingProducts>();
					WeddingProducts.parse(productlist, productlists);

				}

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

	}

}
