/*
 * Parses a topic-advert response. It keeps error, message and the raw advItems string, and expands
 * a non-empty advItems into a list of WeddingProductTopci. The Handler and what code go straight
 * to HttpTask. The list is read through getProducttopics after responDataParse.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.WeddingProductTopci;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestWeddingTopicProductTask extends HttpTask {

	private String advItems;
	private String error;
	private String message;

	public List<WeddingProductTopci> getProducttopics() {
		return producttopics;
	}

	public void setProducttopics(List<WeddingProductTopci> producttopics) {
		this.producttopics = producttopics;
	}

	/**
	 * Null until a response has a non-empty advItems. An empty or absent one keeps the previous
	 * list.
	 */
	private List<WeddingProductTopci> producttopics;

	public String getAdvItems() {
		return advItems;
	}

	public void setAdvItems(String advItems) {
		this.advItems = advItems;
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

	public RequestWeddingTopicProductTask(Handler handler, int what) {
		super(handler, what);
	}

	@Override
	public void responDataParse(Object... objects) {
		// Only the second argument is used, and the cast runs outside the try block.
		String json = (String) objects[1];
		final JSONObject obj;
		try {
			obj = new JSONObject(json);
			if (StringUtils2.isNotEmpty(obj)) {
				error = JsonFieldReader.getInstance().getString(obj, "error");
				message = JsonFieldReader.getInstance().getString(obj, "message");
				advItems = JsonFieldReader.getInstance().getString(obj, "advItems");
				if (StringUtils2.isNotEmpty(advItems)) {
					// A new list is assigned before parse fills it, so a parse that fails partway
					// still leaves the field pointing at that list.
					producttopics = new ArrayList<WeddingProductTopci>();
					WeddingProductTopci.parse(advItems, producttopics);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
