/*
 * Fetches a merchant list out of the "result" key and stores the list that
 * BussinessList_detail.parse returns. No error or message is kept. A missing "result" key or
 * malformed text is caught as JSONException, and a RuntimeException from the parser is caught
 * separately. Either way the previous list stays.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.http.HttpDataConnet;
import com.velvaria.ui.findbusinesses.BussinessList_detail;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalBusinessTask  extends HttpDataConnet {
	String result;
	 private ArrayList<BussinessList_detail> bussinessDetail = new ArrayList<BussinessList_detail>();

	public ArrayList<BussinessList_detail> getBussinessDetail() {
		return bussinessDetail;
	}



	public void setBussinessDetail(ArrayList<BussinessList_detail> bussinessDetail) {
		this.bussinessDetail = bussinessDetail;
	}



	public PersonalBusinessTask(Handler main_handler, int what)
	  {
	    super(main_handler, what);
	  }
	
	@Override
	public void responDataParse(Object... param) {
		String jsonString = (String) param[1];
		JSONObject jobj;
		try {
			jobj = new JSONObject(jsonString);
			result = jobj.getString("result");
			try {
				bussinessDetail = BussinessList_detail.parse(result);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}

	
}
