/*
 * Parses a music-list response. It stores error, message and the raw ret_data string, and expands
 * a non-empty ret_data into WeddingToolMusic objects. The Handler and what code go straight to
 * HttpTask. The list is read through getMuSics after responDataParse.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.WeddingToolMusic;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeddingToolsMusicTask extends HttpTask {


	/**
	 * Null until a response has a non-empty ret_data. An empty one leaves the previous list.
	 */
	private List<WeddingToolMusic> muSics;

	public List<WeddingToolMusic> getMuSics() {
		return muSics;
	}

	public void setMuSics(List<WeddingToolMusic> muSics) {
		this.muSics = muSics;
	}

	public String getRet_data() {
		return ret_data;
	}

	public void setRet_data(String ret_data) {
		this.ret_data = ret_data;
	}

	/**
	 * Raw text of the music array, kept alongside the parsed list.
	 */
	private String ret_data;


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

	private String error;
	/** 描述  */
	private String message;


	public WeddingToolsMusicTask(Handler handler, int what) {
		super(handler, what);
	}

	@Override
	public void responDataParse(Object... datas) {
		// Only the second argument is read, and the cast runs outside the try block.
		String json = (String) datas[1];
		try {
			JSONObject joObject = new JSONObject(json);
			if (StringUtils2.isNotEmpty(joObject)) {
				error = JsonFieldReader.getInstance().getString(joObject, "error");
				message = JsonFieldReader.getInstance().getString(joObject, "message");
				ret_data = JsonFieldReader.getInstance().getString(joObject, "ret_data");

				if (StringUtils2.isNotEmpty(ret_data)) {

					// The new list is assigned before parse fills it, so a parse that fails
					// partway still leaves the field set.
					muSics = new ArrayList<WeddingToolMusic>();
					WeddingToolMusic.parse(ret_data, muSics);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
