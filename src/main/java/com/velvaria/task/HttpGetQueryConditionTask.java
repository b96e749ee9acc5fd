/*
 * Parses the search-filter response, whose "conditions" array holds entries each made of an "id"
 * naming a filter and a "values" string. responDataParse walks the array and dispatches each entry
 * by id to the matching entity parse method, appending the result to that filter's list. Lists are
 * appended to and never cleared here, so parsing twice on one task repeats entries. A "sortBy"
 * entry is only stored as raw text, and an entry whose id matches no branch is ignored.
 */
package com.velvaria.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.entity.QueryConditionArea;
import com.velvaria.entity.QueryConditionDistance;
import com.velvaria.entity.QueryConditionDistrict;
import com.velvaria.entity.QueryConditionPrice;
import com.velvaria.entity.QueryConditionTableCount;
import com.velvaria.entity.QueryConditionType;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpGetQueryConditionTask extends HttpDataConnet {

	/**
	 * Raw "values" text of the last entry seen for each filter id; the field values holds the
	 * sortBy options.
	 */
	String distance, type, price, area, values;

	private ArrayList<QueryConditionDistance> conditionDistance = new ArrayList<QueryConditionDistance>();

	private ArrayList<QueryConditionType> conditionType = new ArrayList<QueryConditionType>();

	private ArrayList<QueryConditionPrice> contditionPrice = new ArrayList<QueryConditionPrice>();

	private ArrayList<QueryConditionArea> conditionArea = new ArrayList<QueryConditionArea>();

	/**
	 * Filled from entries with id "zhuoshu"; it has a getter but no setter.
	 */
	private List<QueryConditionTableCount> tableCountsCond = new ArrayList<QueryConditionTableCount>();

	private List<QueryConditionDistrict> districtsCond = new ArrayList<QueryConditionDistrict>();
	
	String conditions;

	private String district;

	private String tableCount;

	public HttpGetQueryConditionTask(Handler h, int cmd) {
		super(h, cmd);
	}

	public ArrayList<QueryConditionDistance> getConditionDistance() {
		return conditionDistance;
	}

	public void setConditionDistance(ArrayList<QueryConditionDistance> conditionDistance) {
		this.conditionDistance = conditionDistance;
	}

	public ArrayList<QueryConditionType> getConditionType() {
		return conditionType;
	}

	public void setConditionType(ArrayList<QueryConditionType> conditionType) {
		this.conditionType = conditionType;
	}

	public ArrayList<QueryConditionPrice> getContditionPrice() {
		return contditionPrice;
	}

	public void setContditionPrice(ArrayList<QueryConditionPrice> contditionPrice) {
		this.contditionPrice = contditionPrice;
	}

	public ArrayList<QueryConditionArea> getConditionArea() {
		return conditionArea;
	}

	public void setConditionArea(ArrayList<QueryConditionArea> conditionArea) {
		this.conditionArea = conditionArea;
	}

	public List<QueryConditionTableCount> getTableCountsCond() {
		return tableCountsCond;
	}

	public List<QueryConditionDistrict> getDistrictsCond() {
		return districtsCond;
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject obj = new JSONObject(info);
			// getJSONArray throws if "conditions" is missing or not an array, and then every list
			// stays as it was.
			JSONArray cjson = obj.getJSONArray("conditions");
			for (int i = 0; i < cjson.length(); i++) {
				// The element is cast to JSONObject, so an element of any other kind raises
				// ClassCastException, which the JSONException catch does not handle.
				JSONObject oj = (JSONObject) cjson.opt(i);
				// get throws JSONException when "id" is absent, ending the loop; the comparison is
				// against a string literal, so an id that is not a string matches no branch.
				if (oj.get("id").equals("distance")) {

					distance = oj.getString("values");
					// addAll appends parsed distances to whatever the list already holds.
					conditionDistance.addAll(QueryConditionDistance.parse(distance));

				} else if (oj.get("id").equals("type")) {

					type = oj.getString("values");
					conditionType.addAll(QueryConditionType.parse(type));

				} else if (oj.get("id").equals("price")) {

					price = oj.getString("values");
					contditionPrice.addAll(QueryConditionPrice.parse(price));

				} else if (oj.get("id").equals("area")) {

					area = oj.getString("values");
					conditionArea.addAll(QueryConditionArea.parse(area));

				} else if (oj.get("id").equals("sortBy")) {
					values = oj.getString("values");

				} else if (oj.get("id").equals("zhuoshu")) {// 桌数
					// The "zhuoshu" id carries the table-count options, and they go into
					// tableCountsCond.
					tableCount = oj.getString("values");
					Log.i("augrthqrh", "----->" + tableCount);
					tableCountsCond.addAll(QueryConditionTableCount.parse(this.tableCount));
				} else if (oj.get("id").equals("district")) {// 所属城区

					// The "district" id carries the district options, and they go into
					// districtsCond.
					district = oj.getString("values");
					Log.i("augrthqrh", "----->" + this.district);
					districtsCond.addAll(QueryConditionDistrict.parse(this.district));
				}
			}
		} catch (JSONException e) {
			// A JSONException stops the loop, but lists already extended by earlier entries keep
			// those additions.
			e.printStackTrace();
		}
	}

}
