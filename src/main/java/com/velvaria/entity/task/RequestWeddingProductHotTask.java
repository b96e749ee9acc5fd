/*
 * Parses the hotHots product list response. Once the JSON object from the second argument passes
 * StringUtils2.isValid, error, message, a counts string and the hotHots text are read through
 * JsonFieldReader. A valid hotHots is parsed into a new list of WeddingProducts.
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

public class RequestWeddingProductHotTask extends HttpTask {

	/**
	 * Null until a response with valid hotHots arrives; kept from the previous response if a later
	 * hotHots fails the check.
	 */
	private List<WeddingProducts> producthots;
	private String error;
	private String message;
	/**
	 * Stored as text and never converted to a number here.
	 */
	private String counts;
	private String hotHots;

	public List<WeddingProducts> getProducthots() {
		return producthots;
	}

	public void setProducthots(List<WeddingProducts> producthots) {
		this.producthots = producthots;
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

	public String getCounts() {
		return counts;
	}

	public void setCounts(String counts) {
		this.counts = counts;
	}

	public String getHotHots() {
		return hotHots;
	}

	public void setHotHots(String hotHots) {
		this.hotHots = hotHots;
	}

	public RequestWeddingProductHotTask(Handler handler, int what) {
		super(handler, what);
	}

	@Override
	public void responDataParse(Object... paramArgs) {
		String json = (String) paramArgs[1];
		try {
			JSONObject mainObj = new JSONObject(json);
			if (StringUtils2.isValid(mainObj)) {
				error = JsonFieldReader.getInstance().getString(mainObj, "error");
				message = JsonFieldReader.getInstance().getString(mainObj, "message");
				counts = JsonFieldReader.getInstance().getString(mainObj, "counts");
				hotHots = JsonFieldReader.getInstance().getString(mainObj, "hotHots");
				if(StringUtils2.isValid(hotHots)) {
					// A new list per response, so lists handed out earlier keep their contents.
					producthots = new ArrayList<WeddingProducts>();
					WeddingProducts.parse(hotHots, producthots);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
