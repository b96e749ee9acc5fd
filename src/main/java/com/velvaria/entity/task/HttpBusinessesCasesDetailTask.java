/*
 * Parses the case details of the current shop: the counts and page keys are kept as text, and
 * casedetail is turned into a list of BusinessesCasesImage by BusinessesCasesImage.parse.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.BusinessesCasesImage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前店的案例详情
 */
public class HttpBusinessesCasesDetailTask extends HttpTask {
	private  ArrayList<BusinessesCasesImage> businessesCaseImage =new ArrayList<BusinessesCasesImage>();
	/**
	 * Null until the first parse. thread_count holds the response's counts key and currentPage
	 * holds its page key, so the getters return those values under different names.
	 */
	String casedetail,thread_count,currentPage;
	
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

	public HttpBusinessesCasesDetailTask(Handler baseHandler, int taskId) {
		super(baseHandler, taskId);
	}

	@Override
	public void responDataParse(Object... values) {
		final String httpResult = (String) values[1];
		try {
			final JSONObject jsonObj = new JSONObject(httpResult);
			if(jsonObj!=null && !jsonObj.equals("[]")) {
				thread_count=jsonObj.getString("counts");
				currentPage=jsonObj.getString("page");
				casedetail  = jsonObj.getString("casedetail");
				// Keys are read in the order counts, page, casedetail. If one is missing,
				// getString throws and the list is not replaced, so it keeps the empty list from
				// the initializer or the list from the last parse.
				businessesCaseImage=BusinessesCasesImage.parse(casedetail);
			}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
