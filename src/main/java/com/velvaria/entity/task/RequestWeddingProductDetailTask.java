/*
 * Parses a single wedding product response. error and message are stored, and when the product
 * text is valid it is parsed as a JSON object and loaded into a new WeddingProduct through
 * parseJsonData.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.WeddingProduct;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestWeddingProductDetailTask extends HttpTask {

	private String error;
	private String message;
	/**
	 * Null until a response with a valid product text arrives.
	 */
	private WeddingProduct weddingProduct;
	/**
	 * Raw product text; it has no getter, so only the parsed weddingProduct is exposed.
	 */
	private String product;

	public RequestWeddingProductDetailTask(Handler handler, int what) {
		super(handler, what);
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
	public void responDataParse(Object... paramArgs) {
		String json = (String) paramArgs[1];
		try {
			JSONObject mainObj = new JSONObject(json);
			if (StringUtils2.isValid(mainObj)) {
				this.error = JsonFieldReader.getInstance().getString(mainObj, "error");
				this.message = JsonFieldReader.getInstance().getString(mainObj, "message");
				this.product = JsonFieldReader.getInstance().getString(mainObj, "product");
				if (StringUtils2.isValid(product)) {
					// The new product is assigned before the text is parsed, so if new
					// JSONObject(product) throws, getWeddingProduct returns an unloaded product
					// rather than the previous one.
					weddingProduct = new WeddingProduct();
					JSONObject productObj = new JSONObject(product);
					weddingProduct.parseJsonData(productObj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
