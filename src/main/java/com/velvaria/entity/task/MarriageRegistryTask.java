/*
 * Parses a marriage registry response. When StringUtils2.isValid accepts the JSON object from the
 * second argument, error, message and the ret_data text are read through JsonFieldReader. ret_data
 * is then parsed into a new list of MarriageRegistry, and getRet_data returns the raw text
 * alongside the parsed list.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.MarriageRegistry;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MarriageRegistryTask extends HttpTask {

	/**
	 * Null until a response with valid ret_data; kept from the previous response when a new
	 * ret_data fails the validity check.
	 */
	private List<MarriageRegistry> registrys;
	private String ret_data;
	private String error;
	private String message;

	public List<MarriageRegistry> getRegistrys() {
		return registrys;
	}

	public void setRegistrys(List<MarriageRegistry> registrys) {
		this.registrys = registrys;
	}

	public String getRet_data() {
		return ret_data;
	}

	public void setRet_data(String ret_data) {
		this.ret_data = ret_data;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public MarriageRegistryTask(Handler handler, int what) {
		super(handler, what);
	}

	@Override
	public void responDataParse(Object... paramArgs) {
		String json = (String) paramArgs[1];
		try {
			JSONObject mainobj = new JSONObject(json);
			if (StringUtils2.isValid(mainobj)) {
				error = JsonFieldReader.getInstance().getString(mainobj, "error");
				message = JsonFieldReader.getInstance().getString(mainobj, "message");
				ret_data = JsonFieldReader.getInstance().getString(mainobj, "ret_data");
				if (StringUtils2.isValid(ret_data)) {
					// The field points at the new list before MarriageRegistry.parse fills it, so
					// if parse throws, the field holds this list with whatever was added so far.
					registrys = new ArrayList<MarriageRegistry>();
					MarriageRegistry.parse(ret_data, registrys);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
