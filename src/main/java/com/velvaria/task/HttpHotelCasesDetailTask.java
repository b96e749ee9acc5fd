/*
 * Parses a hotel case detail response by storing the total count and page, then turning the
 * "casedetail" text into a list of HotelCasesImage through HotelCasesImage.parse. The count and
 * page stay strings, and their field names differ from their JSON keys.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.HotelCasesImage;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店案例详情
 * 
 */
public class HttpHotelCasesDetailTask extends HttpDataConnet {

	private ArrayList<HotelCasesImage> hotelCaseImage = new ArrayList<HotelCasesImage>();
	
	/**
	 * thread_count is read from the "counts" key and currentPage from "page"; casedetail holds the
	 * raw image data text.
	 */
	String casedetail, thread_count, currentPage;

	public HttpHotelCasesDetailTask(Handler h,int cmd) {
		super(h,cmd);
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
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			if (null!=json && !json.equals("[]")) {
				// getString throws on a missing key, so "counts", "page" and "casedetail" must all
				// be present for hotelCaseImage to be replaced; keys read before a missing one
				// keep their new values.
				thread_count=json.getString("counts");
				currentPage=json.getString("page");
				casedetail=json.getString("casedetail");
				hotelCaseImage = HotelCasesImage.parse(casedetail);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
