/*
 * Parses a hotel case detail page, keeping the "counts" and "page" values as strings and turning
 * the "casedetail" text into a list of HotelCasesImage items.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.HotelCasesImage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店案例详情图片
 * 
 */
public class HttpHotelCasesDetailTask extends HttpTask {
	String casedetail;
	/**
	 * thread_count is filled from the "counts" key and currentPage from "page"; both are null
	 * until the first parse.
	 */
	String thread_count;
	String currentPage;
	private ArrayList<HotelCasesImage> hotelCaseImage = new ArrayList<HotelCasesImage>();
	
	public HttpHotelCasesDetailTask(Handler handler, int what) {
		super(handler, what);
	}

	public String getCasedetail() {
		return casedetail;
	}

	public void setCasedetail(String casedetail) {
		this.casedetail = casedetail;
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

	public ArrayList<HotelCasesImage> getHotelCaseImage() {
		return hotelCaseImage;
	}

	public void setHotelCaseImage(ArrayList<HotelCasesImage> hotelCaseImage) {
		this.hotelCaseImage = hotelCaseImage;
	}

	@Override
	public void responDataParse(Object... objs) {
		String jsonData = (String) objs[1];
		try {
			JSONObject threadsobj = new JSONObject(jsonData);
			if (threadsobj != null && !threadsobj.equals("[]"))
			{
				// getString throws when a key is missing, so with no "casedetail" the count and
				// page already hold the new values while hotelCaseImage keeps the previous images.
				thread_count = threadsobj.getString("counts");
				currentPage = threadsobj.getString("page");
				casedetail = threadsobj.getString("casedetail");
				// The image list is replaced by the list parse returns rather than refilled, so
				// earlier getter results keep the old images.
				hotelCaseImage = HotelCasesImage.parse(casedetail);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
}
