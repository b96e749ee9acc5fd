/*
 * Parses a reply into error, message and a weddingPlaners string, then passes that string with the
 * task's own list to WeddingPlaner.parseJsonDatas.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.WeddingPlaner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWeddingPlanersTask extends HttpTask
{
	String weddingPlanersStr = "";
	
	String error = "";
	
	String message = "";
	
	/**
	 * Created once with the task and handed to the parser, so getWeddingPlaner returns the same
	 * instance the parser received unless setWeddingPlaner replaces it.
	 */
	private List<WeddingPlaner > weddingPlaner = new  ArrayList<WeddingPlaner >();
	
	
	
	public String getError()
	{
		return error;
	}

	public void setError(String error)
	{
		this.error = error;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public List<WeddingPlaner> getWeddingPlaner()
	{
		return weddingPlaner;
	}

	public void setWeddingPlaner(List<WeddingPlaner> weddingPlaner)
	{
		this.weddingPlaner = weddingPlaner;
	}

	public String getWeddingPlanersStr()
	{
		return weddingPlanersStr;
	}

	public void setWeddingPlanersStr(String weddingPlanersStr)
	{
		this.weddingPlanersStr = weddingPlanersStr;
	}

	public GetWeddingPlanersTask(Handler handler, int task_id)
	{
		super(handler, task_id);
	}

	@Override
	public void responDataParse(Object... params)
	{
		try
		{
			// Fields are read with getString, which throws JSONException for a missing key, and
			// the catch skips the remaining reads. If "message" is absent, error is set, but
			// weddingPlanersStr and the list are left untouched.
			JSONObject object = new JSONObject(((String) params[1]));
			if ((object != null) && !object.equals("[]"))
			{
				error = object.getString("error");
				message = object.getString("message");
				weddingPlanersStr = object.getString("weddingPlaners");
				WeddingPlaner.parseJsonDatas(weddingPlaner, weddingPlanersStr);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
