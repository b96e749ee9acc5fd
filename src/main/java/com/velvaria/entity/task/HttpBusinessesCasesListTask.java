/*
 * Parses the case list of the current shop: the caselist key is read as text, and
 * BusinessesCasesListDetail.parse turns it into the list that getCasesListDetail returns.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.BusinessesCasesListDetail;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前店的案例列表
 */
public class HttpBusinessesCasesListTask extends HttpTask {
	private ArrayList<BusinessesCasesListDetail> casesListDetail= new ArrayList<BusinessesCasesListDetail>();
	String caselist;;
	public HttpBusinessesCasesListTask(Handler baseHandler, int taskId) {
		super(baseHandler, taskId);
	}


	public ArrayList<BusinessesCasesListDetail> getCasesListDetail() {
		return casesListDetail;
	}


	public void setCasesListDetail(
			ArrayList<BusinessesCasesListDetail> casesListDetail) {
		this.casesListDetail = casesListDetail;
	}


	@Override
	public void responDataParse(Object... values) {
		final String httpResult = (String) values[1];
		try {
			final JSONObject jsonObj = new JSONObject(httpResult);
			if(jsonObj!=null && !jsonObj.equals("[]")) {
				caselist =jsonObj.getString("caselist");
				// The list is replaced only after caselist is read. A missing key or a bad
				// response throws first, so callers keep the previous list, which is empty before
				// the first success.
				casesListDetail=BusinessesCasesListDetail.parse(caselist);

			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
