/*
 * Parses one project's detail for the current shop: the productdetail key is read as JSON object
 * text and filled into a new SetsDetail, which then replaces setsDetail.
 */
package com.velvaria.entity.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.SetsDetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前店的项目详情
 */
public class HttpBusinessesSetsDetailTask extends HttpTask {
	private SetsDetail setsDetail= new SetsDetail();
	String  productdetail;
	
	public SetsDetail getSetsDetail() {
		return setsDetail;
	}


	public void setSetsDetail(SetsDetail setsDetail) {
		this.setsDetail = setsDetail;
	}

	public HttpBusinessesSetsDetailTask(Handler baseHandler, int taskId) {
		super(baseHandler, taskId);
	}

	@Override
	public void responDataParse(Object... values) {
		final String httpResult = (String) values[1];
		try {
			final JSONObject jsonObj = new JSONObject(httpResult);
			if(jsonObj!=null && !jsonObj.equals("[]")) {
				Log.i("dagthytjyu",httpResult);
				SetsDetail setsDetailEntity = new SetsDetail();
				productdetail=jsonObj.getString("productdetail");

				setsDetailEntity.parseJsonData(new JSONObject(productdetail));
 
				// The field is assigned only after parseJsonData returns, so a failing parse keeps
				// the earlier SetsDetail. The catch logs the exception text under its own tag.
				setsDetail=setsDetailEntity;}
		}catch (JSONException e) {
			Log.i("dagrtyhyh", "task-->" + e.toString());
			e.printStackTrace();
		}
	}
}
