/*
 * Parses a JSON response into error, message and the raw case_detail string. When that string is
 * non-empty, it fills a new DirectSaleCaseDetail from it. ret_data keeps the raw text, so callers
 * can read it alongside the parsed detail.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.DirectSaleCaseDetail;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectSaleCaseDetailTask extends HttpDataConnet{
	
   private String error;
   private String message;
   private DirectSaleCaseDetail detail;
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

public DirectSaleCaseDetail getDetail() {
	return detail;
}

	public DirectSaleCaseDetailTask(Handler taskHandler, int messageCode) {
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
				// The case_detail key is stored in ret_data.
				ret_data = JsonHelper.getOrgJsonDataService().getStringValue(obj, "case_detail");
				
				if(ValidateUtil.isNotEmptyString(ret_data)){
					// detail stays null until a response carries case_detail. An empty case_detail
					// keeps any earlier detail.
					detail = new DirectSaleCaseDetail();
					DirectSaleCaseDetail.parse(ret_data, detail);
				}
			}
		}catch (JSONException e) {
			// Malformed JSON is only logged.
			e.printStackTrace();
		}
	}

}
