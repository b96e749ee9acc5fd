/*
 * Parses a personal business list response: the "result" text of the JSON in the second argument
 * goes to BussinessList_detail.parse, and the returned list replaces bussinessDetail.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.BussinessList_detail;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalBusinessTask extends HttpTask {

	private ArrayList<BussinessList_detail> bussinessDetail = new ArrayList<BussinessList_detail>();

	public ArrayList<BussinessList_detail> getBussinessDetail() {
		return bussinessDetail;
	}

	public void setBussinessDetail(
			ArrayList<BussinessList_detail> bussinessDetail) {
		this.bussinessDetail = bussinessDetail;
	}

	public PersonalBusinessTask(Handler handler, int what) {
		super(handler, what);
	}

	/**
	 * Raw result text; it has no getter, so only the parsed list is exposed.
	 */
	String result;

	@Override
	public void responDataParse(Object... paramArgs) {

		String jsonText = (String) paramArgs[1];
		JSONObject jobj;
		try {
			jobj = new JSONObject(jsonText);
			// A missing "result" key throws before the assignment below, keeping the previous
			// list.
			result = jobj.getString("result");

			bussinessDetail = BussinessList_detail.parse(result);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
