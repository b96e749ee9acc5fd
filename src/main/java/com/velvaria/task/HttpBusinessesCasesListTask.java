/*
 * Parses a case list response, decoding the caselist string into BusinessesCasesListDetail entries
 * exposed through getCasesListDetail.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.BusinessesCasesListDetail;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpBusinessesCasesListTask extends HttpDataConnet {

	String caselist;
	private ArrayList<BusinessesCasesListDetail> casesListDetail=new ArrayList<BusinessesCasesListDetail>();
	
	public ArrayList<BusinessesCasesListDetail> getCasesListDetail() {
		return casesListDetail;
	}

	public void setCasesListDetail(
			ArrayList<BusinessesCasesListDetail> casesListDetail) {
		this.casesListDetail = casesListDetail;
	}

	public HttpBusinessesCasesListTask(Handler mHandler, int httpCmd) {
		super(mHandler, httpCmd);
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			if(json!=null&&!json.equals("[]")){
				// caselist is required. When it is missing, getString throws JSONException, the
				// handler logs it, and casesListDetail keeps its previous list, which starts as an
				// empty one.
				caselist = json.getString("caselist");
				casesListDetail=BusinessesCasesListDetail.parse(caselist);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
