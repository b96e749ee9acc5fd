/*
 * Parses a reply with error, message and a ret_cases string, then builds a list of
 * DirectSaleCaseItem from that string. Only JSONException is caught; it is printed and leaves
 * prior values in place.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.DirectSaleCaseItem;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectSaleCaseTask extends HttpTask
{
	
	private String ret_data;
	private List<DirectSaleCaseItem> cases;
	
	private String error;
	private String message;
	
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

	public DirectSaleCaseTask(Handler handler, int task_id)
	{
		super(handler, task_id);
	}

	@Override
	public void responDataParse(Object... params)
	{
		// params[1] is taken as the body text. The local name shadows the field, which later keeps
		// only the ret_cases value.
		String ret_data = (String) params[1];
		
		try {
			JSONObject json = new JSONObject(ret_data);
			
			if (StringUtils2.isValid(json)) 
			{
				error = JsonFieldReader.getInstance().readString(json, "error");
				message = JsonFieldReader.getInstance().readString(json, "message");
				this.ret_data = JsonFieldReader.getInstance().readString(json, "ret_cases");
				if(StringUtils2.isValid(this.ret_data))
				{
					// A fresh list is built per valid reply, and cases stays null while no valid
					// ret_cases has been seen.
					cases = new ArrayList<DirectSaleCaseItem>();
					DirectSaleCaseItem.parse(this.ret_data, cases);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
}
