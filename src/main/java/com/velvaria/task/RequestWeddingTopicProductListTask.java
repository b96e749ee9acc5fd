/*
 * Turns a JSON response string into status fields plus one shared gallery list. responDataParse
 * reads error, message, theme and productItems from the top-level object. It then hands theme and
 * productItems, in that order, to WeddingProductGallerys, so both fill the same gallerys list. The
 * list is created with the task, so getGallerys returns it even before any response arrives.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.WeddingProductGallerys;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestWeddingTopicProductListTask  extends HttpDataConnet{

	private String error;
	private String message;
	private String theme;
	private String productItems;
	/**
	 * Created once per task and never replaced by parsing, so a second parse on the same instance
	 * passes this same list again.
	 */
	private List<WeddingProductGallerys> gallerys = new ArrayList<WeddingProductGallerys>();
	public RequestWeddingTopicProductListTask(Handler handler, int cmd) {
		super(handler, cmd);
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
	public void responDataParse(Object... param) {
		// param[1] carries the response text; a non-String value there throws ClassCastException,
		// which the catch below does not handle.
		String info = (String) param[1];
		try {
			JSONObject  obj   = new JSONObject(info);
			if(ValidateUtil.isNotEmptyOrgJsonObj(obj)){
				
				error     = JsonHelper.getOrgJsonDataService().getStringValue(obj,  "error");
				message   = JsonHelper.getOrgJsonDataService().getStringValue(obj,  "message");
				theme     = JsonHelper.getOrgJsonDataService().getStringValue(obj,  "theme");
				productItems   = JsonHelper.getOrgJsonDataService().getStringValue(obj,  "productItems");
				
				// Unlike the sibling tasks, neither string is checked for emptiness before these
				// calls.
				WeddingProductGallerys.parseTheme(theme, gallerys);
				WeddingProductGallerys.parseDetail(productItems, gallerys);
			}
			
		} catch (JSONException e) {
			// A malformed body is only logged; no field is written because the constructor throws
			// before any assignment.
			e.printStackTrace();
		}
	}

	
}
