/*
 * Parses a reply with error, message, a count value and a productlist string, building a list of
 * DirectSaleHotSetItem from productlist. Parse failures are printed, and the fields keep their
 * earlier values.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.DirectSaleHotSetItem;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectSaleHotSetTask extends HttpTask
{
	/**
	 * ret_data and count start as empty strings, so their getters return "" rather than null
	 * before a reply is parsed, while error, message and hotSets start null.
	 */
	private String ret_data = "";
	private String error;
	private String message;
	private List<DirectSaleHotSetItem> hotSets;
	private String count = "";

	public DirectSaleHotSetTask(Handler handler, int task_id)
	{
		super(handler, task_id);
	}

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

	public List<DirectSaleHotSetItem> getHotSets()
	{
		return hotSets;
	}
	
	public String getCount()
	{
		return count;
	}

	@Override
	public void responDataParse(Object... params)
	{
		String ret_data = (String) params[1];
		
		try
		{
			JSONObject json = new JSONObject(ret_data);

			if (StringUtils2.isValid(json))
			{
				error = JsonFieldReader.getInstance().readString(json, "error");
				message = JsonFieldReader.getInstance().readString(json, "message");
				// Here the key is "count", unlike the "counts" key read by DirectSaleCommSetTask.
				// The value is stored as text.
				count = JsonFieldReader.getInstance().readString(json, "count");
				this.ret_data = JsonFieldReader.getInstance().readString(json, "productlist");
				if (StringUtils2.isValid(this.ret_data))
				{
					// A new list is made only for a valid productlist, so an invalid one leaves
					// the previous hotSets in place.
					hotSets = new ArrayList<DirectSaleHotSetItem>();
					DirectSaleHotSetItem.parse(this.ret_data, hotSets);
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}


	}

}
