/*
 * Parses a JSON response into error, message and the ret_cases string, which becomes a fresh list
 * of case items when it is non-empty. cases stays null before the first such response. A response
 * without cases leaves the earlier list in place.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.DirectSaleCaseItem;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectSaleCaseTask extends HttpDataConnet{
	
	   private String error;
	   private String message;
	   private List<DirectSaleCaseItem> cases;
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

	public List<DirectSaleCaseItem> getCases() {
		return cases;
	}

		public DirectSaleCaseTask(Handler taskHandler, int messageCode) {
			super(taskHandler, messageCode);
		}

		@Override
		public void responDataParse(Object... values) {
			
			// values[1] must be a String. The cast is outside the try, so a wrong type is not
			// caught.
			String info = (String)values[1];
			try {
				JSONObject obj = new JSONObject(info);
				if (ValidateUtil.isNotEmptyOrgJsonObj(obj)) {
					error = JsonHelper.getOrgJsonDataService().getStringValue(obj, "error");
					message = JsonHelper.getOrgJsonDataService().getStringValue(obj, "message");
					// ret_data holds the raw ret_cases text.
					ret_data = JsonHelper.getOrgJsonDataService().getStringValue(obj, "ret_cases");
					
					if(ValidateUtil.isNotEmptyString(ret_data)){
						cases = new ArrayList<DirectSaleCaseItem>();
						DirectSaleCaseItem.parse(ret_data, cases);
					}
				}
			}catch (JSONException e) {
				// Parse failures are only logged. Fields assigned earlier keep their values.
				e.printStackTrace();
			}
		}

}
