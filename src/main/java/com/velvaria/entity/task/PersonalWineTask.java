/*
 * Parses a user's wine collection response. message, error and result are read through
 * JsonFieldReader with no validity check on the object itself. When result passes
 * StringUtils2.isValid, the list is replaced by WineCollection.parse of it.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.WineCollection;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalWineTask extends HttpTask {

	/**
	 * Starts empty so getWine_collects is non-null before the first response.
	 */
	private List<WineCollection> wine_collects = new ArrayList<WineCollection>();
	private String message;
	private String error;
	private String result;

	public List<WineCollection> getWine_collects() {
		return wine_collects;
	}

	public void setWine_collects(List<WineCollection> wine_collects) {
		this.wine_collects = wine_collects;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public PersonalWineTask(Handler handler, int what) {
		super(handler, what);
	}

	@Override
	public void responDataParse(Object... paramArgs) {
		String json = (String) paramArgs[1];
		try {
			JSONObject mainObj = new JSONObject(json);
			message = JsonFieldReader.getInstance().getString(mainObj,
					"message");
			error = JsonFieldReader.getInstance().getString(mainObj, "error");
			result = JsonFieldReader.getInstance().getString(mainObj, "result");
			// When result fails the check, the previous collection stays as it was.
			if (StringUtils2.isValid(result)) {
				// clear() empties the old list object before the field is pointed at the new one,
				// so a list a caller got earlier from getWine_collects ends up empty rather than
				// holding the previous entries.
				wine_collects.clear();
				wine_collects = WineCollection.parse(result);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
