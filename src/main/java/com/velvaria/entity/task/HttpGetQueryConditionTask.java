/*
 * Turns a search-condition response into typed option lists for distance, type, price, area, table
 * count and district. responDataParse walks the "conditions" array and dispatches each entry on
 * its "id" value. For each entry it keeps the entry's "values" string in a matching field and
 * appends whatever the matching entity class's parse returns to the matching list. Callers read
 * the results through the getters after parsing. The lists are never cleared, so each parse adds
 * to what earlier parses left.
 */
package com.velvaria.entity.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.QueryConditionArea;
import com.velvaria.entity.QueryConditionDistance;
import com.velvaria.entity.QueryConditionDistrict;
import com.velvaria.entity.QueryConditionPrice;
import com.velvaria.entity.QueryConditionTableCount;
import com.velvaria.entity.QueryConditionType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpGetQueryConditionTask extends HttpTask {
	/**
	 * These hold the raw "values" strings from the latest matching entries; values holds the one
	 * from the "sortBy" entry, which gets no parsed list here.
	 */
	String distance,type,price,area,values;
	String conditions;
	
	/**
	 * The getters hand out these list objects themselves, and the setters swap in the caller's
	 * list, which later parses then append to.
	 */
	private ArrayList<QueryConditionDistance> conditionDistance = new ArrayList<QueryConditionDistance>();
	private ArrayList<QueryConditionType> conditionType = new ArrayList<QueryConditionType>();
	private ArrayList<QueryConditionPrice> contditionPrice = new ArrayList<QueryConditionPrice>();
	private ArrayList<QueryConditionArea> conditionArea = new ArrayList<QueryConditionArea>();

	private String tableCount;
	private List<QueryConditionTableCount> tableCountsCond=new ArrayList<QueryConditionTableCount>();

	private List<QueryConditionDistrict> districtsCond=new ArrayList<QueryConditionDistrict>();
	private String district;

	public HttpGetQueryConditionTask(Handler handler, int what) {
		super(handler, what);
	}
	

	public ArrayList<QueryConditionDistance> getConditionDistance() {
		return conditionDistance;
	}

	public void setConditionDistance(
			ArrayList<QueryConditionDistance> conditionDistance) {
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

	public void setContditionPrice(
			ArrayList<QueryConditionPrice> contditionPrice) {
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
	public void responDataParse(Object... objs) {
		// objs[1] must be a String holding the JSON body; any other type throws
		// ClassCastException, which the JSONException catch below does not handle.
		String jsonData = (String) objs[1];
		try {
			JSONObject obj = new JSONObject(jsonData);
			// getJSONArray throws when "conditions" is missing or is not an array, so in that case
			// no list changes.
			JSONArray conditionsArray = obj.getJSONArray("conditions");
			for (int j = 0; j < conditionsArray.length(); j++) {
				JSONObject jo=(JSONObject) conditionsArray.opt(j);
				// get throws JSONException for an entry without "id", which ends the loop with the
				// earlier entries already appended; an "id" that is not a String, or that matches
				// no branch, is passed over.
				if (jo.get("id").equals("distance")) {
					distance = jo.getString("values");
					conditionDistance.addAll(QueryConditionDistance.parse(distance));
				}else if(jo.get("id").equals("type")){
					type = jo.getString("values");
					conditionType.addAll(QueryConditionType.parse(type));
				}else if(jo.get("id").equals("price")){
					price = jo.getString("values");
					contditionPrice.addAll(QueryConditionPrice.parse(price));
				}else if(jo.get("id").equals("area")){
					area = jo.getString("values");
					conditionArea.addAll(QueryConditionArea.parse(area));
				}else if(jo.get("id").equals("sortBy")){
					values = jo.getString("values");
				}else if(jo.get("id").equals("zhuoshu")){
					// The "zhuoshu" entry feeds the table-count list, and its raw string is logged
					// before parsing, as the "district" entry's is below.
					tableCount= jo.getString("values");
					Log.i("augrthqrh", "----->"+tableCount);
					tableCountsCond.addAll(QueryConditionTableCount.parse(tableCount));
				}
				else if(jo.get("id").equals("district")){
					district= jo.getString("values");
					Log.i("augrthqrh", "----->"+district);
					districtsCond.addAll(QueryConditionDistrict.parse(district));
				}
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
