/*
 * Loads one wedding product's details. After ValidateUtil accepts the JSON object, "error",
 * "message" and "product" are stored. The product text is then parsed again as a JSON object and
 * handed to WeddingProduct.parseJsonData. With empty product text, the earlier WeddingProduct
 * stays.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.WeddingProduct;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 婚品详情<br>
 * 
 * <ul>
 * Result:
 * <li>"error": "Error",</li>
 * <li>"message": "Message",</li>
 * <li>"product": "产品信息","result":产品信息
 * <li>"{"id": "产品id",</li>
 * <li>"name": "产品名地"</li>
 * <li>cat_id": "类别id",</li>
 * <li>"price": "预算",</li>	 
 * <li>"title": "标题",</li>
 * <li>"descripe": "描述",</li>
 * <li>"post_prvo": "邮寄省份",</li>
 * <li>"post_city": "邮寄地址",</li>
 * <li>"uid": "用户ID",</li>
 * <li>"logo_pic": "logo图片"</li>
 * <li>"add_time": "添加时间"}"</li>
 *</ul>
 */
public class RequestWeddingProductDetailTask extends HttpDataConnet {
	private String error;// Error
	private String message;// Message
	/**
	 * Raw text of the "product" value; it has no getter, so it is read only within
	 * responDataParse.
	 */
	private String product;// 婚品详情
	private WeddingProduct weddingProduct;

	public RequestWeddingProductDetailTask(Handler main_handler, int what) {
		super(main_handler, what);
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

	public WeddingProduct getWeddingProduct() {
		return weddingProduct;
	}

	public void setWeddingProduct(WeddingProduct weddingProduct) {
		this.weddingProduct = weddingProduct;
	}

	@Override
	public void responDataParse(Object... param) {
		try {
			String jsonString = (String) param[1];
			JSONObject json = new JSONObject(jsonString);
			if (ValidateUtil.isNotEmptyOrgJsonObj(json)) {
				error = JsonHelper.getOrgJsonDataService().getStringValue(json,
						"error");
				message = JsonHelper.getOrgJsonDataService().getStringValue(
						json, "message");
				product = JsonHelper.getOrgJsonDataService().getStringValue(
						json, "product");
				if (ValidateUtil.isNotEmptyString(product)) {
					// The new WeddingProduct is assigned before its text is parsed, so when the
					// product text is not a JSON object the JSONException leaves weddingProduct as
					// a new, unfilled instance.
					weddingProduct = new WeddingProduct();
					weddingProduct.parseJsonData(new JSONObject(product));

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
