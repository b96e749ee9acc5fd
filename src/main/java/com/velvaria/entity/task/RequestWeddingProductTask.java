/*
 * Parses a single-product-page response. It stores error, message and the raw products string,
 * reads productCount as an int, and expands a non-empty products string into WeddingProduct
 * objects. The Handler and what code go straight to HttpTask. Results are only available through
 * the getters once responDataParse has run.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.WeddingProduct;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestWeddingProductTask extends HttpTask {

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

	private String error;
	/** 描述  */
	private String message;
	/**
	 * Taken from the productCount key through getInt. Every other top-level value here is kept as
	 * a string.
	 */
	private int totalCount;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getProducts() {
		return products;
	}

	public void setProducts(String products) {
		this.products = products;
	}

	private String products;

	private List<WeddingProduct> weddingProducts;

	public List<WeddingProduct> getWeddingProducts() {
		return weddingProducts;
	}

	public void setWeddingProducts(List<WeddingProduct> weddingProducts) {
		this.weddingProducts = weddingProducts;
	}


	public RequestWeddingProductTask(Handler handler, int what) {
		super(handler, what);
	}

	@Override
	public void responDataParse(Object... datas) {
		// The cast sits outside the try, so a missing second argument or a non-String body escapes
		// as a runtime exception rather than being printed.
		String json = (String) datas[1];
		try {
			JSONObject joObject = new JSONObject(json);
			if (StringUtils2.isNotEmpty(joObject)) {

				// Read first. If a later step throws JSONException, totalCount is already updated
				// while products and the list may still hold values from an earlier call.
				totalCount = JsonFieldReader.getInstance().getInt(joObject, "productCount");
				error = JsonFieldReader.getInstance().getString(joObject, "error");
				message = JsonFieldReader.getInstance().getString(joObject, "message");
				products = JsonFieldReader.getInstance().getString(joObject, "products");

				if (StringUtils2.isNotEmpty(products)) {
					// Replaced with a new list before parsing, so results from two calls never
					// share one list.
					weddingProducts = new ArrayList<WeddingProduct>();
					WeddingProduct.parse(products, weddingProducts);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


}
