/*
 * Parses a topic page response. It stores error, message, theme and productItems as raw strings,
 * then hands both theme and productItems to WeddingProductGallerys. Those calls write into one
 * shared gallery list. That list is created with the task, so getGallerys is not null unless a
 * caller passes null to setGallerys.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.WeddingProductGallerys;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestWeddingTopicProductListTask extends HttpTask {
	private String error;
	private String message;
	private String theme;
	private String productItems;
	/**
	 * Never cleared or replaced by responDataParse. Repeated parses on one task pass the same list
	 * again, so anything left in it by earlier calls stays there.
	 */
	private List<WeddingProductGallerys> gallerys = new ArrayList<>();

	public RequestWeddingTopicProductListTask(Handler handler, int what) {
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

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getProductItems() {
		return productItems;
	}

	public void setProductItems(String productItems) {
		this.productItems = productItems;
	}

	public List<WeddingProductGallerys> getGallerys() {
		return gallerys;
	}

	public void setGallerys(List<WeddingProductGallerys> gallerys) {
		this.gallerys = gallerys;
	}

	@Override
	public void responDataParse(Object... objects) {
		// The cast happens before the try, so a missing or non-String second argument is not
		// caught below.
		String json = (String) objects[1];
		final JSONObject obj;
		try {
			obj = new JSONObject(json);
			if (StringUtils2.isNotEmpty(obj)) {
				error = JsonFieldReader.getInstance().getString(obj, "error");
				message = JsonFieldReader.getInstance().getString(obj, "message");
				theme = JsonFieldReader.getInstance().getString(obj, "theme");
				productItems = JsonFieldReader.getInstance().getString(obj, "productItems");
				// Unlike the sibling tasks, neither call checks for an empty string first. Both
				// always run, with the theme call before the detail call on the same list.
				WeddingProductGallerys.parseTheme(theme, gallerys);
				WeddingProductGallerys.parseDetail(productItems, gallerys);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
