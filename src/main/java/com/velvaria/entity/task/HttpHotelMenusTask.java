/*
 * Parses a hotel menu response into error and message strings and a list of Menus built from the
 * "menus" text.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.Menus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店菜单
 * 
 */
public class HttpHotelMenusTask extends HttpTask{
	String error = "";
	String message = "";
	String menus = "";
	/**
	 * This list keeps its identity across parses unless setMenusList replaces it.
	 */
	private ArrayList<Menus> menusList = new ArrayList<Menus>();

	public HttpHotelMenusTask(Handler handler, int what) {
		super(handler, what);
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
	public void responDataParse(Object... objs) {
		String jsonData = (String) objs[1];
		try {
			JSONObject menusobj = new JSONObject(jsonData);
			if (menusobj != null && !menusobj.equals("[]"))
			{
				error = menusobj.getString("error");
				message = menusobj.getString("message");
				menus = menusobj.getString("menus");
				// menusList is passed to Menus.parse without being cleared first, unlike in the
				// hall and comment tasks, so whatever it held before this call is still there when
				// parse runs.
				Menus.parse(menus, menusList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
}
