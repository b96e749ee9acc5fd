/*
 * Parses a menu response. responDataParse reads the text in param[1] and stores error, message and
 * the raw menus JSON string. It then hands that string and menusList to Menus.parse. The getters
 * expose the results once a response has been parsed.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.Menus;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHotelMenusTask  extends HttpDataConnet{

	public HttpHotelMenusTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}
	String error = "";
	String message = "";
	String menus = "";
    /**
     * The same list instance is kept across responses unless setMenusList replaces it, and it is
     * not cleared before Menus.parse runs.
     */
    private ArrayList<Menus> menusList = new ArrayList<Menus>();
	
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
	public String getMenus() {
		return menus;
	}
	public void setMenus(String menus) {
		this.menus = menus;
	}
	
	public ArrayList<Menus> getMenusList() {
		return menusList;
	}
	public void setMenusList(ArrayList<Menus> menusList) {
		this.menusList = menusList;
	}
	@Override
	public void responDataParse(Object... param) {
		String info = (String)param[1];
		
		try{
			JSONObject obj = new JSONObject(info);

			if(obj!=null&&!obj.equals("[]"))
			{
				error = obj.getString("error");
				message = obj.getString("message");
				menus = obj.getString("menus");
				// getString throws JSONException when any of the three keys is absent, so
				// Menus.parse runs only when all of them are present.
				Menus.parse(menus,menusList);
			}
				
		}catch(JSONException e){
			e.printStackTrace();
		}
	}

}
