/*
 * Parses a hotel detail response into the single HotelDedail held by the task, plus the error and
 * message strings. A null response leaves every field untouched. Otherwise the content type is
 * stored on data first, and then the nested hotel text is parsed as its own JSON object into the
 * same instance.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.entity.HotelDedail;
import com.velvaria.http.HttpTask;
import com.velvaria.utils.JsonFieldReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function: 酒店详情TASK
 * 
 */
public class HttpHotelDedailTask extends HttpTask {


	/** 错误标记 */
	private String error = "";
	/** 结果描述 */
	private String message = "";
	/**
	 * Both are kept as raw text from the response, and hotel holds a nested object as a string
	 * that is parsed a second time.
	 */
	private String contentType = "";
	private String hotel = "";
	private HotelDedail data = new HotelDedail();
	
	
	
	public HttpHotelDedailTask(Handler mHandler, int requestType) {
		super(mHandler, requestType);
	}


	


	public HotelDedail getData() {
		return data;
	}





	public void setData(HotelDedail data) {
		this.data = data;
	}



	public String getError() {
		return error;
	}



	public void setError(String error) {
		this.error = error;
	}



	public String getMessage() {
		return message;
	}



	public void setMessage(String message) {
		this.message = message;
	}



	@Override
	public void responDataParse(Object... params) {
		String data = (String) params[1];
		if (data != null) {
			try {
				JSONObject jsonObject = new JSONObject(data);
				error = JsonFieldReader.getInstance().getString(jsonObject, "error");
				message = JsonFieldReader.getInstance().getString(jsonObject, "message");
				contentType = JsonFieldReader.getInstance().getString(jsonObject, "contentType");
				hotel = JsonFieldReader.getInstance().getString(jsonObject, "hotel");
				this.data.setContentType(contentType);
				// If the hotel value is not JSON object text this throws, so data keeps the
				// content type but gets no hotel fields.
				JSONObject jsonData = new JSONObject(hotel);
				this.data.parseJsonData(jsonData);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


}
