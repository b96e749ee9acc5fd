/*
 * Parses a comment detail response into a list of BusinessesCommentDetailEntity plus a raw count
 * string. The full response body is written to the Android log at info level before any parsing.
 * The raw strings start empty and the list starts empty.
 */
package com.velvaria.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.entity.BusinessesCommentDetailEntity;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpBusinessesCommentDetailTask extends HttpDataConnet {

	String casedetail="";
	String counts="";
	private ArrayList<BusinessesCommentDetailEntity> commentDetail=new ArrayList<BusinessesCommentDetailEntity>();
	
	public String getCasedetail() {
		return casedetail;
	}

	public void setCasedetail(String casedetail) {
		this.casedetail = casedetail;
	}

	public String getCounts() {
		return counts;
	}

	public void setCounts(String counts) {
		this.counts = counts;
	}

	public ArrayList<BusinessesCommentDetailEntity> getCommentDetail() {
		return commentDetail;
	}

	public void setCommentDetail(
			ArrayList<BusinessesCommentDetailEntity> commentDetail) {
		this.commentDetail = commentDetail;
	}

	public HttpBusinessesCommentDetailTask(Handler mHandler, int httpCmd) {
		super(mHandler, httpCmd);
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		Log.i("argrthwerwwafga", "--->"+info);
		try {
			JSONObject json = new JSONObject(info);
			if(json!=null&&!json.equals("[]")){
				casedetail = json.getString("casedetail");
				// commentDetail is replaced before counts is read. A response lacking "counts"
				// therefore updates the list, then throws JSONException before counts changes,
				// leaving the two out of step.
				commentDetail=BusinessesCommentDetailEntity.parse(casedetail);
				counts = json.getString("counts");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
