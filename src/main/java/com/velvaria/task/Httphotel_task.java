/*
 * Turns a hotel-list JSON reply into Hotel objects kept on the task. responDataParse takes the
 * reply text from the second argument and reads "error", "message" and "result" in that order. It
 * then empties hotelList and lets Hotel.parse refill it, unless the result text is "[]". Callers
 * read the outcome afterwards through the getters; hotelcount is only changed through its setter.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.Hotel;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店列表<br>
 * <ul>
 * Result
 * <li><b>hotelcount</b>（显示全部酒店）</li>
 * <li><b>error</b>Error</li>
 * <li><b>message</b>Message</li>
 * <li><b>result</b>酒店列表</li>
 * <li><ul>
 * [<li><b>name</b>酒店名称</li>
 * <li><b>hotel_id</b>酒店编号</li>
 * <li><b>min_budget</b>最低报价</li>
 * <li><b>rand</b>评级</li>
 * <li><b>area</b>距离</li>
 * <li><b>phone</b>电话</li>
 * <li><b>min_budget</b>价格</li>
 * <li><b>score</b>酒店赞（评分）</li>
 * <li><b>status</b>状态（1显示）</li>
 * <li><b>add_time</b>酒店添加时间</li>
 * <li><b>address</b>酒店地址</li>
 * <li><b>images</b>酒店图片</li>
 * <li>]</li></ul></li></ul>
 */
public class Httphotel_task extends HttpDataConnet{
	private String result="";
	private String hotelcount="";
	private String error="";
	private String message="";
	/**
	 * Created once and refilled in place on each reply, so a list obtained from getHotelList sees
	 * later replies unless setHotelList swaps in another list.
	 */
	private List<Hotel> hotelList= new ArrayList<Hotel>();
	
	
	public List<Hotel> getHotelList() {
		return hotelList;
	}

	public void setHotelList(List<Hotel> hotelList) {
		this.hotelList = hotelList;
	}

	/**
	 * Returns the raw "result" text, not the parsed list.
	 */
	public String getHotels() {
		return result;
	}

	public void setHotels(String hotels) {
		this.result = hotels;
	}

	public String getHotelcount() {
		return hotelcount;
	}

	public void setHotelcount(String hotelcount) {
		this.hotelcount = hotelcount;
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

	public Httphotel_task(Handler hmain, int what) {
		super(hmain, what);
	}

	@Override
	public void responDataParse(Object... param) {
		String jsonString = (String)param[1];
		
		System.out.println(jsonString.toString());
		JSONObject jobj = null;
		try {
			// getString throws JSONException for a missing key, so a reply without "result" leaves
			// hotelList untouched while error and message may already hold new values; text that
			// is not a JSON object is caught below and changes nothing.
			jobj = new JSONObject(jsonString);
			if(jobj!=null && !jobj.equals("[]")){
				error = jobj.getString("error");
				message=jobj.getString("message");
				result = jobj.getString("result");
				// The list is cleared for every answer, so an empty result leaves no earlier
				// hotels in place.
				hotelList.clear();
				if(result!=null && !result.equals("[]")){
					Hotel.parse(result, hotelList);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
