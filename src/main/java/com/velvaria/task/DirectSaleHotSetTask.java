/*
 * Parses a JSON product-list response into error, message, a count string and a fresh list of hot
 * items built from productlist. count and ret_data start as empty strings, so their getters return
 * text before any parse. hotSets stays null until a non-empty productlist arrives.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.DirectSaleHotSetItem;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectSaleHotSetTask extends HttpDataConnet{
	 private String error;
	   private String message;
	   private String count = "";
	   private List<DirectSaleHotSetItem> hotSets;
	   private String ret_data = "";
		
		public String getRet_data() {
			return ret_data;
		}

		public String getError() {
			return error;
		}

		public String getMessage() {
			return message;
		}

		public List<DirectSaleHotSetItem> getHotSets() {
			return hotSets;
		}

		public String getCount() {
			return count;
		}

		public DirectSaleHotSetTask(Handler taskHandler, int messageCode) {
			super(taskHandler, messageCode);
	}

	@Override
	public void responDataParse(Object... values) {
		
			// values[1] must be a String. The cast is outside the try.
			String info = (String)values[1];
			try {
				JSONObject obj = new JSONObject(info);
				if (ValidateUtil.isNotEmptyOrgJsonObj(obj)) {
					error = JsonHelper.getOrgJsonDataService().getStringValue(obj, "error");
					message = JsonHelper.getOrgJsonDataService().getStringValue(obj, "message");
					// Read from the singular key count.
					count = JsonHelper.getOrgJsonDataService().getStringValue(obj, "count");
					ret_data = JsonHelper.getOrgJsonDataService().getStringValue(obj, "productlist");
					
					
					// An empty productlist keeps hotSets as it was.
					if(ValidateUtil.isNotEmptyString(ret_data)){
						hotSets = new ArrayList<DirectSaleHotSetItem>();
						DirectSaleHotSetItem.parse(ret_data, hotSets);
					}
				}
			}catch (JSONException e) {
				// Malformed JSON is only logged. Fields already assigned keep their values.
				e.printStackTrace();
			}
	}

}
