/*
 * Parses a product set detail response, decoding the nested productdetail object into a
 * SetsDetail, and logs both the raw body and any parse error.
 */
package com.velvaria.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.entity.SetsDetail;
import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpBusinessesSetsDetailTask extends HttpDataConnet {

	String productdetail;
	private SetsDetail setsDetail=new SetsDetail();

	public SetsDetail getSetsDetail() {
		return setsDetail;
	}

	public void setSetsDetail(SetsDetail setsDetail) {
		this.setsDetail = setsDetail;
	}

	public HttpBusinessesSetsDetailTask(Handler mHandler, int httpCmd) {
		super(mHandler, httpCmd);
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			if(json!=null&&!json.equals("[]")){
				Log.i("dagthytjyu", info);
				// A fresh SetsDetail is filled and assigned only after parseJsonData returns. If
				// productdetail is missing or not a JSON object, the previous setsDetail,
				// initially an empty one, is kept.
				SetsDetail data=new SetsDetail();
				productdetail = json.getString("productdetail");
				data.parseJsonData(new JSONObject(productdetail));
				setsDetail=data;
			}
			
		} catch (JSONException e) {
			Log.i("dagrtyhyh", "task-->"+e.toString());
			e.printStackTrace();
		}

	}

}
