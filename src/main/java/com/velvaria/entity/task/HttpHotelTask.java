/*
 * Fetches a hotel list page: it keeps "error", "message", the "hotelcount" string and the raw
 * "hotels" text, and rebuilds hotelList from that text. The same list object is cleared and
 * refilled in place, so views bound to getHotelList see each new page.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.Hotel;
import com.velvaria.utils.JsonFieldReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取酒店列表
 * 
 */
public class HttpHotelTask extends HttpTask {

	private String hotels = "";
	private String hotelcount = "";
	private String error = "";
	private String message = "";
	/**
	 * The list is cleared and refilled rather than replaced, unless setHotelList swaps in another
	 * list.
	 */
	private List<Hotel> hotelList = new ArrayList<Hotel>();
	
	public HttpHotelTask(Handler handler, int what) {
		super(handler, what);
	}
	

	public List<Hotel> getHotelList() {
		return hotelList;
	}


	public void setHotelList(List<Hotel> hotelList) {
		this.hotelList = hotelList;
	}


	public String getHotels() {
		return hotels;
	}

	public void setHotels(String hotels) {
		this.hotels = hotels;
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

	@Override
	public void responDataParse(Object... objs) {
		String jsonData = (String) objs[1];
		try {
			JSONObject hotelobj = new JSONObject(jsonData);
			if (hotelobj != null && !hotelobj.equals("[]"))
			{
				// error and message use getString and throw when missing, skipping everything
				// after them; hotelcount and hotels go through JsonFieldReader instead.
				error = hotelobj.getString("error");
				message = hotelobj.getString("message");
				hotelcount = JsonFieldReader.getInstance().getString(hotelobj, "hotelcount");
				hotels = JsonFieldReader.getInstance().getString(hotelobj, "hotels");
				// Empty array text skips the rebuild: for example, hotels "[]" leaves hotelList
				// holding the previous hotels instead of emptying it; any other non-null text
				// clears the list and lets Hotel.parse fill it.
				if (hotels != null && !hotels.equals("[]")) {
					hotelList.clear();
					Hotel.parse(hotels, hotelList);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
