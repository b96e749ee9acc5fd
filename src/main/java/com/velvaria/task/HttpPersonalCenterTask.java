package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.PersonalCenterData;
import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPersonalCenterTask extends HttpDataConnet {

	String member;
	private PersonalCenterData PCData = new PersonalCenterData();
	
	public HttpPersonalCenterTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}
	
	public PersonalCenterData getPCData() {
		return PCData;
	}

	public void setPCData(PersonalCenterData pCData) {
		PCData = pCData;
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String)param[1];
		try {
			JSONObject json = new JSONObject(info);
			// member holds the nested object's JSON text and is parsed again; a missing key throws
			// and PCData is reset to empty contents.
			member = json.getString("member");
			PCData.parseJsonData(new JSONObject(member));
		} catch (JSONException e) {
			PCData = new PersonalCenterData();
			e.printStackTrace();
		}
		
		
	}

}
