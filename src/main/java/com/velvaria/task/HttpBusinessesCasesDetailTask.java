/*
 * Parses a case detail page response into the total count, the current page and a list of case
 * images decoded from casedetail. Both counters are kept as raw strings, and the image list starts
 * empty.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.BusinessesCasesImage;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpBusinessesCasesDetailTask extends HttpDataConnet {

	String casedetail;
	String thread_count;
	String currentPage;
	private ArrayList<BusinessesCasesImage> businessesCaseImage=new ArrayList<BusinessesCasesImage>();

	
	public String getCasedetail() {
		return casedetail;
	}

	public void setCasedetail(String casedetail) {
		this.casedetail = casedetail;
	}

	public ArrayList<BusinessesCasesImage> getBusinessesCaseImage() {
		return businessesCaseImage;
	}

	public void setBusinessesCaseImage(
			ArrayList<BusinessesCasesImage> businessesCaseImage) {
		this.businessesCaseImage = businessesCaseImage;
	}

	public String getThread_count() {
		return thread_count;
	}

	public void setThread_count(String thread_count) {
		this.thread_count = thread_count;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public HttpBusinessesCasesDetailTask(Handler mHandler, int httpCmd) {
		super(mHandler, httpCmd);
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			if(json!=null&&!json.equals("[]")){
				// The response key "counts" is stored as thread_count and "page" as currentPage;
				// getString throws JSONException if either is missing.
				thread_count = json.getString("counts");
				currentPage = json.getString("page");
				casedetail=json.getString("casedetail");
				// casedetail is read after the counters, so a response missing it updates
				// thread_count and currentPage but leaves businessesCaseImage as the previous
				// list, initially empty.
				businessesCaseImage=BusinessesCasesImage.parse(casedetail);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
