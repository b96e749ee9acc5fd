/*
 * Parses a JSON product-list response into error, message, a count string and a fresh list of
 * product items built from productlist. The count is kept as text exactly as returned. The list is
 * rebuilt only when productlist is non-empty; otherwise the previous list, or null, remains.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.DirectSaleCommSetItem;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectSaleCommSetTask extends HttpDataConnet{
	
	   private String error;
	   private String message;
	   private String count;
	   private List<DirectSaleCommSetItem> commSets;
	   private String ret_data;
		
		public String getRet_data() {
			return ret_data;
		}

		public String getError() {
			return error;
		}

		public String getMessage() {
			return message;
		}

		public List<DirectSaleCommSetItem> getCommSets() {
			return commSets;
		}

		public String getCount() {
			return count;
		}

		public DirectSaleCommSetTask(Handler taskHandler, int messageCode) {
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
					// Read from the plural key counts.
					count = JsonHelper.getOrgJsonDataService().getStringValue(obj, "counts");
					ret_data = JsonHelper.getOrgJsonDataService().getStringValue(obj, "productlist");
					
					// An empty productlist keeps commSets as it was.
					if(ValidateUtil.isNotEmptyString(ret_data)){
						commSets = new ArrayList<DirectSaleCommSetItem>();
						DirectSaleCommSetItem.parse(ret_data, commSets);
					}
				}
			}catch (JSONException e) {
				// Malformed JSON is only logged. Fields already assigned keep their values.
				e.printStackTrace();
			}
	}

}
