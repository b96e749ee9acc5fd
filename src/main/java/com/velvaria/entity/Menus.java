/*
 * Holds one menu record read from an org.json object, with most fields stored as strings and empty
 * by default. parseJsonData fills the fields through JsonFieldReader and also expands the "menus"
 * value, which is JSON array text, into menusList. parse reads a JSON array of such objects into a
 * caller's list. getDTOList reads a JSON object whose values are menu objects and ignores the
 * keys. pageJsonData does nothing and returns null.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONNull;

import org.json.JSONException;
import org.json.JSONObject;

public class Menus implements JsonInterface,Serializable{

	private static final long serialVersionUID = 6377110411104596231L;

	String menu_id="";
	String hotel_id="";
	String is_zhuanshu="";
	String title="";
	String price="";
	String midwk_price="";
	String market_midwk_price ="";
	String wekend_pric="";
	String market_wekend_price="";
	String photo = "";
	String content="";
	String content1="";
	String content2="";
	String menu_info="";
	String menus="";
	String menus1="";
	String menus2 ="";
	String menuinfos="";
	/**
	 * Only parseJsonData adds to this list, and it never clears it first. Parsing twice into the
	 * same instance therefore appends the entries a second time.
	 */
	private ArrayList<String> menusList = new ArrayList<String>();
	public String getMenu_id() {
		return menu_id;
	}
	public void setMenu_id(String menu_id) {
		this.menu_id = menu_id;
	}
	public String getHotel_id() {
		return hotel_id;
	}
	public void setHotel_id(String hotel_id) {
		this.hotel_id = hotel_id;
	}
	public String getIs_zhuanshu() {
		return is_zhuanshu;
	}
	public void setIs_zhuanshu(String is_zhuanshu) {
		this.is_zhuanshu = is_zhuanshu;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getMidwk_price() {
		return midwk_price;
	}
	public void setMidwk_price(String midwk_price) {
		this.midwk_price = midwk_price;
	}
	public String getMarket_midwk_price() {
		return market_midwk_price;
	}
	public void setMarket_midwk_price(String market_midwk_price) {
		this.market_midwk_price = market_midwk_price;
	}
	public String getWekend_pric() {
		return wekend_pric;
	}
	public void setWekend_pric(String wekend_pric) {
		this.wekend_pric = wekend_pric;
	}
	public String getMarket_wekend_price() {
		return market_wekend_price;
	}
	public void setMarket_wekend_price(String market_wekend_price) {
		this.market_wekend_price = market_wekend_price;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getContent1() {
		return content1;
	}
	public void setContent1(String content1) {
		this.content1 = content1;
	}
	public String getContent2() {
		return content2;
	}
	public void setContent2(String content2) {
		this.content2 = content2;
	}
	public String getMenu_info() {
		return menu_info;
	}
	public void setMenu_info(String menu_info) {
		this.menu_info = menu_info;
	}
	public String getMenus() {
		return menus;
	}
	public void setMenus(String menus) {
		this.menus = menus;
	}
	public String getMenus1() {
		return menus1;
	}
	public void setMenus1(String menus1) {
		this.menus1 = menus1;
	}
	public String getMenus2() {
		return menus2;
	}
	public void setMenus2(String menus2) {
		this.menus2 = menus2;
	}
	public String getMenuinfos() {
		return menuinfos;
	}
	public void setMenuinfos(String menuinfos) {
		this.menuinfos = menuinfos;
	}
	public ArrayList<String> getMenusList() {
		return menusList;
	}
	public void setMenusList(ArrayList<String> menusList) {
		this.menusList = menusList;
	}
	@Override
	public String pageJsonData(JSONObject jsonObject) {
		return null;
	}
	/**
	 * Of the four weekday and weekend price fields only market_midwk_price is read here. The
	 * others stay "" unless set through their setters.
	 */
	@Override
	public void parseJsonData(JSONObject jsonObject) {
		menu_id= JsonFieldReader.getInstance().readString(jsonObject,"menu_id");
		hotel_id=JsonFieldReader.getInstance().readString(jsonObject,"hotel_id"); 
		is_zhuanshu=JsonFieldReader.getInstance().readString(jsonObject,"is_zhuanshu"); 
		title=JsonFieldReader.getInstance().readString(jsonObject,"title"); 
		price=JsonFieldReader.getInstance().readString(jsonObject,"price"); 
		market_midwk_price=JsonFieldReader.getInstance().readString(jsonObject,"market_midwk_price");
		photo = JsonFieldReader.getInstance().readString(jsonObject,"photo"); 
		content=JsonFieldReader.getInstance().readString(jsonObject,"content"); 
		content1=JsonFieldReader.getInstance().readString(jsonObject,"content1"); 
		content2=JsonFieldReader.getInstance().readString(jsonObject,"content2"); 
		menu_info=JsonFieldReader.getInstance().readString(jsonObject,"menu_info"); 
		menus=JsonFieldReader.getInstance().readString(jsonObject,"menus");
		// The array is parsed only when the menus text is non-empty. For example, menus =
		// ["A",null,"B"] gives menusList [A, B].
		if (StringUtils2.isNotEmpty(menus)) {			
			JSONArray array = JSONArray.fromObject(menus);
			for (int i = 0; i < array.size(); i++) {
				Object obj = array.get(i);
				// Null and JSONNull entries are skipped. Every other entry must be a String for
				// the cast below to succeed.
				if (obj == null || obj instanceof JSONNull) {				
				} else {
					menusList.add((String) obj);
				}
			}		
		}
		
		// Unlike menus, these three values stay as raw strings and are not expanded into lists.
		menus1=JsonFieldReader.getInstance().readString(jsonObject,"menus1"); 
		menus2=JsonFieldReader.getInstance().readString(jsonObject,"menus2"); 
		menuinfos=JsonFieldReader.getInstance().readString(jsonObject,"menuinfos"); ; 
	}
	/**
	 * Results are appended to the caller's dtoList rather than to a new list. A JSONException is
	 * printed and swallowed, so menus parsed before the failing element stay in the list. For
	 * example, in a three-element array whose second element is not an object, only the first menu
	 * is added.
	 */
	public static void parse(String data, List<Menus> dtoList) {
		org.json.JSONArray array;
		try {
			array = new org.json.JSONArray(data);		
		for (int i = 0; i < array.length(); i++) {
			JSONObject jsonObject = array.getJSONObject(i);
			Menus menus=new Menus();
			menus.parseJsonData(jsonObject);
			dtoList.add(menus);
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The content must be a JSON object. Each value is turned back into text with String.valueOf
	 * and re-parsed as an org.json object, so {"a":{...},"b":{...}} yields two Menus. The order
	 * follows json-lib's key set.
	 */
	public static ArrayList<Menus> getDTOList(String content) {		
		Map<String, String> map = net.sf.json.JSONObject.fromObject(content);
		Set<String> set = map.keySet();
		
		ArrayList<Menus> dtoList = new ArrayList<Menus>();		
		// Any exception, such as a value that is not an object, ends the loop. The menus built so
		// far are still returned, so the result is never null.
		try {		
			for (Iterator<String> iter = set.iterator(); iter.hasNext();) {
				Menus dto = new Menus();	
				String key = iter.next();				
				JSONObject jo = new JSONObject(String.valueOf(map.get(key)));
				dto.parseJsonData(jo);
				dtoList.add(dto);
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dtoList;
	}
}
