/*
 * Parses a reply holding error, message and a case_detail string, and fills one
 * DirectSaleCaseDetail from that string. The raw nested string stays available through
 * getRet_data.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.DirectSaleCaseDetail;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectSaleCaseDetailTask extends HttpTask
{
	private String ret_data;
	private DirectSaleCaseDetail detail;
	
	private String error;
	private String message;
	
	public String getRet_data() 
	{
		return ret_data;
	}
	
	public String getError() 
	{
		return error;
	}

	public String getMessage() 
	{
		return message;
	}

	public DirectSaleCaseDetail getDetail() {
		return detail;
	}

	public DirectSaleCaseDetailTask(Handler handler, int task_id)
	{
		super(handler, task_id);
	}

	@Override
	public void responDataParse(Object... params)
	{
		// This local shadows the ret_data field: it holds the whole body, while this.ret_data
		// below receives only the case_detail value.
		String ret_data = (String) params[1];
		
		
		
		try {
			JSONObject json = new JSONObject(ret_data);
			
			if (StringUtils2.isValid(json)) 
			{
				error = JsonFieldReader.getInstance().readString(json, "error");
				message = JsonFieldReader.getInstance().readString(json, "message");
				this.ret_data = JsonFieldReader.getInstance().readString(json, "case_detail");
				if(StringUtils2.isValid(this.ret_data))
				{
					// detail is created only for a valid case_detail, so getDetail returns null
					// until such a reply arrives.
					detail = new DirectSaleCaseDetail();
					DirectSaleCaseDetail.parse(this.ret_data, detail);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
}
