/*
 * Parses a region response. It stores error, message and the raw region string, and expands a
 * non-empty region into ReceipeAddress objects. The Handler and what code go straight to HttpTask.
 * The list is read through getReceipes after responDataParse.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.ReceipeAddress;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WineReceiptAddressTask extends HttpTask {



	/**
	 * Null until a response has a non-empty region. An empty or absent one keeps the previous
	 * list.
	 */
	private List<ReceipeAddress> receipes;

	public List<ReceipeAddress> getReceipes() {
		return receipes;
	}

	public void setReceipes(List<ReceipeAddress> receipes) {
		this.receipes = receipes;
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

	private String error;
	/**
	 * 描述
	 */
	private String message;


	public WineReceiptAddressTask(Handler handler, int what) {
		super(handler, what);
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	/**
	 * Raw text of the region array, kept alongside the parsed list.
	 */
	private String region;

	@Override
	public void responDataParse(Object... datas) {
		// The cast is outside the try, so a short argument array or non-String body is not caught.
		String json = (String) datas[1];
		try {
			JSONObject joObject = new JSONObject(json);
			if (StringUtils2.isNotEmpty(joObject)) {
				error = JsonFieldReader.getInstance().getString(joObject, "error");
				message = JsonFieldReader.getInstance().getString(joObject, "message");
				region = JsonFieldReader.getInstance().getString(joObject, "region");
				if (StringUtils2.isNotEmpty(region)) {
					// A new list replaces the old one before parse runs, so a failing parse leaves
					// a partly filled list here.
					receipes = new ArrayList<ReceipeAddress>();
					ReceipeAddress.parse(region, receipes);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
