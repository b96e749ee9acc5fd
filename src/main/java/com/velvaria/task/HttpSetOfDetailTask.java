/*
 * Reads the productmore field of a JSON response and turns it into a list of SetOfDetail through
 * SetOfDetail.parse, which getSetOfDetail then returns. The body arrives as the second argument to
 * responDataParse and is also written to the Android log.
 */
package com.velvaria.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.entity.SetOfDetail;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpSetOfDetailTask extends HttpDataConnet{

	String productmore;

	public HttpSetOfDetailTask(Handler handler, int cmd) {
		super(handler, cmd);
	}

	@Override
	public void responDataParse(Object... object) {
		String info = (String) object[1];
		Log.i("dasgwrgwrew", info);
		try {
			JSONObject json = new JSONObject(info);
			
			if(json!=null&&!json.equals("[]")){
				// A missing productmore key throws JSONException here, so setOfDetail keeps the
				// list it held before.
				productmore = json.getString("productmore");
				setOfDetail = SetOfDetail.parse(productmore);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}

	private  ArrayList<SetOfDetail> setOfDetail = new  ArrayList<SetOfDetail>();

	public ArrayList<SetOfDetail> getSetOfDetail() {
		return setOfDetail;
	}

	public void setSetOfDetail(ArrayList<SetOfDetail> setOfDetail) {
		this.setOfDetail = setOfDetail;
	}


	


}
