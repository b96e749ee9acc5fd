/*
 * Parses a reply with error, message, a counts value and a productlist string, building a list of
 * DirectSaleCommSetItem from productlist. The count is kept as the text read, and parse failures
 * are printed while earlier values stay.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.DirectSaleCommSetItem;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectSaleCommSetTask extends HttpTask
{

	private String ret_data;
	private List<DirectSaleCommSetItem> commSets;
	
	private String error;
	private String message;

	private String count;
	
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

	public String getCount()
	{
		return count;
	}
	
	public DirectSaleCommSetTask(Handler handler, int task_id)
	{
		super(handler, task_id);
	}

	@Override
	public void responDataParse(Object... params)
	{
		String ret_data = (String) params[1];
		
		try {
			JSONObject json = new JSONObject(ret_data);
			
			if (StringUtils2.isValid(json)) 
			{
				error = JsonFieldReader.getInstance().readString(json, "error");
				message = JsonFieldReader.getInstance().readString(json, "message");
				// This reply is read with the key "counts"; the value is stored unparsed and stays
				// null before the first reply.
				count = JsonFieldReader.getInstance().readString(json, "counts");
				this.ret_data = JsonFieldReader.getInstance().readString(json, "productlist");
				if(StringUtils2.isValid(this.ret_data))
				{
					// The list is rebuilt only for a valid productlist, so getCommSets returns
					// null until then and never mixes items from two replies.
					commSets = new ArrayList<DirectSaleCommSetItem>();
					DirectSaleCommSetItem.parse(this.ret_data, commSets);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
}
