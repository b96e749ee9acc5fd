/*
 * Turns a JSON response body into a wedding product page. The top-level keys error, message, count
 * and productlist are kept as raw strings, and a non-empty productlist is expanded into a list of
 * WeddingProducts. The Handler and what code go straight to HttpTask. Each getter returns whatever
 * responDataParse or a setter last stored, or null before either has run.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.WeddingProducts;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestWeddingProductListTask extends HttpTask {
	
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

	private String count;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getProductlist() {
		return productlist;
	}

	public void setProductlist(String productlist) {
		this.productlist = productlist;
	}

	private String productlist;

	/**
	 * Stays null until a response carries a non-empty productlist. A response without one leaves
	 * the earlier list in place.
	 */
	private List<WeddingProducts> productlists;

	public List<WeddingProducts> getProductlists() {
		return productlists;
	}

	public void setProductlists(List<WeddingProducts> productlists) {
		this.productlists = productlists;
	}


	public RequestWeddingProductListTask(Handler handler, int what) {
		super(handler, what);
	}

	@Override
	public void responDataParse(Object... datas) {
		// Only the second argument is read, and it must be the body as a String. Fewer than two
		// arguments, or a non-String there, throws before the try block.
		String json = (String) datas[1];
		try {
			JSONObject joObject = new JSONObject(json);
			if (StringUtils2.isNotEmpty(joObject)) {
				error = JsonFieldReader.getInstance().getString(joObject, "error");
				message = JsonFieldReader.getInstance().getString(joObject, "message");
				count = JsonFieldReader.getInstance().getString(joObject, "count");
				productlist = JsonFieldReader.getInstance().getString(joObject, "productlist");

				if (StringUtils2.isNotEmpty(productlist)) {
					// The new list is assigned before parse fills it, so the field already points
					// at it even if parse stops partway.
					productlists = new ArrayList<WeddingProducts>();
					WeddingProducts.parse(productlist, productlists);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


}
