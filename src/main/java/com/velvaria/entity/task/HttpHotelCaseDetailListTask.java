/*
 * Fetches a hotel case list: the "cases" field is read through JsonFieldReader and turned into
 * HotelCaseListEneity items, which callers get from getCasesListDetail.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.HotelCaseListEneity;
import com.velvaria.utils.JsonFieldReader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取案例列表详情
 * 
 */
public class HttpHotelCaseDetailListTask extends HttpTask {
	String cases;
	private ArrayList<HotelCaseListEneity> casesListDetail = new ArrayList<HotelCaseListEneity>();
	
	public HttpHotelCaseDetailListTask(Handler handler, int what) {
		super(handler, what);
	}

	public ArrayList<HotelCaseListEneity> getCasesListDetail() {
		return casesListDetail;
	}

	public void setCasesListDetail(ArrayList<HotelCaseListEneity> casesListDetail) {
		this.casesListDetail = casesListDetail;
	}

	@Override
	public void responDataParse(Object... objs) {
		String jsonData = (String) objs[1];
		try {
			JSONObject menusobj = new JSONObject(jsonData);
			if (menusobj != null && !menusobj.equals("[]"))
			{
				cases = JsonFieldReader.getInstance().getString(menusobj,"cases");
				// The list is replaced by the one parse returns, so a reference taken from the
				// getter before this call keeps the old cases.
				casesListDetail=  HotelCaseListEneity.parse(cases);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
