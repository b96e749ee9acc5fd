/*
 * Fetches the hottest products. Once ValidateUtil accepts the JSON object, "error", "message",
 * "counts" and "hotHots" are stored as text. A non-empty hotHots is parsed into a new list of
 * WeddingProducts. counts is kept as a string and not converted.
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
 * 功能：获取最热商品<br>
 */

public class RequestWeddingProductHotTask extends HttpDataConnet {
  private String error;//错误码
  private String message;//错误信息，若为空字符串则没错误
  /**
   * Raw "counts" value as the server sent it.
   */
  private String counts;
  private String hotHots;//商品信息，json格式； 若为空数组则没有信息 
  /**
   * Null until a reply with hotHots text; replaced with a new list per reply, and left unchanged
   * when hotHots is empty.
   */
  private List<WeddingProducts> producthots;
	
	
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


	public RequestWeddingProductHotTask(Handler main_handler, int what)
  {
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
						jobj,"message");
				
				counts = JsonHelper.getOrgJsonDataService().getStringValue(jobj, 
						"counts");
				hotHots = JsonHelper.getOrgJsonDataService().getStringValue(jobj, 
						"hotHots");

				if (ValidateUtil.isNotEmptyString(hotHots)) {

					producthots = new ArrayList<WeddingProducts>();
					// parse fills the list passed in, so producthots has to exist before this
					// call.
					WeddingProducts.parse(hotHots, producthots);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
}
