/*
 * Parses the review list of the current shop: the casedetail key holds the review text, which
 * BusinessesCommentDetailEntity.parse turns into a list, and counts is kept as text.
 */
package com.velvaria.entity.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.BusinessesCommentDetailEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前店的点评列表
 */
public class HttpBusinessesCommentDetailTask extends HttpTask {
	String casedetail="";
	String counts="";
	private ArrayList<BusinessesCommentDetailEntity> commentDetail = new ArrayList<BusinessesCommentDetailEntity>();
	public HttpBusinessesCommentDetailTask(Handler baseHandler, int taskId) {
		super(baseHandler, taskId);
	}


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

	@Override
	public void responDataParse(Object... values) {
		final String httpResult = (String) values[1];
		// The raw response is logged before parsing, so it appears even when the parse then fails.
		Log.i("argrthwerwwafga","--->"+httpResult);
		try {
			final JSONObject jsonObj = new JSONObject(httpResult);
			if(jsonObj!=null && !jsonObj.equals("[]")) {
				casedetail  = jsonObj.getString("casedetail");
				commentDetail = BusinessesCommentDetailEntity.parse(casedetail);
				// counts is read after the list has already been replaced. A response without
				// counts still updates commentDetail, while counts keeps its earlier value, which
				// starts empty.
				counts  = jsonObj.getString("counts");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
