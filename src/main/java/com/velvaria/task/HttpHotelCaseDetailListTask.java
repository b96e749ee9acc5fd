/*
 * Parses a hotel case list response by reading "cases" through JsonHelper's org.json service and
 * passing the text to HotelCaseListEneity.parse, whose return value replaces casesListDetail. Keys
 * such as "error" and "message" are not read.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.HotelCaseListEneity;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店案例详情
 * 
 */
public class HttpHotelCaseDetailListTask extends HttpDataConnet {

	private ArrayList<HotelCaseListEneity> casesListDetail = new ArrayList<HotelCaseListEneity>();
	
	/**
	 * Raw JSON text of the "cases" key.
	 */
	String cases;

	public HttpHotelCaseDetailListTask(Handler h,int cmd) {
		super(h,cmd);
	}
	
	public ArrayList<HotelCaseListEneity> getCasesListDetail() {
      return casesListDetail;
  }
  
  public void setCasesListDetail(ArrayList<HotelCaseListEneity> casesListDetail) {
      this.casesListDetail = casesListDetail;
  }

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			if (null!=json && !json.equals("[]")) {
				cases= JsonHelper.getOrgJsonDataService().getStringValue(json, "cases");
		      // The list is replaced by whatever parse returns; it is never appended to.
		      casesListDetail = HotelCaseListEneity.parse(cases);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
