/*
 * Parses a member profile response into a PersonalDataEntity exposed through getpDEntity. The
 * memberinfo key inside the top-level object holds nested JSON text. On any JSONException both
 * memberinfo and pDEntity are reset, so callers get an empty entity rather than the previous one.
 */
package com.velvaria.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.entity.PersonalDataEntity;
import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPersonalDataTask extends HttpDataConnet {

	 String memberinfo="";
	 PersonalDataEntity pDEntity = new PersonalDataEntity();
	public HttpPersonalDataTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}
	public PersonalDataEntity getpDEntity() {
		return pDEntity;
	}
	public void setpDEntity(PersonalDataEntity pDEntity) {
		this.pDEntity = pDEntity;
	}
	@Override
	public void responDataParse(Object... param) {
		String info = (String)param[1];
		try {
			// Logs the full response text at info level before parsing starts.
			Log.i("dsagbyhuji", "..."+info);
			JSONObject json = new JSONObject(info);
			// memberinfo is the nested object's JSON text, parsed again into a fresh entity that
			// replaces pDEntity only when parsing succeeds.
			memberinfo= json.getString("memberinfo");
			PersonalDataEntity parsed = new PersonalDataEntity();
			parsed.parseJsonData(new JSONObject(memberinfo));
			pDEntity = parsed;
		} catch (JSONException e) {
			e.printStackTrace();
			// Resetting both fields keeps memberinfo and pDEntity consistent with each other after
			// a failed response.
			memberinfo = "";
			pDEntity = new PersonalDataEntity();
		}
		
	}

}
